/*
 * DataBean declares no fields, so its typed payload carries no data.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

public class AppCurProviderObject extends BaseModel<AppCurProviderObject.DataBean> {
    public class DataBean {
    }
}
