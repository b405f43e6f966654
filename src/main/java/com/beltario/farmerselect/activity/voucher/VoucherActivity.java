/*
 * Shows the user's vouchers as three swipeable tabs, one VoucherFragment each for indices 0, 1 and
 * 2, with a sliding tab strip kept in step with the pager. onCreate inflates and binds the layout,
 * sets the title, then calls initView, which builds the pages and connects pager and tabs.
 */
package com.beltario.farmerselect.activity.voucher;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.fragment.VoucherFragment;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * 我的卡券
 */
public class VoucherActivity extends BaseActivity {

    @BindView(R.id.voucher_tab)
    SlidingTabLayout voucherTab;
    @BindView(R.id.voucher_viewpager)
    ViewPager voucherViewpager;

    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_voucher_layout);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        setTitleName(getString(R.string.my_voucher));
        backActivity();

        initView();
    }

    private void initView() {
        mFragments = new ArrayList<>();
        mFragments.add(VoucherFragment.getInstance(0));
        mFragments.add(VoucherFragment.getInstance(1));
        mFragments.add(VoucherFragment.getInstance(2));

        String[] tabTitle = getResources().getStringArray(R.array.all_voucher_title);

        TabViewPagerAdapter mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, tabTitle, false);
        voucherViewpager.setAdapter(mAdapter);
        // The tab strip reads its pages from the pager, so it is attached only after the adapter
        // has been set.
        voucherTab.setViewPager(voucherViewpager);
        voucherTab.setCurrentTab(0);

        // A limit equal to the page count (3 here) keeps every fragment alive off screen, so
        // switching tabs does not rebuild them.
        voucherViewpager.setOffscreenPageLimit(mFragments.size());
    }
}
