/*
 * Callback through which SingleChoiceDialog reports the index the user tapped.
 */
package com.lin.lwp.dialog;

public interface ChoiceListener {
	void onChoiceSelected(int selected);
}
