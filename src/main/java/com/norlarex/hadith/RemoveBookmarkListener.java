/*
 * Confirm button of the remove-bookmark dialog: clears the chapter's bookmark, then clears the
 * volume flag if no chapter there keeps one; the count runs after the clear.
 */
package com.norlarex.hadith;

import android.content.DialogInterface;

class RemoveBookmarkListener implements DialogInterface.OnClickListener {
	final Hadith hadith;

	RemoveBookmarkListener(Hadith hadith) {
		this.hadith = hadith;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		hadith.db.execSQL("update chapter set bookmark_hadith_id = 0 where _id="
				+ hadith.book);
		if (hadith.countVolumeBookmarks() == 0) {
			hadith.db.execSQL("update volume set flag = 0 where _id="
					+ hadith.volume);
		}
	}
}
