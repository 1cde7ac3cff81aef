/*
 * Lists a Custom button and then every numbered background in the assets, each as a tappable
 * image. A built-in image stores its 0-based index under setting_background and clears backcustom.
 * The Custom button asks another app for an image, which onActivityResult copies into the storage
 * folder and records as custome_path with backcustom set. Either path sets
 * SnowRender.backgroundChanged and closes the screen.
 */
package com.lin.lwp.snow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lin.lwp.star.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Background picker: a tap on a built-in background (bgN.jpg in the assets) or an image from the
 * gallery becomes the wallpaper's background on its next resume.
 */
public class ActivityImageView extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button custom = new Button(this);
		custom.setText(R.string.custom_background);
		custom.setOnClickListener(this);
		layout.addView(custom);
		try {
			// Listing once lets the loop stop at the first missing number: with bg1.jpg and
			// bg2.jpg present, i runs 0 and 1 and stops when bg3.jpg is absent.
			List assets = Arrays.asList(getAssets().list(""));
			// The stored index is 0-based: index 0 is bg1.jpg.
			for (int i = 0; assets.contains("bg" + (i + 1) + ".jpg"); i++) {
				InputStream in = getAssets().open("bg" + (i + 1) + ".jpg");
				ImageView image = new ImageView(this);
				image.setAdjustViewBounds(true);
				image.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
				// The tag is the image's 0-based index. The Custom button has no tag, which is how
				// onClick tells the two kinds of view apart.
				image.setTag(i);
				image.setOnClickListener(this);
				layout.addView(image);
			}
		} catch (IOException e) {
			// A failed listing or read stops adding images, but the views added so far still show.
			e.printStackTrace();
		}
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() == null) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, 0);
			return;
		}
		SettingsStore.getInstance(this).prefs.edit()
				.putInt("setting_background", (Integer) v.getTag())
				.putBoolean("backcustom", false).commit();
		SnowRender.backgroundChanged = true;
		finish();
	}

	// Copies the chosen image into the storage folder, where SnowRender.loadBackground reads it.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or a result with no URI, leaves the settings and the flag untouched
		// and keeps the screen open.
		if (resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		AppStorage.initStorageDirs(this);
		// A fixed name, so each new pick overwrites the last copy.
		File file = new File(AppStorage.getStorageDir(this), "custom_background");
		try (InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read returns no more bytes.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
		} catch (IOException e) {
			e.printStackTrace();
			// On a failed copy nothing is stored and the screen stays open.
			return;
		}
		SettingsStore.getInstance(this).prefs.edit()
				.putString("custome_path", file.getAbsolutePath())
				.putBoolean("backcustom", true).commit();
		SnowRender.backgroundChanged = true;
		finish();
	}
}
