/*
 * Returns a new, value-less MutableLiveData for KmKnowledgeListObject every time the function
 * object is called.
 */
package com.renrotro.fsm.viewModel

import androidx.lifecycle.MutableLiveData
import com.renrotro.fsm.bean.KmKnowledgeListObject

object KmKnowledgeListBeanFactory:() -> MutableLiveData<KmKnowledgeListObject> {
    override fun invoke(): MutableLiveData<KmKnowledgeListObject> {
        return MutableLiveData()
    }
}
