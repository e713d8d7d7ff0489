/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.renrotro.fsm.bean;

public class PostLocationBean {
}
