/*
 * Models a paged list response whose payload type, DataBean, is given to BaseModel as its type
 * argument. DataBean pairs a PagesDTO holding a total count with a list of ResultDTO records. Each
 * record is a flat set of String fields plus one Integer. All nested types are non-static inner
 * classes, so a ResultDTO or PagesDTO can only be created through an enclosing DataBean, and a
 * DataBean only through a KmFaultListObject. The classes only hold data; no method reads one field
 * to compute another.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class KmFaultListObject extends BaseModel<KmFaultListObject.DataBean> {

    public class DataBean {

        /**
         * Null until setPages is called, so a caller reading getPages().getTotal() must check for
         * null first.
         */
        private PagesDTO pages;
        /**
         * Starts as an empty list, so getResult returns null only if setResult is given null; a
         * caller can iterate it at once and gets zero items when nothing was set.
         */
        private ArrayList<ResultDTO> result = new ArrayList<>();

        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        /**
         * Stores the given list reference rather than copying its items, so later changes to the
         * passed list show through getResult.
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

        /**
         * Inner to DataBean, so each record holds a hidden reference to the DataBean it was
         * created under, e.g. data.new ResultDTO().
         */
        public class ResultDTO {

            private String ctime;
            private String cuuid;
            private String dealdesc;
            private String faultclass;
            private String faultcode;
            private String faultdesc;
            private String faultimage;

            private String faultname;
            private String ouid;
            private String prdname;
            private String relparts;
            private String relproduct;
            private String utime;
            /**
             * The only boxed number in the record: it stays null when unset, and unboxing it to an
             * int would then throw NullPointerException.
             */
            private Integer utype;
            private String uuuid;

            public String getFaultimage() {
                return faultimage;
            }

            public void setFaultimage(String faultimage) {
                this.faultimage = faultimage;
            }

            public String getFaultcode() {
                return faultcode;
            }

            public void setFaultcode(String faultcode) {
                this.faultcode = faultcode;
            }

            public String getFaultclass() {
                return faultclass;
            }

            public void setFaultclass(String faultclass) {
                this.faultclass = faultclass;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public String getDealdesc() {
                return dealdesc;
            }

            public void setDealdesc(String dealdesc) {
                this.dealdesc = dealdesc;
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

            public String getRelproduct() {
                return relproduct;
            }

            public void setRelproduct(String relproduct) {
                this.relproduct = relproduct;
            }

            public String getUuuid() {
                return uuuid;
            }

            public void setUuuid(String uuuid) {
                this.uuuid = uuuid;
            }

            public String getRelparts() {
                return relparts;
            }

            public void setRelparts(String relparts) {
                this.relparts = relparts;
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

            public String getFaultname() {
                return faultname;
            }

            public void setFaultname(String faultname) {
                this.faultname = faultname;
            }

            public String getFaultdesc() {
                return faultdesc;
            }

            public void setFaultdesc(String faultdesc) {
                this.faultdesc = faultdesc;
            }
        }


        public class PagesDTO {
            /**
             * Boxed, so an unset total reads as null rather than 0; check it before using it in
             * arithmetic.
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
