/*
 * Shows the user's help-card balance and a paged list of help-card records fetched from the
 * USER_HELP_CARD_RECORD endpoint. onCreate binds the views, wires both pull-to-refresh and
 * load-more to getRecord, and starts an automatic refresh. A refresh resets mPageIndex to 1 and
 * clears the adapter, while each load-more posts the current page and advances mPageIndex only
 * when a full page arrives. The exchange button opens ExchangeActivity for a result, and a
 * RESULT_OK return reloads the balance and the list. A missing network, a server failure and an
 * empty result all fall back to the adapter's empty view and turn off load-more.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HelpCardInfoBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

public class MyHelpCardActivity extends BaseActivity {

    private HelpCardRecordAdapter mAdapter;
    /**
     * mPageIndex is 1-based and is the next page to request; mPageSize is both the request size
     * and the threshold that detects the last page.
     */
    private int mPageIndex = 1, mPageSize = 10;

    @BindView(R.id.tv_total_amount)
    TextView mTotalAmountTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_my_help_card);
        setTitleName(R.string.title_my_help_card);
        ButterKnife.bind(this);
        backActivity();
        // Shows a zero amount through the price format until the first response supplies
        // AvailableAmount.
        mTotalAmountTv.setText(getString(R.string.price, 0f));
        // Load-more starts disabled and is turned on only by a refresh in getRecord, so no later
        // page can be requested before page 1.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Both callbacks share getRecord; the flag decides whether paging restarts from page 1 or
        // continues from mPageIndex.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRecord(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecord(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HelpCardRecordAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter, 114);
        // Starts the first load through the refresh listener, so the list arrives through the same
        // path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK return reloads from page 1.
        if (resultCode == RESULT_OK) {
            if (null != mRefreshLayout) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @OnClick(R.id.bt_exchange)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_exchange:
                // Request code 0 is never compared in onActivityResult; only the result code
                // decides whether to reload.
                startActivityForResult(new Intent(mContext, ExchangeActivity.class), 0);
                break;
            default:
                break;
        }
    }

    /**
     * 帮助卡记录查询
     */
    public void getRecord(boolean isRefresh) {
        // When offline nothing is sent and the page index is untouched; the no-network empty state
        // replaces the list only when the adapter holds no items, so records already loaded stay
        // visible.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (mAdapter.getPureItemCount() <= 0) {
                setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_not_connected);
                mRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        // A refresh empties the adapter, including any end-of-list footer, before the request goes
        // out, and re-enables the load-more that a previous end-of-list or empty state turned off.
        if (isRefresh) {
            mPageIndex = 1;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        // For a load-more, this page is the one advanced by the previous full response.
        String json = HttpHelper.getInstance().getRecordList(mPageIndex, mPageSize);
        HttpUtils.doPost(this, HttpHelper.USER_HELP_CARD_RECORD, json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(result);
                // Data is a nested JSON string, parsed separately into HelpCardInfoBean below.
                FqxdResponse response = JSON.parseObject(result, FqxdResponse.class);
                if (response.isSuccess()) {
                    HelpCardInfoBean dataBean = JSON.parseObject(response.Data, HelpCardInfoBean.class);
                    // A success without a data object shows a toast and returns before the
                    // empty-state check at the end.
                    if (dataBean == null) {
                        showToast(R.string.hint_parameter_error);
                        return;
                    }
                    mTotalAmountTv.setText(getString(R.string.price, dataBean.AvailableAmount));
                    // A null RecordList adds nothing and leaves mPageIndex and load-more
                    // unchanged.
                    if (dataBean.RecordList != null) {
                        mAdapter.addData(dataBean.RecordList);
                        // A short page marks the end: with mPageSize 10, receiving 7 records
                        // appends them, adds the footer and disables load-more; receiving exactly
                        // 10 advances mPageIndex, and the next page may come back empty and then
                        // end the list.
                        if (dataBean.RecordList.size() < mPageSize) {
                            // Any exception from adding mFoot is swallowed, so load-more is still
                            // disabled below.
                            try {
                                mAdapter.addFooterView(mFoot);
                            } catch (Exception e) {
                            }
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            ++mPageIndex;
                        }
                    }
                } else {
                    // The server's own message is preferred; the generic failure text is used only
                    // when it is empty.
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
                // Runs after success and failure alike: an empty adapter switches to the no-data
                // state and turns off load-more.
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.pic_no_data, R.string.commission_empty_hint);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failure uses a different empty-state image from the no-data case, and
                // the failure toast shows even when items remain.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.pic_no_order, R.string.commission_empty_hint);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
