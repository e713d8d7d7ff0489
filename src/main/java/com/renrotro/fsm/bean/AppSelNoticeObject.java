/*
 * Holds a page of notice rows: PagesDTO keeps a total, and each ResultDTO keeps nocode, ntitle,
 * ncontent, ntype and the flag-like Integers ispublish and istop. DataBean starts with an empty
 * result list, so the rows can be iterated before any setResult call.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class AppSelNoticeObject extends BaseModel<AppSelNoticeObject.DataBean> {

    public  class DataBean {
        private PagesDTO pages;
        /**
         * Initialized to an empty ArrayList; only setResult(null) can make getResult return null.
         */
        private ArrayList<ResultDTO> result =new ArrayList<>();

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

        /**
         * ResultDTO is inner to DataBean, so each row needs an enclosing DataBean to be
         * constructed.
         */
        public class ResultDTO {
            /**
             * ctime is raw text, so ordering rows by it compares strings unless it is parsed.
             */
            private String ctime;
            private String cuuid;
            /**
             * ispublish and istop are Integer, not boolean: any number or null is kept and nothing
             * limits them to 0 or 1, so check for null before unboxing.
             */
            private Integer ispublish;
            private Integer istop;
            /**
             * ncontent is stored verbatim, with no trimming, length limit or escaping here.
             */
            private String ncontent;
            private String nocode;
            private String ntitle;
            /**
             * ntype and utype are plain Integers, with no allowed set of values enforced.
             */
            private Integer ntype;
            private String ouid;
            private Integer utype;

            public String getNocode() {
                return nocode;
            }

            public void setNocode(String nocode) {
                this.nocode = nocode;
            }

            public String getNtitle() {
                return ntitle;
            }

            public void setNtitle(String ntitle) {
                this.ntitle = ntitle;
            }

            public String getNcontent() {
                return ncontent;
            }

            public void setNcontent(String ncontent) {
                this.ncontent = ncontent;
            }

            public Integer getIspublish() {
                return ispublish;
            }

            public void setIspublish(Integer ispublish) {
                this.ispublish = ispublish;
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

            public Integer getIstop() {
                return istop;
            }

            public void setIstop(Integer istop) {
                this.istop = istop;
            }

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public Integer getNtype() {
                return ntype;
            }

            public void setNtype(Integer ntype) {
                this.ntype = ntype;
            }
        }

        public  class PagesDTO {
            /**
             * total is null until set and not tied to result.size().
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
