/*
 * Hosts a dashboard screen that keeps one time window (mStartTime, mEndTime) and pushes it into
 * two child pages, which sit in a non-swipeable pager driven by a segment tab bar. The date radio
 * buttons and an hour-precision time picker both edit that window. When the page becomes visible
 * to a logged-in user, it fetches a list of agent items and shows them as a two-column grid, or as
 * a single row when there is exactly one. Tapping an item opens an activity chosen by the item's
 * Type. A shop picked in SwitchShopActivity comes back through onActivityResult and is forwarded
 * to both children.
 */
package com.beltario.farmerselect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cn.pickerview.builder.TimePickerBuilder;
import com.cn.pickerview.listener.OnTimeSelectListener;
import com.cn.pickerview.view.TimePickerView;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.SwitchShopActivity;
import com.beltario.farmerselect.activity.agent.AgentMyShopActivity;
import com.beltario.farmerselect.activity.agent.AgentPeopleActivity;
import com.beltario.farmerselect.activity.agent.AgentShopActivity;
import com.beltario.farmerselect.activity.agent.AgentSubsidyActivity;
import com.beltario.farmerselect.adapter.AgentIndexAdapter;
import com.beltario.farmerselect.adapter.FragmentAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.AgentItemBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SwitchShopInfoBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.view.CustomViewPager;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.valravex.library.tablayout.listener.OnTabSelectListener;
import com.valravex.library.util.Network;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * fragment1 and fragment2 are either created in initView or adopted in onAttachFragment, and every
 * later cast assumes fragment1 is a HouseWriteOffFragment and fragment2 a HouseSalesFragment.
 */
public class HousekeeperFragment extends BaseFragment {
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.shop_name_tv)
    TextView mShopNameTv;
    @BindView(R.id.picker_start_tv)
    TextView pickerStartTv;
    @BindView(R.id.picker_end_tv)
    TextView pickerEndTv;
    @BindView(R.id.date_group)
    RadioGroup dateGroup;
    @BindView(R.id.yesterday_rbn)
    RadioButton yesterdayRbn;
    @BindView(R.id.today_rbn)
    RadioButton todayRbn;
    @BindView(R.id.week_rbn)
    RadioButton weekRbn;
    @BindView(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.rv_agent)
    RecyclerView agentRecyclerView;
    @BindView(R.id.agent_one_ll)
    LinearLayout agentOneLl;
    @BindView(R.id.agent_one_title_tv)
    TextView agentTitleTv;
    @BindView(R.id.agent_one_amount_tv)
    TextView agentAmountTv;
    /**
     * fragment1 is pager page 0 and fragment2 is page 1, the same order as mTitles and the tab
     * indices used in the app bar listener.
     */
    private Fragment fragment1;
    private Fragment fragment2;
    private AgentIndexAdapter mAdapter;
    private FragmentAdapter fragmentAdapter = null;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are read by position for both the tab bar and the pager, so their order must match
     * the order of mFragments.
     */
    private String[] mTitles = {"已核销订单", "销售订单"};
    /**
     * Preset buttons build these as a day string plus " 00:00:00". The picker writes them as
     * "yyyy-MM-dd HH:00:00".
     */
    public String mStartTime;
    public String mEndTime;
    /**
     * Only the today and yesterday presets assign this value.
     */
    public String mBefore;
    private TimePickerView pickerView;
    /**
     * The date the picker opens on; it is re-parsed from the tapped label just before the picker
     * is shown.
     */
    private Calendar pvSelectedDate;
    /**
     * Lower and upper bounds passed to the picker's setRangDate; both are set in initData.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Label format with hour precision. onViewClicked parses labels back with it, so every label
     * must be written in this same format.
     */
    private String mFormat = "yyyy/MM/dd HH时";
    /**
     * Gates the app bar listener, so refresh toggling only happens while this page is the visible
     * one.
     */
    private boolean mIsVisibleToUser;
    /**
     * Last list from a successful fetch. The single-row click uses it only when it holds exactly
     * one item.
     */
    private List<AgentItemBean> mAgentList;

    public static HousekeeperFragment newInstance() {
        return new HousekeeperFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible and the user is logged in, the agent list is fetched
        // again.
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && NotLoggedUtils.isLogin(mContext)) {
            getTakeCash();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_housekeeper_layout, container, false);
        // Binding has to happen first, because initView and initData both use the bound views.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }
    private void initView() {
        // The default window is "today": from midnight of day offset 0 up to the current time, the
        // same values the today preset sets.
        mBefore = DateUtil.getDateBefore(0);
        mStartTime = mBefore + " 00:00:00";
        mEndTime = DateUtil.currentDatetime();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        agentRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new AgentIndexAdapter();
        agentRecyclerView.setAdapter(mAdapter);
        // Types 1 to 4 each map to one activity; any other Type does nothing on click.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AgentItemBean agentItemBean = mAdapter.getData().get(position);
                switch (agentItemBean.Type){
                    case 1:
                        JumpActivity(AgentSubsidyActivity.class);
                        break;
                    case 2:
                        JumpActivity(AgentShopActivity.class);
                        break;
                    case 3:
                        JumpActivity(AgentMyShopActivity.class);
                        break;
                    case 4:
                        JumpActivity(AgentPeopleActivity.class);
                        break;
                }
            }
        });
        // RadioGroup.clearCheck, called from the picker callback, reports id -1, which matches no
        // case, so a manual pick is not overwritten by a preset.
        dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Today and week pass hasThisDay true because their window ends at the current
                    // time. Yesterday passes false because its window ends at midnight.
                    case R.id.today_rbn:
                        if (todayRbn.isChecked()) {
                            mBefore = DateUtil.getDateBefore(0);
                            mStartTime = mBefore + " 00:00:00";
                            mEndTime = DateUtil.currentDatetime();
                            setTime(true);
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                        }
                        break;
                    case R.id.yesterday_rbn:
                        if (yesterdayRbn.isChecked()) {
                            // Yesterday spans from midnight of day offset 1 to midnight of day
                            // offset 0.
                            mBefore = DateUtil.getDateBefore(1);
                            mStartTime = DateUtil.getDateBefore(1) + " 00:00:00";
                            mEndTime = DateUtil.getDateBefore(0) + " 00:00:00";
                            setTime(false);
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                        }
                        break;
                    case R.id.week_rbn:
                        if (weekRbn.isChecked()) {
                            // The start goes back getCurWeek(now) - 1 days. For example, a result
                            // of 3 puts the start at midnight two days back.
                            mStartTime = DateUtil.getDateBefore(DateUtil.getCurWeek(new Date()) - 1) + " 00:00:00";
                            mEndTime = DateUtil.currentDatetime();
                            setTime(true);
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                        }
                        break;
                }
            }
        });
        // These null checks keep pages adopted in onAttachFragment instead of creating second
        // instances.
        if (fragment1 == null) {
            fragment1 = new HouseWriteOffFragment();
        }
        if (fragment2 == null) {
            fragment2 = new HouseSalesFragment();
        }
        // Clearing first keeps the list at exactly two entries in page order when this runs again.
        mFragments.clear();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        // With swiping off, the tab bar is the only way to change page, so getCurrentTab always
        // matches the page on screen.
        mViewPager.setSlidingEnable(false);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Sends the initial today window to both children through their setFirstTime methods.
        setFirstTime(true);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is allowed only when verticalOffset is 0. Only the current tab's child
                // is changed, and the other page keeps its last setting.
                if (mIsVisibleToUser) {
                    int index = mTabLayout.getCurrentTab();
                    //仅在顶部完全展开时允许下拉刷新
                    if (verticalOffset == 0) {
                        switch (index) {
                            case 0:
                                ((HouseWriteOffFragment) fragment1).setEnableRefresh(true);
                                break;
                            case 1:
                                ((HouseSalesFragment) fragment2).setEnableRefresh(true);
                                break;
                        }
                    } else {
                        switch (index) {
                            case 0:
                                ((HouseWriteOffFragment) fragment1).setEnableRefresh(false);
                                break;
                            case 1:
                                ((HouseSalesFragment) fragment2).setEnableRefresh(false);
                                break;
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        // Picker bounds run from 1 December 1989 to one day after the current date.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        pvSelectedDate = Calendar.getInstance();//系统当前时间
        startDate = Calendar.getInstance();
        startDate.set(1989, Calendar.DECEMBER, 1);
        // endDate is the same object as selectedDate. Calendar normalizes DATE + 1, so on the last
        // day of a month it rolls over into the next month.
        endDate = selectedDate;
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) + 1);
        // The start label is built from getDateBefore2(0) plus " 0时". The end label is the current
        // time in mFormat.
        pickerStartTv.setText(DateUtil.getDateBefore2(0) + " 0时");
        pickerEndTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
    }

    @OnClick({R.id.shop_name_tv, R.id.picker_start_tv, R.id.picker_end_tv,R.id.agent_one_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_name_tv:
                Intent intent1 = new Intent(mContext, SwitchShopActivity.class);
                startActivityForResult(intent1, 0);
                break;
            case R.id.picker_start_tv:
                // The picker opens at the time shown in the tapped label. If the label is empty,
                // the previous pvSelectedDate is kept.
                String startText = pickerStartTv.getText().toString();
                if (!TextUtils.isEmpty(startText)) {
                    pvSelectedDate = DateUtil.str2Calendar(startText, mFormat);
                }
                showPickerView(true);
                break;
            case R.id.picker_end_tv:
                String endText = pickerEndTv.getText().toString();
                if (!TextUtils.isEmpty(endText)) {
                    pvSelectedDate = DateUtil.str2Calendar(endText, mFormat);
                }
                showPickerView(false);
                break;
            case R.id.agent_one_ll:
                // Uses the same Type-to-activity mapping as the grid. It does nothing unless the
                // last fetch returned exactly one item.
                if(mAgentList != null && mAgentList.size() == 1){
                    AgentItemBean agentItemBean = mAgentList.get(0);
                    switch (agentItemBean.Type){
                        case 1:
                            JumpActivity(AgentSubsidyActivity.class);
                            break;
                        case 2:
                            JumpActivity(AgentShopActivity.class);
                            break;
                        case 3:
                            JumpActivity(AgentMyShopActivity.class);
                            break;
                        case 4:
                            JumpActivity(AgentPeopleActivity.class);
                            break;
                    }
                }
                break;
        }
    }
    public void getTakeCash() {
        // With no network, a toast is shown and no request is sent.
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.doWXGet("https://appapi.example/" + HttpHelper.GET_USER_TAKECASH, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response may arrive after the fragment is detached. Stopping here avoids
                // getString and view updates on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                JLog.json(response);
                // The envelope is parsed first; on success, its DataList string is parsed again as
                // an array of AgentItemBean.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    mAgentList = JSON.parseArray(fqxdResponse.DataList,AgentItemBean.class);
                    // More than one item shows the grid, exactly one shows the single row, and a
                    // null or empty list hides both. A null first item leaves both views
                    // unchanged.
                    if(mAgentList != null && mAgentList.size() > 0){
                        if(mAgentList.size() > 1){
                            agentRecyclerView.setVisibility(View.VISIBLE);
                            agentOneLl.setVisibility(View.GONE);
                            mAdapter.clear();
                            mAdapter.addData(mAgentList);
                        }else {
                            AgentItemBean agentItemBean = mAgentList.get(0);
                            if(agentItemBean != null){
                                agentOneLl.setVisibility(View.VISIBLE);
                                agentRecyclerView.setVisibility(View.GONE);
                                agentTitleTv.setText(TextUtils.isEmpty(agentItemBean.TypeName) ? "" : agentItemBean.TypeName);
                                if(agentItemBean.Type == 1){
                                    // Type 1 uses extract_price_format in the nav colour, and
                                    // other types use price in the dark text colour. An amount of
                                    // zero or less shows empty text.
                                    agentAmountTv.setText(agentItemBean.IncomeMoney > 0 ? getString(R.string.extract_price_format, agentItemBean.IncomeMoney) : "");
                                    agentAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_selected_color));
                                }else {
                                    agentAmountTv.setText(agentItemBean.IncomeMoney > 0 ? getString(R.string.price, agentItemBean.IncomeMoney) : "");
                                    agentAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));
                                }
                            }
                        }
                    }else {
                        agentRecyclerView.setVisibility(View.GONE);
                        agentOneLl.setVisibility(View.GONE);
                    }
                } else {
                    // The server's Message is shown when present; otherwise a generic failure hint
                    // is shown.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error, the generic hint is shown, but only while the fragment is
                // still added.
                if (!isAdded()) {
                    return;
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }
    private void showPickerView(final boolean isStart) {// 弹出时间选择器
        // A new picker is built on every call. It shows year, month, day and hour, opens at
        // pvSelectedDate, and is limited to startDate through endDate.
        pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pick is stored so the next open starts there. Minutes and seconds are forced
                // to zero, so a pick at hour 14 becomes "... 14:00:00".
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                if (isStart) {
                    pickerStartTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mStartTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd HH:") + "00:00";
                } else {
                    pickerEndTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mEndTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd HH:") + "00:00";
                }
                // Only the edited end of the window changes. Clearing the presets leaves the other
                // end as it was, and setTime(false) then sends the new window.
                dateGroup.clearCheck();
                setTime(false);
            }
        }).setType(new boolean[]{true, true, true, true, false, false})// 显示年月日时
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#2893FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setOutSideCancelable(false)
                .isCyclic(false)// 是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(1.6f)//间距
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#999999"))//设置没有被选中文字的颜色
                .setDate(pvSelectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pickerView.show();
    }

    /**
     * Both page count and pages come from mFragments, and titles come from mTitles by position, so
     * the two arrays must stay the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Sends the current window to both children. hasThisDay tells them whether the window runs up
     * to the current time.
     */
    private void setTime(boolean hasThisDay) {
        if (fragment1 != null) {
            ((HouseWriteOffFragment) fragment1).setTime(mStartTime, mEndTime, hasThisDay);
        }
        if (fragment2 != null) {
            ((HouseSalesFragment) fragment2).setTime(mStartTime, mEndTime, hasThisDay);
        }
    }

    /**
     * Sends the initial window through the children's first-time entry point rather than setTime.
     */
    private void setFirstTime(boolean hasThisDay) {
        if (fragment1 != null) {
            ((HouseWriteOffFragment) fragment1).setFirstTime(mStartTime, mEndTime, hasThisDay);
        }
        if (fragment2 != null) {
            ((HouseSalesFragment) fragment2).setFirstTime(mStartTime, mEndTime, hasThisDay);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // When child pages are reattached before initView has set these fields, they are adopted
        // here so initView reuses them instead of creating duplicates.
        if (fragment1 == null && fragment instanceof HouseWriteOffFragment) {
            fragment1 = fragment;
        }
        if (fragment2 == null && fragment instanceof HouseSalesFragment) {
            fragment2 = fragment;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is handled. Request code 0 is the one sent from
        // shop_name_tv.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                // The shop title goes to the header, and the ShopID is forwarded to each child
                // that exists.
                SwitchShopInfoBean info = (SwitchShopInfoBean) data.getSerializableExtra("info");
                if (info != null) {
                    mShopNameTv.setText(TextUtils.isEmpty(info.BusinessAreaTitle) ? "" : info.BusinessAreaTitle);
                    if (fragment1 != null) {
                        ((HouseWriteOffFragment) fragment1).setShopID(info.ShopID);
                    }
                    if (fragment2 != null) {
                        ((HouseSalesFragment) fragment2).setShopID(info.ShopID);
                    }
                }
                break;
        }
    }
}
