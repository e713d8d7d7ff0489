/*
 * Defines a response model whose DataBean payload pairs a PagesDTO total with a list of ResultDTO
 * entries. Each entry holds three nullable Integer counts: allcount, dbcount and ybcount.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class WoListCountObject extends BaseModel<WoListCountObject.DataBean> {

    public class DataBean {

        private PagesDTO pages;
        /**
         * Null until setResult is called; getResult returns the stored list itself.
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

            /**
             * Nothing here links the three counts. allcount is stored as given and is not computed
             * from dbcount and ybcount. A caller relying on allcount == dbcount + ybcount must
             * check it, and must handle nulls before unboxing.
             */
            private Integer allcount;
            private Integer dbcount;
            private Integer ybcount;

            public Integer getDbcount() {
                return dbcount;
            }

            public void setDbcount(Integer dbcount) {
                this.dbcount = dbcount;
            }

            public Integer getYbcount() {
                return ybcount;
            }

            public void setYbcount(Integer ybcount) {
                this.ybcount = ybcount;
            }

            public Integer getAllcount() {
                return allcount;
            }

            public void setAllcount(Integer allcount) {
                this.allcount = allcount;
            }
        }

        public class PagesDTO {

            /**
             * Null when the total was never set; unboxing it then throws NullPointerException.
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
