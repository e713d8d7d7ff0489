/*
 * Models a paged list reply for supervision tasks whose payload, per the base class's type
 * parameter, is DataBean: a list of ResultDTO rows plus a PagesDTO total. Each row points to other
 * records only through uid strings such as wouid, engineeruid and useruid, which nothing here
 * resolves or validates. All classes are plain holders with no logic, and being non-static inner
 * classes, each needs an enclosing instance to construct.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.List;

/**
 * Describe: 督单人员列表
 */
public class EngineerSuperviseObject extends BaseModel<EngineerSuperviseObject.DataBean> {

    public class DataBean {

        /**
         * Declared as List rather than ArrayList, unlike the sibling beans, so any List
         * implementation can be set; it stays null until setResult runs.
         */
        private List<ResultDTO> result;

        /**
         * Null until set; nothing here ties its total to the size of result.
         */
        private PagesDTO pages;


        public List<ResultDTO> getResult() {
            return result;
        }

        public void setResult(List<ResultDTO> result) {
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
             * spvstime and ctime are plain Strings with no parsed date, so comparing or sorting by
             * time needs parsing them first.
             */
            private String spvstime;
            private String ctime; //任务创建时间

            private Integer status;
            private String cuuid;
            private String ouid; // 主键
            /**
             * Integer, so an unset value is null; once set, with the hour unit noted beside it, a
             * value of 24 means one day and 48 means two.
             */
            private Integer replyhours; // 响应时间   单位小时
            private String spvscode; //任务单号
            /**
             * spvstype, status and utype are Integer wrappers, so reading a null one into an int
             * throws NullPointerException.
             */
            private Integer spvstype;
            private Integer utype;      // 用户类型
            private String wouid;   // 工单 uid
            private String engineeruid;  // 工程师的 uid
            private String useruid;  // 用户的 uid


            public String getSpvstime() {
                return spvstime;
            }

            public void setSpvstime(String spvstime) {
                this.spvstime = spvstime;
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

            public Integer getReplyhours() {
                return replyhours;
            }

            public void setReplyhours(Integer replyhours) {
                this.replyhours = replyhours;
            }

            public String getSpvscode() {
                return spvscode;
            }

            public void setSpvscode(String spvscode) {
                this.spvscode = spvscode;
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

            public String getEngineeruid() {
                return engineeruid;
            }

            public void setEngineeruid(String engineeruid) {
                this.engineeruid = engineeruid;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public Integer getSpvstype() {
                return spvstype;
            }

            public void setSpvstype(Integer spvstype) {
                this.spvstype = spvstype;
            }

            public String getUseruid() {
                return useruid;
            }

            public void setUseruid(String useruid) {
                this.useruid = useruid;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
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
