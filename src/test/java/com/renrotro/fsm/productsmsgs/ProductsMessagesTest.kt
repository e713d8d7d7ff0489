package com.renrotro.fsm.productsmsgs

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.row
import com.renrotro.fsm.rowTexts
import com.renrotro.fsm.tapInDialog
import com.renrotro.fsm.ui.activity.client.AddressListActivity
import com.renrotro.fsm.ui.activity.client.ClientListActivity
import com.renrotro.fsm.ui.activity.client.ClientProductListActivity
import com.renrotro.fsm.ui.activity.client.ServeRecordListActivity
import com.renrotro.fsm.ui.activity.msg.ImListActivity
import com.renrotro.fsm.ui.activity.msg.MessageFindActivity
import com.renrotro.fsm.ui.activity.msg.MessageMainActivity
import com.renrotro.fsm.ui.activity.msg.MessageTypeActivity
import com.renrotro.fsm.ui.activity.msg.NoticeDetilsActivity
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.ui.activity.order.exigi.ExigiActivity
import com.renrotro.fsm.ui.activity.order.part.HomePartApplyActivity
import com.renrotro.fsm.ui.activity.product.ProductPartInfoActivity
import com.renrotro.fsm.ui.activity.product.ProductRecordActivity
import com.renrotro.fsm.ui.activity.product.ProductServiceOrderActivity
import com.renrotro.fsm.ui.activity.room.VideoListActivity
import com.renrotro.fsm.ui.activity.schedule.ScheduleActivity
import com.renrotro.fsm.waitUntil
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ProductsMessagesTest {
    /**
     * A fresh rule per test, so changes such as accepted orders or cleared messages stay within
     * one test.
     */
    @get:Rule
    val standIn = StandIn()
    /**
     * The application context whose shadow records every `startActivity` call; tests read intents
     * from it with `nextStartedActivity`.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before each test, so no test here logs in on its own.
     */
    @Before
    fun session() {
        standIn.login()
    }

    @Test
    fun productsAreSearchedByCodeAndOpenTheirPartsAndServiceOrders() {
        ProductRecordActivity.start(hostActivity())
        val search = launchStarted(ProductRecordActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // The unfiltered list holds four products, and the search waits for them so it does not
        // race the first load.
        waitUntil { rowTexts(list, R.id.tvNum).size == 4 }
        search.findViewById<EditText>(R.id.editFind).setText("P-JS-0400")
        search.findViewById<View>(R.id.tvFind).performClick()
        // Searching by the product code `P-JS-0400` leaves the single serial `SN-JS-2022-0107`,
        // and that row also shows its date.
        waitUntil { rowTexts(list, R.id.tvNum) == listOf("SN-JS-2022-0107") }
        assertEquals("2025-06-30", rowTexts(list, R.id.tvTime).single())

        row(list, R.id.tvNum, "SN-JS-2022-0107").findViewById<View>(R.id.tvBeijian).performClick()
        val parts = launchStarted(ProductPartInfoActivity::class.java).findViewById<RecyclerView>(R.id.partRecycle)
        waitUntil { rowTexts(parts, R.id.tvBianma).size == 2 }
        // The parts screen lists two parts, with quantities 1 and 3 in row order.
        assertEquals(listOf("1", "3"), rowTexts(parts, R.id.tvNum))
    }

    @Test
    fun aProductSearchThatFindsNothingSaysSo() {
        ProductRecordActivity.start(hostActivity())
        val search = launchStarted(ProductRecordActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rowTexts(list, R.id.tvNum).size == 4 }
        search.findViewById<EditText>(R.id.editFind).setText("P-XX-9999")
        search.findViewById<View>(R.id.tvFind).performClick()
        // A code with no match empties the list and shows the no-results toast.
        waitUntil { rowTexts(list, R.id.tvNum).isEmpty() }
        assertEquals("未查询到符合条件的相关信息", latestToastText())
    }

    @Test
    fun anOrderIsAcceptedFromAProductsServiceOrders() {
        // Builds the record screen directly rather than through its `start` helper; the list still
        // loads its four products.
        val records = Robolectric.buildActivity(ProductRecordActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rowTexts(list, R.id.tvNum).size == 4 }
        row(list, R.id.tvNum, "SN-KT-2023-0001").findViewById<View>(R.id.tvService).performClick()
        val orders = launchStarted(ProductServiceOrderActivity::class.java)
        val rows = orders.findViewById<RecyclerView>(R.id.recyclerViewser)
        waitUntil { rowTexts(rows, R.id.tvNum).size == 4 }

        // Row titles carry a two-space gap between the prefix and the order code, so the lookup
        // text must match exactly.
        row(rows, R.id.tvNum, "工单  WO202406010025").findViewById<View>(R.id.jiedan).performClick()
        tapInDialog("确定")
        waitUntil { latestToastText() == "接单成功" }
        // Accepting through the confirm dialog sets `wo-25` on the server to status 30.
        assertEquals(30, order("wo-25").get("wostatus").asInt)
        // Tapping the row itself, not its accept button, opens the order details with that order's
        // `ouid`.
        row(rows, R.id.tvNum, "工单  WO202405290040").performClick()
        assertEquals("wo-40", launchStarted(OrderDetailActivity::class.java).intent.getStringExtra("ouid"))
    }

    @Test
    fun customersAreSearchedByName() {
        ClientListActivity.start(hostActivity())
        val clients = launchStarted(ClientListActivity::class.java)
        val list = clients.findViewById<RecyclerView>(R.id.clientRecyclerView)
        waitUntil { rowTexts(list, R.id.tvTitle).size == 3 }
        // Row contents join code, settlement type and user type with a pipe between two spaces;
        // index 1 is the second customer.
        assertEquals("C0002  |  定期结算  |  家庭用户", rowTexts(list, R.id.tvContent)[1])
        clients.findViewById<EditText>(R.id.editFind).setText("恒达")
        clients.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { rowTexts(list, R.id.tvTitle) == listOf("杭州恒达酒店管理有限公司") }
        // The hotel customer shows one more segment than the family customer, so the number of
        // segments varies per row.
        assertEquals("C0003  |  工时结算  |  普通客户  |  酒店", rowTexts(list, R.id.tvContent).single())

        clients.findViewById<EditText>(R.id.editFind).setText("不存在的客户")
        clients.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { rowTexts(list, R.id.tvTitle).isEmpty() }
        // A name with no match clears the list and shows the no-results toast, the same way the
        // product search does.
        assertEquals("未查询到符合条件的相关信息", latestToastText())
    }

    @Test
    fun aPaymentIsCancelledFromACustomersServiceRecords() {
        customerRow("上海明远商贸有限公司").findViewById<View>(R.id.tvService).performClick()
        val records = launchStarted(ServeRecordListActivity::class.java).findViewById<RecyclerView>(R.id.SRlist)
        // This customer has five service records.
        waitUntil { rowTexts(records, R.id.tvNum).size == 5 }
        row(records, R.id.tvNum, "工单  WO202405250050").findViewById<View>(R.id.quxiaozhifu).performClick()
        tapInDialog("确定")
        waitUntil { latestToastText() == "取消成功" }
        // Cancelling the payment of `wo-50` leaves it with status 45 on the server.
        assertEquals(45, order("wo-50").get("wostatus").asInt)
    }

    @Test
    fun theDefaultAddressIsSetAndKept() {
        customerRow("上海明远商贸有限公司").findViewById<View>(R.id.tvAddress).performClick()
        // The address screen is built from the recorded intent. That lets the same intent build it
        // a second time below.
        val intent = shadowOf(app).nextStartedActivity
        val list = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.addressList)
        // At first the upper address is the default and the lower one is not.
        waitUntil { rowTexts(list, R.id.tvmoren) == listOf("已为默认地址", "设为默认地址") }
        // The second row's `morenLy` sets that address as default, and the wait ends only when the
        // server records `adr-002` with `isdefault` 1.
        list.getChildAt(1).findViewById<View>(R.id.morenLy).performClick()
        waitUntil { standIn.server.table("addresses").any { it.asJsonObject["ouid"].asString == "adr-002" && it.asJsonObject["isdefault"].asInt == 1 } }

        // A second screen built from the same intent shows the state saved on the server, with the
        // default now on the lower row.
        val again = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.addressList)
        waitUntil { rowTexts(again, R.id.tvmoren) == listOf("设为默认地址", "已为默认地址") }
        assertEquals("上海市浦东新区张江路368号2号楼", rowTexts(again, R.id.tvAddress)[1])
    }

    @Test
    fun aCustomersProductsAreListed() {
        customerRow("上海明远商贸有限公司").findViewById<View>(R.id.productLy).performClick()
        val list = launchStarted(ClientProductListActivity::class.java).findViewById<RecyclerView>(R.id.CPlist)
        // This customer owns exactly these two products, in this order.
        waitUntil { rowTexts(list, R.id.tvNum) == listOf("SN-KT-2023-0001", "SN-JS-2022-0107") }
    }

    @Test
    fun theMessageCentreShowsCountsAndLeadsToEachKind() {
        MessageMainActivity.start(hostActivity())
        val centre = launchStarted(MessageMainActivity::class.java)
        val rows = centre.findViewById<ViewGroup>(R.id.msgTypeList)
        // The list is ready once the first row shows its latest message title.
        waitUntil { rows.getChildAt(0).findViewById<TextView>(R.id.tvLast).text == "日程提醒" }
        assertEquals(listOf("任务通知", "督办通知", "预警通知", "公告通知", "聊天消息"), rowTexts(rows, R.id.tvType))
        // The second, third and fourth rows read "1", "0" and "1". Row 2 still has the text "0",
        // but its count view is hidden, as the next line checks.
        assertEquals(listOf("1", "1", "0", "1", "1"), rowTexts(rows, R.id.tvCount))
        assertEquals(View.GONE, rows.getChildAt(2).findViewById<View>(R.id.tvCount).visibility)

        rows.getChildAt(1).performClick()
        val type = shadowOf(app).nextStartedActivity
        assertEquals(MessageTypeActivity::class.java.name, type.component!!.className)
        // Row index 1, the supervision row, opens the type screen with `msgType` 2 and its title,
        // so row index and `msgType` differ by one here.
        assertEquals(2, type.getIntExtra("msgType", 0))
        assertEquals("督办通知", type.getStringExtra("title"))
        rows.getChildAt(4).performClick()
        // The chat row opens the chat list instead of the type screen; `launchStarted` fails if
        // that activity was not started.
        launchStarted(ImListActivity::class.java)
        centre.findViewById<View>(R.id.tvFind).performClick()
        // The search button on the centre opens the search with `msgType` 0; the default of 1
        // ensures the 0 really comes from the intent.
        assertEquals(0, shadowOf(app).nextStartedActivity.getIntExtra("msgType", 1))
    }

    @Test
    fun aMessageIsMarkedReadAndOpensItsOrder() {
        // Type 1 with its title; the screen shows the passed title as its heading.
        MessageTypeActivity.start(hostActivity(), 1, "任务通知")
        val screen = launchStarted(MessageTypeActivity::class.java)
        assertEquals("任务通知", screen.findViewById<TextView>(R.id.activityTitle).text)
        val list = screen.findViewById<RecyclerView>(R.id.msgRecycle)
        waitUntil { rowTexts(list, R.id.title) == listOf("日程提醒", "新工单待接单") }
        // The unread marker is visible on the second row before it is opened.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.tvRead).visibility)

        // Opening the message both navigates to order `wo-25` and marks `msg-1` read on the
        // server.
        list.getChildAt(1).findViewById<View>(R.id.msgRootView).performClick()
        assertEquals("wo-25", launchStarted(OrderDetailActivity::class.java).intent.getStringExtra("ouid"))
        waitUntil { message("msg-1")!!.get("isread").asInt == 1 }
        // Reading a message keeps the row order and hides the unread marker on that row.
        assertEquals(listOf("日程提醒", "新工单待接单"), rowTexts(list, R.id.title))
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.tvRead).visibility)
    }

    @Test
    fun allMessagesOfATypeAreClearedAfterTheConfirm() {
        MessageTypeActivity.start(hostActivity(), 1, "任务通知")
        val screen = launchStarted(MessageTypeActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.msgRecycle)
        waitUntil { rowTexts(list, R.id.title).size == 2 }
        // Tapping the title area asks to clear the whole type; the confirm dialog must be accepted
        // before anything is deleted.
        screen.findViewById<View>(R.id.titlely).performClick()
        tapInDialog("确定")
        waitUntil { latestToastText() == "清除成功" }
        assertEquals(emptyList<String>(), rowTexts(list, R.id.title))
        // `msg-1` is gone from the server, while `msg-2` survives the clear and is now first in
        // the table.
        assertNull(message("msg-1"))
        assertEquals("msg-2", standIn.server.table("messages")[0].asJsonObject["ouid"].asString)

        screen.findViewById<View>(R.id.imageRight).performClick()
        // The search icon carries the current type, 1, into the search screen.
        assertEquals(1, launchStarted(MessageFindActivity::class.java).intent.getIntExtra("msgType", 0))
    }

    @Test
    fun messagesAreSearchedAndEachKindOpensItsScreen() {
        MessageFindActivity.start(hostActivity(), 0)
        val find = launchStarted(MessageFindActivity::class.java)
        val list = find.findViewById<RecyclerView>(R.id.recyclerView)
        find.findViewById<EditText>(R.id.editFind).setText("会议")
        find.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { rowTexts(list, R.id.title) == listOf("视频会议邀请") }
        // A keyword search finds one chat-type message.
        assertEquals("聊天", rowTexts(list, R.id.tvType).single())

        // An empty keyword returns every message, six in total.
        find.findViewById<EditText>(R.id.editFind).setText("")
        find.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { rowTexts(list, R.id.title).size == 6 }
        val opens = mapOf(
            "新工单待接单" to OrderDetailActivity::class.java, "工单督办提醒" to ExigiActivity::class.java,
            "备件申请已审批" to HomePartApplyActivity::class.java, "关于规范工单签到拍照的通知" to NoticeDetilsActivity::class.java,
            "视频会议邀请" to VideoListActivity::class.java, "日程提醒" to ScheduleActivity::class.java
        )
        // Each title must open its own screen. The title is passed as the assertion message, so a
        // failure names the row that went wrong.
        opens.forEach { (title, screen) ->
            row(list, R.id.title, title).performClick()
            assertEquals(title, screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aNoticeIsShown() {
        NoticeDetilsActivity.start(hostActivity(), "ntc-001")
        val notice = launchStarted(NoticeDetilsActivity::class.java)
        waitUntil { notice.findViewById<TextView>(R.id.tvTitle).text == "关于规范工单签到拍照的通知" }
        assertTrue(notice.findViewById<TextView>(R.id.tvContent).text.startsWith("各位工程师"))
    }

    @Test
    fun theChatListHostsTheConversationList() {
        ImListActivity.start(hostActivity())
        val chats = launchStarted(ImListActivity::class.java)
        assertEquals("聊天消息", chats.findViewById<TextView>(R.id.activityTitle).text)
        // The chat list hosts the conversation fragment from the chat UI kit in its `fral`
        // container.
        assertTrue(chats.supportFragmentManager.findFragmentById(R.id.fral) is TUIConversationFragment)
    }

    @Test
    fun videoRoomsAreListedOpenTheirOrderAndJoin() {
        VideoListActivity.start(hostActivity())
        val list = launchStarted(VideoListActivity::class.java).findViewById<RecyclerView>(R.id.videoRecycle)
        waitUntil { rowTexts(list, R.id.tvTitle) == listOf("空调维修远程会诊", "壁挂炉安装指导") }
        assertEquals(listOf("WO202405280045", "WO202405310030"), rowTexts(list, R.id.tvOrder))
        // Index 0 is the first room's customer.
        assertEquals("上海明远商贸有限公司", rowTexts(list, R.id.tvKH)[0])

        list.getChildAt(1).findViewById<View>(R.id.orderLy).performClick()
        assertEquals("wo-30", launchStarted(OrderDetailActivity::class.java).intent.getStringExtra("ouid"))
        list.getChildAt(0).findViewById<View>(R.id.tvJionRoom).performClick()
        // Joining is checked only through a log line under the "TUIRoom" tag that names room
        // 100001, the first row's room.
        assertTrue(ShadowLog.getLogsForTag("TUIRoom").any { it.msg.startsWith("room 100001") })
    }

    /**
     * Builds a fresh customer list without the `start` helper, waits for its three customers and
     * returns the named row. Callers then tap one of that row's buttons.
     */
    private fun customerRow(name: String): View {
        val list = Robolectric.buildActivity(ClientListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.clientRecyclerView)
        waitUntil { rowTexts(list, R.id.tvTitle).size == 3 }
        return row(list, R.id.tvTitle, name)
    }

    /**
     * Reads an order as stored on the server, for checking its `wostatus`.
     */
    private fun order(ouid: String): JsonObject = standIn.server.order(ouid)

    /**
     * Returns null when no message has that `ouid`, which lets a test assert that a message was
     * deleted.
     */
    private fun message(ouid: String): JsonObject? =
        standIn.server.table("messages").map { it.asJsonObject }.firstOrNull { it["ouid"].asString == ouid }
}
