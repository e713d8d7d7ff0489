/*
 * Sends the app's work-order, parts, supervision, knowledge-base, calendar and customer requests
 * to the server and publishes each answer to the UI through LiveData. Each public method builds a
 * parameter map with HttpHelper.getParams(), passes the matching ApiService.retrofitApis call to
 * HttpHelper's request, and an anonymous HttpCallback writes the decoded response into a lazily
 * created field, or null on failure. A screen observes a field and then calls its method; no
 * method returns the result directly. Several fields are filled by more than one method, so the
 * most recent response replaces whatever another request stored there. Three calls discard their
 * result entirely: appAppUploadOnlyFile, appSetAddressDefault and getAppCurProvider.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrotro.fsm.api.ApiService
import com.renrotro.fsm.base.AppSelWoSignObject
import com.renrotro.fsm.bean.AddPartBean
import com.renrotro.fsm.bean.AppCalendarTaskDelObject
import com.renrotro.fsm.bean.AppCalendarTaskObject
import com.renrotro.fsm.bean.AppCostdetailsListObject
import com.renrotro.fsm.bean.AppCurProviderObject
import com.renrotro.fsm.bean.AppCustomerAddressListObject
import com.renrotro.fsm.bean.AppCustomerAllObject
import com.renrotro.fsm.bean.AppDateTaskListObject
import com.renrotro.fsm.bean.AppDicItemObject
import com.renrotro.fsm.bean.AppEngineerVerifyObject
import com.renrotro.fsm.bean.AppKmKnowledgeDetailObject
import com.renrotro.fsm.bean.AppPartsListApplyObject
import com.renrotro.fsm.bean.AppPartsListCountAllObject
import com.renrotro.fsm.bean.AppProductObject
import com.renrotro.fsm.bean.AppProductPartsObject
import com.renrotro.fsm.bean.AppQueryPartsAllObject
import com.renrotro.fsm.bean.AppQueryPartsObjct
import com.renrotro.fsm.bean.AppQueryWhPartsObject
import com.renrotro.fsm.bean.AppRefuseWoObject
import com.renrotro.fsm.bean.AppReturnBackObject
import com.renrotro.fsm.bean.AppSelPartsReturnObject
import com.renrotro.fsm.bean.AppSelSnatchWoObject
import com.renrotro.fsm.bean.AppSelWoReportObject
import com.renrotro.fsm.bean.AppSetAddressDefaultObject
import com.renrotro.fsm.bean.AppSetWorkhoursObject
import com.renrotro.fsm.bean.AppTaskDateListObject
import com.renrotro.fsm.bean.AppUploadFileObject
import com.renrotro.fsm.bean.AppUserFaultGreatObject
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.AppWoSetoutObject
import com.renrotro.fsm.bean.AppWoSubscribeObject
import com.renrotro.fsm.bean.CancelPayObject
import com.renrotro.fsm.bean.EngineerApplyObject
import com.renrotro.fsm.bean.EngineerSuperviseObject
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.bean.KmFaultListObject
import com.renrotro.fsm.bean.KmKnowledgeListObject
import com.renrotro.fsm.bean.KnowledgeDetailObject
import com.renrotro.fsm.bean.OrderSettlementObject
import com.renrotro.fsm.bean.PartCancleBean
import com.renrotro.fsm.bean.PartReturnBean
import com.renrotro.fsm.bean.ProductClassProductObject
import com.renrotro.fsm.bean.ServiceListOject
import com.renrotro.fsm.bean.SuperviseCountObject
import com.renrotro.fsm.bean.SuperviseObject
import com.renrotro.fsm.bean.SuperviseReplayObject
import com.renrotro.fsm.bean.UserFaultCollectObject
import com.renrotro.fsm.bean.WoListCountObject
import com.renrotro.fsm.bean.WoPartApplyConfirmObject
import com.renrotro.fsm.util.asMutableLiveData
import com.braranor.supplier.cn.httputil.http.HttpCallback
import com.braranor.supplier.cn.httputil.http.HttpHelper
import okhttp3.MultipartBody

/**
 * Keeps no state except the LiveData fields. Each field is declared with the read-only LiveData
 * type, so observers get a view they cannot assign to through that type, while the callbacks
 * inside this class write through asMutableLiveData. Because the fields live in the ViewModel, a
 * value already delivered stays available to a screen that re-subscribes, for example after a
 * rotation.
 */
class WorkOrderViewModel : ViewModel() {
    /**
     * Filled by getEngineerWoList, getAppProviderWoList and getAppAllCustomerWoList, so an
     * observer receives whichever of those responses completed last and cannot tell from the field
     * alone which request produced it. The by lazy delegate creates the MutableLiveData on first
     * read, whether that read comes from an observer or from a callback.
     */
    val engineerWorkBean: LiveData<EngineerWoListObject> by lazy {
        MutableLiveData<EngineerWoListObject>()
    }

    /**
     * Filled by getAppAllEngineerWoList and getAppAllEngineerProductWoList, which call the same
     * ApiService method; only the extra prduid parameter separates the product-filtered list from
     * the unfiltered one stored here.
     */
    val allengineerWorkBean: LiveData<EngineerWoListObject>by lazy {
        MutableLiveData<EngineerWoListObject>()
    }
    /**
     * Written only by getAppFinishEngineerWoList, so unlike engineerWorkBean it is never
     * overwritten by another list request; after a failed request it holds null until the next
     * success.
     */
    val finshEngineerWorkBean: LiveData<EngineerWoListObject> by lazy {
        MutableLiveData<EngineerWoListObject>()
    }
    /**
     * Receives only the getEngineerSupervise response. It is separate from superviseBean, which
     * comes from a different ApiService method and has a different type, so the two message lists
     * never overwrite each other.
     */
    val engineerSuperviseBean: LiveData<EngineerSuperviseObject> by lazy {
        MutableLiveData<EngineerSuperviseObject>()
    }


    /**
     * Returns at once and sends only the access token; the list arrives later in engineerWorkBean,
     * so callers must already observe that field to see the outcome.
     */
    fun getEngineerWoList(access_token: String) {
        // The parameter map is built with chained put calls and finished with build() before it is
        // handed to the ApiService method. Every request in this class passes false as the last
        // argument to request, so a new method should follow the same pattern unless it
        // deliberately needs other behaviour.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getEngineerWoList(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<EngineerWoListObject>() {
                // onSuccess replaces the whole value instead of merging, so observers always see
                // the latest complete response. Assigning MutableLiveData.value is only allowed on
                // the main thread, so this line requires HttpCallback to deliver onSuccess there.
                override fun onSuccess(records: EngineerWoListObject) {
                    engineerWorkBean.asMutableLiveData().value = records

                }

                // A failure stores null rather than keeping the previous list, so observers must
                // treat null as a failed request and handle it. The message and err arguments are
                // not stored or exposed anywhere, so the UI cannot show why the request failed.
                override fun onFailure(message: String?, err: Throwable) {
                    engineerWorkBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * 工程师历史工单列表
     */
    fun getAppFinishEngineerWoList(access_token: String) {
        // Same request shape as getEngineerWoList but a different ApiService method, and the
        // result goes to finshEngineerWorkBean, so the current list and the finished list can be
        // shown side by side without overwriting each other.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppFinishEngineerWoList(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<EngineerWoListObject>() {
                override fun onSuccess(records: EngineerWoListObject) {
                    finshEngineerWorkBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    finshEngineerWorkBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Writes into engineerWorkBean, the same field as getEngineerWoList. A screen that fires both
     * requests gets whichever answer arrives last; an observer that is not active at that moment
     * sees only that last value.
     */
    fun getAppProviderWoList(access_token: String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppProviderWoList(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<EngineerWoListObject>() {
                override fun onSuccess(records: EngineerWoListObject) {
                    engineerWorkBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    engineerWorkBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Adds cstmuid to the parameters and still writes into engineerWorkBean, so this customer's
     * list replaces any engineer or provider list stored there, and a failure clears it to null.
     */
    fun getAppAllCustomerWoList(access_token: String, cstmuid: String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppAllCustomerWoList(HttpHelper.getParams().put("access_token",access_token).put("cstmuid",cstmuid).build()),
            object : HttpCallback<EngineerWoListObject>() {
                override fun onSuccess(records: EngineerWoListObject) {
                    engineerWorkBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    engineerWorkBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Sends only the token; its result shares allengineerWorkBean with
     * getAppAllEngineerProductWoList, so a later product-filtered request replaces this unfiltered
     * list.
     */
    fun getAppAllEngineerWoList(access_token: String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppAllEngineerWoList(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<EngineerWoListObject>() {
                override fun onSuccess(records: EngineerWoListObject) {
                    allengineerWorkBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    allengineerWorkBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Calls getAppAllEngineerWoList on ApiService rather than a separate product method; the only
     * difference from the unfiltered request is the prduid parameter. Two quick calls with
     * different prduid values can leave the older response in the field if it arrives second.
     */
    fun getAppAllEngineerProductWoList(access_token: String, prduid: String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppAllEngineerWoList(HttpHelper.getParams().put("access_token",access_token).put("prduid",prduid).build()),
            object : HttpCallback<EngineerWoListObject>() {
                override fun onSuccess(records: EngineerWoListObject) {
                    allengineerWorkBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    allengineerWorkBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * app获取工程师(网点)管理员待处理消息
     */
    fun getEngineerSupervise(access_token: String) {
        // Only the token is sent; the server presumably decides which messages belong to this
        // account, since nothing else in the request identifies the user.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getEngineerSupervise(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<EngineerSuperviseObject>() {
                override fun onSuccess(records: EngineerSuperviseObject) {
                    engineerSuperviseBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    engineerSuperviseBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * 根据服务工单id刷新当前服务工单状态
     */
    val refreshCurrentBean: LiveData<AppWoRefreshCurrentObject> by lazy {
        MutableLiveData<AppWoRefreshCurrentObject>()
    }

    /**
     * Takes ouid before access_token, the reverse of most methods here. Both are Strings, so a
     * caller that swaps them still compiles but sends the token as the order id.
     */
    fun getAppWoRefreshCurrent(ouid: String, access_token: String) {

        // Each call overwrites refreshCurrentBean, so repeated refreshes of different orders leave
        // only the last response, and a failed refresh replaces the previous status with null.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppWoRefreshCurrent(HttpHelper.getParams().put("ouid",ouid).put("access_token",access_token).build()),
            object : HttpCallback<AppWoRefreshCurrentObject>() {
                override fun onSuccess(records: AppWoRefreshCurrentObject) {
                    refreshCurrentBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    refreshCurrentBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * 拒绝工单
     */
    val refuseWoBean: LiveData<AppRefuseWoObject> by lazy {
        MutableLiveData<AppRefuseWoObject>()
    }

    /**
     * operatedesc is sent exactly as given; nothing here rejects empty text, so any required
     * reason has to be checked before this call or by the server.
     */
    fun appAppRefuseWo(access_token: String, operatedesc: String, ouid: String) {

        HttpHelper.getInstance().request(ApiService.retrofitApis.appAppRefuseWo(HttpHelper.getParams().put("access_token",access_token).put("operatedesc",operatedesc).put("ouid",ouid).build()),
            object : HttpCallback<AppRefuseWoObject>() {
                override fun onSuccess(records: AppRefuseWoObject) {
                    refuseWoBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    refuseWoBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * 零件查询
     */
    val appQueryPartsBean: LiveData<AppQueryPartsObjct> by lazy {
        MutableLiveData<AppQueryPartsObjct>()
    }

    /**
     * Searches by partsname and shares appQueryPartsBean with getAppQueryPartsNew. If the user
     * types quickly and several searches run at once, the field ends up with whichever response
     * arrived last, not necessarily the one for the last text typed.
     */
    fun getAppQueryParts(partsname: String, access_token: String) {

        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppQueryParts(HttpHelper.getParams().put("partsname",partsname).put("access_token",access_token).build()),
            object : HttpCallback<AppQueryPartsObjct>() {
                override fun onSuccess(records: AppQueryPartsObjct) {
                    appQueryPartsBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appQueryPartsBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Same endpoint family and result type as getAppQueryParts but adds ouid, so results can be
     * tied to one work order; both write the same field.
     */
    fun getAppQueryPartsNew(partsname: String, access_token: String, ouid: String) {

        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppQueryPartsNew(HttpHelper.getParams().put("partsname",partsname).put("access_token",access_token).put("ouid",ouid).build()),
            object : HttpCallback<AppQueryPartsObjct>() {
                override fun onSuccess(records: AppQueryPartsObjct) {
                    appQueryPartsBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appQueryPartsBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * 接单
     */
    val appReceiveWoBean: LiveData<WoPartApplyConfirmObject> by lazy {
        MutableLiveData<WoPartApplyConfirmObject>()
    }

    /**
     * The result type is WoPartApplyConfirmObject, the same type appWoPartApplyConfirm uses, but
     * it goes to its own field, appReceiveWoBean, so accepting an order never overwrites a
     * part-application result.
     */
    fun appReceiveWo(access_token: String, ouid: String) {

        HttpHelper.getInstance().request(ApiService.retrofitApis.AppReceiveWo(HttpHelper.getParams().put("access_token",access_token).put("ouid",ouid).build()),
            object : HttpCallback<WoPartApplyConfirmObject>() {
                override fun onSuccess(records: WoPartApplyConfirmObject) {
                    appReceiveWoBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appReceiveWoBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Filled only by appWoPartApplyConfirm; shares its response type with appReceiveWoBean but not
     * its LiveData, so each screen action is observed separately.
     */
    val appWoPartApplyBean: LiveData<WoPartApplyConfirmObject> by lazy {
        MutableLiveData<WoPartApplyConfirmObject>()
    }


    fun appWoPartApplyConfirm(access_token: String, arrayList: ArrayList<AddPartBean>, ouid: String) {
        // The part list is serialized to one JSON string with HttpHelper.gson and sent as the data
        // form value, so AddPartBean's serialized field names become the JSON keys the server
        // reads. An empty list is still sent, as "[]".
        HttpHelper.getInstance().request(ApiService.retrofitApis.AppWoPartApplyConfirm(HttpHelper.getParams().put("access_token",access_token).put("data",HttpHelper.gson.toJson(arrayList)).put("ouid",ouid).build()),
            object : HttpCallback<WoPartApplyConfirmObject>() {
                override fun onSuccess(records: WoPartApplyConfirmObject) {
                    appWoPartApplyBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appWoPartApplyBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Filled only by appWoSubscribe; after a failed booking it holds null, so an observer cannot
     * tell a failure apart from no response other than by that null.
     */
    val appWoSubscriBean: LiveData<AppWoSubscribeObject> by lazy {
        MutableLiveData<AppWoSubscribeObject>()
    }


    //预约
    fun appWoSubscribe(access_token: String, expectdate: String, expecttime: String, expectnotes: String, faulttype: String, ouid: String) {
        // All six values, including expectdate and expecttime, are sent as the strings given;
        // nothing here parses or validates them, so their format is the caller's responsibility.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appWoSubscribe(HttpHelper.getParams().put("access_token",access_token)
            .put("expectdate",expectdate).put("expecttime",expecttime).put("expectnotes",expectnotes).put("faulttype",faulttype).put("ouid",ouid).build()),
            object : HttpCallback<AppWoSubscribeObject>() {
                override fun onSuccess(records: AppWoSubscribeObject) {
                    appWoSubscriBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appWoSubscriBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val appWoSetoutBean: LiveData<AppWoSetoutObject>by lazy {
        MutableLiveData<AppWoSetoutObject>()
    }

    //app工单已出发
    fun appWoSetout(access_token: String, operatedesc: String, ouid: String) {
        // operatedesc and ouid are sent as given with the token; the result lands in
        // appWoSetoutBean and a failure clears it to null.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appWoSetout(HttpHelper.getParams().put("access_token",access_token)
            .put("operatedesc",operatedesc).put("ouid",ouid).build()),
            object : HttpCallback<AppWoSetoutObject>() {
                override fun onSuccess(records: AppWoSetoutObject) {
                    appWoSetoutBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appWoSetoutBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //app字典管理，根据字典编码查询字典列表
    val appDicItemBean: LiveData<AppDicItemObject> by lazy {
        MutableLiveData<AppDicItemObject>()
    }

    /**
     * dictcode chooses which dictionary list the server returns, but every code shares
     * appDicItemBean. Loading two dictionaries back to back means the second response replaces the
     * first, and an observer that is inactive when both arrive only ever sees the second.
     */
    fun getAppDicItem(access_token: String, dictcode: String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppDicItem(HttpHelper.getParams().put("access_token",access_token)
            .put("dictcode",dictcode).build()),
            object : HttpCallback<AppDicItemObject>() {
                override fun onSuccess(records: AppDicItemObject) {
                    appDicItemBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appDicItemBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //app服务工单验证查询，验证通过后可进行相关操作
    val appEngineerVerifyBean: LiveData<AppEngineerVerifyObject> by lazy {
        MutableLiveData<AppEngineerVerifyObject>()
    }

    fun appEngineerVerify(wouid: String, access_token: String) {
        // Besides wouid and the token, the request always sends usetype as the fixed string "2";
        // callers cannot pass another value through this method.
        HttpHelper.getInstance().request(ApiService.retrofitApis.AppEngineerVerify(HttpHelper.getParams().put("wouid",wouid)
            .put("access_token",access_token).put("usetype","2").build()),
            object : HttpCallback<AppEngineerVerifyObject>() {
                override fun onSuccess(records: AppEngineerVerifyObject) {
                    appEngineerVerifyBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appEngineerVerifyBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //零件退回
    val partsReturnBean: LiveData<AppSelPartsReturnObject>by lazy {
        MutableLiveData<AppSelPartsReturnObject>()
    }

    fun appSelPartsReturn(access_token: String, ouid: String,data: ArrayList<PartReturnBean>) {
        // The return lines are serialized with HttpHelper.gson into the single data form value, so
        // PartReturnBean's serialized fields define what the server receives; ouid ties the
        // returned parts to one order.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appSelPartsReturn(HttpHelper.getParams().put("access_token",access_token).put("ouid",ouid).put("data",HttpHelper.gson.toJson(data)).build()),
            object : HttpCallback<AppSelPartsReturnObject>() {
                override fun onSuccess(records: AppSelPartsReturnObject) {
                    partsReturnBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    partsReturnBean.asMutableLiveData().value = null
                }
            }, false)
    }
    //app服务工单附件上传
    val appUploadFileBean: LiveData<AppUploadFileObject> by lazy {
        MutableLiveData<AppUploadFileObject>()
    }

    /**
     * Unlike the form-based calls, the caller supplies the text fields as a HashMap and the file
     * parts as MultipartBody.Part entries, and both go to ApiService unchanged. Nothing is added
     * here, not even access_token, so whatever the endpoint expects must already be in hashMap.
     */
    fun appUploadFile(hashMap: HashMap<String, String>, arrayListOf: ArrayList<MultipartBody.Part>) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.appUploadFile(hashMap, arrayListOf ),
            object : HttpCallback<AppUploadFileObject>() {
                override fun onSuccess(records: AppUploadFileObject) {
                    appUploadFileBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appUploadFileBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //仅上传文件，结果不写入LiveData
    fun appAppUploadOnlyFile(arrayListOf: ArrayList<MultipartBody.Part>) {
        // Both callbacks below are empty, so the caller gets no signal of success or failure and
        // no returned file data; anything that depends on the upload finishing cannot be triggered
        // from this method.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appAppUploadOnlyFile(arrayListOf),
            object : HttpCallback<AppUploadFileObject>() {
                override fun onSuccess(records: AppUploadFileObject) {
                }

                override fun onFailure(message: String?, err: Throwable) {
                }
            }, false)
    }

    //服务工单报告
    val appSelWoReportBean: LiveData<AppSelWoReportObject>by lazy {
        MutableLiveData<AppSelWoReportObject>()
    }

    /**
     * servicenotes is sent as given alongside ouid; the report result goes only to
     * appSelWoReportBean.
     */
    fun appSelWoReport(access_token: String, ouid: String, servicenotes:String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.appSelWoReport(HttpHelper.getParams().put("access_token",access_token)
            .put("ouid",ouid).put("servicenotes",servicenotes).build()),
            object : HttpCallback<AppSelWoReportObject>() {
                override fun onSuccess(records: AppSelWoReportObject) {
                    appSelWoReportBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appSelWoReportBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //退单
    val appReturnBackBean: LiveData<AppReturnBackObject>by lazy {
        MutableLiveData<AppReturnBackObject>()
    }

    /**
     * Mirrors appAppRefuseWo's parameters (token, order id, operatedesc) but uses another endpoint
     * and its own field, appReturnBackBean, so both outcomes can be observed separately.
     */
    fun appReturnBack(access_token: String, ouid: String, operatedesc:String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.appReturnBack(HttpHelper.getParams().put("access_token",access_token)
            .put("ouid",ouid).put("operatedesc",operatedesc).build()),
            object : HttpCallback<AppReturnBackObject>() {
                override fun onSuccess(records: AppReturnBackObject) {
                    appReturnBackBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appReturnBackBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //核销
    val partCancleBean: LiveData<AppSelPartsReturnObject>by lazy {
        // Has the same type as partsReturnBean but is a separate field, so results of appHeXiao
        // and appSelPartsReturn never overwrite each other even though they share a response
        // class.
        MutableLiveData<AppSelPartsReturnObject>()
    }

    fun appHeXiao(access_token: String, ouid: String, data: ArrayList<PartCancleBean>) {
        // The PartCancleBean list is serialized with HttpHelper.gson into the data form value, the
        // same way the part-return request sends its list.
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.appHeXiao(HttpHelper.getParams().put("access_token",access_token)
            .put("ouid",ouid).put("data",HttpHelper.gson.toJson(data)).build()),
            object : HttpCallback<AppSelPartsReturnObject>() {
                override fun onSuccess(records: AppSelPartsReturnObject) {
                    partCancleBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    partCancleBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //挂起
    val hangupBean: LiveData<AppSelPartsReturnObject>by lazy {
        // Filled only by appSelWoHangup; reuses the AppSelPartsReturnObject response type but not
        // another method's field.
        MutableLiveData<AppSelPartsReturnObject>()
    }

    fun appSelWoHangup(access_token: String, ouid: String, operatedesc: String) {
        // operatedesc carries the text entered for the hang-up and is sent unchecked; an empty
        // string is sent as is.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appSelWoHangup(HttpHelper.getParams().put("access_token",access_token)
            .put("ouid",ouid).put("operatedesc",operatedesc).build()),
            object : HttpCallback<AppSelPartsReturnObject>() {
                override fun onSuccess(records: AppSelPartsReturnObject) {
                    hangupBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    hangupBean.asMutableLiveData().value = null
                }
            }, false)
    }


    //app开始服务
    val appSelWoArraiveBean: LiveData<AppSelPartsReturnObject>by lazy {
        // Filled only by appSelWoArraive; like the other status-change fields it is cleared to
        // null when the request fails.
        MutableLiveData<AppSelPartsReturnObject>()
    }

    fun appSelWoArraive(access_token: String, ouid: String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.appSelWoArraive(HttpHelper.getParams().put("access_token",access_token)
            .put("ouid",ouid).build()),
            object : HttpCallback<AppSelPartsReturnObject>() {
                override fun onSuccess(records: AppSelPartsReturnObject) {
                    appSelWoArraiveBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appSelWoArraiveBean.asMutableLiveData().value = null
                }
            }, false)
    }



    //费用列表
    val appCostdetailsListBean: LiveData<AppCostdetailsListObject>by lazy {
        MutableLiveData<AppCostdetailsListObject>()
    }

    /**
     * The response's DataBean.ResultDTO entries are the element type appOrderSettlement takes for
     * its data list, so cost lines fetched here can be passed straight into settlement without
     * conversion.
     */
    fun appCostdetailsList(access_token: String, ouid: String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.appCostdetailsList(HttpHelper.getParams().put("access_token",access_token)
            .put("ouid",ouid).build()),
            object : HttpCallback<AppCostdetailsListObject>() {
                override fun onSuccess(records: AppCostdetailsListObject) {
                    appCostdetailsListBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appCostdetailsListBean.asMutableLiveData().value = null
                }
            }, false)
    }


    //服务列表
    val servicelistBean: LiveData<ServiceListOject>by lazy {
        MutableLiveData<ServiceListOject>()
    }

    fun appGetServiceList(access_token: String) {
        // Sends only the token; the returned service list is stored whole in servicelistBean and
        // replaced on every call.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appGetServiceList(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<ServiceListOject>() {
                override fun onSuccess(records: ServiceListOject) {
                    servicelistBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    servicelistBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //结算
    val orderSettlementBean: LiveData<OrderSettlementObject>by lazy {
        MutableLiveData<OrderSettlementObject>()
    }

    /**
     * Every amount travels as the string given; nothing here checks that they agree. For example
     * woamount "100", discountamount "20" and payamount "80" are sent unchanged, and so would
     * "100", "20" and "90" be, so any consistency check has to happen before the call or on the
     * server.
     */
    fun appOrderSettlement(access_token: String, ouid: String, settlementtype: String, woamount: String,payamount:String,data:ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>,settleamount:String,discountamount:String,amountdesc:String) {
        // The cost lines in data are serialized to JSON with HttpHelper.gson, while all the other
        // values stay plain form strings in the same map.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appOrderSettlement(HttpHelper.getParams().put("access_token",access_token)
            .put("ouid",ouid).put("settlementtype",settlementtype).put("woamount",woamount).put("payamount",payamount).put("data",HttpHelper.gson.toJson(data)).put("settleamount",settleamount)
            .put("discountamount",discountamount).put("amountdesc",amountdesc).build()),
            object : HttpCallback<OrderSettlementObject>() {
                override fun onSuccess(records: OrderSettlementObject) {
                    // orderSettlementBean is also written by appGetPayResult, so an observer here
                    // sees settlement responses and payment-result responses in the same stream.
                    orderSettlementBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    orderSettlementBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //查询支付结果
    fun appGetPayResult(access_token: String, ouid: String) {
        // The ouid argument is sent under the key wouid, not ouid. The answer lands in
        // orderSettlementBean, the field appOrderSettlement fills, and a failed query sets it to
        // null, replacing any settlement response stored there.
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.appGetPayResult(HttpHelper.getParams().put("access_token",access_token)
            .put("wouid",ouid).build()),
            object : HttpCallback<OrderSettlementObject>() {
                override fun onSuccess(records: OrderSettlementObject) {
                    orderSettlementBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    orderSettlementBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //签名
    val appSelWoSignBean: LiveData<AppSelWoSignObject>by lazy {
        MutableLiveData<AppSelWoSignObject>()
    }

    fun appSelWoSign(hashMap: HashMap<String, String>, arrayListOf: ArrayList<MultipartBody.Part>) {
        // Like appUploadFile, the caller builds both the form map and the file parts, and this
        // method adds nothing to them, so any token or order id must already be in hashMap.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appSelWoSign(hashMap,arrayListOf),
            object : HttpCallback<AppSelWoSignObject>() {
                override fun onSuccess(records: AppSelWoSignObject) {
                    appSelWoSignBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appSelWoSignBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //修改工时
    val workhoursbean: LiveData<AppSetWorkhoursObject> by lazy {
        MutableLiveData<AppSetWorkhoursObject>()
    }

    /**
     * app修改工时
     */
    fun appSetWorkhours(access_token: String, ouid: String, workhours: String) {

        // workhours is passed as a String, so the caller formats the number; for example a value
        // of 2.5 must be converted to "2.5" before the call, and nothing here rejects a
        // non-numeric string.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appSetWorkhours(HttpHelper.getParams().put("access_token",access_token).put("ouid",ouid).put("workhours",workhours).build()),
            object : HttpCallback<AppSetWorkhoursObject>() {
                override fun onSuccess(records: AppSetWorkhoursObject) {
                    workhoursbean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    workhoursbean.asMutableLiveData().value = null
                }
            }, false)
    }



    //取消支付
    val canclePayBean: LiveData<CancelPayObject> by lazy {
        MutableLiveData<CancelPayObject>()
    }

    /**
     * 用户服务工单，取消支付
     */
    fun appWorkOrderCancelPay(access_token: String, ouid: String) {

        // The cancel result goes to canclePayBean, separate from orderSettlementBean, so
        // cancelling does not replace a stored settlement or pay-result response.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appWorkOrderCancelPay(HttpHelper.getParams().put("access_token",access_token).put("ouid",ouid).build()),
            object : HttpCallback<CancelPayObject>() {
                override fun onSuccess(records: CancelPayObject) {
                    canclePayBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    canclePayBean.asMutableLiveData().value = null
                }
            }, false)
    }


    //督导
    val superviseBean: LiveData<SuperviseObject> by lazy {
        MutableLiveData<SuperviseObject>()
    }

    /**
     * app获取工程师(网点)管理员督导消息
     */
    fun appEngineerSupervise(access_token: String) {

        // Sends only the token; the list goes to superviseBean and is replaced whole on every
        // call.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appEngineerSupervise(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<SuperviseObject>() {
                override fun onSuccess(records: SuperviseObject) {
                    superviseBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    superviseBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //督导已回复
    val superviseBeanReplay: LiveData<SuperviseObject> by lazy {
        // Same type as superviseBean but a separate field, so the replied list and the pending
        // list can be observed at once without overwriting each other.
        MutableLiveData<SuperviseObject>()
    }

    /**
     * app获取工程师(网点)管理员已回复的督导消息
     */
    fun appEngineerSuperviseReplay(access_token: String) {

        // Sends only the token and writes only superviseBeanReplay, so replying with
        // appSuperviseReplay does not refresh either list; a screen that wants updated lists has
        // to request them again.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appEngineerSuperviseReplay(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<SuperviseObject>() {
                override fun onSuccess(records: SuperviseObject) {
                    superviseBeanReplay.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    superviseBeanReplay.asMutableLiveData().value = null
                }
            }, false)
    }

    //督导回复
    val superviseReplayBean: LiveData<SuperviseReplayObject> by lazy {
        MutableLiveData<SuperviseReplayObject>()
    }

    /**
     * app督导消息回复
     */
    fun appSuperviseReplay(access_token: String, replydesc: String, ouid: String) {

        // replydesc is sent unchecked alongside ouid; the outcome goes to superviseReplayBean, and
        // a failure clears that field to null.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appSuperviseReplay(HttpHelper.getParams().put("access_token",access_token).put("replydesc",replydesc).put("ouid",ouid).build()),
            object : HttpCallback<SuperviseReplayObject>() {
                override fun onSuccess(records: SuperviseReplayObject) {
                    superviseReplayBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    superviseReplayBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //零件申请审核
    val engineerApplyBean: LiveData<EngineerApplyObject> by lazy {
        MutableLiveData<EngineerApplyObject>()
    }

    /**
     * 零配件申请审核
     */
    fun appEngineerApply(access_token: String, applystatus: String, partsuid: String,partsname:String) {

        // applystatus is passed as the caller's string; nothing here restricts it to particular
        // values, so the accepted values are whatever the server checks.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appEngineerApply(HttpHelper.getParams().put("access_token",access_token).put("applystatus",applystatus).put("partsuid",partsuid).put("partsname",partsname).build()),
            object : HttpCallback<EngineerApplyObject>() {
                override fun onSuccess(records: EngineerApplyObject) {
                    engineerApplyBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    engineerApplyBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //工单数量
    val woListCountBean: LiveData<WoListCountObject> by lazy {
        MutableLiveData<WoListCountObject>()
    }

    /**
     * 获取当前工程师的工单数量
     */
    fun getAppEngineerWoListCount(access_token: String) {

        // Sends only the token; the count object replaces whatever woListCountBean held, and a
        // failure leaves it null, so a badge bound to it must handle null.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppEngineerWoListCount(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<WoListCountObject>() {
                override fun onSuccess(records: WoListCountObject) {
                    woListCountBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    woListCountBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //督导消息数
    val superviseCountBean: LiveData<SuperviseCountObject> by lazy {
        MutableLiveData<SuperviseCountObject>()
    }

    /**
     * 获取当前工程师的督导消息数量
     */
    fun getAppEngineerSuperviseCount(access_token: String) {

        // Same pattern as the order count, writing superviseCountBean; the count is not derived
        // from superviseBean, so the two can disagree until both are refreshed.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppEngineerSuperviseCount(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<SuperviseCountObject>() {
                override fun onSuccess(records: SuperviseCountObject) {
                    superviseCountBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    superviseCountBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //获取app关联产品列表
    val appProductObjectBean: LiveData<AppProductObject> by lazy {
        // Filled by getAppProduct and getAppCrProductList, so a lookup by product code and a
        // customer's product list overwrite each other here.
        MutableLiveData<AppProductObject>()
    }

    fun getAppProduct(access_token: String, prdcode: String) {
        // prdcode is sent as given; the result replaces appProductObjectBean, including any
        // customer product list stored there by getAppCrProductList.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppProduct(HttpHelper.getParams().put("access_token",access_token)
            .put("prdcode",prdcode).build()),
            object : HttpCallback<AppProductObject>() {
                override fun onSuccess(records: AppProductObject) {
                    appProductObjectBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appProductObjectBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //客户产品列表
    fun getAppCrProductList(access_token: String, cstmuid: String) {
        // Uses a different endpoint but the same AppProductObject type and the same field as
        // getAppProduct, so the last of the two requests to finish decides what an observer sees.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppCrProductList(HttpHelper.getParams().put("access_token",access_token)
            .put("cstmuid",cstmuid).build()),
            object : HttpCallback<AppProductObject>() {
                override fun onSuccess(records: AppProductObject) {
                    appProductObjectBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appProductObjectBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //通过产品id获取零件信息
    val appProductPartsBean: LiveData<AppProductPartsObject> by lazy {
        MutableLiveData<AppProductPartsObject>()
    }

    fun getAppProductParts(access_token: String, prduid: String) {
        // prduid selects the product; the parts list goes to appProductPartsBean, separate from
        // the three part-search fields used elsewhere in this class.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppProductParts(HttpHelper.getParams().put("access_token",access_token)
            .put("prduid",prduid).build()),
            object : HttpCallback<AppProductPartsObject>() {
                override fun onSuccess(records: AppProductPartsObject) {
                    appProductPartsBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appProductPartsBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Filled only by getAppKmFaultList; each search replaces the previous list.
     */
    val KmFaultListBean: LiveData<KmFaultListObject> by lazy {
        MutableLiveData<KmFaultListObject>()
    }

    //知识库故障列表查询
    fun getAppKmFaultList(access_token: String, relproduct: String, faultname: String) {
        // The signature order is relproduct then faultname, and both are Strings, so a caller that
        // swaps them still compiles but sends each value under the other key.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppKmFaultList(HttpHelper.getParams().put("access_token",access_token)
            .put("faultname",faultname).put("relproduct",relproduct).build()),
            object : HttpCallback<KmFaultListObject>() {
                override fun onSuccess(records: KmFaultListObject) {
                    KmFaultListBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    KmFaultListBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val ProductClassProductBean: LiveData<ProductClassProductObject> by lazy {
        MutableLiveData<ProductClassProductObject>()
    }

    //知识库模块/子模块下分类查询
    fun getAppProductClassProduct(access_token: String, prdname: String) {
        // prdname is sent as given; the result goes only to ProductClassProductBean.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppProductClassProduct(HttpHelper.getParams().put("access_token",access_token)
            .put("prdname",prdname).build()),
            object : HttpCallback<ProductClassProductObject>() {
                override fun onSuccess(records: ProductClassProductObject) {
                    ProductClassProductBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    ProductClassProductBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Filled only by getAppKmFaultDetail; its type is AppKmKnowledgeDetailObject, unlike
     * knowledgeDetailBean, which uses KnowledgeDetailObject.
     */
    val getAppKmFaultDetailBean: LiveData<AppKmKnowledgeDetailObject>by lazy {
        MutableLiveData<AppKmKnowledgeDetailObject>()
    }
    //通过故障id获取详情
    fun getAppKmFaultDetail(access_token: String, relproduct: String) {
        // The argument named relproduct is sent under the key ouid, so callers pass the fault's id
        // here despite the parameter name.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppKmFaultDetail(HttpHelper.getParams().put("access_token",access_token)
            .put("ouid",relproduct).build()),
            object : HttpCallback<AppKmKnowledgeDetailObject>() {
                override fun onSuccess(records: AppKmKnowledgeDetailObject) {
                    getAppKmFaultDetailBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    getAppKmFaultDetailBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val KmKnowledgeListBean: LiveData<KmKnowledgeListObject> by lazy {
        MutableLiveData<KmKnowledgeListObject>()
    }

    //知识库知识列表查询
    fun getAppKmKnowledgeList(access_token: String, prdname: String, ouid: String) {
        // prdname and ouid are both sent; the result replaces KmKnowledgeListBean whole on each
        // call.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppKmKnowledgeList(HttpHelper.getParams().put("access_token",access_token).put("prdname",prdname)
            .put("ouid",ouid).build()),
            object : HttpCallback<KmKnowledgeListObject>() {
                override fun onSuccess(records: KmKnowledgeListObject) {
                    KmKnowledgeListBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    KmKnowledgeListBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * Shared by appAppUserFaultCollect and appAppUserKnowCollect, so the last collect or uncollect
     * response of either kind is what observers see.
     */
    val UserFaultCollectBean: LiveData<UserFaultCollectObject>by lazy {
        MutableLiveData<UserFaultCollectObject>()
    }

    //故障收藏
    fun appAppUserFaultCollect(access_token: String, linkuid: String, status: Int) {
        // status is an Int passed through unchanged, and linktype is fixed at 1 here;
        // appAppUserKnowCollect calls the same endpoint with linktype 2, and that value is the
        // only difference between the two requests.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appAppUserFaultCollect(HttpHelper.getParams().put("access_token",access_token)
            .put("linkuid",linkuid).put("status",status).put("linktype",1).build()),
            object : HttpCallback<UserFaultCollectObject>() {
                override fun onSuccess(records: UserFaultCollectObject) {
                    UserFaultCollectBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    UserFaultCollectBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //知识收藏
    fun appAppUserKnowCollect(access_token: String, linkuid: String, status: Int) {
        // Calls appAppUserFaultCollect on ApiService with linktype 2 rather than 1; the rest of
        // the request and the target field match the fault version.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appAppUserFaultCollect(HttpHelper.getParams().put("access_token",access_token)
            .put("linkuid",linkuid).put("status",status).put("linktype",2).build()),
            object : HttpCallback<UserFaultCollectObject>() {
                override fun onSuccess(records: UserFaultCollectObject) {
                    UserFaultCollectBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    UserFaultCollectBean.asMutableLiveData().value = null
                }
            }, false)
    }


    /**
     * Shared by appAppUserFaultGreat and appAppUserKnowGreat, so a like on a fault and a like on a
     * knowledge item overwrite each other's result here.
     */
    val AppUserFaultGreatBean: LiveData<AppUserFaultGreatObject> by lazy {
        MutableLiveData<AppUserFaultGreatObject>()
    }

    /**
     * 故障点赞
     */
    fun appAppUserFaultGreat(access_token: String, linkuid: String, status: Int) {
        // linktype is fixed at 1 and status is an Int passed through; apart from that value this
        // request matches appAppUserKnowGreat.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appAppUserFaultGreat(HttpHelper.getParams().put("access_token",access_token)
            .put("linkuid",linkuid).put("status",status).put("linktype",1).build()),
            object : HttpCallback<AppUserFaultGreatObject>() {
                override fun onSuccess(records: AppUserFaultGreatObject) {
                    AppUserFaultGreatBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    AppUserFaultGreatBean.asMutableLiveData().value = null
                }
            }, false)
    }


    /**
     * 知识点赞
     */
    fun appAppUserKnowGreat(access_token: String, linkuid: String, status: Int) {
        // Calls the appAppUserFaultGreat endpoint with linktype 2; the response goes to the same
        // AppUserFaultGreatBean as the fault version.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appAppUserFaultGreat(HttpHelper.getParams().put("access_token",access_token)
            .put("linkuid",linkuid).put("status",status).put("linktype",2).build()),
            object : HttpCallback<AppUserFaultGreatObject>() {
                override fun onSuccess(records: AppUserFaultGreatObject) {
                    AppUserFaultGreatBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    AppUserFaultGreatBean.asMutableLiveData().value = null
                }
            }, false)
    }


    /**
     * Filled by getAppKmKnowledgeDetail and getAppKmKnowledgeDetailCollect, so the last detail
     * request to finish decides what observers see.
     */
    val knowledgeDetailBean: LiveData<KnowledgeDetailObject> by lazy {
        MutableLiveData<KnowledgeDetailObject>()
    }

    /**
     * 故障知识详情
     */
    fun getAppKmKnowledgeDetail(access_token: String, relproduct: String,kwclass:String,ishistory:String) {
        // Sends relproduct, kwclass and ishistory, all as given strings; nothing here checks
        // ishistory, so its accepted values are left to the server.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppKmKnowledgeDetail(HttpHelper.getParams().put("relproduct",relproduct)
            .put("access_token",access_token).put("kwclass",kwclass).put("ishistory",ishistory).build()),
            object : HttpCallback<KnowledgeDetailObject>() {
                override fun onSuccess(records: KnowledgeDetailObject) {
                    knowledgeDetailBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    knowledgeDetailBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * 根据知识id获取知识详情
     */
    fun getAppKmKnowledgeDetailCollect(access_token: String, ouid: String) {
        // Calls the same getAppKmKnowledgeDetail endpoint as the method above but sends only ouid
        // and the token instead of relproduct, kwclass and ishistory.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppKmKnowledgeDetail(HttpHelper.getParams().put("ouid",ouid)
            .put("access_token",access_token).build()),
            object : HttpCallback<KnowledgeDetailObject>() {
                override fun onSuccess(records: KnowledgeDetailObject) {
                    knowledgeDetailBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    knowledgeDetailBean.asMutableLiveData().value = null
                }
            }, false)
    }


    /**
     * Filled only by getAppPartsListCountAll; it is not computed from the four part-list fields
     * below, so its counts and those lists can disagree until both are refreshed.
     */
    val appPartsListCountBean: LiveData<AppPartsListCountAllObject> by lazy {
        MutableLiveData<AppPartsListCountAllObject>()
    }

    fun getAppPartsListCountAll(access_token: String) {
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppPartsListCountAll(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<AppPartsListCountAllObject>() {
                override fun onSuccess(records: AppPartsListCountAllObject) {
                    appPartsListCountBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appPartsListCountBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * partsListApplyBean, partsListOutBean, partsListReturnBean and partsListRecover share the
     * type AppPartsListApplyObject but are separate fields, so loading one list never replaces
     * another.
     */
    val partsListApplyBean: LiveData<AppPartsListApplyObject> by lazy {
        MutableLiveData<AppPartsListApplyObject>()
    }

    fun getAppPartsListApply(access_token: String) {
        // Sends only the token; the result goes to partsListApplyBean and a failure clears only
        // that field.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppPartsListApply(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<AppPartsListApplyObject>() {
                override fun onSuccess(records: AppPartsListApplyObject) {
                    partsListApplyBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    partsListApplyBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val partsListOutBean: LiveData<AppPartsListApplyObject> by lazy {
        MutableLiveData<AppPartsListApplyObject>()
    }

    fun getAppPartsListOut(access_token: String) {
        // Same request shape as getAppPartsListApply but a different endpoint, writing
        // partsListOutBean.
        HttpHelper.getInstance().request(ApiService.retrofitApis.AppPartsListOut(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<AppPartsListApplyObject>() {
                override fun onSuccess(records: AppPartsListApplyObject) {
                    partsListOutBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    partsListOutBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val partsListReturnBean: LiveData<AppPartsListApplyObject> by lazy {
        MutableLiveData<AppPartsListApplyObject>()
    }

    fun getAppPartsListReturn(access_token: String) {
        // Same shape again, writing partsListReturnBean; a failure leaves the other part lists
        // untouched.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppPartsListReturn(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<AppPartsListApplyObject>() {
                override fun onSuccess(records: AppPartsListApplyObject) {
                    partsListReturnBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    partsListReturnBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val partsListRecover: LiveData<AppPartsListApplyObject> by lazy {
        MutableLiveData<AppPartsListApplyObject>()
    }

    fun getAppPartsListRecover(access_token: String) {
        // Same shape, writing partsListRecover, which is observed separately from the other three
        // lists.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppPartsListRecover(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<AppPartsListApplyObject>() {
                override fun onSuccess(records: AppPartsListApplyObject) {
                    partsListRecover.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    partsListRecover.asMutableLiveData().value = null
                }
            }, false)
    }

    val appTaskDateListObjectBean: LiveData<AppTaskDateListObject> by lazy {
        MutableLiveData<AppTaskDateListObject>()
    }

    //任务日期列表
    fun getAppTaskDateList(access_token: String) {
        // Sends only the token; the date list replaces appTaskDateListObjectBean on each call.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppTaskDateList(HttpHelper.getParams().put("access_token",access_token).build()),
            object : HttpCallback<AppTaskDateListObject>() {
                override fun onSuccess(records: AppTaskDateListObject) {
                    appTaskDateListObjectBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appTaskDateListObjectBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val appDateTaskListBean: LiveData<AppDateTaskListObject> by lazy {
        MutableLiveData<AppDateTaskListObject>()
    }

    //指定日期的任务列表
    fun getAppDateTaskList(access_token: String, begintime: String) {
        // begintime is sent as the caller's string; nothing here formats or parses it, so it has
        // to already be in the form the server expects.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppDateTaskList(HttpHelper.getParams().put("access_token",access_token).put("begintime",begintime).build()),
            object : HttpCallback<AppDateTaskListObject>() {
                override fun onSuccess(records: AppDateTaskListObject) {
                    appDateTaskListBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appDateTaskListBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val appCalendarTaskBean: LiveData<AppCalendarTaskObject> by lazy {
        MutableLiveData<AppCalendarTaskObject>()
    }

    //日历中创建任务
    fun appCalendarTask(access_token: String, tasktitle: String, taskaddress: String, begintime: String, finishtime: String, repeattype: String, remindtype: String, taskdesc: String) {
        // All eight values go as strings; repeattype and remindtype are not checked here. The
        // result shares appCalendarTaskBean with appCalendarTaskUpdate.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appCalendarTask(HttpHelper.getParams().put("access_token",access_token).put("tasktitle",tasktitle)
            .put("taskaddress",taskaddress).put("begintime",begintime).put("finishtime",finishtime).put("repeattype",repeattype).put("remindtype",remindtype).put("taskdesc",taskdesc).build()),
            object : HttpCallback<AppCalendarTaskObject>() {
                override fun onSuccess(records: AppCalendarTaskObject) {
                    appCalendarTaskBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appCalendarTaskBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val appCalendarTaskDelBean: LiveData<AppCalendarTaskDelObject> by lazy {
        MutableLiveData<AppCalendarTaskDelObject>()
    }

    //日历中删除任务
    fun appCalendarTaskDel(access_token: String,  ouid: String) {
        // Deleting writes only appCalendarTaskDelBean; nothing here reloads the task lists, so a
        // screen must request them again to reflect the deletion.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appCalendarTaskDel(HttpHelper.getParams().put("access_token",access_token).put("ouid",ouid)
            .build()),
            object : HttpCallback<AppCalendarTaskDelObject>() {
                override fun onSuccess(records: AppCalendarTaskDelObject) {
                    appCalendarTaskDelBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appCalendarTaskDelBean.asMutableLiveData().value = null
                }
            }, false)
    }

    //日历中编辑任务
    fun appCalendarTaskUpdate(access_token: String, tasktitle: String, taskaddress: String, begintime: String, finishtime: String, repeattype: String, remindtype: String, taskdesc: String, ouid: String) {
        // Sends the same fields as appCalendarTask plus ouid to pick the task to edit, and writes
        // the same appCalendarTaskBean, so create and edit results arrive in one field.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appCalendarTaskUpdate(HttpHelper.getParams().put("access_token",access_token).put("tasktitle",tasktitle)
            .put("taskaddress",taskaddress).put("begintime",begintime).put("finishtime",finishtime).put("repeattype",repeattype).put("remindtype",remindtype).put("taskdesc",taskdesc).put("ouid",ouid).build()),
            object : HttpCallback<AppCalendarTaskObject>() {
                override fun onSuccess(records: AppCalendarTaskObject) {
                    appCalendarTaskBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appCalendarTaskBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val appCustomerAllBean: LiveData<AppCustomerAllObject> by lazy {
        MutableLiveData<AppCustomerAllObject>()
    }

    //日历中客户列表
    fun getAppCustomerAll(access_token: String, cstmname: String) {
        // cstmname is sent as given; with each keystroke triggering a call, the field holds
        // whichever response arrived last.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppCustomerAll(HttpHelper.getParams().put("access_token",access_token).put("cstmname",cstmname)
            .build()),
            object : HttpCallback<AppCustomerAllObject>() {
                override fun onSuccess(records: AppCustomerAllObject) {
                    appCustomerAllBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appCustomerAllBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val appCustomerAddressListBean: LiveData<AppCustomerAddressListObject> by lazy {
        MutableLiveData<AppCustomerAddressListObject>()
    }

    //日历中客户地址列表
    fun getAppCustomerAddressList(access_token: String, cstmuid: String) {
        // cstmuid selects the customer; the address list replaces appCustomerAddressListBean whole
        // on each call.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppCustomerAddressList(HttpHelper.getParams().put("access_token",access_token).put("cstmuid",cstmuid)
            .build()),
            object : HttpCallback<AppCustomerAddressListObject>() {
                override fun onSuccess(records: AppCustomerAddressListObject) {
                    appCustomerAddressListBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appCustomerAddressListBean.asMutableLiveData().value = null
                }
            }, false)
    }

    /**
     * app地址设置为默认地址
     */
    fun appSetAddressDefault(access_token: String, cstmuid: String, ouid: String) {
        // Both callbacks are empty and no field is updated, so to show the new default a screen
        // has to call getAppCustomerAddressList again; a failure here is silent.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appSetAddressDefault(HttpHelper.getParams().put("access_token",access_token).put("cstmuid",cstmuid).put("ouid",ouid).build()),
            object : HttpCallback<AppSetAddressDefaultObject>() {
                override fun onSuccess(records: AppSetAddressDefaultObject) {
                }

                override fun onFailure(message: String?, err: Throwable) {

                }
            }, false)
    }


    /**
     * 获取当前工程师对应的客户信息
     */
    fun getAppCurProvider(access_token: String) {
        // The callback comes from getAppCurProviderCallback, whose handlers are empty, so the
        // provider data returned by the server is not stored or exposed anywhere.
        HttpHelper.getInstance().request(ApiService.retrofitApis.getAppCurProvider(HttpHelper.getParams().put("access_token",access_token).build()),
            getAppCurProviderCallback(), false)
    }

    /**
     * Builds a new anonymous HttpCallback on each call; since both handlers do nothing, the
     * response and any error are dropped.
     */
    private fun getAppCurProviderCallback() = object : HttpCallback<AppCurProviderObject>() {
        override fun onSuccess(response: AppCurProviderObject) {
        }

        override fun onFailure(message: String?, err: Throwable) {
        }
    }

    val appSelSnatchWoBean: LiveData<AppSelSnatchWoObject> by lazy {
        MutableLiveData<AppSelSnatchWoObject>()
    }

    /**
     * 抢单
     */
    fun appAppSelSnatchWo(access_token: String, ouid: String) {
        // The result goes to appSelSnatchWoBean; a failure clears it to null, so a UI bound to it
        // must handle null.
        HttpHelper.getInstance().request(ApiService.retrofitApis.appAppSelSnatchWo(HttpHelper.getParams().put("access_token",access_token).put("ouid",ouid).build()),
            object : HttpCallback<AppSelSnatchWoObject>() {
                override fun onSuccess(records: AppSelSnatchWoObject) {
                    appSelSnatchWoBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appSelSnatchWoBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val appQueryWhPartsBean: LiveData<AppQueryWhPartsObject> by lazy {
        MutableLiveData<AppQueryWhPartsObject>()
    }

    /**
     * 仓库零件查询
     */
    fun getAppQueryWhParts(access_token: String, partsuid: String, partsname: String) {
        // Both partsuid and partsname are sent; the result goes to appQueryWhPartsBean, separate
        // from appQueryPartsBean and appQueryPartsAllBean.
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.getAppQueryWhParts(
                HttpHelper.getParams().put("access_token", access_token).put("partsuid", partsuid)
                    .put("partsname", partsname).build()
            ),
            object : HttpCallback<AppQueryWhPartsObject>() {
                override fun onSuccess(records: AppQueryWhPartsObject) {
                    appQueryWhPartsBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appQueryWhPartsBean.asMutableLiveData().value = null
                }
            }, false)
    }

    val appQueryPartsAllBean: LiveData<AppQueryPartsAllObject> by lazy {
        MutableLiveData<AppQueryPartsAllObject>()
    }

    /**
     * app零配件列表查询
     */
    fun getAppQueryPartsAll(access_token: String, partsname: String) {
        // Searches by partsname only and writes appQueryPartsAllBean, so these results never
        // overwrite those of getAppQueryParts or getAppQueryPartsNew.
        HttpHelper.getInstance().request(
            ApiService.retrofitApis.getAppQueryPartsAll(
                HttpHelper.getParams().put("access_token", access_token).put("partsname", partsname)
                    .build()
            ),
            object : HttpCallback<AppQueryPartsAllObject>() {
                override fun onSuccess(records: AppQueryPartsAllObject) {
                    appQueryPartsAllBean.asMutableLiveData().value = records

                }

                override fun onFailure(message: String?, err: Throwable) {
                    appQueryPartsAllBean.asMutableLiveData().value = null
                }
            }, false)
    }

}
