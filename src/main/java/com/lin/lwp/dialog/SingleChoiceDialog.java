/*
 * Shows a list of labels with one preselected, reports a tap to the listener and then dismisses.
 * There are no OK or Cancel buttons, so the tap itself is the choice.
 */
package com.lin.lwp.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A single-choice list. A tap hands the chosen index to the listener and closes the dialog.
 */
public class SingleChoiceDialog extends DialogFragment implements
		DialogInterface.OnClickListener {
	private CharSequence[] items;
	private int selectedIndex;
	private int titleRes;
	private ChoiceListener listener;

	public SingleChoiceDialog(CharSequence[] items, int selectedIndex,
			int titleRes, ChoiceListener listener) {
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.titleRes = titleRes;
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A selectedIndex of -1 leaves no row checked.
		return new AlertDialog.Builder(getActivity()).setTitle(titleRes)
				.setSingleChoiceItems(items, selectedIndex, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Kept so a later onCreateDialog on this instance checks the last choice.
		selectedIndex = which;
		listener.onChoiceSelected(which);
		dismiss();
	}
}
