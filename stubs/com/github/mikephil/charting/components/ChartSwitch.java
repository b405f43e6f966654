/*
 * Stand-in for MPAndroidChart's chart components (com.github.mikephil.charting.components). Plain
 * stand-in: the on/off switch the app sets on a chart's legend and description; nothing draws them.
 */
package com.github.mikephil.charting.components;

public class ChartSwitch {

    public void setEnabled(boolean enabled) {
    }
}
