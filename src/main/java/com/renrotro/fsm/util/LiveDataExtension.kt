/*
 * Unchecked cast from LiveData to MutableLiveData, which throws ClassCastException when the
 * instance is not mutable.
 */
package com.renrotro.fsm.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.asMutableLiveData() = this as MutableLiveData<T>
