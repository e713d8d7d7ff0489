// Small replacement of the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of titles from the adapter with the adapter's indicator behind them. In adjust mode the
 * titles share the width equally; otherwise they keep their own width and the row scrolls, centring
 * the selected title when pivot scroll is on.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean enablePivotScroll;
    private HorizontalScrollView scrollView;
    private FrameLayout frame;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int position;
    private float positionOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (titleContainer != null) {
                buildTitles();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        observer.onChanged();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isEnablePivotScroll() {
        return enablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    /** The titles' row; null until the navigator is set on a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public void onAttachToMagicIndicator() {
        if (titleContainer == null) {
            // The scroll view is made in adjust mode too; the library lays adjust-mode titles out
            // without one.
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setFillViewport(true);
            scrollView.setHorizontalScrollBarEnabled(false);
            frame = new FrameLayout(getContext());
            titleContainer = new LinearLayout(getContext());
            frame.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        buildTitles();
    }

    private void buildTitles() {
        titleContainer.removeAllViews();
        if (indicator != null) {
            frame.removeView((View) indicator);
            indicator = null;
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Every title gets weight 1 in adjust mode; the library takes each weight from the
            // adapter's getTitleWeight.
            titleContainer.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            // The indicator always sits under the titles; the library can put it on top with
            // setIndicatorOnTop.
            frame.addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        update();
    }

    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        update();
    }

    public void onPageSelected(int position) {
        onPageScrolled(position, 0f);
        if (enablePivotScroll && !adjustMode && titleContainer != null && position < titleContainer.getChildCount()) {
            View title = titleContainer.getChildAt(position);
            scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
        }
    }

    private void update() {
        if (titleContainer == null) {
            return;
        }
        float current = position + positionOffset;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            // Titles hear one blended fraction here; the library's titles get separate onEnter,
            // onLeave, onSelected and onDeselected calls.
            if (title instanceof IPagerTitleView) {
                ((IPagerTitleView) title).onSelectedFraction(Math.max(0f, 1f - Math.abs(i - current)));
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(titleContainer, position, positionOffset);
        }
    }
}
