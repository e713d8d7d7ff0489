/*
 * Produces a distinct, empty MutableLiveData for AppSelWoReportObject each time the object is
 * called.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppSelWoReportObject

object AppSelWoReportBeanFactory:()-> MutableLiveData<AppSelWoReportObject> {
    override fun invoke(): MutableLiveData<AppSelWoReportObject> {
        return MutableLiveData()
    }
}
