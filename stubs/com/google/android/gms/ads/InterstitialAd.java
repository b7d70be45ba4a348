/*
 * Stand-in for the ad service's full-screen ad (stubs/): the ad SDK is not rebuilt here. loadAd
 * fetches nothing and reports onAdLoaded() on the main thread; show() opens a plain dialog
 * saying "Ad", and a shown ad must be loaded again before it shows again.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {

	private final Context context;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * This stub shows the dialog even when no ad is loaded, whereas the SDK's show() displays
	 * nothing then.
	 */
	public void show() {
		loaded = false;
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setText("Ad");
		Dialog dialog = new Dialog(context);
		dialog.setContentView(text);
		dialog.show();
	}
}
