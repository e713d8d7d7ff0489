package com.renrotro.fsm.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss", or a part of it) and as the screens show them.
 */
object TimeUtil {

    private fun format(pattern: String, stamp: Long): String = SimpleDateFormat(pattern).format(Date(stamp))

    /** yyyy-MM-dd */
    fun stamp2Data(stamp: Long) = format("yyyy-MM-dd", stamp)

    /** yyyy-MM-dd HH:mm:ss */
    fun stamp2Data1(stamp: Long) = format("yyyy-MM-dd HH:mm:ss", stamp)

    /** HH:mm */
    fun stamp2Data3(stamp: Long) = format("HH:mm", stamp)

    /** MM月dd日 HH:mm */
    fun stamp2Data4(stamp: Long) = format("MM月dd日 HH:mm", stamp)

    fun getThisTimeYMD() = stamp2Data(System.currentTimeMillis())

    /**
     * The time in milliseconds of a date written as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
     * "yyyy-MM-dd"; 0 when it is none of these.
     */
    fun dateToStampLong(date: String?): Long {
        if (date.isNullOrEmpty()) return 0
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return SimpleDateFormat(pattern).parse(date)!!.time
            } catch (e: ParseException) {
            }
        }
        return 0
    }

    fun dateToStamp(date: String?) = dateToStampLong(date).toString()

    /**
     * 1 when the day `other` comes after `current`, -1 when before, 0 on the same day ("yyyy-MM-dd").
     */
    fun timeCompare(current: String, other: String) =
        dateToStampLong(other).compareTo(dateToStampLong(current)).coerceIn(-1, 1)

    /** The number of calendar months between two dates, whichever comes first. */
    fun getMonth(start: Date, end: Date): Int {
        val months = (getYear(end) - getYear(start)) * 12 + getMonth(end) - getMonth(start)
        return Math.abs(months)
    }

    private fun field(date: Date, field: Int) = Calendar.getInstance().apply { time = date }.get(field)

    fun getYear(date: Date) = field(date, Calendar.YEAR)

    /** 1 to 12 */
    fun getMonth(date: Date) = field(date, Calendar.MONTH) + 1

    fun getday(date: Date) = field(date, Calendar.DAY_OF_MONTH)

    /** An order's time as "yyyy-MM-dd HH:mm". */
    fun getOrderTime(time: String?): String {
        val stamp = dateToStampLong(time)
        return if (stamp == 0L) time ?: "" else format("yyyy-MM-dd HH:mm", stamp)
    }

    /** A message's time: "HH:mm" today, "yyyy-MM-dd" before. */
    fun getMsgTime(time: String?): String {
        val stamp = dateToStampLong(time)
        if (stamp == 0L) return time ?: ""
        return if (stamp2Data(stamp) == getThisTimeYMD()) stamp2Data3(stamp) else stamp2Data(stamp)
    }
}
