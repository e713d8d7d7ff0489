/*
 * Defines a response model whose DataBean payload pairs a PagesDTO total with a list of ResultDTO
 * entries. Each entry carries two nullable Integer counts, yhfcount and dhfcount.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class SuperviseCountObject extends BaseModel<SuperviseCountObject.DataBean> {

    public class DataBean {

        private PagesDTO pages;
        /**
         * Null until setResult is called, so iterating getResult without a check throws
         * NullPointerException for a bean that was never filled.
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
             * Both counts are boxed Integers. Adding them, as in getYhfcount() + getDhfcount(),
             * throws NullPointerException if either one is null.
             */
            private Integer yhfcount;
            private Integer dhfcount;

            public Integer getYhfcount() {
                return yhfcount;
            }

            public void setYhfcount(Integer yhfcount) {
                this.yhfcount = yhfcount;
            }

            public Integer getDhfcount() {
                return dhfcount;
            }

            public void setDhfcount(Integer dhfcount) {
                this.dhfcount = dhfcount;
            }
        }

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
