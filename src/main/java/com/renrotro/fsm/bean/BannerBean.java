/*
 * Holds a single public image URL string, null until assigned.
 */
package com.renrotro.fsm.bean;

public class BannerBean {

    public String imageUrl;
}
