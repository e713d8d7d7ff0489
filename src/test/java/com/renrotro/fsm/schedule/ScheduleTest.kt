/*
 * Tests the schedule screen: its calendar marks, selecting a day, jumping to a date through a
 * popup of wheels, and adding, changing and deleting tasks. The seeded tasks on the server are
 * dated from the current day: today holds "拜访明远商贸", and the day two days ahead holds two tasks.
 * Day cells are found by a tag holding their ISO date, and the task list is read from the
 * `tvContent` texts of its rows. Forms finish themselves after saving, and the tests then read the
 * `tasks` table to check what was stored.
 */
package com.renrotro.fsm.schedule

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renrotro.fsm.R
import com.renrotro.fsm.StandIn
import com.renrotro.fsm.hostActivity
import com.renrotro.fsm.laidOutDialogView
import com.renrotro.fsm.latestToastText
import com.renrotro.fsm.launchStarted
import com.renrotro.fsm.rowTexts
import com.renrotro.fsm.tapText
import com.renrotro.fsm.ui.activity.schedule.NewScheduleActivity
import com.renrotro.fsm.ui.activity.schedule.ScheduleActivity
import com.renrotro.fsm.ui.activity.schedule.UpdateScheduleActivity
import com.renrotro.fsm.viewWithText
import com.renrotro.fsm.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @get:Rule
    val standIn = StandIn()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read once per test instance, so every date the tests compute matches the seeded tasks only
     * if the run does not cross midnight.
     */
    private val today = LocalDate.now()

    @Test
    fun calendarMarksTheDaysWithTasksAndListsTheTasksOfAClickedDay() {
        val schedule = openSchedule()
        assertEquals(Color.parseColor("#0E4485"), schedule.window.statusBarColor)
        // `compoundDrawables[3]` is the bottom drawable, which the calendar sets only on days with
        // tasks.
        assertTrue(dayCell(schedule, today).compoundDrawables[3] != null)
        // Picks the first day of this month that is neither today nor two days ahead. If today is
        // the 1st, the 2nd is chosen; if today is the 3rd, the 1st is chosen. A today+2 in the
        // next month never matches, so it never blocks a day.
        val free = (1..today.lengthOfMonth()).map { today.withDayOfMonth(it) }.first { it != today && it != today.plusDays(2) }
        assertTrue(dayCell(schedule, free).compoundDrawables[3] == null)

        dayCell(schedule, free).performClick()
        waitUntil { rows(schedule).isEmpty() }
        // The heading shows the selected day as month and day, for example 6月15日 for June 15.
        assertEquals("${free.monthValue}月${free.dayOfMonth}日", schedule.findViewById<TextView>(R.id.tvTime).text)
        assertTrue(dayCell(schedule, free).isSelected)
    }

    @Test
    fun jumpingToADateShowsItsMonthAndTasks() {
        val schedule = openSchedule()
        val target = today.plusDays(2)
        schedule.findViewById<View>(R.id.imageRight).performClick()
        val popup = laidOutDialogView()
        // The popup's date picker holds three number wheels in order: year, month, day.
        val wheels = popup.findViewById<ViewGroup>(R.id.datePickerView).let { p -> (0 until p.childCount).map { p.getChildAt(it) as NumberPicker } }
        wheels[0].value = target.year
        // The month wheel takes `monthValue` minus one, so a June target goes in as 5.
        wheels[1].value = target.monthValue - 1
        wheels[2].value = target.dayOfMonth
        // Setting `value` in code does not fire the listener, so the listener is called by hand to
        // let the popup take up the chosen day.
        shadowOf(wheels[2]).onValueChangeListener.onValueChange(wheels[2], 0, target.dayOfMonth)
        popup.tapText("确定")

        // The target day two days ahead lists its two seeded tasks, and the title shows that day's
        // year and month.
        waitUntil { rows(schedule) == listOf("季度保养计划", "提交月度报表") }
        assertEquals("${target.year}年${target.monthValue}月", schedule.findViewById<TextView>(R.id.titleHint).text)
        assertTrue(dayCell(schedule, target).isSelected)
    }

    @Test
    fun aNewScheduleIsAddedAndListedOnItsDay() {
        val schedule = openSchedule()
        schedule.findViewById<View>(R.id.addSchdule).performClick()
        val form = launchStarted(NewScheduleActivity::class.java)
        form.findViewById<EditText>(R.id.titleEdit).setText("巡检冷库")
        form.findViewById<View>(R.id.dateLy1).performClick()
        laidOutDialogView().tapText("确定")
        form.findViewById<View>(R.id.loopLy).performClick()
        laidOutDialogView().run { tapText("每周"); tapText("确定") }
        form.findViewById<View>(R.id.imageRight).performClick()

        waitUntil { form.isFinishing }
        assertEquals("日程添加成功", latestToastText())
        val task = standIn.server.table("tasks").single { it["tasktitle"].asString == "巡检冷库" }
        // Choosing 每周 in the repeat popup is stored as `repeattype` 3.
        assertEquals(3, task["repeattype"].asInt)
        assertTrue(task["begintime"].asString.startsWith(today.toString()))
        // The new task appears on today's list once the server has saved it.
        waitUntil { rows(schedule).contains("巡检冷库") }
    }

    @Test
    fun aNewScheduleWithoutTitleIsRefused() {
        standIn.login()
        NewScheduleActivity.start(hostActivity())
        val form = launchStarted(NewScheduleActivity::class.java)
        form.findViewById<View>(R.id.dateLy1).performClick()
        laidOutDialogView().tapText("确定")
        form.findViewById<View>(R.id.imageRight).performClick()

        // Saving with no title is refused at once with a prompt toast; the form stays open.
        assertEquals("请输入日程标题", latestToastText())
        assertFalse(form.isFinishing)
        // The table still holds only its three seeded tasks, so nothing was posted.
        assertEquals(3, standIn.server.table("tasks").size)
    }

    @Test
    fun aScheduleIsChanged() {
        val form = openTask("拜访明远商贸")
        // The edit form is filled from the stored task, including its address.
        assertEquals("上海市徐汇区漕溪北路88号", form.findViewById<EditText>(R.id.addressEdit).text.toString())
        form.findViewById<EditText>(R.id.titleEdit).setText("回访明远商贸")
        form.findViewById<View>(R.id.imageRight).performClick()

        waitUntil { form.isFinishing }
        assertEquals("日程修改成功", latestToastText())
        val task = standIn.server.table("tasks").single { it["ouid"].asString == "task-001" }
        assertEquals("回访明远商贸", task["tasktitle"].asString)
        // Changing only the title leaves `remindtype` at 3 on the stored task.
        assertEquals(3, task["remindtype"].asInt)
    }

    @Test
    fun aScheduleIsDeleted() {
        val form = openTask("拜访明远商贸")
        form.findViewById<View>(R.id.tvDel).performClick()
        laidOutDialogView().tapText("确定")

        waitUntil { form.isFinishing }
        assertEquals("删除成功", latestToastText())
        // After the confirmed delete, `task-001` no longer exists on the server.
        assertFalse(standIn.server.table("tasks").any { it["ouid"].asString == "task-001" })
    }

    /** The schedule as the home tile opens it, with today's tasks listed. */
    private fun openSchedule(): ScheduleActivity {
        standIn.login()
        ScheduleActivity.start(hostActivity())
        val schedule = launchStarted(ScheduleActivity::class.java)
        waitUntil { rows(schedule).contains("拜访明远商贸") }
        return schedule
    }

    /** Opens the edit screen from the task's row. */
    private fun openTask(title: String): UpdateScheduleActivity {
        val schedule = openSchedule()
        val list = schedule.findViewById<RecyclerView>(R.id.scheduleList)
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.viewWithText(title) != null }.performClick()
        return launchStarted(UpdateScheduleActivity::class.java)
    }

    private fun rows(schedule: Activity): List<String> = rowTexts(schedule.findViewById(R.id.scheduleList), R.id.tvContent)

    /**
     * Day cells are tagged with `LocalDate.toString()`, for example "2024-06-01", so the tag must
     * use that exact ISO form.
     */
    private fun dayCell(schedule: Activity, day: LocalDate): TextView = schedule.window.decorView.findViewWithTag(day.toString())
}
