/*
 * Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data). Plain stand-in: it
 * holds the data set; the value formatter is accepted and not used.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
    }
}
