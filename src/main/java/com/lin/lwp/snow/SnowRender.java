/*
 * Renders a libGDX live wallpaper: a background image that scrolls with the home-screen offset,
 * with snow particle effects drawn over it. The constructor reads the settings. create then loads
 * the background and builds one effect pool per snow type; all three pools use the same emitter
 * file with different textures. On each render pass past the spawn interval, a burst of effects is
 * taken from the pools, configured from the settings, and placed at random points. All live
 * effects are then drawn, and completed ones are dropped from the list. Other screens set the
 * static settingsChanged and backgroundChanged flags; resume reloads what they mark.
 */
package com.lin.lwp.snow;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter.ScaledNumericValue;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class SnowRender implements SensorEventListener, ApplicationListener,
		AndroidWallpaperListener {
	private ParticleEffect particleEffect;
	private SpriteBatch spriteBatch;
	private Texture background;
	private float scrollOffset;
	private int backgroundScrollRange;
	private int backgroundDrawWidth;
	private ArrayList<ParticleEffect> particles;
	/**
	 * Static, and recomputed by loadSettings in milliseconds as twice the interval setting plus
	 * 200.
	 */
	private static int spawnInterval = 1000;

	private long lastSpawnTime = 0;
	private int[] mountCounts = new int[3];// 三种雪花的数量
	private int[] transparencies = new int[3];
	private int[] sizes = new int[3];
	private int[] velocities = new int[3];
	private int[] rotations = new int[3];
	private int displayMode = 0;
	private ParticleEffect particleLoader;
	/**
	 * Slots 0 to 2 hold one pool per snow type and are indexed the same way as the per-type
	 * setting arrays.
	 */
	private ParticleEffectPool[] pools = new ParticleEffectPool[10];
	private Texture[] snowTextures = new Texture[3];
	private Random random = new Random();

	/**
	 * Read and cleared only in resume, so new values take effect on the next resume rather than
	 * right away.
	 */
	public static boolean backgroundChanged = false;
	public static boolean settingsChanged = false;
	private SettingsStore settings;

	/**
	 * Only settings and folders are handled here; textures and the batch wait for create, which
	 * libGDX calls with a GL context.
	 */
	public SnowRender(Context context) {
		settings = SettingsStore.getInstance(context);
		loadSettings();
		AppStorage.initStorageDirs(context);

	}

	@Override
	public void create() {
		Log.e("SnowLwp", "create");
		// Lets background images whose sides are not powers of two load as textures.
		Texture.setEnforcePotImages(false);
		// Also derives the scroll range and draw width from the background size.
		loadBackground();
		spriteBatch = new SpriteBatch();
		particleLoader = new ParticleEffect();
		particleLoader.loadEmitters(Gdx.files.internal("snow/snow.p"));
		snowTextures[0] = new Texture(Gdx.files.internal("snow/snow1.png"));
		particleLoader.getEmitters().get(0).setSprite(new Sprite(snowTextures[0]));
		// The pool starts with capacity 5 and keeps at most 10 freed effects; obtain copies the
		// template when the pool is empty.
		pools[0] = new ParticleEffectPool(particleLoader, 5, 10);

		particleLoader = new ParticleEffect();
		particleLoader.loadEmitters(Gdx.files.internal("snow/snow.p"));
		snowTextures[1] = new Texture(Gdx.files.internal("snow/snow2.png"));
		particleLoader.getEmitters().get(0).setSprite(new Sprite(snowTextures[1]));
		pools[1] = new ParticleEffectPool(particleLoader, 5, 10);

		particleLoader = new ParticleEffect();
		particleLoader.loadEmitters(Gdx.files.internal("snow/snow.p"));
		snowTextures[2] = new Texture(Gdx.files.internal("snow/snow3.png"));
		particleLoader.getEmitters().get(0).setSprite(new Sprite(snowTextures[2]));
		pools[2] = new ParticleEffectPool(particleLoader, 5, 10);

		particles = new ArrayList<ParticleEffect>();
	}

	@Override
	public void resize(int width, int height) {
	}

	private void loadSettings() {

		mountCounts[0] = settings.getInt("setting_mount_snow1", 6);
		mountCounts[1] = settings.getInt("setting_mount_snow2", 6);
		mountCounts[2] = settings.getInt("setting_mount_snow3", 6);

		sizes[0] = settings.getInt("setting_size_snow1", 10);
		sizes[1] = settings.getInt("setting_size_snow2", 10);
		sizes[2] = settings.getInt("setting_size_snow3", 10);

		velocities[0] = settings.getInt("setting_velocity_snow1", 30);
		velocities[1] = settings.getInt("setting_velocity_snow2", 30);
		velocities[2] = settings.getInt("setting_velocity_snow3", 30);

		transparencies[0] = settings.getInt("setting_transprancy_snow1", 100);
		transparencies[1] = settings.getInt("setting_transprancy_snow2", 100);
		transparencies[2] = settings.getInt("setting_transprancy_snow3", 100);

		rotations[0] = settings.getInt("setting_rotation_snow1", 180);
		rotations[1] = settings.getInt("setting_rotation_snow2", 180);
		rotations[2] = settings.getInt("setting_rotation_snow3", 180);

		displayMode = settings.getInt("setting_display_mode", 1);

		settings.getInt("setting_acceleration", 4);
		settings.getInt("setting_orientation", 2);

		// With the default setting of 40: 40 << 1 = 80, plus 200 gives a spawn every 280 ms.
		spawnInterval = (settings.getInt("setting_interval", 40) << 1) + 200;

	}

	private void loadBackground() {
		// Setting index 0 selects bg1.jpg, index 1 selects bg2.jpg, and so on.
		int n = settings.prefs.getInt("setting_background", 0) + 1;
		String customPath = settings.prefs.getString("custome_path", "");
		// The old texture is disposed before a reload replaces it, so its GPU memory is freed.
		if (background != null)
			background.dispose();
		boolean isCustom = settings.prefs.getBoolean("backcustom", false);
		// A custom image is used only when the flag is set, the path is non-empty and the file
		// exists. If loading it throws, the matching built-in image is used instead.
		if (isCustom && customPath != null && !customPath.equals("")) {

			File file = new File(customPath);
			if (file.exists()) {
				try {
					background = new Texture(new FileTextureData(
							Gdx.files.absolute(customPath), null, null, false));
				} catch (Exception e) {
					background = new Texture(new FileTextureData(
							Gdx.files.internal("bg" + n + ".jpg"), null, null,
							false));
					e.printStackTrace();
				}
			} else {
				background = new Texture(new FileTextureData(
						Gdx.files.internal("bg" + n + ".jpg"), null, null,
						false));

			}
		} else {
			background = new Texture(new FileTextureData(
					Gdx.files.internal("bg" + n + ".jpg"), null, null, false));
		}
		// Uses integer math. For a 1440x1280 texture on a 720x1280 screen, the draw width is
		// 1280*720/1280 = 720 and the scroll range is 1440-720 = 720.
		backgroundScrollRange = background.getWidth() - background.getHeight()
				* Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		backgroundDrawWidth = background.getHeight() * Gdx.graphics.getWidth()
				/ Gdx.graphics.getHeight();
	}

	@Override
	public void render() {
		if (Gdx.gl != null)
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Returns before spawning or drawing while the surface has no size yet.
		if (Gdx.graphics.getHeight() == 0 || Gdx.graphics.getWidth() == 0) {
			return;
		}
		long now = System.currentTimeMillis();
		// Each burst spawns mountCounts[i] effects of every type at once; a count of 0 turns that
		// type off.
		if (now - lastSpawnTime > spawnInterval) {
			for (int i = 0; i < mountCounts.length; i++) {
				if (mountCounts[i] > 0) {
					for (int j = 0; j < mountCounts[i]; j++) {
						particleEffect = pools[i].obtain();
						final float x = random.nextFloat()
								* Gdx.graphics.getWidth();
						final float y = random.nextFloat()
								* Gdx.graphics.getHeight();
						ParticleEmitter emitter = particleEffect.getEmitters()
								.get(0);
						emitter.setPosition(x,
								y);
						ScaledNumericValue scale = emitter.getScale();
						float mySize = sizes[i] * 2.0f;
						// Size 10 gives mySize 20 and newSize in (10, 20]; the low scale is then
						// 0.6 of that, from 6 to 12.
						float newSize = mySize - (random.nextFloat() * mySize)
								/ 2;
						scale.setHigh(newSize, newSize);
						scale.setLow(newSize * 0.6f, newSize * 0.6f);
						// The percentage setting maps to 0..1, so the default 100 gives full
						// opacity.
						emitter.getTransparency().setHigh(transparencies[i] / 100f);
						ScaledNumericValue rotate = emitter.getRotation();
						int rotationWith = rotations[i];
						// Sets the low rotation range to -r..r; the default 180 allows any start
						// angle.
						rotate.setLow(-rotationWith, rotationWith);
						// Mode 1 uses normal alpha blending. Any other value draws additively,
						// which brightens overlapping flakes.
						if (displayMode == 1) {
							emitter.setAdditive(false);
						} else {
							emitter.setAdditive(true);
						}
						// Wind and gravity are switched off for every spawned effect, whatever
						// snow.p sets.
						emitter.getWind().setActive(false);
						emitter.getGravity().setActive(false);
						emitter.start();
						particles.add(particleEffect);
					}
				}
			}
			lastSpawnTime = now;
		}
		spriteBatch.begin();
		spriteBatch.draw(background, 300, 300);
		// The source x follows the scroll: an offset of 0.5 with a range of 720 starts the slice
		// at 360.
		spriteBatch.draw(background, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(),
				(int) (scrollOffset * backgroundScrollRange), 0,
				backgroundDrawWidth, background.getHeight(), false, false);

		for (int i = 0; i < particles.size(); i++) {
			ParticleEffect effect = particles.get(i);
			ParticleEmitter particleEmitter = effect.getEmitters().get(0);
			if (particleEmitter.getY() > -100 || particleEmitter.getX() < -100
					|| particleEmitter.getX() > Gdx.graphics.getWidth() + 20
					|| particleEmitter.getY() > Gdx.graphics.getHeight() + 20) {
				// draw also advances the effect by the frame delta, so an effect that skips this
				// branch does not move forward.
				effect.draw(spriteBatch, Gdx.graphics.getDeltaTime());
			}
		}
		spriteBatch.end();
		for (int i = 0; i < particles.size(); i++) {
			ParticleEffect effect = particles.get(i);
			if (effect.isComplete()) {
				// Stepping i back makes sure the element that shifts into slot i is checked too.
				particles.remove(i--);
			}
		}

	}

	@Override
	public void pause() {
		Log.e("SnowLwp", "pause");
	}

	@Override
	public void resume() {
		Log.e("SnowLwp", "resume");
		if (settingsChanged) {
			loadSettings();
			settingsChanged = false;
		}
		if (backgroundChanged) {
			backgroundChanged = false;
			// The flag is cleared before the reload, so a failing load is not retried on every
			// resume.
			loadBackground();
		}
	}

	@Override
	public void dispose() {

		if (particleLoader != null)
			particleLoader.dispose();
		if (particleEffect != null)
			particleEffect.dispose();
		// The templates' dispose leaves textures given through setSprite, so they go here.
		for (int i = 0; i < snowTextures.length; i++)
			snowTextures[i].dispose();
		spriteBatch.dispose();
		background.dispose();
	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// Launchers report xOffset from 0 at the leftmost page to 1 at the rightmost, which render
		// multiplies by the scroll range.
		this.scrollOffset = xOffset;
	}

	@Override
	public void previewStateChange(boolean isPreview) {
	}

	private float tilt;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// For accelerometer events only, the x-axis reading is negated and tripled: 2.0
			// becomes -6.0.
			tilt = event.values[0];
			tilt = -tilt * 3.0f;
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

}
