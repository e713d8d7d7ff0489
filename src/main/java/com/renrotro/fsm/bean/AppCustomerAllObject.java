/*
 * Shapes a paged list payload as BaseModel's type argument. DataBean pairs a PagesDTO with a list
 * of ResultDTO rows, each holding nine Strings and two Integers behind plain getters and setters,
 * with no logic or validation.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class AppCustomerAllObject extends BaseModel<AppCustomerAllObject.DataBean> {
    /**
     * DataBean is an inner (non-static) class, so it exists only with an enclosing
     * AppCustomerAllObject. ResultDTO and PagesDTO each need an enclosing DataBean and are created
     * as dataBean.new ResultDTO() or dataBean.new PagesDTO().
     */
    public class DataBean {
        private PagesDTO pages;
        /**
         * result is initialised to an empty list, so a loop over getResult() runs zero times
         * rather than throwing when no list was set.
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

        public class ResultDTO {
            private String ccode;
            private String cstmname;
            /**
             * settletypedesc is stored beside the Integer settletype, and industrydesc beside
             * industry. No code here keeps each pair consistent, so each field in a pair changes
             * independently.
             */
            private String settletypedesc;
            /**
             * ctype and settletype are boxed Integers that start null. Unboxing either before it
             * is set throws NullPointerException.
             */
            private Integer ctype;
            private String classname;
            private String ouid;
            private String simplename;
            private String industry;
            private String industrydesc;
            /**
             * classname and classuid are separate fields, so setting one leaves the other
             * unchanged.
             */
            private String classuid;
            private Integer settletype;

            public String getCcode() {
                return ccode;
            }

            public void setCcode(String ccode) {
                this.ccode = ccode;
            }

            public String getCstmname() {
                return cstmname;
            }

            public void setCstmname(String cstmname) {
                this.cstmname = cstmname;
            }

            public String getSettletypedesc() {
                return settletypedesc;
            }

            public void setSettletypedesc(String settletypedesc) {
                this.settletypedesc = settletypedesc;
            }

            public Integer getCtype() {
                return ctype;
            }

            public void setCtype(Integer ctype) {
                this.ctype = ctype;
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getSimplename() {
                return simplename;
            }

            public void setSimplename(String simplename) {
                this.simplename = simplename;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getIndustrydesc() {
                return industrydesc;
            }

            public void setIndustrydesc(String industrydesc) {
                this.industrydesc = industrydesc;
            }

            public String getClassuid() {
                return classuid;
            }

            public void setClassuid(String classuid) {
                this.classuid = classuid;
            }

            public Integer getSettletype() {
                return settletype;
            }

            public void setSettletype(Integer settletype) {
                this.settletype = settletype;
            }
        }

        public class PagesDTO {
            /**
             * total is independent of result. Nothing here checks it against result.size(), so a
             * page can hold fewer rows than total.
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
