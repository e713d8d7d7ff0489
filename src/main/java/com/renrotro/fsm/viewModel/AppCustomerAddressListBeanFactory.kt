/*
 * Each call of this function object creates an independent, empty MutableLiveData carrying
 * AppCustomerAddressListObject values.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.AppCustomerAddressListObject

object AppCustomerAddressListBeanFactory:()-> (MutableLiveData<AppCustomerAddressListObject>){
    override fun invoke(): MutableLiveData<AppCustomerAddressListObject> = MutableLiveData()
}
