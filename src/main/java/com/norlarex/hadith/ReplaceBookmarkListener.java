/*
 * Confirm button of the replace-bookmark dialog: points the current chapter's bookmark at the
 * given page's row _id; the volume flag is not written here.
 */
package com.norlarex.hadith;

import android.content.DialogInterface;

class ReplaceBookmarkListener implements DialogInterface.OnClickListener {
	final Hadith hadith;

	final HadithFragment item;

	ReplaceBookmarkListener(Hadith hadith, HadithFragment item) {
		this.hadith = hadith;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		hadith.db.execSQL("update chapter set bookmark_hadith_id = "
				+ item.hadithId + " where _id=" + hadith.book);
	}
}
