/*
 * Models a single-record response whose DataBean is a flat set of strings, boxed integers and one
 * double. It has plain accessors and no logic between fields. DataBean is a non-static inner class
 * marked Serializable, and as an inner class it also carries a reference to its enclosing
 * OrderSettlementObject.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.io.Serializable;

public class OrderSettlementObject extends BaseModel<OrderSettlementObject.DataBean> {
    /**
     * Java serialization of an inner instance also writes the enclosing object, so serializing a
     * DataBean succeeds only if that object can be serialized too.
     */
    public class DataBean implements Serializable {
        /**
         * Declared before its accessors; the other fields follow between methods, which does not
         * change behavior.
         */
        private String buyer;

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        /**
         * Boxed, like paytype, utype, retrows and status below: each reads null until set, so
         * unboxing one into an int throws NullPointerException.
         */
        private Integer code;
        private Integer paytype;
        private Integer utype;

        private String ctime;
        private String cuuid;
        private String message;

        private String ouid;
        /**
         * Primitive double, unlike the boxed fields: an unset amount reads 0.0 and cannot be told
         * apart from a real zero, and decimals are held as binary approximations.
         */
        private double payamount;
        private String qrcode;
        private Integer retrows;
        private Integer status;
        private String tradeno;
        private String wouid;
        private String seller;

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getRetrows() {
            return retrows;
        }

        public void setRetrows(Integer retrows) {
            this.retrows = retrows;
        }

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getTradeno() {
            return tradeno;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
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

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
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

        public Integer getPaytype() {
            return paytype;
        }

        public void setPaytype(Integer paytype) {
            this.paytype = paytype;
        }

        public double getPayamount() {
            return payamount;
        }

        public void setPayamount(double payamount) {
            this.payamount = payamount;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }


}
