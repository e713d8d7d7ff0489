/*
 * Holds one part row as five plain String fields with no logic or checks; each field reads null
 * until its setter runs.
 */
package com.renrotro.fsm.bean;

public class AddPartBean {

    private String partsspecs;//配件规格
    private String partsname;//配件名称
    private String partscode;//配件code
    private String partsuid;//配件ouid
    /**
     * The count is a String, so arithmetic needs parsing first: Integer.parseInt("3") gives 3,
     * while a non-numeric value throws NumberFormatException at that point.
     */
    private String partscount;//数量

    public String getPartsspecs() {
        return partsspecs;
    }

    public void setPartsspecs(String partsspecs) {
        this.partsspecs = partsspecs;
    }

    public String getPartsname() {
        return partsname;
    }

    public void setPartsname(String partsname) {
        this.partsname = partsname;
    }

    public String getPartscode() {
        return partscode;
    }

    public void setPartscode(String partscode) {
        this.partscode = partscode;
    }

    public String getPartsuid() {
        return partsuid;
    }

    public void setPartsuid(String partsuid) {
        this.partsuid = partsuid;
    }

    public String getPartscount() {
        return partscount;
    }

    public void setPartscount(String partscount) {
        this.partscount = partscount;
    }
}
