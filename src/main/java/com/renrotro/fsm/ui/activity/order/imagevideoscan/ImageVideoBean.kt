package com.renrotro.fsm.ui.activity.order.imagevideoscan

import java.io.Serializable

/**
 * One page of the scan: a file's path or URL and its filetype as the order's file lists give it (1 image, 2 video).
 */
class ImageVideoBean(var path: String?, var filetype: Int?) : Serializable {
    fun isImage() = filetype != 2
}
