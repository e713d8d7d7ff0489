/*
 * Builds one month's grid of day cells in code and redraws the cells' look from state owned by the
 * parent pager. onCreateView lays out a header row and six week rows, tags each real day with its
 * date string and sends its clicks to the parent. refresh then looks up each tag in the parent's
 * chosen and schedule sets. The fragment expects a CalendarViewPagerFragment as its parent.
 */
package com.talrovel.librarycalendar.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrovel.librarycalendar.data.CalendarDate;

import java.util.Calendar;

/**
 * One month page of CalendarViewPagerFragment: a week header and six rows of days. A day with a schedule has
 * a dot under its number; a chosen day is filled. Each day cell carries its date ("yyyy-MM-dd") as tag.
 */
public class CalendarViewFragment extends Fragment {
    /**
     * The header's 30 dp plus six week rows of 44 dp gives 294 dp, and the pager sizes itself to
     * this height.
     */
    static final int HEIGHT_DP = 30 + 6 * 44;
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int THEME = Color.parseColor("#1562BE");
    private static final int TEXT = Color.parseColor("#131313");
    private static final int MARK = Color.parseColor("#FF8A00");

    /**
     * Set in onCreateView and null before then; refresh checks for null so the pager can call it
     * on pages whose view does not exist yet.
     */
    private LinearLayout root;

    public interface OnDateClickListener {
        void onDateClick(CalendarDate date);
    }

    public interface OnDateCancelListener {
        void onDateCancel(CalendarDate date);
    }

    /**
     * Month runs 1 to 12, as the pager passes it; both values are kept as arguments so that
     * onCreateView can read them back.
     */
    static CalendarViewFragment newInstance(int year, int month) {
        Bundle args = new Bundle();
        args.putInt(YEAR, year);
        args.putInt(MONTH, month);
        CalendarViewFragment fragment = new CalendarViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int year = requireArguments().getInt(YEAR);
        int month = requireArguments().getInt(MONTH);
        root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = row(30);
        for (String name : WEEK) header.addView(cell(name, Color.GRAY));

        // clear drops the current time's fields so only the date set below counts; month - 1 is
        // needed because Calendar months start at 0.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // DAY_OF_WEEK starts at SUNDAY (1), so this counts the empty cells before the 1st with
        // column 0 as Sunday; a month that begins on Wednesday (4) gets 3 blanks.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Six rows give 42 cells, which holds 31 days after up to 6 blanks (37 cells).
        for (int r = 0; r < 6; r++) {
            LinearLayout week = row(44);
            for (int c = 0; c < 7; c++) {
                // With 3 blanks, cell r=0, c=3 shows day 1 and r=1, c=0 shows day 5; any value
                // outside 1..days becomes a blank cell.
                int day = r * 7 + c - blanks + 1;
                if (day < 1 || day > days) {
                    // Blank cells get no tag, which is how refresh skips them.
                    week.addView(cell("", TEXT));
                    continue;
                }
                CalendarDate date = new CalendarDate(year, month, day);
                TextView cell = cell(String.valueOf(day), TEXT);
                // The tag is the key that refresh looks up in the pager's sets, so it must keep
                // the CalendarDate.toString form.
                cell.setTag(date.toString());
                // Clicks go to the parent pager, which owns the chosen days; requireParentFragment
                // throws when there is no parent, and the cast fails when the parent is another
                // type.
                cell.setOnClickListener(v -> ((CalendarViewPagerFragment) requireParentFragment()).onDayClick(date));
                week.addView(cell);
            }
        }
        // Draws the current marks once; later changes arrive when the pager calls refresh.
        refresh();
        return root;
    }

    /** Draws each day's mark and choice again. */
    void refresh() {
        if (root == null || !(getParentFragment() instanceof CalendarViewPagerFragment)) return;
        CalendarViewPagerFragment pager = (CalendarViewPagerFragment) getParentFragment();
        // Starts at 1 to skip the week header, which row added first.
        for (int r = 1; r < root.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) root.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                TextView cell = (TextView) week.getChildAt(c);
                if (cell.getTag() == null) continue;
                String day = (String) cell.getTag();
                boolean chosen = pager.isChosen(day);
                cell.setSelected(chosen);
                cell.setTextColor(chosen ? Color.WHITE : TEXT);
                // A chosen day gets a filled rectangle with 8 dp rounded corners, and any other
                // day loses its background.
                cell.setBackground(chosen ? shape(GradientDrawable.RECTANGLE, THEME, 0) : null);
                // The dot sits under the number as a bottom compound drawable.
                // setCompoundDrawables uses the bounds set in shape, so the dot is 5 dp square.
                cell.setCompoundDrawables(null, null, null, pager.isScheduleDay(day) ? shape(GradientDrawable.OVAL, MARK, 5) : null);
            }
        }
    }

    /**
     * Adds the row to root itself in call order, so the header must be made first for refresh's
     * row indexes to hold.
     */
    private LinearLayout row(int heightDp) {
        LinearLayout row = new LinearLayout(requireContext());
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (heightDp * getResources().getDisplayMetrics().density)));
        return row;
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(requireContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits each row into seven equal columns.
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return cell;
    }

    /**
     * Converts dp with the display density. Only compound drawables use these bounds; a background
     * is stretched to fill its view.
     */
    private GradientDrawable shape(int shape, int color, int sizeDp) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        drawable.setCornerRadius(8 * density);
        drawable.setBounds(0, 0, (int) (sizeDp * density), (int) (sizeDp * density));
        return drawable;
    }
}
