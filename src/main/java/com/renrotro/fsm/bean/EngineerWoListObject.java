/*
 * Models a paged reply for work order lists whose payload, per the base class's type parameter, is
 * DataBean: ResultDTO rows plus a PagesDTO total. Each ResultDTO describes one work order and
 * carries two parts lists: partsapplist, whose rows are this file's own PartsapplistDTO, and
 * partslist, whose row type is nested in AppWoRefreshCurrentObject, so a change to that class
 * reshapes this list too. Nothing here checks that the flags, status codes and uids across a row
 * agree with one another. The classes nest up to four levels as non-static inner classes, so each
 * level needs its enclosing instance to be created.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Describe: 执行工单列表
 */
public class EngineerWoListObject extends BaseModel<EngineerWoListObject.DataBean> {

    public class DataBean {

        /**
         * Null until setResult runs, so callers must check before iterating.
         */
        private ArrayList<ResultDTO> result;
        /**
         * Null until set; total is stored apart from result, and nothing keeps it equal to
         * result.size().
         */
        private PagesDTO pages;

        /**
         * Returns the held list itself, not a copy, so changes a caller makes to it show up in
         * this bean.
         */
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
         * One work order row; apart from time and settletype, every field starts null until its
         * setter runs.
         */
        public class ResultDTO {
            /**
             * Public and preset, so it holds this text even if never set, and any code can
             * overwrite it directly without setTime. Start and end share one String, so they must
             * be split before use; splitting on '-' gives 08:00 and 21:00.
             */
            public String time = "08:00-21:00";
            private String address;
            private String contactname;
            /**
             * contactuid and contactuseruid are two separate Strings; nothing here derives one
             * from the other or checks that they match.
             */
            private String contactuid;
            private String contactuseruid;
            private String cstmname;
            private String cstmuid;
            private String ctime;
            private String cuuid;
            /**
             * expectdate, expecttime and expectnotes are separate Strings; nothing here joins the
             * date with the time or checks their format.
             */
            private String expectdate;
            private String expectnotes;
            private String expecttime;//时间
            private String faulttype;
            /**
             * faulttype and faulttypedesc are set independently, so nothing keeps the description
             * in step with the type value.
             */
            private String faulttypedesc;//故障类型
            /**
             * isdealparts, ispartsappfinished, ispartshexiaofinished and issupervise are Integer,
             * not boolean, so each can be null or any number; unboxing a null one into an int
             * throws NullPointerException.
             */
            private Integer isdealparts;//是否处理配件
            private Integer ispartsappfinished;//备件申请是否完结
            private Integer ispartshexiaofinished;//配件是否核销完结
            private Integer issupervise;//督单
            private String mobile;//联系人电话
            private String ouid;
            /**
             * Null until set, not an empty list; its rows are PartsapplistDTO instances, which can
             * only be created through an enclosing ResultDTO instance.
             */
            private ArrayList<PartsapplistDTO> partsapplist;//备件申请单列表
            /**
             * Its element type comes from a class nested in AppWoRefreshCurrentObject, not from
             * this file, so this list and partsapplist cannot hold each other's rows.
             */
            private ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO> partslist;
            /**
             * partsstatus, paystatus, servicetype, utype, wostatus and wotype are Integer wrappers
             * with the same null rule as the flags above.
             */
            private Integer partsstatus;//配件核销状态
            private Integer paystatus;//付费情况
            private String prdcode;
            /**
             * prdentityuid and prduid are both kept as separate Strings, and nothing here links
             * one to the other.
             */
            private String prdentityuid;//入驻产品uid
            private String prdname;
            private String prdsn;
            private String prdspecs;//型号
            private String prduid;
            private String prvduid;
            private String servicenotes;
            private Integer servicetype;//服务类型
            /**
             * Primitive int, unlike the other codes in this row, so it reads as 0 when never set
             * and can never be null.
             */
            private int settletype;


            private Integer utype;
            private String wocode;
            private String wodesc;
            private Integer wostatus;//工单状态

            /**
             * Stored separately from wostatus; setting one never updates the other.
             */
            private String wostatusdesc;//工单状态说明
            private Integer wotype; //工单类型

            public Integer getIspartsappfinished() {
                return ispartsappfinished;
            }

            public void setIspartsappfinished(Integer ispartsappfinished) {
                this.ispartsappfinished = ispartsappfinished;
            }

            /**
             * Returns the held list itself, not a copy, so edits a caller makes change this row's
             * applications.
             */
            public ArrayList<PartsapplistDTO> getPartsapplist() {
                return partsapplist;
            }

            public void setPartsapplist(ArrayList<PartsapplistDTO> partsapplist) {
                this.partsapplist = partsapplist;
            }

            public Integer getIspartshexiaofinished() {
                return ispartshexiaofinished;
            }

            public void setIspartshexiaofinished(Integer ispartshexiaofinished) {
                this.ispartshexiaofinished = ispartshexiaofinished;
            }

            public String getContactuseruid() {
                return contactuseruid;
            }

            public void setContactuseruid(String contactuseruid) {
                this.contactuseruid = contactuseruid;
            }

            /**
             * Returns the preset 08:00-21:00 unless setTime or a direct write to the public field
             * has replaced it.
             */
            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getWostatusdesc() {
                return wostatusdesc;
            }

            public void setWostatusdesc(String wostatusdesc) {
                this.wostatusdesc = wostatusdesc;
            }

            public int getSettletype() {
                return settletype;
            }

            /**
             * Takes an int, so passing a null Integer unboxes it and throws NullPointerException
             * before the field is touched.
             */
            public void setSettletype(int settletype) {
                this.settletype = settletype;
            }

            public String getServicenotes() {
                return servicenotes;
            }

            public void setServicenotes(String servicenotes) {
                this.servicenotes = servicenotes;
            }

            public ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO> getPartslist() {
                return partslist;
            }

            public void setPartslist(ArrayList<AppWoRefreshCurrentObject.DataBean.ResultDTO.PartslistDTO> partslist) {
                this.partslist = partslist;
            }

            public String getFaulttype() {
                return faulttype;
            }

            public void setFaulttype(String faulttype) {
                this.faulttype = faulttype;
            }

            public String getExpectdate() {
                return expectdate;
            }

            public void setExpectdate(String expectdate) {
                this.expectdate = expectdate;
            }

            public String getExpecttime() {
                return expecttime;
            }

            public void setExpecttime(String expecttime) {
                this.expecttime = expecttime;
            }

            public String getExpectnotes() {
                return expectnotes;
            }

            public void setExpectnotes(String expectnotes) {
                this.expectnotes = expectnotes;
            }

            public String getFaulttypedesc() {
                return faulttypedesc;
            }

            public void setFaulttypedesc(String faulttypedesc) {
                this.faulttypedesc = faulttypedesc;
            }

            public String getPrdspecs() {
                return prdspecs;
            }

            public void setPrdspecs(String prdspecs) {
                this.prdspecs = prdspecs;
            }

            public Integer getWostatus() {
                return wostatus;
            }

            public void setWostatus(Integer wostatus) {
                this.wostatus = wostatus;
            }

            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public Integer getPartsstatus() {
                return partsstatus;
            }

            public void setPartsstatus(Integer partsstatus) {
                this.partsstatus = partsstatus;
            }

            public String getContactname() {
                return contactname;
            }

            public void setContactname(String contactname) {
                this.contactname = contactname;
            }

            public String getPrvduid() {
                return prvduid;
            }

            public void setPrvduid(String prvduid) {
                this.prvduid = prvduid;
            }

            public String getCstmname() {
                return cstmname;
            }

            public void setCstmname(String cstmname) {
                this.cstmname = cstmname;
            }

            public Integer getIssupervise() {
                return issupervise;
            }

            public void setIssupervise(Integer issupervise) {
                this.issupervise = issupervise;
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

            public String getCstmuid() {
                return cstmuid;
            }

            public void setCstmuid(String cstmuid) {
                this.cstmuid = cstmuid;
            }

            public String getWocode() {
                return wocode;
            }

            public void setWocode(String wocode) {
                this.wocode = wocode;
            }

            public String getPrdsn() {
                return prdsn;
            }

            public void setPrdsn(String prdsn) {
                this.prdsn = prdsn;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getContactuid() {
                return contactuid;
            }

            public void setContactuid(String contactuid) {
                this.contactuid = contactuid;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public Integer getWotype() {
                return wotype;
            }

            public void setWotype(Integer wotype) {
                this.wotype = wotype;
            }

            public Integer getServicetype() {
                return servicetype;
            }

            public void setServicetype(Integer servicetype) {
                this.servicetype = servicetype;
            }

            public String getWodesc() {
                return wodesc;
            }

            public void setWodesc(String wodesc) {
                this.wodesc = wodesc;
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

            public String getPrdentityuid() {
                return prdentityuid;
            }

            public void setPrdentityuid(String prdentityuid) {
                this.prdentityuid = prdentityuid;
            }

            public Integer getIsdealparts() {
                return isdealparts;
            }

            public void setIsdealparts(Integer isdealparts) {
                this.isdealparts = isdealparts;
            }

            public Integer getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(Integer paystatus) {
                this.paystatus = paystatus;
            }

            public String getPrduid() {
                return prduid;
            }

            public void setPrduid(String prduid) {
                this.prduid = prduid;
            }

            public String getPrdcode() {
                return prdcode;
            }

            public void setPrdcode(String prdcode) {
                this.prdcode = prdcode;
            }

            /**
             * A parts application row inside a work order. Implementing Cloneable lets
             * Object.clone make a field-by-field copy instead of throwing
             * CloneNotSupportedException; no clone override is declared here. Since every field is
             * a String or Integer, both immutable, such a copy shares no mutable state with the
             * original.
             */
            public class PartsapplistDTO implements Cloneable {
                private String ctime;
                private String cuuid;
                /**
                 * needreturn is a String, not a boolean, so testing it means comparing text;
                 * needreturndesc is a separate String with no link to it in code.
                 */
                private String needreturn;//是否需要返还
                private String needreturndesc;//返还说明
                private String ouid;
                private String partscode;//备件编码
                /**
                 * partscount is an Integer while usecount and returncount are Strings, so
                 * comparing them needs parsing: checking partscount 3 against usecount "2" first
                 * turns "2" into 2 with Integer.parseInt, which throws NumberFormatException on
                 * non-numeric text.
                 */
                private Integer partscount;//备件数量
                private String partsname;//备件名称
                private String partssn;//备件sn
                private String partsspecs;//备件规格
                private String partsuid;//备件uid
                /**
                 * Preset to the String "1", so getPrice returns "1" rather than null until set; as
                 * text it must be parsed before arithmetic, for example new BigDecimal("1").
                 */
                private String price = "1";//价格
                private String returncount;//返回数量
                /**
                 * status and utype are Integer wrappers and may be null; statusdesc is a separate
                 * String not derived from status.
                 */
                private Integer status;
                private String statusdesc;//状态描述
                private String usecount;//使用数量
                private Integer utype;
                private String wouid;//工单uid

                public String getStatusdesc() {
                    return statusdesc;
                }

                public void setStatusdesc(String statusdesc) {
                    this.statusdesc = statusdesc;
                }

                public String getReturncount() {
                    return returncount;
                }

                public void setReturncount(String returncount) {
                    this.returncount = returncount;
                }

                public String getNeedreturn() {
                    return needreturn;
                }

                public void setNeedreturn(String needreturn) {
                    this.needreturn = needreturn;
                }

                public String getNeedreturndesc() {
                    return needreturndesc;
                }

                public void setNeedreturndesc(String needreturndesc) {
                    this.needreturndesc = needreturndesc;
                }

                public String getUsecount() {
                    return usecount;
                }

                public void setUsecount(String usecount) {
                    this.usecount = usecount;
                }

                public String getPartssn() {
                    return partssn;
                }

                public void setPartssn(String partssn) {
                    this.partssn = partssn;
                }

                /**
                 * Returns "1" unless setPrice has run, and returns null after setPrice(null).
                 */
                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getPartsspecs() {
                    return partsspecs;
                }

                public void setPartsspecs(String partsspecs) {
                    this.partsspecs = partsspecs;
                }

                public String getPartsuid() {
                    return partsuid;
                }

                public void setPartsuid(String partsuid) {
                    this.partsuid = partsuid;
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

                public Integer getUtype() {
                    return utype;
                }

                public void setUtype(Integer utype) {
                    this.utype = utype;
                }

                public String getPartsname() {
                    return partsname;
                }

                public void setPartsname(String partsname) {
                    this.partsname = partsname;
                }

                /**
                 * Kept apart from the enclosing work order row's wouid; nothing here copies the
                 * outer value in or checks that the two match.
                 */
                public String getWouid() {
                    return wouid;
                }

                public void setWouid(String wouid) {
                    this.wouid = wouid;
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
        }

        /**
         * Holds only total, an Integer that stays null until set.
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
