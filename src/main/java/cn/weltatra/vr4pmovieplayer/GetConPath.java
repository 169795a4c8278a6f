/*
 * Resolves the path by Uri kind: a file Uri yields its own path, a document Uri is decoded by its
 * provider's authority, and any other content Uri is queried for its DATA column. Each unresolved
 * case returns null rather than throwing.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a content or file Uri into a file path, or null when it has none (FileLoadActivity then
 * keeps the Uri itself).
 */
class GetConPath {
    public static String getPath(final Context context, final Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A document id has the form "volume:rest", so "primary:Movies/a.mp4" splits into the
            // volume "primary" and "Movies/a.mp4".
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                if (split.length < 2) return null;
                if ("primary".equalsIgnoreCase(split[0])) return Environment.getExternalStorageDirectory() + "/" + split[1];
                // A volume other than primary is taken to be mounted under /storage by its own id.
                return "/storage/" + split[0] + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // The "raw:" prefix is followed by the path itself, so it is cut off after 4
                // characters.
                if (docId.startsWith("raw:")) return docId.substring(4);
                try {
                    // Any other downloads id must be numeric; a non-numeric one throws
                    // NumberFormatException and gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                if (split.length < 2) return null;
                Uri contentUri;
                if ("image".equals(split[0])) contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(split[0])) contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(split[0])) contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                else return null;
                // An id such as "video:42" selects the row with _id 42 from the video collection.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) return getDataColumn(context, uri, null, null);
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // The cursor is closed by try-with-resources, and any query failure is swallowed, so the
        // result is null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int iIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (iIndex >= 0) return cursor.getString(iIndex);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
