/*
 * Hosts a ViewPager of month grids and owns the state they draw: schedule day strings read once
 * from the arguments, and the set of chosen day strings. Grid clicks come back to onDayClick,
 * which updates the chosen set, asks every page the child fragment manager holds to refresh, and
 * informs the host activity through whichever listener interfaces it implements. Page moves are
 * reported to the activity as a year and a 1-based month.
 */
package com.talrovel.librarycalendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrovel.librarycalendar.ScheduleDayBean;
import com.talrovel.librarycalendar.data.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Month pages (CalendarViewFragment) that mark the days with a schedule and keep the chosen days. The host
 * activity hears of them through OnPageChangeListener, CalendarViewFragment.OnDateClickListener and
 * CalendarViewFragment.OnDateCancelListener. It opens on today's month with today chosen.
 */
public class CalendarViewPagerFragment extends Fragment {
    private static final String CHOICE_MODE_SINGLE = "choice_mode_single";
    private static final String SCHEDULE_DAYS = "schedule_days";
    /** Page 0 is January of this year. */
    private static final int FIRST_YEAR = 1900;
    /**
     * 2400 pages, one per month over 200 years from FIRST_YEAR; position / 12 is the year offset
     * and position % 12 the 0-based month.
     */
    private static final int PAGES = 200 * 12;

    /**
     * Read in onCreate; it decides whether choose clears earlier days and whether a second click
     * on a chosen day cancels it.
     */
    private boolean isChoiceModelSingle;
    /**
     * Both sets hold "yyyy-MM-dd" strings, so they compare directly with the month cells' tags.
     */
    private final Set<String> scheduleDays = new HashSet<>();
    private final Set<String> chosenDays = new HashSet<>();
    private ViewPager viewPager;

    public interface OnPageChangeListener {
        void onPageChange(int year, int month);
    }

    /**
     * @param isChoiceModelSingle true: one day is chosen at a time; false: a click on a chosen day cancels it
     * @param scheduleDays        the days to mark (their taskdate, "yyyy-MM-dd")
     */
    public static CalendarViewPagerFragment newInstance(boolean isChoiceModelSingle, ArrayList<ScheduleDayBean> scheduleDays) {
        // The schedule list travels in the arguments as a Parcelable list and is read back in
        // onCreate.
        Bundle args = new Bundle();
        args.putBoolean(CHOICE_MODE_SINGLE, isChoiceModelSingle);
        args.putParcelableArrayList(SCHEDULE_DAYS, scheduleDays);
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The month pages are built again, not restored: their pager's id is new each time.
        super.onCreate(null);
        isChoiceModelSingle = requireArguments().getBoolean(CHOICE_MODE_SINGLE);
        ArrayList<ScheduleDayBean> days = requireArguments().getParcelableArrayList(SCHEDULE_DAYS);
        if (days != null) {
            for (ScheduleDayBean day : days) {
                // Keeps only the first 10 characters, so a taskdate of "2024-05-06" followed by a
                // time becomes "2024-05-06"; null or shorter values are skipped.
                if (day.getTaskdate() != null && day.getTaskdate().length() >= 10) scheduleDays.add(day.getTaskdate().substring(0, 10));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewPager = new ViewPager(requireContext());
        // FragmentStatePagerAdapter adds its pages to a container found by view id, so the pager
        // must have an id.
        viewPager.setId(View.generateViewId());
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (CalendarViewFragment.HEIGHT_DP * getResources().getDisplayMetrics().density)));
        // Only the page in view is resumed, but neighbouring pages are still created and held by
        // the child fragment manager, where refreshPages reaches them.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // For example, position 1491 gives year 1900 + 124 = 2024 and month 1491 % 12 + 1
                // = 4.
                return CalendarViewFragment.newInstance(FIRST_YEAR + position / 12, position % 12 + 1);
            }

            @Override
            public int getCount() {
                return PAGES;
            }
        });
        return viewPager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        // Jumps to today's month without animation; Calendar.MONTH is 0-based like the page
        // numbering, so May 2024 is 124 * 12 + 4 = 1492.
        viewPager.setCurrentItem((today.get(Calendar.YEAR) - FIRST_YEAR) * 12 + today.get(Calendar.MONTH), false);
        // The listener is added after the jump, so the jump is not reported twice; the next call
        // reports the first month once.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageChanged(position);
            }
        });
        pageChanged(viewPager.getCurrentItem());
        // Chooses today, which also notifies the host through OnDateClickListener if the activity
        // implements it.
        choose(new CalendarDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Turns the pages forward by months (timeCompare >= 0) or back (timeCompare < 0) and chooses the given day there.
     */
    public void setAdapterIndex(int months, int timeCompare, int year, int month, int day) {
        // The sign of timeCompare picks the direction: from page 1492, months 2 with timeCompare
        // -1 gives page 1490.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + (timeCompare < 0 ? -months : months), false);
        // The chosen day is set as given and is not checked against the month now shown.
        choose(new CalendarDate(year, month, day));
    }

    boolean isScheduleDay(String day) {
        return scheduleDays.contains(day);
    }

    boolean isChosen(String day) {
        return chosenDays.contains(day);
    }

    void onDayClick(CalendarDate date) {
        // In multi mode, a click on a day already in the set removes it, reports a cancel instead
        // of a choice and stops. In single mode every click goes to choose, so clicking the chosen
        // day reports it again.
        if (!isChoiceModelSingle && chosenDays.remove(date.toString())) {
            refreshPages();
            if (getActivity() instanceof CalendarViewFragment.OnDateCancelListener) {
                ((CalendarViewFragment.OnDateCancelListener) getActivity()).onDateCancel(date);
            }
            return;
        }
        choose(date);
    }

    private void choose(CalendarDate date) {
        // Clearing first keeps the set to at most one day in single mode.
        if (isChoiceModelSingle) chosenDays.clear();
        chosenDays.add(date.toString());
        // Pages are redrawn before the activity is notified.
        refreshPages();
        if (getActivity() instanceof CalendarViewFragment.OnDateClickListener) {
            ((CalendarViewFragment.OnDateClickListener) getActivity()).onDateClick(date);
        }
    }

    /**
     * Turns a page position into the year and 1-based month, as in getItem.
     */
    private void pageChanged(int position) {
        if (getActivity() instanceof OnPageChangeListener) {
            ((OnPageChangeListener) getActivity()).onPageChange(FIRST_YEAR + position / 12, position % 12 + 1);
        }
    }

    private void refreshPages() {
        // Covers only pages the child fragment manager holds now; pages created later draw
        // themselves from the sets in onCreateView.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof CalendarViewFragment) ((CalendarViewFragment) page).refresh();
        }
    }
}
