/*
 * Returns a separate, initially empty MutableLiveData for AppQueryWhPartsObject on each call of
 * the singleton.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppQueryWhPartsObject

object AppQueryWhPartsBeanFactory:()-> MutableLiveData<AppQueryWhPartsObject> {
    override fun invoke(): MutableLiveData<AppQueryWhPartsObject> {
        return MutableLiveData()
    }
}
