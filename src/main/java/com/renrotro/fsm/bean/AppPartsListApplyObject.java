/*
 * Models a response whose payload, typed as DataBean, carries only a list of application records,
 * with no page total. The list starts as an empty ArrayList, so getResult returns a non-null list
 * unless setResult is given null. Each record holds identifier and code strings, a status, a time
 * string and a count, all passed through plain accessors. DataBean and ResultDTO are non-static
 * inner classes that each need an enclosing instance.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * The type argument makes DataBean the payload type of the generic base.
 */
public class AppPartsListApplyObject extends BaseModel<AppPartsListApplyObject.DataBean> {

    public class DataBean {


        /**
         * This is initialized on construction, so a fresh DataBean yields an empty list rather
         * than null, and callers can add to it at once.
         */
        private ArrayList<ResultDTO> result = new ArrayList<>();
        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        /**
         * This replaces the held list rather than filling it. A reference obtained earlier from
         * getResult keeps pointing at the old list, and passing null brings back the null case.
         */
        public void setResult(ArrayList<ResultDTO> result) {
            this.result = result;
        }
        /**
         * Inner class of DataBean, so direct construction needs a DataBean instance.
         */
        public class ResultDTO {

            private String partsuid;
            /**
             * Kept as a String and never parsed, so any text is accepted.
             */
            private String applytime;
            private String applyno;
            private String wocode;
            private String partscode;
            /**
             * Boxed, so an unset status is null. Compare it with equals, not ==.
             */
            private Integer applystatus;
            private String partsname;
            private String wouid;
            private String cstmname;
            private String partsapplyuid;
            private String partsspecs;
            /**
             * Boxed, so a missing count is null rather than 0. Unboxing it in arithmetic without a
             * check throws NullPointerException.
             */
            private Integer partscount;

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

            public String getCstmname() {
                return cstmname;
            }

            public void setCstmname(String cstmname) {
                this.cstmname = cstmname;
            }

            public String getPartscode() {
                return partscode;
            }

            public void setPartscode(String partscode) {
                this.partscode = partscode;
            }

            public String getPartsapplyuid() {
                return partsapplyuid;
            }

            public void setPartsapplyuid(String partsapplyuid) {
                this.partsapplyuid = partsapplyuid;
            }

            public String getPartsspecs() {
                return partsspecs;
            }

            public void setPartsspecs(String partsspecs) {
                this.partsspecs = partsspecs;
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
