/*
 * Handles a dialog button by opening the app's store page through a market URI. If nothing can
 * handle that URI, or launching throws, it shows a toast instead. In every case it then stores the
 * isScole flag and finishes the activity.
 */
package com.lin.lwp.snow;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lin.lwp.star.R;

final class RateAppClickListener implements android.content.DialogInterface.OnClickListener {

    RateAppClickListener(BaseScoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try
        {
            intent.setData(Uri.parse((new StringBuilder("market://details?id=")).append(activity.getPackageName()).toString()));
            // Resolving first means a device with no store app gets the toast rather than an
            // ActivityNotFoundException.
            if(activity.getPackageManager().resolveActivity(intent, 0) != null)
                activity.startActivity(intent);
            else            
            	Toast.makeText(activity.getContext(), activity.getString(R.string.msg_pub_socre),Toast.LENGTH_SHORT).show();
        }
        catch(Exception exception)
        {
        	Toast.makeText(activity.getContext(), activity.getString(R.string.msg_pub_socre),Toast.LENGTH_SHORT).show();
        }
        // commit writes synchronously, so the flag is saved before finish runs.
        SettingsStore.getInstance(activity.getContext()).prefs.edit().putBoolean("isScole", true).commit();
        activity.finish();
    }

    private BaseScoreActivity activity;
}
