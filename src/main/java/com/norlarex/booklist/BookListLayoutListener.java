/*
 * Runs on each layout pass of the book pager. It recomputes the padding for the current
 * orientation and applies it, with the bottom shrunk to 1 px while a banner is visible.
 */
package com.norlarex.booklist;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

class BookListLayoutListener implements OnGlobalLayoutListener {

	final BookList list;

	BookListLayoutListener(BookList list) {
		this.list = list;
	}

	@Override
	public void onGlobalLayout() {
		if (list.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			list.updatePaddingLandscape();
		} else {
			list.updatePaddingPortrait();
		}

		// adView is null for premium users, so the full padding is used.
		if (list.adView != null && list.adView.getVisibility() == View.VISIBLE) {
			list.pager.setPadding(list.paddingLeft, list.paddingTop,
					list.paddingRight, 1);

		} else {
			list.pager.setPadding(list.paddingLeft, list.paddingTop,
					list.paddingRight, list.paddingBottom);
		}
	}

}
