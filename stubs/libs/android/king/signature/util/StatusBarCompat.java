// Small replacement of the king signature library: only the members this app calls, written from its callers.
package android.king.signature.util;

import android.content.Context;

public class StatusBarCompat {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
