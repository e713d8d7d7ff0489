/*
 * Holds one page of parts rows. DataBean pairs a PagesDTO, which carries a total count, with an
 * ArrayList of ResultDTO records, and the outer class passes DataBean to BaseModel as its type
 * argument. Every class here is a plain holder with no logic, so each getter returns exactly what
 * its setter, or whatever fills the bean, last stored. ResultDTO and PagesDTO are inner,
 * non-static classes of DataBean, so each instance needs an enclosing DataBean to be created.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class AppProductPartsObject extends BaseModel<AppProductPartsObject.DataBean> {

    public  class DataBean {
        private PagesDTO pages;
        /**
         * Starts as null rather than an empty list, so code that loops over the rows must check
         * for null when no list was stored.
         */
        private ArrayList<ResultDTO> result;

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * returned list changes this bean.
         */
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

        public  class ResultDTO {
            /**
             * Numeric fields in this row are boxed Integer, so a missing value reads as null, and
             * unboxing it into an int throws NullPointerException.
             */
            private Integer backdays;
            /**
             * ctime is kept as raw text; no date parsing or format check happens here.
             */
            private String ctime;
            private String cuuid;
            private Integer invtype;
            private Integer needreturn;
            private String ouid;
            private String partscode;
            private Integer partscount;
            private String partsname;
            private String partsspecs;
            /**
             * price is a whole-number Integer in this row, whereas AppQueryWhPartsObject keeps
             * price as a String.
             */
            private Integer price;
            private Integer returndays;
            private Integer safecount;
            private String unituid;
            private Integer utype;

            public String getUnituid() {
                return unituid;
            }

            public void setUnituid(String unituid) {
                this.unituid = unituid;
            }

            public Integer getPartscount() {
                return partscount;
            }

            public void setPartscount(Integer partscount) {
                this.partscount = partscount;
            }

            public Integer getNeedreturn() {
                return needreturn;
            }

            public void setNeedreturn(Integer needreturn) {
                this.needreturn = needreturn;
            }

            public String getPartsname() {
                return partsname;
            }

            public void setPartsname(String partsname) {
                this.partsname = partsname;
            }

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public Integer getBackdays() {
                return backdays;
            }

            public void setBackdays(Integer backdays) {
                this.backdays = backdays;
            }

            public Integer getSafecount() {
                return safecount;
            }

            public void setSafecount(Integer safecount) {
                this.safecount = safecount;
            }

            public String getPartscode() {
                return partscode;
            }

            public void setPartscode(String partscode) {
                this.partscode = partscode;
            }

            public Integer getInvtype() {
                return invtype;
            }

            public void setInvtype(Integer invtype) {
                this.invtype = invtype;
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

            public String getPartsspecs() {
                return partsspecs;
            }

            public void setPartsspecs(String partsspecs) {
                this.partsspecs = partsspecs;
            }

            public Integer getPrice() {
                return price;
            }

            public void setPrice(Integer price) {
                this.price = price;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public Integer getReturndays() {
                return returndays;
            }

            public void setReturndays(Integer returndays) {
                this.returndays = returndays;
            }
        }

        public  class PagesDTO {
            /**
             * total is stored apart from result, so nothing here makes it equal result.size(); it
             * stays null until set.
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
