package com.lin.lwp.snow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.lin.lwp.star.R;

/**
 * Asks the user to rate the app on back, until RateAppClickListener has stored isScole.
 */
public class BaseScoreActivity extends FragmentActivity implements
		DialogInterface.OnClickListener {

	public Context getContext() {
		return this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& !SettingsStore.getInstance(this).prefs.getBoolean("isScole", false)) {
			new AlertDialog.Builder(this).setMessage(R.string.rate_message)
					.setPositiveButton(R.string.rate, new RateAppClickListener(this))
					.setNegativeButton(R.string.exit, this).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// The button other than rate just leaves.
	@Override
	public void onClick(DialogInterface dialog, int which) {
		finish();
	}
}
