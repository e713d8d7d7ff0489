// Small replacement of TUIKit's TUICore FileUtil: only the members this app calls, written from its callers.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /** The display name of a content Uri, else the last segment of the Uri's path. */
    public static String getFileName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
            }
        }
        String path = uri.getPath();
        return path == null ? null : new File(path).getName();
    }

    /** The extension of a file name or URL in lower case ("" when it has none). */
    public static String getFileExtensionFromUrl(String url) {
        if (url == null) return "";
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** A file path for a file or content Uri (a content Uri's data is copied when it has no file). */
    public static String getPathFromUri(Uri uri) {
        File file = uri == null ? null : UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }
}
