/*
 * Shows the user's invite records as a paged list loaded by POSTing to "User/invitShopkeeperList",
 * with pull-to-refresh and load-more both funnelling into getInviteList. A refresh resets the page
 * to 1, clears the list and bumps mRequestSeq. Each callback compares its captured sequence with
 * the current one, so replies to superseded refreshes are dropped. Tapping the sort row flips
 * sortValue between 0 and 1 and reloads from page one, and the arrow icons mirror that value. The
 * page index only advances when a full page comes back.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.InviteRecordAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.InviteRecordBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

/**
 * 邀请制返主记录
 */

public class InviteRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_time_up)
    ImageView ivTimeUp;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.iv_time_down)
    ImageView ivTimeDown;

    /**
     * 1-based page number sent with the next request; it is reset by a refresh and incremented
     * only after a full page arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Only ever 0 or 1 here, starting at 0; 0 highlights the up arrow and 1 the down arrow, and
     * the value is passed straight to the request.
     */
    private int sortValue;
    private InviteRecordAdapter mAdapter;
    /**
     * Generation counter bumped on every refresh. Load-more does not bump it, so a load-more reply
     * still applies unless a refresh has started since.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_invite_record);
        ButterKnife.bind(this);
        setTitleName(R.string.title_invite_record);
        backActivity();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new InviteRecordAdapter(R.layout.item_invite_record);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getInviteList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInviteList(true);
            }
        });
        setEmptyView(mAdapter);
        setFooterValue(R.string.footer_invite_more_hint);

        // autoRefresh fires onRefresh, so the first load goes through getInviteList(true) and gets
        // the full reset.
        mRefreshLayout.autoRefresh();
    }

    private void getInviteList(boolean isRefresh) {
        // When offline, both spinners are finished so neither stays stuck, and the no-network
        // empty state is shown; page index and list contents are left untouched.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        // The sequence is bumped before the request so replies from earlier requests are ignored.
        // Load-more is re-enabled because a previous last page may have turned it off, and the
        // footer is removed so it is not left on a list that is being reloaded.
        if (isRefresh) {
            setEmptyVisibility(true);
            mPageIndex = 1;
            mRequestSeq++;
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
        }

        // Both icons are reset first so only the arrow for the current sortValue ends up selected.
        ivTimeUp.setImageResource(R.mipmap.ic_high);
        ivTimeDown.setImageResource(R.mipmap.ic_low);
        switch (sortValue) {
            case 0:
                ivTimeUp.setImageResource(R.mipmap.ic_high_sel);
                break;
            case 1:
                ivTimeDown.setImageResource(R.mipmap.ic_low_sel);
                break;
        }

        String params = HttpHelper.getInstance().inviteShopper(sortValue, mPageIndex, mPageSize);
        // The final copy ties this callback to the request generation in which it was sent.
        final int seq = mRequestSeq;
        HttpUtils.doPost(this, "User/invitShopkeeperList", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (seq != mRequestSeq) {
                    return;
                }
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    InviteRecordBean bean = JSON.parseObject(result.Data, InviteRecordBean.class);
                    mAdapter.addData(bean.DataList);
                    tvCount.setText(String.valueOf(bean.totalCount));
                    // With mPageSize 10: if the list is still empty after adding, the empty state
                    // shows and paging stops; a page of 7 means the last page, so load-more is
                    // disabled and the footer is added; a page of 10 moves to the next page. A
                    // later empty page on a non-empty list falls into the last-page branch, since
                    // 0 < 10.
                    if (mAdapter.getPureItemCount() <= 0) {
                        llTab.setVisibility(View.GONE);
                        setEmptyViewText(R.string.invite_record_empty_hint);
                        setEmptyViewImage(R.mipmap.ic_empty_invite_record);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (bean.DataList.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                        llTab.setVisibility(View.VISIBLE);
                        if (mFoot != null) {
                            mAdapter.addFooterView(mFoot);
                        }
                    } else {
                        llTab.setVisibility(View.VISIBLE);
                        mPageIndex++;
                    }
                } else {
                    setEmptyViewText(R.string.invite_record_empty_hint);
                    setEmptyViewImage(R.mipmap.ic_empty_invite_record);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != mRequestSeq) {
                    return;
                }
                // Errors leave the page index unchanged, so a later load-more asks for the same
                // page again.
                setEmptyVisibility(false);
                setEmptyViewText(R.string.invite_record_empty_hint);
                setEmptyViewImage(R.mipmap.ic_empty_invite_record);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @OnClick({R.id.ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                // Flips 0 and 1, then reloads from page one so the new order replaces the old list
                // rather than appending to it.
                sortValue = sortValue == 0 ? 1 : 0;
                getInviteList(true);
                break;
        }
    }

}
