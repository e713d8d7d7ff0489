/*
 * Maps each item's binderType to the index of the binder registered for it in a multitype adapter.
 */
package com.renrotro.fsm.ui.activity.order

import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import me.drakeet.multitype.Linker

/**
 * 为不同类型工单定义不同的索引，根据不同的类型以确定那种布局
 */
object BinderIndexLinker : Linker<AppWoRefreshCurrentObject.DataBean.ResultDTO> {
    /**
     * binderType 2 through 17 map to binderType minus 1, so 5 gives index 4. Any other value,
     * including 0 or 1, falls to index 0.
     */
    override fun index(position: Int, item: AppWoRefreshCurrentObject.DataBean.ResultDTO)= when (item.binderType) {
        2 -> 1
        3 -> 2
        4 -> 3
        5 -> 4
        6 -> 5
        7 -> 6
        8 -> 7
        9 -> 8
        10 -> 9
        11 -> 10
        12 -> 11
        13 -> 12
        14 -> 13
        15 -> 14
        16 -> 15
        17 -> 16
        else -> 0
    }

}
