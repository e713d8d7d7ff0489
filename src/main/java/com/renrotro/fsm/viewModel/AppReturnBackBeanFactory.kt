/*
 * Calling this singleton as a function gives a fresh, value-less MutableLiveData for
 * AppReturnBackObject.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppReturnBackObject

object AppReturnBackBeanFactory : ()-> MutableLiveData<AppReturnBackObject> {
    override fun invoke(): MutableLiveData<AppReturnBackObject> {
        return MutableLiveData()
    }
}
