/*
 * Groups the parts of an order settlement into four holders that the constructor creates. These
 * are a part list, a title with an int settle type, a service list, and a totals block of double
 * amounts and a note. The part and service lists share one element type,
 * AppCostdetailsListObject.DataBean.ResultDTO. The holders are non-static inner classes, so each
 * keeps a reference to its OrderSettleBean, and Java serialization of a holder also writes the
 * enclosing bean. No method computes one amount from another.
 */
package com.renrotro.fsm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSettleBean implements Serializable {
    /**
     * Declares no members.
     */
    public class DataBean {

    }

    private PartBean partBean;
    private TitleBean titleBean;
    private ServiceBean serviceBean;
    private TotalBean totalBean;


    /**
     * Creates all four holders up front, so each getter returns a usable object unless a setter
     * later stores null.
     */
    public OrderSettleBean() {
        this.partBean = new PartBean();
        this.titleBean = new TitleBean();
        this.serviceBean = new ServiceBean();
        this.totalBean = new TotalBean();
    }

    @Override
    public String toString() {
        // Builds the text from each holder's own toString; TitleBean defines none, so it prints as
        // its class name and hash code.
        return "OrderSettleBean{" +
                "partBean=" + partBean +
                ", titleBean=" + titleBean +
                ", serviceBean=" + serviceBean +
                ", totalBean=" + totalBean +
                '}';
    }

    public PartBean getPartBean() {
        return partBean;
    }

    public void setPartBean(PartBean partBean) {
        this.partBean = partBean;
    }

    public TitleBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(TitleBean titleBean) {
        this.titleBean = titleBean;
    }

    public ServiceBean getServiceBean() {
        return serviceBean;
    }

    public void setServiceBean(ServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }

    public TotalBean getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(TotalBean totalBean) {
        this.totalBean = totalBean;
    }

    public class TotalBean implements Serializable{
        /**
         * Amounts are doubles, so decimals such as 0.1 are stored as the nearest binary value, and
         * sums of them may show small rounding errors.
         */
        private double yingshou;// 应收
        private double shishou;// 实收
        /**
         * The explicit zero matches the default for a double field.
         */
        private double zhekou=0;// 折扣
        private double jiesuan;// 结算
        private String shuoming;// 说明
        /**
         * Starts true for every new TotalBean and changes only through setFristIn; toString leaves
         * it out.
         */
        private boolean isFristIn=true;
        public boolean isFristIn() {
            return isFristIn;
        }

        public void setFristIn(boolean fristIn) {
            isFristIn = fristIn;
        }

        public String getShuoming() {
            return shuoming;
        }

        @Override
        public String toString() {
            return "TotalBean{" +
                    "yingshou=" + yingshou +
                    ", shishou=" + shishou +
                    ", zhekou=" + zhekou +
                    ", jiesuan=" + jiesuan +
                    ", shuoming='" + shuoming + '\'' +
                    '}';
        }

        public void setShuoming(String shuoming) {
            this.shuoming = shuoming;
        }

        public double getYingshou() {
            return yingshou;
        }

        public void setYingshou(double yingshou) {
            this.yingshou = yingshou;
        }

        public double getShishou() {
            return shishou;
        }

        public void setShishou(double shishou) {
            this.shishou = shishou;
        }

        public double getZhekou() {
            return zhekou;
        }

        public void setZhekou(double zhekou) {
            this.zhekou = zhekou;
        }

        public double getJiesuan() {
            return jiesuan;
        }

        public void setJiesuan(double jiesuan) {
            this.jiesuan = jiesuan;
        }
    }

    public class ServiceBean implements Serializable {
        /**
         * Starts empty, so callers can add services at once; setServiceList swaps in the given
         * list reference.
         */
        private ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> serviceList = new ArrayList<>();// 服务信息

        @Override
        public String toString() {
            return "ServiceBean{" +
                    "serviceList=" + serviceList +
                    '}';
        }

        public ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> getServiceList() {
            return serviceList;
        }

        public void setServiceList(ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> serviceList) {
            this.serviceList = serviceList;
        }
    }

    public class TitleBean implements Serializable {
        /**
         * Primitive int: an unset value reads 0 and cannot be told apart from an explicit 0.
         */
        private int settletype;

        public int getSettletype() {
            return settletype;
        }

        public void setSettletype(int settletype) {
            this.settletype = settletype;
        }
    }

    public class PartBean implements Serializable {
        /**
         * Starts empty like serviceList and holds the same element type.
         */
        private ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> partList = new ArrayList<>();// 配件信息
        @Override
        public String toString() {
            return "PartBean{" +
                    "partList=" + partList +
                    '}';
        }

        public ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> getPartList() {
            return partList;
        }

        public void setPartList(ArrayList<AppCostdetailsListObject.DataBean.ResultDTO> partList) {
            this.partList = partList;
        }
    }
}
