/*
 * Shapes a paged list payload as BaseModel's type argument. DataBean holds a PagesDTO and a list
 * of ResultDTO rows, each made of three Strings and one Integer, all behind plain getters and
 * setters with no logic.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class AppCustomerAddressListObject extends BaseModel<AppCustomerAddressListObject.DataBean> {
    /**
     * DataBean, ResultDTO and PagesDTO are inner (non-static) classes, so each instance needs an
     * enclosing instance one level up.
     */
    public class DataBean {
        private PagesDTO pages;
        /**
         * result starts as an empty list, so getResult() is non-null unless setResult(null) is
         * called.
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
            private String ouid;
            private String adaddress;
            /**
             * isdefault is a boxed Integer and may be null. Objects.equals(getIsdefault(), 1)
             * tests it without an unboxing NullPointerException.
             */
            private Integer isdefault;
            private String cstmuid;

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getAdaddress() {
                return adaddress;
            }

            public void setAdaddress(String adaddress) {
                this.adaddress = adaddress;
            }

            public Integer getIsdefault() {
                return isdefault;
            }

            public void setIsdefault(Integer isdefault) {
                this.isdefault = isdefault;
            }

            public String getCstmuid() {
                return cstmuid;
            }

            public void setCstmuid(String cstmuid) {
                this.cstmuid = cstmuid;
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
