/*
 * Each invoke hands out a new MutableLiveData typed for AppSelPartsReturnObject, with no initial
 * value and no sharing.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppSelPartsReturnObject

object AppSelWoArraiveBeanFactory: ()-> MutableLiveData<AppSelPartsReturnObject> {
    override fun invoke(): MutableLiveData<AppSelPartsReturnObject> {
        return MutableLiveData()
    }

}
