/*
 * Holds a single link record rather than a list. DataBean is a flat set of identifier strings, a
 * time string, three Integer codes and a retrows count, each with a plain getter and setter.
 * Nothing here validates or relates the fields.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * Binds BaseModel's type parameter to DataBean and adds nothing else.
 */
public class AppUserFaultGreatObject extends BaseModel<AppUserFaultGreatObject.DataBean> {

    public class DataBean {

        private String linktime;
        private String linkuid;
        /**
         * reltype, status and linktype are nullable Integers. Unboxing any of them when unset
         * throws NullPointerException.
         */
        private Integer reltype;
        private Integer status;
        private Integer linktype;
        private String ouid;
        private String useruid;

        /**
         * retrows is returned as stored and may be null. No range or sign is enforced.
         */
        public Integer getRetrows() {
            return retrows;
        }

        public void setRetrows(Integer retrows) {
            this.retrows = retrows;
        }

        /**
         * Declared after its accessors, which Java allows without any change in behavior.
         */
        private Integer retrows;


        public String getOuid() {
            return ouid;
        }

        public void setOuid(String ouid) {
            this.ouid = ouid;
        }

        public String getLinkuid() {
            return linkuid;
        }

        public void setLinkuid(String linkuid) {
            this.linkuid = linkuid;
        }

        public Integer getLinktype() {
            return linktype;
        }

        public void setLinktype(Integer linktype) {
            this.linktype = linktype;
        }

        public Integer getReltype() {
            return reltype;
        }

        public void setReltype(Integer reltype) {
            this.reltype = reltype;
        }

        public String getLinktime() {
            return linktime;
        }

        public void setLinktime(String linktime) {
            this.linktime = linktime;
        }

        /**
         * useruid and linkuid are independent strings, and setting one never fills the other.
         */
        public String getUseruid() {
            return useruid;
        }

        public void setUseruid(String useruid) {
            this.useruid = useruid;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
