/*
 * Each call returns a new MutableLiveData for AppSelWoSignObject, which is imported from the base
 * package.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.base.AppSelWoSignObject

object AppSelWoSignBeanFactory:()-> MutableLiveData<AppSelWoSignObject> {
    override fun invoke(): MutableLiveData<AppSelWoSignObject> {
        return MutableLiveData()
    }
}
