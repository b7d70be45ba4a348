/*
 * Tests the reading path under Robolectric, from the volume list through a chapter's hadith list
 * to the single-hadith pager. It also covers the favourite icon, bookmarks and their volume flag,
 * sharing, settings, ads and rotation. Each screen is opened with the intent the previous screen's
 * tap recorded, and results are passed back by hand through receiveResult. Helpers lay out views
 * so list rows exist, and read values straight from the database to check writes.
 */
package com.norlarex.hadith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.norlarex.booklist.BookList;
import com.norlarex.hadithlist.HadithList;
import com.norlarex.sahihbukhari.DatabaseHelper;
import com.norlarex.sahihbukhari.R;
import com.norlarex.utils.PrefsActivity;

@RunWith(RobolectricTestRunner.class)
public class HadithTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call opens a new helper. The first open builds the database from the sample script, so
	 * reads and writes see the sample rows.
	 */
	private static SQLiteDatabase db() {
		return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	/**
	 * Reads column 0 of the first row, for selects that return one value.
	 */
	private static int readInt(String sql) {
		Cursor cursor = db().rawQuery(sql, null);
		cursor.moveToFirst();
		return cursor.getInt(0);
	}

	/** The visible page's list, laid out so that its rows exist. */
	private static ListView pageList(Activity activity, int pagerId, int listId) {
		ViewPager pager = (ViewPager) activity.findViewById(pagerId);
		ListView listView = (ListView) ((android.support.v4.app.Fragment) pager.getAdapter()
				.instantiateItem(pager, pager.getCurrentItem())).getView().findViewById(listId);
		listView.measure(0, 0);
		listView.layout(0, 0, 480, 2000);
		return listView;
	}

	private static String rowText(ListView listView, int row, int viewId) {
		return ((TextView) listView.getChildAt(row).findViewById(viewId)).getText().toString();
	}

	/** Taps a row and returns what the tap started. */
	private static Intent tap(Activity activity, ListView listView, int row) {
		// peek leaves the start recorded, unlike get, so the caller opens the next screen with
		// exactly the intent the tap sent.
		listView.performItemClick(listView.getChildAt(row), row, 0);
		return shadowOf(activity).peekNextStartedActivityForResult().intent;
	}

	/**
	 * Volume 1, chapter 1, whose first row is _id 1 and which has three rows. Position p shows row
	 * 1 + p, so 0 is _id 1 and 2 is _id 3.
	 */
	private static Intent hadithIntent(int position) {
		return new Intent(RuntimeEnvironment.getApplication(), Hadith.class)
				.putExtra("Volume", 1).putExtra("Book", 1).putExtra("FirstHadith", 1)
				.putExtra("Position", position).putExtra("RowCount", 3);
	}

	/** Starts a screen as Android would, with what a tap sent. */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private static Hadith startHadith(int position) {
		return open(Hadith.class, hadithIntent(position));
	}

	private static HadithFragment page(Hadith hadith) {
		ViewPager pager = (ViewPager) hadith.findViewById(R.id.hadithPager);
		return (HadithFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
	}

	/**
	 * Idling after setCurrentItem lets the new page attach and become visible, which is when
	 * titles change.
	 */
	private static void swipe(Activity activity, int pagerId, int page) {
		((ViewPager) activity.findViewById(pagerId)).setCurrentItem(page);
		idle();
	}

	@Test
	public void hadithListShowsTheChapterSwipesAndOpensTheTappedHadith() {
		BookList books = open(BookList.class, null);
		// Row 1 of volume 1 is chapter 2. With FirstBook 1 and Position 1 the title reads "Book:
		// 2".
		HadithList list = open(HadithList.class,
				tap(books, pageList(books, R.id.bookListPager, R.id.bookList), 1));
		assertEquals("Book: 2", list.getTitle().toString());
		ListView hadiths = pageList(list, R.id.hadithListPager, R.id.bookList);
		// Chapter 2 has two rows: hadith 4, and the row headed "Sample heading 5".
		assertEquals(2, hadiths.getCount());
		assertEquals("Hadith: 4", rowText(hadiths, 0, R.id.hadithnumber));
		assertEquals("Sample heading 5", rowText(hadiths, 1, R.id.heading));

		// Swiping to page 0 shows chapter 1, and the fragment's visibility callback retitles the
		// screen "Book: 1".
		swipe(list, R.id.hadithListPager, 0);
		assertEquals("Book: 1", list.getTitle().toString());
		hadiths = pageList(list, R.id.hadithListPager, R.id.bookList);
		assertEquals("Hadith: 2A", rowText(hadiths, 1, R.id.hadithnumber));
		// Tapping row 1 of chapter 1 sends the chapter's first _id 1 as FirstHadith, the tapped
		// position 1 and the row count 3. Hadith turns these into row 1 + 1 = 2.
		Intent intent = tap(list, hadiths, 1);
		assertEquals(Hadith.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("Volume", 0));
		assertEquals(1, intent.getIntExtra("Book", 0));
		assertEquals(1, intent.getIntExtra("FirstHadith", 0));
		assertEquals(1, intent.getIntExtra("Position", 0));
		assertEquals(3, intent.getIntExtra("RowCount", 0));
	}

	@Test
	public void showsTheRowInTheStoredStyleAndRetitlesOnSwipe() {
		// Position 1 is _id 2, titled with its number "2A". The page shows that row's heading and
		// text.
		Hadith hadith = startHadith(1);
		assertEquals("Hadith: 2A", hadith.getTitle().toString());
		View view = page(hadith).getView();
		assertEquals("Sample heading 2",
				((TextView) view.findViewById(R.id.hadithnumber)).getText().toString());
		TextView content = (TextView) view.findViewById(R.id.hadithContent);
		assertTrue(content.getText().toString().startsWith("Sample text 2."));
		// With nothing stored, the size falls back to 17 and the colour to the same default string
		// PrefsActivity uses.
		assertEquals(17f, content.getTextSize(), 0.01f);
		assertEquals(Color.parseColor("#f9c724"), content.getCurrentTextColor());

		// Page 2 is _id 3. The fragment's hadithId holds 3, and the title follows the swipe.
		swipe(hadith, R.id.hadithPager, 2);
		assertEquals("Hadith: 3", hadith.getTitle().toString());
		assertEquals(3, page(hadith).hadithId);
	}

	@Test
	public void favouriteIconAddsAndRemovesTheHadith() {
		// Position 0 is _id 1, which starts unflagged. The first click sets flag 1 with the fav
		// drawable and an "added" toast; the second click clears it.
		Hadith hadith = startHadith(0);
		ImageView icon = (ImageView) page(hadith).getView().findViewById(R.id.fav_icon);
		icon.performClick();
		assertEquals(1, readInt("select flag from SahihBukhari where _id=1"));
		assertEquals(R.drawable.fav, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("This hadith has been added to your favorite list.",
				ShadowToast.getTextOfLatestToast());

		icon.performClick();
		assertEquals(0, readInt("select flag from SahihBukhari where _id=1"));
		assertEquals(R.drawable.non_fav, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("This hadith has been removed from your favorite list.",
				ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Checks the latest alert's title to confirm which question was asked, then presses its
	 * positive button. The idle lets the click's work run before the next assert.
	 */
	private static void answerDialog(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void bookmarkIsSetReplacedAndRemovedAndShownOnTheVolume() {
		// Builds the real chain: chapter row 0 is chapter 1, and its row 1 opens Hadith on _id 2.
		BookList books = open(BookList.class, null);
		Intent listIntent = tap(books, pageList(books, R.id.bookListPager, R.id.bookList), 0);
		HadithList list = open(HadithList.class, listIntent);
		Intent hadithIntent = tap(list, pageList(list, R.id.hadithListPager, R.id.bookList), 1);
		Hadith hadith = open(Hadith.class, hadithIntent);

		// The chapter had no bookmark, so the menu sets one without a dialog. Chapter 1 stores
		// hadith 2, volume 1 gets flag 1, and the result is RESULT_OK.
		shadowOf(hadith).clickMenuItem(R.id.bookmark);
		assertEquals(2, readInt("select bookmark_hadith_id from chapter where _id=1"));
		assertEquals(1, readInt("select flag from volume where _id=1"));
		assertEquals(Activity.RESULT_OK, shadowOf(hadith).getResultCode());
		// Results are passed back in order. Hadith returns to HadithList, whose fragment copies
		// RESULT_OK into the activity result. HadithList then returns to BookList, which redraws
		// so chapter 1 shows the bookmark cover.
		shadowOf(list).receiveResult(hadithIntent, shadowOf(hadith).getResultCode(), null);
		shadowOf(books).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
		ListView chapters = pageList(books, R.id.bookListPager, R.id.bookList);
		assertEquals(R.drawable.bookmark_book_pic, shadowOf(((ImageView) chapters.getChildAt(0)
				.findViewById(R.id.book_pic)).getDrawable()).getCreatedFromResId());

		swipe(hadith, R.id.hadithPager, 2);
		// On _id 3 the chapter already holds a bookmark on another hadith, so a "Replace Bookmark"
		// dialog asks first. Confirming stores 3.
		shadowOf(hadith).clickMenuItem(R.id.bookmark);
		answerDialog("Replace Bookmark");
		assertEquals(3, readInt("select bookmark_hadith_id from chapter where _id=1"));

		// Bookmarking the hadith that is already bookmarked asks "Remove Bookmark". Confirming
		// clears the chapter to 0, and with no other bookmarked chapter the volume flag drops to
		// 0.
		shadowOf(hadith).clickMenuItem(R.id.bookmark);
		answerDialog("Remove Bookmark");
		assertEquals(0, readInt("select bookmark_hadith_id from chapter where _id=1"));
		assertEquals(0, readInt("select flag from volume where _id=1"));
	}

	@Test
	public void removingABookmarkKeepsTheVolumeFlagWhileAnotherChapterHasOne() {
		// Chapter 2 of volume 1 is bookmarked first. After chapter 1's bookmark is added and then
		// removed, the volume flag therefore stays 1.
		db().execSQL("update chapter set bookmark_hadith_id = 4 where _id = 2");
		Hadith hadith = startHadith(0);
		shadowOf(hadith).clickMenuItem(R.id.bookmark);
		shadowOf(hadith).clickMenuItem(R.id.bookmark);
		answerDialog("Remove Bookmark");
		assertEquals(0, readInt("select bookmark_hadith_id from chapter where _id=1"));
		assertEquals(1, readInt("select flag from volume where _id=1"));
	}

	@Test
	public void shareSendsTheLabelAndText() {
		Hadith hadith = startHadith(1);
		// Position 1 is _id 2. The share action starts a chooser that wraps a text/plain send.
		shadowOf(hadith).clickMenuItem(R.id.sharevia);
		Intent chooser = shadowOf(hadith).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Volume: 1, Book: 1, Hadith: 2A", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"Sample heading 2\nSample text 2."));
	}

	@Test
	public void settingsChangeTheTextOnReturn() {
		Hadith hadith = startHadith(1);
		// Settings start for result, and on return Hadith restyles its pages even with
		// RESULT_CANCELED.
		shadowOf(hadith).clickMenuItem(R.id.action_settings);
		IntentForResult started = shadowOf(hadith).getNextStartedActivityForResult();
		assertEquals(PrefsActivity.class.getName(),
				started.intent.getComponent().getClassName());
		PrefsActivity prefs = open(PrefsActivity.class, started.intent);
		Spinner fontSize = (Spinner) prefs.findViewById(R.id.fontSize);
		Spinner textColor = (Spinner) prefs.findViewById(R.id.textColor);
		// The spinners open on the stored defaults, size "17" and "Yellow".
		assertEquals("17", fontSize.getSelectedItem());
		assertEquals("Yellow", textColor.getSelectedItem());
		// Index 3 of the sizes is 24 and index 1 of the colours is white. The idle lets the
		// selection callbacks run, so both values are saved before the check.
		fontSize.setSelection(3);
		textColor.setSelection(1);
		idle();
		assertEquals(24, PreferenceManager.getDefaultSharedPreferences(prefs)
				.getInt("FONT_SIZE", 0));

		// After the cancelled result, the current page shows size 24 in white, and the pager stays
		// on page 1.
		shadowOf(hadith).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		idle();
		TextView content = (TextView) page(hadith).getView().findViewById(R.id.hadithContent);
		assertEquals(24f, content.getTextSize(), 0.01f);
		assertEquals(Color.WHITE, content.getCurrentTextColor());
		assertEquals(1, ((ViewPager) hadith.findViewById(R.id.hadithPager)).getCurrentItem());
	}

	@Test
	public void adsShowWithoutPremiumOnly() {
		// Without premium the banner is visible and an interstitial shows as a dialog. Dismissing
		// it and resetting keep it out of the premium half's check.
		Hadith hadith = startHadith(0);
		assertEquals(View.VISIBLE, hadith.adView.getVisibility());
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial.isShowing());
		interstitial.dismiss();

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("premium", true).commit();
		ShadowDialog.reset();
		hadith = startHadith(0);
		// Unlike BookList, Hadith keeps its adView and hides it as GONE under premium, and no
		// interstitial dialog is raised.
		assertEquals(View.GONE, hadith.adView.getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void rotationKeepsThePage() {
		ActivityController<Hadith> controller = Robolectric.buildActivity(Hadith.class,
				hadithIntent(0)).setup();
		idle();
		Hadith hadith = controller.get();
		swipe(hadith, R.id.hadithPager, 2);
		// After rotation the same instance stays on page 2 (_id 3). Its adView field still refers
		// to the layout's view, which is still visible.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		idle();
		assertSame(hadith, controller.get());
		assertEquals(2, ((ViewPager) hadith.findViewById(R.id.hadithPager)).getCurrentItem());
		assertEquals(3, page(hadith).hadithId);
		assertSame(hadith.findViewById(R.id.adView), hadith.adView);
		assertEquals(View.VISIBLE, hadith.adView.getVisibility());
	}
}
