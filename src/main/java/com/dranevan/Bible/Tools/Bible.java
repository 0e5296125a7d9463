/*
 * Read-only access to one translation stored as a SQLite file, whose path Library derives from a
 * version name or from the current setting. Every query goes through multi or single. These turn
 * the arguments into strings, open the database, run the query, map rows with a Convertor, and
 * close the cursor and database again, so no connection is kept between calls. The public methods
 * wrap fixed SQL on the scripture table. exists also checks that the file can be read, and deletes
 * it when SQLite reports corruption.
 */
package com.dranevan.Bible.Tools;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Bible {
    private final String path;
    /**
     * These convertors read the first column of the current row, as an int or as a string.
     */
    private class IntConvertor implements Convertor<Integer> {
        @Override
        public Integer convert(Cursor cursor) {
            return cursor.getInt(0);
        }
    }
    private class StringConvertor implements Convertor<String> {
        @Override
        public String convert(Cursor cursor) {
            return cursor.getString(0);
        }
    }

    <T> List<T> multi(Convertor<T> conv, String query, Object... oargs) {
        List<T> result = new ArrayList<T>();
        // Each argument becomes its toString value because rawQuery binds only strings.
        String[] args = new String[oargs.length];
        for (int ix = 0; ix < args.length; ix++) {
            args[ix] = oargs[ix].toString();
        }
        // A new read-only connection is opened for each call and closed in finally, even when the
        // query throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path,
                                                        null,
                                                        SQLiteDatabase.NO_LOCALIZED_COLLATORS |
                                                        SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, args);
            if (cursor != null)    {
                while (cursor.moveToNext()) {
                    result.add(conv.convert(cursor));
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return result;
    }

    interface Convertor<T> {
        T convert(Cursor cursor);
    }
    <T> T single(Convertor<T> conv, T defaultT, String query, Object... oargs) {
        String[] args = new String[oargs.length];
        for (int ix = 0; ix < args.length; ix++) {
            args[ix] = oargs[ix].toString();
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path,
                                                        null,
                                                        SQLiteDatabase.NO_LOCALIZED_COLLATORS |
                                                        SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, args);
            if (cursor != null)    {
                if (cursor.moveToNext()) {
                    // Only the first row is used; returning here still runs the finally block, and
                    // a query with no rows yields defaultT.
                    return conv.convert(cursor);
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return defaultT;
    }

    public Bible(Context context) {
        Library library = new Library();
        path = library.bibleToFilename(library.version(context));
    }

    public Bible(String book) {
        Library library = new Library();
        path = library.bibleToFilename(book);
    }

    public boolean exists() {
        boolean ret = new File(path).exists();
        if (ret) {
            try {
                // The count's value is unused; the query only shows whether the file can be read.
                single(new IntConvertor(), 0, "SELECT COUNT(verse) FROM scripture");
            } catch (SQLiteDatabaseCorruptException sldcex) {
                // A corrupt file is deleted, while other SQLite errors only make exists return
                // false and leave the file in place.
                Log.v("Bible", "Deleting file", sldcex);
                ret = false;
                new File(path).delete();
            } catch (SQLiteException sqlex) {
                Log.v("Bible", "FAILURE", sqlex);
                ret = false;
            }
        }
        return ret;
    }

    public void verses(final int book, final int chapter, final OnVersesLoaded onLoaded) {
        // Runs the query on a background thread and hands the list to onLoaded on the UI thread.
        AsyncTask<Object, Object, List<String>> task = new AsyncTask<Object, Object, List<String>>() {
            @Override
            protected List<String> doInBackground(Object... objects) {
                return verses(book, chapter);
            }

            @Override
            protected void onPostExecute(List<String> verses) {
                onLoaded.onLoad(verses);
            }
        };
        task.execute();
    }

    public static interface OnVersesLoaded {
        void onLoad(List<String> verses);
    }

    public List<String> verses(int book, int chapter) {
        // Verse texts come back in verse order, so index 0 holds the lowest-numbered verse.
        return multi(new StringConvertor(), "SELECT text FROM scripture WHERE book_id = ? AND chapter = ? ORDER BY verse", book, chapter);
    }

    public String verse(int book, int chapter, int verse) {
        // A verse that does not exist gives an empty string.
        return single(new StringConvertor(), "", "SELECT text FROM scripture WHERE book_id = ? AND chapter = ? AND verse = ?", book, chapter, verse);
    }

    public int countVerses(int book, int chapter) {
        try {
            int verses = single(new IntConvertor(), 0, "SELECT MAX(verse) FROM scripture WHERE book_id = ? AND chapter = ?", book, chapter);
            // Only a maximum above 1 counts: a chapter whose highest verse is 31 gives 31, but a
            // highest verse of 1, or a failed query, gives 0.
            if (verses > 1)
                return verses;
        } catch (SQLiteException ignored) {
        }
        return 0;
    }

    public int chapters(int book) {
        int chs = single(new IntConvertor(), 0, "SELECT MAX(chapter) FROM scripture WHERE book_id = ?", book);
        // countVerses is only consulted when the maximum chapter is 1.
        if (chs == 1 && countVerses(book, 1) == 0) {
            chs = 0; // a single chapter without verses counts as no chapters
        }
        return chs;
    }

    public List<Integer> books() {
        // COUNT(chapter) counts rows, so a book is listed only when it has more than one row in
        // scripture.
        return multi(new IntConvertor(), "SELECT book_id FROM scripture GROUP BY book_id HAVING COUNT(chapter) > 1");
    }

}
