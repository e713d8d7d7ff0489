/*
 * Models a paged message-list response: DataBean pairs a PagesDTO total with a list of ResultDTO
 * items, each a flat record of strings and boxed integers. Two numeric type fields, mstype and
 * mtype, each sit beside a String field with a desc suffix. The code keeps each pair as two
 * independent fields, and setting one never updates the other. All nested types are non-static
 * inner classes, so each needs an enclosing instance to be created.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class MessageObject extends BaseModel<MessageObject.DataBean> {

    public class DataBean {

        private PagesDTO pages;
        /**
         * No initializer, so getResult() returns null on a fresh DataBean; guard before iterating.
         */
        private ArrayList<ResultDTO> result;

        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        /**
         * Keeps the passed list itself, not a copy.
         */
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

            private String cuuid;
            private String ouid;
            /**
             * Boxed like the other Integer fields here: null when unset, and unboxing null in an
             * int or boolean test throws NullPointerException.
             */
            private Integer isread;
            private String uuuid;
            private String mstime;
            private String linkuid;
            private String ctime;
            /**
             * Boxed, so null marks a value never set, which is distinct from 0.
             */
            private Integer status;
            private String mstitle;
            /**
             * Paired with mstypedesc only by name; nothing here derives one from the other, so
             * both must be set for them to agree.
             */
            private Integer mstype;
            private String mstypedesc;
            /**
             * Likewise paired with mtypedesc by name only.
             */
            private Integer mtype;
            private String mtypedesc;
            private String mscontent;

            public String getMtypedesc() {
                return mtypedesc;
            }

            public void setMtypedesc(String mtypedesc) {
                this.mtypedesc = mtypedesc;
            }

            public String getMstitle() {
                return mstitle;
            }

            public void setMstitle(String mstitle) {
                this.mstitle = mstitle;
            }

            public Integer getMstype() {
                return mstype;
            }

            public void setMstype(Integer mstype) {
                this.mstype = mstype;
            }

            public String getMstypedesc() {
                return mstypedesc;
            }

            public void setMstypedesc(String mstypedesc) {
                this.mstypedesc = mstypedesc;
            }

            public Integer getMtype() {
                return mtype;
            }

            public void setMtype(Integer mtype) {
                this.mtype = mtype;
            }

            public String getMscontent() {
                return mscontent;
            }

            public void setMscontent(String mscontent) {
                this.mscontent = mscontent;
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

            public Integer getIsread() {
                return isread;
            }

            public void setIsread(Integer isread) {
                this.isread = isread;
            }

            public String getUuuid() {
                return uuuid;
            }

            public void setUuuid(String uuuid) {
                this.uuuid = uuuid;
            }

            public String getMstime() {
                return mstime;
            }

            public void setMstime(String mstime) {
                this.mstime = mstime;
            }

            public String getLinkuid() {
                return linkuid;
            }

            public void setLinkuid(String linkuid) {
                this.linkuid = linkuid;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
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
             * Null, not zero, when the total was never set.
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
