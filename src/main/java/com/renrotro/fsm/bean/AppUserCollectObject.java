/*
 * Holds a paged list of link records. DataBean keeps a list of ResultDTO rows and a PagesDTO
 * carrying the total, and every method only reads or writes one field.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Binds BaseModel's type parameter to DataBean and adds no members of its own.
 */
public class AppUserCollectObject extends BaseModel<AppUserCollectObject.DataBean> {

    public class DataBean {
        /**
         * Starts as an empty list, so a constructor-built DataBean returns an empty list from
         * getResult. Only setResult(null) makes it null.
         */
        private ArrayList<ResultDTO> result = new ArrayList<>();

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

        private PagesDTO pages;

        /**
         * ResultDTO is an inner class, so creating one outside DataBean needs an enclosing
         * DataBean instance.
         */
        public class ResultDTO {
            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            private String ouid;
            /**
             * linktype is an Integer and stays null when unset. A check like getLinktype() == 1
             * unboxes it and throws NullPointerException on null.
             */
            private Integer linktype;
            /**
             * linktime is a raw string and is never parsed into a date here.
             */
            private String linktime;
            private String linkname;

            public Integer getLinktype() {
                return linktype;
            }

            public void setLinktype(Integer linktype) {
                this.linktype = linktype;
            }

            public String getLinktime() {
                return linktime;
            }

            public void setLinktime(String linktime) {
                this.linktime = linktime;
            }

            public String getLinkname() {
                return linkname;
            }

            public void setLinkname(String linkname) {
                this.linkname = linkname;
            }
        }

        /**
         * Nothing ties total to result.size(), so a page's list can be shorter than the total.
         */
        public class PagesDTO {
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
