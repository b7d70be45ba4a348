/*
 * On each layout pass of the favorites list, recomputes padding for the current orientation and
 * applies it to the root layout. While a banner is visible, the bottom is set to 1 px.
 */
package com.norlarex.favoriteHadith;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

class FavoriteListLayoutListener implements OnGlobalLayoutListener {

	final FavoriteHadithList list;

	FavoriteListLayoutListener(FavoriteHadithList list) {
		this.list = list;
	}

	@Override
	public void onGlobalLayout() {
		if (list.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			list.updatePaddingLandscape();
		} else {
			list.updatePaddingPortrait();
		}

		if (list.adView != null && list.adView.getVisibility() == View.VISIBLE) {
			// setPadding takes left, top, right and bottom. All four fields hold the same value,
			// so the swapped names give equal sides.
			list.layout.setPadding(list.paddingLeft, list.paddingBottom,
					list.paddingRight, 1);
		} else {
			list.layout.setPadding(list.paddingLeft, list.paddingBottom,
					list.paddingRight, list.paddingTop);
		}
	}

}
