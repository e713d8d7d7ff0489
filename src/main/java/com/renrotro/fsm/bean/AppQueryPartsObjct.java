/*
 * Holds a page of parts rows in which each ResultDTO has a count starting at 0, a selection flag
 * and a free-text status. Every class here declares Serializable, down to the rows and PagesDTO.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * DataBean, ResultDTO and PagesDTO are inner classes, and writing an inner instance also writes
 * its enclosing object, so without Serializable on each enclosing level that write would throw
 * NotSerializableException. No serialVersionUID is declared, so the stream id is computed from the
 * class structure and changes when fields are added or renamed.
 */
public class AppQueryPartsObjct extends BaseModel<AppQueryPartsObjct.DataBean> implements Serializable {
    public  class DataBean implements Serializable {
        private PagesDTO pages;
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

        public  class ResultDTO implements Serializable {
            private String ouid;
            private String partscode;
            /**
             * Starts at 0 rather than null, so getPartscount returns 0 until set;
             * setPartscount(null) can still make it null.
             */
            private Integer partscount =0;
            private String partsname;
            private String partsspecs;

            /**
             * Defaults to false through Java field initialization, so rows start unselected.
             */
            private boolean isSelect;
            /**
             * status is unvalidated text; any String, null included, is stored as given.
             */
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getPartsspecs() {
                return partsspecs;
            }

            public void setPartsspecs(String partsspecs) {
                this.partsspecs = partsspecs;
            }

            public Integer getPartscount() {
                return partscount;
            }

            public void setPartscount(Integer partscount) {
                this.partscount = partscount;
            }

            public String getPartscode() {
                return partscode;
            }

            public void setPartscode(String partscode) {
                this.partscode = partscode;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getPartsname() {
                return partsname;
            }

            public void setPartsname(String partsname) {
                this.partsname = partsname;
            }
        }

        public  class PagesDTO implements Serializable {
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
