/*
 * Binds BaseModel to a DataBean that declares no fields.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 头部分厂
 */
public class CompanyObject extends BaseModel<CompanyObject.DataBean> {

    public class DataBean {
    }
}
