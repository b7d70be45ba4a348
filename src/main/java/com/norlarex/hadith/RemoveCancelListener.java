/*
 * Negative button of the remove-bookmark dialog; pressing it leaves the bookmark and the volume
 * flag as they are.
 */
package com.norlarex.hadith;

import android.content.DialogInterface;

class RemoveCancelListener implements DialogInterface.OnClickListener {
	final Hadith hadith;

	RemoveCancelListener(Hadith hadith) {
		this.hadith = hadith;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
