/*
 * Binds BaseModel to an empty DataBean, so the payload holds no values of its own.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

public class UpdateMessageObject extends BaseModel<UpdateMessageObject.DataBean> {

    public class DataBean {
    }
}
