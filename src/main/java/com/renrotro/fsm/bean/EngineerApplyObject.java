/*
 * Models a reply whose payload, per the base class's type parameter, is DataBean: a list of
 * ResultDTO rows, each one spare parts application. Every class here only stores and returns
 * values, with no checks, logic or shared state, so whatever a setter receives is kept as given.
 * DataBean and ResultDTO are non-static inner classes, so creating one by hand needs an enclosing
 * instance, as in outer.new DataBean().
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Describe: 备件申请
 */
public class EngineerApplyObject extends BaseModel<EngineerApplyObject.DataBean> {

    public class DataBean {

        /**
         * Starts as an empty list, not null, so code that never calls setResult can still iterate
         * it safely as zero rows; setResult(null) removes that guarantee. Unlike the sibling list
         * beans, this payload has no pages total.
         */
        private ArrayList<ResultDTO> result = new ArrayList<>();

        /**
         * Returns the held list itself, not a copy, so rows a caller adds or removes change this
         * bean's contents.
         */
        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        public void setResult(ArrayList<ResultDTO> result) {
            this.result = result;
        }

        /**
         * One application row; every field starts null until its setter runs, since none has an
         * initializer.
         */
        public class ResultDTO {
            private String applyno;
            /**
             * Integer rather than int, so an unset status reads as null and unboxing it into an
             * int throws NullPointerException; applystatusdesc is a separate String that nothing
             * here keeps in step with it.
             */
            private Integer applystatus;
            private String applystatusdesc;
            private String applytime;
            private String approvenotes;
            private String cstmname;
            private String partsapplyuid;
            /**
             * Follows the same null rule as applystatus: an unset count is null, not 0, so check
             * before using it in arithmetic.
             */
            private Integer partscount;
            private String partsname;
            private String partsnotes;
            private String partsuid;
            private String wocode;
            private String wouid;

            public String getApprovenotes() {
                return approvenotes;
            }

            public void setApprovenotes(String approvenotes) {
                this.approvenotes = approvenotes;
            }

            public String getCstmname() {
                return cstmname;
            }

            public void setCstmname(String cstmname) {
                this.cstmname = cstmname;
            }

            public String getPartsuid() {
                return partsuid;
            }

            public void setPartsuid(String partsuid) {
                this.partsuid = partsuid;
            }

            public Integer getPartscount() {
                return partscount;
            }

            public void setPartscount(Integer partscount) {
                this.partscount = partscount;
            }

            public String getPartsapplyuid() {
                return partsapplyuid;
            }

            public void setPartsapplyuid(String partsapplyuid) {
                this.partsapplyuid = partsapplyuid;
            }

            public String getPartsnotes() {
                return partsnotes;
            }

            public void setPartsnotes(String partsnotes) {
                this.partsnotes = partsnotes;
            }

            public String getApplyno() {
                return applyno;
            }

            public void setApplyno(String applyno) {
                this.applyno = applyno;
            }

            public Integer getApplystatus() {
                return applystatus;
            }

            public void setApplystatus(Integer applystatus) {
                this.applystatus = applystatus;
            }

            public String getPartsname() {
                return partsname;
            }

            public void setPartsname(String partsname) {
                this.partsname = partsname;
            }

            public String getWouid() {
                return wouid;
            }

            public void setWouid(String wouid) {
                this.wouid = wouid;
            }

            public String getApplystatusdesc() {
                return applystatusdesc;
            }

            public void setApplystatusdesc(String applystatusdesc) {
                this.applystatusdesc = applystatusdesc;
            }

            public String getApplytime() {
                return applytime;
            }

            public void setApplytime(String applytime) {
                this.applytime = applytime;
            }

            public String getWocode() {
                return wocode;
            }

            public void setWocode(String wocode) {
                this.wocode = wocode;
            }
        }
    }
}
