/*
 * Runs the login entry screen, where the user enters a phone number, accepts the service and
 * privacy agreements, and picks code or password login. Either choice first validates the input,
 * then asks UserViewModel whether the number is registered; the observer set up in subScribeResult
 * opens the matching login screen when that check returns 200. If location permission is already
 * granted, onCreate binds LocationForegroundService, starts GPS updates and reverse-geocodes the
 * last network fix. The coordinates and the address go into the shared config, and onDestroy
 * undoes the binding and the updates.
 */
package com.renrotro.fsm.activity.login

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
import android.provider.Settings
import android.text.Spanned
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
import kotlinx.android.synthetic.main.activity_login.*
import pub.devrel.easypermissions.EasyPermissions
import java.util.Locale

class ChooseLoginTypeActivity : BaseWiterTitleActivity() {

    /**
     * Both location permissions must be held before initLocation runs; nothing on this screen asks
     * for them.
     */
    private var perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
    private var RC_LOCATION = 11
    /**
     * Records which button started the lookup, so the observer in subScribeResult knows which
     * login screen to open when the result arrives.
     */
    private var isCodeLogin: Boolean = false
    private lateinit var viewModel: UserViewModel
    private var locationManager: LocationManager? = null

    companion object {
        /**
         * Passes the number under the "phoneNum" extra, which onCreate copies into the phone field
         * when it is not null or empty.
         */
        fun start(context: Context, phoneNum: String) {
            context.startActivity(IntentExtensions.createIntent(context, ChooseLoginTypeActivity::class.java,
                    "phoneNum" to phoneNum))

        }

        fun startActivity(context: Context) {
            context.startActivity(IntentExtensions.createIntent(context, ChooseLoginTypeActivity::class.java))
        }
    }

    /**
     * Binding only casts the binder and reads the service; nothing from it is kept.
     */
    var conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {

        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val localBinder = service as LocationForegroundService.LocalBinder
            localBinder.locationForegroundService
        }
    }

    /**
     * Zero until a fix is seen; both getAddress and the GPS listener write these fields.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    val mLocationListener01: LocationListener = object : LocationListener {
        // Only the fields are changed here; the config is written only by getAddress.
        override fun onLocationChanged(location: Location) {
            latitude = location.latitude
            longitude = location.longitude
        }


        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        }

        override fun onProviderEnabled(provider: String) {

        }

        override fun onProviderDisabled(provider: String) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setNoTitle()
        window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        setNoTitle()
        // Closes every other open activity, so this screen is left as the only one in the stack.
        ActivityUtils.finishAllActivitiesExceptNewest()
        val phoneNum = intent.getStringExtra("phoneNum")
        if (!phoneNum.isNullOrEmpty()) {
            editPhone.setText(phoneNum)
        }

        // The prefix is 7 characters long, so the first bracketed title takes indices 7 to 16 and
        // the second takes 18 to 27.
        val mBuilder = SpannableString(
                "我已阅读并同意" + "《示例公司服务协议》" + "和" + "《示例公司隐私政策》")
        val span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementActivity.start(this@ChooseLoginTypeActivity, getString(R.string.serve_agreement), "示例公司服务协议")
            }
        }
        val span1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementActivity.start(this@ChooseLoginTypeActivity, getString(R.string.privacy_agreement), "示例公司隐私协议")
            }
        }

        // Location setup is skipped entirely without the permission, which is also why onDestroy
        // checks locationManager.
        if (EasyPermissions.hasPermissions(this@ChooseLoginTypeActivity, *perms)) {
            initLocation()
        }


        // 设置设备信息
        val name = DeviceUtils.getManufacturer();
        val deviceId1 = DeviceUtils.getModel()
        // Manufacturer, model and this ID are joined with single spaces and stored as the device
        // description.
        val androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
        getConfig(this@ChooseLoginTypeActivity).phoneInfo =
                name + " " + deviceId1 + " " + androidId

        select.isSelected = false


        select.click {

            select.isSelected = !select.isSelected
        }


        // Span ends are exclusive: 8 to 16 covers the eight characters inside the first brackets,
        // and 19 to 27 covers those inside the second, so the brackets themselves are neither
        // clickable nor recoloured.
        mBuilder.setSpan(span, 8, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mBuilder.setSpan(span1, 19, 27, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        mBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#0084FF")), 8, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#0084FF")), 19, 27, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        agreement.text = mBuilder
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        agreement.movementMethod = LinkMovementMethod.getInstance()


        // The code and password buttons run the same lookup and differ only in the flag value.
        tvCode.click {
            if (verification()) {
                LmiotDialog.show(this@ChooseLoginTypeActivity)
                viewModel.checkUserCodeExist(editPhone.text.toString())

                isCodeLogin = true
            }

        }

        tvPwd.click {
            if (verification()) {
                LmiotDialog.show(this@ChooseLoginTypeActivity)
                viewModel.checkUserCodeExist(editPhone.text.toString())

                isCodeLogin = false
            }

        }




        subScribeResult()
    }

    fun initLocation() {
        bindService(Intent(this, LocationForegroundService::class.java), conn,
                Context.BIND_AUTO_CREATE)
        locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The last network fix is read once for the address, while GPS updates then arrive every
        // 3000 ms with no minimum distance.
        val location: Location? = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0f, mLocationListener01)

        getAddress(location)

    }

    /**
     * Returns an empty string when there is no fix, no geocoder result, or any exception. The
     * address is written to the config in every case, but the coordinates only when no exception
     * is thrown.
     */
    private fun getAddress(location: Location?): String {
        var currentAddress = ""
        try {
            currentAddress = if (location != null) {
                val geocoder = Geocoder(this, Locale.getDefault())
                val addressList =
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                latitude = location.latitude
                longitude = location.longitude
                if (!addressList.isEmpty()) {
                    try {
                        val address = addressList[0]

                        // If reading the second line throws, the inner catch falls back to the
                        // first line alone.
                        address.getAddressLine(0) + address.getAddressLine(1)
                    } catch (e: Exception) {
                        addressList[0].getAddressLine(0)
                    }
                } else ""
            } else ""
            // A missing address line is concatenated as "null"
            currentAddress = currentAddress.replace("null", "");
            getConfig(this@ChooseLoginTypeActivity).latitude = latitude.toString();
            getConfig(this@ChooseLoginTypeActivity).longitude = longitude.toString();
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getConfig(this).address = currentAddress;

        return currentAddress
    }


    override fun onDestroy() {
        super.onDestroy()

        // The service is only bound when initLocation() ran
        if (locationManager != null)
            unbindService(conn)

        // removeUpdates is only needed when initLocation registered the listener, and that is also
        // the only place locationManager is set.
        if (locationManager != null) {
            locationManager?.removeUpdates(mLocationListener01)
        }

    }

    private fun subScribeResult() {
        viewModel.checkUserBean.observe(this, Observer {
            // The progress dialog opened by either button is closed before branching, whatever the
            // result.
            LmiotDialog.hidden()
            // Any code other than 200 shows the server message and stays on this screen.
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
     * The phone format is checked before agreement acceptance, so only the first failing check
     * shows a message.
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
