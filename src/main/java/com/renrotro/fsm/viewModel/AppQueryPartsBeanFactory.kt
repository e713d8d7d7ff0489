/*
 * Every invoke produces a new MutableLiveData typed for AppQueryPartsObjct, empty until a value is
 * assigned.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppQueryPartsObjct

object AppQueryPartsBeanFactory:()-> MutableLiveData<AppQueryPartsObjct> {
    override fun invoke(): MutableLiveData<AppQueryPartsObjct> {
        return MutableLiveData()
    }
}
