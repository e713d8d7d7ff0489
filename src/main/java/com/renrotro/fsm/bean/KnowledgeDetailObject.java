/*
 * Models a paged response whose DataBean holds a page total and a list of ResultDTO records. Each
 * record has descriptive strings, Integer flags and a list of FilelistDTO attachments. Fields and
 * accessors are declared in mixed order; Java resolves a field regardless of its position, so a
 * getter may appear above the field it returns. Every nested type is a non-static inner class, so
 * building a FilelistDTO by hand needs a ResultDTO, which needs a DataBean, which needs the outer
 * object. The result list starts empty while the file list starts null, so callers must treat the
 * two levels differently.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class KnowledgeDetailObject extends BaseModel<KnowledgeDetailObject.DataBean> {

    public class DataBean {

        /**
         * Null until setPages runs.
         */
        private PagesDTO pages;
        /**
         * Initialized empty, so a caller can iterate getResult() on a fresh DataBean and get zero
         * items instead of an exception.
         */
        private ArrayList<ResultDTO> result = new ArrayList<>();

        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        /**
         * Stores the given reference as is; passing null removes the empty-list default.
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
            /**
             * Boxed flag, like isgreat below: it is null when unset, so compare with equals or
             * check for null before unboxing, since unboxing null throws NullPointerException.
             */
            private Integer iscollect;
            private Integer isgreat;

            /**
             * Returns kwname, which is declared further down among the fields; Java allows a
             * method to use a field declared after it.
             */
            public String getKwname() {
                return kwname;
            }

            public void setKwname(String kwname) {
                this.kwname = kwname;
            }

            private String ouid;
            private String relparts;
            private String relproduct;
            private String uuuid;
            private String ctime;

            /**
             * Returns utime, declared just below; the field's position makes no difference to the
             * method.
             */
            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            private String utime;
            private Integer utype;
            /**
             * Read by getKwname and written by setKwname, both declared above it.
             */
            private String kwname;

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            /**
             * No initializer, so getFilelist returns null until setFilelist is called; check it
             * before looping over the attachments.
             */
            private ArrayList<FilelistDTO> filelist;
            private String kwcode;
            private String kwclass;

            public ArrayList<FilelistDTO> getFilelist() {
                return filelist;
            }

            public void setFilelist(ArrayList<FilelistDTO> filelist) {
                this.filelist = filelist;
            }

            public String getKwcode() {
                return kwcode;
            }

            public void setKwcode(String kwcode) {
                this.kwcode = kwcode;
            }

            public Integer getIsgreat() {
                return isgreat;
            }

            public void setIsgreat(Integer isgreat) {
                this.isgreat = isgreat;
            }

            public Integer getIscollect() {
                return iscollect;
            }

            public void setIscollect(Integer iscollect) {
                this.iscollect = iscollect;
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

            public String getKwclass() {
                return kwclass;
            }

            public void setKwclass(String kwclass) {
                this.kwclass = kwclass;
            }

            /**
             * Inner to ResultDTO, so each file entry keeps a hidden reference to the ResultDTO it
             * was created under.
             */
            public class FilelistDTO {
                private String boname;
                private String ctime;

                public String getBoname() {
                    return boname;
                }

                public void setBoname(String boname) {
                    this.boname = boname;
                }

                /**
                 * These fields and the ones below sit between accessors; declaration order has no
                 * effect on what the getters return.
                 */
                private String cuuid;
                private String filecode;
                private String fullpath;
                private String linkuid;
                private String filename;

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

                private String ouid;
                /**
                 * Boxed, so an unset value reads null rather than 0.
                 */
                private Integer utype;
                private String filesuffix;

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

        public class PagesDTO {
            /**
             * Boxed total; null when the page count was never set.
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
