package com.lin.lwp.snow;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/**
 * The live wallpaper that Android's wallpaper picker starts. It hands a SnowRender to libGDX.
 */
public class SnowWallpaperService extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		initialize(new SnowRender(this), false);
	}
}
