/*
 * Login entry screen: the user enters a phone number and ticks the agreement box, then presses one
 * of two buttons. Each button asks UserViewModel whether the account exists and records which
 * login style was chosen. The observer set up in subScribeResult reads that choice when the answer
 * arrives and opens the code-login or password-login screen. When location permissions are already
 * granted, the screen binds LocationForegroundService and reverse-geocodes the last network fix
 * into the shared config. It also listens for GPS updates until onDestroy unbinds the service and
 * removes the listener.
 */
package com.renrotro.fsm.ui.activity.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.bumptech.glide.Glide
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseWiterTitleActivity
import com.renrotro.fsm.service.LocationForegroundService
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.RegexUtils
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.UserViewModel

import java.util.Locale

import kotlinx.android.synthetic.main.activity_login.*

import pub.devrel.easypermissions.EasyPermissions

class ChooseLoginTypeActivity : BaseWiterTitleActivity() {
    /**
     * Set by the tvCode and tvPwd handlers and read by the checkUserBean observer, so it decides
     * which login screen follows a successful existence check.
     */
    private var isCodeLogin = false

    companion object {
        /**
         * Launch variant that pre-fills the phone field; onCreate reads the same "phoneNum" extra
         * key.
         */
        fun start(context: Context, phoneNum: String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context,
                    ChooseLoginTypeActivity::class.java,
                    "phoneNum" to phoneNum
                )
            )
        }

        fun startActivity(context: Context) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, ChooseLoginTypeActivity::class.java
                )
            )
        }
    }

    private lateinit var viewModel: UserViewModel

    private var latitude = 0.0
    private var longitude = 0.0
    private var locationManager: LocationManager? = null
    private val perms = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )
    private var RC_LOCATION = 11

    /**
     * Bound with BIND_AUTO_CREATE in initLocation, so the service is created if needed and stays
     * bound until onDestroy unbinds it.
     */
    var conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // 服务与活动成功绑定
            val binder: LocationForegroundService.LocalBinder =
                service as LocationForegroundService.LocalBinder

            binder.locationForegroundService
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setNoTitle()
        window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)

        setNoTitle()

        // Closes every other activity so this screen is the only one left in the app's back stack.
        ActivityUtils.finishAllActivitiesExceptNewest()


        // Null when launched through startActivity, which passes no extras; the field is then left
        // as it is.
        val phoneNum = intent.getStringExtra("phoneNum")
        if (!phoneNum.isNullOrEmpty()) {
            editPhone.setText(phoneNum)
        }

        Glide.with(this).load((this as Context).getConfig().login_icon).into(imageIcon)

        bqtv.text = "版权所有  (c) 2022 ${getConfig().company_name}"

        val protocol =
            SpannableString("我已阅读并同意《${this.getConfig().company_name_simple}服务协议》和《${this.getConfig().company_name_simple}隐私政策》")

        val fuwu = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementActivity.start(
                    this@ChooseLoginTypeActivity,
                    getString(R.string.serve_agreement),
                    "${getConfig().company_name_simple}服务协议"
                )
            }
        }

        val yinsi = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementActivity.start(
                    this@ChooseLoginTypeActivity,
                    getString(R.string.privacy_agreement),
                    "${getConfig().company_name_simple}隐私协议"
                )
            }
        }

        // Location work starts only if both coarse and fine permission are already held; this
        // screen does not request them.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            initLocation()
        }

        val manufacturer = DeviceUtils.getManufacturer()
        val model = DeviceUtils.getModel()
        val androidID =
            Settings.System.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

        // Stored as manufacturer, model and Android ID joined by single spaces.
        getConfig().phoneInfo = "${manufacturer} ${model} ${androidID}"

        select.isSelected = false
        select.click {
            select.isSelected = !select.isSelected
        }
        // The offsets follow the length of company_name_simple. With "我已阅读并同意《" at 0–7, the
        // name plus "服务协议" starts at 8, "》和《" follows it, and the name plus "隐私政策" comes
        // after that.
        val nameLength = "${this.getConfig().company_name_simple}".length
        val fuwuStart = 8
        // Worked example with a two-character company_name_simple: fuwu spans [8, 14), which is
        // the name plus 服务协议; "》和《" fills 14–16; yinsi spans [17, 23), and the closing 》 sits at
        // 23.
        val fuwuEnd = fuwuStart + nameLength + 4
        val yinsiStart = fuwuEnd + 3
        val yinsiEnd = yinsiStart + nameLength + 4
        protocol.setSpan(fuwu, fuwuStart, fuwuEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        protocol.setSpan(yinsi, yinsiStart, yinsiEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A separate ForegroundColorSpan is used for each link so both ranges take the configured
        // main colour; Color.parseColor throws IllegalArgumentException on an unparseable colour
        // string.
        val fuwuNoClick =
            ForegroundColorSpan(Color.parseColor(getConfig().fsm_app_main_color))
        val yinsiNoClick =
            ForegroundColorSpan(Color.parseColor(getConfig().fsm_app_main_color))
        protocol.setSpan(fuwuNoClick, fuwuStart, fuwuEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        protocol.setSpan(yinsiNoClick, yinsiStart, yinsiEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        agreement.text = protocol
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        agreement.movementMethod = LinkMovementMethod.getInstance()

        tvCode.click {
            // The loading dialog opened here is closed by the checkUserBean observer when the
            // result arrives.
            if (verification()) {
                LmiotDialog.show(this)
                viewModel.checkUserCodeExist(editPhone.text.toString())
                isCodeLogin = true
            }
        }

        tvPwd.click {
            if (verification()) {
                LmiotDialog.show(this)
                viewModel.checkUserCodeExist(editPhone.text.toString())
                isCodeLogin = false
            }
        }

        subScribeResult()
    }

    /**
     * The caller is expected to have confirmed location permissions first, which is why the
     * MissingPermission lint check is suppressed. The last network fix can be null; getAddress
     * then stores an empty address and the latitude and longitude fields' current values, which
     * are 0.0 on the first call.
     */
    @SuppressLint("MissingPermission")
    fun initLocation() {
        val intent = Intent(this, LocationForegroundService::class.java)
        bindService(intent, conn, Context.BIND_AUTO_CREATE)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        // GPS fixes are requested every 3000 ms with no minimum distance. They only refresh the
        // latitude and longitude fields; the config is written only inside getAddress.
        locationManager!!.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            3000,  // 3 seconds
            0F,  // 0 meters
            mLocationListener01
        )
        getAddress(location)

    }

    val mLocationListener01: LocationListener = object : LocationListener {
        override fun onStatusChanged(
            provider: String,
            status: Int,
            extras: Bundle
        ) {
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
        override fun onLocationChanged(location: Location) {
            latitude = location.latitude
            longitude = location.longitude
        }
    }

    /**
     * Returns the first geocoder result and also writes it to config.address on every path. The
     * coordinates are written to config only when geocoding and the cleanup both succeed.
     */
    private fun getAddress(location: Location?): String {
        var place = ""
        try {
            if (location != null) {
                val templist = Geocoder(this, Locale.getDefault()).getFromLocation(
                    location.latitude,
                    location.longitude, 1
                )
                latitude = location.latitude
                longitude = location.longitude
                if (templist.isNotEmpty()) {
                    try {
                        place = templist[0].getAddressLine(0) + templist[0].getAddressLine(1)
                    } catch (e: Exception) {
                        place = templist[0].getAddressLine(0)
                    }
                } else {
                    place = ""
                }
            }
        } catch (e: Exception) {
            // Geocoder.getFromLocation can throw, for example with an IOException when no backend
            // is reachable. This path stores the address as it stands and returns early, so it
            // skips both the coordinate fields and their config entries.
            e.printStackTrace()
            getConfig().address = place
            return place
        }

        try {
            // Strips every occurrence of "null", including one that appears inside a real address
            // string.
            place = place.replace("null", "")
        } catch (e: Exception) {
            e.printStackTrace()
            getConfig().address = place
            return place
        }

        try {
            getConfig().latitude = latitude.toString()
            getConfig().longitude = longitude.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getConfig().address = place
        return place
    }

    override fun onDestroy() {
        super.onDestroy()
        // the service is only bound once initLocation() has run
        if (locationManager != null) {
            unbindService(conn)
        }
        // Safe call: locationManager is set only by initLocation, so it is null when permissions
        // were missing.
        locationManager?.removeUpdates(mLocationListener01)
    }

    private fun subScribeResult() {
        // A code of 200 means the check passed, and the user is routed by isCodeLogin using the
        // phone text as it is now. Any other code shows the server's message and stays on this
        // screen.
        viewModel.checkUserBean.observe(this, Observer {
            LmiotDialog.hidden()
            if (it.data.code == 200) {
                if (isCodeLogin) {
                    CodeLoginActivity.start(this, editPhone.text.toString())
                } else {
                    PwdLoginActivity.start(this, editPhone.text.toString())
                }
            } else {
                toastCenter(this, it.data.message)
            }
        })
    }

    /**
     * The checks run in order and return on the first failure, so only one toast appears: the
     * phone format is checked before the agreement checkbox.
     */
    private fun verification(): Boolean {
        if (!RegexUtils.checkMobile(editPhone.text.toString())) {
            toastCenter(this, "请输入正确的手机号码。")
            return false
        }
        if (!select.isSelected) {
            toastCenter(this, "请选择同意服务协议")
            return false
        }
        return true
    }
}
