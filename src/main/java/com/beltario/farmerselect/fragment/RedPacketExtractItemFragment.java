/*
 * Shows a paged list of red-packet income entries that can be withdrawn, topped by a header card
 * with the withdrawable amount and a button that opens a confirmation dialog and then the
 * withdrawal-application screen. onCreateView wires the header, the refresh and load-more
 * listeners and the adapter, then starts a refresh. getExtractList posts one page request, and its
 * callback fills the header, the caller-supplied total view and the list, and decides whether
 * another page may be loaded. mBean and mPageIndex are shared between these callbacks, and a
 * REFRESH_SUBSIDY_RED_PACKET event reloads from page one.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.ApplyExtractSubsidyActivity;
import com.beltario.farmerselect.activity.user.RedPacketSubsidyDetailActivity;
import com.beltario.farmerselect.adapter.RedPacketExtractMayAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RedPacketSubsidyCanTakeBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.view.CustomDefaultDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.DisplayUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  红包可提现项
 */

public class RedPacketExtractItemFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;


    /**
     * Page number for the next request. A clearing load resets it to 1, and it rises only after a
     * full page: 10 entries on page 1 moves it to 2, while 7 entries ends paging.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private RedPacketExtractMayAdapter mAdapter;
    /**
     * Inflated once and added to the adapter again after each successful clearing load, because a
     * clearing load first removes all headers.
     */
    private View mHeaderView;
    /**
     * Set only through getInstance and owned by the hosting screen; it stays null when the
     * fragment is built any other way, and writing the total income into it is then skipped.
     */
    private TextView tvTotalPrice;
    private TextView tvTitle;
    private TextView btExtract;
    private TextView tvAmount;
    /**
     * Latest successfully parsed response. The extract button reads its amount and date range from
     * it.
     */
    private RedPacketSubsidyCanTakeBean mBean;

    /**
     * Hands over the view that receives the total income; no arguments Bundle is used.
     */
    public static RedPacketExtractItemFragment getInstance(TextView tvTotalPrice) {
        RedPacketExtractItemFragment fragment = new RedPacketExtractItemFragment();
        fragment.tvTotalPrice = tvTotalPrice;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_red_packet_extract, container, false);
        ButterKnife.bind(this, rootView);
        // The check keeps a repeated view creation from registering the same subscriber twice,
        // which EventBus rejects. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // Inflated with a null parent, so it stays detached until addHeaderView attaches it.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_red_packet_extract_layout, null);
        btExtract = mHeaderView.findViewById(R.id.bt_extract);
        tvTitle = mHeaderView.findViewById(R.id.tv_title);
        tvAmount = mHeaderView.findViewById(R.id.tv_amount);
        btExtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBean is null until the first successful response, so taps before then do
                // nothing.
                if (mBean != null) {
                    showDialog(mBean.CanTakeRedIncome, R.string.dialog_hint_affirm_extract,
                            DateUtil.parseDialogDate(mBean.TimeBegin),
                            DateUtil.parseDialogDate(mBean.TimeEnd));
                }
            }
        });

        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.startRefresh();
        // A pull-to-refresh performs a clearing load from page 1, and load-more appends the page
        // held in mPageIndex.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            //刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getExtractList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getExtractList(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RedPacketExtractMayAdapter(R.layout.item_red_packet_extract);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyViewBg(mAdapter, R.color.white);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketSubsidyCanTakeBean.RedPacketCanTakeItem item = mAdapter.getItem(position);//返回指定的item
                // The detail screen needs the entry's date. IsCanTake 1 marks it as opened from
                // the withdrawable list, and an entry without a date only shows a parameter-error
                // toast.
                if (item != null && !TextUtils.isEmpty(item.DateTimeItem)) {
                    Intent intent = new Intent(mContext, RedPacketSubsidyDetailActivity.class);
                    intent.putExtra("date", item.DateTimeItem);
                    intent.putExtra("IsCanTake", 1);//可提现列表
                    mContext.startActivity(intent);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });
        return rootView;
    }

    /**
     * Builds the confirmation dialog showing the amount, a hint and the date range. The button
     * labelled with R.string.cancel only dismisses, and the confirm button opens
     * ApplyExtractSubsidyActivity with the same price and dates.
     */
    private void showDialog(double price, int hintMsg, String startDate, String endData) {
        new CustomDefaultDialog(mContext).builder()
                .setTitleText(getString(R.string.price, price))
                .setTitleSize(18)
                .setTitleGravity(Gravity.CENTER)
                .setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                .setTitleTextColor(getResources().getColor(R.color.order_status_press))
                .setTitleMargin(0, DisplayUtil.dip2px(mContext, 24), 0, DisplayUtil.dip2px(mContext, 3))

                .setMsg1Size(17)
                .setMsg1Gravity(Gravity.CENTER)
                .setMsg1TextColor(getResources().getColor(R.color.text_dark_color))
                .setMsg1Text(getString(hintMsg))
                .setMsg1Type(Typeface.defaultFromStyle(Typeface.BOLD))
                .setMsg1Margin(DisplayUtil.dip2px(mContext, 26), 0, DisplayUtil.dip2px(mContext, 26), 0)

                .setMsg2Size(12)
                .setMsg2Gravity(Gravity.CENTER)
                .setMsg2Text(getString(R.string.dialog_affirm_extract_format, startDate, endData))
                .setMsg2TextColor(getResources().getColor(R.color.text_moderate_color))
                .setMsg2Margin(DisplayUtil.dip2px(mContext, 26),
                        DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 26), 0)

                .setPositiveButton(R.string.cancel, new CustomDefaultDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDefaultDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setPositiveMargin(0, DisplayUtil.dip2px(mContext, 22), 0, DisplayUtil.dip2px(mContext, 24))

                .setNegativeButton(R.string.bt_affirm_text, new CustomDefaultDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDefaultDialog dialog, View view) {
                        dialog.dismiss();

                        Intent intent = new Intent(mContext, ApplyExtractSubsidyActivity.class);
                        intent.putExtra("price", price);
                        // isRed marks the application as a red-packet withdrawal, and hint carries
                        // the formatted date range.
                        intent.putExtra("isRed", true);
                        String hint = getString(R.string.apply_extract_red_format, startDate, endData);
                        intent.putExtra("hint", hint);
                        startActivity(intent);

                    }
                }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * isClear true restarts from page 1 with an emptied list; false appends the page held in
     * mPageIndex.
     */
    private void getExtractList(final boolean isClear) {
        // When offline, both indicators are stopped so neither keeps spinning, the no-network
        // empty state is shown, and no request is made.
        if (!NetworkUtils.isNetAvailable(getContext())) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        // Removing headers and footers here stops the header and the end-of-list footer from being
        // duplicated on reload. Load-more is re-enabled because an earlier short or failed page
        // may have turned it off.
        if (isClear) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllHeaderView();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setEnableLoadmore(true);
            setEmptyVisibility(true);
        }

        // Request parameters built from the current page number and page size.
        String url = HttpHelper.getInstance().getSubsidyList("", mPageIndex, mPageSize);
        HttpUtils.doPost(this, "TakeCash/RedCanTake", url,
                new HttpUtils.IStringCallback() {

                    @Override
                    public void onResponse(String result, int id) {
                        // The response can arrive after the fragment is detached, and getString
                        // would then throw, so the callback returns early.
                        if (!isAdded()) return;
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                        setEmptyVisibility(false);
                        JLog.json(result);
                        FqxdResponse fqxdResponse = JSON.parseObject(result, FqxdResponse.class);
                        // Success needs both the success flag and a non-empty Data payload;
                        // otherwise one of the two branches below shows the busy empty state.
                        if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                            RedPacketSubsidyCanTakeBean bean = JSON.parseObject(fqxdResponse.Data, RedPacketSubsidyCanTakeBean.class);
                            mBean = bean;
                            // Only a clearing load re-attaches the header, so load-more pages keep
                            // the header already shown.
                            if (isClear) {
                                mAdapter.removeAllHeaderView();
                                mAdapter.addHeaderView(mHeaderView);
                            }

                            if (tvTotalPrice != null) {
                                tvTotalPrice.setText(getString(R.string.price, bean.TotalIncome));
                            }
                            tvTitle.setText(getString(R.string.red_packet_extract_time, bean.TotalDays));
                            tvAmount.setText(getString(R.string.price, bean.CanTakeRedIncome));
                            // The button is enabled only for a positive amount, so an amount of 0
                            // disables it.
                            btExtract.setEnabled(bean.CanTakeRedIncome > 0);

                            if (bean.TakeList != null)
                                mAdapter.addData(bean.TakeList);

                            // The first branch runs when nothing is listed even after this page
                            // and turns off paging. A page shorter than mPageSize (for example 4
                            // of 10) ends paging and adds the end-of-list footer. Any other case,
                            // including a null TakeList while entries are already shown, advances
                            // to the next page.
                            if (mAdapter.getPureItemCount() <= 0) {
                                setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_red_packet);
                                mRefreshLayout.setEnableLoadmore(false);
                            } else if (bean.TakeList != null && bean.TakeList.size() < mPageSize) {
                                //没有更多数据了
                                mRefreshLayout.setEnableLoadmore(false);
                                // mFoot may be null, and in that case no footer is added. Any
                                // exception thrown while setting or adding the footer is caught
                                // and dropped.
                                if (mFoot != null) {
                                    try {
                                        setFooterValue(R.string.foot_red_packet_values);
                                        mAdapter.addFooterView(mFoot);
                                    } catch (Exception e) {
                                    }
                                }
                            } else {//加载更多
                                mPageIndex++;//页面加1
                            }
                        } else if (!TextUtils.isEmpty(fqxdResponse.Message)){
                            showToast(fqxdResponse.Message);
                            setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                            mRefreshLayout.setEnableLoadmore(false);
                        } else {
                            setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                            mRefreshLayout.setEnableLoadmore(false);
                        }

                        //设置默认显示高度
                        setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same detach guard as onResponse. After a failure, paging stays off until
                        // the next refresh.
                        if (!isAdded()) return;
                        setEmptyVisibility(false);
                        e.printStackTrace();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.setEnableLoadmore(false);
                            setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        }
                        //设置默认显示高度
                        setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * With no entries the list takes the full height so its empty view fills the page; with one or
     * more entries it wraps its content.
     */
    private void setRecyclerViewHeight(RecyclerView recyclerView, int itemCount) {
        if (recyclerView != null) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            if (itemCount <= 0) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because the reload touches views. Event types other than
     * REFRESH_SUBSIDY_RED_PACKET are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_SUBSIDY_RED_PACKET://红包刷新
                getExtractList(true);
                break;
            default:
                break;
        }
    }

}
