/*
 * Sets up the application process. onCreate stores the instance, then configures logging, the URL
 * manager's auth header and session id, activity tracking, picker styling, image loading, the X5
 * web kernel and the update helper. The push, map, IM and offline-push setup in init runs only
 * when the stored isFirstIn value is non-empty, and init is public, so it can also be called after
 * startup. The companion holds the process-wide state: the IM app id, the push token, the list of
 * live activities and the lazily created offline-push helpers. IM sign-in is a chain of callbacks:
 * ImLogin logs in, updateProfile sets the nickname and avatar, then push is registered and
 * roomLogin runs. Each failed step calls onFail, and only a successful roomLogin calls onSuccess.
 */
package com.renrotro.fsm.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.facebook.drawee.backends.pipeline.Fresco
import com.renrotro.fsm.bean.LocationBean
import com.renrotro.fsm.im.bean.UserInfo
import com.renrotro.fsm.im.push.OfflinePushAPIDemo
import com.renrotro.fsm.im.push.OfflinePushConfigs
import com.renrotro.fsm.im.push.OfflinePushLocalReceiver
import com.renrotro.fsm.im.utils.BrandUtil
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener
import com.tencent.smtt.sdk.QbSdk
import com.ralvito.retrofiturlmanager.L
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import org.jaaksi.pickerview.picker.BasePicker
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView
import org.json.JSONException
import org.json.JSONObject
import update.UpdateAppUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // instance and context must be set before the steps below, because initRetrofit reads
        // App.context and appContext() and instance() return these fields.
        instance = this
        context = this
        initLog()
        initRetrofit()
        registerActivityLifecycle()
        setPicker()
        initImage()
        initWeb()
        init()
        initUpdateApp()
    }

    private fun initUpdateApp(){
        UpdateAppUtils.init(this)
    }

    fun init() {
        // When the stored isFirstIn is null or empty, none of the steps below run. In that case
        // sdkAppId stays 0 and no login listeners are added until init is called again.
        if (getConfig(this).isFirstIn.isNullOrEmpty()) {
            return
        }
        setPush(this)
        initMap(this)
        initRoom(this)
        initOfflinePushConfigs(this)
        // Passing 0 makes the companion init pick its built-in fallback app id, and it also sends
        // the device build info to the IM SDK.
        init(0)
        // Adds the listener that logs out on a kick or an expired signature. initRoom has already
        // added a second listener that shows a toast on a kick.
        initLoginStatusListener()
    }

    private fun initWeb() {
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            override fun onCoreInitFinished() {}
        }
        // Both callback methods are empty, so the result of the X5 kernel load is not acted on
        // here.
        QbSdk.initX5Environment(this, cb)
        val map: MutableMap<String, Any?> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
    }

    private fun initImage() {
        Fresco.initialize(this);
    }

    private fun initLog() {
        L.tag("com.renrotro.fsm")
        L.setLogEnable(true)
    }

    private fun setPicker() {
        // These are static defaults on the picker classes, so they apply to pickers created after
        // this runs rather than to one instance.
        PickerView.sDefaultVisibleItemCount = 5
        PickerView.sDefaultItemSize = 50
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#3B7EE2")
        BasePicker.sDefaultPickerBackgroundColor = Color.parseColor("#F0F7FF")
        DefaultCenterDecoration.sDefaultDrawable =
            ColorDrawable(Color.parseColor("#F0F7FF"))
        PickerView.sOutColor = Color.GRAY;   //未选中项的显示颜色
        PickerView.sOutTextSize = 18;   //未选中项的字体大小
        PickerView.sCenterColor = Color.parseColor("#131313");  //选中项居中，字体显示颜色
        PickerView.sCenterTextSize = 18; //选中项居中，字体大小
    }

    private fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(StatisticActivityLifecycleCallback())
    }

    private fun initRetrofit() {
        // Built once at startup as "<tokenType> <access_token>". For example, tokenType Bearer and
        // token abc give "Bearer abc". A null field is written as the text null, so a config
        // without either value gives "null null".
        RetrofitUrlManager.header =
            "${App.context?.let { getConfig(it) }?.tokenType} ${App.context?.let { getConfig(it) }?.access_token}"
        // The session id is copied once at startup, like the header above.
        RetrofitUrlManager.webId = "JSESSIONID=" + getConfig(this).jsessionid
        RetrofitUrlManager.debug = false
    }


    /**
     * Result sink for the IM sign-in chain started by ImLogin. Each failed step calls onFail, and
     * only a successful roomLogin calls onSuccess.
     */
    abstract class SignImCallBack {
        abstract fun onSuccess()
        abstract fun onFail()
    }

    /**
     * Keeps activityArrayList matched to the live activities: each is added on create and removed
     * on destroy, in creation order. The other callbacks do nothing.
     */
    class StatisticActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(p0: Activity, p1: Bundle?) {
            activityArrayList.add(p0)
        }

        override fun onActivityDestroyed(p0: Activity) {
            activityArrayList.remove(p0)
        }

        override fun onActivityPaused(p0: Activity) {
        }

        override fun onActivityResumed(p0: Activity) {
        }

        override fun onActivityStarted(p0: Activity) {
        }

        override fun onActivityStopped(p0: Activity) {
        }

        override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
        }
    }

    companion object {

        /**
         * 成功码：200
         */
        const val SUCCESSCODE = 200
        const val DATA_SUCCESSCODE = 200
        /**
         * Zero until init(Int) runs. ImLogin passes this value to TUILogin.login, so a login
         * before init uses 0.
         */
        var sdkAppId: Int = 0
            private set

        /**
         * Returns the backing list itself, so callers that add or clear entries change the shared
         * list.
         */
        fun getLocationList(): ArrayList<LocationBean> {
            return loctionArryList;
        }

        /**
         * Throws a NullPointerException if called before App.onCreate has set context.
         */
        fun appContext(): Context {
            return App.context!!
        }

        fun initLoginStatusListener() {
            TUILogin.addLoginListener(loginStatusListener);
        }

        /**
         * Any non-zero id is used as given, and 0 selects the fixed fallback.
         */
        fun init(imsdkAppId: Int) {
            App.initBuildInformation()
            if (imsdkAppId != 0) {
                sdkAppId = imsdkAppId
            } else {
                sdkAppId = 1400696521
            }
        }

        /**
         * Builds a JSON object of device brand, manufacturer, model, release and SDK level and
         * hands it to the IM SDK as a string. An SDK error is ignored, and a JSONException is only
         * printed.
         */
        private fun initBuildInformation() {
            try {
                val buildInfo = JSONObject()
                buildInfo.put("buildBrand", BrandUtil.getBuildBrand())
                buildInfo.put("buildManufacturer", BrandUtil.getBuildManufacturer())
                buildInfo.put("buildModel", BrandUtil.getBuildModel())
                buildInfo.put("buildVersionRelease", BrandUtil.getBuildVersionRelease())
                buildInfo.put("buildVersionSDKInt", BrandUtil.getBuildVersionSDKInt())
                V2TIMManager.getInstance().callExperimentalAPI("setBuildInfo", buildInfo.toString(), object: V2TIMValueCallback<Any>{
                    override fun onSuccess(p0: Any?) {
                        Log.i("app", "setBuildInfo success")
                    }

                    override fun onError(code: Int, desc: String) {

                    }


                })
            } catch (e:JSONException ) {
                e.printStackTrace();
            }
        }

        /**
         * Nothing in this class adds to this list; getLocationList hands it to other code.
         */
        private var loctionArryList = ArrayList<LocationBean>()

        /**
         * Both a kick and an expired signature clear the local UserInfo through logout.
         */
        private val loginStatusListener = object : TUILoginListener() {
            override fun onKickedOffline() {   //用户被踢下线
                App.logout()
            }
            override fun onUserSigExpired() {   //本地用户信息过期
                App.logout()
            }
        }

        fun initOfflinePushConfigs(context: Context) {
            // Both modes default to 0 when they were never saved. They are copied into the shared
            // OfflinePushConfigs, which registerNotify and registerPushManually read back.
            val sp = context.getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE)
            var R_Mode= sp.getInt("test_OfflinePushRegisterMode_v2", 0)
            var C_Mode = sp.getInt("test_OfflinePushCallbackMode_v2", 0)
            val offlinePushConfigs = OfflinePushConfigs.getOfflinePushConfigs()
            offlinePushConfigs.setRegisterPushMode(R_Mode)
            offlinePushConfigs.setClickNotificationCallbackMode(C_Mode)
            App.registerNotify(context)
        }

        private fun registerNotify(context: Context) {
            // Created lazily and shared with registerPushManually, so both use one helper object.
            if (offlinePushAPIDemo == null) {
                offlinePushAPIDemo = OfflinePushAPIDemo()
            }
            val offlinePushConfigs = OfflinePushConfigs.getOfflinePushConfigs()
            // Mode 1 uses notification events, and mode 2 uses a local receiver created once. Mode
            // 0 or any other value registers nothing.
            when (offlinePushConfigs.getClickNotificationCallbackMode()) {
                1 -> offlinePushAPIDemo!!.registerNotifyEvent()
                2 -> {
                    if (offlinePushLocalReceiver == null) {
                        offlinePushLocalReceiver = OfflinePushLocalReceiver()
                    }
                    offlinePushAPIDemo!!.registerNotificationReceiver(
                        context,
                        offlinePushLocalReceiver
                    )
                }
            }
        }

        fun registerPushManually() {
            // Register mode 0 means push is not registered here at all.
            if (OfflinePushConfigs.getOfflinePushConfigs().getRegisterPushMode() == 0) {
                return
            }
            if (offlinePushAPIDemo == null) {
                offlinePushAPIDemo = OfflinePushAPIDemo()
            }
            // Passes instance, which is null until App.onCreate has run.
            offlinePushAPIDemo!!.registerPush(instance)
        }

        fun initRoom(context: Context){
            // This listener is added alongside loginStatusListener. On a kick it only shows a
            // toast, and it does nothing when the signature expires.
            TUILogin.addLoginListener(object : TUILoginListener() {
                override fun onKickedOffline() {   //用户被踢下线
                    toastCenter(context,"账号再其他设备登录")
                }

                override fun onUserSigExpired() {   //本地用户信息过期
                }
            })
        }

        private var offlinePushAPIDemo: OfflinePushAPIDemo? = null
        private var offlinePushLocalReceiver: OfflinePushLocalReceiver? = null

        fun initMap(context: Context) {
            SDKInitializer.initialize(context);
            SDKInitializer.setCoordType(CoordType.BD09LL); //可以不设置
        }


        /**
         * Registers the device for push on every start. On success the token is kept both in
         * pushId and in the stored config. On failure only a log line is written, and pushId keeps
         * its previous value.
         */
        @SuppressLint("LongLogTag")
        fun setPush(context: Context) {
            // 开启logcat输出，oninit之前调用，开发时可以打开，正式发布时请关闭
            XGPushConfig.enableDebug(context, true)
            // 注册信鸽推送服务，每次启动都需执行
            XGPushManager.registerPush(context, object : XGIOperateCallback {
                override fun onSuccess(data: Any, flag: Int) {
                    Log.d("TPush", "注册成功，设备token为：$data")
                    pushId = data.toString()
                    getConfig(context).pushId = pushId
                }

                override fun onFail(data: Any, errCode: Int, msg: String) {
                    Log.d("TPush", "注册失败，错误码：$errCode,错误信息：$msg")
                }
            })

        }

        /**
         * Stays empty until push registration succeeds.
         */
        var pushId: String = ""

        /**
         * Filled and emptied only by StatisticActivityLifecycleCallback; other code can read it
         * but not replace it.
         */
        var activityArrayList: ArrayList<Activity> = arrayListOf<Activity>()
            private set

        private var instance: App? = null

        fun instance(): App? {
            return instance
        }

        /** 应用上下文  */
        private var context: App? = null

        /**
         * Clears only the local UserInfo and makes no SDK logout call here.
         */
        fun logout() {
            UserInfo.getInstance().cleanUserInfo();
        }

        /**
         * Requires App.onCreate to have run, because instance()!! throws otherwise. It also uses
         * sdkAppId as set by init.
         */
        fun ImLogin(
            userId: String,
            name: String,
            userSig: String,
            photoPath: String,
            signImCallBack: SignImCallBack
        ) {
            // Stored before login, so they are kept even if the login then fails. A failed login
            // reports onFail to signImCallBack.
            UserInfo.getInstance().setUserId(userId);
            UserInfo.getInstance().setUserSig(userSig);
            TUILogin.login(instance()!!, sdkAppId, userId, userSig, object : TUICallback() {
                override fun onSuccess() {
                    Companion.updateProfile(userId, userSig, name, photoPath, signImCallBack)
                }

                override fun onError(code: Int, desc: String) {
                    signImCallBack.onFail()
                }

            })
        }


        private fun updateProfile(
            userId: String,
            userSig: String,
            name: String,
            photoPath: String,
            signImCallBack: SignImCallBack
        ) {
            val info = V2TIMUserFullInfo()
            info.setFaceUrl(photoPath)
            // Avatar and name are saved to the local UserInfo before the server call, so they stay
            // set even if setSelfInfo fails.
            UserInfo.getInstance().setAvatar(photoPath);
            info.setNickname(name)
            UserInfo.getInstance().setName(name);
            V2TIMManager.getInstance().setSelfInfo(
                info,
                object : V2TIMCallback {
                    override fun onSuccess() {
                        // Push registration precedes the room login. roomLogin reports its own
                        // result to signImCallBack.
                        registerPushManually()
                        roomLogin(userId,userSig,signImCallBack)
                    }
                    override fun onError(code: Int, desc: String) {
                        signImCallBack.onFail()
                    }
                })
        }

        /**
         * 加入直播间
         */
        fun roomLogin(userId: String, userSig: String,signImCallBack: SignImCallBack) {
            // Logs in a second time with the same credentials. This call uses the literal fallback
            // app id and appContext() instead of sdkAppId and instance().
            TUILogin.login(appContext(), 1400696521, userId, userSig, object : TUICallback() {
                override fun onSuccess() {
                    signImCallBack.onSuccess()
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    signImCallBack.onFail()
                }
            })
        }
    }
}
