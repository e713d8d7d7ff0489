/*
 * Context extensions for screen size, dp and px conversion, resource lookup, permission checks,
 * preference access, BaseConfig lookup, and date and map formatting. None of these functions keeps
 * state of its own.
 */
package com.renrotro.fsm.util

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.TextUtils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Read once from system resources when the file's class is first loaded, so later rotation or size
 * changes are not picked up.
 */
val screenWidth = Resources.getSystem().displayMetrics.widthPixels
val screenHeight = Resources.getSystem().displayMetrics.heightPixels

/**
 * Opens the "sp_file" preferences on each access. getSharedPrefs opens a different file, named by
 * PREFS_KEY.
 */
val Context.sharedPreferences: SharedPreferences
    get() {
        return getSharedPreferences("sp_file", Context.MODE_PRIVATE)
    }

/**
 * 将dp值转换为px值
 */
fun Context.dp2px(dpValue: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 + 0.5 =
    // 5.0, which gives 5px.
    val scale = resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

fun Context.res2color(@ColorRes colorResId: Int): Int {
    return resources.getColor(colorResId)
}

fun Context.res2String(@StringRes id: Int): String {
    return resources.getString(id)
}

/**
 * 将px值转换为dp值
 */
fun Context.px2dp(pxValue: Float): Int {
    // Rounds the same way: 5px at density 2.0 is 2.5 + 0.5 = 3.0, which gives 3dp.
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}




fun Context.grantPermission(permission: String): Boolean {
    return ActivityCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED
}

/**
 * Each of these forms returns BaseConfig.instance(), and the receiver context is not passed on to
 * it.
 */
fun Context.getConfig() = BaseConfig.instance()

@JvmName("getConfigOf")
fun getConfig(context: Context) = context.getConfig()

val Context.config: BaseConfig
    @JvmName("config") get() = getConfig()

fun Context.getSharedPrefs(): SharedPreferences =
    getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)

/**
 * Zero millis counts as no date and returns "" instead of the epoch. An empty pattern throws
 * IllegalArgumentException. SimpleDateFormat uses the default locale and time zone.
 */
fun formateDate(millin: Long, formate: String): String {
    if (millin == 0L) {
        return ""
    }
    if (TextUtils.isEmpty(formate)) {
        throw IllegalArgumentException("formagt can not be null or empty")
    }
    return SimpleDateFormat(formate).format(Date(millin))
}

/**
 * Drops entries whose value is null, then calls toString on each value that remains, so {"a" to 1,
 * "b" to null} becomes {"a" to "1"}.
 */
fun Map<String, Any?>.mapValuesToString(): Map<String, String> {
    return filterValues { it != null }
        .mapValues { it.value.toString() }
}
