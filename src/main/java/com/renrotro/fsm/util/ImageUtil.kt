package com.renrotro.fsm.util

import android.graphics.Bitmap
import android.media.ThumbnailUtils

object ImageUtil {
    /**
     * A frame of the video at path; kind 1 is the mini size. Null when no frame can be read.
     */
    fun createVideoThumbnail(path: String, kind: Int): Bitmap? = ThumbnailUtils.createVideoThumbnail(path, kind)
}
