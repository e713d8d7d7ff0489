/*
 * Each call yields a new, empty MutableLiveData for AppProductPartsObject, so separate callers get
 * separate holders.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppProductPartsObject

object AppProductPartsBeanFactory:()-> MutableLiveData<AppProductPartsObject> {
    override fun invoke(): MutableLiveData<AppProductPartsObject>  = MutableLiveData()
}
