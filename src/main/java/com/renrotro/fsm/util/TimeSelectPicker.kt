package com.renrotro.fsm.util

import android.content.Context
import org.jaaksi.pickerview.picker.BasePicker
import org.jaaksi.pickerview.widget.PickerView
import java.util.Calendar
import java.util.Date

/**
 * A time range within one day on the picker dialog: hour and minute wheels for the start, then for the end.
 * 确定 hands both times, on the selected day, to the listener.
 */
class TimeSelectPicker private constructor(context: Context, private val builder: Builder) : BasePicker(context) {

    fun interface OnTimeSelectListener {
        fun onTimeSelect(picker: TimeSelectPicker, start: Date, end: Date)
    }

    private val hours = (0..23).map { "%02d".format(it) }
    private val minutes = (0 until 60 step builder.minuteOffset.coerceIn(1, 60)).map { "%02d".format(it) }
    private val wheels = List(4) { i -> addPicker<String>(1f).apply { setItems(if (i % 2 == 0) hours else minutes) } }

    init {
        val times = builder.range.split("-").map { it.trim().split(":") }
        if (times.size == 2 && times.all { it.size == 2 }) {
            times.forEachIndexed { i, (h, m) ->
                wheels[2 * i].selectedPosition = h.toIntOrNull() ?: 0
                wheels[2 * i + 1].selectedPosition = (m.toIntOrNull() ?: 0) / builder.minuteOffset.coerceIn(1, 60)
            }
        }
    }

    private fun date(hourWheel: PickerView<String>, minuteWheel: PickerView<String>): Date =
        Calendar.getInstance().apply {
            timeInMillis = builder.selectedDate
            set(Calendar.HOUR_OF_DAY, hourWheel.selectedItem.toInt())
            set(Calendar.MINUTE, minuteWheel.selectedItem.toInt())
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    override fun onConfirm() {
        builder.listener.onTimeSelect(this, date(wheels[0], wheels[1]), date(wheels[2], wheels[3]))
    }

    /** type 2: hours and minutes, the one kind the app asks for. */
    class Builder(private val context: Context, type: Int, internal val listener: OnTimeSelectListener) {
        internal var selectedDate = System.currentTimeMillis()
        internal var minuteOffset = 1
        internal var range = ""

        /** The range is always the whole day, so there is no end date to include or leave out. */
        fun setContainsEndDate(containsEndDate: Boolean) = this

        fun setSelectedDate(millis: Long) = apply { selectedDate = millis }

        fun setTimeMinuteOffset(offset: Int) = apply { minuteOffset = offset }

        /** The wheels' first times, as "HH:mm-HH:mm" (start-end). */
        fun setEndAndStratTime(time: String) = apply { range = time }

        fun create() = TimeSelectPicker(context, this)
    }
}
