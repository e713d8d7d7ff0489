/*
 * Carries currentreturncount and ouid as Strings and implements Serializable. The fields are
 * public, so they can be set either directly or through the setters.
 */
package com.renrotro.fsm.bean;

import java.io.Serializable;

public class PartReturnBean implements Serializable {
    public String currentreturncount;
    public String ouid;

    public String getCurrentreturncount() {
        return currentreturncount;
    }

    public void setCurrentreturncount(String currentreturncount) {
        this.currentreturncount = currentreturncount;
    }

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }
}
