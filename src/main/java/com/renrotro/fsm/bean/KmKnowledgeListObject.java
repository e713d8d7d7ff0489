/*
 * Models a paged response with the same DataBean shape, a page total plus a result list. Here each
 * ResultDTO carries String fields and its own nested list of KwclasslistDTO entries, so the data
 * is two levels deep. A caller walks DataBean.getResult(), then each item's getKwclasslist().
 * Every nested type is a non-static inner class and needs an enclosing instance to be created.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class KmKnowledgeListObject extends BaseModel<KmKnowledgeListObject.DataBean> {

    public class DataBean {

        private PagesDTO pages;
        /**
         * Has no initializer, so it stays null until setResult is called, and iterating
         * getResult() on a fresh DataBean throws NullPointerException.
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
            private String prdcode;
            private String prdimage;
            private String prdname;
            private String prdspecs;

            public String getPrdimage() {
                return prdimage;
            }

            public void setPrdimage(String prdimage) {
                this.prdimage = prdimage;
            }

            public String getPrdspecs() {
                return prdspecs;
            }

            public void setPrdspecs(String prdspecs) {
                this.prdspecs = prdspecs;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getPrdname() {
                return prdname;
            }

            public void setPrdname(String prdname) {
                this.prdname = prdname;
            }

            /**
             * Declared among the accessors, which Java allows; it is null until set, so iterate it
             * only after a null check.
             */
            private ArrayList<KwclasslistDTO> kwclasslist;

            public ArrayList<KwclasslistDTO> getKwclasslist() {
                return kwclasslist;
            }

            public void setKwclasslist(ArrayList<KwclasslistDTO> kwclasslist) {
                this.kwclasslist = kwclasslist;
            }

            public String getPrdcode() {
                return prdcode;
            }

            public void setPrdcode(String prdcode) {
                this.prdcode = prdcode;
            }

            /**
             * Inner to ResultDTO, so each entry holds a reference to its enclosing ResultDTO and,
             * through it, to the DataBean.
             */
            public class KwclasslistDTO {

                private String kwclass;
                /**
                 * Boxed count: null when unset, and unboxing it in an int comparison or sum would
                 * then throw NullPointerException.
                 */
                private Integer kwcount;
                private String kwclasscode;
                private String ouid;
                private String kwclassname;

                public String getKwclass() {
                    return kwclass;
                }

                public void setKwclass(String kwclass) {
                    this.kwclass = kwclass;
                }

                public Integer getKwcount() {
                    return kwcount;
                }

                public void setKwcount(Integer kwcount) {
                    this.kwcount = kwcount;
                }

                public String getKwclasscode() {
                    return kwclasscode;
                }

                public void setKwclasscode(String kwclasscode) {
                    this.kwclasscode = kwclasscode;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

                public String getKwclassname() {
                    return kwclassname;
                }

                public void setKwclassname(String kwclassname) {
                    this.kwclassname = kwclassname;
                }
            }
        }

        public class PagesDTO {
            /**
             * Boxed total that reads null, not zero, when no value was set.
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
