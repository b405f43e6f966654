/*
 * Shows a paged list of red packet cash-out records below a header that holds a total amount,
 * loaded by pull-to-refresh and auto load-more. onCreateView wires the refresh layout so that
 * refresh calls getExtractList(true) and load-more calls getExtractList(false). A
 * REFRESH_SUBSIDY_RED_PACKET event on EventBus starts the same full reload. The request callback
 * appends rows, advances mPageIndex, and turns load-more off after a short page, an empty result
 * or an error. mPageIndex is shared by both paths: a refresh resets it to 1, and each accepted
 * page moves it forward.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.RedPacketExtractAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RedPacketSubsidyTakeBean;
import com.beltario.farmerselect.bean.RedPacketSubsidyTakeItem;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.Copy;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketExtractOtherFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * 1-based page number sent with the next request; a refresh resets it to 1.
     */
    private int mPageIndex = 1;
    /**
     * Rows asked for per page; a reply with fewer rows than this is treated as the last page.
     */
    private int mPageSize = 10;

    private RedPacketExtractAdapter mAdapter;

    /**
     * Inflated once and reused; it is attached to the adapter only after a successful first-page
     * reply.
     */
    private View mHeaderView;

    private TextView tvTitle, tvAmount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_packet_extract, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance while registration lasts until
        // onDestroy, and EventBus throws if an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated with no parent so it stays detached until getExtractList adds it as an adapter
        // header.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_red_packet_extract_other_layout, null);
        tvTitle = mHeaderView.findViewById(R.id.tv_title);
        tvAmount = mHeaderView.findViewById(R.id.tv_amount);

        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(true);  //设置自动加载更多
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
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
        mAdapter = new RedPacketExtractAdapter(R.layout.item_red_packet_extract_other);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyViewBg(mAdapter, R.color.white);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data items; a null item ends the handler quietly.
                RedPacketSubsidyTakeItem item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_detail:
                        // Flips the row's expanded flag, then redraws every row so the adapter can
                        // show the new state.
                        item.isUp = !item.isUp;
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_number:
                        // Copies only when the record has a code, so an empty code gives neither a
                        // copy nor a toast.
                        if (!TextUtils.isEmpty(item.TakeCashCode)) {
                            Copy.copy(item.TakeCashCode, mContext);
                            showToast(R.string.order_detail_copy_successful);
                        }
                        break;
                }
            }
        });
        return view;
    }

    /**
     * With isClear true, starts again from page 1 and drops the old rows and header; with false,
     * appends the page at mPageIndex.
     */
    private void getExtractList(final boolean isClear) {
        // Offline: both spinners stop and the offline empty view shows, while rows and the page
        // index stay as they were.
        if (!NetworkUtils.isNetAvailable(getContext())) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // Resets before the request so the reply lands on an empty list; load-more is switched
        // back on because an earlier reply may have switched it off.
        if (isClear) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllHeaderView();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setEnableLoadmore(true);
            setEmptyVisibility(true);
        }
        // The request body carries the current page index and page size.
        String subsidyList = HttpHelper.getInstance().getSubsidyList("", mPageIndex, mPageSize);
        HttpUtils.doPost(this, "TakeCash/RedTakeHasNew", subsidyList, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the fragment has been detached, and getString and the
                // views must not be used then.
                if (!isAdded()) {
                    return;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // A success with empty Data ends paging: a toast, the empty view, and no more
                    // load-more.
                    if (TextUtils.isEmpty(fqxdResponse.Data)) {
                        if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.request_hint_busy);
                        }
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadmore(false);
                        return;
                    }
                    // The header is added only on a first-page load, so it is never added twice.
                    if (isClear) {
                        mAdapter.removeAllHeaderView();
                        mAdapter.addHeaderView(mHeaderView);
                    }
                    RedPacketSubsidyTakeBean bean = JSON.parseObject(fqxdResponse.Data, RedPacketSubsidyTakeBean.class);
                    if (bean == null) {
                        showToast(R.string.hint_parameter_error);
                        return;
                    }
                    tvTitle.setText(R.string.red_packet_extract_add);
                    tvAmount.setText(getString(R.string.price, bean.HasTakeRed));
                    if (bean.RedTakeList != null) {
                        mAdapter.addData(bean.RedTakeList);
                    }
                    // No rows even after this page means nothing to show, so the empty view
                    // appears and paging stops.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_red_packet_2);
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        // With mPageSize 10, a reply of 7 rows is the last page and load-more goes
                        // off, while a reply of 10 moves mPageIndex from 1 to 2. A null list with
                        // rows already shown also advances the index.
                        if (bean.RedTakeList != null && bean.RedTakeList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadmore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    // Both branches set the same empty view and stop paging; they differ only in
                    // whether the server message is shown.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Same detach guard as onResponse, for the failure path.
                if (!isAdded()) {
                    return;
                }
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);
                // Load-more stays off after a failure until the next refresh turns it back on.
                mRefreshLayout.setEnableLoadmore(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this no events reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 消息事件
     *
     * @param messageEvent 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Delivered on the main thread; only REFRESH_SUBSIDY_RED_PACKET acts, with a full reload
        // from page 1.
        switch (messageEvent.messageType) {
            case REFRESH_SUBSIDY_RED_PACKET:
                getExtractList(true);
                break;
            default:
                break;
        }
    }
}
