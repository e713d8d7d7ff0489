/*
 * Models a response whose payload, typed as DataBean through the BaseModel type argument, carries
 * a page total and a list of item entries, and each entry can hold its own list of child entries
 * one level down. Every type here is a plain holder. Each getter returns the stored field, and
 * each setter stores the given reference as it is, with no copying, checks or derived values.
 * DataBean and the types inside it are non-static inner classes, so each instance can only be
 * created through an instance of the class that encloses it.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument binds the generic base to the nested DataBean, so the payload type it works
 * with is DataBean rather than a raw type.
 */
public class AppDicItemObject extends BaseModel<AppDicItemObject.DataBean> {


    /**
     * This is a non-static inner class, so an instance needs an enclosing AppDicItemObject, as in
     * outer.new DataBean().
     */
    public class DataBean {

        /**
         * Holds the paging total apart from result, and nothing here keeps it in step with
         * result.size().
         */
        private PagesDTO pages;
        /**
         * This is null until setResult runs. getResult returns this same list, so changes made
         * through it show up here.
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

            /**
             * Boxed Integer, so an unset total reads as null, and unboxing it into an int throws
             * NullPointerException.
             */
            private Integer total;

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

        }

        public class ResultDTO {
            /**
             * The public field and the isSelect()/setSelect pair reach the same state, so writes
             * through either are seen by both. It starts false on every new ResultDTO.
             */
            public boolean isSelect = false;
            /**
             * Follows the same public-field-plus-accessor pattern as isSelect and also defaults to
             * false.
             */
            public boolean isZhankai = false;

            public boolean isZhankai() {
                return isZhankai;
            }

            public void setZhankai(boolean zhankai) {
                isZhankai = zhankai;
            }


            private String itemvalue;
            private String ouid;
            /**
             * Boxed, so an unset order number is null rather than 0; compare or unbox it only
             * after a null check.
             */
            private Integer ordernum;
            private String dictuid;

            private String itemlable;
            /**
             * Holds the typed child level. Each ChildrenDTO is an inner instance tied to a
             * ResultDTO.
             */
            private ArrayList<ChildrenDTO> children;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getItemvalue() {
                return itemvalue;
            }

            public void setItemvalue(String itemvalue) {
                this.itemvalue = itemvalue;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public ArrayList<ChildrenDTO> getChildren() {
                return children;
            }

            public void setChildren(ArrayList<ChildrenDTO> children) {
                this.children = children;
            }

            public Integer getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(Integer ordernum) {
                this.ordernum = ordernum;
            }

            public String getItemlable() {
                return itemlable;
            }

            public void setItemlable(String itemlable) {
                this.itemlable = itemlable;
            }

            public String getDictuid() {
                return dictuid;
            }

            public void setDictuid(String dictuid) {
                this.dictuid = dictuid;
            }

            /**
             * This is an inner class of ResultDTO, so creating one needs a ResultDTO instance. It
             * repeats the parent's fields and adds parentuid.
             */
            public class ChildrenDTO {

                private String itemvalue;
                private String ouid;
                private Integer ordernum;
                private String dictuid;
                private String parentuid;
                private String itemlable;
                /**
                 * Because of the wildcard, callers can read elements only as Object and can add
                 * nothing but null through this reference, so any deeper level is untyped.
                 */
                private List<?> children;
                /**
                 * Unlike the parent's flag, this one is private, so only isSelect()/setSelect
                 * reach it. It defaults to false.
                 */
                private boolean isSelect;

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public String getParentuid() {
                    return parentuid;
                }

                public void setParentuid(String parentuid) {
                    this.parentuid = parentuid;
                }

                public String getItemvalue() {
                    return itemvalue;
                }

                public void setItemvalue(String itemvalue) {
                    this.itemvalue = itemvalue;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

                public List<?> getChildren() {
                    return children;
                }

                public void setChildren(List<?> children) {
                    this.children = children;
                }

                public Integer getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(Integer ordernum) {
                    this.ordernum = ordernum;
                }

                public String getItemlable() {
                    return itemlable;
                }

                public void setItemlable(String itemlable) {
                    this.itemlable = itemlable;
                }

                public String getDictuid() {
                    return dictuid;
                }

                public void setDictuid(String dictuid) {
                    this.dictuid = dictuid;
                }
            }
        }
    }
}
