/*
 * Opens the app's database through DatabaseHelper under Robolectric and checks that its sample
 * rows are numbered without gaps, so a screen can reach any page as a first _id plus an offset.
 */
package com.norlarex.sahihbukhari;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	/** The screens read pages by offset from a first _id, and page counts from chapter.count. */
	@Test
	public void sampleDataCanBePagedByOffset() {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication())
				.getReadableDatabase();
		assertEquals(9, db.rawQuery("select _id from volume where flag = 0", null).getCount());
		// An equal row count and _id span per volume means the chapter _ids run unbroken: ids 4 to
		// 7 give a span of 4 and a count of 4.
		Cursor chapters = db.rawQuery("select volume, count(*), max(_id) - min(_id) + 1"
				+ " from chapter group by volume", null);
		while (chapters.moveToNext()) {
			assertEquals(chapters.getInt(1), chapters.getInt(2));
		}
		// Each chapter's stored count must match both its visible hadiths and their _id span,
		// because page counts are read from chapter.count.
		Cursor hadiths = db.rawQuery("select c.count, count(h._id), max(h._id) - min(h._id) + 1"
				+ " from chapter c left join SahihBukhari h on h.bookId = c._id"
				+ " and h.volume_id = c.volume and h.flag = 0 and c.bookmark_hadith_id = 0"
				+ " group by c._id", null);
		assertEquals(5, hadiths.getCount());
		while (hadiths.moveToNext()) {
			assertEquals(hadiths.getInt(0), hadiths.getInt(1));
			assertEquals(hadiths.getInt(0), hadiths.getInt(2));
		}
	}
}
