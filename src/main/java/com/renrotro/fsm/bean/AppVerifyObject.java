/*
 * Holds a paged list of verification records. DataBean's list and paging fields use the ResultDTO
 * and PagesDTO types nested in AppEngineerVerifyObject.DataBean, so that class defines the shape
 * of each entry. DataBean also declares its own ResultDTO and PagesDTO as flat beans with plain
 * accessors. No method here does more than get or set one field.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Binds BaseModel's type parameter to this DataBean and adds no members of its own.
 */
public class AppVerifyObject extends BaseModel<AppVerifyObject.DataBean> {
    public class DataBean {
        /**
         * This field has no initializer, so getResult returns null until the list is set. Its
         * element type comes from AppEngineerVerifyObject.DataBean, so a change there changes what
         * every entry here carries.
         */
        private ArrayList<AppEngineerVerifyObject.DataBean.ResultDTO> result;
        public ArrayList<AppEngineerVerifyObject.DataBean.ResultDTO> getResult() {
            return result;
        }

        public void setResult(ArrayList<AppEngineerVerifyObject.DataBean.ResultDTO> result) {
            this.result = result;
        }

        /**
         * Typed with AppEngineerVerifyObject.DataBean.PagesDTO, the same source as the result
         * list. A change to that class affects this field too.
         */
        public AppEngineerVerifyObject.DataBean.PagesDTO getPages() {
            return pages;
        }

        public void setPages(AppEngineerVerifyObject.DataBean.PagesDTO pages) {
            this.pages = pages;
        }

        private AppEngineerVerifyObject.DataBean.PagesDTO pages;

        /**
         * A flat record whose identifiers, orderno, ctime and content are strings and whose codes
         * are nullable Integers. No field is checked against any other.
         */
        public class ResultDTO {
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            private String content;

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

            /**
             * verifytype, status and verifystatus are three separate Integers. Setting one never
             * changes the others, and unboxing any of them while null throws NullPointerException.
             */
            private Integer verifytype;
            private Integer status;

            public Integer getRetrows() {
                return retrows;
            }

            public void setRetrows(Integer retrows) {
                this.retrows = retrows;
            }

            /**
             * retrows is stored as given, with no range check.
             */
            private Integer retrows;

            public String getOrderno() {
                return orderno;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            private String orderno;

            /**
             * enguid and ctime are declared here, but their accessors sit at the end of the class.
             * Position has no effect in Java.
             */
            private String enguid;
            private String ctime;

            public Integer getVerifystatus() {
                return verifystatus;
            }

            public void setVerifystatus(Integer verifystatus) {
                this.verifystatus = verifystatus;
            }

            private Integer verifystatus;
            public String getCuuid() {
                return cuuid;
            }

            public void setCuuid(String cuuid) {
                this.cuuid = cuuid;
            }

            private String cuuid;
            private String ouid;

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

            /**
             * utype is a nullable Integer, and no particular value is given meaning here.
             */
            private Integer utype;

            public String getWouid() {
                return wouid;
            }

            public void setWouid(String wouid) {
                this.wouid = wouid;
            }

            private String wouid;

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

        }

        /**
         * total is an Integer that stays null when unset. It is not tied to any list length.
         */
        public class PagesDTO {
            private Integer total;

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }
        }
    }
}
