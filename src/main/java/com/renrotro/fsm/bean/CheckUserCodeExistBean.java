/*
 * Reply of the user check; data has no boolean field, only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 校验用户是否存在
 */
public class CheckUserCodeExistBean extends BaseModel<CheckUserCodeExistBean.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
