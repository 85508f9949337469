/*
 * Converts between files, Uris and filesystem paths using the application context from AppHolder.
 * toUri turns a File into a Uri, and getImageUriFromName finds an image's MediaStore content Uri
 * by its file name. getPathFromUri resolves a path from storage-provider document Uris by
 * authority, and from plain content or file Uris by scheme. These lookups query the DATA column
 * through queryDataColumn. Unrecognised inputs produce null.
 */
package xywg.garbage.user.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

public class UriUtil {
    /**
     * The first branch returns a file-scheme Uri. The other inserts a MediaStore image row holding
     * the absolute path and returns that row's content Uri, which is null if the insert fails.
     */
    public static Uri toUri(File file) {
        Uri uri;
        boolean beforeN = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        if (beforeN || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uri = Uri.fromFile(file);
        } else {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            ContentResolver resolver = AppHolder.getApp().getContentResolver();
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    /**
     * Only the file name is matched against DISPLAY_NAME. "/sdcard/DCIM/a.jpg" becomes "a.jpg",
     * and a path without "/" is used whole since lastIndexOf returns -1.
     */
    public static Uri getImageUriFromName(String path) {
        Uri mImageUri;
        ContentResolver resolver = AppHolder.getApp().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String pathname = path.substring(path.lastIndexOf("/") + 1);
        Cursor cursor = resolver.query(uri, null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{pathname}, null);
        // With several images of the same name, the first row returned wins, and no sort order is
        // requested. With none, the result is null.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            mImageUri = ContentUris.withAppendedId(uri, id);
        } else {
            mImageUri = null;
        }
        cursor.close();
        return mImageUri;
    }

    /**
     * Reads only the DATA column of the first matching row. It returns null for a null or empty
     * cursor, and closes the cursor in finally even if the query or getColumnIndexOrThrow throws.
     */
    private static String queryDataColumn(Context context, Uri uri, String selectedcClause, String[] selectedcArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver()
                .query(uri, projection, selectedcClause, selectedcArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @TargetApi(19)
    public static String getPathFromUri(Uri uri) {
        Context context = AppHolder.getApp();
        boolean beforeK = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
        // Document Uris are only recognised on API 19 and later. Everything else, including
        // non-document Uris on newer releases, is handled by scheme.
        if (!beforeK && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A document id like "primary:DCIM/a.jpg" becomes the external storage directory
                // plus "/DCIM/a.jpg". Non-primary volumes fall through to return null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                Uri downloadsUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return queryDataColumn(context, downloadsUri, null, null);
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // An id like "image:42" selects the images table and queries with _id = "42". The
                // prefix picks one of the image, video or audio tables.
                String[] split = docId.split(":");
                String type = split[0];
                Uri mediaUri = null;
                if ("image".equals(type)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                return queryDataColumn(context, mediaUri, selection, selectionArgs);
            }
        } else {
            String scheme = uri.getScheme();
            if ("content".equalsIgnoreCase(scheme)) {
                if (isGooglePhotosUri(uri)) {
                    // For Google Photos content Uris, the last path segment is returned as is,
                    // without querying.
                    return uri.getLastPathSegment();
                }
                return queryDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(scheme)) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static Uri parseUri(String uri) {
        return Uri.parse(uri);
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
