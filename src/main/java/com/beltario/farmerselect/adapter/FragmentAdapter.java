/*
 * Supplies a ViewPager with pages from a caller-owned list of fragments, optional titles, and a
 * flag that decides whether pages are torn down and rebuilt. With the flag off, pages are not
 * destroyed when they scroll away, and the adapter does not ask the pager to remove them when data
 * changes. With it on, each change makes the pager drop and recreate its pages. setFragments swaps
 * the list after removing the old fragments through the stored FragmentManager, then notifies the
 * pager.
 */
package com.beltario.farmerselect.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 当 isClear 为 true 时，强制销毁并重新创建 Fragment
 */

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;

    /**
     * When true, getItemPosition and destroyItem let pages be removed; every constructor without
     * this argument leaves it false.
     */
    private boolean isClear = false;

    private List<String> titles;

    // list of tags for each position
    protected SparseArray<String> tags = new SparseArray<>();

    /**
     * Kept so setFragments can remove the old fragments in its own transaction.
     */
    private FragmentManager fm;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
        this.fm = fm;
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
        this.fm = fm;
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, boolean isClear) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
        this.isClear = isClear;
        this.fm = fm;
    }

    /**
     * Fragment是否开启为每次产生一个新的Fragment
     */
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, boolean isClear) {
        super(fm);
        this.mFragments = fragments;
        this.isClear = isClear;
        this.fm = fm;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, each tab shows its index, so position 2 becomes "2". A titles list, when
        // given, needs at least getCount entries.
        if (titles != null) {
            return titles.get(position);
        } else {
            return String.valueOf(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * 记录每个位置的Fragment tag
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // record the fragment tag here.
        String tag = fragment.getTag();
        // Records the tag by position so getItemPosition can check whether a fragment was created
        // here.
        tags.put(position, tag);
        return fragment;
    }
    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        //getTag(), make it more unique.
        if (!isClear && tags.indexOfValue(fragment.getTag()) > -1) {
            return super.getItemPosition(object);
        } else if (isClear) {
            return PagerAdapter.POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 仅在 isClear 时销毁
        if (isClear) {
            super.destroyItem(container, position, object);
        }
    }



    public void setFragments(ArrayList fragments) {
        if(this.mFragments != null){
            // All old fragments are removed in one transaction and run at once, so they are gone
            // before the new list is installed and the pager is notified.
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:this.mFragments){
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

}
