/*
 * Invoked as a zero-argument function, it returns a distinct MutableLiveData for
 * AppQueryPartsAllObject with no value set.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppQueryPartsAllObject

object AppQueryPartsAllBeanFactory: ()-> MutableLiveData<AppQueryPartsAllObject> {
    override fun invoke(): MutableLiveData<AppQueryPartsAllObject> {
        return MutableLiveData()
    }
}
