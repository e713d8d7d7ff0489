package com.renrotro.fsm.orderlists

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.ui.activity.order.exigi.ExigiActivity
import com.renrotro.fsm.ui.activity.order.exigi.ExigiAnswerActivity
import com.renrotro.fsm.ui.fargment.home.ExigiReplyFragment
import com.renrotro.fsm.ui.fargment.home.ExigiWaitReplyFragment
import com.renrotro.fsm.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h2000dp")
class SuperviseTest {
    @get:Rule
    val standIn = StandIn()

    private fun status(ouid: String) = standIn.server.table("supervises").first { it.get("ouid").asString == ouid }.get("status").asInt

    @Test
    fun superviseListsCountsCallOpenTheOrderAndAReplyMovesTheItem() {
        standIn.login()
        val exigi = controller(ExigiActivity::class.java) { ExigiActivity.start(it) }
        val screen = exigi.get()
        waitUntil { shown(screen.findViewById(R.id.indicator)) == listOf("待回复(1)", "已回复(1)") }
        waitUntil { shown(page(screen, ExigiReplyFragment::class.java)).contains("已与客户沟通，等待风机到货后当天完成维修") }
        val waiting = row(page(screen, ExigiWaitReplyFragment::class.java), "DB202406010001")
        assertEquals(true, shown(waiting).containsAll(listOf("WO202405290040", "客户反映工程师未按预约时间到达，请尽快处理", "李明  13912345678")))

        waiting.findViewById<View>(R.id.lianxiLayout).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:13912345678", dial.action to dial.dataString)
        waiting.findViewById<View>(R.id.orderLy).performClick()
        assertEquals("wo-40", started(OrderDetailActivity::class.java).getStringExtra("ouid"))
        row(page(screen, ExigiReplyFragment::class.java), "DB202405310002").findViewById<View>(R.id.orderLY).performClick()
        assertEquals("wo-45a", started(OrderDetailActivity::class.java).getStringExtra("ouid"))

        waiting.findViewById<View>(R.id.huifu).performClick()
        val answer = Robolectric.buildActivity(ExigiAnswerActivity::class.java, started(ExigiAnswerActivity::class.java)).setup().get()
        answer.findViewById<View>(R.id.next).performClick()
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast())
        answer.findViewById<EditText>(R.id.editYuanyin).setText("已联系客户，今天下午到达")
        answer.findViewById<View>(R.id.next).performClick()
        pick("确定")
        waitUntil { ShadowToast.getTextOfLatestToast() == "回复成功" }
        assertEquals(true, answer.isFinishing)
        assertEquals(1, status("spv-001"))

        exigi.pause().stop().restart().start().resume()
        waitUntil { shown(screen.findViewById(R.id.indicator)) == listOf("待回复(0)", "已回复(2)") }
        waitUntil { shown(page(screen, ExigiReplyFragment::class.java)).contains("已联系客户，今天下午到达") }
        assertFalse(shown(page(screen, ExigiWaitReplyFragment::class.java)).contains("DB202406010001"))
    }
}
