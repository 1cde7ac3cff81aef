/*
 * Builds a dialog of slider rows from a list of PreferenceItems and writes the sliders back when
 * OK is pressed. onCreateDialog makes one SeekBar per item, in list order, and keeps them in bars.
 * onClick then pairs bars[i] with items.get(i), so the list must keep its size between the two
 * calls. Cancel has no listener, so it closes the dialog without storing anything.
 */
package com.lin.lwp.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lin.settings.PreferenceItem;

import java.util.ArrayList;

/**
 * Shows one slider per PreferenceItem, beside its icon, at the stored value. OK stores each
 * slider's value under its item's key.
 */
public class ItemPickerDialog extends DialogFragment implements
		DialogInterface.OnClickListener {
	private ArrayList<PreferenceItem> items;
	private int titleRes;
	private SeekBar[] bars;

	public ItemPickerDialog(Activity activity, ArrayList<PreferenceItem> items, int titleRes) {
		this.items = items;
		this.titleRes = titleRes;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		bars = new SeekBar[items.size()];
		for (int i = 0; i < bars.length; i++) {
			PreferenceItem item = items.get(i);
			LinearLayout row = new LinearLayout(getActivity());
			// An icon of 0 means no icon, and the row holds only the slider, as SliderDialog uses
			// it.
			if (item.icon != 0) {
				ImageView icon = new ImageView(getActivity());
				icon.setImageResource(item.icon);
				row.addView(icon);
			}
			bars[i] = new SeekBar(getActivity());
			bars[i].setMax(item.max);
			// Starts at the stored value, or at the item's default when nothing is stored yet.
			bars[i].setProgress(item.getValue());
			// Width 0 with weight 1 lets the slider fill whatever width the icon leaves.
			row.addView(bars[i], new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			layout.addView(row);
		}
		return new AlertDialog.Builder(getActivity()).setTitle(titleRes)
				.setView(layout).setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (int i = 0; i < bars.length; i++) {
			items.get(i).setValue(bars[i].getProgress());
		}
	}
}
