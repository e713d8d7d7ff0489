/*
 * Set-out reply; its data holds only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 出发
 */
public class AppWoSetoutObject extends BaseModel<AppWoSetoutObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
