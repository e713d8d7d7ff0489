/*
 * Wraps the app's server calls in one method per endpoint. These cover launch data, login,
 * verification codes, passwords, the engineer profile, avatar and position uploads, version
 * lookups and a few other queries. Each method builds its request parameters, hands the API call
 * to HttpHelper and publishes the result to the matching LiveData property. On success the
 * property holds the parsed response object; on any failure it holds null, so null is how
 * observers learn of an error. Besides these properties, the only shared state touched is the
 * global location list, which the position upload trims on success.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renrotro.fsm.api.ApiService
import com.renrotro.fsm.base.App
import com.renrotro.fsm.base.AppNewVersionObject
import com.renrotro.fsm.bean.AppEngineerObject
import com.renrotro.fsm.bean.AppFpSetObject
import com.renrotro.fsm.bean.AppSysParaObject
import com.renrotro.fsm.bean.AppUploadFileObject
import com.renrotro.fsm.bean.AppUserCollectObject
import com.renrotro.fsm.bean.AppVerifyObject
import com.renrotro.fsm.bean.AppVersionObject
import com.renrotro.fsm.bean.CheckUserCodeExistBean
import com.renrotro.fsm.bean.FirstPageNumberObject
import com.renrotro.fsm.bean.LaunchObject
import com.renrotro.fsm.bean.LocationBean
import com.renrotro.fsm.bean.LogoutObject
import com.renrotro.fsm.bean.SendCodeObject
import com.renrotro.fsm.bean.UploadPositionObject
import com.renrotro.fsm.bean.UserInfoObject
import com.renrotro.fsm.util.asMutableLiveData
import com.braranor.supplier.cn.httputil.http.HttpCallback
import com.braranor.supplier.cn.httputil.http.HttpHelper

import okhttp3.MultipartBody

/**
 * Every property is exposed as read-only LiveData but created as a MutableLiveData, and the
 * callbacks write into it through asMutableLiveData. Values are set rather than posted, so these
 * writes depend on HttpCallback calling back on the main thread, as LiveData requires for
 * setValue.
 */
class UserViewModel : ViewModel() {
    /**
     * Because of by lazy, each MutableLiveData is created on first access, whether a screen
     * observes first or a callback writes first. Since the property is a val, that one instance
     * lasts for the ViewModel's life, so an observer registered early still receives later
     * results.
     */
    val launchBean: LiveData<LaunchObject> by lazy { MutableLiveData<LaunchObject>() }//启动接口
    val sendCodeBean: LiveData<SendCodeObject> by lazy { MutableLiveData<SendCodeObject>() } //发送验证码
    /**
     * setNewPwd writes here, and both login calls also return UserInfoObject. Each has its own
     * property, so a password reset never triggers a login observer.
     */
    val newPwdBean: LiveData<UserInfoObject> by lazy { MutableLiveData<UserInfoObject>() } //设置新密码
    val checkUserBean: LiveData<CheckUserCodeExistBean> by lazy { MutableLiveData<CheckUserCodeExistBean>() } //校验用户是否存在
    /**
     * pwdLogin writes only pwdLoginBean and appUserMobileLogin writes only codeLoginBean, although
     * both carry a UserInfoObject.
     */
    val pwdLoginBean: LiveData<UserInfoObject> by lazy { MutableLiveData<UserInfoObject>() } //密码登录
    val codeLoginBean: LiveData<UserInfoObject> by lazy { MutableLiveData<UserInfoObject>() } //验证码登录
    val appSysParaBean: LiveData<AppSysParaObject> by lazy { MutableLiveData<AppSysParaObject>() } //系统参数
    val loginOutBean: LiveData<LogoutObject> by lazy { MutableLiveData<LogoutObject>() } //退出登录
    val firstNumBean: LiveData<FirstPageNumberObject> by lazy { MutableLiveData<FirstPageNumberObject>() } //首页数字
    val uploadPositionBean: LiveData<UploadPositionObject> by lazy { MutableLiveData<UploadPositionObject>() } //上传位置
    val userBean: LiveData<AppEngineerObject> by lazy { MutableLiveData<AppEngineerObject>() } //用户实体
    val uploadBean: LiveData<AppUploadFileObject> by lazy { MutableLiveData<AppUploadFileObject>() } // 用户头像上传
    val appNewVersionBean: LiveData<AppNewVersionObject> by lazy { MutableLiveData<AppNewVersionObject>() } // 获取最新的app版本
    val appVersionBean: LiveData<AppVersionObject> by lazy { MutableLiveData<AppVersionObject>() } //版本
    /**
     * These three properties hold the last result of getAppUserCollect, getAppVerify and
     * getAppFpSet, or null after that call failed.
     */
    val appUserCollectBean: LiveData<AppUserCollectObject> by lazy { MutableLiveData<AppUserCollectObject>() }
    val appVerifyBean: LiveData<AppVerifyObject> by lazy { MutableLiveData<AppVerifyObject>() }
    val appFpSetBean: LiveData<AppFpSetObject> by lazy { MutableLiveData<AppFpSetObject>() }

    /**
     * Sends just the token, and the result lands in appFpSetBean.
     */
    fun getAppFpSet(access_token: String){
        HttpHelper.instance.request(ApiService.retrofitApis.getAppFpSet(
            HttpHelper.params
                .put("access_token",access_token)
                .build()
            ), object : HttpCallback<AppFpSetObject>() {
            // Setting value notifies active observers even when the new object equals the old one,
            // so repeating a request always produces a fresh emission.
            override fun onSuccess(response: AppFpSetObject) {
                appFpSetBean.asMutableLiveData().value = response
            }

            // The message and Throwable are dropped. Observers receive only null and cannot tell
            // why the call failed, so they must check for null before reading any field.
            override fun onFailure(message: String?, err: Throwable) {
                appFpSetBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * Like the other token-only lookups, but it also sends usetype with the fixed value 2 on every
     * call, and callers cannot choose another value.
     */
    fun getAppVerify(access_token: String){
        HttpHelper.instance.request(ApiService.retrofitApis.getAppVerify(
            HttpHelper.params
                .put("access_token",access_token)
                .put("usetype",2)
                .build()
            ), object : HttpCallback<AppVerifyObject>() {
            override fun onSuccess(response: AppVerifyObject) {
                appVerifyBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                appVerifyBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * Token-only lookup whose result goes to appUserCollectBean.
     */
    fun getAppUserCollect(access_token: String){
        HttpHelper.instance.request(ApiService.retrofitApis.getAppUserCollect(
            HttpHelper.params
                .put("access_token",access_token)
                .build()
            ), object : HttpCallback<AppUserCollectObject>() {
            override fun onSuccess(response: AppUserCollectObject) {
                appUserCollectBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                appUserCollectBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * This lookup and getAppNewVersion use different endpoints and different properties, so an
     * observer of appVersionBean sees nothing from the other call.
     */
    fun getAppVersion(access_token: String) {
        HttpHelper.instance.request(ApiService.retrofitApis.getAppVersion(
            HttpHelper.params
                .put("access_token",access_token)
                .build()
        ), object : HttpCallback<AppVersionObject>() {
            override fun onSuccess(response: AppVersionObject) {
                appVersionBean.asMutableLiveData().value = response
            }
            override fun onFailure(message: String?, err: Throwable) {
                appVersionBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * The result is an AppNewVersionObject, stored in appNewVersionBean, or null on failure.
     */
    fun getAppNewVersion(access_token: String) {
        HttpHelper.instance.request(ApiService.retrofitApis.getAppNewVersion(
            HttpHelper.params
                .put("access_token",access_token)
                .build()
        ), object : HttpCallback<AppNewVersionObject>() {
            override fun onSuccess(response: AppNewVersionObject) {
                appNewVersionBean.asMutableLiveData().value = response
            }
            override fun onFailure(message: String?, err: Throwable) {
                appNewVersionBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * The form map and multipart parts go to the API unchanged. Unlike the other calls, no
     * access_token is added here, so whatever the endpoint needs must already be in hashMap.
     */
    fun uploadHead(hashMap: HashMap<String, String>, arrayListOf: ArrayList<MultipartBody.Part>) {
        val observable =
            ApiService.retrofitApis.appUploadEngineerHeadImage(
                hashMap,
                arrayListOf
            )
        HttpHelper.instance.request(observable, object : HttpCallback<AppUploadFileObject>() {
            override fun onSuccess(response: AppUploadFileObject) {
                uploadBean.asMutableLiveData().value = response
            }

            // A failed upload also overwrites any earlier successful upload result with null.
            override fun onFailure(message: String?, err: Throwable) {
                uploadBean.asMutableLiveData().value = null
            }
        }, false)
    }

    /**
     * On failure userBean becomes null, which clears a previously loaded profile for every
     * observer, not just the caller.
     */
    fun getAppEngineer(access_token: String) {
        HttpHelper.instance.request(ApiService.retrofitApis.getAppEngineer(
            HttpHelper.params.put("access_token", access_token).build()
        ), object : HttpCallback<AppEngineerObject>() {
            override fun onSuccess(response: AppEngineerObject) {
                userBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                userBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * All positions are serialized with Gson into the single form field data as one JSON array, so
     * the whole batch travels in one request.
     */
    fun appEngineerUploadPosition(access_token: String, arrayList: ArrayList<LocationBean>) {
        // This snapshot is what gets removed on success. Positions added to the caller's list
        // while the request is in flight survive, unless they equal a sent position, because
        // removeAll drops every element that equals any element of the snapshot.
        val sent = ArrayList(arrayList)
        // Serialization runs right here, immediately after the copy, so the JSON and sent hold the
        // same positions.
        HttpHelper.instance.request(ApiService.retrofitApis.appEngineerUploadPosition(
            HttpHelper.params.put("access_token", access_token).put("data", HttpHelper.gson.toJson(arrayList)).build()
        ), object : HttpCallback<UploadPositionObject>() {
            override fun onSuccess(response: UploadPositionObject) {
                // The sent positions leave the shared App.getLocationList() only after the server accepts the upload.
                // On failure it keeps its buffered positions for the next attempt. Removal
                // happens before the value is posted, so observers already see the list without them.
                App.getLocationList().removeAll(sent)
                uploadPositionBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                uploadPositionBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * Token-only request for the first-page counts, delivered through firstNumBean.
     */
    fun appFirstPageNumbers(access_token: String) {
        HttpHelper.instance.request(ApiService.retrofitApis.appFirstPageNumbers(
            HttpHelper.params.put("access_token", access_token).build()
        ), object : HttpCallback<FirstPageNumberObject>() {
            override fun onSuccess(response: FirstPageNumberObject) {
                firstNumBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                firstNumBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * Only sends the logout request and publishes the reply; it changes no local state itself.
     */
    fun appUserLogout(access_token: String) {
        HttpHelper.instance.request(ApiService.retrofitApis.appUserLogout(
            HttpHelper.params.put("access_token", access_token).build()
        ), object : HttpCallback<LogoutObject>() {
            override fun onSuccess(response: LogoutObject) {
                loginOutBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                loginOutBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * Sends the account name, the position as lng, lat and posaddress, a device id and a push
     * token, plus the fixed mobiletype "1". The reply goes to codeLoginBean.
     */
    fun appUserMobileLogin(
        name: String,
        lng: String,
        lat: String,
        posaddress: String,
        machineid: String,
        pushtoken: String
    ) {
        // Values are put in as given. Strings, including empty ones, are neither validated nor
        // trimmed, and coordinates stay strings.
        HttpHelper.instance.request(ApiService.retrofitApis.appUserMobileLogin(
            HttpHelper.params.put("name", name)
                .put("lng", lng)
                .put("lat", lat)
                .put("posaddress", posaddress)
                .put("machineid", machineid)
                .put("pushtoken", pushtoken)
                .put("mobiletype", "1")
                .build()
        ), object : HttpCallback<UserInfoObject>() {
            override fun onSuccess(response: UserInfoObject) {
                codeLoginBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                codeLoginBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * 用户密码登录接口
     */
    fun pwdLogin(
        name: String,
        password: String,
        lng: String,
        lat: String,
        posaddress: String,
        machineid: String,
        pushtoken: String
    ) {
        // Same fields as appUserMobileLogin plus password, with the same fixed mobiletype.
        HttpHelper.instance.request(ApiService.retrofitApis.pwdLogin(
            HttpHelper.params.put("name", name)
                .put("lng", lng)
                .put("lat", lat)
                .put("posaddress", posaddress)
                .put("machineid", machineid)
                .put("password", password)
                .put("pushtoken", pushtoken)
                .put("mobiletype", "1")
                .build()
        ), object : HttpCallback<UserInfoObject>() {
            override fun onSuccess(response: UserInfoObject) {
                pwdLoginBean.asMutableLiveData().value = response
            }

            // Failure leaves pwdLoginBean null. Any screen still observing it will also read null
            // after a successful codeLoginBean result, because the two are never cross-filled.
            override fun onFailure(message: String?, err: Throwable) {
                pwdLoginBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * 校验用户是否存在
     */
    fun checkUserCodeExist(phone: String) {
        // The phone is sent under the key name, the same key the login and password calls use for
        // the account.
        HttpHelper.instance.request(ApiService.retrofitApis.checkUserCodeExist(
            HttpHelper.params.put("name", phone).build()
        ), object : HttpCallback<CheckUserCodeExistBean>() {
            override fun onSuccess(response: CheckUserCodeExistBean) {
                checkUserBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                checkUserBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * 设置新密码
     */
    fun setNewPwd(pwd: String, phone: String) {
        // Parameters arrive as pwd then phone, but the map is filled phone first. A caller who
        // swaps the arguments would send the password as the account name.
        HttpHelper.instance.request(ApiService.retrofitApis.setNewPwd(
            HttpHelper.params.put("name", phone).put("password", pwd).build()
        ), object : HttpCallback<UserInfoObject>() {
            override fun onSuccess(response: UserInfoObject) {
                newPwdBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                newPwdBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * 获取验证码
     */
    fun sendCode(cellphone: String) {
        // This endpoint takes the number under cellphone, not the name key used elsewhere.
        HttpHelper.instance.request(ApiService.retrofitApis.postSendCode(
            HttpHelper.params.put("cellphone", cellphone).build()
        ), object : HttpCallback<SendCodeObject>() {
            // The response is stored as received, and observers read any send status from the
            // object itself.
            override fun onSuccess(response: SendCodeObject) {
                sendCodeBean.asMutableLiveData().value = response
            }

            override fun onFailure(message: String?, err: Throwable) {
                sendCodeBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * Only what HttpHelper.params starts with is sent, with no token added, so this call depends
     * on no earlier login result.
     */
    fun getLaunch() {
        HttpHelper.instance.request(ApiService.retrofitApis.getLaunch(
            HttpHelper.params.build()
        ), object : HttpCallback<LaunchObject>() {
            override fun onSuccess(response: LaunchObject) {
                launchBean.asMutableLiveData().value = response
            }

            // launchBean becomes null, and observers cannot tell this apart from a missing
            // response.
            override fun onFailure(message: String?, err: Throwable) {
                launchBean.asMutableLiveData().value = null
            }

        }, false)
    }

    /**
     * Like getLaunch, this adds no parameters and no token.
     */
    fun getAppSysPara() {
        HttpHelper.instance.request(ApiService.retrofitApis.getAppSysPara(
            HttpHelper.params.build()
        ), object : HttpCallback<AppSysParaObject>() {
            override fun onSuccess(response: AppSysParaObject) {
                appSysParaBean.asMutableLiveData().value = response
            }

            // appSysParaBean becomes null, so code reading system parameters must handle their
            // absence.
            override fun onFailure(message: String?, err: Throwable) {
                appSysParaBean.asMutableLiveData().value = null
            }

        }, false)
    }
}
