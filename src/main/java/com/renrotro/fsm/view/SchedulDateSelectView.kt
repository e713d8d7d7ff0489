/*
 * Bottom popup that lets the user pick a date and time, keeps two formatted strings of the current
 * choice, and hands them to the caller on confirm. onCreate seeds the picker with the current
 * moment. The change listener then rewrites the title and both strings on each change, so the
 * confirm click reports the latest pick.
 */
package com.renrotro.fsm.view

import android.content.Context
import com.renrotro.fsm.R
import com.renrotro.fsm.util.click
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.layout_view_new_schedule_data.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class SchedulDateSelectView: BottomPopupView {
    // 日程时间
    private var time = ""
    private var showTime = ""
    /**
     * Receives the full timestamp first and the short display text second, once, just before the
     * popup closes.
     */
    var callBack: (String,String) -> Unit

    constructor(context: Context,callBack: ((String,String) -> Unit)): super(context) {
        this.callBack = callBack
    }


    override fun onCreate() {
        super.onCreate()

        // Calendar months start at 0, so 6 here is July.
        datePickerView.setStartDate(GregorianCalendar(2017, 6, 27, 21, 30))
        datePickerView.selectedDate = Calendar.getInstance()
        title.text = getDateString(datePickerView.selectedDate)
        time = getTime(datePickerView.selectedDate)
        showTime = getShowTime(datePickerView.selectedDate)
        // Without this listener, time and showTime would keep the values from popup creation
        // whatever the user picks.
        datePickerView.setOnSelectedDateChangedListener { calendar -> // 回调此接口时重新设置显示
            title.text = getDateString(calendar)
            time = getTime(calendar)
            showTime = getShowTime(calendar)
        }

        tvCancle.click { dismiss() }
        tvNext.click {
            callBack.invoke(time,showTime)
            dismiss()
        }

    }

    private fun getShowTime(calendar: Calendar): String {
        return SimpleDateFormat("MM月dd日 HH:mm").format(calendar.time)
    }

    private fun getTime(calendar: Calendar): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.time)
    }
    private fun getDateString(date: Calendar): String {
        val year = date[Calendar.YEAR]
        val month = date[Calendar.MONTH]
        val day = date[Calendar.DATE]
        val name = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
        // Adds 1 to the zero-based month, so MONTH 2 with day 5 becomes 03月05日, followed by four
        // spaces and the locale's short weekday name.
        return String.format(Locale.getDefault(), "%d年%02d月%02d日", year, month + 1, day) + "    " + name
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_view_new_schedule_data
    }
}
