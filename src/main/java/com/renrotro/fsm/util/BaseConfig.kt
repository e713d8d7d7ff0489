/*
 * Stores app settings and session values as strings in the SharedPreferences file "Prefs", passing
 * every value through KeyStoreHelper on the way in and out. Each property maps to one fixed key
 * and reads or writes prefs directly, with no in-memory cache, so separate BaseConfig objects see
 * the same values. Objects are made only through instance().
 */
package com.renrotro.fsm.util

import android.content.Context
import android.content.SharedPreferences
import com.renrotro.fsm.base.App

class BaseConfig private constructor() {
    /**
     * This is declared before prefs, so it is already set when the init block at the end runs;
     * property initializers and init blocks run in source order.
     */
    private val context: Context = App.appContext()
    private val prefs: SharedPreferences
    /**
     * This is a member extension on Context, so it can only be called where a BaseConfig is the
     * dispatch receiver. Mode 0 is Context.MODE_PRIVATE.
     */
    fun Context.getSharedPrefs(): SharedPreferences {
        return getSharedPreferences("Prefs", 0)
    }

    /**
     * A key that was never written returns getString's default, which still goes through decrypt,
     * so what an unset property yields depends on KeyStoreHelper.
     */
    private operator fun get(key: String): String {
        val string = prefs.getString(key, "")
        return KeyStoreHelper(context).decrypt(string)
    }

    /**
     * commit writes synchronously on the calling thread before put returns.
     */
    private fun put(key: String, value: String?) {
        val encrypt = KeyStoreHelper(context).encrypt(value)
        prefs.edit().putString(key, encrypt).commit()
    }

    /**
     * Each property pairs a getter and a setter on one key. The key string, not the property name,
     * is what gets stored, so changing a key leaves values saved under the old one unread.
     */
    var tokenType: String?
        get() = get("tokenType")
        set(vale) {
            put("tokenType", vale)
        }
    var webId: String?
        get() = get("webId")
        set(vale) {
            put("webId", vale)
        }
    /**
     * Here the stored key differs from the property name, as it also does for posUpload,
     * image_address, isFirstIn, qiang_dan and shi_ming.
     */
    var posGetTime: String?
        get() = get("pos_get")
        set(vale) {
            put("pos_get", vale)
        }
    var posUpload: String?
        get() = get("pos_upload")
        set(vale) {
            put("pos_upload", vale)
        }
    var image_address: String?
        get() = get("image")
        set(vale) {
            put("image", vale)
        }
    var phone: String?
        get() = get("phone")
        set(vale) {
            put("phone", vale)
        }
    var isFirstIn: String?
        get() = get("firstin")
        set(vale) {
            put("firstin", vale)
        }
    /**
     * Flags such as isFirstIn and isLogin are stored as strings, not booleans.
     */
    var isLogin: String?
        get() = get("isLogin")
        set(vale) {
            put("isLogin", vale)
        }
    var access_token: String?
        get() = get("access_token")
        set(vale) {
            put("access_token", vale)
        }
    var name: String?
        get() = get("name")
        set(vale) {
            put("name", vale)
        }
    var objuid: String?
        get() = get("objuid")
        set(vale) {
            put("objuid", vale)
        }
    var latitude: String?
        get() = get("latitude")
        set(vale) {
            put("latitude", vale)
        }
    var longitude: String?
        get() = get("longitude")
        set(vale) {
            put("longitude", vale)
        }
    var address: String?
        get() = get("address")
        set(vale) {
            put("address", vale)
        }
    var phoneInfo: String?
        get() = get("phoneInfo")
        set(vale) {
            put("phoneInfo", vale)
        }
    var linkuid: String?
        get() = get("linkuid")
        set(vale) {
            put("linkuid", vale)
        }
    var jsessionid: String?
        get() = get("jsessionid")
        set(vale) {
            put("jsessionid", vale)
        }
    var pushId: String?
        get() = get("pushId")
        set(vale) {
            put("pushId", vale)
        }
    var qiang_dan: String?
        get() = get("FP0202-0001")
        set(vale) {
            put("FP0202-0001", vale)
        }
    var shi_ming: String?
        get() = get("FP0203-0001")
        set(vale) {
            put("FP0203-0001", vale)
        }
    var login_icon: String?
        get() = get("login_icon")
        set(vale) {
            put("login_icon", vale)
        }
    var company_name: String?
        get() = get("company_name")
        set(vale) {
            put("company_name", vale)
        }
    var company_name_simple: String?
        get() = get("company_name_simple")
        set(vale) {
            put("company_name_simple", vale)
        }
    var mainpage_bg: String?
        get() = get("mainpage_bg")
        set(vale) {
            put("mainpage_bg", vale)
        }
    var mainpage_flow: String?
        get() = get("mainpage_flow")
        set(vale) {
            put("mainpage_flow", vale)
        }
    var fsm_app_main_color: String?
        get() = get("fsm_app_main_color")
        set(vale) {
            put("fsm_app_main_color", vale)
        }
    var webmodule: String?
        get() = get("webmodule")
        set(vale) {
            put("webmodule", vale)
        }

    companion object {
        /**
         * The constructor is private, so this is the only way to get a BaseConfig; each call
         * builds a new object that opens the same prefs file.
         */
        fun instance(): BaseConfig {
            return BaseConfig()
        }
    }

    init {
        prefs = context.getSharedPrefs()
    }
}
