/*
 * Shapes a paged list of dated task rows as BaseModel's type argument. DataBean holds a PagesDTO
 * and a list of ResultDTO rows. Each row has String times, title, address and descriptions, plus
 * two Integer fields that each sit beside a like-named desc String. All accessors are plain
 * getters and setters with no logic.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AppDateTaskListObject extends BaseModel<AppDateTaskListObject.DataBean> {
    public class DataBean {
        private PagesDTO pages;
        /**
         * result starts as an empty list, so getResult() is never null unless setResult(null) is
         * called. pages has no default and stays null until set.
         */
        private ArrayList<ResultDTO> result = new ArrayList<>();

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
         * ResultDTO is an inner (non-static) class, so each instance needs an enclosing DataBean
         * and is created as dataBean.new ResultDTO().
         */
        public class ResultDTO implements Serializable {
            private String finishtime;
            private String taskdesc;
            private String remindtypedesc;
            private String ouid;
            /**
             * repeattype and remindtype are boxed Integers that may be null. They are stored apart
             * from repeattypedesc and remindtypedesc, so setting a code does not update its desc.
             */
            private Integer repeattype;
            private String repeattypedesc;
            private String tasktitle;
            private String taskaddress;
            /**
             * begintime and finishtime are plain Strings. Nothing here parses them or checks their
             * order.
             */
            private String begintime;
            private Integer remindtype;
            private String useruid;

            /**
             * The accessors are plain field reads and writes, so a null passed to a setter is
             * stored and returned as is.
             */
            public Integer getRemindtype() {
                return remindtype;
            }

            public void setRemindtype(Integer remindtype) {
                this.remindtype = remindtype;
            }

            public String getFinishtime() {
                return finishtime;
            }

            public void setFinishtime(String finishtime) {
                this.finishtime = finishtime;
            }

            public String getTaskdesc() {
                return taskdesc;
            }

            public void setTaskdesc(String taskdesc) {
                this.taskdesc = taskdesc;
            }

            public String getRepeattypedesc() {
                return repeattypedesc;
            }

            public void setRepeattypedesc(String repeattypedesc) {
                this.repeattypedesc = repeattypedesc;
            }

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getTaskaddress() {
                return taskaddress;
            }

            public void setTaskaddress(String taskaddress) {
                this.taskaddress = taskaddress;
            }

            public String getRemindtypedesc() {
                return remindtypedesc;
            }

            public void setRemindtypedesc(String remindtypedesc) {
                this.remindtypedesc = remindtypedesc;
            }

            public String getTasktitle() {
                return tasktitle;
            }

            public void setTasktitle(String tasktitle) {
                this.tasktitle = tasktitle;
            }

            public Integer getRepeattype() {
                return repeattype;
            }

            public void setRepeattype(Integer repeattype) {
                this.repeattype = repeattype;
            }

            public String getBegintime() {
                return begintime;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public String getUseruid() {
                return useruid;
            }

            public void setUseruid(String useruid) {
                this.useruid = useruid;
            }
        }

        public class PagesDTO {
            /**
             * total is separate from result, so a page can hold fewer rows than total, and nothing
             * here compares them.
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
