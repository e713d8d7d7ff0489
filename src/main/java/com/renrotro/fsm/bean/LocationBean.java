/*
 * Holds one location record as six strings, with plain accessors and a toString that lists every
 * field; the coordinates are kept as text rather than numbers.
 */
package com.renrotro.fsm.bean;

public class LocationBean {
    private String useruid;// 运维人员id
    /**
     * Stored as text, so any numeric use needs parsing by the caller, and an unset value is null,
     * not 0.
     */
    private String lng;// 经度
    private String lat;// 纬度
    private String machineid;
    private String positiontime;// 定位的时间
    private String posaddress;// 地址

    @Override
    public String toString() {
        // Wraps each field in single quotes; an unset field prints as 'null', the four characters,
        // not as an empty value.
        return "LocationBean{" +
                "useruid='" + useruid + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", machineid='" + machineid + '\'' +
                ", positiontime='" + positiontime + '\'' +
                ", posaddress='" + posaddress + '\'' +
                '}';
    }

    public String getUseruid() {
        return useruid;
    }

    public void setUseruid(String useruid) {
        this.useruid = useruid;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getMachineid() {
        return machineid;
    }

    public void setMachineid(String machineid) {
        this.machineid = machineid;
    }

    public String getPositiontime() {
        return positiontime;
    }

    public void setPositiontime(String positiontime) {
        this.positiontime = positiontime;
    }

    public String getPosaddress() {
        return posaddress;
    }

    public void setPosaddress(String posaddress) {
        this.posaddress = posaddress;
    }

}
