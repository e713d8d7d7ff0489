/*
 * Holds a paged list of version records. DataBean keeps a list of ResultDTO entries and a PagesDTO
 * total. Each ResultDTO carries separate Android and iOS version strings and descriptions, a
 * general verno, an anurl string and an Integer isnew flag. Version numbers stay as strings, so
 * any ordering or comparison is left to callers; no method here compares or validates anything.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Binds BaseModel's type parameter to DataBean and adds nothing else.
 */
public class AppVersionObject extends BaseModel<AppVersionObject.DataBean> {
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

        public class ResultDTO {

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            private String ouid;
            public String getVertime() {
                return vertime;
            }

            public void setVertime(String vertime) {
                this.vertime = vertime;
            }

            private String vertime;
            /**
             * anverno, iosverno and verno are three independent strings. Setting one never updates
             * the others.
             */
            public String getAnverno() {
                return anverno;
            }

            public void setAnverno(String anverno) {
                this.anverno = anverno;
            }

            private String anverno;
            /**
             * iosverdesc and anverdesc are kept apart, one per platform, and neither falls back to
             * the other.
             */
            private String iosverdesc;

            public String getIosverdesc() {
                return iosverdesc;
            }

            public void setIosverdesc(String iosverdesc) {
                this.iosverdesc = iosverdesc;
            }

            /**
             * anurl is stored as a raw string. Nothing here checks that it is a well-formed URL or
             * that it is non-empty.
             */
            private String anurl;
            private String verno;
            private String anverdesc;
            /**
             * isnew is an Integer and may be null. A test like getIsnew() == 1 unboxes it and
             * throws NullPointerException when the value was never set.
             */
            private Integer isnew;
            private String iosverno;

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }

            public String getVerno() {
                return verno;
            }

            public void setVerno(String verno) {
                this.verno = verno;
            }

            public String getAnverdesc() {
                return anverdesc;
            }

            public void setAnverdesc(String anverdesc) {
                this.anverdesc = anverdesc;
            }

            public Integer getIsnew() {
                return isnew;
            }

            public void setIsnew(Integer isnew) {
                this.isnew = isnew;
            }

            public String getIosverno() {
                return iosverno;
            }

            public void setIosverno(String iosverno) {
                this.iosverno = iosverno;
            }
        }

        /**
         * total is a nullable Integer and is not tied to result.size().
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
