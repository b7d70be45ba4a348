/*
 * Negative button of the replace-bookmark dialog in Hadith; pressing it changes nothing, so the
 * existing bookmark stays.
 */
package com.norlarex.hadith;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final Hadith hadith;

	CancelClickListener(Hadith hadith) {
		this.hadith = hadith;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
