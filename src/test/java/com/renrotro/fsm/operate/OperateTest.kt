/*
 * Drives the work-order action screens through Robolectric the way a user would: it taps labelled
 * views, types into fields and answers gallery and camera requests, then checks toasts, finishing
 * state and the order record read back from standIn.server. Each test opens its screen through
 * that screen's own static start method on hostActivity() and then takes it up with launchStarted,
 * so the intent the app builds is the one tested. setUp logs in and grants camera and storage
 * permission before every test. The helpers at the bottom idle the main looper after each click,
 * so dialogs and posted work settle before the next assertion.
 */
package com.renrotro.fsm.operate

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.adapter.OrderUploadPhotoAdapter
import com.renrotro.fsm.bean.AppRefuseWoObject
import com.renrotro.fsm.bean.AppReturnBackObject
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestDialogView
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.shownViewWithText
import com.renrotro.fsm.textOf
import com.renrotro.fsm.type
import com.renrotro.fsm.ui.activity.order.BigImageScanActivty
import com.renrotro.fsm.ui.activity.order.LocationVideoActivity
import com.renrotro.fsm.ui.activity.order.imagevideoscan.ImageVideoBean
import com.renrotro.fsm.ui.activity.order.imagevideoscan.ImageVideoScanActivity
import com.renrotro.fsm.ui.activity.order.operate.IDApproveActivity
import com.renrotro.fsm.ui.activity.order.operate.OrdeRappearActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderDeclineActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderDepartTimeActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderFaultTypeActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderHangUpActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSignActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSignatureActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSubscribeActivity
import com.renrotro.fsm.ui.activity.order.operate.OrderSwndActivity
import com.renrotro.fsm.util.TimeUtil
import com.renrotro.fsm.view.ZoomImageView
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.renrotro.fsm.waitUntil
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jaaksi.pickerview.widget.PickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class OperateTest {
    /**
     * JUnit rule shared by every test; its login() runs in setUp, and its server is where orders
     * are read back after each action.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * A getter, so each access asks ApplicationProvider for the application of the test that is
     * running now.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        standIn.login()
        // Granting both permissions up front keeps the camera and storage checks made by the
        // screens from stopping a flow; the signature test takes storage back to cover the request
        // path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric's MimeTypeMap starts empty, so without this an extension lookup on the .mp4
        // clips written by recordVideo finds no type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
    }

    @Test
    fun declineNeedsAReasonThenPostsTheRefusalAndCloses() {
        // Collects every AppRefuseWoObject posted on the default bus while the subscriber is
        // registered; the assertion below expects exactly one.
        val posted = ArrayList<AppRefuseWoObject>()
        val subscriber = object {
            @Subscribe
            fun on(e: AppRefuseWoObject) {
                posted.add(e)
            }
        }
        EventBus.getDefault().register(subscriber)
        OrderDeclineActivity.start(hostActivity(), "wo-25")
        val screen = launchStarted(OrderDeclineActivity::class.java)
        tap(screen, "提交")
        assertEquals("请输入拒绝原因", latestToastText())
        // With an empty reason the screen stops at the toast and shows no confirm dialog; the
        // null-safe check also passes when no dialog was ever created.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)

        type(screen, R.id.editYuanyin, "客户已自行维修")
        tap(screen, "提交")
        // The second submit opens a confirm dialog, and tap looks in the showing dialog first, so
        // this presses its confirm button.
        tap(screen, "确定")
        waitUntil { screen.isFinishing }
        // Unregistered before the assertions so the default bus does not keep this subscriber if
        // an assertion fails.
        EventBus.getDefault().unregister(subscriber)
        // single() fails on zero or several events, so this also proves the refusal was posted
        // only once.
        assertEquals(200, posted.single().data.code)
        val order = standIn.server.order("wo-25")!!
        assertEquals(90, order["wostatus"].asInt)
        assertEquals("客户已自行维修", order["refusedesc"].asString)
    }

    @Test
    fun appointmentTakesDayTimeRangeAndFaultTypeFromItsPickers() {
        // The first submit's toast below shows that these empty arguments leave no appointment
        // time preset.
        OrderSubscribeActivity.startAdjustment(hostActivity(), "wo-30", true, "", "", "", "", "")
        val screen = launchStarted(OrderSubscribeActivity::class.java)
        tap(screen, "提交")
        assertEquals("请选择预约时间", latestToastText())

        screen.findViewById<View>(R.id.qiwangriqiLY).performClick()
        idle()
        // The day string is sliced from index 8 to get the calendar cell's label, e.g.
        // "2030-01-02" gives "02" and then "2" once the leading zero is trimmed.
        val day = TimeUtil.stamp2Data(System.currentTimeMillis() + 12 * 3600 * 1000)
        tap(screen, day.substring(8).trimStart('0'))
        assertEquals(day, screen.textOf(R.id.tvDay))

        // Wheel position equals the hour (9 shows "09:00"), so start 17 and end 9 fail the
        // start-before-end check: the toast appears and the earlier "08:00-18:00" stays on screen.
        assertEquals("08:00-18:00", pickTimes(screen, 17, 9))
        assertEquals("开始时间不能大于或等于结束时间", latestToastText())
        assertEquals("09:00-17:00", pickTimes(screen, 9, 17))

        tap(screen, "提交")
        assertEquals("请选择故障分类", latestToastText())
        screen.findViewById<View>(R.id.fenleiLy).performClick()
        val faultTypes = launchStarted(OrderFaultTypeActivity::class.java)
        // The fault type list is filled asynchronously, so the test waits until the row is drawn
        // before tapping it.
        waitUntil { faultTypes.window.decorView.shownViewWithText("线路故障") != null }
        tap(faultTypes, "线路故障")
        tap(faultTypes, "确定")
        assertTrue(faultTypes.isFinishing)
        assertEquals("线路故障", screen.textOf(R.id.tvGuzhang))

        type(screen, R.id.editInfo, "上午到店")
        tap(screen, "提交")
        waitUntil { screen.isFinishing }
        assertEquals("预约成功", latestToastText())
        val order = standIn.server.order("wo-30")!!
        assertEquals(35, order["wostatus"].asInt)
        assertEquals(day, order["expectdate"].asString)
        assertEquals("09:00-17:00", order["expecttime"].asString)
        // The server stores the code of the chosen fault type rather than the label shown in the
        // picker.
        assertEquals("0102", order["faulttype"].asString)
        assertEquals("上午到店", order["expectnotes"].asString)
    }

    @Test
    fun departSendsTheChosenOrTypedArrivalTime() {
        OrderDepartTimeActivity.start(hostActivity(), "wo-35")
        val screen = launchStarted(OrderDepartTimeActivity::class.java)
        tap(screen, "确定")
        assertEquals("请选择或输入预计到达时间", latestToastText())
        // Tapping a preset and then typing and clearing the field leaves no usable choice: the
        // submit below raises a second toast instead of sending.
        tap(screen, "30分钟")
        type(screen, R.id.editTime, "2")
        type(screen, R.id.editTime, "")
        tap(screen, "确定")
        assertEquals(2, ShadowToast.shownToastCount())

        type(screen, R.id.editTime, "2")
        tap(screen, "确定")
        waitUntil { screen.isFinishing }
        val order = standIn.server.order("wo-35")!!
        assertEquals(40, order["wostatus"].asInt)
        // The typed number is sent as hours, so "2" arrives as "2小时".
        assertEquals("2小时", order["setoutdesc"].asString)
    }

    @Test
    fun signInNeedsAPhotoThenUploadsItAndArrives() {
        OrderSignActivity.start(hostActivity(), "wo-40")
        val screen = launchStarted(OrderSignActivity::class.java)
        tap(screen, "提交")
        assertEquals("请上传环境照片", latestToastText())

        // One picture added to the environment photo list is enough to pass the photo check, and
        // the server then holds exactly one image.
        pickFromGallery(screen, R.id.recyclerPhoto)
        tap(screen, "提交")
        waitUntil { screen.isFinishing }
        assertEquals("签到成功", latestToastText())
        val order = standIn.server.order("wo-40")!!
        assertEquals(45, order["wostatus"].asInt)
        assertEquals(1, order["imagelist1"].asJsonArray.size())
    }

    @Test
    fun identityCheckOpensSignInOnlyForTheEngineersOrder() {
        standIn.server.setFlag("FP0203-0001", 1)
        IDApproveActivity.startOrderId(hostActivity(), "wo-20")
        val refused = launchStarted(IDApproveActivity::class.java)
        tap(refused, "开始核验")
        // For wo-20 the server answers that the order does not exist, and the screen stays open
        // instead of moving on.
        waitUntil { latestToastText() == "工单不存在" }
        assertFalse(refused.isFinishing)

        IDApproveActivity.startOrderId(hostActivity(), "wo-40")
        val screen = launchStarted(IDApproveActivity::class.java)
        tap(screen, "开始核验")
        waitUntil { screen.isFinishing }
        // nextStartedActivity removes the intent from the queue, so it is read once here and its
        // target and ouid are checked.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OrderSignActivity::class.java.name, next.component!!.className)
        assertEquals("wo-40", next.getStringExtra("ouid"))
        // Verification writes one row to the server's verifies table for the order.
        assertEquals(1, standIn.server.table("verifies").count { it["wouid"].asString == "wo-40" })
    }

    @Test
    fun reportUploadsFaultPhotosAndRepairVideoThenTheNotes() {
        OrdeRappearActivity.start(hostActivity(), "wo-45b", "")
        val screen = launchStarted(OrdeRappearActivity::class.java)
        tap(screen, "提交")
        assertEquals("请上传故障照片", latestToastText())

        // The photo goes into the fault list and the video into the repair list; the asserts below
        // show they are uploaded as filetype 1 and 2 respectively.
        pickFromGallery(screen, R.id.recyclerGuzhang)
        recordVideo(screen, R.id.recyclerXiufu)
        type(screen, R.id.editTv, "更换轴承")
        tap(screen, "提交")
        waitUntil { screen.isFinishing }
        assertEquals("上报成功", latestToastText())
        val order = standIn.server.order("wo-45b")!!
        assertEquals(listOf(1), order["imagelist2"].asJsonArray.map { it.asJsonObject["filetype"].asInt })
        assertEquals(listOf(2), order["imagelist3"].asJsonArray.map { it.asJsonObject["filetype"].asInt })
        assertEquals("更换轴承", order["servicenotes"].asString)
    }

    @Test
    fun hangUpNeedsAReasonAndIsRecorded() {
        OrderHangUpActivity.start(hostActivity(), "wo-45a")
        val screen = launchStarted(OrderHangUpActivity::class.java)
        tap(screen, "提交")
        assertEquals("请输入挂起原因", latestToastText())
        type(screen, R.id.editYuanyin, "等待客户确认")
        tap(screen, "提交")
        tap(screen, "确定")
        waitUntil { screen.isFinishing }
        assertEquals("挂起成功", latestToastText())
        assertEquals("等待客户确认", standIn.server.order("wo-45a")!!["hangupdesc"].asString)
    }

    @Test
    fun returnIsRefusedWhileAPartIsPendingAndDoneOtherwise() {
        // wo-30 has a part request still open, so the server refuses the return, the toast says
        // so, and the order's wostatus stays 30.
        OrderSwndActivity.start(hostActivity(), "wo-30")
        val refused = launchStarted(OrderSwndActivity::class.java)
        type(refused, R.id.editYuanyin, "客户取消")
        tap(refused, "提交")
        tap(refused, "确定")
        waitUntil { latestToastText() == "备件申请中，请完成后再退回！" }
        assertFalse(refused.isFinishing)
        assertEquals(30, standIn.server.order("wo-30")!!["wostatus"].asInt)

        OrderSwndActivity.start(hostActivity(), "wo-40")
        val screen = launchStarted(OrderSwndActivity::class.java)
        type(screen, R.id.editYuanyin, "客户取消")
        tap(screen, "提交")
        tap(screen, "确定")
        waitUntil { screen.isFinishing }
        assertEquals("退回成功", latestToastText())
        assertEquals(95, standIn.server.order("wo-40")!!["wostatus"].asInt)

        OrderSwndActivity.start(hostActivity(), "wo-45")
        val unanswered = launchStarted(OrderSwndActivity::class.java)
        // The screen colours its status bar on creation, checked on a third instance before the
        // network is cut.
        assertEquals(Color.parseColor("#0E4485"), unanswered.window.statusBarColor)
        val replies = ArrayList<AppReturnBackObject?>()
        // observeForever records every value the view model emits, null included, so a failed
        // request still counts as a reply.
        ViewModelProviders.of(unanswered).get(WorkOrderViewModel::class.java).appReturnBackBean.observeForever { replies.add(it) }
        // With the server stopped the return request fails; the screen must stay open once the
        // reply arrives.
        standIn.server.stop()
        type(unanswered, R.id.editYuanyin, "客户取消")
        tap(unanswered, "提交")
        tap(unanswered, "确定")
        waitUntil { replies.isNotEmpty() }
        assertFalse(unanswered.isFinishing)
    }

    @Test
    fun signatureNeedsStrokesAndAsksForStorageThenSendsTheDrawing() {
        // Storage is denied first so the first submit with strokes has to request the permission.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        OrderSignatureActivity.start(hostActivity(), "wo-55")
        val screen = launchStarted(OrderSignatureActivity::class.java)
        tap(screen, "提交签字")
        tap(screen, "确定")
        // An untouched pad is refused with a toast before any permission is asked for.
        assertEquals("没有写入任何文字", latestToastText())

        val pad = screen.findViewById<View>(R.id.paint_view)
        // One stroke: down at (20,10), move to (80,40), up at (140,70), with y set to half of x.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 140f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0))
        }
        // First pass denies and checks the no-permission toast; second pass grants and lets the
        // upload go on.
        for (grant in listOf(false, true)) {
            tap(screen, "提交签字")
            tap(screen, "确定")
            val request = shadowOf(screen).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            // The grant is applied to the app before the result is delivered, so a permission
            // check made while handling the result also passes.
            if (grant) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Robolectric does not answer permission requests, so the result is handed to the
            // activity directly using the recorded request code.
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
            if (!grant) assertEquals("没有读写存储的权限", latestToastText())
        }
        waitUntil { screen.isFinishing }
        assertEquals("签字成功", latestToastText())
        val order = standIn.server.order("wo-55")!!
        assertEquals(99, order["wostatus"].asInt)
        // The uploaded drawing is stored under the order's upload folder, so only the path prefix
        // is checked.
        assertTrue(order["signimg"].asString.startsWith("upload/wo/wo-55/"))
    }

    @Test
    fun pickedMediaOpenInTheirViewersAndCanBeRemoved() {
        OrdeRappearActivity.start(hostActivity(), "wo-45b", "")
        val screen = launchStarted(OrdeRappearActivity::class.java)
        val photo = pickFromGallery(screen, R.id.recyclerGuzhang)
        val video = recordVideo(screen, R.id.recyclerGuzhang)
        val tiles = screen.findViewById<RecyclerView>(R.id.recyclerGuzhang)
        // Tile 1 holds the video, and only video tiles show the play overlay.
        assertEquals(View.VISIBLE, tiles.getChildAt(1).findViewById<View>(R.id.plya).visibility)

        tiles.getChildAt(0).findViewById<View>(R.id.imagePhoto).performClick()
        val big = launchStarted(BigImageScanActivty::class.java)
        assertEquals(photo.absolutePath, big.intent.getStringExtra("path"))
        // The viewer loads the picture from the passed path, so the test waits until the image
        // view has a drawable.
        waitUntil { big.findViewById<ZoomImageView>(R.id.image).drawable != null }

        tiles.getChildAt(1).findViewById<View>(R.id.imagePhoto).performClick()
        val player = launchStarted(LocationVideoActivity::class.java)
        assertEquals(video.absolutePath, player.intent.getStringExtra("filepath"))
        player.findViewById<View>(R.id.imagePlay).performClick()
        // Pressing play hides the still image view.
        assertEquals(View.GONE, player.findViewById<View>(R.id.imageV).visibility)

        tiles.getChildAt(0).findViewById<View>(R.id.dele).performClick()
        idle()
        // Deleting tile 0 removes the photo from the adapter's list, leaving only the file
        // returned by recordVideo.
        assertEquals(listOf(video), (tiles.adapter as OrderUploadPhotoAdapter).photoList)

        ImageVideoScanActivity.start(hostActivity(), arrayListOf(ImageVideoBean(photo.path, 1), ImageVideoBean(video.path, 2)))
        val scan = launchStarted(ImageVideoScanActivity::class.java)
        assertEquals(2, scan.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
    }

    // ---- acting as the user ----

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /** Taps the view showing the text (in the open dialog, else on the screen), or its clickable parent. */
    private fun tap(screen: Activity, text: String) {
        // Only a dialog that is still showing is searched; a dismissed latest dialog would
        // otherwise swallow lookups meant for the screen.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        // A showing dialog wins over the screen, so the same label, such as a confirm button,
        // resolves to the dialog's copy.
        var view = dialog?.window?.decorView?.shownViewWithText(text) ?: screen.window.decorView.shownViewWithText(text)
            ?: throw AssertionError("no \"$text\" shown")
        // Labels are often plain text views inside a clickable row, so the search climbs parents
        // until a view with a click listener is found.
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Opens the time range picker, turns its hour wheels and confirms; returns the range shown. */
    private fun pickTimes(screen: Activity, startHour: Int, endHour: Int): String {
        screen.findViewById<View>(R.id.qiwangshijianLY).performClick()
        idle()
        // Depth-first walk of the dialog's views that collects the picker wheels in layout order;
        // the tests turn indexes 0 and 2 only.
        val wheels = ArrayList<PickerView<*>>()
        fun collect(v: View) {
            if (v is PickerView<*>) wheels.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(latestDialogView())
        wheels[0].setSelectedPosition(startHour)
        wheels[2].setSelectedPosition(endHour)
        // tap searches the showing dialog first, so this confirms the picker and not a button on
        // the screen beneath.
        tap(screen, "确定")
        return screen.textOf(R.id.tvTime)
    }

    /**
     * Writes an 8x8 PNG to the cache dir; nanoTime in the name keeps repeated picks from
     * overwriting each other.
     */
    private fun image(): File = File(app.cacheDir, "pick-${System.nanoTime()}.png").also { f ->
        FileOutputStream(f).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun addTile(screen: Activity, list: Int, choice: String) {
        val tiles = screen.findViewById<RecyclerView>(list)
        // The last child of the tile list is the add tile; its button opens the menu that addTile
        // then answers with choice.
        tiles.getChildAt(tiles.childCount - 1).findViewById<View>(R.id.iamgeJia).performClick()
        idle()
        tap(screen, choice)
    }

    /** 从相册选择: the gallery hands back one picture. */
    private fun pickFromGallery(screen: Activity, list: Int): File {
        addTile(screen, list, "从相册选择")
        // Takes the request the screen started for a result and replies RESULT_OK with the
        // picture's file Uri as the data.
        val request = shadowOf(screen).nextStartedActivityForResult
        val picked = image()
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        return picked
    }

    /** 视频: the recorder (TUIChat's camera screen) records a clip, which the app compresses into its list. */
    private fun recordVideo(screen: Activity, list: Int): File {
        val adapter = screen.findViewById<RecyclerView>(list).adapter as OrderUploadPhotoAdapter
        // The list size before recording tells the wait below when the new item has arrived.
        val before = adapter.photoList.size
        addTile(screen, list, "视频")
        val camera = launchStarted(CameraActivity::class.java)
        // The clip holds 64 bytes counting 0 to 63 and is handed back as the camera's own activity
        // result.
        val clip = File(app.cacheDir, "clip-${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(camera).receiveResult(shadowOf(camera).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        waitUntil { adapter.photoList.size > before }
        idle()
        // The last list item is returned rather than clip, because the list holds the file the app
        // produced from the recording.
        return adapter.photoList.last()
    }
}
