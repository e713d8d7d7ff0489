/*
 * Each invoke creates a new MutableLiveData holding WoPartApplyConfirmObject values, starting with
 * no value at all.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.WoPartApplyConfirmObject

object AppReceiveWoBeanFactory : ()-> MutableLiveData<WoPartApplyConfirmObject> {
    override fun invoke(): MutableLiveData<WoPartApplyConfirmObject> {
        return MutableLiveData()
    }
}
