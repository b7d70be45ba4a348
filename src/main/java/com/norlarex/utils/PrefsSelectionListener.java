/*
 * Forwards each spinner selection, with the spinner's view id and the chosen index, to
 * PrefsActivity.savePreference, which picks the setting by that id. Clearing a selection saves
 * nothing.
 */
package com.norlarex.utils;

import android.view.View;
import android.widget.AdapterView;

class PrefsSelectionListener implements AdapterView.OnItemSelectedListener {

	final PrefsActivity activity;

	PrefsSelectionListener(PrefsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.savePreference(parent.getId(), position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
