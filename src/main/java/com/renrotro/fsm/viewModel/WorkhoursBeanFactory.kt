/*
 * Holds one AppSetWorkhoursObject in LiveData, created on first access.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData

import com.renrotro.fsm.bean.AppSetWorkhoursObject

class WorkOrderViewModel {
    val workhoursbean by lazy { MutableLiveData<AppSetWorkhoursObject>() }

}
