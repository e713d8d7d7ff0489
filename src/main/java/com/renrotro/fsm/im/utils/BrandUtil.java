/*
 * Static accessors over android.os.Build that return brand, manufacturer, model, release string
 * and SDK level. Each call reads the platform's fields directly, with no state kept here.
 */
package com.renrotro.fsm.im.utils;

import android.os.Build;

/**
 * The device's build information sent to the IM service.
 */
public class BrandUtil {
    public static String getBuildBrand() {
        return Build.BRAND;
    }

    public static String getBuildManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getBuildVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getBuildVersionSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
