// Small replacement of the CalendarPicker library (com.github.gzuliyujiang.calendarpicker), written from this app's calls.
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

public interface OnSingleDatePickListener {
    void onSingleDatePicked(Date date);
}
