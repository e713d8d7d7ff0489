// Small replacement of the date-time picker view that the schedule popups' layouts hold (datePickerView), from a
// library the code does not name: wheels of year, month, day, hour and minute; only the members the app calls.
package datetimepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar
import java.util.GregorianCalendar

open class DateTimePickerView(context: Context, attrs: AttributeSet?, withTime: Boolean) : LinearLayout(context, attrs) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, true)

    private val fields = if (withTime) listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
    else listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH)
    private val wheels = fields.map { field ->
        NumberPicker(context).also {
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            it.setOnValueChangedListener { _, _, _ -> onWheel() }
        }
    }
    private var startDate: Calendar = GregorianCalendar(1900, 0, 1)
    private var endDate: Calendar = GregorianCalendar(2100, 11, 31, 23, 59)
    private var listener: ((Calendar) -> Unit)? = null

    /** Kept between the start and end dates; seconds are dropped. */
    var selectedDate: Calendar = Calendar.getInstance()
        set(value) {
            field = (value.clone() as Calendar).apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                if (before(startDate)) timeInMillis = startDate.timeInMillis
                if (after(endDate)) timeInMillis = endDate.timeInMillis
            }
            showWheels()
        }

    init {
        wheels[1].displayedValues = Array(12) { "${it + 1}月" }
        selectedDate = selectedDate
    }

    fun setStartDate(date: Calendar) {
        startDate = date
        selectedDate = selectedDate
    }

    fun setEndDate(date: Calendar) {
        endDate = date
        selectedDate = selectedDate
    }

    /** Called when the user turns a wheel, with the new date. */
    fun setOnSelectedDateChangedListener(listener: (Calendar) -> Unit) {
        this.listener = listener
    }

    private fun showWheels() {
        fields.forEachIndexed { i, field ->
            wheels[i].minValue = if (field == Calendar.YEAR) startDate.get(Calendar.YEAR) else if (field == Calendar.DAY_OF_MONTH) 1 else 0
            wheels[i].maxValue = when (field) {
                Calendar.YEAR -> endDate.get(Calendar.YEAR)
                Calendar.MONTH -> 11
                Calendar.DAY_OF_MONTH -> selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                Calendar.HOUR_OF_DAY -> 23
                else -> 59
            }
            wheels[i].value = selectedDate.get(field)
        }
    }

    private fun onWheel() {
        val date = selectedDate.clone() as Calendar
        date.set(Calendar.DAY_OF_MONTH, 1)
        fields.forEachIndexed { i, field -> if (field != Calendar.DAY_OF_MONTH) date.set(field, wheels[i].value) }
        date.set(Calendar.DAY_OF_MONTH, minOf(wheels[2].value, date.getActualMaximum(Calendar.DAY_OF_MONTH)))
        selectedDate = date
        listener?.invoke(selectedDate)
    }
}

/** The date wheels only. */
class DatePickerView(context: Context, attrs: AttributeSet?) : DateTimePickerView(context, attrs, false)
