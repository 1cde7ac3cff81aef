/*
 * Works out where the app keeps its files and images and creates those folders. It prefers
 * external storage when it is mounted and falls back to the app's internal files directory.
 * initStorageDirs has to run before imagesDir or getStorageDir is used, because imagesDir is
 * assigned only there. It also gives a dialog content width from the display metrics.
 */
package com.lin.lwp.snow;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.lin.lwp.star.R;

import java.io.File;

public final class AppStorage {
	public static String imagesDir;
	private static String storageDir;
	private static String folderName = "starLwp";

	static {
		// Starting value only; every call to initStorageDirs replaces storageDir.
		AppStorage.storageDir = new StringBuilder(String
				.valueOf(Environment.getExternalStorageDirectory()))
				.append(AppStorage.folderName).toString();
	}

	public static void initStorageDirs(Context context) {
		String state = Environment.getExternalStorageState();
		boolean exist = state.equals(Environment.MEDIA_MOUNTED);
		if (exist) {
			Log.e("SnowLwp", "path=="
					+ Environment.getExternalStorageDirectory()
							.getAbsolutePath());
			storageDir = new StringBuilder(String.valueOf(Environment
					.getExternalStorageDirectory().getAbsolutePath()))
					.append(File.separator).append(folderName).toString();
		} else {
			storageDir = new StringBuilder(String.valueOf(context.getFilesDir()
					.getAbsolutePath())).append(File.separator)
					.append(folderName).toString();
		}
		imagesDir = new StringBuilder(String.valueOf(storageDir))
				.append("/images/").toString();

		// mkdir makes a single level, so the starLwp folder is created before the images folder
		// inside it.
		File dirfile = new File(storageDir);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		dirfile = new File(imagesDir);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}
	}

	public static int getContentWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int margin = activity.getResources().getDimensionPixelSize(
				R.dimen.dialog_margin);
		// Takes the margin off both sides: a 720 px wide display with a 24 px margin gives 672.
		return width - (margin << 1);
	}

	public static String token = "YOUR_ADMOB_PUBLISHER_ID";

	public static String getStorageDir(Context context) {
		String state = Environment.getExternalStorageState();
		boolean existroot = state.equals(Environment.MEDIA_MOUNTED);

		if (existroot) {
			// When storage is mounted this is the images folder, which is still null if
			// initStorageDirs has not run. Otherwise it is the internal files root, not the
			// starLwp folder.
			return imagesDir;
		}
		return context.getFilesDir().getAbsolutePath();
	}

}
