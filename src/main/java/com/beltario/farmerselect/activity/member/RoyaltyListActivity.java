/*
 * Shows a two-tab list screen in which a ViewPager holds a member fragment and a non-member
 * fragment. The tabs take their titles from a string array and are linked to a sliding tab strip.
 * The right title text opens a fixed explanation dialog about the promotion commission, and the
 * back button goes through normal back handling.
 */
package com.beltario.farmerselect.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.fragment.MemberFragment;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;

/*
 * 提成列表
 */

public class RoyaltyListActivity extends BaseActivity {

    @BindView(R.id.default_title_text)
    TextView defaultTitleText;
    @BindView(R.id.member_tab)
    SlidingTabLayout memberTab;
    @BindView(R.id.member_viewpager)
    ViewPager memberViewpager;

    /**
     * List order fixes tab order: index 0 is the member list and index 1 the non-member list.
     * Titles in R.array.royalty_list are matched to pages by position.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Never changed here, so the first tab is always the one selected when the screen opens.
     */
    private int mCurrentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_royalty_list);

        ButterKnife.bind(this);

        defaultTitleText.setText(getString(R.string.wholesale_member));
        mFragments = new ArrayList<>();
        mFragments.add(MemberFragment.getInstance(1));
        mFragments.add(MemberFragment.getInstance(2));
        String[] mTitles = getResources().getStringArray(R.array.royalty_list);
        memberViewpager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles, false));
        // The tab strip is attached after the adapter is set, so it can read the pages and titles.
        memberTab.setViewPager(memberViewpager);
        memberTab.setCurrentTab(mCurrentIndex);
        // The limit equals the page count of 2, so both pages stay alive and switching tabs does
        // not rebuild the other fragment.
        memberViewpager.setOffscreenPageLimit(mFragments.size());
    }

    @OnClick({R.id.default_title_back, R.id.default_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                onBackPressed();
                break;
            case R.id.default_right_text:
                showDialog();
                break;
        }
    }

    /**
     * builder() runs before the text and margins are set, and the margins are converted from dp to
     * pixels for the current density. Outside touches do not close the dialog; only its button
     * does.
     */
    private void showDialog() {
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.builder()
                .setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false);
        dialog.setTitleText("推广提成");
        dialog.setMsg1Text("当您所管理的任一掌柜购买“耗材批发会员”，则您会得到100.00元的推广提成。");
        dialog.setMsg1Margin(DisplayUtil.dip2px(mContext, 24), DisplayUtil.dip2px(mContext, 19),
                DisplayUtil.dip2px(mContext, 24), DisplayUtil.dip2px(mContext, 9));
        dialog.show();
    }
}
