/*
 * Runs six message-related HTTP requests and publishes each outcome on its own LiveData. Each
 * public method builds a parameter map from the access token plus its own keys, sends it through
 * the shared HttpHelper using a Retrofit call from ApiService, and its callback writes the result
 * to one matching field. Observers get either the parsed response or null when the request fails.
 * The methods are independent of one another, and repeated calls to one method overwrite its
 * field, so the last response to arrive wins.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renrotro.fsm.api.ApiService
import com.renrotro.fsm.bean.AppSelNoticeObject
import com.renrotro.fsm.bean.DelUserMessageObject
import com.renrotro.fsm.bean.EngineerRoomObject
import com.renrotro.fsm.bean.MessageCountObject
import com.renrotro.fsm.bean.MessageObject
import com.renrotro.fsm.bean.UpdateMessageObject
import com.renrotro.fsm.util.asMutableLiveData
import com.braranor.supplier.cn.httputil.http.HttpCallback
import com.braranor.supplier.cn.httputil.http.HttpHelper

class MessageViewModel :ViewModel(){

    /**
     * Each field is typed as read-only LiveData but backed by a lazily created MutableLiveData.
     * The first access creates the instance, and every later access from an observer or a callback
     * below returns that same instance.
     */
    val messageCountBean: LiveData<MessageCountObject> by lazy { MutableLiveData<MessageCountObject>() }
    val messageBean: LiveData<MessageObject> by lazy { MutableLiveData<MessageObject>() }
    val updateMessageBean: LiveData<UpdateMessageObject> by lazy { MutableLiveData<UpdateMessageObject>() }
    val delMessageBean: LiveData<DelUserMessageObject> by lazy { MutableLiveData<DelUserMessageObject>() }
    val roomBean: LiveData<EngineerRoomObject> by lazy { MutableLiveData<EngineerRoomObject>() }

    val appSelNoticeBean: LiveData<AppSelNoticeObject> by lazy { MutableLiveData<AppSelNoticeObject>() }


    /**
     * Sends access_token and ouid, and publishes the parsed AppSelNoticeObject on
     * appSelNoticeBean.
     */
    fun getAppSelNotice(access_token:String,ouid:String){
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.getAppSelNotice(HttpHelper.getParams().put("access_token",access_token).put("ouid",ouid).build()),
            object : HttpCallback<AppSelNoticeObject>() {
                override fun onSuccess(response: AppSelNoticeObject) {
                    // LiveData.value may only be set on the main thread, so this write relies on
                    // HttpCallback delivering its results there; the same holds for every callback
                    // below.
                    appSelNoticeBean.asMutableLiveData().value = response
                }
                override fun onFailure(message: String?, err: Throwable) {
                    // The failure message and err are dropped here, so null is the only failure
                    // signal. Observers must treat a null value as a failed request rather than
                    // dereference it.
                    appSelNoticeBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * 获取房间列表
     */
    fun getAppEngineerRoom(access_token: String){
        // Only the token is sent; the room list or null lands on roomBean.
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.getAppEngineerRoom(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<EngineerRoomObject>() {
                override fun onSuccess(response: EngineerRoomObject) {
                    roomBean.asMutableLiveData().value = response
                }
                override fun onFailure(message: String?, err: Throwable) {
                    roomBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * mstype and mstitle are forwarded unchanged beside the token. If this is called twice in
     * quick succession, messageBean ends up holding whichever response arrives last.
     */
    fun getAppEngineerMessage(access_token:String,mstype:String,mstitle:String){
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.getAppEngineerMessage(HttpHelper.getParams().put("access_token",access_token).put("mstype",mstype).put("mstitle",mstitle).build()),
            object : HttpCallback<MessageObject>() {
                override fun onSuccess(response: MessageObject) {
                    messageBean.asMutableLiveData().value = response
                }
                override fun onFailure(message: String?, err: Throwable) {
                    messageBean.asMutableLiveData().value = null
                }
            }, false)
    }

    fun getAppEngineerMessageCount(access_token:String){
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.getAppEngineerMessageCount(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<MessageCountObject>() {
                override fun onSuccess(response: MessageCountObject) {
                    messageCountBean.asMutableLiveData().value = response
                }
                override fun onFailure(message: String?, err: Throwable) {
                    // A failed count request replaces any earlier count with null instead of
                    // keeping the last good value.
                    messageCountBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Sends msuid with the token and publishes the UpdateMessageObject, or null on failure, on
     * updateMessageBean.
     */
    fun appUpdateMessageIsread(access_token:String,msuid:String){
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.appUpdateMessageIsread(HttpHelper.getParams().put("access_token",access_token).put("msuid",msuid).build()),
            object : HttpCallback<UpdateMessageObject>() {
                override fun onSuccess(response: UpdateMessageObject) {
                    updateMessageBean.asMutableLiveData().value = response
                }
                override fun onFailure(message: String?, err: Throwable) {
                    updateMessageBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Sends mstype with the token; delMessageBean receives the DelUserMessageObject, or null when
     * the request fails.
     */
    fun appDelUserMessag(access_token:String,mstype:String){
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.appDelUserMessag(HttpHelper.getParams().put("access_token",access_token).put("mstype",mstype).build()),
            object : HttpCallback<DelUserMessageObject>() {
                override fun onSuccess(response: DelUserMessageObject) {
                    delMessageBean.asMutableLiveData().value = response
                }
                override fun onFailure(message: String?, err: Throwable) {
                    delMessageBean.asMutableLiveData().value = null
                }
            }, false)
    }
}
