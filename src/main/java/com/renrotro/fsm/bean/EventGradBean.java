/*
 * Event carrying the grabbed order's ouid, set only in the constructor.
 */
package com.renrotro.fsm.bean;

/**
 * 抢单事件
 */
public class EventGradBean {
    private String ouid;

    public EventGradBean(String ouid) {
        this.ouid = ouid;
    }

    public String getOuid() {
        return ouid;
    }
}
