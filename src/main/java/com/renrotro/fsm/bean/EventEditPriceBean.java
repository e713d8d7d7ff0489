/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.renrotro.fsm.bean;

public class EventEditPriceBean {

}
