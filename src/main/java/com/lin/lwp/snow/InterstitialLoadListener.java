/*
 * Marks the settings activity's interstitial as loaded once the ad SDK reports a received ad.
 */
package com.lin.lwp.snow;

import com.google.ads.AdListener;

final class InterstitialLoadListener implements AdListener {
	private SnowSettingActivity activity;

	InterstitialLoadListener(SnowSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveAd() {
		activity.interstitialLoaded = true;
	}
}
