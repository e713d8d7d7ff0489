package com.renrotro.fsm.ui.activity.order

import android.content.Context
import com.renrotro.fsm.bean.AppWoRefreshCurrentObject

/**
 * The screen and the order behind a one-item return menu (ReturnMenuSelectListener).
 */
interface ReturnMenuHandler {
    val activity: Context
    val dataBean: AppWoRefreshCurrentObject.DataBean.ResultDTO
}
