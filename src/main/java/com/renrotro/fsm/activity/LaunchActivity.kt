/*
 * Runs the launch screen. It asks UserViewModel for system parameters and banner data, stores the
 * parameters in config, and shows the banner images. Tapping the last banner page goes one of
 * three ways: to LocationActivity when config has no isFirstIn value, to ChooseLoginTypeActivity
 * when no access token is stored, and otherwise to an automatic mobile login. That login sends the
 * coordinates and address that location setup (permissions, service binding, last network fix,
 * geocoding) wrote to config earlier. A successful login stores the session fields, logs into IM
 * through App.ImLogin, then opens MainActivity.
 */
package com.renrotro.fsm.activity

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.renrotro.fsm.R
import com.renrotro.fsm.activity.competence.LocationActivity
import com.renrotro.fsm.base.App
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.LaunchObject
import com.renrotro.fsm.service.LocationForegroundService
import com.renrotro.fsm.ui.activity.MainActivity
import com.renrotro.fsm.ui.activity.login.ChooseLoginTypeActivity
import com.renrotro.fsm.ui.dialog.AgreementDialog
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.UserViewModel
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import java.util.Locale

import kotlinx.android.synthetic.main.activity_launch.*

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class LaunchActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    private lateinit var viewModel: UserViewModel
    private var isCodeLogin = false
    /**
     * Request code handed to EasyPermissions; the granted and denied callbacks below act without
     * comparing it.
     */
    private var RC_LOCATION = 11//设置定位请求标识码
    /**
     * -1.0 stays until a fix is read; getAddress writes these fields to config even when it gets a
     * null location, so config can hold "-1.0".
     */
    private var latitude = -1.0//定义纬度变量
    private var longitude = -1.0//定义经度变量
    private lateinit var locationManager: LocationManager//定义地理位置管理器
    /**
     * hasPermissions returns true only when both coarse and fine location are held.
     */
    private var perms: Array<String> =
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        setNoTitle()
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        // Both requests start before the observers are attached; LiveData hands the latest value
        // to an observer once it becomes active, so early results are not lost.
        viewModel.getLaunch()
        bar.fullScreen(true).transparentNavigationBar().init()
        viewModel.getAppSysPara()//获取系统参数以及相关地址、周期
        subScribeResult()
        //非第一次加载程序时检查权限
        var isFistIn = getConfig(this).isFirstIn
        // Permissions are checked only when isFirstIn has a value; when it is empty, the banner
        // sends the user to LocationActivity instead.
        if (!isFistIn.isNullOrEmpty()) {
            if (EasyPermissions.hasPermissions(this, *perms)) {
                //已经拥有所需权限
                initLocation()
            } else {
                //权限不够
                var str = getString(R.string.location)
                // The system's answer comes back through onRequestPermissionsResult, which
                // forwards it to EasyPermissions, which calls onPermissionsGranted or
                // onPermissionsDenied.
                EasyPermissions.requestPermissions(this, str, RC_LOCATION, *perms)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // locationManager is set only in initLocation; without this check, removeUpdates would
        // throw UninitializedPropertyAccessException when permission was never granted.
        if (::locationManager.isInitialized) locationManager.removeUpdates(mLocationListener01)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        initLocation()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Refusing location permission opens AgreementDialog rather than starting location.
        AgreementDialog.startDialog(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forward, EasyPermissions never calls the callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This request code marks the return from the system settings screen that
        // AppSettingsDialog opens, so permissions are checked again here.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, *perms)) {
                //已经拥有所需权限
                initLocation()
            } else {
                Toast.makeText(this, "权限申请失败!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 根据经纬度获取详细地址
     */
    private fun getAddress(location: Location?): String {
        // Stays empty when the location is null or the Geocoder throws, so an empty address is
        // stored.
        var result = ""
        try {
            if (location != null) {
                var geoCoder = Geocoder(this, Locale.getDefault())
                // Asks for at most one result; an exception here skips the field and config
                // coordinate updates but still stores the address.
                var address = geoCoder.getFromLocation(location.latitude, location.longitude, 1)
                latitude = location.latitude
                longitude = location.longitude
                if (address.isNotEmpty()) {
                    try {
                        //第二行地址取不到时只用第一行
                        result = address[0].getAddressLine(0) + address[0].getAddressLine(1)
                    } catch (e: Exception) {
                        result = address[0].getAddressLine(0)
                    }
                }
            }
            //去掉地址中的null
            result = result.replace("null", "")
            // The coordinates reach config only when no exception occurred, but the address is
            // written below in every case.
            getConfig(this).latitude = latitude.toString()
            getConfig(this).longitude = longitude.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getConfig(this).address = result

        return result
    }

    /**
     * 定位
     */
    fun initLocation() {
        //启动后台定位服务
        bindService(Intent(this, LocationForegroundService::class.java), conn, Context.BIND_AUTO_CREATE)
        // Assigning here is what makes the isInitialized check in onDestroy pass.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The cached network fix is used at once for the address; it may be null, which getAddress
        // accepts.
        var location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        // GPS updates every 3000 ms with no minimum distance; they only change the in-memory
        // fields.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0F, mLocationListener01)
        getAddress(location)
    }

    /**
     * 与定位服务建立连接
     */
    var conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            var myBinder: LocationForegroundService.LocalBinder = service as LocationForegroundService.LocalBinder
            // The returned service is not kept; binding itself keeps the service alive.
            myBinder.getLocationForegroundService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * 获取定位
     */
    val mLocationListener01: LocationListener = object : LocationListener {
        // New coordinates stay in memory and reach config only on a later getAddress call.
        override fun onLocationChanged(location: Location) {
            latitude = location.latitude
            longitude = location.longitude
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * 订阅系统参数、启动页及登录结果
     */
    private fun subScribeResult() {
        //更新系统参数
        viewModel.appSysParaBean.observe(this, Observer { appSysPara ->
            if (appSysPara != null) {
                // Only a meta code of 200 is accepted, and only the first result row is read.
                if (appSysPara!!.meta.code == 200) {
                    if (!appSysPara.getData().getResult().isNullOrEmpty()) {
                        var bean = appSysPara.getData().getResult().get(0)
                        getConfig(this).image_address = bean.getSys_file_url()//更新图片地址
                        // Position read and upload cycles come from the server and are stored as
                        // received.
                        getConfig(this).posGetTime = bean.getApp_pos_get_cycle()
                        getConfig(this).posUpload = bean.getApp_pos_upload_cycle()
                        getConfig(this).company_name = bean.fsm_app_company_name
                        getConfig(this).company_name_simple = bean.fsm_app_company_name_simple
                        getConfig(this).login_icon = bean.fsm_app_log_logo_image_an
                        getConfig(this).fsm_app_main_color = bean.fsm_app_main_color
                        getConfig(this).mainpage_bg = bean.fsm_app_mainpage_bg_image_an
                        getConfig(this).mainpage_flow = bean.fsm_app_mainpage_flow_image_an
                        getConfig(this).webmodule = bean.webmodule
                    }
                }
            }
        })
        viewModel.launchBean.observe(this, Observer { launchObject ->
            if (launchObject != null) {
                if (launchObject.meta.code == 200) {
                    if (!launchObject.getData().getResult().isNullOrEmpty()) {
                        // The banner is built only for a 200 response with at least one result.
                        setBanner(launchObject)
                    }
                }
            }
        })
        viewModel.codeLoginBean.observe(this, Observer { userInfo ->
            if (userInfo != null) {
                // Success here is judged by data.code, not by meta.code as in the other two
                // observers.
                if (userInfo.getData().code == 200) {
                    // The login flag is stored as the string "true".
                    getConfig(this).isLogin = true.toString()
                    getConfig(this).access_token = userInfo.getData().access_token
                    getConfig(this).name = userInfo.getData().name
                    getConfig(this).objuid = userInfo.getData().objuid
                    getConfig(this).linkuid = userInfo.getData().linkuid
                    getConfig(this).jsessionid = userInfo.getData().jsessionid
                    // The loading dialog stays up during IM login and is hidden in onSuccess.
                    LmiotDialog.show(this)
                    App.ImLogin(userInfo.getData().objuid,
                                userInfo.getData().name,
                                userInfo.getData().usersig,
                                getConfig(this).image_address + userInfo.getData().headimg,
                                object : App.SignImCallBack() {
                                    override fun onSuccess() {
                                        LmiotDialog.hidden()
                                        // The session id is set as a cookie string,
                                        // JSESSIONID=<id>, for later Retrofit calls.
                                        RetrofitUrlManager.webId = "JSESSIONID=" + userInfo.getData().jsessionid
                                        MainActivity.startActivity(this@LaunchActivity)
                                        // finish() removes the launch screen so Back does not
                                        // return to it.
                                        finish()
                                    }

                                    override fun onFail() {

                                    }
                                })

                }
            }
        })
    }

    private fun setBanner(launchObject: LaunchObject) {
        // Each result row becomes one banner page.
        val bannerImageAdapter = object : BannerImageAdapter<LaunchObject.DataBean.ResultDTO>((launchObject.getData().getResult())) {
            override fun onBindView(holder: BannerImageHolder?, data: LaunchObject.DataBean.ResultDTO?, position: Int, size: Int) {
                // paramvalue is loaded as the page's image URL.
                Glide.with(this@LaunchActivity).load(data!!.getParamvalue()).into(holder!!.imageView)
            }
        }
        (banner as Banner<LaunchObject.DataBean.ResultDTO, BannerImageAdapter<LaunchObject.DataBean.ResultDTO>>).setAdapter(bannerImageAdapter)
        banner.setIndicator(CircleIndicator(this))
        // Auto-loop is off, so the user must swipe to the last page to reach the click action.
        banner.isAutoLoop(false)
        banner.setIndicatorSelectedColor(Color.parseColor("#8020FE"))
        banner.setIndicatorNormalColor(Color.parseColor("#9C9C9C"))//默认
        banner.setOnBannerListener { data, position ->
            if (position == launchObject.getData().result.size - 1) {
                var isFistIn = getConfig(this).isFirstIn
                if (isFistIn.isNullOrEmpty()) {
                    LocationActivity.strart(this)
                    finish()
                } else {
                    // A stored token triggers a silent re-login; without one, the user picks a
                    // login type.
                    if (getConfig(this).access_token.isNullOrEmpty()) {
                        ChooseLoginTypeActivity.startActivity(this)
                        finish()

                    } else {
                        // The push id comes from App.pushId first, then from config, and otherwise
                        // stays "".
                        var pushId = ""
                        if (!App.pushId.isNullOrEmpty()) {
                            pushId = App.pushId
                        } else if (!getConfig(this).pushId.isNullOrEmpty()) {
                            pushId = getConfig(this).pushId!!
                        }

                        // phone and phoneInfo use !!, so a null value throws; coordinates and
                        // address fall back to "". Longitude is passed before latitude.
                        viewModel.appUserMobileLogin(
                                getConfig(this).phone!!,
                                if (getConfig(this).longitude.isNullOrEmpty()) "" else getConfig(this).longitude!!,
                                if (getConfig(this).latitude.isNullOrEmpty()) "" else getConfig(this).latitude!!,
                                if (getConfig(this).address.isNullOrEmpty()) "" else getConfig(this).address!!,
                                getConfig(this).phoneInfo!!,
                                pushId)
                    }
                }
            }
        }
    }
}
