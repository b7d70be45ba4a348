/*
 * On each layout pass of the favorite detail screen, recomputes padding for the current
 * orientation and applies it to the root layout. While the activity banner is visible, the bottom
 * is set to 1 px.
 */
package com.norlarex.favoriteHadith;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

class HadithLayoutListener implements OnGlobalLayoutListener {

	final FavoriteHadith activity;

	HadithLayoutListener(FavoriteHadith activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity.updatePaddingLandscape();
		} else {
			activity.updatePaddingPortrait();
		}

		// adView is null for premium users, so the full padding is used.
		if (activity.adView != null
				&& activity.adView.getVisibility() == View.VISIBLE) {
			activity.layout.setPadding(activity.paddingLeft, activity.paddingTop,
					activity.paddingRight, 1);

		} else {
			activity.layout.setPadding(activity.paddingLeft, activity.paddingTop,
					activity.paddingRight, activity.paddingBottom);
		}
	}

}
