// Plain stand-in of the Baidu Map SDK (a map renderer not rebuilt): only the members this app calls,
// written from its callers.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    /** The stand-in map draws plain degrees, so the coordinate type changes nothing. */
    public static void setCoordType(CoordType type) {
    }
}
