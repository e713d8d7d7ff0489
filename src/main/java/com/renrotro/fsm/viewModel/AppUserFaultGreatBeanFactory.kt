/*
 * Invoking the singleton builds a fresh MutableLiveData for AppUserFaultGreatObject that starts
 * out holding no value.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppUserFaultGreatObject

object AppUserFaultGreatBeanFactory:()->MutableLiveData<AppUserFaultGreatObject> {
    override fun invoke(): MutableLiveData<AppUserFaultGreatObject> {
        return MutableLiveData()
    }
}
