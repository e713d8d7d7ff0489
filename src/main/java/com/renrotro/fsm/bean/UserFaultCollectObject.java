/*
 * Defines a response model whose DataBean payload is a single flat record. The record holds three
 * nullable Integers (status, retrows and reltype) and four Strings: ouid, linkuid, useruid, and
 * linktime kept as text.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

public class UserFaultCollectObject extends BaseModel<UserFaultCollectObject.DataBean> {

    public class DataBean {

        /**
         * status, retrows and reltype are boxed, so unlike the int fields in SendCodeObject they
         * stay null when absent. They must be null-checked before unboxing.
         */
        private Integer status;
        private Integer retrows;
        private String ouid;
        private String linkuid;
        private Integer reltype;
        /**
         * A String, so no date parsing happens here; any conversion is left to the caller.
         */
        private String linktime;
        private String useruid;

        public Integer getRetrows() {
            return retrows;
        }

        public void setRetrows(Integer retrows) {
            this.retrows = retrows;
        }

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
