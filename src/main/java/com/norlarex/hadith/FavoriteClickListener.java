package com.norlarex.hadith;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
	final HadithFragment fragment;

	FavoriteClickListener(HadithFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The next flag comes from the row, which toggleFavorite re-reads after each update: 1
		// becomes 0, any other value becomes 1.
		int nextFlag = fragment.cursor.getInt(5) == 1 ? 0 : 1;
		fragment.toggleFavorite(nextFlag);
	}
}
