/*
 * Receives the local "Ad-visible" broadcast and hides the fragment's own ad view, if its layout
 * has one, so only the activity's banner shows.
 */
package com.norlarex.hadith;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AdVisibleReceiver extends BroadcastReceiver {
	final HadithFragment fragment;

	AdVisibleReceiver(HadithFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(fragment.adView!=null){
			fragment.adView.setVisibility(View.INVISIBLE);
		}
	}
}
