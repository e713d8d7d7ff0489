/*
 * Each invoke creates a separate MutableLiveData typed for KmFaultListObject, empty until a value
 * is set.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.KmFaultListObject

object KmFaultListBeanFactory: () -> MutableLiveData<KmFaultListObject> {
    override fun invoke(): MutableLiveData<KmFaultListObject> {
        return MutableLiveData()
    }
}
