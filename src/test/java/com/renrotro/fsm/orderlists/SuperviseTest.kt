package com.renrotro.fsm.orderlists

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.nextStartedIntent
import com.renrotro.fsm.startedController
import com.renrotro.fsm.tapInDialog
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h2000dp")
class SuperviseTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * Reads the stored status of a supervise record by its `ouid`. `first` throws if no row
     * matches, so an unknown id fails the test instead of returning a default.
     */
    private fun status(ouid: String) = standIn.server.table("supervises").first { it.get("ouid").asString == ouid }.get("status").asInt

    @Test
    fun superviseListsCountsCallOpenTheOrderAndAReplyMovesTheItem() {
        standIn.login()
        ExigiActivity.start(hostActivity())
        val exigi = startedController(ExigiActivity::class.java)
        val screen = exigi.get()
        // Starts with one item waiting and one already replied.
        waitUntil { shown(screen.findViewById(R.id.indicator)) == listOf("待回复(1)", "已回复(1)") }
        waitUntil { shown(page(screen, ExigiReplyFragment::class.java)).contains("已与客户沟通，等待风机到货后当天完成维修") }
        waitUntil { shown(page(screen, ExigiWaitReplyFragment::class.java)).contains("DB202406010001") }
        val waiting = row(page(screen, ExigiWaitReplyFragment::class.java), "DB202406010001")
        // The waiting row must show the order code, the complaint and the contact name and phone
        // together.
        assertEquals(true, shown(waiting).containsAll(listOf("WO202405290040", "客户反映工程师未按预约时间到达，请尽快处理", "李明  13912345678")))

        waiting.findViewById<View>(R.id.lianxiLayout).performClick()
        val dial = shadowOf(app).nextStartedActivity
        // Comparing pairs checks the dial action and the `tel:` URI in one assertion. The number
        // must match the phone shown on the row.
        assertEquals(Intent.ACTION_DIAL to "tel:13912345678", dial.action to dial.dataString)
        waiting.findViewById<View>(R.id.orderLy).performClick()
        assertEquals("wo-40", nextStartedIntent(OrderDetailActivity::class.java).getStringExtra("ouid"))
        // Rows in the replied tab also open their order, here `wo-45a`, through their own
        // `orderLY` view.
        row(page(screen, ExigiReplyFragment::class.java), "DB202405310002").findViewById<View>(R.id.orderLY).performClick()
        assertEquals("wo-45a", nextStartedIntent(OrderDetailActivity::class.java).getStringExtra("ouid"))

        waiting.findViewById<View>(R.id.huifu).performClick()
        val answer = launchStarted(ExigiAnswerActivity::class.java)
        // Tapping next with no text stays on the screen and shows the prompt toast, so nothing is
        // sent.
        answer.findViewById<View>(R.id.next).performClick()
        assertEquals("请输入回复内容", latestToastText())
        answer.findViewById<EditText>(R.id.editYuanyin).setText("已联系客户，今天下午到达")
        answer.findViewById<View>(R.id.next).performClick()
        // The reply is only sent after the confirm dialog is accepted.
        tapInDialog("确定")
        waitUntil { latestToastText() == "回复成功" }
        assertEquals(true, answer.isFinishing)
        // After the reply the record `spv-001` holds status 1 on the server.
        assertEquals(1, status("spv-001"))

        // Restarting reloads both tabs. The replied item moves across, so the counts go from 1 and
        // 1 to 0 and 2, and the new reply text appears in the replied tab.
        exigi.pause().stop().restart().start().resume()
        waitUntil { shown(screen.findViewById(R.id.indicator)) == listOf("待回复(0)", "已回复(2)") }
        waitUntil { shown(page(screen, ExigiReplyFragment::class.java)).contains("已联系客户，今天下午到达") }
        assertFalse(shown(page(screen, ExigiWaitReplyFragment::class.java)).contains("DB202406010001"))
    }
}
