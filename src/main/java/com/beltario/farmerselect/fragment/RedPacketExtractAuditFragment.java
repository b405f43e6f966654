/*
 * Shows a pageable list of red packet cash-out audit records fetched from the
 * TakeCash/RedTakeAudit endpoint. Pull-to-refresh, auto load-more and a REFRESH_SUBSIDY_RED_PACKET
 * event all lead into getExtractList, which either restarts at page one or appends the next page.
 * The page counter and the refresh layout's load-more switch are shared state, and each response
 * decides whether to advance mPageIndex or stop further loading. Tapping a child view in a row
 * either copies that row's TakeCashCode to the clipboard or toggles its isUp flag.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.RedPacketExtractAuditAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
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

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketExtractAuditFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;

    private RedPacketExtractAuditAdapter mAdapter;
    /**
     * Next page to request. It is reset to 1 on a fresh load and advanced only after a full page
     * arrives.
     */
    private int mPageIndex = 1;    // 页码，默认第 1 页
    /**
     * A response shorter than this is taken as the last page. For example, 4 rows with a size of
     * 10 turns load-more off.
     */
    private int mPageSize = 10;    // 每页显示数量

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_packet_extract, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and EventBus throws if an object registers twice, so registration is checked first. It
        // is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.startRefresh();
        // Both callbacks share one loader: refresh passes true to restart at page one, and
        // load-more passes false to fetch mPageIndex and append the rows.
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
        mAdapter = new RedPacketExtractAuditAdapter(R.layout.item_red_packet_extract_audit);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        // 空列表布局
        setEmptyViewBg(mAdapter, R.color.white);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketSubsidyTakeItem extractItem = mAdapter.getItem(position);
                if (extractItem == null) return;
                // Only these two child ids are handled; a click on any other id does nothing.
                switch (view.getId()) {
                    case R.id.tv_number:
                        // An empty code is skipped, so nothing blank is copied and no success
                        // toast appears.
                        if (!TextUtils.isEmpty(extractItem.TakeCashCode)) {
                            Copy.copy(extractItem.TakeCashCode, mContext);
                            showToast(R.string.order_detail_copy_successful);
                        }
                        break;
                    case R.id.tv_detail:
                        // The flag is stored on the item itself, and the whole list is redrawn so
                        // the row can reflect the toggled value.
                        extractItem.isUp = !extractItem.isUp;
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        return view;
    }

    /**
     * 获取提现订单记录数据
     * @param isFirst 判断是否为第一页
     */
    private void getExtractList(boolean isFirst) {
        // When offline, no request is sent. Both spinners are stopped so neither stays stuck, the
        // no-network empty view is shown, and the existing rows and mPageIndex are left as they
        // were.
        if (!NetworkUtils.isNetAvailable(getContext())) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        // A fresh load drops old rows, headers and footers and re-enables load-more, since a
        // previous short page may have switched it off.
        if (isFirst) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllHeaderView();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setEnableLoadmore(true);
            setEmptyVisibility(true);
        }

        // The request body is built from the current mPageIndex and mPageSize, so the page reset
        // above has to happen first.
        String json = HttpHelper.getInstance().getSubsidyList("", mPageIndex, mPageSize);
        HttpUtils.doPost(this, "TakeCash/RedTakeAudit", json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the fragment has been detached; returning early
                // avoids touching views or resources that are gone.
                if (!isAdded())
                    return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // A success with an empty DataList is handled like an error below: a toast,
                    // the busy empty view, and load-more switched off.
                    if (!TextUtils.isEmpty(fqxdResponse.DataList)) {
                        List<RedPacketSubsidyTakeItem> extractList = JSON.parseArray(fqxdResponse.DataList, RedPacketSubsidyTakeItem.class);
                        if (extractList != null) {
                            mAdapter.addData(extractList);
                        }
                        // When the list holds nothing at all, the empty picture is shown and
                        // paging stops.
                        if (mAdapter.getPureItemCount() <= 0){
                            setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_red_packet_1);
                            mRefreshLayout.setEnableLoadmore(false);
                        }else {
                            // 如果当前获取的数量不够一页，应去掉上拉加载功能
                            if (extractList != null && extractList.size() < mPageSize){
                                mRefreshLayout.setEnableLoadmore(false);
                            }else {
                                // Example: with a size of 10, a first page of 10 rows moves
                                // mPageIndex from 1 to 2, so the next load-more asks for page 2.
                                // If that page returns 4 rows, load-more is turned off and the
                                // index stays at 2.
                                mPageIndex++;
                            }
                        }
                    }else {
                        if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        }else {
                            showToast(R.string.request_hint_busy);
                        }
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                } else {
                    // A failed response shows a toast only when the server sent a message. Either
                    // way the busy empty view shows and paging stops.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadmore(false);
                    }else {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded())
                    return;
                // The call failed: spinners stop, the busy empty view and a generic failure toast
                // appear, and load-more stays off until the next fresh load re-enables it.
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);
                mRefreshLayout.setEnableLoadmore(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps the view updates made in getExtractList on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only REFRESH_SUBSIDY_RED_PACKET is acted on, and it reloads the list from page one.
        switch (event.messageType) {
            case REFRESH_SUBSIDY_RED_PACKET: // 刷新列表
                getExtractList(true);
                break;
        }
    }
}
