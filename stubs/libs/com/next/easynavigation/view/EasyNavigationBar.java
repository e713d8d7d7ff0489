// Small replacement of the EasyNavigation library's EasyNavigationBar (com.next.easynavigation), written from this app's calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment area over a row of bottom tabs (icon and title). A tap on a tab shows its fragment:
 * the current one is hidden, the new one added on first use and shown afterwards, so fragments get
 * onHiddenChanged. The selected tab uses the select icon and colour, the others the normal ones.
 */
public class EasyNavigationBar extends LinearLayout {
    private String[] titleItems = new String[0];
    private int[] selectIconItems = new int[0];
    private int[] normalIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int navigationHeight;
    private int tabTextSize;
    private int normalTextColor;
    private int selectTextColor;
    private int navigationBackground;
    private int lineHeight;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<Fragment> added = new ArrayList<>();
    private FrameLayout container;
    private int current = -1;

    public EasyNavigationBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar defaultSetting() {
        navigationHeight = 60;
        tabTextSize = 12;
        normalTextColor = Color.parseColor("#666666");
        selectTextColor = Color.parseColor("#333333");
        navigationBackground = Color.WHITE;
        lineHeight = 1;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Tab row height in dp. */
    public EasyNavigationBar navigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    /** In sp. */
    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar navigationBackground(int navigationBackground) {
        this.navigationBackground = navigationBackground;
        return this;
    }

    /** Height in px of the divider line above the tabs. */
    public EasyNavigationBar lineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    // The app uses no centre button (mode 0), no swiping between pages and plain tab padding, so
    // these settings change nothing here.
    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar centerIconSize(float centerIconSize) {
        return this;
    }

    public EasyNavigationBar centerAlignBottom(boolean centerAlignBottom) {
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar centerLayoutRule(int centerLayoutRule) {
        return this;
    }

    public EasyNavigationBar hasPadding(boolean hasPadding) {
        return this;
    }

    public EasyNavigationBar build() {
        removeAllViews();
        icons.clear();
        titles.clear();
        current = -1;
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;

        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));

        LinearLayout tabs = new LinearLayout(context);
        tabs.setBackgroundColor(navigationBackground);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (navigationHeight * density)));
        for (int i = 0; i < titleItems.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(index));
            ImageView icon = new ImageView(context);
            int iconSize = (int) (24 * density);
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            icons.add(icon);
            titles.add(title);
        }
        select(0);
        return this;
    }

    private void select(int index) {
        if (index == current || index >= fragmentList.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragmentList.get(current));
        }
        Fragment fragment = fragmentList.get(index);
        if (added.contains(fragment)) {
            transaction.show(fragment);
        } else {
            transaction.add(container.getId(), fragment);
            added.add(fragment);
        }
        transaction.commit();
        current = index;
        for (int i = 0; i < icons.size(); i++) {
            boolean selected = i == index;
            int[] iconItems = selected ? selectIconItems : normalIconItems;
            if (i < iconItems.length) {
                icons.get(i).setImageResource(iconItems[i]);
            }
            titles.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
    }
}
