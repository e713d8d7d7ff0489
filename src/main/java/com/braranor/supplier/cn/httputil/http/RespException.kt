/*
 * Runtime exception for response errors; a null or empty message becomes "unknown error".
 */
package com.braranor.supplier.cn.httputil.http

import android.text.TextUtils

class RespException(message: String?) : RuntimeException(if (TextUtils.isEmpty(message)) "unknown error" else message){
    companion object {
        fun isCustomResponseException(throwable: Throwable): Boolean {
            return throwable is RespException
        }
    }
}
