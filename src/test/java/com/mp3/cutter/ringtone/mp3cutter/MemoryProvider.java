/*
 * Holds rows in insertion order, each stamped with a rising _id on insert. Query, update, delete
 * and getType all find their rows through match, so they share one selection rule. Query copies
 * the found rows into a MatrixCursor, update merges new values into the stored rows in place, and
 * delete removes them. Tests read rows directly to check what the app wrote.
 */
package com.mp3.cutter.ringtone.mp3cutter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's part in tests: an in-memory media store or contacts provider. A row is picked by
 * the id at the end of the uri, else by the one "column=?" of the selection. With no projection,
 * _id is the first column, as in a device's tables.
 */
public class MemoryProvider extends ContentProvider {
    /**
     * Package-private so tests can count and read the stored rows.
     */
    final List<ContentValues> rows = new ArrayList<>();
    /**
     * Counts up from 0, so the first row gets _id 1; a deleted row's id is not handed out again.
     */
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the caller's values, so later changes to them don't reach the stored row; _id is
        // put afterwards, so it overrides any _id the caller passed.
        ContentValues row = new ContentValues(values);
        row.put("_id", ++lastId);
        rows.add(row);
        // The returned uri ends in the new id, for example .../audio/media/1, which match later
        // reads as a row id.
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        List<ContentValues> found = match(uri, selection, args);
        // A LinkedHashSet keeps _id first and drops the row's own _id key, so the column is not
        // listed twice.
        Set<String> all = new LinkedHashSet<>(Collections.singleton("_id"));
        if (!found.isEmpty()) {
            // Only the first found row's keys name the columns; when nothing is found the cursor
            // has just _id.
            all.addAll(found.get(0).keySet());
        }
        String[] columns = projection != null ? projection : all.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column the row lacks gives null in the cursor.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<ContentValues> found = match(uri, selection, args);
        for (ContentValues row : found) {
            // Changes the stored row objects themselves, so a later query sees the new values.
            row.putAll(values);
        }
        return found.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> found = match(uri, selection, args);
        rows.removeAll(found);
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> found = match(uri, null, null);
        // Only a single match yields a type, read from the row's mime_type; zero or several
        // matches give null.
        return found.size() == 1 ? found.get(0).getAsString("mime_type") : null;
    }

    private List<ContentValues> match(Uri uri, String selection, String[] args) {
        String last = uri.getLastPathSegment();
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            // With a numeric last segment the id decides alone and the selection is ignored.
            // Otherwise, null args match every row, and any other args compare args[0] with the
            // column named left of '=', so "title=?" compares the title. A stored Long _id is read
            // as a String, for example "1", for the comparison.
            if (last.matches("\\d+") ? last.equals(row.getAsString("_id"))
                    : args == null || args[0].equals(row.getAsString(selection.split("=")[0].trim()))) {
                found.add(row);
            }
        }
        return found;
    }
}
