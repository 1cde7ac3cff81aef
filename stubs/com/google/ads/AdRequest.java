// Stand-in for the old AdMob SDK, which no registry serves: an ad request carries nothing here.
package com.google.ads;

public class AdRequest {
}
