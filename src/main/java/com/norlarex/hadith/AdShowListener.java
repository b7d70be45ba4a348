/*
 * When the banner ad finishes loading, shows the activity's ad view and sends a local "Ad-visible"
 * broadcast so registered HadithFragment pages hide their own ad view.
 */
package com.norlarex.hadith;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdShowListener extends AdListener {
	final Hadith hadith;

	AdShowListener(Hadith hadith) {
		super();
		this.hadith = hadith;
	}

	@Override
	public void onAdLoaded() {
		hadith.adView.setVisibility(View.VISIBLE);
		LocalBroadcastManager.getInstance(hadith).sendBroadcast(new Intent("Ad-visible"));
	}
}
