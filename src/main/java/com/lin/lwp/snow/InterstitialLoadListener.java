package com.lin.lwp.snow;

import com.google.ads.AdListener;

final class InterstitialLoadListener implements AdListener {
	private SnowSettingActivity activity;

	InterstitialLoadListener(SnowSettingActivity settings) {
		activity = settings;
	}

	@Override
	public final void onReceiveAd() {
		activity.interstitialShown = true;
	}
}
