/*
 * Models a paged list reply whose payload, per the base class's type parameter, is DataBean: a
 * list of ResultDTO rows paired with a PagesDTO holding a total. The classes only store and return
 * values, so uids shared between rows, such as wouid or cuuid, are never resolved or checked here.
 * DataBean, ResultDTO and PagesDTO are non-static inner classes, so each needs an enclosing
 * instance to be created.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Describe:工程师 模板列表
 */
public class EngineerRoomObject extends BaseModel<EngineerRoomObject.DataBean> {

    public class DataBean {

        /**
         * Has no initializer, so getResult returns null until setResult runs; check for null
         * before iterating, unlike the apply bean whose list starts empty.
         */
        private ArrayList<ResultDTO> result;
        /**
         * Also null until set, and nothing here ties the total inside it to result.size(), so the
         * two can hold different numbers.
         */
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
            private String cstmname;
            private String ctime;
            private String cuuid;
            /**
             * A String, not a number, so any arithmetic on it needs parsing first, and parsing
             * throws NumberFormatException on non-numeric text.
             */
            private String hours;
            private String ouid;
            private String roomcode;
            private String roomdesc;
            private String roomname;
            /**
             * status and utype are Integer wrappers, so an unset value is null and unboxing it
             * into an int throws NullPointerException.
             */
            private Integer status;
            private String username;
            private Integer utype;
            private String wocode;
            private String wouid;

            public String getWouid() {
                return wouid;
            }

            public void setWouid(String wouid) {
                this.wouid = wouid;
            }

            public String getHours() {
                return hours;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public String getCstmname() {
                return cstmname;
            }

            public void setCstmname(String cstmname) {
                this.cstmname = cstmname;
            }

            public String getWocode() {
                return wocode;
            }

            public void setWocode(String wocode) {
                this.wocode = wocode;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getRoomname() {
                return roomname;
            }

            public void setRoomname(String roomname) {
                this.roomname = roomname;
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

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getRoomcode() {
                return roomcode;
            }

            public void setRoomcode(String roomcode) {
                this.roomcode = roomcode;
            }

            public String getRoomdesc() {
                return roomdesc;
            }

            public void setRoomdesc(String roomdesc) {
                this.roomdesc = roomdesc;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }

        /**
         * Holds only total, an Integer that stays null until setTotal runs.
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
