/*
 * Supplies a fresh, empty MutableLiveData for EngineerWoListObject each time the singleton is
 * invoked as a function.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.EngineerWoListObject

object AllEngineerWorkBeanFactory : () -> MutableLiveData<EngineerWoListObject> {
    override fun invoke(): MutableLiveData<EngineerWoListObject> = MutableLiveData()

}
