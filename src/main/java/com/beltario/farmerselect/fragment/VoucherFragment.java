/*
 * Shows a paged, pull-to-refresh list of vouchers for one operation type, loaded from the server
 * in pages of ten. getInstance records the type, and onCreateView builds the list and starts an
 * automatic refresh. The refresh layout's refresh and load-more callbacks both call
 * getVoucherList, and all calls share mPageIndex. A refresh resets to page one and empties the
 * adapter; each reply appends its items and either advances the page or, on a short or empty page,
 * turns load-more off.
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
import com.beltario.farmerselect.adapter.VoucherListAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.VoucherShopBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;

import java.util.List;

import okhttp3.Call;

public class VoucherFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private VoucherListAdapter mAdapter;
    //当前操作类型
    private int mOperaType;
    //请求当前页
    private int mPageIndex = 1;
    //请求每页显示多少个
    private int mPageSize = 10;

    /**
     * The type goes into the arguments Bundle so a fragment recreated by the system still has it,
     * and into the field so it is set even before onCreateView reads the arguments.
     */
    public static VoucherFragment getInstance(int operaType){
        VoucherFragment fragment = new VoucherFragment();
        Bundle args = new Bundle();
        args.putInt("operaType", operaType);
        fragment.setArguments(args);
        fragment.mOperaType = operaType;
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voucher,container,false);
        ButterKnife.bind(this,view);
        if (getArguments() != null) {
            // The current field value is the fallback, so arguments without the key leave the type
            // as it was.
            mOperaType = getArguments().getInt("operaType", mOperaType);
        }
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getVoucherList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getVoucherList(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mAdapter = new VoucherListAdapter(R.layout.item_voucher_list);
        mAdapter.setType(mOperaType);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter);
        setFooterValue("没有更多了");
        // Starting the refresh fires onRefresh, which makes the first request with isRefresh true.
        mRefreshLayout.autoRefresh();
        return view;
    }

    public void getVoucherList(final boolean isRefresh){
        // Offline, both refresh animations are stopped and the empty view shows the no-network
        // state; mPageIndex is left as is, so the next try asks for the same page.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh starts over from page one on an emptied list and turns load-more back on,
        // since an earlier short or empty page may have switched it off.
        if (isRefresh){
            mPageIndex = 1;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        String url = HttpHelper.getInstance().getVoucherList(mOperaType, mPageIndex, mPageSize);

        HttpUtils.doPost(this,"User/GetExperienceVoucherV1",url,new HttpUtils.IStringCallback(){

            @Override
            public void onResponse(String result, int position) {
                // The reply can arrive after the fragment has been detached; returning then avoids
                // touching views it no longer has.
                if (!isAdded()) {
                    return;
                }
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(result);
                FqxdResponse fqxdResponse = JSON.parseObject(result,FqxdResponse.class);
                if (fqxdResponse.isSuccess()){
                    String dataValue = fqxdResponse.DataList;
                    List<VoucherShopBean> list = JSON.parseArray(dataValue,VoucherShopBean.class);
                    if (list != null && list.size() > 0) {
                        mAdapter.addData(list);
                    }
                    // If the adapter holds no items after this reply, the no-voucher empty view is
                    // shown and paging stops.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewText(R.string.no_experience_voucher);
                        setEmptyViewImage(R.mipmap.pic_no_voucher);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // With mPageSize 10, a reply of 10 items moves mPageIndex from 1 to 2 and
                        // keeps load-more on, while a reply of 7 marks the last page: the footer
                        // is added and load-more is disabled.
                        if (list == null || list.size() < mPageSize) {
                            // Any exception from adding the footer is swallowed, so disabling
                            // load-more below still happens.
                            try {
                                mAdapter.addFooterView(mFoot);
                            } catch (Exception e) {
                            }
                            mRefreshLayout.setEnableLoadMore(false);

                        } else {
                            mPageIndex++;
                        }
                    }
                }else{
                    // On a failed reply the server's message is shown if there is one, otherwise a
                    // generic failure hint; the page index is not advanced either way.
                    if (!TextUtils.isEmpty(fqxdResponse.Message )) {
                        setEmptyViewText(R.string.no_experience_voucher);
                        setEmptyViewImage(R.mipmap.pic_no_voucher);
                        showToast(fqxdResponse.Message);
                    }else{
                        setEmptyViewText(R.string.no_experience_voucher);
                        setEmptyViewImage(R.mipmap.pic_no_voucher);
                        showToast(R.string.interface_failure_hint);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int position) {
                // Network errors get the same detached-fragment check, then show the empty view,
                // stop both animations and leave mPageIndex unchanged, so the same page is
                // requested again.
                if (!isAdded()) {
                    return;
                }
                setEmptyViewText(R.string.no_experience_voucher);
                setEmptyViewImage(R.mipmap.pic_no_voucher);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });

    }
}
