/*
 * Declares a single private String field, prdname, and no methods.
 */
package com.renrotro.fsm.bean;

public class KnowledgBean {

    private String prdname;//名称
}
