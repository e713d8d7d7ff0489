/*
 * Carries a single ouid String, which stays null until setOuid runs.
 */
package com.renrotro.fsm.bean;

public class EventPartFindBean {
    private String ouid;

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }
}
