/*
 * Handles an AppUploadFileObject HTTP result; onSuccess and onFailure do nothing, and only code in
 * this module can construct it.
 */
package com.renrotro.fsm.viewModel

import com.renrotro.fsm.bean.AppUploadFileObject
import com.braranor.supplier.cn.httputil.http.HttpCallback

class AppUploadOnlyFileCallback internal constructor() : HttpCallback<AppUploadFileObject>() {
    override fun onSuccess(response: AppUploadFileObject) {
    }

    override fun onFailure(message: String?, err: Throwable) {
    }
}
