/*
 * Holds one selectable option as a label and value pair with a selection flag, and implements
 * Serializable so it can be written with Java object serialization.
 */
package com.renrotro.fsm.bean;

import java.io.Serializable;

public class EventFaulTypeBean implements Serializable {
    /**
     * Primitive boolean, so it starts false and never holds null; its accessors are isSelect and
     * setSelect.
     */
    private boolean isSelect;
    private String itemlable;
    private String itemvalue;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getItemlable() {
        return itemlable;
    }

    public void setItemlable(String itemlable) {
        this.itemlable = itemlable;
    }

    public String getItemvalue() {
        return itemvalue;
    }

    public void setItemvalue(String itemvalue) {
        this.itemvalue = itemvalue;
    }
}
