/*
 * Robolectric tests of the background picker that drive its views and activity results, then check
 * what lands in the shared SettingsStore. Each test starts from cleared preferences and a false
 * backgroundChanged flag, because both outlive a single test.
 */
package com.lin.lwp.snow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityImageViewTest {
	private SettingsStore settings;
	private ActivityImageView picker;
	private ViewGroup layout;

	@Before
	public void openThePicker() {
		settings = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
		settings.prefs.edit().clear().commit();
		SnowRender.backgroundChanged = false;
		picker = Robolectric.buildActivity(ActivityImageView.class).setup().get();
		// The picker's root LinearLayout: child 0 is the Custom button, and the later children are
		// the built-in images.
		layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void pickingTheSecondBackgroundStoresIndexOne() {
		// The custom button, then bg1.jpg and bg2.jpg.
		assertEquals(3, layout.getChildCount());
		// Set first so the test can see the tap clear it.
		settings.prefs.edit().putBoolean("backcustom", true).commit();
		// Child 2 is bg2.jpg, whose tag, and so its stored index, is 1.
		layout.getChildAt(2).performClick();
		assertEquals(1, settings.getInt("setting_background", -1));
		assertFalse(settings.prefs.getBoolean("backcustom", true));
		assertTrue(SnowRender.backgroundChanged);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void aCustomImageIsCopiedAndItsPathStored() throws Exception {
		Intent request = askForAnImage();
		// Any content URI works here, because the shadow resolver serves the registered bytes for
		// it.
		Uri image = Uri.parse("content://media/external/images/media/7");
		byte[] bytes = { 1, 2, 3, 4 };
		shadowOf(picker.getContentResolver()).registerInputStream(image,
				new ByteArrayInputStream(bytes));
		// Delivers the result for the same request the Custom button started, as a gallery app
		// would.
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
		String path = settings.prefs.getString("custome_path", null);
		// The stored path must name a file holding exactly the picked bytes.
		assertArrayEquals(bytes, Files.readAllBytes(Paths.get(path)));
		assertTrue(settings.prefs.getBoolean("backcustom", false));
		assertTrue(SnowRender.backgroundChanged);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void aCancelledPickChangesNothing() {
		// RESULT_CANCELED with null data takes the early return in onActivityResult.
		shadowOf(picker).receiveResult(askForAnImage(), Activity.RESULT_CANCELED, null);
		assertNull(settings.prefs.getString("custome_path", null));
		assertFalse(settings.prefs.getBoolean("backcustom", false));
		assertFalse(SnowRender.backgroundChanged);
		assertFalse(picker.isFinishing());
	}

	/**
	 * Taps the Custom button and returns the intent it started, after checking that it asks for
	 * any image type.
	 */
	private Intent askForAnImage() {
		layout.getChildAt(0).performClick();
		Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		assertEquals("image/*", request.getType());
		return request;
	}
}
