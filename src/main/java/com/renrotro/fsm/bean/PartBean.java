/*
 * Holds a name and an int um, and prints both through toString.
 */
package com.renrotro.fsm.bean;

public class PartBean {

    private String name;
    private int um;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUm() {
        return um;
    }

    public void setUm(int um) {
        this.um = um;
    }

    /**
     * For name "bolt" and um 2 this returns PartBean{name='bolt', um=2}; a null name prints as
     * name='null'.
     */
    @Override
    public String toString() {
        return "PartBean{" +
                "name='" + name + '\'' +
                ", um=" + um +
                '}';
    }
}
