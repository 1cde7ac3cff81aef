/*
 * Robolectric checks on the wallpaper's setup. They cover the manifest registration the system
 * wallpaper picker relies on, the assets the renderer loads, and how SnowRender takes stored
 * settings on resume.
 */
package com.lin.lwp.snow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// libGDX's natives exist for x86 only, so nothing here makes a Texture or a SpriteBatch.
@RunWith(RobolectricTestRunner.class)
public class SnowRenderTest {
	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void thePickerFindsTheWallpaperServiceAndItsSettingsScreen() throws Exception {
		// Queries services the way the wallpaper picker does, through the wallpaper service
		// action, with meta-data included.
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		// Exactly one wallpaper service may be declared.
		assertEquals(1, services.size());
		ResolveInfo service = services.get(0);
		// The system binds only to wallpaper services protected by this permission.
		assertEquals("android.permission.BIND_WALLPAPER", service.serviceInfo.permission);
		// WallpaperInfo parses the service's wallpaper meta-data, which must name
		// SnowSettingActivity as the settings screen.
		assertEquals(SnowSettingActivity.class.getName(),
				new WallpaperInfo(context, service).getSettingsActivity());
		// Set before Class.forName initializes the service class, so libGDX skips loading its
		// native libraries.
		GdxNativesLoader.disableNativesLoading = true;
		assertTrue(AndroidLiveWallpaperService.class.isAssignableFrom(
				Class.forName(service.serviceInfo.name)));
	}

	@Test
	public void theAssetsThatCreateLoadsAreThere() throws Exception {
		AndroidFiles files = new AndroidFiles(context.getAssets());
		ParticleEffect effect = new ParticleEffect();
		// Parses the particle file only; loadEmitters makes no textures.
		effect.loadEmitters(files.internal("snow/snow.p"));
		assertEquals(1, effect.getEmitters().size);
		assertFalse(effect.getEmitters().get(0).isContinuous());
		// Checked for existence only, because turning these into Textures would need the natives.
		String[] images = { "bg1.jpg", "bg2.jpg", "snow/snow1.png", "snow/snow2.png",
				"snow/snow3.png" };
		for (int i = 0; i < images.length; i++)
			assertTrue(images[i], files.internal(images[i]).exists());
	}

	@Test
	public void resumeTakesWhatTheSettingsScreenStored() throws Exception {
		SettingsStore settings = SettingsStore.getInstance(context);
		settings.prefs.edit().clear().commit();
		SnowRender render = new SnowRender(context);
		// Constructing SnowRender alone must leave the images folder in place.
		assertTrue(new File(AppStorage.imagesDir).isDirectory());
		settings.putInt("setting_mount_snow2", 12);
		settings.putInt("setting_size_snow3", 50);
		settings.putInt("setting_transprancy_snow1", 30);
		settings.putInt("setting_rotation_snow1", 90);
		settings.putInt("setting_display_mode", 0);
		settings.putInt("setting_interval", 100);
		// Nothing changes until the settings screen flags it. Flags are static: other tests set them.
		SnowRender.settingsChanged = false;
		SnowRender.backgroundChanged = false;
		// With settingsChanged false, resume keeps the second snow type's default count of 6
		// rather than the stored 12.
		render.resume();
		assertEquals(6, ((int[]) field(render, "mountCounts"))[1]);
		SnowRender.settingsChanged = true;
		// With the flag set, resume reloads every setting and clears the flag.
		render.resume();
		assertFalse(SnowRender.settingsChanged);
		assertEquals(12, ((int[]) field(render, "mountCounts"))[1]);
		assertEquals(50, ((int[]) field(render, "sizes"))[2]);
		assertEquals(30, ((int[]) field(render, "transparencies"))[0]);
		assertEquals(90, ((int[]) field(render, "rotations"))[0]);
		assertEquals(0, field(render, "displayMode"));
		// The stored interval is 100 but 400 is expected, so resume derives spawnInterval from the
		// stored value rather than copying it.
		assertEquals(400, field(render, "spawnInterval"));
	}

	/**
	 * Reads a private SnowRender field by reflection. Ints come back boxed and arrays as int[].
	 */
	private static Object field(SnowRender render, String name) throws Exception {
		Field field = SnowRender.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(render);
	}
}
