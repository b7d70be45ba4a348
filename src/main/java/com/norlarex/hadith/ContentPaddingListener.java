/*
 * On every layout pass, recomputes Hadith's padding from the layout width, using the landscape or
 * portrait divisor for the current orientation, and applies it to the root layout.
 */
package com.norlarex.hadith;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;

class ContentPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final Hadith hadith;

	ContentPaddingListener(Hadith hadith) {
		this.hadith = hadith;
	}

	@Override
	public void onGlobalLayout() {
		if (hadith.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			hadith.computePaddingLandscape();
		} else {
			hadith.computePaddingPortrait();
		}
		// While the banner is visible, the bottom padding is 1 pixel instead of the computed
		// value; otherwise the computed padding applies on all four sides.
		if (hadith.adView != null && hadith.adView.getVisibility() == View.VISIBLE) {
			hadith.layout.setPadding(hadith.paddingLeft, hadith.paddingTop,
					hadith.paddingRight, 1);
		} else {
			hadith.layout.setPadding(hadith.paddingLeft, hadith.paddingTop,
					hadith.paddingRight, hadith.paddingBottom);
		}
	}
}
