/*
 * Invoked as a zero-argument function, it yields a new MutableLiveData for UserFaultCollectObject
 * with no initial value.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.UserFaultCollectObject

object UserFaultCollectBeanFactory:()-> MutableLiveData<UserFaultCollectObject> {
    override fun invoke(): MutableLiveData<UserFaultCollectObject> {
        return MutableLiveData()
    }
}
