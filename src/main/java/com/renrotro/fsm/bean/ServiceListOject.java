/*
 * Defines a response model whose DataBean payload is a list of
 * AppCostdetailsListObject.DataBean.ResultDTO records and a PagesDTO. It reuses that record type
 * rather than declaring its own.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

public class ServiceListOject extends BaseModel<ServiceListOject.DataBean> {

    public class DataBean implements Cloneable{

        private ArrayList<AppCostdetailsListObject.DataBean.ResultDTO>result;
        private PagesDTO pages;

        public ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> getResult() {
            return result;
        }

        public void setResult(ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> result) {
            this.result = result;
        }

        /**
         * A public shallow copy; the clone shares the same result list and pages object as the
         * original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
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
