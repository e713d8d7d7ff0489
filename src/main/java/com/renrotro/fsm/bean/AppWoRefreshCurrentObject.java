/*
 * Holds one response payload as plain data and computes nothing. The outer class fixes BaseModel's
 * type parameter to DataBean, which carries an int code, a message, a PagesDTO total and a list of
 * ResultDTO records, each mixing scalar fields with lists of image, parts, engineer and position
 * records. Every nested type is a non-static inner class, so each instance is bound to an instance
 * of its enclosing class. Accessors store and return references as given, and clone overrides rely
 * on super.clone, so copies share nested lists. Fields without an initialiser read back as null
 * when never set, or 0 for int fields.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 刷新当前的工单
 */
public class AppWoRefreshCurrentObject extends BaseModel<AppWoRefreshCurrentObject.DataBean> implements Cloneable{
    /**
     * Delegates up the superclass chain; if that reaches Object.clone, the Cloneable marker on
     * this class keeps it from throwing and the result is a shallow field copy, so the copy and
     * the original refer to the same payload objects. It stays protected, so only this package and
     * subclasses can call it, and callers must cast the returned Object.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Non-static inner class: creating one needs an enclosing AppWoRefreshCurrentObject, as in
     * outer.new DataBean(), and each instance keeps a hidden reference to that outer object. It is
     * the type argument given to BaseModel above, and it in turn encloses ResultDTO and PagesDTO.
     */
    public class DataBean implements Cloneable{

        /**
         * Its superclass is Object and it implements Cloneable, so super.clone does not throw here
         * and makes a shallow copy. The copy's result list and pages object are the same instances
         * as the original's: adding a record through copy.getResult() also grows the original's
         * list, and the copy keeps the same enclosing outer object. To let the two diverge, give
         * the copy a new list through setResult.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Primitive int, so it reads 0 until setCode runs; a code of 0 and a never-assigned code
         * look the same to callers.
         */
        private int code;
        private String message;

        /**
         * Null until setPages is called; PagesDTO is not Cloneable, so a cloned DataBean shares
         * this same object.
         */
        private PagesDTO pages;

        /**
         * Null, not an empty list, until setResult runs, so callers that iterate getResult() need
         * a null check first.
         */
        private List<ResultDTO> result;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * DataBean's state.
         */
        public List<ResultDTO> getResult() {
            return result;
        }

        /**
         * Stores the caller's list reference; later edits the caller makes to that list show up
         * through getResult, and passing null clears it.
         */
        public void setResult(List<ResultDTO> result) {
            this.result = result;
        }

        public PagesDTO getPages() {
            return pages;
        }

        public void setPages(PagesDTO pages) {
            this.pages = pages;
        }

        /**
         * Inner class of DataBean, so it needs a DataBean instance, as in dataBean.new
         * ResultDTO(); the record types declared inside it in turn need a ResultDTO. It holds one
         * record as loose fields with no validation: the setters accept any combination of values,
         * including nulls.
         */
        public class ResultDTO implements Cloneable{
            private String contactname;
            private String prdsn;
            private String cstmuid;
            private String cstmname;
            private String mobile;
            private String wodesc;
            private String address;
            /**
             * Integer, so it is null when never set; unboxing it, as in int s = r.getWostatus(),
             * then throws NullPointerException, and comparing two Integer values with == checks
             * identity rather than value outside the small cached range.
             */
            private Integer wostatus;
            private String expecttime;
            private String ctime;
            private String prdname;
            private String prdcode;
            private Integer utype;
            private String prvduid;
            /**
             * The four image lists imagelist1 to imagelist4 are separate fields that no code here
             * links or merges. They are declared as ArrayList rather than List, so their setters
             * accept only ArrayList instances; an immutable list from List.of has to be wrapped in
             * new ArrayList<>(...) before it can be passed.
             */
            private ArrayList<ImagelistDTO> imagelist3;
            /**
             * Primitive int like paytype and binderType, so it reads 0 when never set, unlike the
             * Integer fields around it, which read null.
             */
            private int settletype;
            private String signimg;
            /**
             * Both partsapplist and partsalllist hold PartsapplistDTO records, but they are
             * independent fields; nothing here copies one into the other, so they only share
             * elements if the same objects are passed to both setters.
             */
            private ArrayList<PartsapplistDTO> partsapplist;
            private String setouttime;
            private String contactuseruid;
            private ArrayList<PartsapplistDTO> partsalllist;
            /**
             * Null until set; each Position inside is an inner instance tied to the ResultDTO used
             * to create it.
             */
            private ArrayList<Position> positionlist;
            private String prdspecs;
            private String wotypedesc;
            private String expectnotes;
            private String address_street;
            private String prdentityuid;
            private String ouid;
            private String contactuid;
            private String cuuid;
            private String expectdate;
            /**
             * Integer flags like this one and ispartshexiaofinished read null when unset, and
             * nothing here ties them to the contents of the parts lists.
             */
            private Integer ispartsappfinished;
            private Integer paystatus;
            private int binderType;
            private String finishtime;
            private String paytime;
            private int paytype;
            private String workhours;
            private String servicenotes;
            private String hanguptime;
            private String hangupdesc;
            private ArrayList<ImagelistDTO> imagelist2;
            private ArrayList<ImagelistDTO> imagelist4;
            private Integer ispartshexiaofinished;
            private Integer partsstatus;



            /**
             * Separate from wostatus; setting one leaves the other unchanged, so the code and its
             * text can disagree.
             */
            private String wostatusdesc;
            /**
             * Amount held as text; nothing here parses or checks it, so numeric use must parse it
             * and handle a null or non-numeric string.
             */
            private String settleamount;
            private String amountdesc;
            private Integer isdealparts;
            private String prduid;
            private ArrayList<ImagelistDTO> imagelist1;
            private ArrayList<EngineerlistDTO> engineerlist;
            private ArrayList<PartslistDTO> partslist;
            /**
             * These description strings sit beside the servicetype, faulttype and setouttime
             * fields, but no code derives one from another.
             */
            private String servicetypedesc;
            private String faulttypedesc;
            private String setoutdesc;
            private String faulttype;



            private String wocode;
            private Integer servicetype;
            private Integer wotype;
            private Integer issupervise;

            /**
             * Overrides Object's protected clone as public, so any caller can copy a record,
             * though it must cast the result and handle the declared checked exception, which
             * Object.clone does not throw for a Cloneable class. The copy is shallow: if
             * imagelist1 holds 3 images and a caller removes one through the copy's
             * getImagelist1(), the original also ends up with 2, and both share the same enclosing
             * DataBean.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            /**
             * Returns 0 when never set, since binderType is an int.
             */
            public int getBinderType() {
                return binderType;
            }

            public void setBinderType(int binderType) {
                this.binderType = binderType;
            }

            public String getWotypedesc() {
                return wotypedesc;
            }

            public void setWotypedesc(String wotypedesc) {
                this.wotypedesc = wotypedesc;
            }

            public String getServicetypedesc() {
                return servicetypedesc;
            }

            public void setServicetypedesc(String servicetypedesc) {
                this.servicetypedesc = servicetypedesc;
            }

            public String getFaulttypedesc() {
                return faulttypedesc;
            }

            public void setFaulttypedesc(String faulttypedesc) {
                this.faulttypedesc = faulttypedesc;
            }

            public String getSetoutdesc() {
                return setoutdesc;
            }

            public void setSetoutdesc(String setoutdesc) {
                this.setoutdesc = setoutdesc;
            }

            /**
             * Record-level setout time; Position declares its own setouttime field, and the two
             * are never synchronised.
             */
            public String getSetouttime() {
                return setouttime;
            }

            public void setSetouttime(String setouttime) {
                this.setouttime = setouttime;
            }

            public String getAmountdesc() {
                return amountdesc;
            }

            public void setAmountdesc(String amountdesc) {
                this.amountdesc = amountdesc;
            }

            public String getSettleamount() {
                return settleamount;
            }

            public void setSettleamount(String settleamount) {
                this.settleamount = settleamount;
            }

            /**
             * May return null, so check before unboxing to int.
             */
            public Integer getIspartsappfinished() {
                return ispartsappfinished;
            }

            public void setIspartsappfinished(Integer ispartsappfinished) {
                this.ispartsappfinished = ispartsappfinished;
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
             * Returns the live list or null; its PartsapplistDTO elements are the same objects
             * held by any clone of this record.
             */
            public ArrayList<PartsapplistDTO> getPartsalllist() {
                return partsalllist;
            }

            public void setPartsalllist(ArrayList<PartsapplistDTO> partsalllist) {
                this.partsalllist = partsalllist;
            }

            /**
             * Returns the live position list or null; edits made through it change this record.
             */
            public ArrayList<Position> getPositionlist() {
                return positionlist;
            }

            public void setPositionlist(ArrayList<Position> positionlist) {
                this.positionlist = positionlist;
            }

            public String getSignimg() {
                return signimg;
            }

            public void setSignimg(String signimg) {
                this.signimg = signimg;
            }

            /**
             * Record-level finish time, kept apart from the finishtime field each Position
             * carries.
             */
            public String getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(String finishtime) {
                this.finishtime = finishtime;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public int getPaytype() {
                return paytype;
            }

            public void setPaytype(int paytype) {
                this.paytype = paytype;
            }

            public String getWorkhours() {
                return workhours;
            }

            public void setWorkhours(String workhours) {
                this.workhours = workhours;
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

            public void setSettletype(int settletype) {
                this.settletype = settletype;
            }

            public String getServicenotes() {
                return servicenotes;
            }

            public void setServicenotes(String servicenotes) {
                this.servicenotes = servicenotes;
            }

            public String getHanguptime() {
                return hanguptime;
            }

            public void setHanguptime(String hanguptime) {
                this.hanguptime = hanguptime;
            }

            public String getHangupdesc() {
                return hangupdesc;
            }

            public void setHangupdesc(String hangupdesc) {
                this.hangupdesc = hangupdesc;
            }

            /**
             * Returns the stored ArrayList or null; a shallow clone of this record returns this
             * same list.
             */
            public ArrayList<ImagelistDTO> getImagelist1() {
                return imagelist1;
            }

            public void setImagelist1(ArrayList<ImagelistDTO> imagelist1) {
                this.imagelist1 = imagelist1;
            }

            public ArrayList<ImagelistDTO> getImagelist2() {
                return imagelist2;
            }

            public void setImagelist2(ArrayList<ImagelistDTO> imagelist2) {
                this.imagelist2 = imagelist2;
            }

            public ArrayList<ImagelistDTO> getImagelist3() {
                return imagelist3;
            }

            public void setImagelist3(ArrayList<ImagelistDTO> imagelist3) {
                this.imagelist3 = imagelist3;
            }

            public ArrayList<ImagelistDTO> getImagelist4() {
                return imagelist4;
            }

            public void setImagelist4(ArrayList<ImagelistDTO> imagelist4) {
                this.imagelist4 = imagelist4;
            }

            /**
             * Independent of address; setting one never fills in or clears the other.
             */
            public String getAddress_street() {
                return address_street;
            }

            public void setAddress_street(String address_street) {
                this.address_street = address_street;
            }

            public String getPrdspecs() {
                return prdspecs;
            }

            public void setPrdspecs(String prdspecs) {
                this.prdspecs = prdspecs;
            }

            public String getContactname() {
                return contactname;
            }

            public void setContactname(String contactname) {
                this.contactname = contactname;
            }

            public String getPrdsn() {
                return prdsn;
            }

            public void setPrdsn(String prdsn) {
                this.prdsn = prdsn;
            }

            public String getCstmuid() {
                return cstmuid;
            }

            public void setCstmuid(String cstmuid) {
                this.cstmuid = cstmuid;
            }

            public String getCstmname() {
                return cstmname;
            }

            public void setCstmname(String cstmname) {
                this.cstmname = cstmname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getWodesc() {
                return wodesc;
            }

            public void setWodesc(String wodesc) {
                this.wodesc = wodesc;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Integer getWostatus() {
                return wostatus;
            }

            public void setWostatus(Integer wostatus) {
                this.wostatus = wostatus;
            }

            public String getExpecttime() {
                return expecttime;
            }

            public void setExpecttime(String expecttime) {
                this.expecttime = expecttime;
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

            /**
             * Integer that may be null; each nested record carries its own utype, which is not
             * linked to this one.
             */
            public Integer getUtype() {
                return utype;
            }

            public void setUtype(Integer utype) {
                this.utype = utype;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public Integer getServicetype() {
                return servicetype;
            }

            public void setServicetype(Integer servicetype) {
                this.servicetype = servicetype;
            }

            public String getWocode() {
                return wocode;
            }

            public void setWocode(String wocode) {
                this.wocode = wocode;
            }

            public String getPrvduid() {
                return prvduid;
            }

            public void setPrvduid(String prvduid) {
                this.prvduid = prvduid;
            }

            public Integer getWotype() {
                return wotype;
            }

            public void setWotype(Integer wotype) {
                this.wotype = wotype;
            }

            public Integer getIssupervise() {
                return issupervise;
            }

            public void setIssupervise(Integer issupervise) {
                this.issupervise = issupervise;
            }

            public String getExpectdate() {
                return expectdate;
            }

            public void setExpectdate(String expectdate) {
                this.expectdate = expectdate;
            }

            public String getFaulttype() {
                return faulttype;
            }

            public void setFaulttype(String faulttype) {
                this.faulttype = faulttype;
            }

            public Integer getPaystatus() {
                return paystatus;
            }

            public void setPaystatus(Integer paystatus) {
                this.paystatus = paystatus;
            }

            public Integer getIsdealparts() {
                return isdealparts;
            }

            public void setIsdealparts(Integer isdealparts) {
                this.isdealparts = isdealparts;
            }

            public String getPrdentityuid() {
                return prdentityuid;
            }

            public void setPrdentityuid(String prdentityuid) {
                this.prdentityuid = prdentityuid;
            }

            public String getPrduid() {
                return prduid;
            }

            public void setPrduid(String prduid) {
                this.prduid = prduid;
            }

            public Integer getPartsstatus() {
                return partsstatus;
            }

            public void setPartsstatus(Integer partsstatus) {
                this.partsstatus = partsstatus;
            }

            public String getContactuid() {
                return contactuid;
            }

            public void setContactuid(String contactuid) {
                this.contactuid = contactuid;
            }

            /**
             * Holds PartslistDTO records, a different type from the PartsapplistDTO used in
             * partsapplist and partsalllist; nothing here converts between them.
             */
            public ArrayList<PartslistDTO> getPartslist() {
                return partslist;
            }

            public void setPartslist(ArrayList<PartslistDTO> partslist) {
                this.partslist = partslist;
            }

            public String getCuuid() {
                return cuuid;
            }

            public void setCuuid(String cuuid) {
                this.cuuid = cuuid;
            }

            public String getExpectnotes() {
                return expectnotes;
            }

            public void setExpectnotes(String expectnotes) {
                this.expectnotes = expectnotes;
            }

            public ArrayList<PartsapplistDTO> getPartsapplist() {
                return partsapplist;
            }

            public void setPartsapplist(ArrayList<PartsapplistDTO> partsapplist) {
                this.partsapplist = partsapplist;
            }

            /**
             * Returns the live engineer list or null, shared with any clone of this record.
             */
            public ArrayList<EngineerlistDTO> getEngineerlist() {
                return engineerlist;
            }

            public void setEngineerlist(ArrayList<EngineerlistDTO> engineerlist) {
                this.engineerlist = engineerlist;
            }

            /**
             * Inner class of ResultDTO, so creating one needs a ResultDTO, as in result.new
             * PartslistDTO(). It is marked Cloneable but declares no clone, so only Object's
             * protected clone exists on it and ResultDTO.clone never copies these elements; a
             * cloned record points at the same PartslistDTO objects.
             */
            public class PartslistDTO implements Cloneable,Serializable{

                private String partscode;
                /**
                 * Integer and null when unset, while the current use and return counts below are
                 * Strings, so code combining them must parse the strings and null-check this
                 * value.
                 */
                private Integer partscount;


                private String partsentityuid;
                private String partsname;
                private String ctime;
                private String partsuid;
                private String partssn;
                private Integer utype;
                private String ouid;
                private String wouid;
                private String batchnumber;
                private Integer status;



                /**
                 * Integer, so null when unset.
                 */
                private Integer isretrieve;
                private String currentreturncount;
                /**
                 * Starts as an empty string, so getCurrentusecount returns "" rather than null
                 * until set, whereas currentreturncount starts null; code reading both has to
                 * handle both unset forms.
                 */
                private String currentusecount = "";


                public String getCurrentusecount() {
                    return currentusecount;
                }

                /**
                 * Accepts null, which replaces the empty-string start value.
                 */
                public void setCurrentusecount(String currentusecount) {
                    this.currentusecount = currentusecount;
                }

                public String getCurrentreturncount() {
                    return currentreturncount;
                }

                public void setCurrentreturncount(String currentreturncount) {
                    this.currentreturncount = currentreturncount;
                }

                /**
                 * May return null; unboxing to int without a check throws NullPointerException.
                 */
                public Integer getPartscount() {
                    return partscount;
                }

                public void setPartscount(Integer partscount) {
                    this.partscount = partscount;
                }

                public Integer getIsretrieve() {
                    return isretrieve;
                }

                public void setIsretrieve(Integer isretrieve) {
                    this.isretrieve = isretrieve;
                }

                public String getPartssn() {
                    return partssn;
                }

                public void setPartssn(String partssn) {
                    this.partssn = partssn;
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

                public String getPartsentityuid() {
                    return partsentityuid;
                }

                public void setPartsentityuid(String partsentityuid) {
                    this.partsentityuid = partsentityuid;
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

                public String getBatchnumber() {
                    return batchnumber;
                }

                public void setBatchnumber(String batchnumber) {
                    this.batchnumber = batchnumber;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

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

            /**
             * Inner class of ResultDTO; instances need an enclosing ResultDTO and are shared, not
             * copied, when that record is cloned. It is Cloneable without a clone override, like
             * PartslistDTO.
             */
            public class EngineerlistDTO implements Cloneable{

                private String cuuid;
                private String ouid;
                private Integer utype;
                private String wouid;
                private String name;
                private String ctime;
                private String mobile;
                private String engineeruid;
                /**
                 * status and worktype are Integer, so both are null until set.
                 */
                private Integer status;
                private Integer worktype;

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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getWouid() {
                    return wouid;
                }

                public void setWouid(String wouid) {
                    this.wouid = wouid;
                }

                public String getEngineeruid() {
                    return engineeruid;
                }

                public void setEngineeruid(String engineeruid) {
                    this.engineeruid = engineeruid;
                }

                public Integer getWorktype() {
                    return worktype;
                }

                public void setWorktype(Integer worktype) {
                    this.worktype = worktype;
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

            /**
             * Inner class of ResultDTO used as the element type of both partsapplist and
             * partsalllist. Its fields and accessors are declared in mixed order, which Java
             * allows because fields are in scope throughout the class body.
             */
            public class PartsapplistDTO implements Cloneable{

                /**
                 * Starts as the string "1", so getPrice returns that value until setPrice replaces
                 * it; a null passed to setPrice is stored as is.
                 */
                private String price = "1";
                private String cuuid;
                private String ouid;
                private Integer utype;
                private String partsname;


                private String partsspecs;
                private String partsuid;
                private Integer partscount;
                private String partscode;







                private String wouid;
                private String ctime;

                /**
                 * Declared above the statusdesc field it returns; that compiles because field
                 * scope spans the whole class body.
                 */
                public String getStatusdesc() {
                    return statusdesc;
                }

                public void setStatusdesc(String statusdesc) {
                    this.statusdesc = statusdesc;
                }

                /**
                 * Integer status kept separate from statusdesc; neither setter updates the other,
                 * so the two can disagree.
                 */
                private Integer status;



                private String statusdesc;

                /**
                 * returncount and usecount are Strings while partscount is Integer, so comparing
                 * or adding them needs parsing first.
                 */
                private String returncount;
                /**
                 * needreturn and needreturndesc are independent strings; nothing here derives the
                 * description from the value.
                 */
                private String needreturn;
                private String needreturndesc;
                private String usecount;
                private String partssn;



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

            /**
             * Inner class of ResultDTO and the element type of imagelist1 to imagelist4; nothing
             * stops the same instance from being placed in several of those lists.
             */
            public class ImagelistDTO implements Cloneable{

                /**
                 * biztype and filetype are Integer, so both are null until set.
                 */
                private Integer biztype;
                private Integer filetype;
                private String cuuid;
                private String ouid;
                /**
                 * Stored exactly as given; nothing here checks its form.
                 */
                private String img_url;
                private String wouid;
                private String ctime;
                private Integer utype;

                public Integer getBiztype() {
                    return biztype;
                }

                public void setBiztype(Integer biztype) {
                    this.biztype = biztype;
                }

                public Integer getFiletype() {
                    return filetype;
                }

                public void setFiletype(Integer filetype) {
                    this.filetype = filetype;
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

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public Integer getUtype() {
                    return utype;
                }

                public void setUtype(Integer utype) {
                    this.utype = utype;
                }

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
            }

            /**
             * Inner class of ResultDTO that implements Serializable but not Cloneable; it holds
             * coordinates as Double plus several time strings.
             */
            public class Position implements Serializable {

                private String machineid;
                /**
                 * lng and the lat field declared lower down are Double, so both are null until
                 * set; unboxing either into a double, as in double x = p.getLng(), throws
                 * NullPointerException then.
                 */
                private Double lng;
                private String ouid;
                private String sdesc;
                private String ctime;

                public String getPositiontime() {
                    return positiontime;
                }

                public void setPositiontime(String positiontime) {
                    this.positiontime = positiontime;
                }

                public String getSetouttime() {
                    return setouttime;
                }

                public void setSetouttime(String setouttime) {
                    this.setouttime = setouttime;
                }

                /**
                 * setouttime and finishtime repeat names from ResultDTO but are separate fields on
                 * this object; setting one does not change the record's value.
                 */
                private String positiontime;
                private String setouttime;
                private String finishtime;


                private String wouid;
                private String useruid;
                private Double lat;

                public String getFinishtime() {
                    return finishtime;
                }

                public void setFinishtime(String finishtime) {
                    this.finishtime = finishtime;
                }

                public String getMachineid() {
                    return machineid;
                }

                public void setMachineid(String machineid) {
                    this.machineid = machineid;
                }

                public Double getLng() {
                    return lng;
                }

                public void setLng(Double lng) {
                    this.lng = lng;
                }

                public String getOuid() {
                    return ouid;
                }

                public void setOuid(String ouid) {
                    this.ouid = ouid;
                }

                public String getSdesc() {
                    return sdesc;
                }

                public void setSdesc(String sdesc) {
                    this.sdesc = sdesc;
                }

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public String getWouid() {
                    return wouid;
                }

                public void setWouid(String wouid) {
                    this.wouid = wouid;
                }

                public String getUseruid() {
                    return useruid;
                }

                public void setUseruid(String useruid) {
                    this.useruid = useruid;
                }

                public Double getLat() {
                    return lat;
                }

                public void setLat(Double lat) {
                    this.lat = lat;
                }
            }
        }

        /**
         * Inner class of DataBean with one Integer total; it is not Cloneable and DataBean.clone
         * does not copy it, so clones share it.
         */
        public class PagesDTO {
            private Integer total;

            /**
             * Returns null when never set, so unboxing it to int needs a null check first.
             */
            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }
        }
    }
}
