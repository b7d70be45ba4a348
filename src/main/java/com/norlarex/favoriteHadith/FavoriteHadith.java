/*
 * Pages through the favorited hadiths, starting at the position and page count sent by the
 * favorites list. Before the pager is built, it stores the saved font size and text color in
 * HadithFragment's static fields, which each page reads. A global-layout listener sizes the root
 * layout's padding from these fields. Non-premium users get a banner and an interstitial manager.
 * Share sends the current page's heading and text through a chooser. A configuration change
 * rebuilds the views and keeps the current page.
 */
package com.norlarex.favoriteHadith;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.norlarex.sahihbukhari.BaseActivity;
import com.norlarex.sahihbukhari.InterstitialManager;
import com.norlarex.sahihbukhari.R;
import com.norlarex.utils.PageTransformer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FavoriteHadith extends BaseActivity {

	private ViewPager pager;
	private HadithPagerAdapter pagerAdapter;
	private SharedPreferences prefs;
	RelativeLayout layout;
	int paddingLeft, paddingRight, paddingTop, paddingBottom;
	private int paddingUnit;
	private int rowCount;
	public AdView adView;

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.hadithPager);
		layout = (RelativeLayout) findViewById(R.id.linearLayout);
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new HadithLayoutListener(this));
		// The page count is fixed here from rowCount, so it must be read from the intent before
		// this call.
		pagerAdapter = new HadithPagerAdapter(getSupportFragmentManager(), rowCount);
		pager.setPageTransformer(true, new PageTransformer());
		pager.setAdapter(pagerAdapter);
		if (!isPremium()) {
			adView = (AdView) findViewById(R.id.adView);
			adView.setAdListener(new HadithAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			new InterstitialManager(this, true);
		}
	}

	private void shareHadith() {
		// instantiateItem returns the fragment already created for the current page, or creates
		// one.
		HadithFragment fragment = (HadithFragment) pagerAdapter.instantiateItem(pager,
				pager.getCurrentItem());
		if (fragment != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getHadithInfo());
			intent.putExtra(Intent.EXTRA_TEXT, fragment.getShareText());

			startActivity(Intent.createChooser(intent, "Share via"));
		}
	}

	void updatePaddingPortrait() {
		// For example, a 1080 px wide layout gives 1080 * 22 / 720 = 33 px.
		paddingUnit = layout.getWidth() * 22 / 720;
		paddingLeft = paddingUnit;
		paddingRight = paddingUnit;
		paddingBottom = paddingUnit;
		paddingTop = paddingUnit;
	}

	void updatePaddingLandscape() {
		// Landscape scales from the height instead. For example, a 1080 px high layout gives 1080
		// * 22 / 1042 = 22 px.
		paddingUnit = layout.getHeight() * 22 / 1042;
		paddingLeft = paddingUnit;
		paddingRight = paddingUnit;
		paddingBottom = paddingUnit;
		paddingTop = paddingUnit;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int currentItem = pager.getCurrentItem();
		setContentView(R.layout.hadith);
		initPager();
		pager.setCurrentItem(currentItem);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hadith);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// These statics must be set before initPager, because each page applies them in
		// onCreateView. The color string is later parsed with Color.parseColor.
		HadithFragment.fontSize = prefs.getInt("FONT_SIZE", 17);
		HadithFragment.textColor = prefs.getString("HadithTextColor", "#f9c724");

		// The position is a 0-based index into the favorites query and becomes the first page
		// shown.
		int position = getIntent().getIntExtra("Position", 1);
		// With no extra the pager has a single page.
		rowCount = getIntent().getIntExtra("RowCount", 1);
		initPager();
		pager.setCurrentItem(position);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.favorite_hadith, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.sharevia:
			shareHadith();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
