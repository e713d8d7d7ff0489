/*
 * Holds a page of records, each carrying contact details and prefixed fields such as cstmname,
 * prdname and wocode. Unlike the other list beans, its DataBean also has its own code and message
 * beside PagesDTO and result. Everything is a plain holder: getters return exactly what was
 * stored, with no check on codes, statuses or flag values. The numbered status and type fields in
 * rows are boxed Integer, so a missing value reads as null, while the top-level code is a
 * primitive int that reads 0 when absent.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.List;

public class AppRefuseWoObject extends BaseModel<AppRefuseWoObject.DataBean> {

    public  class DataBean {
        /**
         * Primitive int, so when no value is stored it reads 0, which cannot be told apart from a
         * real 0.
         */
        private int code;
        /**
         * message is kept as given; null and empty text are both possible.
         */
        private String message;
        private PagesDTO pages;
        /**
         * Declared as List rather than ArrayList, so setResult accepts any List implementation and
         * getResult returns that same object.
         */
        private List<ResultDTO> result;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * No copy is made, so a caller that adds to the returned list changes this bean's rows.
         */
        public List<ResultDTO> getResult() {
            return result;
        }

        public void setResult(List<ResultDTO> result) {
            this.result = result;
        }

        public PagesDTO getPages() {
            return pages;
        }

        public void setPages(PagesDTO pages) {
            this.pages = pages;
        }

        /**
         * ResultDTO is an inner class of DataBean, so a row can only be built with an enclosing
         * DataBean instance.
         */
        public  class ResultDTO {
            private String address;
            private String contactname;
            private String contactuid;
            private String cstmname;
            private String cstmuid;
            /**
             * ctime stays raw text; sorting rows by it compares strings, not times, unless it is
             * parsed first.
             */
            private String ctime;
            private String cuuid;
            /**
             * isdealparts and issupervise are Integer, not boolean, so any number or null passes
             * through; check for null before unboxing.
             */
            private Integer isdealparts;
            private Integer issupervise;
            /**
             * mobile is a String, so leading zeros or a plus sign survive as given.
             */
            private String mobile;
            private String ouid;
            /**
             * partsstatus, paystatus, servicetype, utype, wostatus and wotype are unconstrained
             * Integers; no range or set of allowed values is enforced here.
             */
            private Integer partsstatus;
            private Integer paystatus;
            private String prdcode;
            private String prdentityuid;
            private String prdname;
            /**
             * prdsn and prdcode are separate Strings, with no check that they belong together.
             */
            private String prdsn;
            private String prdspecs;
            private String prduid;
            private String prvduid;
            private Integer servicetype;
            private Integer utype;
            private String wocode;
            private String wodesc;
            private Integer wostatus;
            private Integer wotype;

            /**
             * Getters and setters here only pass references, so a value set once is returned
             * unchanged on every later get.
             */
            public String getPrdspecs() {
                return prdspecs;
            }

            public void setPrdspecs(String prdspecs) {
                this.prdspecs = prdspecs;
            }

            public Integer getWostatus() {
                return wostatus;
            }

            public void setWostatus(Integer wostatus) {
                this.wostatus = wostatus;
            }

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public Integer getPartsstatus() {
                return partsstatus;
            }

            public void setPartsstatus(Integer partsstatus) {
                this.partsstatus = partsstatus;
            }

            public String getContactname() {
                return contactname;
            }

            public void setContactname(String contactname) {
                this.contactname = contactname;
            }

            public String getPrvduid() {
                return prvduid;
            }

            public void setPrvduid(String prvduid) {
                this.prvduid = prvduid;
            }

            public String getCstmname() {
                return cstmname;
            }

            public void setCstmname(String cstmname) {
                this.cstmname = cstmname;
            }

            public Integer getIssupervise() {
                return issupervise;
            }

            public void setIssupervise(Integer issupervise) {
                this.issupervise = issupervise;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getPrdname() {
                return prdname;
            }

            public void setPrdname(String prdname) {
                this.prdname = prdname;
            }

            public String getCstmuid() {
                return cstmuid;
            }

            public void setCstmuid(String cstmuid) {
                this.cstmuid = cstmuid;
            }

            public String getWocode() {
                return wocode;
            }

            public void setWocode(String wocode) {
                this.wocode = wocode;
            }

            public String getPrdsn() {
                return prdsn;
            }

            public void setPrdsn(String prdsn) {
                this.prdsn = prdsn;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getContactuid() {
                return contactuid;
            }

            public void setContactuid(String contactuid) {
                this.contactuid = contactuid;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public Integer getWotype() {
                return wotype;
            }

            public void setWotype(Integer wotype) {
                this.wotype = wotype;
            }

            public Integer getServicetype() {
                return servicetype;
            }

            public void setServicetype(Integer servicetype) {
                this.servicetype = servicetype;
            }

            public String getWodesc() {
                return wodesc;
            }

            public void setWodesc(String wodesc) {
                this.wodesc = wodesc;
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

            public String getPrdentityuid() {
                return prdentityuid;
            }

            public void setPrdentityuid(String prdentityuid) {
                this.prdentityuid = prdentityuid;
            }

            public Integer getIsdealparts() {
                return isdealparts;
            }

            public void setIsdealparts(Integer isdealparts) {
                this.isdealparts = isdealparts;
            }

            public Integer getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(Integer paystatus) {
                this.paystatus = paystatus;
            }

            public String getPrduid() {
                return prduid;
            }

            public void setPrduid(String prduid) {
                this.prduid = prduid;
            }

            public String getPrdcode() {
                return prdcode;
            }

            public void setPrdcode(String prdcode) {
                this.prdcode = prdcode;
            }
        }

        public  class PagesDTO {
            /**
             * total is null until set and is not derived from the result list.
             */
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
