// Stand-in for the old AdMob SDK, which no registry serves: only the callback the app uses.
package com.google.ads;

public interface AdListener {
	void onReceiveAd();
}
