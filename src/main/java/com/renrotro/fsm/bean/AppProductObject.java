/*
 * Product reply: data wraps a list of product records. Each record is read through getters only,
 * so its values come solely from whatever fills the private fields.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * 产品（产品档案、客户产品）
 */
public class AppProductObject extends BaseModel<AppProductObject.DataBean> {

    public class DataBean {
        private ArrayList<ResultDTO> result;

        /**
         * Returns the stored list itself rather than a copy, and null until it is filled, so check
         * before iterating.
         */
        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        /**
         * One product record. Every field is a String, ctime and expiredate included, so parsing
         * or comparing the dates is left to the caller.
         */
        public class ResultDTO {
            private String ouid;
            private String prdcode;
            private String prdname;
            private String prdspecs;
            private String prdsn;
            private String ctime;
            private String expiredate;

            public String getOuid() {
                return ouid;
            }

            public String getPrdcode() {
                return prdcode;
            }

            public String getPrdname() {
                return prdname;
            }

            public String getPrdspecs() {
                return prdspecs;
            }

            public String getPrdsn() {
                return prdsn;
            }

            public String getCtime() {
                return ctime;
            }

            public String getExpiredate() {
                return expiredate;
            }
        }
    }
}
