/*
 * Tests the main screen under Robolectric once StandIn has logged a user in: bottom tabs, home
 * counts and tiles, the overview charts, the profile page, identity checks, logout and position
 * uploads. Each screen launched through launch() goes into controllers, and closeScreens tears
 * them down after the test in reverse order. Helpers locate tabs and their icons, fetch a fragment
 * of one type, lay the window out at a fixed size, and bind one chart card at a time. Some tests
 * change the server's live data or flags between tab switches to show that pages reload each time
 * they are shown.
 */
package com.renrotro.fsm.main

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.PieChart
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.base.App
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestDialogView
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.pullToRefresh
import com.renrotro.fsm.service.LocationService
import com.renrotro.fsm.startedController
import com.renrotro.fsm.tapInDialog
import com.renrotro.fsm.textOf
import com.renrotro.fsm.ui.activity.MainActivity
import com.renrotro.fsm.ui.activity.user.IdentityActivity
import com.renrotro.fsm.ui.fargment.home.HomeFragment
import com.renrotro.fsm.ui.fargment.my.MyFragment
import com.renrotro.fsm.ui.fargment.overview.OverviewFragment
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewWithText
import com.renrotro.fsm.waitUntil
import net.lucode.hackware.magicindicator.MagicIndicator
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import unnamed.ViewPagerAdapterLazyFragment
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val standIn = StandIn()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every activity this test launched, in order. controllers[0] is the main screen when
     * startMain ran first.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @After
    fun closeScreens() {
        // Closes the newest screen first. runCatching ignores screens already finished or
        // destroyed during the test. The property cleared here is set only by the position test.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty("robolectric.bindRealServices")
    }

    /** Launches the next started screen as launchStarted does, and closes it after the test. */
    private fun <T : Activity> launch(type: Class<T>): T = startedController(type).also { controllers.add(it) }.get()

    /** Opens the main screen as the login screens do, from their activity. */
    private fun startMain(): MainActivity {
        MainActivity.startActivity(hostActivity())
        return launch(MainActivity::class.java)
    }

    /**
     * The bottom bar's child 2 holds the tab views. Each tab is a group with its icon at 0 and its
     * label at 1.
     */
    private fun tab(main: MainActivity, index: Int): ViewGroup {
        val bar = main.findViewById<ViewGroup>(R.id.bottomNavigation)
        return (bar.getChildAt(2) as ViewGroup).getChildAt(index) as ViewGroup
    }

    private fun showTab(main: MainActivity, index: Int) {
        tab(main, index).performClick()
        // The click only queues the fragment change, so the main looper is run until idle before
        // any check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The resource id the icon's drawable was created from, which changes between selected and
     * unselected images.
     */
    private fun icon(main: MainActivity, index: Int) =
        shadowOf((tab(main, index).getChildAt(0) as ImageView).drawable).createdFromResId

    /**
     * single() fails if the activity holds none or several fragments of this type.
     */
    private inline fun <reified T : Fragment> MainActivity.page() =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Pops the next started activity, so each call sees one start, and returns null when nothing
     * was started.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    /** Lays the screen out, as a frame on the device would. */
    private fun frame(activity: Activity) {
        // Measures and lays out the whole window at exactly 1080 by 1920. The ViewPager places and
        // sizes its pages only after this.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The server's live message list. Changes made to it show up in the server's next replies.
     */
    private fun messages() = standIn.server.live("messages")

    /** The chart card at a position, as the list's adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun card(cards: RecyclerView, position: Int): View {
        // Builds and binds a fresh holder at any position. Cards scrolled out of view can then be
        // read without the list laying them out.
        val adapter = cards.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(cards, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * A plain GET to the server, returning the reply body, used to check what the server now says
     * about a token.
     */
    private fun get(path: String) = OkHttpClient().newCall(Request.Builder().url(standIn.server.url() + path).build())
        .execute().use { it.body()!!.string() }

    @Test
    fun tabsShowOneFragmentAtATimeWithTheModulesIcons() {
        standIn.login()
        getConfig(app).webmodule = "fsm"
        val main = startMain()
        val home = main.page<HomeFragment>()
        // At start, home is the only fragment of the lazy-fragment type. The other tabs are added
        // only when first shown.
        assertEquals(listOf(home), main.supportFragmentManager.fragments.filterIsInstance<ViewPagerAdapterLazyFragment>())
        assertEquals(R.mipmap.home, icon(main, 0))
        assertEquals(R.mipmap.overview_no, icon(main, 1))

        showTab(main, 2)
        assertTrue(home.isHidden)
        assertFalse(main.page<MyFragment>().isHidden)
        // Switching tabs hides the old fragment rather than removing it, and swaps both icons to
        // their selected and unselected images.
        assertEquals(R.mipmap.home_no, icon(main, 0))
        assertEquals(R.mipmap.my, icon(main, 2))
        assertEquals(listOf("首页", "总览", "我的"), (0..2).map { (tab(main, it).getChildAt(1) as TextView).text.toString() })
    }

    @Test
    fun homeLoadsTheCountsAndFlagsEachTimeItShows() {
        standIn.login()
        // Flag FP0202-0001 at 0 keeps the grab tile (qdLY) invisible and stores "0" in qiang_dan.
        standIn.server.setFlag("FP0202-0001", 0)
        getConfig(app).mainpage_flow = standIn.server.url() + "upload/sys/main_flow.png"
        getConfig(app).mainpage_bg = standIn.server.url() + "upload/sys/main_bg.png"
        val main = startMain()
        val home = main.page<HomeFragment>().requireView()
        waitUntil { home.textOf(R.id.tvWaitNum).isNotEmpty() && home.findViewById<View>(R.id.qdLY).visibility == View.INVISIBLE }
        assertEquals("4", home.textOf(R.id.tvMsgNum))
        assertEquals("9", home.textOf(R.id.tvWaitNum))
        assertEquals("1", home.textOf(R.id.tvDuNum))
        assertEquals("0", getConfig(app).qiang_dan)
        assertEquals("0", getConfig(app).shi_ming)
        // The flow image and the background both load from the server URLs stored above. The
        // background stops being a plain colour once its image arrives.
        waitUntil {
            home.findViewById<ImageView>(R.id.iamgeFlow).drawable != null &&
                home.findViewById<View>(R.id.ralative).background !is ColorDrawable
        }

        // Marks every message read and raises the flag. Showing home again must refetch, so the
        // unread badge goes and the grab tile appears.
        messages().forEach { it.asJsonObject.addProperty("isread", 1) }
        standIn.server.setFlag("FP0202-0001", 1)
        showTab(main, 1)
        showTab(main, 0)
        waitUntil { home.findViewById<View>(R.id.tvMsgNum).visibility == View.GONE && home.findViewById<View>(R.id.qdLY).visibility == View.VISIBLE }
        assertEquals("1", getConfig(app).qiang_dan)

        val unread = messages()[0].asJsonObject.deepCopy().apply { addProperty("isread", 0) }
        // Adds 100 unread copies, so the badge count exceeds 99 and is shown capped as "99+".
        repeat(100) { messages().add(unread) }
        showTab(main, 2)
        showTab(main, 0)
        waitUntil { home.findViewById<View>(R.id.tvMsgNum).visibility == View.VISIBLE }
        assertEquals("99+", home.textOf(R.id.tvMsgNum))
    }

    @Test
    fun eachHomeTileOpensItsScreen() {
        standIn.login()
        val home = startMain().page<HomeFragment>().requireView()
        val tiles = mapOf(
            R.id.waitOrder to "order.wait.WairOrderListActivity", R.id.eixigLy to "order.exigi.ExigiActivity",
            R.id.partApplyLy to "order.part.HomePartApplyActivity", R.id.allOrder to "order.HomeOrderActivity",
            R.id.msgly to "msg.MessageMainActivity", R.id.productLy to "product.ProductRecordActivity",
            R.id.videoLy to "room.VideoListActivity", R.id.faultLY to "fault.FaultListActivity",
            R.id.knowledgeLy to "know.KnowledgListActivity", R.id.orderPartLy to "order.part.PartListActivity",
            R.id.scheduleLy to "schedule.ScheduleActivity", R.id.clientLy to "client.ClientListActivity",
            R.id.qdLY to "grab.GrabOrderListActivity", R.id.partqueryLy to "PartQueryActivity"
        )
        // Each tile starts its own screen, checked one at a time by popping the next started
        // activity.
        for ((id, screen) in tiles) {
            home.findViewById<View>(id).performClick()
            assertEquals("com.renrotro.fsm.ui.activity.$screen", nextStarted())
        }
    }

    @Test
    fun theVideoTilePicksAVideoAndUploadsIt() {
        standIn.login()
        val main = startMain()
        // This view asks the system for any video, then uploads the chosen file.
        main.findViewById<View>(R.id.paigongLy).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("video/*", pick.intent.type)

        // A short file named .mp4 is enough for the upload path. The server is then polled until
        // it holds an upload ending in ".mp4".
        val video = File(app.cacheDir, "visit.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        waitUntil { standIn.server.uploads().any { it.endsWith(".mp4") } }
        // After the upload, the URL manager's content type is left set to "multipart/form-data".
        assertEquals("multipart/form-data", RetrofitUrlManager.Content_Type)
    }

    @Test
    fun overviewBuildsTheChartCardsOfEachPeriod() {
        standIn.login()
        val main = startMain()
        showTab(main, 1)
        val overview = main.page<OverviewFragment>().requireView()
        val pager = overview.findViewById<ViewPager>(R.id.overViewViewPager)
        // frame() must run before the page is read, since the pager adds its pages only in layout.
        frame(main)
        val week = pager.getChildAt(0)
        val cards = week.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { cards.adapter!!.itemCount == 5 }
        frame(main)
        val order = card(cards, 0)
        assertEquals("完工量&完工率", order.textOf(R.id.tbTab))
        // The completion pie's two values are fractions of 11 that sum to 1: 8/11 and 3/11.
        assertEquals(listOf(8f / 11, 3f / 11), order.findViewById<PieChart>(R.id.piechart).data.dataSet.entries.map { it.value })
        assertEquals(2, card(cards, 1).findViewById<PieChart>(R.id.piechart).data.dataSet.entries.size)

        val titles = overview.findViewById<MagicIndicator>(R.id.indicator).navigator.titleContainer
        assertEquals(listOf("周报", "月报", "季报", "年报"), (0..3).map { (titles.getChildAt(it) as TextView).text.toString() })
        titles.getChildAt(3).performClick()
        frame(main)
        assertEquals(3, pager.currentItem)
        // The pager's children are not kept in page order, so the year page is found by its
        // offset: the page for item 3 starts at 3 × pager width.
        val year = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == 3 * pager.width }
        val yearCards = year.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { yearCards.adapter!!.itemCount == 5 }
        frame(main)
        assertEquals(listOf("5", "4", "230", "8"),
            card(yearCards, 3).findViewById<PieChart>(R.id.partPiechart).data.dataSet.entries.map { it.label })
        val handle = card(yearCards, 4)
        // The rate is the second count over the first: 31 / 400 = 0.0775, shown as "7.75%".
        assertEquals(listOf("400", "31", "7.75%"), listOf(handle.textOf(R.id.tvTotal), handle.textOf(R.id.tvDuban), handle.textOf(R.id.tvD)))
        val rank = card(yearCards, 2).findViewById<RecyclerView>(R.id.rankRecycleView)
        assertEquals(2, rank.adapter!!.itemCount)

        val swipe = year.findViewById<SwipeRefreshLayout>(R.id.swipOverView)
        // Refreshing is set by hand before the pull. The wait only ends when the reload clears it,
        // and the list again holds five cards.
        swipe.isRefreshing = true
        pullToRefresh(swipe)
        waitUntil { !swipe.isRefreshing }
        assertEquals(5, yearCards.adapter!!.itemCount)
    }

    @Test
    fun myPageShowsTheProfileAndOpensItsRows() {
        standIn.login()
        val main = startMain()
        showTab(main, 2)
        val my = main.page<MyFragment>().requireView()
        waitUntil { my.textOf(R.id.name) == "张伟" }
        assertEquals("示例智能科技上海服务站", my.textOf(R.id.tvCompany))
        assertEquals("未认证", my.textOf(R.id.tvRenzheng))
        // An unverified user gets the approve_no background on the certification row.
        assertEquals(R.mipmap.approve_no, shadowOf(my.findViewById<View>(R.id.renzhengLy).background).createdFromResId)

        my.findViewById<View>(R.id.accountLY).performClick()
        val account = shadowOf(app).nextStartedActivity
        // The account row reuses the password-reset code screen, passing the phone in "phoneNum".
        assertEquals("com.renrotro.fsm.ui.activity.login.FindPwdCodeActivity", account.component!!.className)
        assertEquals(StandIn.PHONE, account.getStringExtra("phoneNum"))
        val rows = mapOf(R.id.collectLy to "CollectActivity", R.id.aboutLy to "AboutActivity", R.id.imageeHead to "UserInfoActivity",
            R.id.name to "UserInfoActivity", R.id.tvCompany to "UserInfoActivity")
        for ((id, screen) in rows) {
            my.findViewById<View>(id).performClick()
            assertEquals("com.renrotro.fsm.ui.activity.user.$screen", nextStarted())
        }
    }

    @Test
    fun identityIsVerifiedOnceAndAfterwardsOnlyConfirmed() {
        standIn.login()
        val main = startMain()
        showTab(main, 2)
        val my = main.page<MyFragment>().requireView()
        waitUntil { my.textOf(R.id.tvRenzheng) == "未认证" }
        my.findViewById<View>(R.id.idLy).performClick()
        val identity = launch(IdentityActivity::class.java)
        assertEquals("实名认证", identity.findViewById<TextView>(R.id.activityTitle).text)
        identity.findViewById<View>(R.id.tvVerify).performClick()
        waitUntil { identity.isFinishing }
        assertEquals("身份核验已通过", latestToastText())
        // Verification finishes the identity screen and sets isrealcert to 1 on the server's first
        // engineer row.
        assertEquals(1, standIn.server.table("engineers")[0].get("isrealcert").asInt)

        // Pausing and resuming the main screen makes the profile page reload and show the verified
        // state.
        controllers[0].pause().resume()
        waitUntil { my.textOf(R.id.tvRenzheng) == "已认证" }
        my.findViewById<View>(R.id.idLy).performClick()
        val notice = latestDialogView()
        assertTrue(notice.viewWithText("您已完成身份认证，无需重新操作。")!!.isShown)
        // Once verified, the row opens a notice dialog instead of a screen. The dialog's
        // empty-text view is hidden and nothing is started.
        assertFalse(notice.viewWithText("")!!.isShown)
        assertNull(nextStarted())
    }

    @Test
    fun logoutAsksFirstThenClearsTheSession() {
        val token = standIn.login()
        val main = startMain()
        showTab(main, 2)
        val my = main.page<MyFragment>().requireView()
        my.findViewById<View>(R.id.loginOut).performClick()
        // Cancelling the confirmation dialog leaves the stored token as it was.
        tapInDialog("取消")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(token, getConfig(app).access_token)

        my.findViewById<View>(R.id.loginOut).performClick()
        tapInDialog("确定")
        var next: String? = null
        // next is set inside the wait, so the activity popped by that successful check is the one
        // asserted below.
        waitUntil { next = nextStarted(); next != null }
        assertEquals("com.renrotro.fsm.ui.activity.login.ChooseLoginTypeActivity", next)
        assertEquals("", getConfig(app).access_token)
        assertEquals("false", getConfig(app).isLogin)
        assertEquals("", getConfig(app).phone)
        // Logout also ends the session on the server, which now answers the old token with code
        // 401.
        assertTrue(get("fsm/api/AppEngineer?access_token=$token").contains("\"code\":401"))
    }

    @Test
    fun positionsAreCollectedAndUploadedOnTheirCycles() {
        // Makes Robolectric bind the app's real services, so the main screen's bind really
        // connects. closeScreens clears it again.
        System.setProperty("robolectric.bindRealServices", "true")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        standIn.login()
        // Positions are collected every 10 and uploaded every 60. After 55 s of main-looper time,
        // five collections (at 10, 20, 30, 40 and 50) are stored and nothing has been uploaded.
        getConfig(app).posGetTime = "10"
        getConfig(app).posUpload = "60"
        App.getLocationList().clear()
        startMain()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(app).boundServiceConnections.size)
        val started = shadowOf(app).allStartedServices.single { it.component!!.className == LocationService::class.java.name }

        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737 })
        // The started LocationService is built and run by hand from its recorded intent, after a
        // last-known GPS fix has been set for it to read.
        Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper(55, TimeUnit.SECONDS)
        assertEquals(5, App.getLocationList().size)
        assertTrue(standIn.server.positions().isEmpty())

        // At 60 s the upload takes the five, then the sixth is collected while the reply is on its way.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        waitUntil { App.getLocationList().size == 1 }
        val positions = standIn.server.positions()
        assertEquals(5, positions.size)
        // Positions are stored with longitude and latitude as strings, matching the fix set above.
        assertEquals(listOf("121.4737", "31.2304"), listOf(positions[0].get("lng").asString, positions[0].get("lat").asString))
    }

    @Test
    fun aRefusedLocationPermissionLeadsToTheAppSettings() {
        standIn.login()
        val main = startMain()
        // With no web module stored, the home tab uses the home1 icon rather than home.
        assertEquals(R.mipmap.home1, icon(main, 0))
        val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Answering request code 11 with both permissions denied sends the user to the
        // app-settings dialog.
        main.onRequestPermissionsResult(11, perms, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, settings.intent.component!!.className)

        // Cancelling from the settings dialog shows the failure toast and leaves no service bound.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals("权限申请失败!", latestToastText())
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
    }
}
