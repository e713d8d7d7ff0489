// Small replacement of the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A line at the bottom of the selected title, sliding with the pager. MODE_MATCH_EDGE spans the
 * title; MODE_WRAP_CONTENT spans its text less xOffset on each side, and is never shorter than lineWidth.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float xOffset;
    private final float lineHeight;
    private LinearLayout titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    /**
     * Takes one colour; the library's setColors takes several and blends them between pages.
     */
    public void setColors(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    @Override
    public void onPageScrolled(LinearLayout titleContainer, int position, float positionOffset) {
        this.titles = titleContainer;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) {
            return;
        }
        float[] from = span(titles.getChildAt(position));
        float[] to = position + 1 < titles.getChildCount() ? span(titles.getChildAt(position + 1)) : from;
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    private float[] span(View title) {
        // MODE_MATCH_EDGE spans the whole title here; the library insets both ends by xOffset.
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == MODE_WRAP_CONTENT && title instanceof IPagerTitleView) {
            float center = (left + right) / 2;
            // Here lineWidth is a floor for MODE_WRAP_CONTENT; in the library it applies only to
            // MODE_EXACTLY.
            float half = Math.max(((IPagerTitleView) title).getContentWidth() / 2 - xOffset, lineWidth / 2);
            left = center - half;
            right = center + half;
        }
        return new float[]{left, right};
    }
}
