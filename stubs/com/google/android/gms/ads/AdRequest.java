/*
 * Stand-in for the ad service's AdRequest (stubs/): the ad SDK is not rebuilt here. A request
 * carries nothing; the stand-in ads load no content.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
