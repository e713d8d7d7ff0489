/*
 * Maps each backend endpoint under /fsm/api/ to a Retrofit method that returns an RxJava 2
 * Observable of a decoded reply class, with the caller supplying a map of string parameters.
 * Retrofit generates the implementation from the annotations, so no state is shared here. Each
 * subscription to a returned Observable issues its own HTTP call and emits the decoded body once.
 * Every method carries the same fixed Domain-Name header. All methods except the four multipart
 * uploads send their data only through @QueryMap, so even the POST calls carry their parameters in
 * the URL query string, while the uploads add a list of file parts as the body.
 */
package com.renrotro.fsm.api

import com.renrotro.fsm.base.AppNewVersionObject
import com.renrotro.fsm.base.AppSelWoSignObject
import com.renrotro.fsm.bean.AppCalendarTaskDelObject
import com.renrotro.fsm.bean.AppCalendarTaskObject
import com.renrotro.fsm.bean.AppCostdetailsListObject
import com.renrotro.fsm.bean.AppCurProviderObject
import com.renrotro.fsm.bean.AppCustomerAddressListObject
import com.renrotro.fsm.bean.AppCustomerAllObject
import com.renrotro.fsm.bean.AppDateTaskListObject
import com.renrotro.fsm.bean.AppDicItemObject
import com.renrotro.fsm.bean.AppEngineerObject
import com.renrotro.fsm.bean.AppEngineerVerifyObject
import com.renrotro.fsm.bean.AppFpSetObject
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
import com.renrotro.fsm.bean.AppSelNoticeObject
import com.renrotro.fsm.bean.AppSelPartsReturnObject
import com.renrotro.fsm.bean.AppSelSnatchWoObject
import com.renrotro.fsm.bean.AppSelWoReportObject
import com.renrotro.fsm.bean.AppSetAddressDefaultObject
import com.renrotro.fsm.bean.AppSetWorkhoursObject
import com.renrotro.fsm.bean.AppSysParaObject
import com.renrotro.fsm.bean.AppTaskDateListObject
import com.renrotro.fsm.bean.AppUploadFileObject
import com.renrotro.fsm.bean.AppUserCollectObject
import com.renrotro.fsm.bean.AppUserFaultGreatObject
import com.renrotro.fsm.bean.AppVerifyObject
import com.renrotro.fsm.bean.AppVersionObject
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.AppWoSetoutObject
import com.renrotro.fsm.bean.AppWoSubscribeObject
import com.renrotro.fsm.bean.CancelPayObject
import com.renrotro.fsm.bean.CheckUserCodeExistBean
import com.renrotro.fsm.bean.CompanyObject
import com.renrotro.fsm.bean.DelUserMessageObject
import com.renrotro.fsm.bean.EngineerApplyObject
import com.renrotro.fsm.bean.EngineerRoomObject
import com.renrotro.fsm.bean.EngineerSuperviseObject
import com.renrotro.fsm.bean.EngineerWoListObject
import com.renrotro.fsm.bean.FirstPageNumberObject
import com.renrotro.fsm.bean.KmFaultListObject
import com.renrotro.fsm.bean.KmKnowledgeListObject
import com.renrotro.fsm.bean.KnowledgeDetailObject
import com.renrotro.fsm.bean.LaunchObject
import com.renrotro.fsm.bean.LogoutObject
import com.renrotro.fsm.bean.MessageCountObject
import com.renrotro.fsm.bean.MessageObject
import com.renrotro.fsm.bean.OrderSettlementObject
import com.renrotro.fsm.bean.OverViewObject
import com.renrotro.fsm.bean.ProductClassProductObject
import com.renrotro.fsm.bean.SendCodeObject
import com.renrotro.fsm.bean.ServiceListOject
import com.renrotro.fsm.bean.SuperviseCountObject
import com.renrotro.fsm.bean.SuperviseObject
import com.renrotro.fsm.bean.SuperviseReplayObject
import com.renrotro.fsm.bean.UpdateMessageObject
import com.renrotro.fsm.bean.UploadPositionObject
import com.renrotro.fsm.bean.UserFaultCollectObject
import com.renrotro.fsm.bean.UserInfoObject
import com.renrotro.fsm.bean.WoListCountObject
import com.renrotro.fsm.bean.WoPartApplyConfirmObject

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface Apis {

    /**
     * The map becomes query parameters in its iteration order, e.g. mapOf("page" to "1", "rows" to
     * "10") gives ?page=1&rows=10. Keys and values are URL-encoded because encoded is not set, and
     * an empty map adds no query at all. The Observable is cold: the GET goes out only on
     * subscribe, a second subscribe sends it again, and disposing cancels the call in flight.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppCrProductList")
    fun getAppCrProductList(@QueryMap params: Map<String, String>): Observable<AppProductObject>

    /**
     * Decodes into the same AppProductObject class as getAppCrProductList, so a change to that
     * class affects both endpoints.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppProduct")
    fun getAppProduct(@QueryMap params: Map<String, String>): Observable<AppProductObject>

    /**
     * A non-2xx reply reaches the subscriber through onError as an HttpException instead of an
     * AppSysParaObject, and a network failure arrives as an IOException; only a successful body is
     * emitted, followed by completion.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppSysPara")
    fun getAppSysPara(@QueryMap params: Map<String, String>): Observable<AppSysParaObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppKmFaultList")
    fun getAppKmFaultList(@QueryMap params: Map<String, String>): Observable<KmFaultListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppKmFaultDetail")
    fun getAppKmFaultDetail(@QueryMap params: Map<String, String>): Observable<AppKmKnowledgeDetailObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppKmKnowledgeList")
    fun getAppKmKnowledgeList(@QueryMap params: Map<String, String>): Observable<KmKnowledgeListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppKmKnowledgeDetail")
    fun getAppKmKnowledgeDetail(@QueryMap params: Map<String, String>): Observable<KnowledgeDetailObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppUserCollect")
    fun getAppUserCollect(@QueryMap params: Map<String, String>): Observable<AppUserCollectObject>

    /**
     * getAppQueryParts and getAppQueryPartsNew hit different paths but share AppQueryPartsObjct,
     * so both endpoints' replies must fit that one class.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppQueryParts")
    fun getAppQueryParts(@QueryMap params: Map<String, String>): Observable<AppQueryPartsObjct>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppQueryPartsNew")
    fun getAppQueryPartsNew(@QueryMap params: Map<String, String>): Observable<AppQueryPartsObjct>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppStartImages")
    fun getLaunch(@QueryMap params: Map<String, String>): Observable<LaunchObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppVersion")
    fun getAppVersion(@QueryMap params: Map<String, String>): Observable<AppVersionObject>

    /**
     * This method has no body parameter, so Retrofit sends this POST with an empty request body,
     * and the map still travels in the URL query string rather than as form fields. The same holds
     * for every POST below that takes only a query map.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelWoSubscribe")
    fun appWoSubscribe(@QueryMap params: Map<String, String>): Observable<AppWoSubscribeObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppCurProvider")
    fun getAppCurProvider(@QueryMap params: Map<String, String>): Observable<AppCurProviderObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppCustomerAddressList")
    fun getAppCustomerAddressList(@QueryMap params: Map<String, String>): Observable<AppCustomerAddressListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerCustomer")
    fun getAppCustomerAll(@QueryMap params: Map<String, String>): Observable<AppCustomerAllObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineer")
    fun getAppEngineer(@QueryMap params: Map<String, String>): Observable<AppEngineerObject>

    /**
     * This call and the Return, Recover and Out list calls below all decode into
     * AppPartsListApplyObject; they differ only in path and in what the caller puts in the map.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppPartsListApply")
    fun getAppPartsListApply(@QueryMap params: Map<String, String>): Observable<AppPartsListApplyObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppPartsListReturn")
    fun getAppPartsListReturn(@QueryMap params: Map<String, String>): Observable<AppPartsListApplyObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppPartsListRecover")
    fun getAppPartsListRecover(@QueryMap params: Map<String, String>): Observable<AppPartsListApplyObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppPartsListOut")
    fun AppPartsListOut(@QueryMap params: Map<String, String>): Observable<AppPartsListApplyObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerRoom")
    fun getAppEngineerRoom(@QueryMap params: Map<String, String>): Observable<EngineerRoomObject>

    /**
     * EngineerWoListObject is also the reply class of getAppAllCustomerWoList,
     * getAppAllEngineerWoList, getAppProviderWoList and getAppFinishEngineerWoList, so one class
     * parses five endpoints.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerWoList")
    fun getEngineerWoList(@QueryMap params: Map<String, String>): Observable<EngineerWoListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppProductList")
    fun getAppProductClassProduct(@QueryMap params: Map<String, String>): Observable<ProductClassProductObject>

    /**
     * appWoSetout, appSelWoArraive, appSelWoHangup and appSelWoReport are separate POSTs. Nothing
     * in this interface enforces an order between them, so any sequence has to be built by
     * chaining the Observables.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelWoSetout")
    fun appWoSetout(@QueryMap params: Map<String, String>): Observable<AppWoSetoutObject>

    /**
     * AppSelPartsReturnObject is the reply class here and for appSelWoHangup, appHeXiao and
     * appSelPartsReturn, so its fields must suit all four replies.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelWoArraive")
    fun appSelWoArraive(@QueryMap params: Map<String, String>): Observable<AppSelPartsReturnObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelWoHangup")
    fun appSelWoHangup(@QueryMap params: Map<String, String>): Observable<AppSelPartsReturnObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelWoReport")
    fun appSelWoReport(@QueryMap params: Map<String, String>): Observable<AppSelWoReportObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUploadFile")
    @Multipart
    fun appUploadFile(
        @QueryMap params: Map<String, String>,
        @Part file: ArrayList<MultipartBody.Part>
    ): Observable<AppUploadFileObject>


    /**
     * Follows the same multipart rules as appUploadFile, but with no query map, so the file parts
     * are the only data sent and the URL carries no query string.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUploadOnlyFile")
    @Multipart
    fun appAppUploadOnlyFile(
        @Part file: ArrayList<MultipartBody.Part>
    ): Observable<AppUploadFileObject>

    /**
     * Has the same parameters and reply class as appUploadFile; only the path differs.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUploadEngineerHeadImage")
    @Multipart
    fun appUploadEngineerHeadImage(
        @QueryMap params: Map<String, String>,
        @Part file: ArrayList<MultipartBody.Part>
    ): Observable<AppUploadFileObject>


    /**
     * Multipart like the uploads above, but its reply decodes into AppSelWoSignObject from the
     * base package instead of AppUploadFileObject.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelWoSign")
    @Multipart
    fun appSelWoSign(
        @QueryMap params: Map<String, String>,
        @Part file: ArrayList<MultipartBody.Part>
    ): Observable<AppSelWoSignObject>

    /**
     * appUserMobileLogin, pwdLogin and setNewPwd all decode into UserInfoObject. As POSTs with
     * only a query map, whatever the caller puts in params becomes part of the request URL.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUserMobileLogin")
    fun appUserMobileLogin(@QueryMap params: Map<String, String>): Observable<UserInfoObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUserLogin")
    fun pwdLogin(@QueryMap params: Map<String, String>): Observable<UserInfoObject>

    /**
     * The Observable only reports the server's LogoutObject; nothing in this interface touches
     * local state.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUserLogout")
    fun appUserLogout(@QueryMap params: Map<String, String>): Observable<LogoutObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSendVercode")
    fun postSendCode(@QueryMap params: Map<String, String>): Observable<SendCodeObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUserUpdatePwd")
    fun setNewPwd(@QueryMap params: Map<String, String>): Observable<UserInfoObject>

    /**
     * Despite their similar names, getAppDateTaskList and getAppTaskDateList are distinct
     * endpoints with distinct reply classes.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppDateTaskList")
    fun getAppDateTaskList(@QueryMap params: Map<String, String>): Observable<AppDateTaskListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppTaskDateList")
    fun getAppTaskDateList(@QueryMap params: Map<String, String>): Observable<AppTaskDateListObject>

    /**
     * appCalendarTask and appCalendarTaskUpdate share AppCalendarTaskObject, while
     * appCalendarTaskDel decodes into its own AppCalendarTaskDelObject.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppCalendarTask")
    fun appCalendarTask(@QueryMap params: Map<String, String>): Observable<AppCalendarTaskObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppCalendarTaskDel")
    fun appCalendarTaskDel(@QueryMap params: Map<String, String>): Observable<AppCalendarTaskDelObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppCalendarTaskUpdate")
    fun appCalendarTaskUpdate(@QueryMap params: Map<String, String>): Observable<AppCalendarTaskObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppQueryWhParts")
    fun getAppQueryWhParts(@QueryMap params: Map<String, String>): Observable<AppQueryWhPartsObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppDicItem")
    fun getAppDicItem(@QueryMap params: Map<String, String>): Observable<AppDicItemObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppProductParts")
    fun getAppProductParts(@QueryMap params: Map<String, String>): Observable<AppProductPartsObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppHeXiao")
    fun appHeXiao(@QueryMap params: Map<String, String>): Observable<AppSelPartsReturnObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSetWorkhours")
    fun appSetWorkhours(@QueryMap params: Map<String, String>): Observable<AppSetWorkhoursObject>



    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSuperviseReplay")
    fun appSuperviseReplay(@QueryMap params: Map<String, String>): Observable<SuperviseReplayObject>

    /**
     * Each subscription sends exactly one position POST, so reporting positions repeatedly means
     * subscribing repeatedly.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppEngineerUploadPosition")
    fun appEngineerUploadPosition(@QueryMap params: Map<String, String>): Observable<UploadPositionObject>
    /**
     * This method and appEngineerSupervise below call the same GET path but decode into different
     * classes, EngineerSuperviseObject here and SuperviseObject there. Which method is called
     * decides how the same reply is parsed.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerSupervise")
    fun getEngineerSupervise(@QueryMap params: Map<String, String>): Observable<EngineerSuperviseObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppAllCustomerWoList")
    fun getAppAllCustomerWoList(@QueryMap params: Map<String, String>): Observable<EngineerWoListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppAllEngineerWoList")
    fun getAppAllEngineerWoList(@QueryMap params: Map<String, String>): Observable<EngineerWoListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppSelNotice")
    fun getAppSelNotice(@QueryMap params: Map<String, String>): Observable<AppSelNoticeObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppAsTotalAll")
    fun getAppAsTotalAll(@QueryMap params: Map<String, String>): Observable<OverViewObject>

    /**
     * Despite its name, appEngineerApply is a GET, so its map goes into the query string like the
     * other GETs.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerApply")
    fun appEngineerApply(@QueryMap params: Map<String, String>): Observable<EngineerApplyObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerSupervise")
    fun appEngineerSupervise(@QueryMap params: Map<String, String>): Observable<SuperviseObject>

    /**
     * Shares SuperviseObject with appEngineerSupervise. It is distinct from the POST
     * appSuperviseReplay, which hits /fsm/api/AppSuperviseReplay and decodes
     * SuperviseReplayObject.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerSuperviseReplay")
    fun appEngineerSuperviseReplay(@QueryMap params: Map<String, String>): Observable<SuperviseObject>


    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerSuperviseCount")
    fun getAppEngineerSuperviseCount(@QueryMap params: Map<String, String>): Observable<SuperviseCountObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerWoListCount")
    fun getAppEngineerWoListCount(@QueryMap params: Map<String, String>): Observable<WoListCountObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppProviderWoList")
    fun getAppProviderWoList(@QueryMap params: Map<String, String>): Observable<EngineerWoListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppFinishEngineerWoList")
    fun getAppFinishEngineerWoList(@QueryMap params: Map<String, String>): Observable<EngineerWoListObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppCostdetailsList")
    fun appCostdetailsList(@QueryMap params: Map<String, String>): Observable<AppCostdetailsListObject>


    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppFpSet")
    fun getAppFpSet(@QueryMap params: Map<String, String>): Observable<AppFpSetObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSetAddressDefault")
    fun appSetAddressDefault(@QueryMap params: Map<String, String>): Observable<AppSetAddressDefaultObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUserFaultCollect")
    fun appAppUserFaultCollect(@QueryMap params: Map<String, String>): Observable<UserFaultCollectObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUserFaultGreat")
    fun appAppUserFaultGreat(@QueryMap params: Map<String, String>): Observable<AppUserFaultGreatObject>
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelRefuseWo")
    fun appAppRefuseWo(@QueryMap params: Map<String, String>): Observable<AppRefuseWoObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelSnatchWo")
    fun appAppSelSnatchWo(@QueryMap params: Map<String, String>): Observable<AppSelSnatchWoObject>


    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppWorkOrderCancelPay")
    fun appWorkOrderCancelPay(@QueryMap params: Map<String, String>): Observable<CancelPayObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerMessage")
    fun getAppEngineerMessage(@QueryMap params: Map<String, String>): Observable<MessageObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppFirstPageNumbers")
    fun appFirstPageNumbers(@QueryMap params: Map<String, String>): Observable<FirstPageNumberObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerMessageCount")
    fun getAppEngineerMessageCount(@QueryMap params: Map<String, String>): Observable<MessageCountObject>

    /**
     * Nothing here caches replies, so after appUpdateMessageIsread or appDelUserMessag a fresh
     * count needs a new subscription to getAppEngineerMessageCount.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppUpdateMessageIsread")
    fun appUpdateMessageIsread(@QueryMap params: Map<String, String>): Observable<UpdateMessageObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppDelUserMessage")
    fun appDelUserMessag(@QueryMap params: Map<String, String>): Observable<DelUserMessageObject>

    /**
     * getAppNewVersion decodes into AppNewVersionObject from the base package, whereas
     * getAppVersion above uses AppVersionObject from the bean package; the two are separate
     * endpoints.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppNewVersion")
    fun getAppNewVersion(@QueryMap params: Map<String, String>): Observable<AppNewVersionObject>



    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppEngineerVerify")
    fun AppEngineerVerify(@QueryMap params: Map<String, String>): Observable<AppEngineerVerifyObject>

    /**
     * Unlike the App-prefixed paths, this path segment is lowercase with an underscore; Retrofit
     * sends it exactly as written.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/mt_company")
    fun getmt_company(@QueryMap params: Map<String, String>): Observable<CompanyObject>


    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppCheckUserCodeExist")
    fun checkUserCodeExist(@QueryMap params: Map<String, String>): Observable<CheckUserCodeExistBean>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppPartsListCountAll")
    fun getAppPartsListCountAll(@QueryMap params: Map<String, String>): Observable<AppPartsListCountAllObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppQueryPartsAll")
    fun getAppQueryPartsAll(@QueryMap params: Map<String, String>): Observable<AppQueryPartsAllObject>


    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppGetServiceList")
    fun appGetServiceList(@QueryMap params: Map<String, String>): Observable<ServiceListOject>

    /**
     * appOrderSettlement and appGetPayResult share OrderSettlementObject. The interface imposes no
     * order, so a caller that wants the pay result after settling must chain the two Observables
     * itself, for example with flatMap.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppOrderSettlement")
    fun appOrderSettlement(@QueryMap params: Map<String, String>): Observable<OrderSettlementObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppGetPayResult")
    fun appGetPayResult(@QueryMap params: Map<String, String>): Observable<OrderSettlementObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppReturnBack")
    fun appReturnBack(@QueryMap params: Map<String, String>): Observable<AppReturnBackObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelPartsReturn")
    fun appSelPartsReturn(@QueryMap params: Map<String, String>): Observable<AppSelPartsReturnObject>
    /**
     * AppReceiveWo and AppWoPartApplyConfirm hit different paths but share
     * WoPartApplyConfirmObject as their reply class.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelReceiveWo")
    fun AppReceiveWo(@QueryMap params: Map<String, String>): Observable<WoPartApplyConfirmObject>

    @Headers("Domain-Name: https://api.fsm-service.example/")
    @POST("/fsm/api/AppSelWoPartApplyConfirm")
    fun AppWoPartApplyConfirm(@QueryMap params: Map<String, String>): Observable<WoPartApplyConfirmObject>


    /**
     * getAppVerify and AppEngineerVerify are separate GETs, each with its own reply class.
     */
    @Headers("Domain-Name: https://api.fsm-service.example/")
    @GET("/fsm/api/AppVerify")
    fun getAppVerify(@QueryMap params: Map<String, String>): Observable<AppVerifyObject>

    @GET("/fsm/api/AppWoRefreshCurrent")
    @Headers("Domain-Name: https://api.fsm-service.example/")
    fun getAppWoRefreshCurrent(@QueryMap params: Map<String, String>): Observable<AppWoRefreshCurrentObject>

}
