/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components). Plain stand-in:
 * the on/off switch the app sets on a chart's description; nothing draws it.
 */
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
