/*
 * When the banner loads, pads the list layout with a 1 px bottom and shows the banner. The top
 * slot gets paddingBottom, which equals the other sides.
 */
package com.norlarex.favoriteHadith;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FavoriteListAdListener extends AdListener {

	final FavoriteHadithList list;

	FavoriteListAdListener(FavoriteHadithList list) {
		this.list = list;
	}

	@Override
	public void onAdLoaded() {
		list.layout.setPadding(list.paddingLeft, list.paddingBottom,
				list.paddingRight, 1);
		list.adView.setVisibility(View.VISIBLE);
	}
}
