/*
 * Every call returns an independent MutableLiveData for AppSelSnatchWoObject that holds nothing
 * until set.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppSelSnatchWoObject

object AppSelSnatchWoBeanFactory:()-> MutableLiveData<AppSelSnatchWoObject> {
    override fun invoke(): MutableLiveData<AppSelSnatchWoObject> {
        return MutableLiveData()
    }
}
