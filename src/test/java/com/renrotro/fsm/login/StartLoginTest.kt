/*
 * Drives the app's start and login screens end to end under Robolectric, with a StandIn rule whose
 * server answers the app's requests. The helpers open a screen, wait for the start images to load,
 * tap the last image, and type a verification code. Each test then walks one route: start images
 * to login choice, first-run consent and location, login by password or by code, password reset,
 * and a stored session. Tests that need the login choice set isFirstIn to "1" first. Without it,
 * the last image leads to LocationActivity.
 */
package com.renrotro.fsm.login

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.activity.LaunchActivity
import com.renrotro.fsm.activity.competence.LocationActivity
import com.renrotro.fsm.base.App
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.service.CountDownIntentService
import com.renrotro.fsm.service.LocationForegroundService
import com.renrotro.fsm.textOf
import com.renrotro.fsm.type
import com.renrotro.fsm.ui.activity.MainActivity
import com.renrotro.fsm.ui.activity.login.AgreementActivity
import com.renrotro.fsm.ui.activity.login.ChooseLoginTypeActivity
import com.renrotro.fsm.ui.activity.login.CodeLoginActivity
import com.renrotro.fsm.ui.activity.login.FindPwdCodeActivity
import com.renrotro.fsm.ui.activity.login.PwdLoginActivity
import com.renrotro.fsm.ui.activity.login.SettingPwdActivity
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.waitUntil
import com.tuo.customview.VerificationCodeView
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartLoginTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * The context from which getConfig reads the stored settings.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use calls getConfig(app) again and sees values the app has just stored.
     */
    private val config get() = getConfig(app)

    /**
     * setup() takes the activity through create, start and resume, so its views and first requests
     * are live when this returns.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()

    /**
     * Waits until the launch screen has stored the fetched parameters (the main colour stands for
     * them) and its banner holds three images. It then clears the started-activity queue so later
     * launchStarted calls see only what the tap starts.
     */
    private fun startImages(): LaunchActivity {
        val launch = open(LaunchActivity::class.java)
        waitUntil { !config.fsm_app_main_color.isNullOrEmpty() && launch.findViewById<Banner<*, *>>(R.id.banner).realCount == 3 }
        shadowOf(app).clearNextStartedActivities()
        return launch
    }

    /**
     * Jumps the banner's pager without animation to adapter position realCount and clicks the item
     * shown there.
     */
    private fun tapLastStartImage(launch: LaunchActivity) {
        val banner = launch.findViewById<Banner<*, *>>(R.id.banner)
        banner.setCurrentItem(banner.realCount, false)
        // The pager's first child is its inner RecyclerView. The holder for the new position
        // exists only after a layout pass, so the wait comes before the non-null click below.
        waitUntil { (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.realCount) != null }
        (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.realCount)!!.itemView.performClick()
    }

    /**
     * single() fails unless the code view holds exactly one EditText, so the whole code goes into
     * that one field.
     */
    private fun enterCode(activity: Activity, code: String) {
        val view = activity.findViewById<VerificationCodeView>(R.id.verification)
        (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<EditText>().single().setText(code)
    }

    @Test
    fun startShowsTheStartImagesStoresTheParametersAndTheLastImageMovesOn() {
        // With isFirstIn set, the last image goes straight to the login choice rather than to the
        // consent screen.
        config.isFirstIn = "1"
        val launch = startImages()
        // The launch screen stores the server's address as the image address, along with the short
        // company name and web module it received.
        assertEquals(standIn.server.url(), config.image_address)
        assertEquals("示例科技", config.company_name_simple)
        assertEquals("fsm", config.webmodule)
        tapLastStartImage(launch)
        launchStarted(ChooseLoginTypeActivity::class.java)
    }

    @Test
    fun theStartStopsItsGpsUpdatesWhenItCloses() {
        config.isFirstIn = "1"
        // Both location permissions are granted and the foreground service's binder is registered,
        // so the launch screen's bind succeeds without a running service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationForegroundService::class.java), LocationForegroundService().LocalBinder())
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, Intent(app, LaunchActivity::class.java)).setup()
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // Exactly one GPS listener is registered while the screen is up, and destroy() must remove
        // it.
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
        launch.destroy()
        assertEquals(0, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
    }

    @Test
    fun firstRunAsksForConsentThenLocationThenGoesToLogin() {
        // isFirstIn is left unset, so the last image opens LocationActivity.
        tapLastStartImage(startImages())
        val first = launchStarted(LocationActivity::class.java)
        // tv2 and tv3 are tapped on the dialogs shown in turn. Neither of these steps sets
        // isFirstIn; only the tv1 tap below stores "1".
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv2).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv3).performClick()
        assertTrue(config.isFirstIn.isNullOrEmpty())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv1).performClick()
        assertEquals("1", config.isFirstIn)
        // Checks the SDK app id as the consent step leaves it in App.
        assertEquals(1400696521, App.sdkAppId)
        val request = shadowOf(first).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Answers the screen's own permission request with a grant for every permission asked,
        // using its request code.
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        launchStarted(ChooseLoginTypeActivity::class.java)
    }

    @Test
    fun declinedConsentCanLeaveTheApp() {
        // tv4 on the second dialog finishes the screen, and isFirstIn stays empty, so the next
        // start asks again.
        val first = open(LocationActivity::class.java)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv2).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv4).performClick()
        assertTrue(first.isFinishing)
        assertTrue(config.isFirstIn.isNullOrEmpty())
    }

    @Test
    fun chooseLoginTypeChecksThePhoneAndTheAgreementThenAsksTheBackend() {
        config.isFirstIn = "1"
        startImages()
        val choose = open(ChooseLoginTypeActivity::class.java)
        assertEquals("版权所有  (c) 2022 示例智能科技有限公司", choose.textOf(R.id.bqtv))
        // The phone number is checked before the agreement box. A five-digit number gets the phone
        // toast, and a valid number with the box unchecked gets the agreement toast.
        type(choose, R.id.editPhone, "12345")
        choose.findViewById<TextView>(R.id.tvPwd).performClick()
        assertEquals("请输入正确的手机号码。", latestToastText())
        type(choose, R.id.editPhone, StandIn.PHONE)
        choose.findViewById<TextView>(R.id.tvPwd).performClick()
        assertEquals("请选择同意服务协议", latestToastText())

        val agreement = choose.findViewById<TextView>(R.id.agreement).text as Spanned
        // The agreement text carries clickable spans. Span 1 opens AgreementActivity, titled with
        // the short company name followed by its privacy suffix.
        agreement.getSpans(0, agreement.length, ClickableSpan::class.java)[1].onClick(choose.findViewById(R.id.agreement))
        assertEquals("示例科技隐私协议", launchStarted(AgreementActivity::class.java).intent.getStringExtra("title"))

        choose.findViewById<android.view.View>(R.id.select).performClick()
        choose.findViewById<TextView>(R.id.tvCode).performClick()
        // The code button waits for the server's reply before starting CodeLoginActivity with the
        // phone in "phoneNum".
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(StandIn.PHONE, launchStarted(CodeLoginActivity::class.java).intent.getStringExtra("phoneNum"))

        // A number the server does not know changes the toast but starts no screen.
        type(choose, R.id.editPhone, "13900000000")
        choose.findViewById<TextView>(R.id.tvPwd).performClick()
        waitUntil { latestToastText() != "请选择同意服务协议" }
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)
    }

    @Test
    fun theAgreementLinksFollowTheCompanyNameWhateverItsLength() {
        config.isFirstIn = "1"
        startImages()
        // A two-character company name checks that the span bounds are computed from the name's
        // length. Both links must still cover exactly their own text.
        config.company_name_simple = "示例"
        val agreement = open(ChooseLoginTypeActivity::class.java).findViewById<TextView>(R.id.agreement).text as Spanned
        assertEquals(listOf("示例服务协议", "示例隐私政策"), agreement.getSpans(0, agreement.length, ClickableSpan::class.java)
            .map { agreement.subSequence(agreement.getSpanStart(it), agreement.getSpanEnd(it)).toString() })
    }

    /**
     * Sets phoneInfo, opens the password screen for the rule's phone from the host activity, types
     * the password and taps login. The reply is asynchronous, so callers wait for it themselves.
     */
    private fun pwdLogin(password: String): PwdLoginActivity {
        config.phoneInfo = "robolectric"
        PwdLoginActivity.start(hostActivity(), StandIn.PHONE)
        val login = launchStarted(PwdLoginActivity::class.java)
        type(login, R.id.editPwd, password)
        login.findViewById<TextView>(R.id.tvlogin).performClick()
        return login
    }

    @Test
    fun passwordLoginStoresTheSessionAndOpensTheMainScreen() {
        val login = pwdLogin("wrong-pass")
        waitUntil { latestToastText() != null }
        // A wrong password leaves no token stored.
        assertTrue(config.access_token.isNullOrEmpty())

        login.findViewById<android.view.View>(R.id.seePwd).performClick()
        // seePwd switches the field to HideReturnsTransformationMethod, which shows the password
        // as plain text.
        assertTrue(login.findViewById<EditText>(R.id.editPwd).transformationMethod is HideReturnsTransformationMethod)
        type(login, R.id.editPwd, StandIn.PASSWORD)
        login.findViewById<TextView>(R.id.tvlogin).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        launchStarted(MainActivity::class.java)
        // A successful login stores the login flag, phone and name from the reply, and both the
        // access token and the session id.
        assertEquals("true", config.isLogin)
        assertEquals(StandIn.PHONE, config.phone)
        assertEquals("张伟", config.name)
        assertTrue(!config.access_token.isNullOrEmpty() && !config.jsessionid.isNullOrEmpty())
    }

    @Test
    fun codeLoginSendsACodeCountsDownAndLogsInWithTheRightCode() {
        config.phoneInfo = "robolectric"
        CodeLoginActivity.start(hostActivity(), StandIn.PHONE)
        val login = launchStarted(CodeLoginActivity::class.java)
        waitUntil { login.textOf(R.id.tvphone) == "已向手机${StandIn.PHONE}发送验证码" }

        // Robolectric only records started services, so the countdown's intent is taken and run by
        // hand. The resend label then counts down and stays disabled.
        val countdown = shadowOf(app).nextStartedService
        Robolectric.buildService(CountDownIntentService::class.java, countdown).create().startCommand(0, 1)
        waitUntil { login.textOf(R.id.againCode).startsWith("重发验证码(") }
        assertTrue(!login.findViewById<TextView>(R.id.againCode).isEnabled)

        // Picks a code that cannot match: "000000", unless that is the server's last code, in
        // which case "111111".
        enterCode(login, "000000".takeIf { it != standIn.server.lastCode(StandIn.PHONE) } ?: "111111")
        assertEquals("验证码输入有误，请重新输入。", latestToastText())
        enterCode(login, standIn.server.lastCode(StandIn.PHONE))
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        launchStarted(MainActivity::class.java)
        assertEquals("登录成功", latestToastText())
    }

    @Test
    fun forgottenPasswordIsSetAgainAndOnlyTheNewOneWorks() {
        FindPwdCodeActivity.start(hostActivity(), StandIn.PHONE)
        val find = launchStarted(FindPwdCodeActivity::class.java)
        // Waits until the server has issued a code and the screen shows the phone, so the code
        // entered is the one just sent.
        waitUntil { standIn.server.lastCode(StandIn.PHONE) != null && find.textOf(R.id.tvphone).isNotEmpty() }
        enterCode(find, standIn.server.lastCode(StandIn.PHONE))
        val setting = launchStarted(SettingPwdActivity::class.java)

        type(setting, R.id.newpwd, "newpass88")
        type(setting, R.id.editPwd, "newpass89")
        setting.findViewById<TextView>(R.id.next).performClick()
        // Mismatched entries are refused first. Eight letters with no digit are refused for
        // format, while "newpass88" passes.
        assertEquals("两次输入密码不一致，请重新输入", latestToastText())
        type(setting, R.id.newpwd, "abcdefgh")
        type(setting, R.id.editPwd, "abcdefgh")
        setting.findViewById<TextView>(R.id.next).performClick()
        assertEquals("密码格式错误，请重新输入。", latestToastText())
        type(setting, R.id.newpwd, "newpass88")
        type(setting, R.id.editPwd, "newpass88")
        setting.findViewById<TextView>(R.id.next).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The new password leads to the password login with the phone in "phone", and the setting
        // screen finishes.
        assertEquals(StandIn.PHONE, launchStarted(PwdLoginActivity::class.java).intent.getStringExtra("phone"))
        assertTrue(setting.isFinishing)

        pwdLogin(StandIn.PASSWORD)
        // Waits for a reply toast that differs from the last one. The old password must then fail,
        // and only the new one reaches the main screen.
        waitUntil { latestToastText() != "密码格式错误，请重新输入。" }
        assertTrue(config.access_token.isNullOrEmpty())
        pwdLogin("newpass88")
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        launchStarted(MainActivity::class.java)
    }

    @Test
    fun aStoredSessionLogsInAgainFromTheLastStartImage() {
        config.isFirstIn = "1"
        // A stored token and phone make the last start image log in again without the login
        // screens. The server's reply replaces the token and restores the name.
        config.access_token = "expired-token"
        config.phone = StandIn.PHONE
        config.phoneInfo = "robolectric"
        tapLastStartImage(startImages())
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        launchStarted(MainActivity::class.java)
        assertEquals("张伟", config.name)
        assertTrue(config.access_token != "expired-token")
    }
}
