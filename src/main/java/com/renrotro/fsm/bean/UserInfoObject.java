/*
 * Login and set-password reply. data brings access_token, jsessionid, usersig and the profile
 * fields as public strings, each null until it is filled.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * 登录、设置密码
 */
public class UserInfoObject extends BaseModel<UserInfoObject.DataBean> {

    public class DataBean {
        public int code;
        public String message;
        public String access_token;
        public String name;
        public String objuid;
        public String linkuid;
        public String jsessionid;
        public String usersig;
        public String headimg;
        public String mobile;
    }
}
