/*
 * Masks the text shown in a view by giving the view a wrapper around its source text in which
 * every character reads as '*'.
 */
package com.renrotro.fsm.util

import android.text.method.PasswordTransformationMethod
import android.view.View

class AsteriskTransformationMethod : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }

    // Shows every character as '*' while keeping the source length
    private inner class PasswordCharSequence(private val mSource: CharSequence) : CharSequence {
        override val length: Int
            get() = mSource.length

        /**
         * The index is ignored, so every position yields '*'.
         */
        override fun get(index: Int): Char {
            return '*'
        }

        override fun subSequence(
            startIndex: Int,
            endIndex: Int
        ): CharSequence {
            return mSource.subSequence(startIndex, endIndex)
        }
    }

}
