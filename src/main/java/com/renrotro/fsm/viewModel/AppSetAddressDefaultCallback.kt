/*
 * Receives the HTTP result for AppSetAddressDefaultObject; both overrides have empty bodies, and
 * the internal constructor limits creation to this module.
 */
package com.renrotro.fsm.viewModel

import com.renrotro.fsm.bean.AppSetAddressDefaultObject
import com.braranor.supplier.cn.httputil.http.HttpCallback

class AppSetAddressDefaultCallback internal constructor() : HttpCallback<AppSetAddressDefaultObject>() {
    override fun onSuccess(response: AppSetAddressDefaultObject) {
    }

    override fun onFailure(message: String?, err: Throwable) {
    }
}
