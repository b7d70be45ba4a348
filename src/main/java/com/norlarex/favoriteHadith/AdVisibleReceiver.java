/*
 * Hides a hadith page's own banner when the local "Ad-visible" broadcast arrives. HadithAdListener
 * sends that broadcast once the activity banner loads.
 */
package com.norlarex.favoriteHadith;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AdVisibleReceiver extends BroadcastReceiver {

	final HadithFragment fragment;

	AdVisibleReceiver(HadithFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.adView != null) {
			// INVISIBLE hides the banner but keeps its space in the layout.
			fragment.adView.setVisibility(View.INVISIBLE);
		}
	}
}
