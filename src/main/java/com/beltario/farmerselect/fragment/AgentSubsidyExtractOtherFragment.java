/*
 * Shows a paged list of an agent's subsidy withdrawals with a header that carries the withdrawn
 * total, loaded by posting to "TakeCash/AgentHasTakeNew". onCreateView binds the views, registers
 * for EventBus and builds the header. It also wires the refresh layout so that pull-down calls
 * getExtractList(true) and load-more calls getExtractList(false). Each response fills the adapter,
 * updates the header, and then either advances mPageIndex or turns load-more off. A
 * REFRESH_SUBSIDY_AGENT event reloads from page 1, and onDestroy drops the EventBus registration.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.beltario.farmerselect.adapter.AgentExtractAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.AgentSubsidyTakeBean;
import com.beltario.farmerselect.bean.AgentSubsidyTakeItem;
import com.beltario.farmerselect.bean.FqxdResponse;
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

public class AgentSubsidyExtractOtherFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    private AgentExtractAdapter mAdapter;
    private TextView tvTitle;
    private TextView tvAmount;
    /**
     * The 1-based page to request next. A clearing reload resets it to 1, and it grows only after
     * a page that does not end paging.
     */
    private int mPageIndex = 1;
    /**
     * Sent as the page size and also used as the end-of-data threshold: with 10, a page of 7 items
     * disables load-more.
     */
    private int mPageSize = 10;
    /**
     * Inflated once and reattached on each clearing load after any old headers are removed, so the
     * adapter holds at most one copy.
     */
    private View mHeaderView;
    /**
     * Passed to the adapter's constructor. Arguments restore it when present.
     */
    private boolean mIsVisible;

    /**
     * The flag is set on the field and also stored in the arguments. The framework recreates a
     * fragment through its no-argument constructor and restores only the arguments, so the stored
     * copy survives that.
     */
    public static AgentSubsidyExtractOtherFragment getInstance(boolean isVisible) {
        AgentSubsidyExtractOtherFragment fragment = new AgentSubsidyExtractOtherFragment();
        fragment.mIsVisible = isVisible;
        Bundle args = new Bundle();
        args.putBoolean("isVisible", isVisible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_red_packet_extract, container, false);
        ButterKnife.bind(this, contentView);
        if (getArguments() != null) {
            // The arguments win; the field's current value is only the fallback when the key is
            // missing.
            mIsVisible = getArguments().getBoolean("isVisible", mIsVisible);
        }
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onCreateView safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated without a parent and kept detached until the first non-empty successful
        // response adds it as a header.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_red_packet_extract_other_layout, null);
        tvTitle = mHeaderView.findViewById(R.id.tv_title);
        tvAmount = mHeaderView.findViewById(R.id.tv_amount);
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(true);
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
        mAdapter = new AgentExtractAdapter(R.layout.item_agent_extract_other, mIsVisible);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyViewBg(mAdapter, R.color.white);
        // tv_number copies the non-empty TakeCashCode to the clipboard and confirms with a toast.
        // tv_detail flips the item's isUp flag. A position with no item is ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AgentSubsidyTakeItem item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_number:
                        if (!TextUtils.isEmpty(item.TakeCashCode)) {
                            Copy.copy(item.TakeCashCode, mContext);
                            showToast(R.string.order_detail_copy_successful);
                        }
                        break;
                    case R.id.tv_detail:
                        item.isUp = !item.isUp;
                        // Rebinding the whole list redraws the tapped row with its flipped flag.
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        return contentView;
    }

    /**
     * When isClear is true the list starts over from page 1; when false, the next page is appended
     * to what is already shown.
     */
    private void getExtractList(boolean isClear) {
        // Offline, both spinners stop and the network empty state shows. No request is sent, and
        // the page index is left as it is.
        if (!NetworkUtils.isNetAvailable(getContext())) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // Resets paging, empties the adapter, removes its headers and footers, and re-enables
        // load-more, which earlier pages or errors may have disabled.
        if (isClear) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllHeaderView();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setEnableLoadmore(true);
            setEmptyVisibility(true);
        }
        // The request body carries the current page index and size. The first argument is an empty
        // string.
        String params = HttpHelper.getInstance().getSubsidyList("", mPageIndex, mPageSize);
        HttpUtils.doPost(this, "TakeCash/AgentHasTakeNew", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the fragment is detached. From then on, view updates
                // and getString would fail, so the callback returns early.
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
                // A success flag with empty Data toasts the server message, or a busy hint if
                // there is none, then shows the empty state and stops paging.
                if (fqxdResponse.isSuccess()) {
                    if (TextUtils.isEmpty(fqxdResponse.Data)) {
                        if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.request_hint_busy);
                        }
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadmore(false);
                    } else {
                        // Only a clearing load reinstalls the header and sets its title, so
                        // appended pages keep the existing header.
                        if (isClear) {
                            mAdapter.removeAllHeaderView();
                            mAdapter.addHeaderView(mHeaderView);
                            tvTitle.setText(R.string.red_packet_extract_add);
                        }
                        AgentSubsidyTakeBean result = JSON.parseObject(fqxdResponse.Data, AgentSubsidyTakeBean.class);
                        // A null parse result returns before the list and paging state are
                        // touched; the spinners were already stopped above.
                        if (result == null) {
                            showToast(R.string.hint_parameter_error);
                            return;
                        }
                        // The total is rewritten on every page, including appended ones, so the
                        // latest response decides the header amount.
                        tvAmount.setText(getString(R.string.price, result.TakeCashAmount));
                        if (result.TakeHasList != null) {
                            mAdapter.addData(result.TakeHasList);
                        }
                        // With no items after adding this page, the empty state appears and
                        // load-more stops.
                        if (mAdapter.getPureItemCount() <= 0) {
                            setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_agent_subsidy_2);
                            mRefreshLayout.setEnableLoadmore(false);
                        } else {
                            // With size 10, a full page of 10 moves mPageIndex from 1 to 2, while
                            // 4 items disable load-more and leave the index alone. A null list
                            // with items already shown still advances the index.
                            if (result.TakeHasList != null && result.TakeHasList.size() < mPageSize) {
                                mRefreshLayout.setEnableLoadmore(false);
                            } else {
                                mPageIndex++;
                            }
                        }
                    }
                } else {
                    // Both branches show the same empty state and stop paging; they differ only in
                    // whether the server message is toasted.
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
                // A failed call stops the spinners, shows the busy empty state, toasts a failure
                // hint and disables load-more until the next clearing reload re-enables it.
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
                mRefreshLayout.setEnableLoadmore(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers events on the main thread, so the view work in getExtractList runs there.
     * Only REFRESH_SUBSIDY_AGENT triggers a full reload; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_SUBSIDY_AGENT:
                getExtractList(true);
                break;
            default:
                break;
        }
    }
}
