// Small replacement of the jaaksi PickerView library (org.jaaksi.pickerview), written from this app's calls.
package org.jaaksi.pickerview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items (shown by toString()): the selected item sits in the marked centre row, the
 * neighbours above and below; dragging up or down moves the selection one row at a time.
 * The static defaults (sizes in dp / sp) apply to every wheel made afterwards.
 */
public class PickerView<T> extends View {
    public static int sDefaultVisibleItemCount = 5;
    public static int sDefaultItemSize = 40;
    public static int sOutColor = Color.GRAY;
    public static int sOutTextSize = 14;
    public static int sCenterColor = Color.BLACK;
    public static int sCenterTextSize = 16;

    private final int visibleItemCount = sDefaultVisibleItemCount;
    private final int itemHeight;
    private final float outTextSize;
    private final float centerTextSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DefaultCenterDecoration decoration;
    private List<T> items = new ArrayList<>();
    private int selectedPosition;
    private float dragOffset;
    private float lastY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (sDefaultItemSize * density);
        outTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sOutTextSize, getResources().getDisplayMetrics());
        centerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sCenterTextSize, getResources().getDisplayMetrics());
        decoration = new DefaultCenterDecoration(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.items.size() - 1));
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = Math.max(0, Math.min(position, items.size() - 1));
        invalidate();
    }

    public T getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItemCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        decoration.draw(canvas, 0, (int) (centerY - itemHeight / 2f), getWidth(), (int) (centerY + itemHeight / 2f));
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedPosition + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + dragOffset;
            boolean center = Math.abs(rowCenter - centerY) < itemHeight / 2f;
            paint.setColor(center ? sCenterColor : sOutColor);
            paint.setTextSize(center ? centerTextSize : outTextSize);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2f,
                    rowCenter - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset > itemHeight / 2f && selectedPosition > 0) {
                    selectedPosition--;
                    dragOffset -= itemHeight;
                }
                while (dragOffset < -itemHeight / 2f && selectedPosition < items.size() - 1) {
                    selectedPosition++;
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            // Lifting the finger clears any leftover offset at once. The wheel then jumps back
            // onto the centred row, with no fling or settling scroll, unlike the library's wheel,
            // which can be flung and scrolls to rest.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
