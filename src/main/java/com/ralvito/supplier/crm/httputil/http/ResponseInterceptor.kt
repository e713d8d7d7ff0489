/*
 * Hook asked per item whether to consume it before onSuccess.
 */
package com.ralvito.supplier.crm.httputil.http

interface ResponseInterceptor {
    fun <T> interceptor(t: T): Boolean
}
