/*
 * Event object carrying one phone number, set after construction and null until then.
 */
package com.renrotro.fsm.bean;

/**
 * 拨打电话事件
 */
public class EventCallPhone {
    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
