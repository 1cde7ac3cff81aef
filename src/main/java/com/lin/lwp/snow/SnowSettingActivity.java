/*
 * Settings screen for the wallpaper. Tapping a row opens a dialog that writes preference keys read
 * by SnowRender.loadSettings, except the background row, which starts ActivityImageView. Every tap
 * sets SnowRender.settingsChanged, so the wallpaper reloads its settings on its next resume.
 * Dialogs are built on first use and kept for the activity's life. A banner ad goes into the main
 * layout, and an interstitial is loaded and shown on Back once interstitialLoaded is true.
 */
package com.lin.lwp.snow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.lin.settings.PreferenceItem;
import com.lin.lwp.dialog.ItemPickerDialog;
import com.lin.lwp.dialog.SingleChoiceDialog;
import com.lin.lwp.dialog.SliderDialog;
import com.lin.lwp.star.R;

import java.util.ArrayList;

public class SnowSettingActivity extends BaseScoreActivity implements
		View.OnClickListener {
	private ItemPickerDialog mountDialog;
	private SliderDialog intervalDialog;
	private ItemPickerDialog sizeDialog;
	private ItemPickerDialog transparencyDialog;
	private ItemPickerDialog rotationDialog;
	private FragmentManager fragmentManager;
	private SingleChoiceDialog displayDialog;
	/**
	 * Time of the last dialog shown, used by the 500 ms guard in showDialog.
	 */
	private long lastDialogTime;
	/**
	 * Package-visible so DisplayModeListener can write the chosen mode through it.
	 */
	SettingsStore settings;
	private AdView adView;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		fragmentManager = getSupportFragmentManager();
		findViewById(R.id.row_mount).setOnClickListener(this);
		findViewById(R.id.row_size).setOnClickListener(this);
		findViewById(R.id.row_background).setOnClickListener(this);
		findViewById(R.id.row_transparency).setOnClickListener(this);
		findViewById(R.id.row_rotation).setOnClickListener(this);
		findViewById(R.id.row_display).setOnClickListener(this);
		findViewById(R.id.row_interval).setOnClickListener(this);
		settings = SettingsStore.getInstance(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		// The banner is added to mainLayout before loading, with AppStorage.token as its ad unit
		// id; the interstitial uses the same id.
		adView = new AdView(this, AdSize.BANNER, AppStorage.token);
		layout.addView(adView);
		adView.loadAd(new AdRequest());

		interstitialAd = new InterstitialAd(this, AppStorage.token);
		interstitialAd.loadAd(new AdRequest());
		interstitialAd.setAdListener(new InterstitialLoadListener(this));
	}

	@Override
	public void onClick(View v) {
		// Set before the switch, so even the background row or a cancelled dialog makes the
		// renderer reload its settings.
		SnowRender.settingsChanged = true;

		switch (v.getId()) {
		case R.id.row_interval:
			// Built once and reused, so its key and limits stay fixed for the activity's life.
			if (intervalDialog == null)
				intervalDialog = new SliderDialog(settings, R.string.setting_interval,
						"setting_interval", 100, 40);
			showDialog(intervalDialog, "intervalDialog");
			break;
		case R.id.row_mount:
			if (mountDialog == null) {
				ArrayList items = new ArrayList();
				// The defaults given here (6, 10, 100 and 180 below) match those in
				// SnowRender.loadSettings, so an untouched dialog shows what the wallpaper uses.
				items.add(new PreferenceItem(R.drawable.snow1, 6, "setting_mount_snow1",
						40, settings));
				items.add(new PreferenceItem(R.drawable.snow2, 6, "setting_mount_snow2",
						40, settings));
				items.add(new PreferenceItem(R.drawable.snow3, 6, "setting_mount_snow3",
						40, settings));
				mountDialog = new ItemPickerDialog(this, items, R.string.setting_mount_tip);
			}
			showDialog(mountDialog, "mountDialog");
			break;
		case R.id.row_size:
			if (sizeDialog == null) {
				ArrayList items = new ArrayList();
				items.add(new PreferenceItem(R.drawable.snow1, 10, "setting_size_snow1",
						100, settings));
				items.add(new PreferenceItem(R.drawable.snow2, 10, "setting_size_snow2",
						100, settings));
				items.add(new PreferenceItem(R.drawable.snow3, 10, "setting_size_snow3",
						100, settings));
				sizeDialog = new ItemPickerDialog(this, items, R.string.setting_size_tip);
			}
			showDialog(sizeDialog, "sizeDialog");
			break;

		case R.id.row_transparency:
			if (transparencyDialog == null) {
				ArrayList items = new ArrayList();
				items.add(new PreferenceItem(R.drawable.snow1, 100,
						"setting_transprancy_snow1", 100, settings));
				items.add(new PreferenceItem(R.drawable.snow2, 100,
						"setting_transprancy_snow2", 100, settings));
				items.add(new PreferenceItem(R.drawable.snow3, 100,
						"setting_transprancy_snow3", 100, settings));
				transparencyDialog = new ItemPickerDialog(this, items, R.string.setting_transtrant_tip);
			}
			showDialog(transparencyDialog, "transparencyDialog");
			break;
		case R.id.row_rotation:
			if (rotationDialog == null) {
				ArrayList items = new ArrayList();
				items.add(new PreferenceItem(R.drawable.snow1, 180,
						"setting_rotation_snow1", 360, settings));
				items.add(new PreferenceItem(R.drawable.snow2, 180,
						"setting_rotation_snow2", 360, settings));
				items.add(new PreferenceItem(R.drawable.snow3, 180,
						"setting_rotation_snow3", 360, settings));
				rotationDialog = new ItemPickerDialog(this, items, R.string.setting_ratation);
			}
			showDialog(rotationDialog, "rotationDialog");
			break;
		case R.id.row_display:
			if (displayDialog == null) {
				CharSequence items[] = new CharSequence[] { "Clear", "SOFT" };
				// Read only when the dialog is first built; the default of 1 matches SnowRender's
				// default and selects SOFT.
				int selectedIndex = settings.getInt("setting_display_mode", 1);
				displayDialog = new SingleChoiceDialog(items,selectedIndex,
						R.string.setting_display, new DisplayModeListener(this));
			}
			showDialog(displayDialog, "displayDialog");
			break;

		case R.id.row_background:
			// Opens a separate screen; nothing here sets SnowRender.backgroundChanged.
			startActivity(new Intent(this, ActivityImageView.class));
			break;
		}
	}

	// Ignores repeated taps within 500 ms so a dialog is not shown twice
	private void showDialog(DialogFragment dialog, String tag) {
		if (!dialog.isVisible()
				&& System.currentTimeMillis() - lastDialogTime > 500) {
			dialog.show(fragmentManager, tag);
			// The timestamp updates only when a dialog is actually shown.
			lastDialogTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			// The banner is released before the activity is torn down.
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Package-visible, so other classes in this package can set it; it is read only in onKeyDown.
	 */
	boolean interstitialLoaded;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 means holding Back shows the ad only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (interstitialLoaded && interstitialAd != null) {
				interstitialAd.show();
			}
		}
		// super is still called, so Back goes on to its normal handling after the ad is shown.
		return super.onKeyDown(keyCode, event);
	}
}
