/*
 * Defines a response model whose payload, bound through BaseModel's type parameter, is a DataBean.
 * The DataBean holds an int binderType, a list of ResultDTO entries and a PagesDTO with a total.
 * Each ResultDTO groups five lists of small records, and each of those records pairs an ouid
 * string with a count, a status or a type. Every nested type is a non-static inner class, so each
 * instance is tied to an instance of the class that encloses it. Several of these types implement
 * Cloneable and override clone with Object's shallow copy, so a clone shares its lists with the
 * original.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Declares no members of its own; it only binds BaseModel's type parameter to the DataBean
 * declared below.
 */
public class OverViewObject extends BaseModel<OverViewObject.DataBean> {

    /**
     * An inner class rather than a static one, so a DataBean can only be created with an enclosing
     * OverViewObject instance, as in outer.new DataBean(). Its fields start as 0 or null until
     * they are set.
     */
    public class DataBean implements Cloneable {

        /**
         * A primitive int, so an absent value reads as 0 rather than null. ResultDTO keeps its own
         * separate binderType, and nothing here copies one into the other.
         */
        private int binderType;
        /**
         * Null until setResult is called. getResult returns the stored list itself, so a caller
         * that adds to it changes this bean.
         */
        private ArrayList<ResultDTO> result;
        private PagesDTO pages;

        /**
         * Object.clone copies the three fields as they are, so the clone and the original share
         * the same result list and PagesDTO, and an element added to one list shows in the other.
         * Being protected, it can be called only from this package and from subclasses.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            // CloneNotSupportedException is not thrown here because DataBean implements Cloneable.
            return super.clone();
        }

        public int getBinderType() {
            return binderType;
        }

        public void setBinderType(int binderType) {
            this.binderType = binderType;
        }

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

        /**
         * Groups five lists of records. Each list stays null until its setter runs, because none
         * of them is created in this class.
         */
        public class ResultDTO implements Cloneable{

            /**
             * Held apart from the enclosing DataBean's binderType; each level stores whatever
             * value was set on it.
             */
            private int binderType;
            private ArrayList<WocountDTO> wocount;
            private ArrayList<WocountsortDTO> wocountsort;
            private ArrayList<PartscountDTO> partscount;
            private ArrayList<WosupervisecountDTO> wosupervisecount;
            private ArrayList<WoappraisecountDTO> woappraisecount;

            public int getBinderType() {
                return binderType;
            }

            public void setBinderType(int binderType) {
                this.binderType = binderType;
            }

            /**
             * Public, unlike DataBean's protected clone, so any caller can copy a ResultDTO. The
             * copy is shallow: all five lists are shared with the original, and the copy keeps the
             * same enclosing DataBean.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            public ArrayList<WocountDTO> getWocount() {
                return wocount;
            }

            public void setWocount(ArrayList<WocountDTO> wocount) {
                this.wocount = wocount;
            }

            public ArrayList<WocountsortDTO> getWocountsort() {
                return wocountsort;
            }

            public void setWocountsort(ArrayList<WocountsortDTO> wocountsort) {
                this.wocountsort = wocountsort;
            }

            public ArrayList<PartscountDTO> getPartscount() {
                return partscount;
            }

            public void setPartscount(ArrayList<PartscountDTO> partscount) {
                this.partscount = partscount;
            }

            public ArrayList<WosupervisecountDTO> getWosupervisecount() {
                return wosupervisecount;
            }

            public void setWosupervisecount(ArrayList<WosupervisecountDTO> wosupervisecount) {
                this.wosupervisecount = wosupervisecount;
            }

            public ArrayList<WoappraisecountDTO> getWoappraisecount() {
                return woappraisecount;
            }

            public void setWoappraisecount(ArrayList<WoappraisecountDTO> woappraisecount) {
                this.woappraisecount = woappraisecount;
            }

            /**
             * The count and status are boxed Integers, so they are null when absent. Unboxing a
             * null one into an int, as in int n = dto.getWocount(), throws NullPointerException.
             */
            public class WocountDTO implements Cloneable{
                private String ouid;
                private Integer wocount;
                private Integer finishstatus;
                private String statusdesc;

                /**
                 * Every field is a String or an Integer, and both types are immutable. The shallow
                 * copy therefore behaves as independent: calling a setter on the clone never
                 * changes the original.
                 */
                @Override
                protected Object clone() throws CloneNotSupportedException {
                    return super.clone();
                }

                public Integer getWocount() {
                    return wocount;
                }

                public void setWocount(Integer wocount) {
                    this.wocount = wocount;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

                public Integer getFinishstatus() {
                    return finishstatus;
                }

                public void setFinishstatus(Integer finishstatus) {
                    this.finishstatus = finishstatus;
                }

                public String getStatusdesc() {
                    return statusdesc;
                }

                public void setStatusdesc(String statusdesc) {
                    this.statusdesc = statusdesc;
                }
            }

            /**
             * Unlike WocountDTO, this class does not implement Cloneable. Cloning a ResultDTO
             * never copies these entries, and the list holding them stays shared.
             */
            public class WocountsortDTO {
                private Integer wocount;
                private String engineeruid;
                private String engineername;
                private String ouid;
                private String headimage;

                public String getHeadimage() {
                    return headimage;
                }

                public void setHeadimage(String headimage) {
                    this.headimage = headimage;
                }

                public Integer getWocount() {
                    return wocount;
                }

                public void setWocount(Integer wocount) {
                    this.wocount = wocount;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

                public String getEngineeruid() {
                    return engineeruid;
                }

                public void setEngineeruid(String engineeruid) {
                    this.engineeruid = engineeruid;
                }

                public String getEngineername() {
                    return engineername;
                }

                public void setEngineername(String engineername) {
                    this.engineername = engineername;
                }
            }

            /**
             * Keeps its count as a primitive int, so a missing value reads as 0. Its partsstatus
             * is a String, whereas the sibling records hold their statuses as Integers.
             */
            public class PartscountDTO {

                private String partsstatus;
                private String statusdesc;
                private String ouid;
                private int partscount;

                public int getPartscount() {
                    return partscount;
                }

                public void setPartscount(int partscount) {
                    this.partscount = partscount;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

                public String getPartsstatus() {
                    return partsstatus;
                }

                public void setPartsstatus(String partsstatus) {
                    this.partsstatus = partsstatus;
                }

                public String getStatusdesc() {
                    return statusdesc;
                }

                public void setStatusdesc(String statusdesc) {
                    this.statusdesc = statusdesc;
                }
            }

            /**
             * Same shape as WocountDTO, with supervisestatus in place of finishstatus. Both
             * numbers are nullable Integers.
             */
            public class WosupervisecountDTO {
                private String ouid;
                private String statusdesc;
                private Integer supervisestatus;
                private Integer wocount;

                public Integer getWocount() {
                    return wocount;
                }

                public void setWocount(Integer wocount) {
                    this.wocount = wocount;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

                public Integer getSupervisestatus() {
                    return supervisestatus;
                }

                public void setSupervisestatus(Integer supervisestatus) {
                    this.supervisestatus = supervisestatus;
                }

                public String getStatusdesc() {
                    return statusdesc;
                }

                public void setStatusdesc(String statusdesc) {
                    this.statusdesc = statusdesc;
                }
            }

            /**
             * Pairs a nullable Integer appraisetype with its typedesc text and a nullable wocount.
             */
            public class WoappraisecountDTO {
                private Integer appraisetype;
                private String typedesc;
                private String ouid;
                private Integer wocount;

                public Integer getWocount() {
                    return wocount;
                }

                public void setWocount(Integer wocount) {
                    this.wocount = wocount;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

                public Integer getAppraisetype() {
                    return appraisetype;
                }

                public void setAppraisetype(Integer appraisetype) {
                    this.appraisetype = appraisetype;
                }

                public String getTypedesc() {
                    return typedesc;
                }

                public void setTypedesc(String typedesc) {
                    this.typedesc = typedesc;
                }
            }
        }

        /**
         * Holds a nullable Integer total. A caller that unboxes it without a null check gets a
         * NullPointerException when the total was never set.
         */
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
