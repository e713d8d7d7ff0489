/*
 * Starts activity T from any Context with an Intent that createIntent builds from the given pairs.
 */
package com.renrotro.fsm.util

import android.app.Activity
import android.content.Context

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any>) {
    this.startActivity(createIntent(this, T::class.java, params))
}
