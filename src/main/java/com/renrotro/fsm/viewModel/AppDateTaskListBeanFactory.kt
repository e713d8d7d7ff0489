/*
 * Produces a distinct MutableLiveData for AppDateTaskListObject on every invoke, so callers never
 * share one instance.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppDateTaskListObject

object AppDateTaskListBeanFactory:()-> MutableLiveData<AppDateTaskListObject> {
    override fun invoke(): MutableLiveData<AppDateTaskListObject> {
        return MutableLiveData()
    }
}
