/*
 * Once the banner loads, shows it and sets the pager's bottom padding to 1 px. The side and top
 * padding keep the values computed for BookList.
 */
package com.norlarex.booklist;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BookListAdListener extends AdListener {

	final BookList list;

	BookListAdListener(BookList list) {
		this.list = list;
	}

	@Override
	public void onAdLoaded() {
		list.adView.setVisibility(View.VISIBLE);
		list.pager.setPadding(list.paddingLeft, list.paddingTop,
				list.paddingRight, 1);
	}

}
