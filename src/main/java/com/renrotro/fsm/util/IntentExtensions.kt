/*
 * Builds an Intent for a target class and copies each key and value pair into its extras, choosing
 * the putExtra overload by the value's runtime type. The vararg overload and the three top-level
 * helpers all forward to the array version, which does the type dispatch.
 */
package com.renrotro.fsm.util

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/**
 * An Intent for clazz with each pair put as an extra.
 */
object IntentExtensions {

    fun createIntent(context: Context, clazz: Class<out Any>, vararg params: Pair<String, Any?>): Intent =
        createIntent(context, clazz, params)

    /**
     * The vararg form and the array form both compile to an array parameter on the JVM, so JvmName
     * gives them different names.
     */
    @JvmName("createIntentOfArray")
    fun createIntent(context: Context, clazz: Class<out Any>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(context, clazz)
        // The branch order matters: Strings and boxed primitives are matched before the Parcelable
        // and Serializable branches, so each is stored under its own typed overload. A value that
        // is both Parcelable and Serializable is stored as Parcelable. Any other type throws
        // IllegalArgumentException with the key and the class name.
        params.forEach { (key, value) ->
            when (value) {
                // A null value is stored as a null Serializable, so the key exists but reads back
                // as null.
                null -> intent.putExtra(key, null as Serializable?)
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        return intent
    }
}

/**
 * The top-level forms let callers skip the object name. Each one forwards its pairs unchanged to
 * the array version.
 */
@JvmName("createIntentOfPairs")
fun createIntent(context: Context, clazz: Class<out Any>, vararg params: Pair<String, Any?>) =
    IntentExtensions.createIntent(context, clazz, params)

@JvmName("createIntentOfArray")
fun createIntent(context: Context, clazz: Class<out Any>, params: Array<out Pair<String, Any?>>) =
    IntentExtensions.createIntent(context, clazz, params)

fun Context.createIntent(clazz: Class<out Any>, vararg params: Pair<String, Any?>) =
    IntentExtensions.createIntent(this, clazz, params)
