/*
 * Shapes a paged list of cost rows as BaseModel's type argument and lets them be copied. DataBean
 * holds the raw result list, a PagesDTO, and two more lists, partArr and serviceArr, which start
 * empty and change only through their setters or the lists their getters return; nothing here
 * splits result into them. Both DataBean and ResultDTO override clone() with Object's shallow
 * copy. ResultDTO is also Serializable and prints every field in toString().
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AppCostdetailsListObject extends BaseModel<AppCostdetailsListObject.DataBean> {
    /**
     * Unlike the beans in the other files, DataBean and ResultDTO are static nested classes, so
     * they can be created without an outer instance. PagesDTO stays inner and needs an enclosing
     * DataBean.
     */
    public static class DataBean implements Cloneable {
        private int settletype;
        /**
         * ysze is a primitive int, so it can never be null and reads 0 until it is set.
         */
        private int ysze = 0;

        public int getBinderType() {
            return binderType;
        }

        public void setBinderType(int binderType) {
            this.binderType = binderType;
        }

        /**
         * binderType is declared below its accessors. As an int, it reads 0 until setBinderType is
         * called.
         */
        private int binderType;
        /**
         * result has no initializer, so getResult() returns null until setResult runs. partArr and
         * serviceArr, by contrast, start as empty lists.
         */
        private ArrayList<ResultDTO> result;
        private PagesDTO pages;
        private ArrayList<ResultDTO> partArr = new ArrayList<>();
        private ArrayList<ResultDTO> serviceArr = new ArrayList<>();


        /**
         * super.clone() makes a shallow copy, so the clone shares the same result, partArr and
         * serviceArr lists and the same PagesDTO. Adding to clone.getPartArr() therefore also
         * changes the original's list; only the int fields are copied independently.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }




        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        public int getYsze() {
            return ysze;
        }

        public void setYsze(int ysze) {
            this.ysze = ysze;
        }

        public int getSettletype() {
            return settletype;
        }

        public void setSettletype(int settletype) {
            this.settletype = settletype;
        }

        public ArrayList<ResultDTO> getPartArr() {
            return partArr;
        }

        public void setPartArr(ArrayList<ResultDTO> partArr) {
            this.partArr = partArr;
        }

        public ArrayList<ResultDTO> getServiceArr() {
            return serviceArr;
        }

        public void setServiceArr(ArrayList<ResultDTO> serviceArr) {
            this.serviceArr = serviceArr;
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
         * Every field is a primitive, a String or an Integer, so the class holds no mutable
         * objects and its shallow clone() yields a fully independent copy.
         */
        public static class ResultDTO implements Cloneable, Serializable {
            @Override
            public String toString() {
                return "ResultDTO{" +
                        "isSelect=" + isSelect +
                        ", payamount=" + payamount +
                        ", serviceuid='" + serviceuid + '\'' +
                        ", standprice=" + standprice +
                        ", ouid='" + ouid + '\'' +
                        ", num=" + num +
                        ", name='" + name + '\'' +
                        ", wouid='" + wouid + '\'' +
                        ", costtype='" + costtype + '\'' +
                        ", realprice=" + realprice +
                        ", partssn='" + partssn + '\'' +
                        ", woamount=" + woamount +
                        ", partscode='" + partscode + '\'' +
                        '}';
            }

            /**
             * isSelect is a primitive boolean read by isSelect() and written by setSelect(), so
             * JavaBeans introspection names the property select. It starts false.
             */
            private boolean isSelect;
            /**
             * payamount, realprice and woamount are doubles, so sums carry binary rounding: 0.1 +
             * 0.2 gives 0.30000000000000004.
             */
            private double payamount;
            private String serviceuid;
            /**
             * standprice and num are boxed Integers, unlike the double amounts. They can be null,
             * and unboxing an unset one throws NullPointerException.
             */
            private Integer standprice;
            private String ouid;
            private Integer num;
            private String name;
            private String wouid;
            private String costtype;
            private double realprice;
            private String partssn;
            private double woamount;
            private String partscode;

            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }


            public double getPayamount() {
                return payamount;
            }

            public void setPayamount(double payamount) {
                this.payamount = payamount;
            }

            public double getRealprice() {
                return realprice;
            }

            public void setRealprice(double realprice) {
                this.realprice = realprice;
            }

            public double getWoamount() {
                return woamount;
            }

            public void setWoamount(double woamount) {
                this.woamount = woamount;
            }

            public String getPartssn() {
                return partssn;
            }

            public void setPartssn(String partssn) {
                this.partssn = partssn;
            }

            public String getPartscode() {
                return partscode;
            }

            public void setPartscode(String partscode) {
                this.partscode = partscode;
            }

            public String getServiceuid() {
                return serviceuid;
            }

            public void setServiceuid(String serviceuid) {
                this.serviceuid = serviceuid;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public Integer getStandprice() {
                return standprice;
            }

            public void setStandprice(Integer standprice) {
                this.standprice = standprice;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWouid() {
                return wouid;
            }

            public void setWouid(String wouid) {
                this.wouid = wouid;
            }

            public String getCosttype() {
                return costtype;
            }

            public void setCosttype(String costtype) {
                this.costtype = costtype;
            }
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
    }
}
