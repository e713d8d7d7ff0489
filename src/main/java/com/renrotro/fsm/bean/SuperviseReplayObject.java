/*
 * Supervision-reply response; its data holds only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 督办回复
 */
public class SuperviseReplayObject extends BaseModel<SuperviseReplayObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
