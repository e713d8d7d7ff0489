/*
 * Shows a short toast in the centre of the screen, using a rounded, translucent black label. The
 * Fragment overload and both static-named overloads forward to the Context version, which builds
 * the view.
 */
package com.renrotro.fsm.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

/**
 * Does nothing when the fragment is not attached, because activity is then null.
 */
fun Fragment.toastCenter(msg: String?){
    activity?.toastCenter(msg)
}

/**
 * The JvmName gives Java callers a static toastCenterIn. The two overloads share that name and
 * differ only by parameter type.
 */
@JvmName("toastCenterIn")
fun toastCenter(fragment: Fragment, msg: String?) = fragment.toastCenter(msg)

@JvmName("toastCenterIn")
fun toastCenter(context: Context, msg: String?) = context.toastCenter(msg)

fun Context.toastCenter(msg: String?) {
    // A null or empty message shows nothing.
    if (TextUtils.isEmpty(msg)) {
        return
    }
    val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    val tv = TextView(this)
    tv.setTextColor(Color.WHITE)
    val colorDrawable = GradientDrawable()
    colorDrawable.setColor(Color.parseColor("#aa000000"))
    // Sizes go through dp2px, so at density 2.0 the 4dp radius becomes 8px and the padding becomes
    // 24px vertically and 48px horizontally.
    val radius = dp2px(4f).toFloat()
    colorDrawable.cornerRadius = radius
    if (Build.VERSION.SDK_INT >= 16) {
        tv.background = colorDrawable
    } else {
        tv.setBackgroundDrawable(colorDrawable)
    }
    val vPadding = dp2px(12f)
    val hPadding = dp2px(24f)
    tv.setPadding(hPadding, vPadding, hPadding, vPadding)
    tv.text = msg
    toast.view = tv
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
