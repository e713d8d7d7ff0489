/*
 * Reply for returning a work order; data holds only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 退回工单
 */
public class AppReturnBackObject extends BaseModel<AppReturnBackObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
