/*
 * Holds one calendar day as year, month and day in a nested Solar value. It formats that day as a
 * zero-padded string, which the calendar fragments use as the key for each day.
 */
package com.talrovel.librarycalendar.data;

/**
 * A day of the calendar.
 */
public class CalendarDate {
    private final Solar solar;

    public CalendarDate(int year, int month, int day) {
        solar = new Solar(year, month, day);
    }

    public Solar getSolar() {
        return solar;
    }

    /** "yyyy-MM-dd" */
    @Override
    public String toString() {
        // Fixed widths make 2024, 5, 6 print as "2024-05-06", so two dates of years 0 to 9999 give
        // equal strings exactly when their numbers match.
        return String.format("%04d-%02d-%02d", solar.solarYear, solar.solarMonth, solar.solarDay);
    }

    /** The day in the solar (Gregorian) calendar; solarMonth runs 1 to 12. */
    public static class Solar {
        public final int solarYear;
        public final int solarMonth;
        public final int solarDay;

        Solar(int solarYear, int solarMonth, int solarDay) {
            this.solarYear = solarYear;
            this.solarMonth = solarMonth;
            this.solarDay = solarDay;
        }
    }
}
