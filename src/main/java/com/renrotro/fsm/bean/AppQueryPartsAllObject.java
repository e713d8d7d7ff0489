/*
 * Carries a page of parts rows like the other list beans: PagesDTO holds a total, and each
 * ResultDTO holds parts fields plus a partsuid. Each row also holds a local isSelect flag that
 * starts false and can be flipped through setSelect, so a caller can mark rows while the rest of
 * the data stays as stored.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class AppQueryPartsAllObject extends BaseModel<AppQueryPartsAllObject.DataBean> {

    public  class DataBean {
        private PagesDTO pages;
        /**
         * Null until setResult is called; getResult then returns that same list object, not a
         * copy.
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
            private Integer invtype;
            private String ouid;
            private String partscode;
            private String partsname;
            private String partsspecs;
            private String partsuid;
            /**
             * Explicitly false, so every new row starts unselected whatever its other fields hold.
             */
            private boolean isSelect =false;

            /**
             * By JavaBeans naming, this getter and setter pair exposes the property as select, not
             * isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getPartsuid() {
                return partsuid;
            }

            public void setPartsuid(String partsuid) {
                this.partsuid = partsuid;
            }

            public String getPartscode() {
                return partscode;
            }

            public void setPartscode(String partscode) {
                this.partscode = partscode;
            }

            public Integer getInvtype() {
                return invtype;
            }

            public void setInvtype(Integer invtype) {
                this.invtype = invtype;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getPartsspecs() {
                return partsspecs;
            }

            public void setPartsspecs(String partsspecs) {
                this.partsspecs = partsspecs;
            }

            public String getPartsname() {
                return partsname;
            }

            public void setPartsname(String partsname) {
                this.partsname = partsname;
            }
        }

        public  class PagesDTO {
            /**
             * total can be null and is not checked against the number of rows in result.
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
