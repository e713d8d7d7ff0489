/*
 * Invoking this singleton as a function yields a new, empty MutableLiveData typed for
 * AppCalendarTaskDelObject.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppCalendarTaskDelObject

object AppCalendarTaskDelBeanFactory:()-> MutableLiveData<AppCalendarTaskDelObject> {
    override fun invoke(): MutableLiveData<AppCalendarTaskDelObject> = MutableLiveData()
}
