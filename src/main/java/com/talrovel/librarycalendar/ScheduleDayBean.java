/*
 * Carries a task date and two identifier strings for one scheduled day, and lets Android pass it
 * between components by writing those fields to a Parcel and rebuilding them from it. Parcels are
 * read back by position, so writeToParcel and createFromParcel must handle the fields in the same
 * order.
 */
package com.talrovel.librarycalendar;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleDayBean implements Parcelable {
    private String taskdate;  //任务日期
    private String ouid;
    private String useruid;

    @Override
    public String toString() {
        return "ScheduleDayBean{" +
                "taskdate='" + taskdate + '\'' +
                ", ouid='" + ouid + '\'' +
                ", useruid='" + useruid + '\'' +
                '}';
    }

    public String getTaskdate() {
        return taskdate;
    }

    public void setTaskdate(String taskdate) {
        this.taskdate = taskdate;
    }

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public String getUseruid() {
        return useruid;
    }

    public void setUseruid(String useruid) {
        this.useruid = useruid;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order taskdate, ouid, useruid must match the reads in createFromParcel; null fields
        // round-trip as null.
        dest.writeString(this.taskdate);
        dest.writeString(this.ouid);
        dest.writeString(this.useruid);
    }

    public static final Creator<ScheduleDayBean> CREATOR = new Creator<ScheduleDayBean>() {
        @Override
        public ScheduleDayBean createFromParcel(Parcel source) {
            // Fields are assigned directly in write order, bypassing the setters.
            ScheduleDayBean bean = new ScheduleDayBean();
            bean.taskdate = source.readString();
            bean.ouid = source.readString();
            bean.useruid = source.readString();
            return bean;
        }

        @Override
        public ScheduleDayBean[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill when unmarshalling arrays.
            return new ScheduleDayBean[size];
        }
    };

}
