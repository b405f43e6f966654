/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components). Plain stand-in:
 * the on/off switch the app sets on a chart's legend; nothing draws it.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
