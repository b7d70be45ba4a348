/*
 * When the activity banner loads, sends a local "Ad-visible" broadcast that each page's
 * AdVisibleReceiver handles, then shows the banner.
 */
package com.norlarex.favoriteHadith;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class HadithAdListener extends AdListener {

	final FavoriteHadith activity;

	HadithAdListener(FavoriteHadith activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		// Tells the open hadith pages to hide their own banner
		Intent intent= new Intent("Ad-visible");
		// Only pages registered now receive this. Pages created later check the activity banner's
		// visibility in onCreateView.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		activity.adView.setVisibility(View.VISIBLE);
	}
}
