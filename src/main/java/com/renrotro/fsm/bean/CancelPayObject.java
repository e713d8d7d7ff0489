/*
 * Binds BaseModel to a DataBean with public code and message fields.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 撤销刷卡回调
 */
public class CancelPayObject extends BaseModel<CancelPayObject.DataBean> {

    public class DataBean {

        public int code;
        public String message;

    }
}
