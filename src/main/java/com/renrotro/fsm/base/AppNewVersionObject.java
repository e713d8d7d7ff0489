/*
 * Shapes a paged result payload as BaseModel's type argument. A DataBean holds a PagesDTO and a
 * list of ResultDTO entries, and each entry is a set of String fields plus one Integer. All three
 * nested types are plain getter and setter holders with no logic, checks or defaults, so every
 * field reads null until a setter sets it.
 */
package com.renrotro.fsm.base;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class AppNewVersionObject extends BaseModel<AppNewVersionObject.DataBean> {
    /**
     * DataBean is an inner (non-static) class, so each instance is tied to an enclosing
     * AppNewVersionObject and is built as outer.new DataBean(). The same holds one level down for
     * ResultDTO and PagesDTO, which each need an enclosing DataBean.
     */
    public class DataBean {
        private PagesDTO pages;
        /**
         * Unlike the list beans in the other files, result has no initializer, so getResult()
         * returns null until setResult runs.
         */
        private ArrayList<ResultDTO> result;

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
            private String ouid;
            private String vertime;
            private String anverno;
            private String iosverdesc;
            private String anurl;
            private String verno;
            private String anverdesc;
            /**
             * isnew is a boxed Integer and may be null, so an unboxing test such as getIsnew() ==
             * 1 throws NullPointerException when it is unset.
             */
            private Integer isnew;
            private String iosverno;

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getVertime() {
                return vertime;
            }

            public void setVertime(String vertime) {
                this.vertime = vertime;
            }

            public String getAnverno() {
                return anverno;
            }

            public void setAnverno(String anverno) {
                this.anverno = anverno;
            }

            public String getIosverdesc() {
                return iosverdesc;
            }

            public void setIosverdesc(String iosverdesc) {
                this.iosverdesc = iosverdesc;
            }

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

        public class PagesDTO {
            /**
             * total is stored apart from result, and nothing here checks it against result.size().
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
