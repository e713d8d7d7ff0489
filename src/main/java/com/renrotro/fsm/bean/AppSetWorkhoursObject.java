/*
 * Models one response payload as a typed bean. The outer class binds BaseModel's type parameter to
 * the nested DataBean. DataBean is a flat set of private fields, each with one getter and setter
 * pair, and it has no logic, validation or state shared between members. Numeric values use
 * Integer, so an absent value stays null. Text values, including the time-like ones, stay as raw
 * strings and are never parsed here.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

/**
 * Adds no members of its own. Its only role is to fix BaseModel's type argument to DataBean, so
 * anything BaseModel exposes for its data is typed as this nested bean.
 */
public class AppSetWorkhoursObject extends BaseModel<AppSetWorkhoursObject.DataBean> {

    /**
     * DataBean is a non-static inner class. Code outside the outer class that builds one directly
     * needs an enclosing instance, written as outer.new DataBean().
     */
    public class DataBean {
        /**
         * String fields start as null and change only through their setters. Nothing here trims,
         * parses or checks them, so callers must handle null and empty strings themselves.
         */
        private String address;
        private String batchnum;
        private String begintime;
        private String contactname;
        private String contactuid;
        private String cstmuid;
        private String cuuid;
        private String expectdate;
        private String faulttype;
        private String message;
        private String mobile;
        private String ouid;
        private String prdentityuid;
        private String prduid;
        private String prvduid;
        private String setoutdesc;
        private String setouttime;
        private String utime;
        private String uuuid;
        private String wodesc;
        /**
         * These Integer fields can be null. Unboxing one into an int throws NullPointerException
         * when no value was set; for example, int h = getWorkhours(); fails that way.
         */
        private Integer settletype;
        private Integer wostatus;
        private Integer isdealparts;
        private Integer paystatus;
        private Integer workhours;
        private Integer partsstatus;
        private Integer utype;
        private Integer code;
        private Integer wotype;
        private Integer servicetype;
        private Integer retrows;
        private String prdcode;

        /**
         * Several fields, such as ctime, prdname and expecttime, are declared below or between
         * accessors. Java resolves fields regardless of where they are declared, so reordering
         * declarations does not change behavior.
         */
        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        private String ctime;

        public String getPrdname() {
            return prdname;
        }

        public void setPrdname(String prdname) {
            this.prdname = prdname;
        }

        private String prdname;

        /**
         * Returns the stored value as is. cstmuid and cstmname are separate fields, and setting
         * one never fills the other.
         */
        public String getCstmuid() {
            return cstmuid;
        }

        public void setCstmuid(String cstmuid) {
            this.cstmuid = cstmuid;
        }

        public Integer getIssupervise() {
            return issupervise;
        }

        public void setIssupervise(Integer issupervise) {
            this.issupervise = issupervise;
        }

        private Integer issupervise;

        public String getWocode() {
            return wocode;
        }

        public void setWocode(String wocode) {
            this.wocode = wocode;
        }

        public String getCstmname() {
            return cstmname;
        }

        public void setCstmname(String cstmname) {
            this.cstmname = cstmname;
        }

        private String cstmname;

        private String wocode;

        public String getPrdspecs() {
            return prdspecs;
        }

        public void setPrdspecs(String prdspecs) {
            this.prdspecs = prdspecs;
        }

        private String prdspecs;

        /**
         * setouttime and setoutdesc are independent fields with no link between them.
         */
        public String getSetouttime() {
            return setouttime;
        }

        public void setSetouttime(String setouttime) {
            this.setouttime = setouttime;
        }

        public String getPrdsn() {
            return prdsn;
        }

        public void setPrdsn(String prdsn) {
            this.prdsn = prdsn;
        }

        private String prdsn;

        /**
         * Returns the raw Integer with no range check. Zero, negative values and null come back
         * exactly as they were stored.
         */
        public Integer getWorkhours() {
            return workhours;
        }

        /**
         * Accepts any Integer, including null or a negative count, and stores it unchanged. Any
         * bounds must be enforced by the caller.
         */
        public void setWorkhours(Integer workhours) {
            this.workhours = workhours;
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

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getFaulttype() {
            return faulttype;
        }

        public void setFaulttype(String faulttype) {
            this.faulttype = faulttype;
        }

        public String getExpectdate() {
            return expectdate;
        }

        public void setExpectdate(String expectdate) {
            this.expectdate = expectdate;
        }

        public String getSetoutdesc() {
            return setoutdesc;
        }

        public void setSetoutdesc(String setoutdesc) {
            this.setoutdesc = setoutdesc;
        }

        /**
         * settletype, wotype and servicetype are kept as plain Integers with no mapping to named
         * values. This class gives no meaning to any particular number.
         */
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

        /**
         * isdealparts and paystatus are stored as given. A check like getPaystatus() == 1 unboxes
         * the value and throws on null.
         */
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

        /**
         * retrows is stored as given, and nothing here ties it to any other field.
         */
        public Integer getRetrows() {
            return retrows;
        }

        public void setRetrows(Integer retrows) {
            this.retrows = retrows;
        }

        /**
         * code is an ordinary field of DataBean. It is separate from anything BaseModel itself may
         * hold.
         */
        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        /**
         * wostatus and partsstatus are independent Integers. Updating one never changes the other.
         */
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

        public String getUuuid() {
            return uuuid;
        }

        public void setUuuid(String uuuid) {
            this.uuuid = uuuid;
        }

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

        /**
         * expecttime and expectdate are separate strings with separate accessors. Setting one
         * leaves the other untouched, so callers that need both must set both.
         */
        public String getExpecttime() {
            return expecttime;
        }

        public void setExpecttime(String expecttime) {
            this.expecttime = expecttime;
        }

        private String expecttime;
    }
}
