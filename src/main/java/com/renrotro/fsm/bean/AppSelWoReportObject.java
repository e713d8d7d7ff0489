/*
 * Binds an empty DataBean to BaseModel; this payload declares no fields.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

public class AppSelWoReportObject  extends BaseModel<AppSelWoReportObject.DataBean>  {

    public  class DataBean {
    }
}
