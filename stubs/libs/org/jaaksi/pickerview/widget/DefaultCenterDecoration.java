// Small replacement of the jaaksi PickerView library (org.jaaksi.pickerview), written from this app's calls.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** Marks a wheel's centre row: the background drawable with a line above and below. */
public class DefaultCenterDecoration {
    public static int sDefaultLineColor = Color.LTGRAY;
    public static Drawable sDefaultDrawable;

    private final Paint linePaint = new Paint();
    private final float lineWidth;

    public DefaultCenterDecoration(Context context) {
        lineWidth = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(sDefaultLineColor);
    }

    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        if (sDefaultDrawable != null) {
            sDefaultDrawable.setBounds(left, top, right, bottom);
            sDefaultDrawable.draw(canvas);
        }
        canvas.drawRect(left, top, right, top + lineWidth, linePaint);
        canvas.drawRect(left, bottom - lineWidth, right, bottom, linePaint);
    }
}
