/*
 * Feeds a ViewPager a fixed list of fragments and their tab titles, with the titles coming from
 * either a list or an array depending on which constructor was used. The page count and the pages
 * come straight from the fragment list, and titles are looked up at the same position, so both
 * sources must be at least as long as the fragment list. Pages are only torn down when isClear was
 * passed as true, so by default fragments that scroll off screen stay attached.
 */
package com.beltario.farmerselect.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment数据适配器
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    /**
     * Each constructor sets exactly one of mTitleList or mTitles; the other stays null.
     */
    private List<String> mTitleList;//Tab标题
    private String[] mTitles = null;
    /**
     * False by default, which makes destroyItem do nothing.
     */
    private boolean isClear = false;

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
    }

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList, boolean isClear) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
        this.isClear = isClear;
    }

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitles = titles;
    }

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles, boolean isClear) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitles = titles;
        this.isClear = isClear;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * 设置Tab标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The list form takes precedence; the array is read only when no title list was given.
        if (mTitleList != null) {
            return mTitleList.get(position);
        }
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // When super is skipped, FragmentPagerAdapter never detaches the fragment, so its view is
        // still in place when the user pages back.
        if (isClear) {
            super.destroyItem(container, position, object);
        }
    }
}
