/*
 * One reply type shared by four calls, so its data is only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 备件返还、核销、挂起、签到
 */
public class AppSelPartsReturnObject extends BaseModel<AppSelPartsReturnObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
