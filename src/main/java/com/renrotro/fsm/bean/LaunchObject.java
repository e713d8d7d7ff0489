/*
 * Launch-image reply: data.result is a list whose entries each hold one paramvalue string.
 * getResult returns the list itself and is null until filled.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * 启动页图片
 */
public class LaunchObject extends BaseModel<LaunchObject.DataBean> {

    public class DataBean {
        private ArrayList<ResultDTO> result;

        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        public class ResultDTO {
            private String paramvalue;

            public String getParamvalue() {
                return paramvalue;
            }
        }
    }
}
