/*
 * Displays a drawable fitted and centred in the view, with a user zoom matrix applied on top of
 * the fit. A pinch scales the image about the fingers' focus, between 1x and 4x of the fit. A
 * one-finger drag pans it, and a double tap resets it. Every gesture only edits zoom and then
 * calls apply, which rebuilds the displayed matrix from the fit. apply also clamps the pan so the
 * image stays centred when it is smaller than the view, and covers the edges when it is larger.
 */
package com.renrotro.fsm.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image fitted to the view, which two fingers zoom (1x to 4x), one finger drags, and a double tap
 * brings back to the fit.
 */
class ZoomImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val zoom = Matrix()
    /**
     * Holds the zoom's current scale relative to the fit. It is tracked separately so the 1 to 4
     * clamp can be applied to the running total.
     */
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor is cut so that the total stays in range. For example, scale 3.5 with a
            // pinch factor of 1.5 gives min(5.25, 4) / 3.5, which is about 1.14.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            zoom.postTranslate(-dx, -dy)
            apply()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            scale = 1f
            zoom.reset()
            apply()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // setImageDrawable can run from the superclass constructor before zoom is initialised, so
        // zoom can be null at that moment despite its type.
        if (zoom == null) return
        scale = 1f
        zoom.reset()
        apply()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        apply()
    }

    /** The fit (centred, whole image shown), then the user's zoom, kept from leaving the view empty. */
    private fun apply() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val m = Matrix()
        m.setRectToRect(RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        m.postConcat(zoom)
        val shown = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        m.mapRect(shown)
        // When the image fits within the view on an axis, it is recentred on that axis. Otherwise
        // only a gap at one edge is closed. For example, with width 1000, shown.left 50 and
        // shown.right 1550, dx is -50.
        val dx = if (shown.width() <= width) width / 2f - shown.centerX() else (-shown.left).coerceAtMost(0f) + (width - shown.right).coerceAtLeast(0f)
        val dy = if (shown.height() <= height) height / 2f - shown.centerY() else (-shown.top).coerceAtMost(0f) + (height - shown.bottom).coerceAtLeast(0f)
        // The correction also goes into zoom, so the next gesture starts from the clamped position
        // rather than the unclamped one.
        zoom.postTranslate(dx, dy)
        m.postTranslate(dx, dy)
        imageMatrix = m
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Scroll and double tap are skipped while a pinch is in progress, so two fingers do not
        // also pan the image. Returning true keeps the whole touch stream coming to this view.
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }
}
