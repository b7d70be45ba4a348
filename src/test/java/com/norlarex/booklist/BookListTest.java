/*
 * Drives BookList under Robolectric against the sample database. It checks volume paging, chapter
 * rows with their bookmark covers, the intent a chapter tap sends to HadithList, the
 * premium-dependent banner, the favourites menu and rotation. Each test builds its own activity
 * and runs the main looper, so posted fragment work has finished before the asserts.
 */
package com.norlarex.booklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import com.norlarex.favoriteHadith.FavoriteHadithList;
import com.norlarex.hadithlist.HadithList;
import com.norlarex.sahihbukhari.DatabaseHelper;
import com.norlarex.sahihbukhari.R;

@RunWith(RobolectricTestRunner.class)
public class BookListTest {

	/**
	 * setup() runs create, start and resume and makes the activity visible. The idle afterwards
	 * drains the main looper so the pager's fragments are attached and their views exist. A null
	 * intent carries no extras, so BookList uses its default volume.
	 */
	private static BookList start(Intent intent) {
		BookList list = Robolectric.buildActivity(BookList.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/**
	 * instantiateItem on the current position returns the fragment that is already attached.
	 * Measuring and laying out in a fixed 480 by 2000 box makes the ListView create its row views;
	 * without that, getChildAt returns null.
	 */
	private static ListView visibleList(BookList list) {
		BookListFragment fragment = (BookListFragment) list.pager.getAdapter()
				.instantiateItem(list.pager, list.pager.getCurrentItem());
		ListView listView = (ListView) fragment.getView().findViewById(R.id.bookList);
		listView.measure(0, 0);
		listView.layout(0, 0, 480, 2000);
		return listView;
	}

	@Test
	public void opensOnTheVolumeExtraAndRetitlesOnSwipe() {
		// With no Volume extra the pager opens on page 0, titled "Volume: 1". It has 9 pages.
		BookList list = start(null);
		assertEquals("Volume: 1", list.getTitle().toString());
		assertEquals(0, list.pager.getCurrentItem());
		assertEquals(9, list.pager.getAdapter().getCount());

		list = start(new Intent(RuntimeEnvironment.getApplication(), BookList.class)
				.putExtra("Volume", 2));
		// The page index is the volume minus one. Volume 2 opens page 1, and swiping to page 0
		// retitles to "Volume: 1".
		assertEquals(1, list.pager.getCurrentItem());
		assertEquals("Volume: 2", list.getTitle().toString());
		list.pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Volume: 1", list.getTitle().toString());
	}

	@Test
	public void listsChaptersWithTheBookmarkCover() {
		// The first writable open builds the database from the sample script, so this update
		// changes the sample rows before the screen reads them.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.execSQL("update chapter set bookmark_hadith_id = 5 where _id = 2");
		ListView listView = visibleList(start(null));
		// Volume 1 has three chapters. Row 1 is chapter 2, with two hadiths and now a bookmark, so
		// it shows bookmark_book_pic while row 0 keeps book_pic.
		assertEquals(3, listView.getCount());
		View row = listView.getChildAt(1);
		assertEquals("2: Sample chapter two",
				((TextView) row.findViewById(R.id.bookName)).getText().toString());
		assertEquals("Total Hadith: 2",
				((TextView) row.findViewById(R.id.hadithCount)).getText().toString());
		assertEquals(R.drawable.bookmark_book_pic, shadowOf(((android.widget.ImageView) row
				.findViewById(R.id.book_pic)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.book_pic, shadowOf(((android.widget.ImageView) listView
				.getChildAt(0).findViewById(R.id.book_pic)).getDrawable())
				.getCreatedFromResId());
	}

	@Test
	public void tappingAChapterOpensHadithList() {
		BookList list = start(new Intent(RuntimeEnvironment.getApplication(), BookList.class)
				.putExtra("Volume", 2));
		ListView listView = visibleList(list);
		// Volume 2's chapters start at 4 and there are two of them. Tapping row 1 sends FirstBook
		// 4, Position 1 and RowCount 2, and HadithList then opens on chapter 4 + 1 = 5.
		listView.performItemClick(listView.getChildAt(1), 1, 0);
		IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(HadithList.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(2, started.intent.getIntExtra("Volume", 0));
		assertEquals(4, started.intent.getIntExtra("FirstBook", 0));
		assertEquals(1, started.intent.getIntExtra("Position", 0));
		assertEquals(2, started.intent.getIntExtra("RowCount", 0));
	}

	@Test
	public void bannerShowsWithoutPremiumOnly() {
		BookList list = start(null);
		assertEquals(View.VISIBLE, list.adView.getVisibility());
		assertEquals(1, list.pager.getPaddingBottom());

		// commit() writes synchronously, so the next BookList reads premium as true. It then
		// leaves its adView field null and the layout's ad view GONE.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("premium", true).commit();
		list = start(null);
		assertNull(list.adView);
		assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void favouritesMenuOpensTheFavouriteList() {
		BookList list = start(null);
		shadowOf(list).clickMenuItem(R.id.favlist);
		assertEquals(FavoriteHadithList.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rotationKeepsThePage() {
		ActivityController<BookList> controller = Robolectric.buildActivity(BookList.class)
				.setup();
		BookList list = controller.get();
		list.pager.setCurrentItem(5);
		// configurationChange() recreates the activity unless it handles the change itself.
		// assertSame proves the same instance survived, keeping its pager view, page 5 and all 9
		// pages.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(list, controller.get());
		assertSame(list.findViewById(R.id.bookListPager), list.pager);
		assertEquals(5, list.pager.getCurrentItem());
		assertEquals(9, list.pager.getAdapter().getCount());
	}
}
