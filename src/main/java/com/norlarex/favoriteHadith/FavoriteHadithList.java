/*
 * Lists every row of the sahihbukhari table whose flag is 1. Each row is shown as volume, book and
 * hadith label plus its heading. A tap opens FavoriteHadith at that row's index, with the total
 * row count. When that screen reports RESULT_OK, the list is re-queried. initView builds the whole
 * screen and runs again on a configuration change. onResume shows an interstitial only when a
 * manager was created, which happens for non-premium users.
 */
package com.norlarex.favoriteHadith;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norlarex.sahihbukhari.BaseActivity;
import com.norlarex.sahihbukhari.DatabaseHelper;
import com.norlarex.sahihbukhari.InterstitialManager;
import com.norlarex.sahihbukhari.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FavoriteHadithList extends BaseActivity {

	private ListView listView;
	private SQLiteDatabase database = null;
	/**
	 * Must match the unaliased select expressions in queryFavorites exactly, because the adapter
	 * finds columns by these names.
	 */
	private static String[] fromColumns = {
			"'Volume:'||volume_id||' Book:'||bookId|| ' Hadith:' || hadith_id || extra",
			"heading" };
	private static int[] toViewIds = { R.id.hadithnumber, R.id.heading };
	Cursor cursor;
	protected SimpleCursorAdapter adapter;
	AdView adView;
	RelativeLayout layout;
	int paddingLeft, paddingRight, paddingBottom, paddingTop;
	private int paddingUnit;
	private InterstitialManager adManager;

	private void initView() {
		layout = (RelativeLayout) findViewById(R.id.mainLayout);
		listView = (ListView) findViewById(R.id.hadithList);
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new FavoriteListLayoutListener(this));

		try {
			if (database == null || !database.isOpen()) {
				DatabaseHelper databaseHelper = new DatabaseHelper(this);
				database = databaseHelper.getReadableDatabase();
			}
		} catch (Exception e) {

		}

		// The query must run before setupAdapter, which binds this cursor.
		cursor = queryFavorites();
		setupAdapter();
		listView.setOnItemClickListener(new FavoriteListItemClickListener(this));

		if (!isPremium()) {
			adView = (AdView) findViewById(R.id.adView);
			adView.setAdListener(new FavoriteListAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adManager = new InterstitialManager(this);
		}
	}

	private Cursor queryFavorites() {
		return database
				.rawQuery(
						"select _id, 'Volume:'||volume_id||' Book:'||bookId|| ' Hadith:' || hadith_id || extra, heading, flag from sahihbukhari where flag=?",
						new String[] { Integer.toString(1) });
	}

	private void setupAdapter() {
		adapter = new SimpleCursorAdapter(this,
				R.layout.hadith_item, cursor, fromColumns, toViewIds,
				SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		listView.setAdapter(adapter);
	}

	void updatePaddingPortrait() {
		// For example, a 1080 px wide layout gives 1080 * 55 / 720 = 82 px.
		paddingUnit = layout.getWidth() * 55 / 720;
		paddingLeft = paddingUnit;
		paddingRight = paddingUnit;
		paddingTop = paddingUnit;
		paddingBottom = paddingUnit;
	}

	void updatePaddingLandscape() {
		// For example, a 1920 px wide layout gives 1920 * 55 / 1250 = 84 px.
		paddingUnit = layout.getWidth() * 55 / 1250;
		paddingLeft = paddingUnit;
		paddingRight = paddingUnit;
		paddingTop = paddingUnit;
		paddingBottom = paddingUnit;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A favorite was toggled on the detail screen: reload the list
		if (resultCode == Activity.RESULT_OK) {
			cursor = queryFavorites();
			// changeCursor closes the old cursor.
			adapter.changeCursor(cursor);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.favorite_hadith_list);
		// The old cursor is closed before initView queries again. The open database is reused
		// because initView only reopens it when it is closed.
		cursor.close();
		initView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_hadith_list);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adManager != null) {
			adManager.showInterstitial();
		}
	}

	@Override
	public void onDestroy() {
		// The cursor is closed before the database it reads from.
		cursor.close();
		database.close();
		super.onDestroy();
	}
}
