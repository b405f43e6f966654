/*
 * Shows a flash-sale screen: a horizontal strip of sale activity tabs above a paged vertical list
 * of goods, with a countdown for the selected activity. Every load goes through getSeckillList,
 * which runs on create, on pull-to-refresh, on load-more, on a tab tap and when the countdown
 * ends. The selected activity ID is kept in mSaleActivityID, so all of these reload the same
 * activity. A refresh resets paging, clears the goods and rebuilds the tabs and countdown from the
 * response, while load-more only appends goods.
 */
package com.beltario.farmerselect.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.SeckillGoodsAdapter;
import com.beltario.farmerselect.adapter.SeckillTabAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeSeckillBean;
import com.beltario.farmerselect.bean.SeckillActivityGoods;
import com.beltario.farmerselect.bean.SeckillActivityTab;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.service.TimeService;
import com.valravex.library.countdownview.CountdownView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.Utils;
import com.wc.widget.dialog.IosDialog;

import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 秒杀活动
 **/

public class SeckillActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_seckill_tab)
    RecyclerView rvSeckillTab;
    @BindView(R.id.rv_seckill_goods)
    RecyclerView rvSeckillGoods;
    @BindView(R.id.ll_countdown)
    View llCountdown;
    @BindView(R.id.tv_countdown_hint)
    TextView tvCountdownHint;
    @BindView(R.id.countdown)
    CountdownView mCountdownView;

    private IosDialog mDialog;
    private SeckillGoodsAdapter seckillGoodsAdapter;
    private SeckillTabAdapter seckillTabAdapter;
    /**
     * 1-based page requested next; reset to 1 on refresh and advanced only after a full page
     * arrives.
     */
    private int mPageIndex = 1;
    /**
     * Sent as the page size and also used as the end-of-data test: a response with fewer goods
     * than this ends paging.
     */
    private int mPageSize = 10;
    /**
     * ID of the selected activity; null means the first activity in the returned list is selected.
     */
    private String mSaleActivityID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_seckill_layout);
        // Binding must follow setContentView because it looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);

        backActivity();
        initView();
        initDialog();

        // Null ID, so the first activity returned becomes the selected tab.
        getSeckillList(true, null);
    }

    private void initView() {

        mRefreshLayout.setEnableAutoLoadMore(true);
        // Both directions reuse mSaleActivityID: refresh reloads page 1, load-more fetches
        // mPageIndex.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSeckillList(true, mSaleActivityID);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSeckillList(false, mSaleActivityID);
            }
        });

        LinearLayoutManager layoutManage = new LinearLayoutManager(mContext);
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeckillTab.setLayoutManager(layoutManage);
        seckillTabAdapter = new SeckillTabAdapter(R.layout.item_seckill_tab);
        rvSeckillTab.setAdapter(seckillTabAdapter);
        seckillTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivityTab bean = seckillTabAdapter.getItem(position);
                // Tabs without an ID are ignored. The ID is stored before loading so later
                // refreshes, load-more and countdown reloads stay on this activity.
                if (bean != null && !TextUtils.isEmpty(bean.SaleActivityID)) {
                    mSaleActivityID = bean.SaleActivityID;
                    getSeckillList(true, bean.SaleActivityID);
                }
            }
        });

        // At zero the selected activity is reloaded from page 1 to get its new status and next
        // countdown, and REFRESH_HOME_INFO is posted on the default EventBus for subscribers.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                getSeckillList(true, mSaleActivityID);
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_HOME_INFO));
            }
        });

        rvSeckillGoods.setLayoutManager(new LinearLayoutManager(mContext));
        seckillGoodsAdapter = new SeckillGoodsAdapter();
        rvSeckillGoods.setAdapter(seckillGoodsAdapter);
        // The empty view is attached once; its image and text are set later, when a load leaves
        // the list with no goods.
        setSeckillEmptyView(seckillGoodsAdapter);
        seckillGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivityGoods bean = seckillGoodsAdapter.getItem(position);
                // A CommodityID of 0 counts as missing, so a parameter-error toast is shown
                // instead of opening the detail screen.
                if (bean != null && bean.CommodityID != 0) {
                    GoodsDetailActivity.jumpToDetail(mContext, bean.CommodityID, true);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });
    }

    /**
     * Login prompt: cancel only dismisses it, confirm dismisses it and opens LoginActivity.
     */
    private void initDialog() {
        mDialog = new IosDialog.Builder(mContext)
                .setMessage("您没有登录，是否登录？")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                        JumpActivity(LoginActivity.class);
                    }
                })
                .setDialogCanceledOnTouchOutside(false)
                .build();
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the first back press (repeat count 0) stops back from closing the
                // dialog; other keys fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                    return true;
                return false;
            }
        });
    }

    /**
     * Shows the countdown row only for tabs whose DateDis is "今天", "明天" or "后天", then counts down
     * to SaleEndTime when StatusName is "正在秒杀" and to SaleStartTime otherwise.
     */
    private void setCountdownView(SeckillActivityTab bean) {
        // A null tab hides the countdown row.
        if (bean == null) {
            llCountdown.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(bean.DateDis)) {
            if (bean.DateDis.equals("今天")) {
                llCountdown.setVisibility(View.VISIBLE);
            } else if (bean.DateDis.equals("明天") || bean.DateDis.equals("后天")) {
                llCountdown.setVisibility(View.VISIBLE);
            } else {
                llCountdown.setVisibility(View.GONE);
            }
        } else {
            llCountdown.setVisibility(View.GONE);
        }

        // A failure parsing either time with Utils.dateFormat, or a null StatusName, is only
        // logged. In that case the countdown is not restarted.
        try {
            // Uses the clock from TimeService, which a refresh starts with the server's time,
            // rather than the device clock.
            long nowTime = TimeService.currentTimeMillis();
            Date date = Utils.dateFormat.parse(bean.SaleEndTime);
            long endTime = date.getTime();
            date = Utils.dateFormat.parse(bean.SaleStartTime);
            long startTime = date.getTime();


            // Example: a start time of 20:00 seen at 19:30 on the service clock gives 1,800,000 ms
            // until the sale opens.
            long timeRest;
            if (bean.StatusName.equals("正在秒杀")) {
                timeRest = endTime - nowTime;
                tvCountdownHint.setText(R.string.seckill_countdown_hint_1);
            } else {
                timeRest = startTime - nowTime;
                tvCountdownHint.setText(R.string.seckill_countdown_hint_2);
            }
            mCountdownView.start(timeRest);
        } catch (Exception e) {
            JLog.i(TAG, "----- 设置倒计时异常 -----" + e.toString());
        }

    }

    /**
     * 获取秒杀列表
     **/
    private void getSeckillList(final boolean isRefresh, String saleActivityID) {
        // Without a network it shows a toast and stops both loading animations. It returns before
        // the page index changes.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }

        // A refresh resets paging and re-enables load-more, which a short page may have turned
        // off. It clears the goods before the request is sent.
        if (isRefresh) {
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            seckillGoodsAdapter.clear();
        }

        HttpUtils.doPost(this, HttpHelper.HOME_SECKILL_LIST, HttpHelper.getInstance().getSeckillList(saleActivityID, -1, mPageIndex, mPageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                JLog.json(result);

                // The view fields are null once the binding is cleared, so the callback checks
                // before use.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                FqxdResponse response = JSON.parseObject(result, FqxdResponse.class);
                // When Status is false, only the server's Message is shown and both lists are left
                // as they are.
                if (response.Status) {
                    HomeSeckillBean bean = JSON.parseObject(response.Data, HomeSeckillBean.class);
                    if (bean != null) {
                        // Tabs, server time and countdown are rebuilt only on refresh; load-more
                        // leaves them untouched.
                        if (isRefresh) {
                            if (!TextUtils.isEmpty(bean.ServerTime)) {
                                // Started before any setCountdownView call below, so the countdown
                                // is measured against the server's time.
                                TimeService.startService(mContext, bean.ServerTime);
                            }

                            if (null != bean.ActivityList)
                                bean.ActivityList.size();

                            if (bean.ActivityList != null) {
                                seckillTabAdapter.clear();
                                boolean isContains = false;
                                for (int i = 0; i < bean.ActivityList.size(); i++) {
                                    SeckillActivityTab activityTab = bean.ActivityList.get(i);
                                    // Each flag is reset first, so at most one tab ends up
                                    // selected.
                                    activityTab.isChick = false;

                                    // Example: with ID "B" and tabs A, B, C, only B is flagged and
                                    // its countdown started; with no ID, A is. The continue
                                    // statements skip the other tabs without touching the
                                    // countdown.
                                    if (!TextUtils.isEmpty(saleActivityID)) {
                                        if (activityTab.SaleActivityID.equals(saleActivityID)) {
                                            activityTab.isChick = true;
                                            setCountdownView(activityTab);
                                        } else {
                                            continue;
                                        }
                                        isContains = true;
                                    } else {
                                        if (i == 0) {
                                            activityTab.isChick = true;
                                            setCountdownView(activityTab);
                                        } else {
                                            continue;
                                        }
                                        isContains = true;
                                    }
                                }
                                // selected activity no longer listed: reload with the first one
                                if (!isContains && bean.ActivityList.size() > 0) {
                                    // Clearing the stored ID keeps later refreshes and load-more
                                    // on the first activity too. The return skips this response's
                                    // goods, since the nested refresh clears and refills both
                                    // lists.
                                    mSaleActivityID = null;
                                    getSeckillList(true, null);
                                    return;
                                }

                                // Every tab is added, including the ones skipped above; only the
                                // flag tells them apart.
                                seckillTabAdapter.addData(bean.ActivityList);
                            }
                        }

                        if (bean.ActivityCommodities != null) {
                            seckillGoodsAdapter.addData(bean.ActivityCommodities);
                        }

                        // No goods at all: the countdown row is hidden, the empty view gets its
                        // image and hint, and load-more is turned off.
                        if (seckillGoodsAdapter.getPureItemCount() <= 0) {
                            llCountdown.setVisibility(View.GONE);
                            setSeckillEmptyViewStatus(R.mipmap.pic_active_start, R.string.seckill_empty_hint);
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            // Example with a page size of 10: 7 goods add the end-of-list footer
                            // and turn load-more off, while 10 goods move mPageIndex from 1 to 2.
                            if (bean.ActivityCommodities == null || bean.ActivityCommodities.size() < mPageSize) {
                                if (mFoot != null) {
                                    // Exceptions from adding the footer are ignored, so load-more
                                    // is still turned off.
                                    try {
                                        setFooterValue(R.string.foot_values);
                                        seckillGoodsAdapter.addFooterView(mFoot);
                                    } catch (Exception e) {

                                    }
                                }
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mPageIndex++;
                            }
                        }
                    }
                } else {
                    showToast(response.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                e.printStackTrace();
                JLog.e(TAG, "--- onError ---" + e.toString());
            }
        });
    }

}
