/*
 * Checks the order list screens by walking the view tree rather than by row view ids. allViews
 * flattens the tree, shown keeps the visible texts, row picks a list item by one of its texts, and
 * rows counts items by their order-number label. Tests start a screen through its static starter,
 * launch the started intent and wait on these counts. They then tap row buttons and check the next
 * started intent's extras, the toasts, and the order fields read through server(). Changes made by
 * another view model or account reach a list only through a pull, a recreate or a lifecycle
 * restart, which several tests exercise.
 */
package com.renrotro.fsm.orderlists

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.latestToastViewText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.nextStartedIntent
import com.renrotro.fsm.pullToRefresh
import com.renrotro.fsm.startedController
import com.renrotro.fsm.tapInDialog
import com.renrotro.fsm.ui.activity.grab.GrabOrderListActivity
import com.renrotro.fsm.ui.activity.map.LocationMapActivity
import com.renrotro.fsm.ui.activity.order.HomeOrderActivity
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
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
import com.renrotro.fsm.ui.activity.order.wait.WairOrderListActivity
import com.renrotro.fsm.ui.fargment.home.order.OrderAllFragment
import com.renrotro.fsm.ui.fargment.home.order.OrderFinshFragment
import com.renrotro.fsm.ui.fargment.home.order.OrderWaitFragment
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.renrotro.fsm.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.LocalDate

/**
 * Read from ApplicationProvider on each access. It is used for the config and for the shadow's
 * queue of started activities.
 */
val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * Depth-first with each group before its children, so texts come out in layout order. The tab
 * label list is compared in that order.
 */
fun allViews(v: View): List<View> =
    if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)

/**
 * isShown also needs every ancestor to be visible, so texts inside hidden parts of a row are left
 * out.
 */
fun shown(v: View): List<String> =
    allViews(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

/** The first row of the list that shows this text. */
fun row(root: View, text: String): View = allViews(root).filter { it.parent is RecyclerView }.first { shown(it).contains(text) }

/**
 * Counts texts beginning with the label prefix, which has two spaces. This counts laid-out rows,
 * not the adapter count, so a row that was never laid out is not counted.
 */
fun rows(root: View): Int = shown(root).count { it.startsWith("工单  ") }

/**
 * Takes the first fragment of the class. requireView throws if that page's view has not been
 * created.
 */
fun page(screen: FragmentActivity, cls: Class<*>): View = screen.supportFragmentManager.fragments.first { cls.isInstance(it) }.requireView()

/**
 * The very tall screen lets every list row be laid out, so counts taken from the view tree match
 * the list sizes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h4000dp")
class OrderListsTest {
    @get:Rule
    val standIn = StandIn()

    // Returns the field as a string, so statuses compare as "25", "30" and so on.
    private fun server(ouid: String, key: String = "wostatus") = standIn.server.order(ouid).get(key).asString

    // Counts start at 11 all, 9 pending and 2 done. Refusing wo-25 from outside the screen and
    // then pulling the all-orders list drops the counts to 10 and 8, with 2 unchanged. Page 2 is
    // the done tab, and its row opens the detail with ouid wo-99.
    @Test
    fun allOrdersShowThreeTabsWithCountsPullReloadsAndARowOpensTheDetail() {
        val token = standIn.login()
        HomeOrderActivity.start(hostActivity())
        val screen = launchStarted(HomeOrderActivity::class.java)
        waitUntil { shown(screen.findViewById(R.id.indicatorHome)).contains("全部(11)") }
        assertEquals(listOf("全部(11)", "待处理(9)", "已处理(2)"), shown(screen.findViewById(R.id.indicatorHome)))
        // Each page loads its own list, so the wait covers the all and pending pages together.
        waitUntil { rows(page(screen, OrderAllFragment::class.java)) == 11 && rows(page(screen, OrderWaitFragment::class.java)) == 9 }

        val refuse = WorkOrderViewModel()
        refuse.appAppRefuseWo(token, "客户取消", "wo-25")
        waitUntil { refuse.refuseWoBean.value != null }
        pullToRefresh(page(screen, OrderAllFragment::class.java).findViewById(R.id.swip))
        waitUntil { rows(page(screen, OrderAllFragment::class.java)) == 10 }
        waitUntil { shown(screen.findViewById(R.id.indicatorHome)) == listOf("全部(10)", "待处理(8)", "已处理(2)") }

        // Switches to the third tab, and only then is the done page's list checked.
        screen.findViewById<ViewPager>(R.id.orderViewPager1).currentItem = 2
        waitUntil { rows(page(screen, OrderFinshFragment::class.java)) == 2 }
        row(page(screen, OrderFinshFragment::class.java), "工单  WO202405180099").performClick()
        assertEquals("wo-99", nextStartedIntent(OrderDetailActivity::class.java).getStringExtra("ouid"))
    }

    // Recreation builds new fragments. Taking the recreated screen through pause, stop, start and
    // resume must still reload the all-orders page, so its count drops from 11 to 10.
    @Test
    fun afterTheScreenIsRecreatedItsTabsStillReloadOnReturn() {
        val token = standIn.login()
        HomeOrderActivity.start(hostActivity())
        val controller = startedController(HomeOrderActivity::class.java)
        waitUntil { rows(page(controller.get(), OrderAllFragment::class.java)) == 11 }
        controller.recreate()
        waitUntil { rows(page(controller.get(), OrderAllFragment::class.java)) == 11 }
        val refuse = WorkOrderViewModel()
        refuse.appAppRefuseWo(token, "客户取消", "wo-25")
        waitUntil { refuse.refuseWoBean.value != null }
        controller.pause().stop().start().resume()
        waitUntil { rows(page(controller.get(), OrderAllFragment::class.java)) == 10 }
    }

    // Accepting wo-25 leaves its status at 25 until the dialog is confirmed. After that it moves
    // to 30, and the row shows the next stage's text. Cancelling wo-50's payment after confirming
    // moves that order back to 45.
    @Test
    fun pendingListAcceptsAfterConfirmAndCancelsPaymentAfterConfirm() {
        standIn.login()
        WairOrderListActivity.start(hostActivity())
        val screen = launchStarted(WairOrderListActivity::class.java)
        waitUntil { rows(screen.window.decorView) == 9 }

        row(screen.window.decorView, "工单  WO202406010025").findViewById<View>(R.id.jiedan).performClick()
        assertEquals("25", server("wo-25"))
        tapInDialog("确定")
        waitUntil { latestToastViewText() == "接单成功" && shown(row(screen.window.decorView, "工单  WO202406010025")).contains("待预约") }
        assertEquals("30", server("wo-25"))

        row(screen.window.decorView, "工单  WO202405250050").findViewById<View>(R.id.quxiaozhifu).performClick()
        tapInDialog("确定")
        waitUntil { latestToastViewText() == "取消成功" }
        assertEquals("45", server("wo-50"))
    }

    // Another account snatches wo-20, which makes it that account's only pending order, and then
    // declines it. The restart cycle must reload the list down to zero rows rather than keep the
    // stale row.
    @Test
    fun theLastPendingOrderDeclinedLeavesThePendingList() {
        val token = standIn.login("13800138001")
        val vm = WorkOrderViewModel()
        vm.appAppSelSnatchWo(token, "wo-20")
        waitUntil { vm.appSelSnatchWoBean.value != null }
        WairOrderListActivity.start(hostActivity())
        val list = startedController(WairOrderListActivity::class.java)
        waitUntil { rows(list.get().window.decorView) == 1 }
        vm.appAppRefuseWo(token, "不在服务范围", "wo-20")
        waitUntil { vm.refuseWoBean.value != null }
        // restart() before start() follows the lifecycle of returning to a stopped screen.
        list.pause().stop().restart().start().resume()
        waitUntil { rows(list.get().window.decorView) == 0 }
    }

    // One order can be grabbed. Grabbing it shows a toast, removes the row, and assigns the order
    // to eng-001 at status 25.
    @Test
    fun grabListGrabsAnOrderThroughTheGrabEvent() {
        standIn.login()
        GrabOrderListActivity.start(hostActivity())
        val screen = launchStarted(GrabOrderListActivity::class.java)
        waitUntil { rows(screen.window.decorView) == 1 }
        row(screen.window.decorView, "工单  WO202406010020").findViewById<View>(R.id.tvQiangdan).performClick()
        waitUntil { latestToastViewText() == "抢单成功" && rows(screen.window.decorView) == 0 }
        assertEquals("25", server("wo-20"))
        assertEquals("eng-001", server("wo-20", "enguid"))
    }

    // A second account takes wo-20 first, so the tap is refused with a toast and the order stays
    // with eng-002.
    @Test
    fun grabbingAnOrderTakenMeanwhileIsRefused() {
        standIn.login()
        GrabOrderListActivity.start(hostActivity())
        val screen = launchStarted(GrabOrderListActivity::class.java)
        waitUntil { rows(screen.window.decorView) == 1 }
        val other = WorkOrderViewModel()
        other.appAppSelSnatchWo(standIn.server.tokenFor("13800138001"), "wo-20")
        waitUntil { other.appSelSnatchWoBean.value != null }

        row(screen.window.decorView, "工单  WO202406010020").findViewById<View>(R.id.tvQiangdan).performClick()
        waitUntil { latestToastViewText() == "该工单已被抢或不可抢" }
        assertEquals("eng-002", server("wo-20", "enguid"))
    }

    // Each case pairs a row's order number, the view to tap and an optional dialog button with the
    // activity that must start and the extras it must carry. List extras are compared by size, so
    // 1 means one element. The date expected for the subscribe screen of wo-35 is tomorrow in ISO
    // form, computed at run time.
    @Test
    fun rowButtonsOpenTheirOperationScreens() {
        standIn.login()
        getConfig(app).shi_ming = "0"
        WairOrderListActivity.start(hostActivity())
        val screen = launchStarted(WairOrderListActivity::class.java)
        waitUntil { rows(screen.window.decorView) == 9 }
        val expectdate = LocalDate.now().plusDays(1).toString()
        val cases = listOf(
            Triple("WO202406010025", R.id.orderRootView, null) to (OrderDetailActivity::class.java to mapOf("ouid" to "wo-25")),
            Triple("WO202406010025", R.id.jujue, null) to (OrderDeclineActivity::class.java to mapOf("ouid" to "wo-25")),
            Triple("WO202406010025", R.id.locationLy1, null) to (LocationMapActivity::class.java to mapOf()),
            Triple("WO202405310030", R.id.daiyuyueGuihuan, null) to (OrderPartBackActivity::class.java to mapOf("ouid" to "wo-30", "arrayList" to 1)),
            Triple("WO202405310030", R.id.yuyueBeijian, "确定") to
                    (PartSelectActivity::class.java to mapOf("ouid" to "wo-30", "moreSelect" to true, "isFrist" to true)),
            Triple("WO202405310030", R.id.yuyueYuyue, null) to
                    (OrderSubscribeActivity::class.java to mapOf("ouid" to "wo-30", "isAdj" to true, "data" to "", "fID" to "")),
            Triple("WO202405300035", R.id.chufaMore, "退回") to (OrderSwndActivity::class.java to mapOf("ouid" to "wo-35")),
            Triple("WO202405300035", R.id.chuShenqing, null) to (PartSelectActivity::class.java to mapOf("ouid" to "wo-35", "isFrist" to true)),
            Triple("WO202405300035", R.id.chufaYuyue, null) to (OrderSubscribeActivity::class.java to mapOf("ouid" to "wo-35",
                    "data" to expectdate, "time" to "09:00-12:00", "fType" to "异响振动", "fID" to "0202", "des" to "请提前电话联系前台")),
            Triple("WO202405300035", R.id.chufaCf, null) to (OrderDepartTimeActivity::class.java to mapOf("ouid" to "wo-35")),
            Triple("WO202405290040", R.id.shangmenTuihui, null) to (OrderSwndActivity::class.java to mapOf("ouid" to "wo-40")),
            Triple("WO202405290040", R.id.shangmenQiandao, null) to (OrderSignActivity::class.java to mapOf("ouid" to "wo-40")),
            Triple("WO202405280045", R.id.wangongMore, "挂起") to (OrderHangUpActivity::class.java to mapOf("ouid" to "wo-45a")),
            Triple("WO202405280045", R.id.wangongShangBao, null) to (OrdeRappearActivity::class.java to mapOf("ouid" to "wo-45a", "servicenotes" to "")),
            Triple("WO202405280045", R.id.wangongHeXiao, null) to (OrderPartCancleActivity::class.java to mapOf("ouid" to "wo-45a", "arrayList" to 1)),
            Triple("WO202405270045", R.id.wangongJieSuan, null) to (SettleOrderTimeActivity::class.java to mapOf("ouid" to "wo-45b")),
            Triple("WO202405260045", R.id.wangongJieSuan, null) to (SettleOrderActivity::class.java to mapOf("ouid" to "wo-45c", "settletype" to 2)),
            Triple("WO202405250050", R.id.zhifu, null) to (OrderPayActivity::class.java to mapOf()),
            Triple("WO202405240055", R.id.tvQianzi, null) to (OrderSignatureActivity::class.java to mapOf("ouid" to "wo-55")),
        )
        // Every case runs on the same launched screen, and its order is kept so each tap's intent
        // is checked before the next tap.
        for ((tap, expected) in cases) {
            val item = row(screen.window.decorView, "工单  ${tap.first}")
            (if (item.id == tap.second) item else item.findViewById<View>(tap.second)).performClick()
            tap.third?.let { tapInDialog(it) }
            val intent = nextStartedIntent(expected.first)
            for ((key, value) in expected.second) {
                val extra = intent.extras!!.get(key)
                // The message names the order and the key, so a failing case can be located among
                // the nineteen.
                assertEquals("${tap.first} $key", value, if (extra is List<*>) extra.size else extra)
            }
        }

        val first = row(screen.window.decorView, "工单  WO202406010025")
        // The contact area starts a dial intent with a tel: URI rather than placing a call.
        first.findViewById<View>(R.id.lianxiLayout).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:13912345678", dial.action to dial.dataString)
        // The chat tap is verified only through the log line written under the TUIConversation
        // tag, which names the chat target.
        first.findViewById<View>(R.id.imLy).performClick()
        assertTrue(ShadowLog.getLogsForTag("TUIConversation").any { it.msg.startsWith("chat with im-ct-001 (李明)") })
    }

    // From a row, the return choice in wo-30's more menu is refused with a toast while its part
    // application is pending. Settling wo-45a is refused because its write-off is unfinished, and
    // no screen is started.
    @Test
    fun returnAndSettleFromARowWaitForTheParts() {
        standIn.login()
        WairOrderListActivity.start(hostActivity())
        val screen = launchStarted(WairOrderListActivity::class.java)
        waitUntil { rows(screen.window.decorView) == 9 }
        row(screen.window.decorView, "工单  WO202405310030").findViewById<View>(R.id.tvdaiyuyueMore).performClick()
        tapInDialog("退回")
        assertEquals("备件申请中，请完成后再退回！", latestToastText())
        row(screen.window.decorView, "工单  WO202405280045").findViewById<View>(R.id.wangongJieSuan).performClick()
        assertEquals("备件核销未完成，请完成后继续！", latestToastText())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
