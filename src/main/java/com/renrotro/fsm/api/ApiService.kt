/*
 * Builds one Retrofit client when the object is first used: an OkHttp client prepared through
 * RetrofitUrlManager with 10-second read and connect timeouts, plus Gson conversion and RxJava2
 * call adapters. Callers make their requests through retrofitApis.
 */
package com.renrotro.fsm.api

import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiService {
    val retrofitApis: Apis

    init {
        val okHttpClient = RetrofitUrlManager.getInstance()
            .with(OkHttpClient.Builder())
            .readTimeout(10L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build()

        val mRetrofit = Retrofit.Builder()
            .baseUrl("https://www.zhfyun.com/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())  //gson转换器
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava2 适配器
            .build()

        // Kotlin runs this init block once, so every caller shares this generated Apis instance.
        retrofitApis = mRetrofit.create(Apis::class.java)
    }

}
