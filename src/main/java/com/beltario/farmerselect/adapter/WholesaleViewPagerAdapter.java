/*
 * Serves a fixed list of fragments and matching titles to a ViewPager. Page count comes from the
 * fragment list, so the title list needs at least as many entries or getPageTitle fails.
 */
package com.beltario.farmerselect.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class WholesaleViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public WholesaleViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * Leaving this empty skips FragmentPagerAdapter's detach, so pages that scroll away keep their
     * fragments attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁
    }
}
