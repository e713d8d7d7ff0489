// Small replacement of MPAndroidChart's pie chart (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

/** One decimal, with a percent sign when the chart shows percent values. */
public class PercentFormatter {
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    public String getFormattedValue(float value) {
        String text = String.format(Locale.getDefault(), "%.1f", value);
        return chart != null && chart.getUsePercentValues() ? text + " %" : text;
    }
}
