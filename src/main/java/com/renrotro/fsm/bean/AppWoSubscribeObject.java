/*
 * Binds BaseModel to an empty DataBean, so no payload fields are declared.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 预约转单
 */
public class AppWoSubscribeObject extends BaseModel<AppWoSubscribeObject.DataBean> {

    public class DataBean {

    }
}
