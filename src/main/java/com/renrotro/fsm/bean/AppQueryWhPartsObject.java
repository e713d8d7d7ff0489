/*
 * Holds a page of stock rows, each tying a part to a whname/whuid pair along with its counts and
 * price. DataBean starts with an empty result list. Every count and the price in ResultDTO are
 * kept as Strings, so any arithmetic on them belongs to the caller after parsing.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class AppQueryWhPartsObject extends BaseModel<AppQueryWhPartsObject.DataBean> {

    public  class DataBean {
        private PagesDTO pages;
        /**
         * Starts as an empty ArrayList, so getResult never returns null unless setResult(null) was
         * called, and code can loop over it without a null check.
         */
        private ArrayList<ResultDTO> result =new ArrayList<>();

        /**
         * Returns the list held by this bean itself, so changes made through it show up in later
         * calls.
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

        public class ResultDTO {
            private String address;
            private String ouid;
            private String partscode;
            /**
             * Counts are text here; for example, partscount "5" must be parsed to 5 before it is
             * added to or compared with another count, and a null or non-numeric value stays as
             * given.
             */
            private String partscount;
            private String partsincount;
            private String partsname;
            private String partsoutcount;
            private String partsspecs;
            /**
             * price is text in this row, unlike the Integer price in AppProductPartsObject, so
             * null or any string is kept as given.
             */
            private String price;
            private String prvduid;
            /**
             * whname and whuid are set separately; nothing here keeps the name matching the uid.
             */
            private String whname;
            private String whuid;

            public String getPartsincount() {
                return partsincount;
            }

            public void setPartsincount(String partsincount) {
                this.partsincount = partsincount;
            }

            public String getPartsoutcount() {
                return partsoutcount;
            }

            public void setPartsoutcount(String partsoutcount) {
                this.partsoutcount = partsoutcount;
            }

            public String getPartscount() {
                return partscount;
            }

            public void setPartscount(String partscount) {
                this.partscount = partscount;
            }

            public String getPrvduid() {
                return prvduid;
            }

            public void setPrvduid(String prvduid) {
                this.prvduid = prvduid;
            }

            public String getWhname() {
                return whname;
            }

            public void setWhname(String whname) {
                this.whname = whname;
            }

            public String getWhuid() {
                return whuid;
            }

            public void setWhuid(String whuid) {
                this.whuid = whuid;
            }

            public String getPartscode() {
                return partscode;
            }

            public void setPartscode(String partscode) {
                this.partscode = partscode;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPartsname() {
                return partsname;
            }

            public void setPartsname(String partsname) {
                this.partsname = partsname;
            }
        }

        public  class PagesDTO {
            /**
             * total is a separate Integer, null until set, and not tied by code to result.size().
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
