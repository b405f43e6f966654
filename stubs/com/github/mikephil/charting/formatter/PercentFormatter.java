/*
 * Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter). Plain
 * stand-in: the stand-in chart draws no value texts.
 */
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
