package com.lin.lwp.snow;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one settings store that the settings dialogs, the background picker, the rate prompt and
 * SnowRender share.
 */
public final class SettingsStore {
	private static SettingsStore instance;
	public SharedPreferences prefs;

	private SettingsStore(Context context) {
		prefs = context.getSharedPreferences("snow_settings", Context.MODE_PRIVATE);
	}

	public static synchronized SettingsStore getInstance(Context context) {
		if (instance == null)
			instance = new SettingsStore(context.getApplicationContext());
		return instance;
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
