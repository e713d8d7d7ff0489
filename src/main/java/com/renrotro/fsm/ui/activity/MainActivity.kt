/*
 * Hosts the three-tab bottom navigation and starts location tracking once location permission is
 * held. onCreate registers with EventBus, builds the tabs, finishes every other activity, obtains
 * UserViewModel, then either starts the location services at once or asks for permission. The
 * grant callback and the return from the app settings screen both lead to the same
 * setLocationService. Each PostLocationBean posted on EventBus sends App's location list to the
 * server through the view model. onDestroy undoes the bind and the EventBus registration made
 * earlier.
 */
package com.renrotro.fsm.ui.activity

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.ActivityUtils
import com.renrotro.fsm.R
import com.renrotro.fsm.base.App
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.bean.PostLocationBean
import com.renrotro.fsm.bean.UploadPositionObject
import com.renrotro.fsm.service.LocationForegroundService
import com.renrotro.fsm.service.LocationService
import com.renrotro.fsm.ui.dialog.AgreementDialog
import com.renrotro.fsm.ui.fargment.home.HomeFragment
import com.renrotro.fsm.ui.fargment.my.MyFragment
import com.renrotro.fsm.ui.fargment.overview.OverviewFragment
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.UserViewModel
import com.next.easynavigation.view.EasyNavigationBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class MainActivity :
    BaseActivity(),
    EasyPermissions.PermissionCallbacks {

    companion object {

        /**
         * Builds the launch intent through IntentExtensions, so any Context can open this
         * activity.
         */
        fun startActivity(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, MainActivity::class.java))
        }
    }

    private lateinit var viewModel: UserViewModel

    /**
     * Coarse and fine location are always checked as one set, and the services start only when
     * both are granted.
     */
    private val perms = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Request code handed to EasyPermissions, which passes it back to the permission callbacks
     * below.
     */
    private var RC_LOCATION: Int = 11

    // Whether conn is currently bound, so onDestroy only unbinds a bound service
    private var isServiceBound = false

    /**
     * 连接服务
     */

    var conn: ServiceConnection = object : ServiceConnection {
        // The cast assumes the binder comes from LocationForegroundService; any other binder type,
        // or null, makes the cast throw.
        override fun onServiceConnected(
            componentName: ComponentName?,
            iBinder: IBinder?
        ) {
            /* 获取Service的onBind方法所返回的LocalBinder对象 */

                var  binder = iBinder as LocationForegroundService.LocalBinder
            val myService: LocationForegroundService = binder.getLocationForegroundService()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setNoTitle()

        // Registering before any PostLocationBean is posted lets onEvent receive it; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
        initViewPager()

        // Finishes every other activity in the stack, leaving this newest one as the only screen.
        ActivityUtils.finishAllActivitiesExceptNewest()

        // The UserViewModel is scoped to this activity and survives configuration changes.
        viewModel = ViewModelProviders.of(this)
            .get(UserViewModel::class.java)

        if (EasyPermissions.hasPermissions(this, *perms)) {
            setLocationService()

        } else {
            // Shows the R.string.location rationale before the system prompt; the outcome comes
            // back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.location), RC_LOCATION, *perms);
        }
        subScribeResult()
    }

    /**
     * Binds LocationForegroundService with BIND_AUTO_CREATE, which creates it if it is not
     * running, and separately starts LocationService as a started service.
     */
    private fun setLocationService() {
        /**
         * 绑定服务
         */
        bindService(
            Intent(this, LocationForegroundService::class.java),
            conn, Context.BIND_AUTO_CREATE
        )
        // The flag lets onDestroy call unbindService only after a bind, because unbinding a
        // connection that is not bound throws IllegalArgumentException.
        isServiceBound = true
        startService(Intent(this, LocationService::class.java))
    }

    /**
     * Rechecks the whole perms array instead of the granted list, since one round may grant only
     * part of the set.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.hasPermissions(this, *this.perms)) {
            setLocationService()
        }
    }

    /**
     * Denying even one of the two permissions opens AgreementDialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        AgreementDialog.startDialog(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is the return from the app settings screen; permissions are checked again because
        // the user may have changed them there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            val yes = EasyPermissions.hasPermissions(this, *perms)
            if (yes) {
                setLocationService()
            } else {
                Toast.makeText(this, "权限申请失败!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs on the main thread and sends the whole App.getLocationList(). A null token becomes the text
     * "null" in the template.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: PostLocationBean) {

        // The config is read at each event, so the latest stored token is used.
        val config = getConfig(this)

        viewModel.appEngineerUploadPosition("${config.access_token}", App.getLocationList())
    }

    /**
     * The observer is tied to this activity's lifecycle, and null values are skipped.
     */
    private fun subScribeResult() {
        viewModel.uploadPositionBean
            .observe(this,
                Observer<UploadPositionObject> {
                    if (it != null) {
                        it.data.code
                    }
                })
    }



    override fun onDestroy() {
        super.onDestroy()
        if (isServiceBound) {
            unbindService(conn)
            isServiceBound = false
        }
        // LocationService, started with startService, keeps running; only the binding is released
        // here.
        EventBus.getDefault().unregister(this)
    }

    private fun initViewPager() {
        val list = ArrayList<Fragment>()
                // The fragments, the titles in ss and both icon arrays must stay in the same
                // order, because index i of each describes the same tab.
                list.add(HomeFragment())
        list.add(OverviewFragment())
        list.add(MyFragment())
        val ss = arrayOf("首页", "总览", "我的")
        // When the config's webmodule equals "fsm", the selected icons are home, overview and my;
        // any other value picks the variants ending in 1.
        val selectIcons = intArrayOf(
                if (getConfig(this).webmodule=="fsm") R.mipmap.home else R.mipmap.home1,
                if (getConfig(this).webmodule=="fsm") R.mipmap.overview else R.mipmap.overview1,
                if (getConfig(this).webmodule=="fsm") R.mipmap.my else R.mipmap.my1)
        val navigationBar = this.findViewById<EasyNavigationBar>(R.id.bottomNavigation)
        // canScroll(false) turns off swiping between tabs, and "#00000000" gives a fully
        // transparent bar background.
        navigationBar
            .defaultSetting()
            .titleItems(ss)
            .fragmentList(list)
            .fragmentManager(supportFragmentManager)
            .canScroll(false)
            .selectIconItems(selectIcons)
                .normalIconItems(intArrayOf(R.mipmap.home_no, R.mipmap.overview_no, R.mipmap.my_no))
            .navigationHeight(50)
            .tabTextSize(10)
            .normalTextColor(Color.parseColor("#9C9C9C"))
            .selectTextColor(Color.parseColor("#1562BE"))
            .navigationBackground(Color.parseColor("#00000000"))
            .lineHeight(3)
            .centerIconSize(1f)
            .centerAlignBottom(true)
            .mode(0)
            .centerLayoutRule(0)
            .hasPadding(true)
            .build()
    }
}
