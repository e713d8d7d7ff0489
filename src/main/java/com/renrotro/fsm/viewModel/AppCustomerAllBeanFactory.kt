/*
 * Calling the singleton returns a new MutableLiveData for AppCustomerAllObject, initially without
 * a value.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppCustomerAllObject

object AppCustomerAllBeanFactory: ()-> MutableLiveData<AppCustomerAllObject> {
    override fun invoke(): MutableLiveData<AppCustomerAllObject> = MutableLiveData()
}
