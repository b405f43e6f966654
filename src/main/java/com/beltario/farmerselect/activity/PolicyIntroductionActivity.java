/*
 * Shows a pull-to-refresh list of policy items of the kind given in the launch intent, loads them
 * with one POST request, and opens a web screen when an item is tapped. onCreate reads the "type"
 * and "title" extras. initView then wires the refresh layout, the adapter and the click handler,
 * and starts a refresh whose listener calls getOrderList. The response callback fills the adapter
 * and keeps the parsed page in list for the click handler. It also switches the empty view between
 * the loading, no-network, no-data and busy states.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.PolicyIntroductionAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.PolicyIntroductionBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

public class PolicyIntroductionActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    private String mTitle;
    private PolicyIntroductionAdapter mAdapter;
    private String mKeyword = "";
    private int mOperaType;

    /**
     * Reset to 1 on every refresh and raised by one when a full page of pageSize items arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Policy kind from the "type" extra, 0 when absent; it is the only value handed to the request
     * builder.
     */
    private int type;
    /**
     * Last parsed page from the server. The item click handler indexes it by adapter position,
     * which lines up because every load clears the adapter first.
     */
    private List<PolicyIntroductionBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_policy_introduction);
        ButterKnife.bind(this);

        backActivity();

        type = getIntent().getIntExtra("type", 0);
        mTitle = getIntent().getStringExtra("title");
        setTitleName(mTitle);
        initView();
    }

    private void initView() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(this));
        mRefreshLayout.setBottomView(new LoadingView(this));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.startRefresh();

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getOrderList(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more passes true as well, so it also resets to page 1 and clears the
                // adapter before requesting again.
                getOrderList(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new PolicyIntroductionAdapter(R.layout.item_policy);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PolicyIntroductionActivity.this, HomeWebActivity.class);

                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("url", list.get(position).getDetailContent());
                startActivity(intent);
            }
        });
        setEmptyView(mAdapter);
    }

    private void getOrderList(boolean isRefresh) {
        // Without a network, both refresh animations are stopped, the no-network picture is shown
        // and no request is sent.
        if (!NetworkUtils.isNetAvailable(this)) { // 判断有无网络
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        // A refresh starts over with page 1, an empty adapter, no footer and load-more re-enabled.
        // The empty view stays visible until a callback calls setEmptyVisibility(false).
        if (isRefresh) {
            pageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setAutoLoadMore(true);
            setEmptyVisibility(true);
        }

        String ordersStat = HttpHelper.getInstance().getPolicyOrPulicity(type);
        HttpUtils.doPostNew(this, "Home/GetPolicyOrPublicity", ordersStat, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The header and footer are both finished, since either one may be running.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }

                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // Data is a JSON array string; the parsed page is appended to the adapter.
                    list = JSON.parseArray(fqxdResponse.Data, PolicyIntroductionBean.class);
                    mAdapter.addData(list);
                    // If the adapter is still empty after the append, the no-data picture is shown
                    // and load-more is turned off.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_data_of_home);
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        // A short page ends paging. With pageSize 10, a page of 7 items turns
                        // load-more off, while 10 items raise pageIndex from 1 to 2.
                        if (list.size() < pageSize) {
                            mRefreshLayout.setEnableLoadmore(false);
                        } else {
                            pageIndex++;
                        }
                    }
                } else {
                    // A failed result shows the server Message as a toast when present; the busy
                    // picture is shown either way.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                        setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                    } else {
                        setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors show the busy picture only when the refresh layout is non-null,
                // and always toast the generic failure text.
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);

            }
        });
    }
}
