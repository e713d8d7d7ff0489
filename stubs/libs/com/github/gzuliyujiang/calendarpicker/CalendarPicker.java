// Small replacement of the CalendarPicker library (com.github.gzuliyujiang.calendarpicker), written from this app's calls.
package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom dialog of month grids, one month a page, from the current month to the end of the range.
 * Only the days in the range can be tapped; a tap reports the day (at 00:00) and closes the dialog.
 */
public class CalendarPicker extends Dialog {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final RecyclerView recyclerView;
    private final Calendar rangeStart = startOfDay(System.currentTimeMillis());
    private Calendar rangeEnd = startOfDay(System.currentTimeMillis());
    private long selected = -1;
    private OnSingleDatePickListener listener;

    public CalendarPicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        recyclerView = new RecyclerView(activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new MonthAdapter());
        setContentView(recyclerView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** Scrolling stops on whole months. */
    public void enablePagerSnap() {
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    /** From today to the same day the given number of months later. */
    public void setRangeDateOnFuture(int months) {
        rangeEnd = startOfDay(System.currentTimeMillis());
        rangeEnd.add(Calendar.MONTH, months);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setOnSingleDatePickListener(OnSingleDatePickListener listener) {
        this.listener = listener;
    }

    /** Marks that day and opens on its month. */
    public void setSelectedDate(long timeInMillis) {
        selected = startOfDay(timeInMillis).getTimeInMillis();
        recyclerView.getAdapter().notifyDataSetChanged();
        Calendar day = startOfDay(timeInMillis);
        int month = (day.get(Calendar.YEAR) - rangeStart.get(Calendar.YEAR)) * 12
                + day.get(Calendar.MONTH) - rangeStart.get(Calendar.MONTH);
        if (month >= 0 && month < recyclerView.getAdapter().getItemCount()) {
            recyclerView.scrollToPosition(month);
        }
    }

    private static Calendar startOfDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return (rangeEnd.get(Calendar.YEAR) - rangeStart.get(Calendar.YEAR)) * 12
                    + rangeEnd.get(Calendar.MONTH) - rangeStart.get(Calendar.MONTH) + 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setPadding(dp(12), dp(12), dp(12), dp(12));
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout page = (LinearLayout) holder.itemView;
            page.removeAllViews();
            Calendar day = (Calendar) rangeStart.clone();
            day.set(Calendar.DAY_OF_MONTH, 1);
            day.add(Calendar.MONTH, position);
            int month = day.get(Calendar.MONTH);

            TextView title = cell(day.get(Calendar.YEAR) + "年" + (month + 1) + "月", Color.parseColor("#131313"));
            title.setTextSize(17);
            page.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            LinearLayout row = newRow(page);
            for (String name : WEEK) {
                row.addView(cell(name, Color.parseColor("#999999")), new LinearLayout.LayoutParams(0, dp(40), 1f));
            }

            row = newRow(page);
            for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
                row.addView(new View(page.getContext()), new LinearLayout.LayoutParams(0, dp(40), 1f));
            }
            while (day.get(Calendar.MONTH) == month) {
                if (row.getChildCount() == 7) {
                    row = newRow(page);
                }
                final long time = day.getTimeInMillis();
                boolean enabled = !day.before(rangeStart) && !day.after(rangeEnd);
                TextView cell = cell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                        enabled ? Color.parseColor("#131313") : Color.parseColor("#CCCCCC"));
                if (time == selected) {
                    cell.setBackgroundColor(Color.parseColor("#3B7EE2"));
                    cell.setTextColor(Color.WHITE);
                }
                if (enabled) {
                    cell.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onSingleDatePicked(new Date(time));
                        }
                        dismiss();
                    });
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, dp(40), 1f));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            while (row.getChildCount() < 7) {
                row.addView(new View(page.getContext()), new LinearLayout.LayoutParams(0, dp(40), 1f));
            }
        }

        private LinearLayout newRow(LinearLayout page) {
            LinearLayout row = new LinearLayout(page.getContext());
            page.addView(row);
            return row;
        }

        private TextView cell(String text, int color) {
            TextView cell = new TextView(getContext());
            cell.setText(text);
            cell.setTextColor(color);
            cell.setGravity(Gravity.CENTER);
            return cell;
        }
    }
}
