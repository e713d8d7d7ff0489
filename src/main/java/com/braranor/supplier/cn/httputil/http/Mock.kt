/*
 * Marks a response type that can supply canned data through mock.
 */
package com.braranor.supplier.cn.httputil.http

interface Mock {
    fun mockJson():String
    val mock:Mock
}
