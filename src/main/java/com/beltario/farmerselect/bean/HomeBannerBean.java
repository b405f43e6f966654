/*
 * Holds the banner image list behind a getter and a setter that pass the list through unchanged.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class HomeBannerBean {

    private List<String> BannerImgs;

    public List<String> getBannerImgs() {
        return BannerImgs;
    }

    public void setBannerImgs(List<String> BannerImgs) {
        this.BannerImgs = BannerImgs;
    }
}
