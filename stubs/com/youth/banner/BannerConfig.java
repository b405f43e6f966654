/*
 * Stand-in for banner 1.x's BannerConfig (com.youth.banner): the indicator styles the app uses.
 */
package com.youth.banner;

public class BannerConfig {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    private BannerConfig() {
    }
}
