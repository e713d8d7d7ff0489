// Small replacement of MPAndroidChart's pie chart (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

/**
 * Draws its data set's entries as slices clockwise from the top, each slice the entry's share of
 * the sum. Optional: a hole and a translucent ring around it (radii in percent of the pie's radius),
 * values (as percent of the sum when usePercentValues is on), entry labels, a description and a legend.
 */
public class PieChart extends View {
    /**
     * Only drawing is imitated; MPAndroidChart's pie chart also turns when dragged and highlights
     * a tapped slice, and this stub reacts to neither.
     */
    private PieData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        // This stub redraws as soon as data is set, while MPAndroidChart's setData leaves the
        // redraw to a later invalidate() call.
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean getUsePercentValues() {
        return usePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing at all, whereas MPAndroidChart shows its no-data
        // message.
        if (data == null || data.getDataSet() == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12 * density;
        float legendHeight = legend.isEnabled() ? textSize * 2 : 0;
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        float radius = Math.min(cx, cy) - 4 * density;
        if (radius <= 0) {
            return;
        }
        float sum = 0;
        for (PieEntry entry : entries) {
            sum += entry.getValue();
        }
        if (sum <= 0) {
            return;
        }

        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / sum * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }

        float hole = drawHole ? radius * holeRadius / 100f : 0;
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            if (holeRadius > 0) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, hole, paint);
            }
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        float textRadius = hole > 0 ? (radius + hole) / 2f : radius * 0.6f;
        angle = 270f;
        for (PieEntry entry : entries) {
            float sweep = entry.getValue() / sum * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(middle));
            float y = cy + (float) (textRadius * Math.sin(middle));
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(set.getValueTextSize() * density);
                canvas.drawText(set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(value)
                        : String.format(Locale.getDefault(), "%.1f", value), x, y, textPaint);
                y += textPaint.getTextSize();
            }
            if (drawEntryLabels && !TextUtils.isEmpty(entry.getLabel())) {
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(textSize);
                canvas.drawText(entry.getLabel(), x, y, textPaint);
            }
            angle += sweep;
        }

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        if (description != null && !TextUtils.isEmpty(description.getText())) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 4 * density, getHeight() - legendHeight - 4 * density, textPaint);
        }
        if (legend.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = 4 * density;
            float baseline = getHeight() - textSize / 2;
            for (int i = 0; i < entries.size(); i++) {
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, baseline - textSize * 0.8f, x + textSize * 0.8f, baseline, paint);
                x += textSize;
                String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label) + textSize;
            }
        }
    }
}
