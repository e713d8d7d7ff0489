/*
 * Each invoke hands out a new, value-less MutableLiveData typed for AppDicItemObject.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppDicItemObject

object AppDicItemBeanFactory:()-> MutableLiveData<AppDicItemObject> {
    override fun invoke(): MutableLiveData<AppDicItemObject> = MutableLiveData()
}
