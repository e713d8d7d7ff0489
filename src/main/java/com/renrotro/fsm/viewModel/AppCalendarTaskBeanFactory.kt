/*
 * Each invoke builds a new MutableLiveData for AppCalendarTaskObject, holding no value until one
 * is set.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppCalendarTaskObject

object AppCalendarTaskBeanFactory: ()-> MutableLiveData<AppCalendarTaskObject> {
    override fun invoke(): MutableLiveData<AppCalendarTaskObject> {
        return MutableLiveData()
    }
}
