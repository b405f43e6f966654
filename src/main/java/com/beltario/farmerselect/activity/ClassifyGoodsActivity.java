/*
 * Builds one tab page per subcategory from the Data extra and shows them in a ViewPager tied to a
 * sliding tab strip, titled with the CategoryName extra; the position extra picks the first
 * visible tab.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ClassifySubBean;
import com.beltario.farmerselect.fragment.ClassifyGoodsFragment;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品：一级类目下的各子类目一页，打开时选中点击的子类目
 * intent：CategoryName 一级类目名，Data 子类目列表，position 点击的子类目
 */
public class ClassifyGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_classify_goods);
        backActivity();
        setTitleName(getIntent().getStringExtra("CategoryName"));

        // Unchecked cast of the serialized extra; a missing extra gives null.
        List<ClassifySubBean> subList = (List<ClassifySubBean>) getIntent().getSerializableExtra("Data");
        if (subList == null || subList.isEmpty()) {
            showToast(R.string.hint_parameter_error);
            finish();
            // finish() does not end onCreate, so the return keeps the code below from running on a
            // null or empty list.
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (ClassifySubBean sub : subList) {
            fragments.add(ClassifyGoodsFragment.getInstance(sub.CategoryCode));
            // Fragments and titles are filled in the same loop, so index i of both belongs to the
            // same subcategory; a null name becomes an empty tab label.
            titles.add(sub.CategoryName == null ? "" : sub.CategoryName);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        SlidingTabLayout tabLayout = findViewById(R.id.tl_sliding);
        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        int position = getIntent().getIntExtra("position", 0);
        // Tab 0 is already selected, so only 1..size-1 is applied: with 3 subcategories, position
        // 2 opens the third tab, while position 5 or -1 leaves the first.
        if (position > 0 && position < fragments.size()) {
            tabLayout.setCurrentTab(position);
        }
    }
}
