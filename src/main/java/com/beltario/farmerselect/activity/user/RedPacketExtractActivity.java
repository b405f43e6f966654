/*
 * Hosts three red-packet extraction lists in a tabbed ViewPager and shows a rule dialog on demand.
 * onCreate builds the fragments in tab order (item, audit, other), pairs them with titles from the
 * red_packet_extract array, and links the SlidingTabLayout to the pager; the item fragment
 * receives mTvTotal, the total label. The activity stays registered on EventBus from onCreate to
 * onDestroy and, on a REFRESH_SUBSIDY_RED_PACKET message, switches to the audit tab.
 */
package com.beltario.farmerselect.activity.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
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
import com.beltario.farmerselect.fragment.RedPacketExtractAuditFragment;
import com.beltario.farmerselect.fragment.RedPacketExtractItemFragment;
import com.beltario.farmerselect.fragment.RedPacketExtractOtherFragment;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketExtractActivity extends BaseActivity {

    @BindView(R.id.extract_tab)
    SlidingTabLayout mExtractTab;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.extract_viewpager)
    ViewPager mExtractViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_red_packet_extract_layout);
        ButterKnife.bind(this);
        setTitleName(R.string.title_red_packet_extract);
        backActivity();
        // Pairs with unregister in onDestroy; EventBus requires at least one @Subscribe method on
        // the registered object, which onMessageEvent provides.
        EventBus.getDefault().register(this);
        List<Fragment> mFragmentLists = new ArrayList<>();
        // List order defines tab positions, so index 1 used in onMessageEvent is the
        // RedPacketExtractAuditFragment.
        mFragmentLists.add(RedPacketExtractItemFragment.getInstance(mTvTotal));
        mFragmentLists.add(new RedPacketExtractAuditFragment());
        mFragmentLists.add(new RedPacketExtractOtherFragment());
        // The titles must match the fragment list in order and count.
        String[] tabTitles = getResources().getStringArray(R.array.red_packet_extract);
        TabViewPagerAdapter viewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragmentLists, tabTitles, false);
        mExtractViewPager.setAdapter(viewPagerAdapter);
        mExtractTab.setViewPager(mExtractViewPager);
        // An offscreen limit equal to the page count (3) keeps every tab alive while swiping, so
        // each fragment's state survives tab switches.
        mExtractViewPager.setOffscreenPageLimit(mFragmentLists.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no further events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers on the UI thread, which the tab change needs; other message types fall through
     * and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_SUBSIDY_RED_PACKET:
                // 设置当前tab选中
                if (mExtractTab != null) {
                    mExtractTab.setCurrentTab(1);
                }
                break;
        }
    }

    @OnClick(R.id.ll_calculate_type)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_calculate_type:
                // Builds the rule dialog with a centred bold title and message, margins converted
                // from dp to px, and a single positive button that only dismisses it; touches
                // outside do not cancel it.
                new CustomDialog(mContext).builder().setTitleText(getString(R.string.hint_rule_text))
                        .setTitleSize(18).setTitleGravity(Gravity.CENTER).setTitleType(Typeface.defaultFromStyle(Typeface.BOLD)).setTitleTextColor(getResources().getColor(R.color.text_dark_color))
                        .setTitleMargin(0, DisplayUtil.dip2px(mContext, 23), 0, 0).setMsg1Size(14).setMsg1Gravity(Gravity.CENTER).setMsg1Text(getString(R.string.dialog_calculate_type_detail))
                        .setMsg1Margin(DisplayUtil.dip2px(mContext, 17), DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 17), 0).setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).setPositiveMargin(0, DisplayUtil.dip2px(mContext, 20), 0, DisplayUtil.dip2px(mContext, 26)).setCanceledOnTouchOutside(false).show();
                break;
            default:
                break;
        }
    }

}
