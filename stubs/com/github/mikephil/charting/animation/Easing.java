/*
 * Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation). Plain stand-in:
 * the easing the app names; the stand-in chart does not animate.
 */
package com.github.mikephil.charting.animation;

public enum Easing {
    EaseInOutQuad
}
