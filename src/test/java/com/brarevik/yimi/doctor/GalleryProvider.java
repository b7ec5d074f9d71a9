/*
 * Answers every query on this provider with a one-row cursor whose DATA column holds the static
 * path, so UriUtils.getPath returns that path for any content URI of this authority.
 */
package com.brarevik.yimi.doctor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Stands in for the gallery's media store in tests: a picked image's URI resolves to a file path (DATA). */
public class GalleryProvider extends ContentProvider {
    public static final String AUTHORITY = "app.gallery";
    /**
     * Static and mutable, so it keeps its value across queries until reassigned; a null here
     * reaches UriUtils as a null string, which it turns into "".
     */
    public static String path;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The URI, projection, selection and sort are ignored; the DATA column is always present
        // because UriUtils looks it up by name.
        MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        c.addRow(new Object[] {path});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
