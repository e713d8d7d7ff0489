/*
 * Holds a list of dated task records and a total count as a tree of Serializable beans. The outer
 * class, DataBean, ResultDTO and PagesDTO all implement Serializable. Java serialization needs
 * this because each nested class is an inner class, and its instances keep a hidden reference to
 * the enclosing object.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AppTaskDateListObject extends BaseModel<AppTaskDateListObject.DataBean>implements Serializable {

    public class DataBean implements Serializable {
        /**
         * Starts as an empty list, so on a DataBean built by its constructor, getResult returns an
         * empty list rather than null. Calling setResult(null) can still make it null.
         */
        private ArrayList<ResultDTO> result=new ArrayList<>();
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

        private PagesDTO pages;

        /**
         * Serializing a ResultDTO on its own also writes its enclosing DataBean and outer object,
         * through the hidden outer reference.
         */
        public class ResultDTO implements Serializable{
            private String ouid;
            /**
             * taskdate is kept as a string. No date parsing or format check happens here.
             */
            private String taskdate;
            private String useruid;

            public String getOuid() {
                return ouid;
            }

            public void setOuid(String ouid) {
                this.ouid = ouid;
            }

            public String getTaskdate() {
                return taskdate;
            }

            public void setTaskdate(String taskdate) {
                this.taskdate = taskdate;
            }

            public String getUseruid() {
                return useruid;
            }

            public void setUseruid(String useruid) {
                this.useruid = useruid;
            }
        }

        /**
         * total is not tied to result.size(), so the two can differ.
         */
        public class PagesDTO implements Serializable {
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
