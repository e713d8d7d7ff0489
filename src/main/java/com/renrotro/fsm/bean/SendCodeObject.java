/*
 * Defines a response model whose DataBean payload stores a long createtime, several int fields,
 * and String fields that include cellphone, message and vercode. The primitive fields read as 0
 * when unset, while the Strings read as null.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

public class SendCodeObject extends BaseModel<SendCodeObject.DataBean> {

    public class DataBean {

        /**
         * A long rather than an int, so values above 2147483647 fit without overflow.
         */
        private long createtime;
        private int retrows;
        /**
         * code, retrows and isavail are primitive ints, so a value of 0 cannot be told apart from
         * an absent one.
         */
        private int code;
        private String ouid;
        private String cellphone;
        private int isavail;
        private String message;
        private String vercode;

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getRetrows() {
            return retrows;
        }

        public void setRetrows(int retrows) {
            this.retrows = retrows;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getOuid() {
            return ouid;
        }

        public void setOuid(String ouid) {
            this.ouid = ouid;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public int getIsavail() {
            return isavail;
        }

        public void setIsavail(int isavail) {
            this.isavail = isavail;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getVercode() {
            return vercode;
        }

        public void setVercode(String vercode) {
            this.vercode = vercode;
        }
    }
}
