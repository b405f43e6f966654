/*
 * Hosts two subsidy-check tabs, a personal one and a brand one, in a ViewPager driven by a sliding
 * tab bar.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.fragment.RedPacketSubsidyBrandFragment;
import com.beltario.farmerselect.fragment.RedPacketSubsidyMyFragment;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 补贴查证
 */
public class RedPacketSubsidyCheckActivity extends BaseActivity {
    @BindView(R.id.check_tab)
    SlidingTabLayout mCheckTab;
    @BindView(R.id.check_viewpager)
    ViewPager mCheckViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_red_packet_check_layout);
        ButterKnife.bind(this);
        // title
        setTitleName(R.string.title_red_packet_check);
        backActivity();
        // tab
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RedPacketSubsidyMyFragment());
        fragments.add(new RedPacketSubsidyBrandFragment());
        // The tab titles come from R.array.red_packet_check and are passed to the adapter
        // separately from the fragments, so the array has to follow the fragment order above.
        String[] mTitles = getResources().getStringArray(R.array.red_packet_check);
        mCheckViewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles, false));
        // The tab bar is attached only after the pager has its adapter, so the pages already exist
        // when the bar is set up.
        mCheckTab.setViewPager(mCheckViewPager);
        // The offscreen limit equals the fragment count, so with two fragments both pages stay
        // alive once created and are not rebuilt when switching tabs.
        mCheckViewPager.setOffscreenPageLimit(fragments.size());
    }
}
