/*
 * Defines a response model whose payload, bound through BaseModel's type parameter, is a DataBean.
 * The DataBean holds a PagesDTO total and a list of ResultDTO records. Each ResultDTO stores
 * String and nullable Integer fields, plus a boolean isSelect flag that the shown code changes
 * only through setSelect. The result list starts out empty rather than null. All nested types are
 * inner classes, so each one needs an enclosing instance.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class ProductClassProductObject extends BaseModel<ProductClassProductObject.DataBean> {

    public class DataBean {

        private PagesDTO pages;
        /**
         * Initialised to an empty list, so getResult returns a non-null list unless setResult is
         * given null. Callers can add to the returned list directly.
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

            private String unituid;
            private String prdspecs;
            private String cuuid;
            private String ouid;
            private String utime;
            private String uuuid;
            /**
             * A nullable Integer, as is status; unboxing either one into an int when it is unset
             * throws NullPointerException.
             */
            private Integer utype;
            /**
             * Like utime, this is kept as a String, so this class does no date parsing, and
             * comparing two values compares text.
             */
            private String ctime;
            private String prdname;
            private String prdcode;
            private String classuid;
            private Integer status;
            /**
             * Defaults to false. Because its accessors are isSelect and setSelect, the JavaBean
             * property name is select, not isSelect.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getUnituid() {
                return unituid;
            }

            public void setUnituid(String unituid) {
                this.unituid = unituid;
            }

            public String getPrdspecs() {
                return prdspecs;
            }

            public void setPrdspecs(String prdspecs) {
                this.prdspecs = prdspecs;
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

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            public String getUuuid() {
                return uuuid;
            }

            public void setUuuid(String uuuid) {
                this.uuuid = uuuid;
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

            public String getPrdname() {
                return prdname;
            }

            public void setPrdname(String prdname) {
                this.prdname = prdname;
            }

            public String getPrdcode() {
                return prdcode;
            }

            public void setPrdcode(String prdcode) {
                this.prdcode = prdcode;
            }

            public String getClassuid() {
                return classuid;
            }

            public void setClassuid(String classuid) {
                this.classuid = classuid;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }

        public class PagesDTO {

            /**
             * Null when the total was never set.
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
