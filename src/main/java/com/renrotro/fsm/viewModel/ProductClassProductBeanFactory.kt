/*
 * Each call gives a distinct MutableLiveData for ProductClassProductObject, so no two callers
 * share a holder.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.ProductClassProductObject

object ProductClassProductBeanFactory: ()-> MutableLiveData<ProductClassProductObject> {
    override fun invoke(): MutableLiveData<ProductClassProductObject> = MutableLiveData()
}
