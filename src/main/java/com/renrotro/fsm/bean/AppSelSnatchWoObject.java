/*
 * Holds a single flat record rather than a page: DataBean has no PagesDTO or result list and
 * instead puts code, message and retrows next to the record's own fields, such as wocode, prdname
 * and address. Each accessor only stores or returns a reference, so values reach callers exactly
 * as set, with no checks. Numeric fields are all boxed Integer, so any of them, code included,
 * reads null when absent.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

public class AppSelSnatchWoObject extends BaseModel<AppSelSnatchWoObject.DataBean> {

    /**
     * DataBean is an inner class, so it can only be created with an enclosing AppSelSnatchWoObject
     * instance.
     */
    public  class DataBean {
        private String address;
        private String batchnum;
        /**
         * Integer here, unlike the int code in AppRefuseWoObject, so a missing code reads null.
         */
        private Integer code;
        private String contactname;
        private String contactuid;
        private String cstmname;
        private String cstmuid;
        private String ctime;
        private String cuuid;
        private Integer issupervise;
        /**
         * message sits beside code; nothing here requires one when the other is set.
         */
        private String message;
        /**
         * mobile is text, so formatting such as a leading plus sign is kept.
         */
        private String mobile;
        private String ouid;
        private Integer partsstatus;
        private Integer paystatus;
        private String prdcode;
        private String prdentityuid;
        private String prdname;
        private String prdsn;
        private String prdspecs;
        private String prduid;
        private String prvduid;
        /**
         * retrows is an independent Integer; no code here ties it to any other field.
         */
        private Integer retrows;
        private Integer servicetype;
        /**
         * settletype, servicetype, wotype, wostatus, partsstatus, paystatus, issupervise and utype
         * are Integers, with no range or allowed values enforced.
         */
        private Integer settletype;
        /**
         * utime and ctime are both raw text; comparing them as times needs parsing first.
         */
        private String utime;
        private Integer utype;
        /**
         * uuuid and cuuid are separate Strings, set and read independently.
         */
        private String uuuid;
        private String wocode;
        private String wodesc;
        private Integer wostatus;
        private Integer wotype;

        /**
         * Setters replace the whole value; there is no partial update or merge with an earlier
         * value.
         */
        public String getPrdspecs() {
            return prdspecs;
        }

        public void setPrdspecs(String prdspecs) {
            this.prdspecs = prdspecs;
        }

        /**
         * Returns null when retrows was never set; unboxing that into an int throws
         * NullPointerException.
         */
        public Integer getRetrows() {
            return retrows;
        }

        public void setRetrows(Integer retrows) {
            this.retrows = retrows;
        }

        /**
         * A caller testing getCode() == 0 should null-check first, since a null code throws
         * NullPointerException on unboxing in that comparison.
         */
        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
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

        /**
         * batchnum is text, so a value like "007" keeps its leading zeros.
         */
        public String getBatchnum() {
            return batchnum;
        }

        public void setBatchnum(String batchnum) {
            this.batchnum = batchnum;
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

        public String getUuuid() {
            return uuuid;
        }

        public void setUuuid(String uuuid) {
            this.uuuid = uuuid;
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

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getSettletype() {
            return settletype;
        }

        public void setSettletype(Integer settletype) {
            this.settletype = settletype;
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
}
