/*
 * Registers itself as the ad's listener and requests an ad in the constructor, so loading starts
 * as soon as the manager exists. onAdLoaded is where the two modes split: it shows the ad at once,
 * or it leaves showing to a later showInterstitial call.
 */
package com.norlarex.sahihbukhari;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial ad. Made with showWhenLoaded true, it shows the ad as soon as it has
 * loaded; otherwise showInterstitial() shows it once it is there.
 */
public class InterstitialManager extends AdListener {

	private final InterstitialAd interstitialAd;
	/**
	 * True shows the ad from onAdLoaded; false waits for showInterstitial.
	 */
	private final boolean showWhenLoaded;

	public InterstitialManager(Activity activity, boolean showWhenLoaded) {
		this.showWhenLoaded = showWhenLoaded;
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public InterstitialManager(Activity activity) {
		this(activity, false);
	}

	@Override
	public void onAdLoaded() {
		if (showWhenLoaded) {
			showInterstitial();
		}
	}

	public void showInterstitial() {
		// A call made before the ad has loaded does nothing, and this class never requests the ad
		// a second time.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
