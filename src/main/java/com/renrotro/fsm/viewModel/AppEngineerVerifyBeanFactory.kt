/*
 * Works as a () -> MutableLiveData function; each call returns a new empty holder for
 * AppEngineerVerifyObject.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppEngineerVerifyObject

object AppEngineerVerifyBeanFactory: ()-> MutableLiveData<AppEngineerVerifyObject> {
    override fun invoke(): MutableLiveData<AppEngineerVerifyObject> {
        return MutableLiveData()
    }
}
