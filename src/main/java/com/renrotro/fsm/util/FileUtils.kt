/*
 * Decides whether a file is a video by getting its name through the chat library's file helpers
 * and mapping the file's extension to a MIME type.
 */
package com.renrotro.fsm.util

import android.net.Uri
import android.webkit.MimeTypeMap

import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService

import java.io.File

class FileUtils {

    companion object{
        /**
         * Returns true only when the platform knows a MIME type for the extension and that type
         * contains "video". For example, "clip.mp4" maps to "video/mp4" and gives true, while an
         * unknown extension gives false.
         */
        fun getVideoPath(filePath: File): Boolean {
            val fileName = FileUtil.getFileName(
                TUIChatService.getAppContext(),
                Uri.parse(filePath.absolutePath))
            val suffix = FileUtil.getFileExtensionFromUrl(fileName)
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val mimeType = mimeTypeMap.getMimeTypeFromExtension(suffix) ?: return false
            return mimeType.contains("video")
        }
    }
}
