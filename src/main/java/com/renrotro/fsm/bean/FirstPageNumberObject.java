/*
 * Models the home page count reply whose payload, per the base class's type parameter, is
 * DataBean: a list of ResultDTO count rows plus a PagesDTO total. Each row is a set of Integer
 * counters with an ouid; nothing here sums or checks them, so totalcount is not kept equal to
 * wocount plus wospcount. The classes are non-static inner classes with plain getters and setters.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * 首页数量
 */
public class FirstPageNumberObject extends BaseModel<FirstPageNumberObject.DataBean> {


    public class DataBean {

        /**
         * Null until set, so reading any count means checking the list for null and for emptiness
         * before touching a row.
         */
        private ArrayList<ResultDTO> result;
        private PagesDTO pages;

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
            /**
             * All four counters are Integer, so a missing one reads as null, and unboxing a null
             * one into an int throws NullPointerException.
             */
            private Integer msgcount; // 消息数量
            private String ouid; // 工程师入驻 UID
            private Integer totalcount; // 工单总数
            private Integer wocount; // 服务待接派单
            private Integer wospcount; // 服务待执行

            public Integer getWocount() {
                return wocount;
            }

            public void setWocount(Integer wocount) {
                this.wocount = wocount;
            }

            public Integer getTotalcount() {
                return totalcount;
            }

            public void setTotalcount(Integer totalcount) {
                this.totalcount = totalcount;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public Integer getMsgcount() {
                return msgcount;
            }

            public void setMsgcount(Integer msgcount) {
                this.msgcount = msgcount;
            }

            public Integer getWospcount() {
                return wospcount;
            }

            public void setWospcount(Integer wospcount) {
                this.wospcount = wospcount;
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
