/*
 * Pages through consecutive rows of the SahihBukhari table with a ViewPager, one HadithFragment
 * per row, and manages the chapter bookmark and ads. onCreate reads volume, book, first row and
 * page count from the intent and titles itself from the selected row. It then calls setUpViews to
 * wire the adapter, the padding listener and, for non-premium users, the banner and interstitial.
 * toggleBookmark chooses between setting, replacing and removing the bookmark; the dialog
 * listeners write through the shared db field and read book and volume.
 */
package com.norlarex.hadith;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norlarex.favoriteHadith.FavoriteHadithList;
import com.norlarex.sahihbukhari.BaseActivity;
import com.norlarex.sahihbukhari.DatabaseHelper;
import com.norlarex.sahihbukhari.InterstitialManager;
import com.norlarex.sahihbukhari.R;
import com.norlarex.utils.PageTransformer;
import com.norlarex.utils.PrefsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Hadith extends BaseActivity {
	/**
	 * Shared with the bookmark dialog listeners, which write through it; opened on demand and
	 * closed in onDestroy.
	 */
	SQLiteDatabase db = null;
	public AdView adView;

	private HadithPagerAdapter adapter;
	/**
	 * _id of the row shown on page 0; page i shows row firstHadith + i, and rowCount is the number
	 * of pages.
	 */
	private int firstHadith;
	private int rowCount;

	/**
	 * book is the chapter _id used by the bookmark queries; the padding fields are written by the
	 * computePadding methods and read by ContentPaddingListener.
	 */
	int book, volume, paddingLeft, paddingRight, paddingTop, paddingBottom;
	private int fontSize;
	private int padding;
	RelativeLayout layout;
	private ViewPager pager;
	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hadith);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// These statics must be set before setUpViews creates pages, because fragments read them
		// only in onCreateView.
		fontSize = prefs.getInt("FONT_SIZE", 17);
		HadithFragment.textSize = fontSize;
		HadithFragment.textColor = prefs.getString("HadithTextColor", "#f9c724");
		volume = getIntent().getIntExtra("Volume", 1);
		book = getIntent().getIntExtra("Book", 1);
		firstHadith = getIntent().getIntExtra("FirstHadith", 1);
		int position = getIntent().getIntExtra("Position", 1);
		rowCount = getIntent().getIntExtra("RowCount", 1);

		// Example: firstHadith 100 and position 3 query row _id 103, the same row the adapter
		// gives page 3.
		String query = "select hadith_id, extra from SahihBukhari where _id="
				+ (firstHadith + position);
		Cursor cursor = null;

		try {
			if (db == null || !db.isOpen()) {
				db = new DatabaseHelper(this).getWritableDatabase();
			}
			cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
		} catch (Exception e) {
		}
		// The title joins hadith_id and extra directly, so 12 and "a" give "Hadith: 12a".
		setTitle("Hadith: " + cursor.getInt(0) + cursor.getString(1));
		cursor.close();
		setUpViews();
		// Must follow setUpViews, which installs the adapter; without it the pager would open on
		// page 0.
		pager.setCurrentItem(position);

	}

	private void setUpViews() {
		adView = (AdView) findViewById(R.id.adView);
		layout = (RelativeLayout) findViewById(R.id.linearLayout);
		pager = (ViewPager) findViewById(R.id.hadithPager);
		// Runs on each layout pass, so the padding follows width changes such as rotation.
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ContentPaddingListener(this));
		adapter = new HadithPagerAdapter(getSupportFragmentManager(), rowCount, book, volume,
				firstHadith);
		pager.setPageTransformer(true,
				new PageTransformer());
		pager.setAdapter(adapter);
		// Ads load only when isPremium() is false; the banner becomes visible once AdShowListener
		// hears that it loaded.
		if (!isPremium()) {
			adView.setAdListener(new AdShowListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			new InterstitialManager(this, true);
		}
	}

	void computePaddingPortrait() {
		// Padding scales with width: a 1440-pixel layout gives 22 * 1440 / 720 = 44; multiplying
		// before the integer division keeps precision.
		padding = 22 * layout.getWidth() / 720;
		paddingLeft = paddingRight = paddingBottom = paddingTop = padding;
	}

	void computePaddingLandscape() {
		// Same rule with a wider divisor: a 2084-pixel landscape layout gives 22 * 2084 / 1042 =
		// 44.
		padding = 22 * layout.getWidth() / 1042;
		paddingLeft = paddingRight = paddingBottom = paddingTop = padding;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hadith, menu);
		return true;
	}

	@Override
	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After returning from another activity, such as settings, the prefs are read again;
		// resetting the adapter makes the pager recreate its pages so the new size and colour
		// apply, and the saved position is restored afterwards.
		fontSize = prefs.getInt("FONT_SIZE", 17);
		HadithFragment.textSize = fontSize;
		HadithFragment.textColor = prefs.getString("HadithTextColor", "#f9c724");
		int position = pager.getCurrentItem();
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int position = pager.getCurrentItem();
		// The layout is inflated again for the new configuration, so every view reference and the
		// adapter must be rebuilt; the page index is saved first and restored after.
		setContentView(R.layout.hadith);
		setUpViews();
		pager.setCurrentItem(position);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.sharevia:
			shareHadith();
			break;
		case R.id.bookmark:
			toggleBookmark();
			break;
		case R.id.action_settings:
			startActivityForResult(new Intent(Hadith.this, PrefsActivity.class),
					0);
			break;
		case R.id.favlist:
			startActivity(new Intent(this, FavoriteHadithList.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void shareHadith() {
		// For a page that already has a fragment, instantiateItem returns that fragment instead of
		// building a new one.
		HadithFragment item = (HadithFragment) adapter.instantiateItem(pager, pager.getCurrentItem());
		if (item != null) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, item.getLabel());
			sharingIntent.putExtra(Intent.EXTRA_TEXT, item.getShareText());
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
	}

	private void toggleBookmark() {
		final HadithFragment item = (HadithFragment) adapter.instantiateItem(pager, pager.getCurrentItem());
		if (item != null) {
			// The result is marked OK before any dialog is answered, so it stays OK even if the
			// user cancels.
			setResult(Activity.RESULT_OK);
			try {
				if (db == null || !db.isOpen()) {
					db = new DatabaseHelper(this).getWritableDatabase();
				}
			} catch (Exception e) {
			}
			// 0 means no bookmark: set it at once and flag the volume; a different row asks to
			// replace it; this page's row asks to remove it.
			int bookmarkId = getBookmarkId();

			if(bookmarkId==0){
				db.execSQL("update chapter set bookmark_hadith_id = "
						+ item.hadithId + " where _id=" + book);
				db.execSQL("update volume set flag = 1 where _id="
						+ volume);
				Toast.makeText(this, "This hadith has been boormarked.", Toast.LENGTH_SHORT)
				.show();
			}
			else if (bookmarkId != item.hadithId) {
				new AlertDialog.Builder(this)
						.setTitle("Replace Bookmark")
						.setMessage(
								"Are you sure you want to replace the bookmark?")
						.setPositiveButton(android.R.string.yes,
								new ReplaceBookmarkListener(this, item))
						.setNegativeButton(android.R.string.no,
								new CancelClickListener(this))
						.setIcon(android.R.drawable.ic_dialog_alert).show();
			} else {
				new AlertDialog.Builder(this)
						.setTitle("Remove Bookmark")
						.setMessage(
								"Are you sure you want to remove the bookmark?")
						.setPositiveButton(android.R.string.yes,
								new RemoveBookmarkListener(this))
						.setNegativeButton(android.R.string.no,
								new RemoveCancelListener(this))
						.setIcon(android.R.drawable.ic_dialog_alert).show();
			}
		}
	}

	/**
	 * Returns the chapter's bookmark_hadith_id, or 0 when no chapter row has _id equal to book.
	 */
	private int getBookmarkId() {
		int bookmarkId = 0;
		Cursor c = db
				.rawQuery(
						"select bookmark_hadith_id from chapter where _id=?",
						new String[] { Integer.toString(book) });
		if (c.getCount() > 0) {
			c.moveToFirst();
			bookmarkId = c.getInt(0);
		}
		c.close();
		return bookmarkId;
	}

	/**
	 * Counts chapters in this volume that still hold a bookmark; RemoveBookmarkListener clears the
	 * volume flag only when the count is 0.
	 */
	final int countVolumeBookmarks(){
		Cursor c = db.rawQuery("select _id from chapter where volume = "
				+ volume
				+ " and bookmark_hadith_id!=0",
				null);
		int count = c.getCount();
		c.close();
		return count;
	}

	@Override
	public void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
