/*
 * Saves the index picked in the display mode dialog under the key that SnowRender reads; index 1
 * turns additive blending off.
 */
package com.lin.lwp.snow;

import com.lin.lwp.dialog.ChoiceListener;

final class DisplayModeListener implements ChoiceListener {
	private SnowSettingActivity activity;

	  DisplayModeListener(SnowSettingActivity activity) {
		  this.activity = activity;
	}

	  @Override
	  public final void onChoiceSelected(int selected) {
		  activity.settings.putInt("setting_display_mode", selected);
	  }
}
