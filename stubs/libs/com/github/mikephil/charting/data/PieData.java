// Small replacement of MPAndroidChart's pie chart (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

public class PieData {
    private final PieDataSet dataSet;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
