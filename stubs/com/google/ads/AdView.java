// Stand-in for the old AdMob SDK, which no registry serves: a grey banner-sized placeholder that
// loads no ad.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		float density = activity.getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (size.width * density), (int) (size.height * density));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		setLayoutParams(params);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
