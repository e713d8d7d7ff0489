/*
 * Routes RxJava callbacks to abstract hooks: subscription goes to onRequestStart, each item passes
 * through the interceptors before onSuccess, and errors go to onFailure with the throwable's
 * message. responseInterceptors is one static list shared by every observer, so registering an
 * interceptor affects all of them.
 */
package com.ralvito.supplier.crm.httputil.http

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *    @desc   : 对返回做处理
 */
abstract class BaseObserver<T> : Observer<T> {

    companion object {
        @JvmStatic
        val responseInterceptors: MutableList<ResponseInterceptor> = mutableListOf<ResponseInterceptor>()
    }

    override fun onSubscribe(d: Disposable) {
        onRequestStart(d)
    }

    override fun onNext(t: T) {
        var isIntept = false

        // The first interceptor that returns true stops the loop and skips onSuccess. With an
        // empty list, every item reaches onSuccess.
        for (interceptor in responseInterceptors) {
            isIntept = interceptor.interceptor(t)
            if (isIntept) {
                break
            }
        }

        if (isIntept) {
            onRequestEnd()
            return
        }

        onSuccess(t)
        onRequestEnd()
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        onRequestEnd()
        onFailure(e.message, e)
    }

    protected abstract fun onRequestStart(d: Disposable)
    protected fun onRequestEnd() {

    }

    protected abstract fun onSuccess(t: T)
    @Throws(Exception::class)
    protected abstract fun onFailure(reson: String?, e: Throwable)
    @Throws(Exception::class)
    protected abstract fun onRequestError(message: String?, code: Int)
}
