/*
 * Customer-signature reply; its data holds only a code and a message beside meta.
 */
package com.renrotro.fsm.base;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 客户签字
 */
public class AppSelWoSignObject extends BaseModel<AppSelWoSignObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
