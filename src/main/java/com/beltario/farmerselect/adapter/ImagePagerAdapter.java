/*
 * Pages through a fixed list of prebuilt views, adding one to the container when the pager creates
 * a page and removing it when the page is destroyed. Optional titles supply tab labels. Each
 * page's key is the view itself, which is why isViewFromObject compares by identity.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public ImagePagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // views must be non-null; titles, when given, must be at least as long, since getPageTitle
        // indexes it by the same position.
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not move or
        // recreate existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {//用而设置tab标题的
        if (titles != null) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning the same view makes it the key later passed to destroyItem and
        // isViewFromObject.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
