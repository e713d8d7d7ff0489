/*
 * Models a response whose payload, typed as DataBean, carries a page total and a list of records,
 * each holding a string identifier and four boxed counts. Accessors only store and return fields,
 * with no sum or other derived value. The nested types are non-static inner classes needing
 * enclosing instances.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Binds the generic base to the nested DataBean, so the payload type it works with is DataBean.
 */
public class AppPartsListCountAllObject extends BaseModel<AppPartsListCountAllObject.DataBean> {


    public class DataBean {

        private PagesDTO pages;
        /**
         * This is null until setResult runs. The getter returns the stored list itself.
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

        public class PagesDTO {

            private Integer total;

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }


        }

        /**
         * Inner class of DataBean, so direct construction needs a DataBean instance.
         */
        public class ResultDTO {

            /**
             * Each of the four counts is a boxed Integer, so any can be null. Adding them
             * together, for example 3 + null, throws NullPointerException on unboxing.
             */
            private Integer ghcount;
            private Integer hscount;
            private String ouid;
            private Integer sqcount;
            private Integer lqcount;

            public Integer getLqcount() {
                return lqcount;
            }

            public void setLqcount(Integer lqcount) {
                this.lqcount = lqcount;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public Integer getSqcount() {
                return sqcount;
            }

            public void setSqcount(Integer sqcount) {
                this.sqcount = sqcount;
            }

            public Integer getHscount() {
                return hscount;
            }

            public void setHscount(Integer hscount) {
                this.hscount = hscount;
            }

            public Integer getGhcount() {
                return ghcount;
            }

            public void setGhcount(Integer ghcount) {
                this.ghcount = ghcount;
            }
        }
    }
}
