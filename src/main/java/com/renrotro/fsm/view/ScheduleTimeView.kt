/*
 * Bottom popup for picking a day between a fixed start and end, reporting it as a yyyy-MM-dd
 * string. onCreate bounds the picker and seeds it with the current moment. The listener keeps the
 * title and the time string in step with each change, and the confirm click passes that string to
 * the caller before closing.
 */
package com.renrotro.fsm.view

import android.content.Context
import com.renrotro.fsm.R
import com.renrotro.fsm.util.click
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.layout_view_new_schedule_time.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class ScheduleTimeView: BottomPopupView {
    // 日程时间
    private var time = ""

    /**
     * Invoked once, on confirm, with the date text only, without hours or minutes.
     */
    var callBack: (String) -> Unit

    constructor(context: Context, callBack: ((String) -> Unit)): super(context) {
        this.callBack = callBack
    }


    override fun onCreate() {
        super.onCreate()

        datePickerView.setStartDate(GregorianCalendar(2017, 6, 27, 21, 30))
        datePickerView.selectedDate = Calendar.getInstance()
        // Both bounds use zero-based months, so each falls in July of its year.
        datePickerView.setEndDate(GregorianCalendar(2030, 6, 27, 21, 30))
        title.text = getDateString(datePickerView.selectedDate)
        time = getTime(datePickerView.selectedDate)
        datePickerView.setOnSelectedDateChangedListener { calendar -> // 回调此接口时重新设置显示
            title.text = getDateString(calendar)
            time = getTime(calendar)
        }

        tvCancle.click { dismiss() }
        tvNext.click {
            callBack.invoke(time)
            dismiss()
        }

    }

    private fun getShowTime(calendar: Calendar): String {
        return SimpleDateFormat("MM月dd日 HH:mm").format(calendar.time)
    }

    private fun getTime(calendar: Calendar): String {
        // The Calendar's hour and minute fields are left out of the result.
        return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
    }
    /**
     * Same layout as the title: a four-digit year, a two-digit month and day, four spaces, then
     * the locale's short weekday name.
     */
    private fun getDateString(date: Calendar): String {
        val year = date[Calendar.YEAR]
        val month = date[Calendar.MONTH]
        val day = date[Calendar.DATE]
        val name = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
        return "${String.format(Locale.getDefault(), "%d年%02d月%02d日", year, month + 1, day)}    $name"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_view_new_schedule_time
    }
}
