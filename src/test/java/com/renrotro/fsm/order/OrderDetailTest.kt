/*
 * Checks the order detail screen: which cards it shows for each order, where its buttons and
 * popups lead, and how it reloads after the order changes. Cards are ResultDTO items in a
 * MultiTypeAdapter, told apart by binderType, and the helpers read them straight from the adapter.
 * open() starts the screen as the lists do, waits for cards and empties the started-activity
 * queue, so assertStarts afterwards sees only intents caused by the test's own taps. Order state
 * is changed behind the screen through a second WorkOrderViewModel, direct HTTP uploads or server
 * calls, and then shown by pull-to-refresh or by cycling the ActivityController back to resume.
 */
package com.renrotro.fsm.order

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.bean.AppRefuseWoObject
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject.DataBean.ResultDTO
import com.renrotro.fsm.findView
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestDialogView
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.nextStartedIntent
import com.renrotro.fsm.pullToRefresh
import com.renrotro.fsm.startedController
import com.renrotro.fsm.tapInDialog
import com.renrotro.fsm.ui.activity.map.LocationMapActivity
import com.renrotro.fsm.ui.activity.map.OrderMapActivity
import com.renrotro.fsm.ui.activity.order.NetVideoActivity
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.ui.activity.order.operate.IDApproveActivity
import com.renrotro.fsm.ui.activity.order.operate.OrdeRappearActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderDeclineActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderDepartTimeActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderHangUpActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderPartBackActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSignActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSignatureActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSubscribeActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.renrotro.fsm.ui.activity.order.part.OrderPartCancleActivity
import com.renrotro.fsm.ui.activity.order.part.PartSelectActivity
import com.renrotro.fsm.ui.activity.order.pay.OrderPayActivity
import com.renrotro.fsm.ui.activity.order.pay.SettleOrderActivity
import com.renrotro.fsm.ui.activity.order.pay.SettleOrderTimeActivity
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.renrotro.fsm.viewWithText
import com.renrotro.fsm.waitUntil
import me.drakeet.multitype.MultiTypeAdapter
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    @get:Rule
    val standIn = StandIn()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set by session(); used for the direct view model calls and uploads that act outside the
     * screen.
     */
    private lateinit var token: String

    @Before
    fun session() {
        token = standIn.login()
        // Image and video addresses are built from this value, so the player test can expect URLs
        // that start with the server url.
        getConfig(app).image_address = standIn.server.url()
    }

    /** Opens the detail as the lists do and waits for its cards. */
    private fun open(ouid: String): ActivityController<OrderDetailActivity> {
        OrderDetailActivity.start(hostActivity(), ouid)
        val c = startedController(OrderDetailActivity::class.java)
        waitUntil { types(c.get()).isNotEmpty() }
        // Emptying the queue here keeps every later nextStartedActivity or assertStarts from
        // picking up an intent the screen started on its own while opening.
        while (shadowOf(app).nextStartedActivity != null) Unit // the location permission request
        return c
    }

    private fun cards(a: Activity) = (a.findViewById<RecyclerView>(R.id.recyclerView).adapter as MultiTypeAdapter).items

    /**
     * Every card must be a ResultDTO; any other item type would throw here.
     */
    private fun types(a: Activity) = cards(a).map { (it as ResultDTO).binderType }

    /**
     * The first card's ResultDTO, read for order fields such as ispartsappfinished.
     */
    private fun order(a: Activity) = cards(a)[0] as ResultDTO

    /** The view of the card drawn for binderType, scrolled into view. */
    private fun card(a: Activity, type: Int): View {
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // A binderType missing from the list gives index -1, and the holder lookup below then
        // fails.
        val i = types(a).indexOf(type)
        // A holder exists only for bound rows, so the list is scrolled and the looper idled before
        // the lookup.
        list.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun tap(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row or button with that text in the popup on top, then lets the popup close. */
    private fun choose(text: String) {
        tapInDialog(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertStarts(screen: Class<*>, vararg extras: Pair<String, Any?>): Intent {
        val intent = nextStartedIntent(screen)
        // Each extra is compared with the key as the failure message, e.g. "ouid" to "wo-25" fails
        // naming ouid if the value differs.
        extras.forEach { (k, v) -> assertEquals(k, v, intent.extras!!.get(k)) }
        return intent
    }

    private fun visible(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    private fun status(ouid: String) = standIn.server.order(ouid)["wostatus"].asInt

    @Test
    fun cardsFollowWhatTheOrderHolds() {
        val done = open("wo-99").get()
        // The binderType lists are exact and ordered, so adding, removing or moving a card for
        // these orders changes them.
        assertEquals(listOf(1, 2, 3, 4, 5, 8, 9, 10, 11, 13, 16), types(done))
        assertEquals("WO202405180099", card(done, 1).findViewById<TextView>(R.id.tvOrderId).text)
        assertEquals("按服务定期结算", card(done, 13).findViewById<TextView>(R.id.jsType).text)
        assertFalse(visible(done, R.id.QianziLY) || visible(done, R.id.daizhifuly))

        val parts = open("wo-30").get()
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), types(parts))
        assertEquals(2, card(parts, 6).findViewById<RecyclerView>(R.id.partapplyList).adapter!!.itemCount)
        assertEquals(listOf(1, 2, 3, 4, 5, 8, 9, 10, 13, 15), types(open("wo-55").get()))
    }

    @Test
    fun aCardTitleFoldsAndUnfoldsItsBody() {
        val base = card(open("wo-99").get(), 1)
        base.findViewById<View>(R.id.titileLy).performClick()
        assertEquals(View.GONE, base.findViewById<View>(R.id.baseInfoLayout).visibility)
        base.findViewById<View>(R.id.titileLy).performClick()
        assertEquals(View.VISIBLE, base.findViewById<View>(R.id.baseInfoLayout).visibility)
    }

    @Test
    fun reloadsOnPullAndWhenShownAgain() {
        val c = open("wo-25")
        val a = c.get()
        assertTrue(visible(a, R.id.daijiedanLY))
        // A separate view model with the same token changes the order on the server, so the open
        // screen can only show it after a reload.
        val other = WorkOrderViewModel()
        other.appReceiveWo(token, "wo-25")
        waitUntil { status("wo-25") == 30 }
        pullToRefresh(a.findViewById(R.id.orderDetailsSwapLayout))
        waitUntil { visible(a, R.id.daiyuyueLY) }

        other.appWoSubscribe(token, "2030-01-02", "09:00-11:00", "", "0202", "wo-25")
        waitUntil { status("wo-25") == 35 }
        // Cycling through stop and restart brings the screen back into view, which makes it load
        // the order again.
        c.pause().stop().restart().start().resume()
        waitUntil { visible(a, R.id.dauchufaLY) }
        assertTrue(8 in types(a))
    }

    @Test
    fun refusingOpensTheDeclineScreenAndItsResultClosesTheDetail() {
        val a = open("wo-25").get()
        tap(a, R.id.tvJujue)
        assertStarts(OrderDeclineActivity::class.java, "ouid" to "wo-25")
        // The detail is subscribed on the default bus and finishes as soon as a refusal result is
        // posted.
        EventBus.getDefault().post(AppRefuseWoObject())
        assertTrue(a.isFinishing)
    }

    @Test
    fun appointmentButtonsOpenTheirScreens() {
        val c = open("wo-30")
        val a = c.get()
        tap(a, R.id.tvYuYue)
        assertStarts(OrderSubscribeActivity::class.java, "ouid" to "wo-30", "data" to "", "fID" to "", "des" to "")
        tap(a, R.id.yuyueGuiHuan)
        assertEquals(1, (assertStarts(OrderPartBackActivity::class.java, "ouid" to "wo-30").getSerializableExtra("arrayList") as ArrayList<*>).size)
        tap(a, R.id.yuyueShenqing)
        // Applying for parts first asks for confirmation; only after it does the part picker
        // start.
        choose("确定")
        assertStarts(PartSelectActivity::class.java, "ouid" to "wo-30", "moreSelect" to true, "isFrist" to true)

        tap(a, R.id.yuyueMore)
        choose("退回")
        assertEquals("备件申请中，请完成后再退回！", latestToastText())
        // While the parts request is open the return is refused with a toast and nothing is
        // started.
        assertNull(shadowOf(app).nextStartedActivity)
        standIn.server.approveParts("wo-30")
        c.pause().stop().restart().start().resume()
        // After approval and a reload the order reports ispartsappfinished == 1, and the same menu
        // entry now opens the return screen.
        waitUntil { order(a).ispartsappfinished == 1 }
        tap(a, R.id.yuyueMore)
        choose("退回")
        assertStarts(OrderSwndActivity::class.java, "ouid" to "wo-30")
    }

    @Test
    fun departButtonsOpenTheirScreens() {
        val a = open("wo-35").get()
        tap(a, R.id.chufaMore)
        // The more popup for wo-35 has no part-return row, though it still offers the return
        // entry.
        assertNull(latestDialogView().viewWithText("备件归还"))
        choose("退回")
        assertStarts(OrderSwndActivity::class.java, "ouid" to "wo-35")
        tap(a, R.id.daichufaTiaozheng)
        assertStarts(PartSelectActivity::class.java, "ouid" to "wo-35", "isFrist" to true)
        tap(a, R.id.dachufaTiaoZheng)
        // The adjust screen receives the booked time, fault type and notes of wo-35.
        assertStarts(OrderSubscribeActivity::class.java, "time" to "09:00-12:00", "fType" to "异响振动", "des" to "请提前电话联系前台")
        tap(a, R.id.daichufaChuFa)
        assertStarts(OrderDepartTimeActivity::class.java, "ouid" to "wo-35")
    }

    @Test
    fun signInGoesThroughIdentityCheckUnlessSwitchedOff() {
        val a = open("wo-40").get()
        tap(a, R.id.tvbeijianshenqing)
        assertStarts(OrderSwndActivity::class.java, "ouid" to "wo-40")
        // shi_ming is read at tap time: "1" sends sign-in through identity check, "0" straight to
        // the sign-in screen, without reopening the detail.
        getConfig(app).shi_ming = "1"
        tap(a, R.id.daishangmenQiandao)
        assertStarts(IDApproveActivity::class.java, "ouid" to "wo-40")
        getConfig(app).shi_ming = "0"
        tap(a, R.id.daishangmenQiandao)
        assertStarts(OrderSignActivity::class.java, "ouid" to "wo-40")
    }

    @Test
    fun finishingButtonsOpenTheirScreensOnceThePartsAreWrittenOff() {
        val a = open("wo-45a").get()
        tap(a, R.id.wangongShangbao)
        assertStarts(OrdeRappearActivity::class.java, "ouid" to "wo-45a", "servicenotes" to "")
        tap(a, R.id.wangongheXiao)
        assertStarts(OrderPartCancleActivity::class.java, "ouid" to "wo-45a")
        tap(a, R.id.wangongjiesuan)
        // Settlement is blocked with a toast while wo-45a's parts are not written off, and no
        // screen starts.
        assertEquals("备件核销未完成，请完成后继续！", latestToastText())
        assertNull(shadowOf(app).nextStartedActivity)
        tap(a, R.id.wangongMore)
        choose("挂起")
        assertStarts(OrderHangUpActivity::class.java, "ouid" to "wo-45a")

        tap(open("wo-45b").get(), R.id.wangongjiesuan)
        assertStarts(SettleOrderTimeActivity::class.java, "ouid" to "wo-45b")
        tap(open("wo-45c").get(), R.id.wangongjiesuan)
        // Orders that pass the check start a settlement screen; wo-45c opens the settlement screen
        // directly with settletype 2.
        assertStarts(SettleOrderActivity::class.java, "ouid" to "wo-45c", "settletype" to 2)
    }

    @Test
    fun payAndSignatureButtonsOpenTheirScreens() {
        tap(open("wo-50").get(), R.id.zhifu)
        assertStarts(OrderPayActivity::class.java, "ouid" to "wo-50")
        tap(open("wo-55").get(), R.id.tvQianzo)
        assertStarts(OrderSignatureActivity::class.java, "ouid" to "wo-55")
    }

    @Test
    fun grabsAnOfferedOrderAndCloses() {
        val a = open("wo-20").get()
        assertTrue(visible(a, R.id.QiangdanLY))
        tap(a, R.id.tvQiangdan)
        waitUntil { latestToastText() == "抢单成功" }
        assertTrue(a.isFinishing)
        assertEquals(25, status("wo-20"))
        assertEquals("eng-001", standIn.server.order("wo-20")["enguid"].asString)
    }

    @Test
    fun anOrderNoLongerOfferedIsNotGrabbed() {
        val a = open("wo-20").get()
        // Another session grabs wo-20 first, so the screen's own grab below meets an order already
        // taken.
        WorkOrderViewModel().appAppSelSnatchWo(standIn.server.tokenFor(StandIn.PHONE), "wo-20")
        waitUntil { status("wo-20") == 25 }
        tap(a, R.id.tvQiangdan)
        waitUntil { latestToastText() == "该工单已被抢或不可抢" }
        assertFalse(a.isFinishing)
    }

    @Test
    fun acceptsAfterConfirming() {
        val a = open("wo-25").get()
        tap(a, R.id.tvjiedan)
        // Tapping accept only opens the confirm popup; the server status stays 25 until it is
        // confirmed.
        assertEquals(25, status("wo-25"))
        choose("确定")
        waitUntil { latestToastText() == "接单成功" }
        assertEquals(30, status("wo-25"))
        waitUntil { visible(a, R.id.daiyuyueLY) && !visible(a, R.id.daijiedanLY) }
    }

    @Test
    fun cancelsPaymentAfterConfirming() {
        val a = open("wo-50").get()
        tap(a, R.id.quxiaozhifu)
        assertTrue(latestDialogView().viewWithText("是否确定取消支付？") != null)
        choose("确定")
        waitUntil { latestToastText() == "取消成功" }
        assertEquals(45, status("wo-50"))
        waitUntil { visible(a, R.id.daiwangongLY) }
    }

    @Test
    fun callsChatsAndShowsTheAddressOfTheCustomer() {
        val client = card(open("wo-25").get(), 2)
        client.findViewById<View>(R.id.imageBohao).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13912345678", dial.dataString)

        client.findViewById<View>(R.id.imLayout).performClick()
        // The chat entry is checked through its INFO log line on the TUIConversation tag.
        assertTrue(ShadowLog.getLogsForTag("TUIConversation").any { it.type == Log.INFO && it.msg.startsWith("chat with im-ct-001 (李明)") })

        client.findViewById<View>(R.id.locationLy).performClick()
        assertStarts(LocationMapActivity::class.java)
    }

    @Test
    fun theEngineerTrackShowsOnceLocationIsAllowed() {
        val c = open("wo-40")
        assertFalse(17 in types(c.get()))
        // Granting location and reloading adds card 17; before the grant the card is absent.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        c.pause().stop().restart().start().resume()
        waitUntil { 17 in types(c.get()) }
        card(c.get(), 17).findViewById<View>(R.id.ImageBIG).performClick()

        val track = launchStarted(OrderMapActivity::class.java)
        val overlays = track.findViewById<MapView>(R.id.bmapView).map.overlays
        // The track map carries two markers and one two-point polyline, with the last marker at
        // latitude 31.162.
        assertEquals(2, overlays.count { it is MarkerOptions })
        assertEquals(2, (overlays.single { it is PolylineOptions } as PolylineOptions).points.size)
        assertEquals(31.162, (overlays.last { it is MarkerOptions } as MarkerOptions).position.latitude, 1e-9)
    }

    /**
     * Posts a 16-byte multipart file to AppUploadFile with the session token; execute() blocks
     * until the server answers, and close() releases the response.
     */
    private fun upload(ouid: String, name: String, type: String) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("uploadfile1", name, RequestBody.create(MediaType.parse(type), ByteArray(16))).build()
        val url = "${standIn.server.url()}fsm/api/AppUploadFile?access_token=$token&biztype=2&ouid=$ouid"
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().close()
    }

    @Test
    fun photosOpenTheViewerAndVideosThePlayer() {
        upload("wo-45b", "clip.mp4", "video/mp4")
        upload("wo-45b", "fault.png", "image/png")
        // In this card the picture uploaded second sits at position 0 and the clip at position 1.
        val photos = card(open("wo-45b").get(), 11).findViewById<RecyclerView>(R.id.photoListGuzhang)
        val video = photos.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.imageVideoPlay).visibility)

        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imagePhoto).performClick()
        // Tapping a photo opens a paging viewer in a popup, with one page for the single picture.
        val pager = latestDialogView().findView { it is ViewPager } as ViewPager
        assertEquals(1, pager.adapter!!.count)

        video.findViewById<View>(R.id.imagePhoto).performClick()
        val player = launchStarted(NetVideoActivity::class.java)
        val path = player.intent.getStringExtra("filepath")!!
        assertTrue(path.startsWith(standIn.server.url()) && path.endsWith(".mp4"))
        player.findViewById<View>(R.id.imagePlay).performClick()
        // Play hands the network path to the VideoView unchanged.
        assertEquals(path, shadowOf(player.findViewById<VideoView>(R.id.videoView)).videoURIString)
        assertTrue(player.findViewById<VideoView>(R.id.videoView).isPlaying)
    }

    @Test
    fun theSignatureOpensTheViewer() {
        // The signature card's image opens the same paging viewer with its one picture on page 0.
        card(open("wo-99").get(), 16).findViewById<View>(R.id.imageSignimg).performClick()
        val pager = latestDialogView().findView { it is ViewPager } as ViewPager
        assertEquals(1, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
    }
}
