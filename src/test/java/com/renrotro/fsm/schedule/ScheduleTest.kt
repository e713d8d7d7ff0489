package com.renrotro.fsm.schedule

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.ui.activity.schedule.NewScheduleActivity
import com.renrotro.fsm.ui.activity.schedule.ScheduleActivity
import com.renrotro.fsm.ui.activity.schedule.UpdateScheduleActivity
import com.renrotro.fsm.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @get:Rule
    val standIn = StandIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val today = LocalDate.now()
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun calendarMarksTheDaysWithTasksAndListsTheTasksOfAClickedDay() {
        val schedule = openSchedule()
        assertTrue(dayCell(schedule, today).compoundDrawables[3] != null)
        val free = (1..today.lengthOfMonth()).map { today.withDayOfMonth(it) }.first { it != today && it != today.plusDays(2) }
        assertTrue(dayCell(schedule, free).compoundDrawables[3] == null)

        dayCell(schedule, free).performClick()
        waitUntil { rows(schedule).isEmpty() }
        assertEquals("${free.monthValue}月${free.dayOfMonth}日", schedule.findViewById<TextView>(R.id.tvTime).text)
        assertTrue(dayCell(schedule, free).isSelected)
    }

    @Test
    fun jumpingToADateShowsItsMonthAndTasks() {
        val schedule = openSchedule()
        val target = today.plusDays(2)
        schedule.findViewById<View>(R.id.imageRight).performClick()
        val popup = popup()
        val wheels = popup.findViewById<ViewGroup>(R.id.datePickerView).let { p -> (0 until p.childCount).map { p.getChildAt(it) as NumberPicker } }
        wheels[0].value = target.year
        wheels[1].value = target.monthValue - 1
        wheels[2].value = target.dayOfMonth
        shadowOf(wheels[2]).onValueChangeListener.onValueChange(wheels[2], 0, target.dayOfMonth)
        popup.tap("确定")

        waitUntil { rows(schedule) == listOf("季度保养计划", "提交月度报表") }
        assertEquals("${target.year}年${target.monthValue}月", schedule.findViewById<TextView>(R.id.titleHint).text)
        assertTrue(dayCell(schedule, target).isSelected)
    }

    @Test
    fun aNewScheduleIsAddedAndListedOnItsDay() {
        val schedule = openSchedule()
        schedule.findViewById<View>(R.id.addSchdule).performClick()
        val form = next(NewScheduleActivity::class.java)
        form.findViewById<EditText>(R.id.titleEdit).setText("巡检冷库")
        form.findViewById<View>(R.id.dateLy1).performClick()
        popup().tap("确定")
        form.findViewById<View>(R.id.loopLy).performClick()
        popup().run { tap("每周"); tap("确定") }
        form.findViewById<View>(R.id.imageRight).performClick()

        waitUntil { form.isFinishing }
        assertEquals("日程添加成功", ShadowToast.getTextOfLatestToast())
        val task = standIn.server.table("tasks").single { it["tasktitle"].asString == "巡检冷库" }
        assertEquals(3, task["repeattype"].asInt)
        assertTrue(task["begintime"].asString.startsWith(today.toString()))
        waitUntil { rows(schedule).contains("巡检冷库") }
    }

    @Test
    fun aNewScheduleWithoutTitleIsRefused() {
        standIn.login()
        NewScheduleActivity.start(host)
        val form = next(NewScheduleActivity::class.java)
        form.findViewById<View>(R.id.dateLy1).performClick()
        popup().tap("确定")
        form.findViewById<View>(R.id.imageRight).performClick()

        assertEquals("请输入日程标题", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertEquals(3, standIn.server.table("tasks").size)
    }

    @Test
    fun aScheduleIsChanged() {
        val form = openTask("拜访明远商贸")
        assertEquals("上海市徐汇区漕溪北路88号", form.findViewById<EditText>(R.id.addressEdit).text.toString())
        form.findViewById<EditText>(R.id.titleEdit).setText("回访明远商贸")
        form.findViewById<View>(R.id.imageRight).performClick()

        waitUntil { form.isFinishing }
        assertEquals("日程修改成功", ShadowToast.getTextOfLatestToast())
        val task = standIn.server.table("tasks").single { it["ouid"].asString == "task-001" }
        assertEquals("回访明远商贸", task["tasktitle"].asString)
        assertEquals(3, task["remindtype"].asInt)
    }

    @Test
    fun aScheduleIsDeleted() {
        val form = openTask("拜访明远商贸")
        form.findViewById<View>(R.id.tvDel).performClick()
        popup().tap("确定")

        waitUntil { form.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(standIn.server.table("tasks").any { it["ouid"].asString == "task-001" })
    }

    /** The schedule as the home tile opens it, with today's tasks listed. */
    private fun openSchedule(): ScheduleActivity {
        standIn.login()
        ScheduleActivity.start(host)
        val schedule = next(ScheduleActivity::class.java)
        waitUntil { rows(schedule).contains("拜访明远商贸") }
        return schedule
    }

    /** Opens the edit screen from the task's row; the intent goes through a Parcel as between processes. */
    private fun openTask(title: String): UpdateScheduleActivity {
        val schedule = openSchedule()
        val list = schedule.findViewById<RecyclerView>(R.id.scheduleList)
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.withText(title) != null }.performClick()
        val intent = shadowOf(app).nextStartedActivity
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Robolectric.buildActivity(UpdateScheduleActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
    }

    private fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun rows(schedule: Activity): List<String> {
        val list = schedule.findViewById<RecyclerView>(R.id.scheduleList)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvContent).text.toString() }
    }

    private fun dayCell(schedule: Activity, day: LocalDate): TextView = schedule.window.decorView.findViewWithTag(day.toString())

    private fun popup(): View = ShadowDialog.getLatestDialog().window!!.decorView.apply { measure(0, 0); layout(0, 0, measuredWidth, measuredHeight) }

    private fun View.tap(text: String) = withText(text)!!.performClick()

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
        else -> null
    }
}
