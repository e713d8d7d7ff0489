/*
 * Defines a response model whose DataBean payload is a PagesBean total plus a list of ResultBean
 * records. Each record is a flat set of String and nullable Integer fields with plain accessors.
 * The Strings include ids such as cuuid, ouid, wouid, useruid and engineeruid, along with
 * description, contact and time text. The Integers are spvstype, utype, status and replyhours. No
 * method here derives or checks anything, so every value read back is exactly what was last set.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class SuperviseObject extends BaseModel<SuperviseObject.DataBean> {

    public class DataBean {

        private PagesBean pages;
        /**
         * Null until setResult is called; getResult hands back the stored list rather than a copy.
         */
        private ArrayList<ResultBean> result;

        public ArrayList<ResultBean> getResult() {
            return result;
        }

        public void setResult(ArrayList<ResultBean> result) {
            this.result = result;
        }

        public PagesBean getPages() {
            return pages;
        }

        public void setPages(PagesBean pages) {
            this.pages = pages;
        }

        /**
         * Five fields (prdname, replydesc, replytime, spvstime and replyhours) are declared among
         * the accessors, some of them below the methods that use them. Java lets a method use a
         * field declared later in the class, so this order has no effect on behaviour.
         */
        public class ResultBean {

            private String cuuid;
            private String ouid;
            private String ctime;
            private String wocode;
            private String wouid;
            private String useruid;
            private String name;
            /**
             * spvstype, utype and status are nullable Integers. Comparing two of them with ==
             * compares references, so use equals, or compare unboxed ints after a null check, to
             * compare their values.
             */
            private Integer spvstype;
            private String servicetypedesc;
            private String spvsdesc;
            private String prdsn;
            private String spvscode;
            private String engineeruid;
            private Integer utype;
            /**
             * Kept as a String, so leading zeros or a plus sign survive; a numeric type would drop
             * them.
             */
            private String mobile;
            private String contactname;
            private String cstmname;
            private String wodesc;
            private Integer status;
            private String wostatusdesc;

            /**
             * Returns a field declared a few lines below. Moving this method or that field does
             * not change what it returns.
             */
            public String getReplydesc() {
                return replydesc;
            }

            public void setReplydesc(String replydesc) {
                this.replydesc = replydesc;
            }

            /**
             * Like ctime and spvstime, this is a String, so sorting by it is lexicographic. That
             * order matches time order only when every value uses one fixed-width format; for
             * example, "9:00" sorts after "10:00".
             */
            public String getReplytime() {
                return replytime;
            }

            public void setReplytime(String replytime) {
                this.replytime = replytime;
            }

            private String prdname;
            private String replydesc;
            private String replytime;
            private String spvstime;

            public String getSpvstime() {
                return spvstime;
            }

            public void setSpvstime(String spvstime) {
                this.spvstime = spvstime;
            }

            public String getPrdsn() {
                return prdsn;
            }

            public void setPrdsn(String prdsn) {
                this.prdsn = prdsn;
            }

            /**
             * A boxed Integer, so it is null when unset, and int h = getReplyhours() then throws
             * NullPointerException.
             */
            private Integer replyhours;

            public Integer getReplyhours() {
                return replyhours;
            }

            public void setReplyhours(Integer replyhours) {
                this.replyhours = replyhours;
            }

            public String getSpvscode() {
                return spvscode;
            }

            public void setSpvscode(String spvscode) {
                this.spvscode = spvscode;
            }

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getSpvsdesc() {
                return spvsdesc;
            }

            public void setSpvsdesc(String spvsdesc) {
                this.spvsdesc = spvsdesc;
            }

            public String getContactname() {
                return contactname;
            }

            public void setContactname(String contactname) {
                this.contactname = contactname;
            }

            public String getCstmname() {
                return cstmname;
            }

            public void setCstmname(String cstmname) {
                this.cstmname = cstmname;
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

            public String getWostatusdesc() {
                return wostatusdesc;
            }

            public void setWostatusdesc(String wostatusdesc) {
                this.wostatusdesc = wostatusdesc;
            }

            public String getServicetypedesc() {
                return servicetypedesc;
            }

            public void setServicetypedesc(String servicetypedesc) {
                this.servicetypedesc = servicetypedesc;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWouid() {
                return wouid;
            }

            public void setWouid(String wouid) {
                this.wouid = wouid;
            }

            public String getEngineeruid() {
                return engineeruid;
            }

            public void setEngineeruid(String engineeruid) {
                this.engineeruid = engineeruid;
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

            public Integer getSpvstype() {
                return spvstype;
            }

            public void setSpvstype(Integer spvstype) {
                this.spvstype = spvstype;
            }

            public String getUseruid() {
                return useruid;
            }

            public void setUseruid(String useruid) {
                this.useruid = useruid;
            }

            public String getWocode() {
                return wocode;
            }

            public void setWocode(String wocode) {
                this.wocode = wocode;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }

        public class PagesBean {

            /**
             * Null when the total was never set.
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
