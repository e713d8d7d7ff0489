/*
 * File-upload reply; data carries no file reference, only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 上传文件
 */
public class AppUploadFileObject extends BaseModel<AppUploadFileObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
