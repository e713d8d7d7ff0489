/*
 * Models a response whose payload, typed as DataBean, carries a page total and a list of detailed
 * records. Each record holds descriptive strings, time strings, two primitive int counters or
 * flags, and a list of attached file entries. Each getter returns its field and each setter stores
 * the given value or reference directly. DataBean, ResultDTO and FilelistDTO are nested non-static
 * inner classes, so a FilelistDTO needs a ResultDTO, which in turn needs a DataBean, to be
 * created. Nothing here keeps the file entries' link fields in step with the record that holds
 * them.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Binds the generic base to the nested DataBean, so the payload type it works with is DataBean.
 */
public class AppKmKnowledgeDetailObject extends BaseModel<AppKmKnowledgeDetailObject.DataBean> {


    public class DataBean {

        /**
         * The total is held apart from result, and nothing here checks one against the other.
         */
        private PagesDTO pages;
        /**
         * This is null until setResult runs. Callers should check it before iterating.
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

            private String faultdesc;
            private String ouid;
            private String prdname;
            private String relproduct;
            /**
             * Creation and update times are plain strings that are never parsed, so ordering them
             * as strings works only if the stored format sorts that way.
             */
            private String ctime;
            /**
             * Boxed, unlike iscollect and isgreat, so an unset value here is null while those read
             * 0.
             */
            private Integer utype;
            private String uuuid;
            private String faultname;
            private String dealdesc;
            private String relparts;
            private String faultimage;
            private String cuuid;
            /**
             * This is a primitive int, so it starts at 0 and cannot be null. An unset value is
             * therefore indistinguishable from a stored 0.
             */
            private int iscollect;
            /**
             * Same as iscollect: a primitive that defaults to 0, so there is no separate missing
             * state.
             */
            private int isgreat;
            private String faultclass;
            private String utime;
            /**
             * This is null until setFilelist runs, and not an empty list. Callers iterating it
             * need a null check.
             */
            private ArrayList<FilelistDTO> filelist;
            private String faultcode;

            public int getIscollect() {
                return iscollect;
            }

            public void setIscollect(int iscollect) {
                this.iscollect = iscollect;
            }

            public int getIsgreat() {
                return isgreat;
            }

            public void setIsgreat(int isgreat) {
                this.isgreat = isgreat;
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

            public ArrayList<FilelistDTO> getFilelist() {
                return filelist;
            }

            public void setFilelist(ArrayList<FilelistDTO> filelist) {
                this.filelist = filelist;
            }

            public String getDealdesc() {
                return dealdesc;
            }

            public void setDealdesc(String dealdesc) {
                this.dealdesc = dealdesc;
            }

            public String getFaultimage() {
                return faultimage;
            }

            public void setFaultimage(String faultimage) {
                this.faultimage = faultimage;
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

            /**
             * Inner class of ResultDTO, so creating one needs a ResultDTO instance, as in
             * record.new FilelistDTO().
             */
            public class FilelistDTO {

                private String boname;
                private String ctime;
                private String cuuid;
                /**
                 * Stored exactly as given. Nothing here ties it to filename or filesuffix.
                 */
                private String filecode;
                private String filename;
                private String filesuffix;
                /**
                 * Kept apart from filename and filesuffix, and nothing joins or checks them
                 * against each other.
                 */
                private String fullpath;
                /**
                 * Holds a reference value as set. Nothing here checks it against the owning
                 * record's fields.
                 */
                private String linkuid;
                private String ouid;
                /**
                 * Boxed, so an unset value is null rather than 0.
                 */
                private Integer utype;

                public String getBoname() {
                    return boname;
                }

                public void setBoname(String boname) {
                    this.boname = boname;
                }

                public String getFilename() {
                    return filename;
                }

                public void setFilename(String filename) {
                    this.filename = filename;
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

                public String getFilecode() {
                    return filecode;
                }

                public void setFilecode(String filecode) {
                    this.filecode = filecode;
                }

                public String getFullpath() {
                    return fullpath;
                }

                public void setFullpath(String fullpath) {
                    this.fullpath = fullpath;
                }

                public String getLinkuid() {
                    return linkuid;
                }

                public void setLinkuid(String linkuid) {
                    this.linkuid = linkuid;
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

                public String getFilesuffix() {
                    return filesuffix;
                }

                public void setFilesuffix(String filesuffix) {
                    this.filesuffix = filesuffix;
                }
            }
        }
    }
}
