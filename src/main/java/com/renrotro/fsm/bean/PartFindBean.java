/*
 * Holds an int status and three Strings, implements Serializable, and prints all four fields
 * through toString.
 */
package com.renrotro.fsm.bean;

import java.io.Serializable;

public class PartFindBean implements Serializable {

    /**
     * A primitive int, so an unset status reads as 0.
     */
    private int status;
    private String ouid;
    private String partsname;
    private String text;

    /**
     * For status 1, ouid "a", partsname "b" and a null text this returns PartFindBean{status=1,
     * ouid='a', partsname='b', text='null'}.
     */
    @Override
    public String toString() {
        return "PartFindBean{" +
                "status=" + status +
                ", ouid='" + ouid + '\'' +
                ", partsname='" + partsname + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public String getPartsname() {
        return partsname;
    }

    public void setPartsname(String partsname) {
        this.partsname = partsname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
