/*
 * Shows the enterprise list in a pull-to-refresh RecyclerView and opens a detail or edit screen
 * from a row. onCreateView binds the views and initVew sets up the refresh layout, the adapter and
 * the click handlers. Each onResume starts a refresh, and the refresh listener calls
 * getEnterpriseList(true), so the list is reloaded from the server every time the fragment returns
 * to the foreground. getEnterpriseList clears the adapter, posts one request, and then either adds
 * the parsed enterprises or puts the empty view into a busy or failure state.
 */
package com.beltario.farmerselect.activity.user.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.business.BusinessAddNewActivity;
import com.beltario.farmerselect.activity.user.business.BusinessDetailsActivity;
import com.beltario.farmerselect.activity.user.business.adapter.BusinessListOneAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.CompanyListBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.Network;

import java.util.List;

import okhttp3.Call;

/**
 * Description: 企业列表Fragment
 */

public class BusinessListOneFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife in onCreateView through BusinessListOneFragment_ViewBinding and null
     * before that.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Created in initVew; the click handlers and the network callbacks all read rows from it by
     * position.
     */
    private BusinessListOneAdapter mAdapter;

    public static BusinessListOneFragment getInstance() {
        return new BusinessListOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_one_list, container, false);
        ButterKnife.bind(this, view);
        initVew();
        return view;
    }

    /**
     * Must run after ButterKnife.bind, because every view it configures comes from the binding.
     */
    private void initVew() {
        // 设置RefreshLayout
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(false);
        // Load-more is off, so onLoadMore below is never needed and the whole list comes from one
        // request.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull-down, or the startRefresh call in onResume, always reloads from scratch.
                getEnterpriseList(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            }
        });

        // 设置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Fixed size lets RecyclerView skip re-measuring itself when rows are added or cleared.
        mRecyclerView.setHasFixedSize(true);
        // 初始化Adapter
        mAdapter = new BusinessListOneAdapter(R.layout.item_one_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        // Attaches the base class's empty view to the adapter; later calls to setEmptyVisibility
        // and setEmptyViewStatus act on it.
        setEmptyView(mAdapter, 116);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so the tapped enterprise's id is passed to
                // the details screen under the key "id".
                String id = mAdapter.getItem(position).getId();
                Intent intent = new Intent(mContext, BusinessDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon registered in the adapter reaches this listener; it opens the
                // add screen in update mode with the same "id" extra.
                if (view.getId() == R.id.item_update_img) {
                    // 修改企业信息
                    Intent intent = new Intent(mContext, BusinessAddNewActivity.class);
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("id", mAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the refresh here triggers onRefresh, so data loads on the first show and after
        // returning from the detail or edit screens.
        mRefreshLayout.startRefresh();
    }

    /**
     * 企业列表
     *
     * @param isRefresh
     */
    private void getEnterpriseList(final boolean isRefresh) {
        // Without a network both indicators must still be finished, or the header started by
        // onResume would keep spinning; the empty view then shows the no-network message and
        // image.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewText("当前网络不可用，请检查网络设置");
            setEmptyViewImage(R.mipmap.home_pic_netless);
        } else {
            // A refresh drops the old rows, headers and footers so the response replaces the list
            // instead of adding to it.
            if (isRefresh) {
                mAdapter.clear();
                mAdapter.removeAllFooterView();
                mAdapter.removeAllHeaderView();
                setEmptyVisibility(true);
            }

            // The request carries no parameters; every call here asks for the full enterprise
            // list.
            HttpUtils.doPostNew(this, "EnterpriseManage/GetEnterprises", new HttpUtils.IStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // The callback can arrive after the fragment has been detached; returning
                    // early avoids touching its views or context.
                    if (!isAdded()) return;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                    }
                    JLog.json(response);
                    FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                    if (res.isSuccess()) {
                        // On success the base-class empty state is switched off, and the bound
                        // emptyView alone reports whether the parsed list had any rows.
                        setEmptyVisibility(false);
                        List<CompanyListBean> list = JSON.parseArray(res.Data, CompanyListBean.class);
                        if (list != null && list.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            mAdapter.addData(list);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Both branches show the same busy image and text; a non-empty server
                        // message is additionally shown as a toast.
                        if (!TextUtils.isEmpty(res.Message)) {
                            setEmptyVisibility(true);
                            showToast(res.Message);
                            setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                        } else {
                            setEmptyVisibility(true);
                            setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (!isAdded()) return;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                    }
                    // On a failed call only a toast is shown; after a refresh the adapter stays
                    // empty because it was cleared before the request.
                    setEmptyVisibility(false);
                    e.printStackTrace();
                    showToast(R.string.interface_failure_hint);
                }
            });
        }
    }
}
