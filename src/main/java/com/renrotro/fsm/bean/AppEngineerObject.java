/*
 * Models a response whose payload, typed as DataBean, carries a page total and a list of person
 * records with identifiers, contact details, certification fields and timestamps. Every accessor
 * stores or returns its field directly, with no validation, parsing or conversion. Dates and times
 * are kept as String, so their format is whatever the caller sets. DataBean, PagesDTO and
 * ResultDTO are non-static inner classes, so each one needs an instance of its enclosing class to
 * be created.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Binds the generic base to the nested DataBean, so the payload type it works with is DataBean.
 */
public class AppEngineerObject extends BaseModel<AppEngineerObject.DataBean> {


    /**
     * This is a non-static inner class. Creating it needs an AppEngineerObject instance, as in
     * outer.new DataBean().
     */
    public class DataBean {

        /**
         * The paging total is held separately from result, and nothing ties it to the list's size.
         */
        private PagesDTO pages;
        /**
         * This is null until setResult runs. The getter returns the stored list itself, not a
         * copy.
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

            /**
             * Boxed, so an unset total is null. Unboxing it without a check throws
             * NullPointerException.
             */
            private Integer total;

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

        }

        /**
         * Each record is an inner instance of DataBean, so constructing one directly needs a
         * DataBean.
         */
        public class ResultDTO {

            /**
             * Boxed Integer, so null means unset and is distinct from any numeric status.
             */
            private Integer status;
            /**
             * Timestamps here are plain strings. No parsing happens, so an invalid value is stored
             * without any error.
             */
            private String utime;

            /**
             * Numeric code kept boxed, so callers must allow for null before comparing with ==,
             * which on Integer compares references beyond the small cached range.
             */
            private Integer utype;
            private String uuuid;
            private String name;
            private String ctime;
            private String usercode;
            private String useruid;
            private String ouid;
            private String cuuid;
            private String certno;
            private String certimgf;
            /**
             * Boxed like the other numeric codes, so a missing value reads as null rather than 0.
             */
            private Integer isrealcert;

            private String prvduid;
            private String address;
            private String gender;
            private String mobile;
            /**
             * Kept as a String like the timestamps, so nothing here checks that it forms a date.
             */
            private String birthday;
            private String prvdname;

            /**
             * Holds the string exactly as set. No loading or checking happens here.
             */
            private String headimage;

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getCertimgf() {
                return certimgf;
            }

            public void setCertimgf(String certimgf) {
                this.certimgf = certimgf;
            }

            public String getPrvdname() {
                return prvdname;
            }

            public void setPrvdname(String prvdname) {
                this.prvdname = prvdname;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public String getPrvduid() {
                return prvduid;
            }

            public void setPrvduid(String prvduid) {
                this.prvduid = prvduid;
            }

            public String getCertno() {
                return certno;
            }

            public void setCertno(String certno) {
                this.certno = certno;
            }

            public Integer getIsrealcert() {
                return isrealcert;
            }

            public void setIsrealcert(Integer isrealcert) {
                this.isrealcert = isrealcert;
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

            public String getUuuid() {
                return uuuid;
            }

            public void setUuuid(String uuuid) {
                this.uuuid = uuuid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getUsercode() {
                return usercode;
            }

            public void setUsercode(String usercode) {
                this.usercode = usercode;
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
}
