/*
 * Acts as a zero-argument function; every call returns a separate MutableLiveData for
 * AppCostdetailsListObject with no value.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppCostdetailsListObject

object AppCostdetailsListBeanFactory : () -> MutableLiveData<AppCostdetailsListObject>{
    override fun invoke(): MutableLiveData<AppCostdetailsListObject> {
        return  MutableLiveData()
    }

}
