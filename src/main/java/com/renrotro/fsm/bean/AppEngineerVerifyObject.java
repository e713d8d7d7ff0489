/*
 * Models a response whose payload, typed as DataBean, carries a page total and a list of
 * verification records. Each record holds string identifiers, content text, a creation time string
 * and several boxed numeric codes. Accessors only store and return fields, and a setter keeps the
 * reference it is given. The nested types are non-static inner classes, so each needs an enclosing
 * instance to be created.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Binds the generic base to the nested DataBean, so the payload type it works with is DataBean.
 */
public class AppEngineerVerifyObject extends BaseModel<AppEngineerVerifyObject.DataBean> {


    public class DataBean {

        /**
         * The total is held apart from result, so a page of results and the overall total can
         * differ without either being wrong.
         */
        private PagesDTO pages;
        /**
         * This is null until setResult runs. getResult exposes the same list for callers to
         * change.
         */
        private ArrayList<ResultDTO> result;

        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        public void setResult(ArrayList<ResultDTO> result) {
            this.result = result;
        }

        public PagesDTO getPages() {
            return pages;
        }

        public void setPages(PagesDTO pages) {
            this.pages = pages;
        }

        public class PagesDTO {

            private Integer total;

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

        }

        /**
         * Inner class of DataBean, so direct construction needs a DataBean instance.
         */
        public class ResultDTO {

            /**
             * All numeric fields in this record are Integer, so each can be null. Compare them
             * with equals, since == on Integer compares references outside the cached range.
             */
            private Integer status;
            private Integer utype;
            private String wouid;
            private String ctime;
            private String enguid;
            private String content;
            /**
             * Stored as given. Nothing relates it to the size of any list.
             */
            private Integer retrows;
            private Integer verifytype;
            private String orderno;
            private String cuuid;
            private String ouid;
            /**
             * Kept separate from status, and each is set on its own with no rule linking the two.
             */
            private Integer verifystatus;

            public Integer getVerifystatus() {
                return verifystatus;
            }

            public void setVerifystatus(Integer verifystatus) {
                this.verifystatus = verifystatus;
            }

            public Integer getRetrows() {
                return retrows;
            }

            public void setRetrows(Integer retrows) {
                this.retrows = retrows;
            }

            public String getOrderno() {
                return orderno;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            public String getCuuid() {
                return cuuid;
            }

            public void setCuuid(String cuuid) {
                this.cuuid = cuuid;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public String getWouid() {
                return wouid;
            }

            public void setWouid(String wouid) {
                this.wouid = wouid;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getEnguid() {
                return enguid;
            }

            public void setEnguid(String enguid) {
                this.enguid = enguid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Integer getVerifytype() {
                return verifytype;
            }

            public void setVerifytype(Integer verifytype) {
                this.verifytype = verifytype;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
