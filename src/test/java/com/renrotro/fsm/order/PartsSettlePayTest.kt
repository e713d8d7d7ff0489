/*
 * Drives the parts, settlement and payment screens under Robolectric. Each screen is started
 * through its own static starter from a host activity and then launched from the started intent
 * with next(). Tests read rows through list() and row(), type into their fields and tap through
 * confirm dialogs. They then check both the latest toast and the order or table held by
 * standIn.server. Every screen launched this way is kept in opened and torn down after the test.
 * Tests that need an order's current parts first fetch it through order() and pass its ouid and
 * partslist to the screen.
 */
package com.renrotro.fsm.order

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import com.renrotro.fsm.bean.PartCancleBean
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.startedController
import com.renrotro.fsm.tapInDialog
import com.renrotro.fsm.textOf
import com.renrotro.fsm.ui.activity.order.operate.OrderPartBackActivity
import com.renrotro.fsm.ui.activity.order.part.OrderPartCancleActivity
import com.renrotro.fsm.ui.activity.order.part.PartApplyActivity
import com.renrotro.fsm.ui.activity.order.part.PartSelectActivity
import com.renrotro.fsm.ui.activity.order.pay.OrderPayActivity
import com.renrotro.fsm.ui.activity.order.pay.OrderPaySuccessActivity
import com.renrotro.fsm.ui.activity.order.pay.SelectPayActivity
import com.renrotro.fsm.ui.activity.order.pay.SettleNewServiceActivity
import com.renrotro.fsm.ui.activity.order.pay.SettleOrderActivity
import com.renrotro.fsm.ui.activity.order.pay.SettleOrderTimeActivity
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.renrotro.fsm.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 7-9: parts apply / give back / write off, settlement, payment; each screen started as the order detail starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class PartsSettlePayTest {
    /**
     * The rule supplies login(), whose returned value order() and the direct view-model calls pass
     * on, and server, whose orders and tables the assertions read after each screen finishes.
     */
    @get:Rule
    val standIn = StandIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Holds every controller made by next(). Without this list the launched activities would never
     * be taken through pause, stop and destroy.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Each controller goes through the lifecycle in order, since destroy is only valid after stop.
     */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /** Launches the next started screen as launchStarted does, and closes it after the test. */
    private inline fun <reified T : Activity> next(): T = startedController(T::class.java).also { opened.add(it) }.get()

    /** The order as the detail screen holds it. */
    private fun order(ouid: String): AppWoRefreshCurrentObject.DataBean.ResultDTO {
        // A fresh view model per call, so the LiveData polled below can only hold this request's
        // reply.
        val vm = WorkOrderViewModel()
        vm.getAppWoRefreshCurrent(ouid, standIn.login())
        // The reply arrives asynchronously, and waitUntil polls until refreshCurrentBean is set.
        // The first entry of result is then taken, so an empty result list ends in an index
        // exception.
        waitUntil { vm.refreshCurrentBean.value != null }
        return vm.refreshCurrentBean.value!!.data.result[0]
    }

    private fun Activity.list(id: Int, count: Int): RecyclerView {
        val list = findViewById<RecyclerView>(id)!!
        waitUntil { list.adapter!!.itemCount == count && list.childCount == count }
        return list
    }

    /**
     * Throws through !! if the position has no bound holder, which list() prevents by waiting
     * first.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * performClick runs the click listener synchronously on the test thread, so effects that need
     * no reply can be checked on the next line.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Search narrows the part list from two rows to one. That row is ticked and passed on to the
     * apply screen, where a count of 2 is entered. The server then holds one application entry
     * with that part and count, and the apply-finished flag stays 0.
     */
    @Test
    fun partsAreSearchedPickedAndApplied() {
        standIn.login()
        PartSelectActivity.startMoreFrist(hostActivity(), "wo-35", true)
        val select = next<PartSelectActivity>()
        select.list(R.id.partList, 2)
        val find = select.findViewById<EditText>(R.id.editFind)
        find.setText("风机")
        // Fires the search through the keyboard action, the way the field's editor listener
        // receives it.
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val parts = select.list(R.id.partList, 1)
        assertEquals("室外风机", parts.row(0).textOf(R.id.name))
        parts.row(0).findViewById<View>(R.id.imageSelect).performClick()
        select.click(R.id.next)

        val apply = next<PartApplyActivity>()
        val row = apply.list(R.id.recyclerView, 1).row(0)
        assertEquals("BJ-0002", row.textOf(R.id.tvBianma))
        row.findViewById<EditText>(R.id.editNum).setText("2")
        apply.click(R.id.next)
        // Finishing marks the server's reply as handled, so the toast and the stored order are
        // read only after it.
        waitUntil { apply.isFinishing }
        assertEquals("添加成功", latestToastText())
        val applied = standIn.server.order("wo-35")
        assertEquals("pt-002", applied.getAsJsonArray("partsapplist")[0].asJsonObject["partsuid"].asString)
        assertEquals(2, applied.getAsJsonArray("partsapplist")[0].asJsonObject["partscount"].asInt)
        assertEquals(0, applied["ispartsappfinished"].asInt)
    }

    /**
     * Builds the row list step by step. One part is picked, and a second is added through
     * imageRight, giving two rows. Row 0 is then swapped to the second part, so both rows name it,
     * and row 1 is deleted. The request therefore carries only pt-002.
     */
    @Test
    fun rowsAreAddedSwappedAndDeletedBeforeTheApplication() {
        standIn.login()
        PartSelectActivity.startMoreFrist(hostActivity(), "wo-35", true)
        val first = next<PartSelectActivity>()
        first.list(R.id.partList, 2).row(0).findViewById<View>(R.id.imageSelect).performClick()
        first.click(R.id.next)
        val apply = next<PartApplyActivity>()
        apply.list(R.id.recyclerView, 1)

        apply.click(R.id.imageRight)
        // The apply screen stays open underneath, and this select screen hands its pick back to
        // it. That is why apply, not a new screen, shows the second row.
        val more = next<PartSelectActivity>()
        more.list(R.id.partList, 2).row(1).findViewById<View>(R.id.imageSelect).performClick()
        more.click(R.id.next)
        val rows = apply.list(R.id.recyclerView, 2)
        assertEquals(listOf("压缩机电容", "室外风机"), (0..1).map { rows.row(it).textOf(R.id.tvName) })

        rows.row(0).findViewById<View>(R.id.imageSelect).performClick()
        val only = next<PartSelectActivity>()
        only.list(R.id.partList, 2).row(1).findViewById<View>(R.id.imageSelect).performClick()
        only.click(R.id.next)
        // The swap replaces row 0 in place rather than adding a row, so the count stays at two
        // until the delete.
        waitUntil { rows.row(0).textOf(R.id.tvName) == "室外风机" }
        rows.row(1).findViewById<View>(R.id.del).performClick()
        apply.list(R.id.recyclerView, 1)
        apply.click(R.id.next)
        waitUntil { apply.isFinishing }
        val applied = standIn.server.order("wo-35").getAsJsonArray("partsapplist")
        assertEquals(listOf("pt-002"), applied.map { it.asJsonObject["partsuid"].asString })
    }

    /**
     * The held count is 2. Entering 5 is refused with a toast and the field is reset to 2.
     * Returning 1 then leaves 1 on the order and adds a return record for wo-30 to partrecords.
     */
    @Test
    fun heldPartsAreGivenBackNoMoreThanHeld() {
        val held = order("wo-30")
        OrderPartBackActivity.start(hostActivity(), held.ouid, held.partslist)
        val back = next<OrderPartBackActivity>()
        val row = back.list(R.id.recyclerView, 1).row(0)
        assertEquals("SN-DHZ-0001", row.textOf(R.id.tvHaoma))
        val count = row.findViewById<EditText>(R.id.tvguihuan)
        count.setText("5")
        assertEquals("归还数量不能大于可用数量", latestToastText())
        assertEquals("2", count.text.toString())
        count.setText("1")
        back.click(R.id.next)
        waitUntil { back.isFinishing }
        assertEquals("备件归还成功", latestToastText())
        assertEquals(1, standIn.server.order("wo-30").getAsJsonArray("partslist")[0].asJsonObject["partscount"].asInt)
        assertTrue(standIn.server.table("partrecords").any { it["kind"].asString == "return" && it["wouid"].asString == "wo-30" })
    }

    /**
     * Using 1 of the held part empties partslist and sets the write-off flag to 1. The use count
     * is stored as the string "1" in partsalllist.
     */
    @Test
    fun usedPartsAreWrittenOffAndTheOrderMaySettle() {
        val held = order("wo-45a")
        OrderPartCancleActivity.start(hostActivity(), held.ouid, held.partslist)
        val cancel = next<OrderPartCancleActivity>()
        val row = cancel.list(R.id.recyclerView, 1).row(0)
        assertEquals("室外风机", row.textOf(R.id.tvName))
        row.findViewById<EditText>(R.id.tvShiyong).setText("1")
        cancel.click(R.id.next)
        waitUntil { cancel.isFinishing }
        assertEquals("备件核销成功", latestToastText())
        val o = standIn.server.order("wo-45a")
        assertEquals(0, o.getAsJsonArray("partslist").size())
        assertEquals(1, o["ispartshexiaofinished"].asInt)
        assertEquals("1", o.getAsJsonArray("partsalllist")[0].asJsonObject["usecount"].asString)
    }

    /**
     * The sheet starts at a receivable total of 200.0. Setting service row 1 to 100 drops the paid
     * total to 180.0, so the other lines sum to 80.0 and that service was 120.0. A discount of 30
     * gives a settle amount of 180 − 30 = 150.0. Confirming sends all five values, moves the order
     * to status 55 and stores 100.0 as that service's payamount.
     */
    @Test
    fun onSiteSettlementSendsTheEditedPricesAndDiscount() {
        standIn.login()
        SettleOrderActivity.start(hostActivity(), "wo-45c", 2)
        val settle = next<SettleOrderActivity>()
        val sheet = settle.list(R.id.recyclerView, 4)
        assertEquals("按服务定期结算", sheet.row(0).textOf(R.id.tvStatus))
        val services = sheet.row(2).findViewById<RecyclerView>(R.id.serList)
        assertEquals("壁挂炉保养", services.row(1).textOf(R.id.tvFWName))
        services.row(1).findViewById<EditText>(R.id.ecitPrice).setText("100")
        // The paid total is recomputed after the text change, so the check polls rather than
        // reading once.
        waitUntil { sheet.row(3).textOf(R.id.tvSS) == "180.0" }
        assertEquals("200.0", sheet.row(3).textOf(R.id.tvYsze))
        sheet.row(3).findViewById<EditText>(R.id.editZK).setText("30")
        assertEquals("150.0", sheet.row(3).findViewById<EditText>(R.id.editJS).text.toString())
        sheet.row(3).findViewById<EditText>(R.id.editTv).setText("老客户优惠")
        settle.click(R.id.next)
        tapInDialog("确定")
        waitUntil { settle.isFinishing }
        assertEquals("结算成功", latestToastText())
        val o = standIn.server.order("wo-45c")
        assertEquals(55, o["wostatus"].asInt)
        // Amounts reach the server as one-decimal strings, and the note is stored as typed.
        assertEquals(listOf("200.0", "180.0", "150.0", "30.0", "老客户优惠"),
            listOf("woamount", "payamount", "settleamount", "discountamount", "amountdesc").map { o[it].asString })
        assertEquals(100.0, o.getAsJsonArray("costdetails")[1].asJsonObject["payamount"].asDouble, 0.0)
    }

    /**
     * With prices unchanged, a discount of 500 gives 200 − 500 = −300.0. The confirm dialog still
     * shows, but the screen then refuses with a toast and the order stays at status 45.
     */
    @Test
    fun settlementBelowZeroIsNotSent() {
        standIn.login()
        SettleOrderActivity.start(hostActivity(), "wo-45c", 2)
        val settle = next<SettleOrderActivity>()
        val total = settle.list(R.id.recyclerView, 4).row(3)
        total.findViewById<EditText>(R.id.editZK).setText("500")
        assertEquals("-300.0", total.findViewById<EditText>(R.id.editJS).text.toString())
        settle.click(R.id.next)
        tapInDialog("确定")
        assertEquals("结算金额不能小于零", latestToastText())
        assertEquals(45, standIn.server.order("wo-45c")["wostatus"].asInt)
    }

    /**
     * A lone "." is read as 0. As the discount it leaves the settle amount at 200.0. As service
     * row 1's price it leaves the paid total at 80.0, the sum of the other lines.
     */
    @Test
    fun aLoneDecimalPointInAnAmountCountsAsZero() {
        standIn.login()
        SettleOrderActivity.start(hostActivity(), "wo-45c", 2)
        val sheet = next<SettleOrderActivity>().list(R.id.recyclerView, 4)
        sheet.row(3).findViewById<EditText>(R.id.editZK).setText(".")
        assertEquals("200.0", sheet.row(3).findViewById<EditText>(R.id.editJS).text.toString())
        sheet.row(2).findViewById<RecyclerView>(R.id.serList).row(1).findViewById<EditText>(R.id.ecitPrice).setText(".")
        waitUntil { sheet.row(3).textOf(R.id.tvSS) == "80.0" }
    }

    /**
     * The service list marks rows 0 and 3 as already on the sheet. Ticking row 1 makes three, and
     * closing the list leaves the sheet with those three services, raising the receivable total
     * from 200.0 to 350.0.
     */
    @Test
    fun servicesPickedOnTheServiceListReplaceTheSheetsServices() {
        standIn.login()
        SettleOrderActivity.start(hostActivity(), "wo-45c", 2)
        val settle = next<SettleOrderActivity>()
        val sheet = settle.list(R.id.recyclerView, 4)
        settle.click(R.id.imageRight)
        val pick = next<SettleNewServiceActivity>()
        val all = pick.list(R.id.recyclerView, 4)
        // createdFromResId gives the drawable each tick icon's background was set from, which is
        // how the picked state is read here.
        val picked = (0 until 4).map { shadowOf(all.row(it).findViewById<View>(R.id.iamgeSelect).background).createdFromResId }
        assertEquals(listOf(R.mipmap.new_ser, R.mipmap.new_ser_no, R.mipmap.new_ser_no, R.mipmap.new_ser), picked)
        all.row(1).findViewById<View>(R.id.iamgeSelect).performClick()
        pick.click(R.id.next)
        // The pick screen finishes at once on next, so no wait is needed before checking.
        assertTrue(pick.isFinishing)
        waitUntil { sheet.row(2).findViewById<RecyclerView>(R.id.serList).childCount == 3 }
        assertEquals("350.0", sheet.row(3).textOf(R.id.tvYsze))
    }

    /**
     * The part of wo-45a is written off first through the view model, and the order is then
     * settled with type 1, which shows 550.0. Tapping next on the pay-way screen before a way is
     * chosen gives a toast. After layoutWX and confirm, the order moves to status 50, and one
     * payment row is stored with payamount 550.0 and paytype 1. The next screen receives ouid
     * wo-45a.
     */
    @Test
    fun choosingThePayWayCreatesThePaymentOrder() {
        val vm = WorkOrderViewModel()
        vm.appHeXiao(standIn.login(), "wo-45a", arrayListOf(PartCancleBean().apply { ouid = "pl-002"; currentusecount = "1"; currentreturncount = "0" }))
        waitUntil { vm.partCancleBean.value != null }
        SettleOrderActivity.start(hostActivity(), "wo-45a", 1)
        val settle = next<SettleOrderActivity>()
        assertEquals("550.0", settle.list(R.id.recyclerView, 4).row(3).textOf(R.id.tvYsze))
        settle.click(R.id.next)
        // Settlement of type 1 finishes without waiting on a reply, and the pay-way screen is the
        // next one started.
        assertTrue(settle.isFinishing)

        val pay = next<SelectPayActivity>()
        assertEquals("￥550.0", pay.textOf(R.id.tvPayNum))
        pay.click(R.id.next)
        assertEquals("请选择支付方式", latestToastText())
        pay.click(R.id.layoutWX)
        pay.click(R.id.next)
        tapInDialog("确定")
        waitUntil { pay.isFinishing }
        assertEquals("订单生成成功", latestToastText())
        assertEquals("wo-45a", shadowOf(pay).nextStartedActivity.getStringExtra("ouid"))
        val o = standIn.server.order("wo-45a")
        assertEquals(50, o["wostatus"].asInt)
        val payment = standIn.server.table("payments").single { it["wouid"].asString == "wo-45a" }
        assertEquals(550.0, payment["payamount"].asDouble, 0.0)
        assertEquals(1, payment["paytype"].asInt)
    }

    /**
     * A count of 0 hours is refused and 2 is accepted. The order then gets status 55 and workhours
     * "2".
     */
    @Test
    fun settlementByHoursToastsOncePerReply() {
        standIn.login()
        SettleOrderTimeActivity.start(hostActivity(), "wo-45b")
        val hours = next<SettleOrderTimeActivity>()
        hours.findViewById<EditText>(R.id.editTime).setText("0")
        hours.click(R.id.tv4)
        tapInDialog("确定")
        waitUntil { latestToastText() == "请填写正确的工时" }
        hours.findViewById<EditText>(R.id.editTime).setText("2")
        hours.click(R.id.tv4)
        tapInDialog("确定")
        waitUntil { hours.isFinishing }
        assertEquals("结算成功", latestToastText())
        // Counts every toast shown during the test. The two replies must therefore yield exactly
        // two toasts, and a doubled toast from either reply would fail here.
        assertEquals(2, ShadowToast.shownToastCount())
        val o = standIn.server.order("wo-45b")
        assertEquals(55, o["wostatus"].asInt)
        assertEquals("2", o["workhours"].asString)
    }

    /**
     * Shows wo-50's payment of 205.0 with its pay type and waiting status. Before the server marks
     * it paid, tapping next only closes the check dialog and opens nothing. After markPaid the
     * same tap finishes the screen and opens the receipt with the amount, pay type and both
     * parties. The order then moves to status 55.
     */
    @Test
    fun payScreenWaitsForThePaymentThenOpensTheReceipt() {
        standIn.login()
        OrderPayActivity.startActivity(hostActivity(), "wo-50")
        val pay = next<OrderPayActivity>()
        waitUntil { pay.textOf(R.id.payNum) == "¥205.0" }
        assertEquals("微信支付", pay.textOf(R.id.payType))
        assertEquals("等待支付", pay.textOf(R.id.payStatus))
        pay.click(R.id.next)
        // The check dialog closes once the reply arrives. Only then is it certain that no screen
        // was started.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertNull(shadowOf(app).peekNextStartedActivity())

        assertTrue(standIn.server.markPaid("wo-50"))
        pay.click(R.id.next)
        waitUntil { pay.isFinishing }
        val receipt = next<OrderPaySuccessActivity>()
        assertEquals("¥205.0", receipt.textOf(R.id.num))
        assertEquals("微信支付", receipt.textOf(R.id.tvPay))
        assertEquals("上海明远商贸有限公司", receipt.textOf(R.id.tvFkf))
        assertEquals("示例智能科技有限公司", receipt.textOf(R.id.tvSkf))
        assertEquals(55, standIn.server.order("wo-50")["wostatus"].asInt)
    }

    /**
     * wo-45c has no payment, so loading the pay screen ends in the refusal toast rather than a
     * filled screen.
     */
    @Test
    fun payScreenOfAnOrderWithoutPaymentShowsTheRefusal() {
        standIn.login()
        OrderPayActivity.startActivity(hostActivity(), "wo-45c")
        next<OrderPayActivity>()
        waitUntil { latestToastText() == "未找到支付订单" }
    }
}
