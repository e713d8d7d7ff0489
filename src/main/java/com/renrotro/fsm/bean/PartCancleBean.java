/*
 * Carries three String values and implements Serializable, so instances can be written with Java
 * object serialization.
 */
package com.renrotro.fsm.bean;

import java.io.Serializable;

/**
 * The fields are public, so code can bypass the accessors. The counts are Strings, and any
 * arithmetic on them needs parsing, such as Integer.parseInt, which throws NumberFormatException
 * on non-numeric text.
 */
public class PartCancleBean implements Serializable {
    public String currentusecount;
    public String currentreturncount;
    public String ouid;

    public String getCurrentusecount() {
        return currentusecount;
    }

    public void setCurrentusecount(String currentusecount) {
        this.currentusecount = currentusecount;
    }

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
