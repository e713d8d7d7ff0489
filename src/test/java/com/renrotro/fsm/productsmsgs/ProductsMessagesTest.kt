package com.renrotro.fsm.productsmsgs

import android.app.Activity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProductsMessagesTest {
    @get:Rule
    val standIn = StandIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun session() {
        standIn.login()
    }

    @Test
    fun productsAreSearchedByCodeAndOpenTheirPartsAndServiceOrders() {
        ProductRecordActivity.start(home())
        val search = next(ProductRecordActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(list, R.id.tvNum).size == 4 }
        search.findViewById<EditText>(R.id.editFind).setText("P-JS-0400")
        search.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { texts(list, R.id.tvNum) == listOf("SN-JS-2022-0107") }
        assertEquals("2025-06-30", texts(list, R.id.tvTime).single())

        row(list, R.id.tvNum, "SN-JS-2022-0107").findViewById<View>(R.id.tvBeijian).performClick()
        val parts = next(ProductPartInfoActivity::class.java).findViewById<RecyclerView>(R.id.partRecycle)
        waitUntil { texts(parts, R.id.tvBianma).size == 2 }
        assertEquals(listOf("1", "3"), texts(parts, R.id.tvNum))
    }

    @Test
    fun aProductSearchThatFindsNothingSaysSo() {
        ProductRecordActivity.start(home())
        val search = next(ProductRecordActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(list, R.id.tvNum).size == 4 }
        search.findViewById<EditText>(R.id.editFind).setText("P-XX-9999")
        search.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { texts(list, R.id.tvNum).isEmpty() }
        assertEquals("未查询到符合条件的相关信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anOrderIsAcceptedFromAProductsServiceOrders() {
        val records = Robolectric.buildActivity(ProductRecordActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(list, R.id.tvNum).size == 4 }
        row(list, R.id.tvNum, "SN-KT-2023-0001").findViewById<View>(R.id.tvService).performClick()
        val orders = next(ProductServiceOrderActivity::class.java)
        val rows = orders.findViewById<RecyclerView>(R.id.recyclerViewser)
        waitUntil { texts(rows, R.id.tvNum).size == 4 }

        row(rows, R.id.tvNum, "工单  WO202406010025").findViewById<View>(R.id.jiedan).performClick()
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() == "接单成功" }
        assertEquals(30, order("wo-25").get("wostatus").asInt)
        row(rows, R.id.tvNum, "工单  WO202405290040").performClick()
        assertEquals("wo-40", next(OrderDetailActivity::class.java).intent.getStringExtra("ouid"))
    }

    @Test
    fun customersAreSearchedByName() {
        ClientListActivity.start(home())
        val clients = next(ClientListActivity::class.java)
        val list = clients.findViewById<RecyclerView>(R.id.clientRecyclerView)
        waitUntil { texts(list, R.id.tvTitle).size == 3 }
        assertEquals("C0002  |  定期结算  |  家庭用户", texts(list, R.id.tvContent)[1])
        clients.findViewById<EditText>(R.id.editFind).setText("恒达")
        clients.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { texts(list, R.id.tvTitle) == listOf("杭州恒达酒店管理有限公司") }
        assertEquals("C0003  |  工时结算  |  普通客户  |  酒店", texts(list, R.id.tvContent).single())

        clients.findViewById<EditText>(R.id.editFind).setText("不存在的客户")
        clients.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { texts(list, R.id.tvTitle).isEmpty() }
        assertEquals("未查询到符合条件的相关信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaymentIsCancelledFromACustomersServiceRecords() {
        customerRow("上海明远商贸有限公司").findViewById<View>(R.id.tvService).performClick()
        val records = next(ServeRecordListActivity::class.java).findViewById<RecyclerView>(R.id.SRlist)
        waitUntil { texts(records, R.id.tvNum).size == 5 }
        row(records, R.id.tvNum, "工单  WO202405250050").findViewById<View>(R.id.quxiaozhifu).performClick()
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() == "取消成功" }
        assertEquals(45, order("wo-50").get("wostatus").asInt)
    }

    @Test
    fun theDefaultAddressIsSetAndKept() {
        customerRow("上海明远商贸有限公司").findViewById<View>(R.id.tvAddress).performClick()
        val intent = shadowOf(app).nextStartedActivity
        val list = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.addressList)
        waitUntil { texts(list, R.id.tvmoren) == listOf("已为默认地址", "设为默认地址") }
        list.getChildAt(1).findViewById<View>(R.id.morenLy).performClick()
        waitUntil { standIn.server.table("addresses").any { it.asJsonObject["ouid"].asString == "adr-002" && it.asJsonObject["isdefault"].asInt == 1 } }

        val again = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.addressList)
        waitUntil { texts(again, R.id.tvmoren) == listOf("设为默认地址", "已为默认地址") }
        assertEquals("上海市浦东新区张江路368号2号楼", texts(again, R.id.tvAddress)[1])
    }

    @Test
    fun aCustomersProductsAreListed() {
        customerRow("上海明远商贸有限公司").findViewById<View>(R.id.productLy).performClick()
        val list = next(ClientProductListActivity::class.java).findViewById<RecyclerView>(R.id.CPlist)
        waitUntil { texts(list, R.id.tvNum) == listOf("SN-KT-2023-0001", "SN-JS-2022-0107") }
    }

    @Test
    fun theMessageCentreShowsCountsAndLeadsToEachKind() {
        MessageMainActivity.start(home())
        val centre = next(MessageMainActivity::class.java)
        val rows = centre.findViewById<ViewGroup>(R.id.msgTypeList)
        waitUntil { rows.getChildAt(0).findViewById<TextView>(R.id.tvLast).text == "日程提醒" }
        assertEquals(listOf("任务通知", "督办通知", "预警通知", "公告通知", "聊天消息"), texts(rows, R.id.tvType))
        assertEquals(listOf("1", "1", "0", "1", "1"), texts(rows, R.id.tvCount))
        assertEquals(View.GONE, rows.getChildAt(2).findViewById<View>(R.id.tvCount).visibility)

        rows.getChildAt(1).performClick()
        val type = shadowOf(app).nextStartedActivity
        assertEquals(MessageTypeActivity::class.java.name, type.component!!.className)
        assertEquals(2, type.getIntExtra("msgType", 0))
        assertEquals("督办通知", type.getStringExtra("title"))
        rows.getChildAt(4).performClick()
        next(ImListActivity::class.java)
        centre.findViewById<View>(R.id.tvFind).performClick()
        assertEquals(0, shadowOf(app).nextStartedActivity.getIntExtra("msgType", 1))
    }

    @Test
    fun aMessageIsMarkedReadAndOpensItsOrder() {
        MessageTypeActivity.start(home(), 1, "任务通知")
        val screen = next(MessageTypeActivity::class.java)
        assertEquals("任务通知", screen.findViewById<TextView>(R.id.activityTitle).text)
        val list = screen.findViewById<RecyclerView>(R.id.msgRecycle)
        waitUntil { texts(list, R.id.title) == listOf("日程提醒", "新工单待接单") }
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.tvRead).visibility)

        list.getChildAt(1).findViewById<View>(R.id.msgRootView).performClick()
        assertEquals("wo-25", next(OrderDetailActivity::class.java).intent.getStringExtra("ouid"))
        waitUntil { message("msg-1")!!.get("isread").asInt == 1 }
        assertEquals(listOf("日程提醒", "新工单待接单"), texts(list, R.id.title))
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.tvRead).visibility)
    }

    @Test
    fun allMessagesOfATypeAreClearedAfterTheConfirm() {
        MessageTypeActivity.start(home(), 1, "任务通知")
        val screen = next(MessageTypeActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.msgRecycle)
        waitUntil { texts(list, R.id.title).size == 2 }
        screen.findViewById<View>(R.id.titlely).performClick()
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() == "清除成功" }
        assertEquals(emptyList<String>(), texts(list, R.id.title))
        assertNull(message("msg-1"))
        assertEquals("msg-2", standIn.server.table("messages")[0].asJsonObject["ouid"].asString)

        screen.findViewById<View>(R.id.imageRight).performClick()
        assertEquals(1, next(MessageFindActivity::class.java).intent.getIntExtra("msgType", 0))
    }

    @Test
    fun messagesAreSearchedAndEachKindOpensItsScreen() {
        MessageFindActivity.start(home(), 0)
        val find = next(MessageFindActivity::class.java)
        val list = find.findViewById<RecyclerView>(R.id.recyclerView)
        find.findViewById<EditText>(R.id.editFind).setText("会议")
        find.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { texts(list, R.id.title) == listOf("视频会议邀请") }
        assertEquals("聊天", texts(list, R.id.tvType).single())

        find.findViewById<EditText>(R.id.editFind).setText("")
        find.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { texts(list, R.id.title).size == 6 }
        val opens = mapOf(
            "新工单待接单" to OrderDetailActivity::class.java, "工单督办提醒" to ExigiActivity::class.java,
            "备件申请已审批" to HomePartApplyActivity::class.java, "关于规范工单签到拍照的通知" to NoticeDetilsActivity::class.java,
            "视频会议邀请" to VideoListActivity::class.java, "日程提醒" to ScheduleActivity::class.java
        )
        opens.forEach { (title, screen) ->
            row(list, R.id.title, title).performClick()
            assertEquals(title, screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aNoticeIsShown() {
        NoticeDetilsActivity.start(home(), "ntc-001")
        val notice = next(NoticeDetilsActivity::class.java)
        waitUntil { notice.findViewById<TextView>(R.id.tvTitle).text == "关于规范工单签到拍照的通知" }
        assertTrue(notice.findViewById<TextView>(R.id.tvContent).text.startsWith("各位工程师"))
    }

    @Test
    fun theChatListHostsTheConversationList() {
        ImListActivity.start(home())
        val chats = next(ImListActivity::class.java)
        assertEquals("聊天消息", chats.findViewById<TextView>(R.id.activityTitle).text)
        assertTrue(chats.supportFragmentManager.findFragmentById(R.id.fral) is TUIConversationFragment)
    }

    @Test
    fun videoRoomsAreListedOpenTheirOrderAndJoin() {
        VideoListActivity.start(home())
        val list = next(VideoListActivity::class.java).findViewById<RecyclerView>(R.id.videoRecycle)
        waitUntil { texts(list, R.id.tvTitle) == listOf("空调维修远程会诊", "壁挂炉安装指导") }
        assertEquals(listOf("WO202405280045", "WO202405310030"), texts(list, R.id.tvOrder))
        assertEquals("上海明远商贸有限公司", texts(list, R.id.tvKH)[0])

        list.getChildAt(1).findViewById<View>(R.id.orderLy).performClick()
        assertEquals("wo-30", next(OrderDetailActivity::class.java).intent.getStringExtra("ouid"))
        list.getChildAt(0).findViewById<View>(R.id.tvJionRoom).performClick()
        assertTrue(ShadowLog.getLogsForTag("TUIRoom").any { it.msg.startsWith("room 100001") })
    }

    private fun home(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The text of view id in each row the list shows, after a layout pass. */
    private fun texts(list: ViewGroup, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun row(list: RecyclerView, id: Int, text: String): View = list.getChildAt(texts(list, id).indexOf(text))

    private fun customerRow(name: String): View {
        val list = Robolectric.buildActivity(ClientListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.clientRecyclerView)
        waitUntil { texts(list, R.id.tvTitle).size == 3 }
        return row(list, R.id.tvTitle, name)
    }

    /** Presses 确定 in the confirm popup on screen. */
    private fun confirm() {
        val box = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        fun find(v: View): View? = if (v is TextView && v.text == "确定") v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(box)!!.performClick()
    }

    private fun order(ouid: String): JsonObject = standIn.server.order(ouid)

    private fun message(ouid: String): JsonObject? =
        standIn.server.table("messages").map { it.asJsonObject }.firstOrNull { it["ouid"].asString == ouid }
}
