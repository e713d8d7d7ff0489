// Small replacement of the MagicIndicator library (net.lucode.hackware.magicindicator), written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A filled rounded box around the selected title's text, sliding with the pager. */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int horizontalPadding;
    private final int verticalPadding;
    /**
     * Stays 0 until set, so corners are square; the library, until a radius is set, rounds the box
     * to half its height.
     */
    private float roundRadius;
    private LinearLayout titles;
    private int position;
    private float positionOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        // Paddings are fixed here; the library lets callers set them.
        horizontalPadding = UIUtil.dip2px(context, 10);
        verticalPadding = UIUtil.dip2px(context, 4);
    }

    public int getFillColor() {
        return paint.getColor();
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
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
        RectF from = box(titles.getChildAt(position));
        RectF to = position + 1 < titles.getChildCount() ? box(titles.getChildAt(position + 1)) : from;
        rect.set(from.left + (to.left - from.left) * positionOffset,
                from.top + (to.top - from.top) * positionOffset,
                from.right + (to.right - from.right) * positionOffset,
                from.bottom + (to.bottom - from.bottom) * positionOffset);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private RectF box(View title) {
        float width = title.getWidth();
        float height = title.getHeight();
        if (title instanceof IPagerTitleView) {
            width = ((IPagerTitleView) title).getContentWidth() + 2 * horizontalPadding;
            height = Math.min(((IPagerTitleView) title).getContentHeight() + 2 * verticalPadding, height);
        }
        float centerX = (title.getLeft() + title.getRight()) / 2f;
        float centerY = (title.getTop() + title.getBottom()) / 2f;
        return new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }
}
