/*
 * Fetches overview totals for four periods from one endpoint and holds each result in its own
 * LiveData for observers. Each fetch method builds the same request with the access token and a
 * different astype code, then writes the response into its matching holder. Failures write null
 * into that holder, so observers see a null instead of the old value. The methods share no state,
 * and any of them can be called in any order or repeated.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renrotro.fsm.api.ApiService
import com.renrotro.fsm.bean.OverViewObject
import com.renrotro.fsm.util.asMutableLiveData
import com.braranor.supplier.cn.httputil.http.HttpCallback
import com.braranor.supplier.cn.httputil.http.HttpHelper

class OverViewViewModel : ViewModel() {

    /**
     * Each holder is read-only to outside code but is created as a MutableLiveData, so the
     * callbacks below can write to it through asMutableLiveData; lazy makes every access return
     * that same instance.
     */
    val weekBean: LiveData<OverViewObject> by lazy { MutableLiveData<OverViewObject>() }

    val monthBean: LiveData<OverViewObject> by lazy { MutableLiveData<OverViewObject>() }

    val quarterBean: LiveData<OverViewObject> by lazy { MutableLiveData<OverViewObject>() }

    val yearBean: LiveData<OverViewObject> by lazy { MutableLiveData<OverViewObject>() }

    /**
     * Both callbacks write only weekBean, so a second call while one is pending leaves whichever
     * response arrives last.
     */
    fun getAppAsTotalAllWeek(access_token: String) {
        HttpHelper.getInstance()
            .request(ApiService.retrofitApis.getAppAsTotalAll(
                HttpHelper.getParams().put("access_token", access_token)
                    .put("astype", "V").build()),
                object : HttpCallback<OverViewObject>() {
                    override fun onFailure(message: String?, err: Throwable) {
                        // The error message and throwable are dropped; observers can tell a
                        // failure only by the null value.
                        weekBean.asMutableLiveData().value = null
                    }

                    override fun onSuccess(response: OverViewObject) {
                        // Assigning value rather than calling postValue assumes this callback runs
                        // on the main thread, as LiveData requires.
                        weekBean.asMutableLiveData().value = response
                    }

                }, false)
    }

    /**
     * Follows the same steps as the week fetch, with astype "m", and writes to monthBean.
     */
    fun getAppAsTotalAllMonth(access_token: String) {
        HttpHelper.getInstance()
            .request(ApiService.retrofitApis.getAppAsTotalAll(
                HttpHelper.getParams().put("access_token", access_token)
                    .put("astype", "m").build()),
                object : HttpCallback<OverViewObject>() {
                    override fun onFailure(message: String?, err: Throwable) {
                        monthBean.asMutableLiveData().value = null
                    }

                    override fun onSuccess(response: OverViewObject) {
                        monthBean.asMutableLiveData().value = response
                    }

                }, false)
    }

    /**
     * Follows the same steps with astype "j" and writes to quarterBean.
     */
    fun getAppAsTotalAllQuarter(access_token: String) {
        HttpHelper.getInstance()
            .request(ApiService.retrofitApis.getAppAsTotalAll(
                HttpHelper.getParams().put("access_token", access_token)
                    .put("astype", "j").build()),
                object : HttpCallback<OverViewObject>() {
                    override fun onFailure(message: String?, err: Throwable) {
                        quarterBean.asMutableLiveData().value = null
                    }

                    override fun onSuccess(response: OverViewObject) {
                        quarterBean.asMutableLiveData().value = response
                    }

                }, false)
    }

    /**
     * Follows the same steps with astype "Y" and writes to yearBean.
     */
    fun getAppAsTotalAllYear(access_token: String) {
        HttpHelper.getInstance()
            .request(ApiService.retrofitApis.getAppAsTotalAll(
                HttpHelper.getParams().put("access_token", access_token)
                    .put("astype", "Y").build()),
                object : HttpCallback<OverViewObject>() {
                    override fun onFailure(message: String?, err: Throwable) {
                        yearBean.asMutableLiveData().value = null
                    }

                    override fun onSuccess(response: OverViewObject) {
                        yearBean.asMutableLiveData().value = response
                    }

                }, false)
    }

}
