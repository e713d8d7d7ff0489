package com.renrotro.fsm.orderlists

import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.bean.PartFindBean
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.nextStartedIntent
import com.renrotro.fsm.startedController
import com.renrotro.fsm.ui.activity.order.OrderDetailActivity
import com.renrotro.fsm.ui.activity.order.part.HomePartApplyActivity
import com.renrotro.fsm.ui.activity.order.part.PartListActivity
import com.renrotro.fsm.ui.activity.order.part.PartScreenActivity
import com.renrotro.fsm.ui.fargment.home.part.PartApplyFragment
import com.renrotro.fsm.ui.fargment.home.part.PartBackFragment
import com.renrotro.fsm.ui.fargment.home.part.PartGetFragment
import com.renrotro.fsm.ui.fargment.home.part.PartRecycleFragment
import com.renrotro.fsm.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs on a 420 by 2000 dp screen, so long lists and tab strips have room to lay out the rows the
 * assertions look for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w420dp-h2000dp")
class PartsTest {
    /**
     * A fresh rule instance per test, so server tables changed by one test (such as the parts
     * approved below) do not carry into the next.
     */
    @get:Rule
    val standIn = StandIn()

    @Test
    fun partApplicationRecordsFilterByStatusPartAndText() {
        standIn.login()
        HomePartApplyActivity.start(hostActivity())
        // `start` only issues the intent from the host; `launchStarted` then builds the activity
        // from that started intent, so this order is required.
        val screen = launchStarted(HomePartApplyActivity::class.java)
        val all = listOf("SQ202405310001", "SQ202406010002", "SQ202405290003")
        // Waits until all three application codes are on screen, because the list loads
        // asynchronously from the server.
        waitUntil { shown(screen.window.decorView).containsAll(all) }
        // The click must land on the row's `orderLY` view; the order behind this code is expected
        // to be `wo-30`.
        row(screen.window.decorView, "SQ202406010002").findViewById<View>(R.id.orderLY).performClick()
        assertEquals("wo-30", nextStartedIntent(OrderDetailActivity::class.java).getStringExtra("ouid"))

        screen.findViewById<View>(R.id.screent).performClick()
        val intent = nextStartedIntent(PartScreenActivity::class.java)
        // The filter screen receives the current criteria as a serializable `PartFindBean` under
        // "data", and is built from that same intent.
        assertTrue(intent.getSerializableExtra("data") is PartFindBean)
        val filter = Robolectric.buildActivity(PartScreenActivity::class.java, intent).setup().get()
        waitUntil { shown(filter.window.decorView).contains("压缩机电容") }
        filter.findViewById<View>(R.id.screening).performClick()
        row(filter.window.decorView, "压缩机电容").performClick()
        // Confirming finishes the filter screen; the list then narrows to one code. `filter` keeps
        // the order of `all`, so the comparison is against an exact one-element list.
        filter.findViewById<View>(R.id.next).performClick()
        assertTrue(filter.isFinishing)
        waitUntil { all.filter { shown(screen.window.decorView).contains(it) } == listOf("SQ202406010002") }

        // A text search combined with the current filter matches nothing: the test expects the
        // no-results toast and every code gone from the list.
        screen.findViewById<EditText>(R.id.editFind).setText("风机")
        screen.findViewById<View>(R.id.tvFind).performClick()
        waitUntil { latestToastText() == "未查询到符合条件的相关信息" }
        waitUntil { all.none { shown(screen.window.decorView).contains(it) } }
    }

    @Test
    fun partsListsShowFourTabsWithCountsAndReloadOnReturn() {
        standIn.login()
        PartListActivity.start(hostActivity())
        val parts = startedController(PartListActivity::class.java)
        val screen = parts.get()
        // The tab titles carry live counts, here one application, two pickups, one return and one
        // recycle.
        waitUntil { shown(screen.findViewById(R.id.indicator)) == listOf("申请(1)", "领取(2)", "归还(1)", "回收(1)") }
        waitUntil { shown(page(screen, PartApplyFragment::class.java)).containsAll(listOf("WO202405310030", "王芳", "压缩机电容", "BJ-0001")) }
        waitUntil { shown(page(screen, PartGetFragment::class.java)).containsAll(listOf("点火针", "室外风机")) }

        // Approving the parts of `wo-30` on the server should move it from the apply tab to the
        // get tab. That turns 申请(1) into 申请(0) and 领取(2) into 领取(3) once the screen reloads.
        standIn.server.approveParts("wo-30")
        // The full pause, stop, restart, start and resume cycle stands in for the user coming back
        // to the screen. The expected counts change only because the screen reloads at this point.
        parts.pause().stop().restart().start().resume()
        waitUntil { shown(screen.findViewById(R.id.indicator)) == listOf("申请(0)", "领取(3)", "归还(1)", "回收(1)") }
        waitUntil { !shown(page(screen, PartApplyFragment::class.java)).contains("WO202405310030") }

        // Moves the pager to the fourth tab before the back and recycle pages are checked.
        screen.findViewById<ViewPager>(R.id.partViewPager).currentItem = 3
        waitUntil { shown(page(screen, PartBackFragment::class.java)).contains("WO202405200095") }
        waitUntil { shown(page(screen, PartRecycleFragment::class.java)).contains("WO202405250050") }
        row(page(screen, PartRecycleFragment::class.java), "WO202405250050").findViewById<View>(R.id.orderCode).performClick()
        assertEquals("wo-50", nextStartedIntent(OrderDetailActivity::class.java).getStringExtra("ouid"))
    }
}
