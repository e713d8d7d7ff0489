/*
 * Runs Rx requests on the io scheduler and delivers results to an HttpCallback on the Android main
 * thread. It also holds global switches for disabling requests and serving mock data, and a shared
 * Gson. Params collects request fields as strings for the caller to pass on. Interceptors are
 * registered on BaseObserver's shared collection rather than on this singleton.
 */
package com.braranor.supplier.cn.httputil.http

import com.google.gson.Gson
import com.ralvito.supplier.crm.httputil.http.BaseObserver
import com.ralvito.supplier.crm.httputil.http.ResponseInterceptor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Objects

import okhttp3.MediaType
import okhttp3.RequestBody

class HttpHelper private constructor() {

    companion object{
        /**
         * Mock data is served only when this is true and the request call also asks for mock.
         */
        var IS_MOCK = false
        /**
         * When false, request does nothing and returns null.
         */
        var IS_ENABLE = true
        var gson = Gson()

        @get:JvmName("instanceValue")
        val instance: HttpHelper by lazy {
            Holder.INSTANCE
        }

        fun getInstance() = instance

        fun getParams() = params

        /**
         * Each read builds a fresh, empty Params, so separate chains never share entries.
         */
        val params: Params
            @JvmName("paramsValue") get() = Params()

        fun createBody(str: String): RequestBody {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
        }
    }

    private object Holder {
        val INSTANCE = HttpHelper()
    }

    class LoginOutDate(val code:Int){
    }

    class Params internal constructor() {
        private val map = HashMap<String, String>()

        /**
         * Every overload stores value.toString(), so putting the same key twice keeps only the
         * last value.
         */
        fun put(key: String, value: Objects): Params {
            map[key] = value.toString()
            return this
        }

        fun put(key: String, value: Any): Params {
            map[key] = value.toString()
            return this
        }

        fun put(key: String, value: Int): Params {
            map[key] = value.toString()
            return this
        }

        fun put(key: String, value: String): Params {
            map[key] = value.toString()
            return this
        }

        fun put(key: String, value: Float): Params {
            map[key] = value.toString()
            return this
        }

        fun put(key: String, value: Double): Params {
            map[key] = value.toString()
            return this
        }

        fun put(key: String, value: Long): Params {
            map[key] = value.toString()
            return this
        }

        /**
         * Returns the backing map itself, so later puts on this Params also show up in it.
         */
        fun build(): Map<String, String> {
            return map
        }
    }

    fun addResponseInterceptor(interceptor: ResponseInterceptor) {
        BaseObserver.responseInterceptors.add(interceptor)
    }

    fun removeResponseInterceptor(interceptor: ResponseInterceptor) {
        BaseObserver.responseInterceptors.remove(interceptor)
    }

    /**
     * The returned Disposable is whatever onRequestStart has stored by the time subscribe returns;
     * the disabled and mock paths return null.
     */
    fun <T> request(observable: Observable<T>, callback: HttpCallback<T>, isMock: Boolean): Disposable? {
        if (!IS_ENABLE) {
            return null
        }

        // getT builds an empty T; if it implements Mock, its mock value is passed to onSuccess and
        // no network call is made.
        if (isMock && IS_MOCK) {
            val t = callback.getT()
            if (t is Mock) {
                callback.onSuccess((t as Mock).mock as T)
            }
            return null
        }
        var disposable: Disposable? = null

        // The work is subscribed on the io scheduler and observed on the main thread, so callback
        // methods run on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<T?>() {

                    override fun onRequestStart(d: Disposable) {
                        callback.onBefore()
                        disposable = d
                    }

                    override fun onSuccess(response: T?) {
                        // A response whose success flag is false is dropped, and the callback gets
                        // neither onSuccess nor onFailure.
                        if (!(response as BaseModel<*>).success) {
                            return
                        }
                        callback.onSuccess(response!!)
                    }

                    override fun onRequestError(message: String?, code: Int) {
                    }

                    override fun onFailure(reson: String?, err: Throwable) {
                        callback.onFailure(reson, err)
                    }
                })
        return disposable
    }


}
