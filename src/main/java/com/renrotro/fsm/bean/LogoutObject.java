/*
 * Logout reply; its data holds only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 退出登录
 */
public class LogoutObject extends BaseModel<LogoutObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
