/*
 * SQLiteOpenHelper calls onCreate only when hadith.db does not exist yet. onCreate then runs the
 * bundled SQL script one statement at a time, and later opens reuse the existing file.
 */
package com.norlarex.sahihbukhari;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the hadith database. On first use it is built from res/raw/sample_data.sql, which holds
 * the schema and a small sample of rows.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "hadith.db";
	private static final int DATABASE_VERSION = 1;
	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// One statement may span several lines and ends with a line ending in ';'. Lines starting
		// with "--" are comments.
		StringBuilder statement = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.sample_data), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Trimming lets indented "--" comments be skipped. It also makes a ';' followed by
				// trailing spaces still end a statement.
				line = line.trim();
				if (line.isEmpty() || line.startsWith("--")) {
					continue;
				}
				// The newline keeps the last token of one line apart from the first token of the
				// next.
				statement.append(line).append('\n');
				// Statements are split by line, not parsed, so any line ending in ';' ends a
				// statement. Text after the last ';' is never run.
				if (line.endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			reader.close();
		} catch (IOException e) {
			// SQLiteOpenHelper runs onCreate inside a transaction, so this exception rolls back
			// every statement. The database version is not set, and the next open runs the script
			// again.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
