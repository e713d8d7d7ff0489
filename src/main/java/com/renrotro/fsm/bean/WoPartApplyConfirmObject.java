/*
 * Reply for order acceptance and parts applications; data holds only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 接单、备件申请
 */
public class WoPartApplyConfirmObject extends BaseModel<WoPartApplyConfirmObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
