/*
 * Holds two Serializable search strings that start empty rather than null, so both getters return
 * empty text until a setter replaces it.
 */
package com.renrotro.fsm.bean;

import java.io.Serializable;

public class FaultFindBean implements Serializable {
    private String faultname = "";
    private String relproduct = "";

    public String getFaultname() {
        return faultname;
    }

    public void setFaultname(String faultname) {
        this.faultname = faultname;
    }

    public String getRelproduct() {
        return relproduct;
    }

    public void setRelproduct(String relproduct) {
        this.relproduct = relproduct;
    }
}
