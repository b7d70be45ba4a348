package com.norlarex.favoriteHadith;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
	final HadithFragment fragment;

	FavoriteClickListener(HadithFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Toggles from the flag of the page's row, which setFavorite re-reads after each update: 1
		// clears it, any other value sets it.
		if (fragment.cursor.getInt(5) == 1) {
			fragment.setFavorite(0);

		} else {
			fragment.setFavorite(1);
		}
	}
}
