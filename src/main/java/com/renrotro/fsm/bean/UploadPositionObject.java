/*
 * Position-upload reply; its data holds only a code and a message.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 上传位置
 */
public class UploadPositionObject extends BaseModel<UploadPositionObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
    }
}
