// Stand-in for the old AdMob SDK, which no registry serves: loadAd reports a received ad on the
// main thread's next turn, and show() only records that it was shown.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Runnable {
	private AdListener listener;
	public boolean shown;

	public InterstitialAd(Activity activity, String publisherId) {
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(this);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener != null)
			listener.onReceiveAd();
	}

	public void show() {
		shown = true;
	}
}
