package com.beltario.farmerselect.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * 带标题的 Fragment 分页适配器，即 TabViewPagerAdapter(fm, fragments, titles)
 */
public class MyPagerAdapter extends TabViewPagerAdapter {

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
