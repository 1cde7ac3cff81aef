/*
 * Wraps one key, range and default in a PreferenceItem with icon 0, so ItemPickerDialog shows a
 * single bare slider whose value OK stores under key.
 */
package com.lin.lwp.dialog;

import com.lin.lwp.snow.SettingsStore;
import com.lin.settings.PreferenceItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * An ItemPickerDialog with a single slider and no icon.
 */
public class SliderDialog extends ItemPickerDialog {

	public SliderDialog(SettingsStore settings, int titleRes, String key,
			int max, int defaultValue) {
		super(null, new ArrayList<PreferenceItem>(Collections.singletonList(new PreferenceItem(0,
				defaultValue, key, max, settings))), titleRes);
	}
}
