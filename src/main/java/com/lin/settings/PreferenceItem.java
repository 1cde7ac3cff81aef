package com.lin.settings;

import com.lin.lwp.snow.SettingsStore;

/**
 * One slider of a settings dialog: its icon, its range 0..max and the key it is stored under.
 */
public class PreferenceItem {
	public final int icon;
	public final int max;
	private final int defaultValue;
	private final String key;
	private final SettingsStore settings;

	public PreferenceItem(int icon, int defaultValue, String key, int max,
			SettingsStore settings) {
		this.icon = icon;
		this.defaultValue = defaultValue;
		this.key = key;
		this.max = max;
		this.settings = settings;
	}

	public int getValue() {
		return settings.getInt(key, defaultValue);
	}

	public void setValue(int value) {
		settings.putInt(key, value);
	}
}
