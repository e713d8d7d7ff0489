/*
 * Reply for clearing messages; its data holds only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 清空消息
 */
public class DelUserMessageObject extends BaseModel<DelUserMessageObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
