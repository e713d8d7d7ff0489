/*
 * Shapes a single-record payload as BaseModel's type argument. DataBean is a flat holder of
 * fifteen String and Integer fields with plain getters and setters and no logic. Its fields match
 * AppCalendarTaskDelObject.DataBean except that it has no taskdesc.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

public class AppCalendarTaskObject extends BaseModel<AppCalendarTaskObject.DataBean> {
    /**
     * DataBean is an inner (non-static) class, so each instance holds a hidden reference to an
     * enclosing AppCalendarTaskObject and is created as outer.new DataBean().
     */
    public class DataBean {
        /**
         * retrows, code, utype, remindtype, repeattype and status are boxed Integers that start
         * null. Reading any of them into an int before it is set throws NullPointerException.
         */
        private Integer retrows;
        private Integer code;
        private String taskaddress;
        private Integer utype;
        /**
         * begintime and finishtime are plain Strings. This class neither parses them nor checks
         * that one comes before the other.
         */
        private String begintime;
        private String message;
        private Integer remindtype;
        private String finishtime;
        private String cuuid;
        private String ouid;
        private String tasktitle;
        private Integer repeattype;
        /**
         * ctime is a String like the other times, and no format is enforced here.
         */
        private String ctime;
        private String useruid;
        private Integer status;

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

        public String getTaskaddress() {
            return taskaddress;
        }

        public void setTaskaddress(String taskaddress) {
            this.taskaddress = taskaddress;
        }

        public Integer getUtype() {
            return utype;
        }

        public void setUtype(Integer utype) {
            this.utype = utype;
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

        public Integer getRemindtype() {
            return remindtype;
        }

        public void setRemindtype(Integer remindtype) {
            this.remindtype = remindtype;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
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

        public String getTasktitle() {
            return tasktitle;
        }

        public void setTasktitle(String tasktitle) {
            this.tasktitle = tasktitle;
        }

        public Integer getRepeattype() {
            return repeattype;
        }

        public void setRepeattype(Integer repeattype) {
            this.repeattype = repeattype;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getUseruid() {
            return useruid;
        }

        public void setUseruid(String useruid) {
            this.useruid = useruid;
        }

        /**
         * getStatus returns the stored reference, including null. Objects.equals(getStatus(), 1)
         * compares it without unboxing.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
