/*
 * Stand-in for the ad service's AdListener (stubs/): the ad SDK is not rebuilt here. Only the
 * member that the app overrides is present.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called on the main thread once an ad has loaded. */
	public void onAdLoaded() {
	}
}
