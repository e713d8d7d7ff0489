/*
 * Maps each work-order result row to a MultiType binder index, chosen from the row's binderType.
 */
package com.renrotro.fsm.activity.order

import com.renrotro.fsm.bean.AppWoRefreshCurrentObject
import me.drakeet.multitype.Linker

object BinderTypeLinker : Linker<AppWoRefreshCurrentObject.DataBean.ResultDTO> {
    override fun index(index: Int, t: AppWoRefreshCurrentObject.DataBean.ResultDTO): Int {
        // Types 2 to 16 give the type minus one, so 5 gives 4; any other value, 1 included, gives
        // 0.
        return when (t.binderType) {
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
            else -> 0
        }
    }
}
