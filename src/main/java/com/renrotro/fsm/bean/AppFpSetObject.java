/*
 * Models a response whose payload, typed as DataBean, carries a page total and a list of
 * configuration entries with names, codes, a description and several boxed numeric flags.
 * Accessors only pass values through, and there are no defaults or derived fields. The nested
 * types are non-static inner classes that each need an enclosing instance.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * The type argument makes DataBean the payload type of the generic base.
 */
public class AppFpSetObject extends BaseModel<AppFpSetObject.DataBean> {


    public class DataBean {

        private PagesDTO pages;
        /**
         * This is null until set. The getter returns the stored list itself.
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

            private Integer status;
            private Integer fptype;
            private String fpdesc;
            private String ouid;
            private String fpname;
            private String fpno;
            /**
             * This flag is a boxed Integer rather than a boolean, so a missing value is null and
             * any number can be stored.
             */
            private Integer isvisible;
            /**
             * Boxed, so null means unset. Compare it with equals rather than ==.
             */
            private Integer clienttype;

            public Integer getClienttype() {
                return clienttype;
            }

            public void setClienttype(Integer clienttype) {
                this.clienttype = clienttype;
            }

            public Integer getIsvisible() {
                return isvisible;
            }

            public void setIsvisible(Integer isvisible) {
                this.isvisible = isvisible;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getFpname() {
                return fpname;
            }

            public void setFpname(String fpname) {
                this.fpname = fpname;
            }

            public String getFpno() {
                return fpno;
            }

            public void setFpno(String fpno) {
                this.fpno = fpno;
            }

            public Integer getFptype() {
                return fptype;
            }

            public void setFptype(Integer fptype) {
                this.fptype = fptype;
            }

            public String getFpdesc() {
                return fpdesc;
            }

            public void setFpdesc(String fpdesc) {
                this.fpdesc = fpdesc;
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
