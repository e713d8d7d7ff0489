/*
 * Every invoke creates a separate MutableLiveData for AppPartsListCountAllObject, which holds
 * nothing until a value is posted.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppPartsListCountAllObject

object AppPartsListCountBeanFactory:()-> MutableLiveData<AppPartsListCountAllObject> {
    override fun invoke(): MutableLiveData<AppPartsListCountAllObject> {
        return MutableLiveData()
    }

}
