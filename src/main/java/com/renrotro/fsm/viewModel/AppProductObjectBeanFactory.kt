/*
 * Calling this object returns a fresh MutableLiveData for AppProductObject with no initial value.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppProductObject

object AppProductObjectBeanFactory: ()-> MutableLiveData<AppProductObject> {
    override fun invoke(): MutableLiveData<AppProductObject> = MutableLiveData()
}
