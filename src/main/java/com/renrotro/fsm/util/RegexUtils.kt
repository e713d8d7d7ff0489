package com.renrotro.fsm.util

object RegexUtils {
    /**
     * A mainland China mobile number: 11 digits, starting 13 to 19.
     */
    fun checkMobile(mobile: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(mobile)
}
