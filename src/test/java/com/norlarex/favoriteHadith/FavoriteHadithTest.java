/*
 * Covers the favourites flow under Robolectric. Rows flagged in SahihBukhari appear in
 * FavoriteHadithList, and a tap opens FavoriteHadith on that row with the other favourites as
 * swipeable pages. The icon toggles the flag, share builds a chooser, ads depend on premium, and
 * rotation keeps the state. Favourites are set either through the hadith screen's icon or directly
 * with flag=1. Results are handed back by hand with receiveResult.
 */
package com.norlarex.favoriteHadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.norlarex.hadith.Hadith;
import com.norlarex.sahihbukhari.DatabaseHelper;
import com.norlarex.sahihbukhari.R;

@RunWith(RobolectricTestRunner.class)
public class FavoriteHadithTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each id opens its own helper. The first open builds the database from the sample script, so
	 * the flags land on sample rows before any screen queries them.
	 */
	private static void favourite(int... ids) {
		for (int id : ids) {
			new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
					.execSQL("update SahihBukhari set flag=1 where _id=?", new Object[] { id });
		}
	}

	/**
	 * Returns the flag of the row with that _id. An _id with no row has no first row for getInt to
	 * read.
	 */
	private static int flag(int id) {
		Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication())
				.getReadableDatabase().rawQuery("select flag from SahihBukhari where _id=?",
						new String[] { Integer.toString(id) });
		cursor.moveToFirst();
		return cursor.getInt(0);
	}

	/** Starts a screen as Android would, with what a tap sent. */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private static FavoriteHadithList startList() {
		return open(FavoriteHadithList.class, null);
	}

	/**
	 * The fixed layout box makes the rows exist so getChildAt can find them.
	 */
	private static ListView listView(FavoriteHadithList list) {
		ListView listView = (ListView) list.findViewById(R.id.hadithList);
		listView.measure(0, 0);
		listView.layout(0, 0, 480, 2000);
		return listView;
	}

	private static String rowText(ListView listView, int row, int viewId) {
		return ((TextView) listView.getChildAt(row).findViewById(viewId)).getText().toString();
	}

	/**
	 * performItemClick fires the item listener as a tap would. getNextStartedActivityForResult
	 * removes the recorded start, so a later call sees only later starts, and it returns both the
	 * intent and the request code.
	 */
	private static IntentForResult tap(FavoriteHadithList list, int row) {
		ListView listView = listView(list);
		listView.performItemClick(listView.getChildAt(row), row, 0);
		return shadowOf(list).getNextStartedActivityForResult();
	}

	/**
	 * On the current item, instantiateItem returns the page fragment already shown.
	 */
	private static HadithFragment page(FavoriteHadith activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.hadithPager);
		return (HadithFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
	}

	private static String pageHeading(FavoriteHadith activity) {
		return ((TextView) page(activity).getView().findViewById(R.id.hadithnumber)).getText()
				.toString();
	}

	@Test
	public void listsTheFavouritesAddedOnHadithPages() {
		// Nothing is flagged yet, so the list is empty.
		assertEquals(0, listView(startList()).getCount());

		// FirstHadith 1 with Position 1 puts row _id 2 on page 1. Page 1 is current, so the click
		// lands on its attached fragment and flags _id 2.
		Hadith hadith = open(Hadith.class, new Intent().putExtra("Volume", 1)
				.putExtra("Book", 1).putExtra("FirstHadith", 1).putExtra("Position", 1)
				.putExtra("RowCount", 3));
		ViewPager pager = (ViewPager) hadith.findViewById(R.id.hadithPager);
		((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1))
				.getView().findViewById(R.id.fav_icon).performClick();
		favourite(8);

		ListView listView = listView(startList());
		// The two rows are _id 2, labelled with its number and extra as "2A", then _id 8 from
		// volume 2, book 4.
		assertEquals(2, listView.getCount());
		assertEquals("Volume:1 Book:1 Hadith:2A", rowText(listView, 0, R.id.hadithnumber));
		assertEquals("Sample heading 2", rowText(listView, 0, R.id.heading));
		assertEquals("Volume:2 Book:4 Hadith:8", rowText(listView, 1, R.id.hadithnumber));
	}

	@Test
	public void tappingARowOpensThePagerOnItAndSwipesThroughTheOthers() {
		favourite(2, 5, 9);
		// Row 1 of the three favourites is _id 5, and the screen it starts opens on that page.
		IntentForResult started = tap(startList(), 1);
		assertEquals(FavoriteHadith.class.getName(),
				started.intent.getComponent().getClassName());
		FavoriteHadith pager = open(FavoriteHadith.class, started.intent);
		assertEquals("Sample heading 5", pageHeading(pager));
		((ViewPager) pager.findViewById(R.id.hadithPager)).setCurrentItem(2);
		idle();
		assertEquals("Sample heading 9", pageHeading(pager));
	}

	@Test
	public void iconRemovesAndReaddsAndTheListDropsRemovedOnes() {
		favourite(2, 5);
		FavoriteHadithList list = startList();
		IntentForResult started = tap(list, 0);
		// Android returns a result only to a request code of 0 or more.
		assertTrue(started.requestCode >= 0);
		FavoriteHadith pager = open(FavoriteHadith.class, started.intent);
		ImageView icon = (ImageView) page(pager).getView().findViewById(R.id.fav_icon);
		// Three clicks toggle the flag 1 → 0 → 1 → 0. Each click swaps the drawable and shows a
		// toast.
		icon.performClick();
		assertEquals(0, flag(2));
		assertEquals(R.drawable.non_fav, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("This hadith has been removed from your favorite list.",
				ShadowToast.getTextOfLatestToast());
		icon.performClick();
		assertEquals(1, flag(2));
		assertEquals(R.drawable.fav, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertEquals(0, flag(2));

		// Hands the list the code FavoriteHadith set, for the intent the tap started, as Android
		// would on return. The list then shows only _id 5, in volume 1, book 2.
		shadowOf(list).receiveResult(started.intent, shadowOf(pager).getResultCode(), null);
		ListView listView = listView(list);
		assertEquals(1, listView.getCount());
		assertEquals("Volume:1 Book:2 Hadith:5", rowText(listView, 0, R.id.hadithnumber));
	}

	@Test
	public void shareSendsTheRowsLabelAndText() {
		favourite(2, 5);
		// Row 1 of favourites 2 and 5 is _id 5, in volume 1, book 2, which the subject below
		// spells out.
		FavoriteHadith pager = open(FavoriteHadith.class, tap(startList(), 1).intent);
		shadowOf(pager).clickMenuItem(R.id.sharevia);
		Intent chooser = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Volume: 1, Book: 2, Hadith: 5", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"Sample heading 5\nSample text 5."));
	}

	@Test
	public void adsShowWithoutPremiumOnly() {
		// Without premium, the banner is visible and a pause then resume brings up an interstitial
		// dialog. Opening FavoriteHadith from row 0 brings up another.
		favourite(2);
		ActivityController<FavoriteHadithList> controller = Robolectric.buildActivity(
				FavoriteHadithList.class).setup();
		idle();
		FavoriteHadithList list = controller.get();
		assertEquals(View.VISIBLE, list.adView.getVisibility());
		controller.pause().resume();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// reset clears the recorded latest dialog, so the next check sees only dialogs raised
		// after it.
		ShadowDialog.reset();
		FavoriteHadith pager = open(FavoriteHadith.class, tap(list, 0).intent);
		assertEquals(View.VISIBLE, pager.adView.getVisibility());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// With premium committed, neither screen creates its adView. Because of the reset before
		// this half, the final null check proves no dialog appeared in it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("premium", true).commit();
		ShadowDialog.reset();
		controller = Robolectric.buildActivity(FavoriteHadithList.class).setup();
		idle();
		controller.pause().resume();
		assertNull(controller.get().adView);
		pager = open(FavoriteHadith.class, tap(controller.get(), 0).intent);
		assertNull(pager.adView);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void rotationKeepsTheListAndThePage() {
		favourite(2, 5, 9);
		ActivityController<FavoriteHadithList> listController = Robolectric.buildActivity(
				FavoriteHadithList.class).setup();
		FavoriteHadithList list = listController.get();
		// setQualifiers changes the configuration and configurationChange applies it. assertSame
		// shows the list handled the change without being recreated, and it still holds the three
		// favourites.
		RuntimeEnvironment.setQualifiers("+land");
		listController.configurationChange();
		idle();
		assertSame(list, listController.get());
		assertEquals(3, listView(list).getCount());

		ActivityController<FavoriteHadith> controller = Robolectric.buildActivity(
				FavoriteHadith.class, tap(list, 0).intent).setup();
		FavoriteHadith pager = controller.get();
		idle();
		((ViewPager) pager.findViewById(R.id.hadithPager)).setCurrentItem(2);
		// Rotating back to portrait keeps FavoriteHadith on page 2, still showing _id 9.
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		idle();
		assertSame(pager, controller.get());
		assertEquals(2, ((ViewPager) pager.findViewById(R.id.hadithPager)).getCurrentItem());
		assertEquals("Sample heading 9", pageHeading(pager));
	}
}
