/*
 * Robolectric tests that open SnowSettingActivity, tap its rows and dialogs, and check the values
 * in the shared SettingsStore, the rate prompt on back and the ads. Each test clears the
 * preferences first, because the store is a process-wide singleton. The helpers idle the main
 * looper after each tap or key press, so posted fragment transactions, dismissals and ad callbacks
 * run before the asserts.
 */
package com.lin.lwp.snow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.lin.lwp.star.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SnowSettingActivityTest {
	private SettingsStore settings;

	@Before
	public void clearSettings() {
		settings = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
		settings.prefs.edit().clear().commit();
	}

	@Test
	public void eachRowOpensItsDialogAndTheBackgroundRowThePicker() {
		// rows[i] pairs with tags[i], the fragment tag its dialog is shown under.
		int[] rows = { R.id.row_mount, R.id.row_size, R.id.row_transparency, R.id.row_rotation, R.id.row_display, R.id.row_interval };
		String[] tags = { "mountDialog", "sizeDialog", "transparencyDialog", "rotationDialog",
				"displayDialog", "intervalDialog" };
		// showDialog ignores a tap within 500 ms of the last dialog: one screen a row.
		for (int i = 0; i < rows.length; i++) {
			// A fresh activity for each row, so each tap is the first dialog on its screen.
			assertTrue(tags[i], open(start(), rows[i], tags[i]).isShowing());
		}
		SnowSettingActivity activity = start();
		// The background row starts the picker activity rather than showing a dialog.
		activity.findViewById(R.id.row_background).performClick();
		assertEquals(ActivityImageView.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void okStoresEachSliderUnderTheKeySnowRenderReads() {
		AlertDialog mount = open(start(), R.id.row_mount, "mountDialog");
		// Collects the dialog's SeekBars in layout order, one for each snow type.
		List<SeekBar> bars = seekBars(mount.getWindow().getDecorView(), new ArrayList<SeekBar>());
		assertEquals(3, bars.size());
		// 6 and 40 are the first slider's default and max.
		assertEquals(6, bars.get(0).getProgress());
		assertEquals(40, bars.get(0).getMax());
		bars.get(0).setProgress(1);
		// The middle slider is left alone, and OK still writes its unchanged 6.
		bars.get(2).setProgress(33);
		click(mount, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, settings.getInt("setting_mount_snow1", -1));
		assertEquals(6, settings.getInt("setting_mount_snow2", -1));
		assertEquals(33, settings.getInt("setting_mount_snow3", -1));

		AlertDialog interval = open(start(), R.id.row_interval, "intervalDialog");
		bars = seekBars(interval.getWindow().getDecorView(), new ArrayList<SeekBar>());
		assertEquals(1, bars.size());
		// 40 is the interval slider's default when nothing is stored.
		assertEquals(40, bars.get(0).getProgress());
		bars.get(0).setProgress(70);
		click(interval, DialogInterface.BUTTON_POSITIVE);
		assertEquals(70, settings.getInt("setting_interval", -1));
	}

	@Test
	public void aChoiceInTheDisplayDialogStoresTheDisplayMode() {
		AlertDialog display = open(start(), R.id.row_display, "displayDialog");
		// Taps the first list row, index 0, as a user would.
		display.getListView().performItemClick(null, 0, 0);
		// Lets the dismissal and any posted work run.
		ShadowLooper.idleMainLooper();
		assertEquals(0, settings.getInt("setting_display_mode", -1));
		// The tap alone closes the dialog, with no OK button involved.
		assertFalse(display.isShowing());
	}

	@Test
	public void backAsksForARatingUntilRated() {
		SnowSettingActivity activity = start();
		back(activity);
		// While isScole is unset, back is consumed and the prompt shows, so the activity keeps
		// running.
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertFalse(activity.isFinishing());
		// No store app can take the market link here.
		click(prompt, DialogInterface.BUTTON_POSITIVE);
		// The rate button still stores isScole and closes the activity even when the link opens
		// nothing.
		assertEquals(activity.getString(R.string.msg_pub_socre), ShadowToast.getTextOfLatestToast());
		assertTrue(settings.prefs.getBoolean("isScole", false));
		assertTrue(activity.isFinishing());

		SnowSettingActivity again = start();
		back(again);
		// With isScole stored, back skips the prompt: the latest dialog is still the old one, and
		// this activity finishes.
		assertSame(prompt, ShadowDialog.getLatestDialog());
		assertTrue(again.isFinishing());
	}

	@Test
	public void theBannerShowsAndBackShowsTheInterstitialOnceReceived() throws Exception {
		SnowSettingActivity activity = Robolectric.buildActivity(SnowSettingActivity.class)
				.create().start().resume().get();
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.mainLayout);
		// The banner is added as the main layout's last child.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		Field field = SnowSettingActivity.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		// The private field is read by reflection so the test can watch shown.
		InterstitialAd interstitial = (InterstitialAd) field.get(activity);
		back(activity);
		// The load callback is still queued, so the first back finds nothing loaded and shows
		// nothing.
		assertFalse(interstitial.shown);
		// Runs the posted callback, which sets interstitialLoaded through
		// InterstitialLoadListener.
		ShadowLooper.idleMainLooper();
		back(activity);
		// Now that it is loaded, the second back shows the interstitial.
		assertTrue(interstitial.shown);
	}

	private static SnowSettingActivity start() {
		// setup() runs the full lifecycle up to a resumed, visible activity.
		return Robolectric.buildActivity(SnowSettingActivity.class).setup().get();
	}

	/**
	 * Presses a dialog button, then lets the queued work run.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Returns the AlertDialog of the DialogFragment shown under tag. Idling first lets the
	 * fragment transaction commit and create that dialog.
	 */
	private static AlertDialog open(SnowSettingActivity activity, int row, String tag) {
		activity.findViewById(row).performClick();
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(tag)).getDialog();
	}

	private static void back(SnowSettingActivity activity) {
		// Sends a full press, down then up, as the hardware key would.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Depth-first walk that appends every SeekBar under view to found, in child order, and returns
	 * found.
	 */
	private static List<SeekBar> seekBars(View view, List<SeekBar> found) {
		if (view instanceof SeekBar)
			found.add((SeekBar) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				seekBars(((ViewGroup) view).getChildAt(i), found);
		return found;
	}
}
