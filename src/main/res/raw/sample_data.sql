-- Schema and SAMPLE DATA of the hadith reader.
-- The rows below are invented placeholder text for trying the app; they are copied from no
-- published collection. Chapter _ids run consecutively within a volume, hadith _ids within a
-- chapter, and each chapter's count matches its rows.

CREATE TABLE volume (_id INTEGER PRIMARY KEY, flag INTEGER NOT NULL DEFAULT 0);
CREATE TABLE chapter (_id INTEGER PRIMARY KEY, volume INTEGER NOT NULL, name TEXT NOT NULL,
	count INTEGER NOT NULL, bookmark_hadith_id INTEGER NOT NULL DEFAULT 0);
CREATE TABLE SahihBukhari (_id INTEGER PRIMARY KEY, volume_id INTEGER NOT NULL,
	bookId INTEGER NOT NULL, hadith_id INTEGER NOT NULL, extra TEXT NOT NULL DEFAULT '',
	heading TEXT NOT NULL, full_text TEXT NOT NULL, flag INTEGER NOT NULL DEFAULT 0);

INSERT INTO volume (_id) VALUES (1), (2), (3), (4), (5), (6), (7), (8), (9);

INSERT INTO chapter (_id, volume, name, count) VALUES
	(1, 1, 'Sample chapter one', 3),
	(2, 1, 'Sample chapter two', 2),
	(3, 1, 'Sample chapter three', 2),
	(4, 2, 'Sample chapter four', 2),
	(5, 2, 'Sample chapter five', 2);

INSERT INTO SahihBukhari (_id, volume_id, bookId, hadith_id, extra, heading, full_text) VALUES
	(1, 1, 1, 1, '', 'Sample heading 1', 'Sample text 1. Placeholder words for trying the reader.'),
	(2, 1, 1, 2, 'A', 'Sample heading 2', 'Sample text 2. Placeholder words for trying the reader.'),
	(3, 1, 1, 3, '', 'Sample heading 3', 'Sample text 3. Placeholder words for trying the reader.'),
	(4, 1, 2, 4, '', 'Sample heading 4', 'Sample text 4. Placeholder words for trying the reader.'),
	(5, 1, 2, 5, '', 'Sample heading 5', 'Sample text 5. Placeholder words for trying the reader.'),
	(6, 1, 3, 6, '', 'Sample heading 6', 'Sample text 6. Placeholder words for trying the reader.'),
	(7, 1, 3, 7, '', 'Sample heading 7', 'Sample text 7. Placeholder words for trying the reader.'),
	(8, 2, 4, 8, '', 'Sample heading 8', 'Sample text 8. Placeholder words for trying the reader.'),
	(9, 2, 4, 9, '', 'Sample heading 9', 'Sample text 9. Placeholder words for trying the reader.'),
	(10, 2, 5, 10, '', 'Sample heading 10', 'Sample text 10. Placeholder words for trying the reader.'),
	(11, 2, 5, 11, '', 'Sample heading 11', 'Sample text 11. Placeholder words for trying the reader.');
