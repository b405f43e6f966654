/*
 * Shows message groups, each keyed by YEAR and MONTH, in a pull-to-refresh RecyclerView that loads
 * pages on demand. A refresh or load-more gesture calls getMessageList, which posts a page
 * request. combineMessageList merges the returned groups into those already shown, and the adapter
 * is rebuilt from mTestMsgList. mTestMsgList is shared by the merge and the EventBus handler. That
 * handler marks a cached message id as read in place. It is registered in onCreateView and
 * unregistered in onDestroyView.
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.MessageListAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.MessageInfoBean;
import com.beltario.farmerselect.bean.MessageItemBean;
import com.beltario.farmerselect.bean.MessageListInfoBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.valravex.library.jlog.JLog;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部消息列表
 *
 */

public class AllMessageFragment extends BaseFragment {
    @BindView(R.id.goods_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MessageListAdapter mAdapter;

    /**
     * The page number starts at 1 and is reset to 1 on refresh. It is advanced only after a full
     * page arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Passed unchanged to the request builder; nothing in this class changes it.
     */
    private int msgType = 0;
    /**
     * Holds the merged groups that the adapter is refilled from; onMessageEvent also searches it.
     */
    private List<MessageInfoBean> mTestMsgList;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        mTestMsgList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MessageListAdapter(R.layout.item_message_info);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        // Load more stays off until a refresh that gets past the network check turns it on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMessageList(true);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMessageList(false);
            }
        });
        // autoRefresh fires onRefresh, so the first page loads through the same path as a pull
        // gesture.
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter, 146);
        return rootView;
    }


    /**
     * When flag is true (refresh), the page counter is reset and all shown data is dropped before
     * the request. When false, the next page is fetched and appended.
     */
    private void getMessageList(boolean flag) {
        // When offline, both the refresh and load-more animations are finished, so the layout does
        // not keep spinning.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (flag) {
            mPageIndex = 1;
            // Load more is enabled up front. The response handling turns it off again on a short,
            // empty or failed page.
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            setEmptyVisibility(true);
            mAdapter.clear();
            mTestMsgList.clear();
        }
        loadingDialog.show();
        String params = HttpHelper.getInstance().getUserMsgParam(msgType, mPageIndex, mPageSize);
        HttpUtils.doPost(this, HttpHelper.MESSAGE_LIST, params, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Callbacks can arrive after the fragment is detached, when using its views or
                // resources would fail, so they return early.
                if (!isAdded()) {
                    return;
                }
                loadingDialog.dismiss();
                setEmptyVisibility(false);
                setEmptyViewStatus(R.mipmap.ic_no_msg, R.string.request_hint_busy);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setEnableLoadMore(false);
                }
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) {
                    return;
                }
                setEmptyVisibility(false);
                loadingDialog.dismiss();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse apiResp = JSON.parseObject(response, FqxdResponse.class);
                if (apiResp.isSuccess()) {
                    MessageListInfoBean dataInfo = JSON.parseObject(apiResp.Data, MessageListInfoBean.class);
                    if (dataInfo != null) {
                        if (dataInfo.list != null && dataInfo.list.size() > 0) {
                            // After a refresh the adapter was cleared, so oldList is empty and the
                            // merge just takes the new page.
                            List<MessageInfoBean> oldList = mAdapter.getData();
                            List<MessageInfoBean> newList = dataInfo.list;
                            combineMessageList(oldList, newList);
                            // Clearing the adapter here loses nothing, because combineMessageList
                            // has already copied the old groups into mTestMsgList.
                            mAdapter.clear();
                            mAdapter.addData(mTestMsgList);
                            if (mAdapter.getPureItemCount() <= 0) {
                                setEmptyViewStatus(R.mipmap.ic_no_msg, R.string.message_empty_hint);
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                // A page shorter than mPageSize is taken as the last one. For
                                // example, PageSize 7 turns load more off, while PageSize 10 moves
                                // mPageIndex from 1 to 2.
                                if (dataInfo.PageSize < mPageSize) {
                                    mRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    mPageIndex++;
                                }
                            }
                        } else {
                            setEmptyViewStatus(R.mipmap.ic_no_msg, R.string.message_empty_hint);
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        setEmptyViewStatus(R.mipmap.ic_no_msg, R.string.message_empty_hint);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    setEmptyViewStatus(R.mipmap.ic_no_msg, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                    // Shows the server's own message when it sent one, otherwise a generic failure
                    // hint.
                    if (!TextUtils.isEmpty(apiResp.Message)) {
                        showToast(apiResp.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }

    /**
     * 合并消息列表，同年同月的消息归入同一组
     *
     * @param oldList 已加载的消息
     * @param currentList 当前页
     */
    private void combineMessageList(List<MessageInfoBean> oldList, List<MessageInfoBean> currentList) {
        // Rebuilds mTestMsgList from scratch on every call, so it always equals old groups plus
        // the unmerged new ones.
        mTestMsgList.clear();
        if (oldList.size() <= 0) {
            mTestMsgList.addAll(currentList);
            return;
        }
        mTestMsgList.addAll(oldList);
        List<MessageInfoBean> newList = new ArrayList<>();
        newList.addAll(currentList);
        // Each incoming group whose non-empty YEAR and MONTH match an existing group has its Msgs
        // appended to that group and is removed from newList. The groups left over are appended at
        // the end. For example, old (Y,3) plus incoming (Y,3),(Y,2) gives one (Y,3) group holding
        // both pages' messages, then (Y,2). Groups with an empty YEAR or MONTH are never merged.
        for (MessageInfoBean bean : mTestMsgList) {
            for (MessageInfoBean telBean : currentList) {
                if (!TextUtils.isEmpty(bean.YEAR) && !TextUtils.isEmpty(bean.MONTH)
                        && !TextUtils.isEmpty(telBean.YEAR) && !TextUtils.isEmpty(telBean.MONTH)) {
                    if (bean.YEAR.equals(telBean.YEAR) && bean.MONTH.equals(telBean.MONTH)) {
                        // Appends to the existing group object in place, and that object is the
                        // same one the adapter held.
                        bean.Msgs.addAll(telBean.Msgs);
                        // Removes from the copy, not from currentList, so the inner loop's
                        // iteration is not disturbed.
                        newList.remove(telBean);
                    }
                }
            }
        }
        mTestMsgList.addAll(newList);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_UN_READ_MSG:
                // The id of the message just read is taken from the cache under the key "readId";
                // with no id there is nothing to update.
                String msgId = mCache.getAsString("readId");
                if (TextUtils.isEmpty(msgId)) {
                    return;
                }
                if (mTestMsgList == null || mAdapter == null) {
                    return;
                }
                // Every item with that id in every group is flagged, then the whole list is
                // redrawn.
                for (MessageInfoBean messageInfoBean : mTestMsgList) {
                    List<MessageItemBean> list = messageInfoBean.Msgs;
                    for (MessageItemBean item : list) {
                        if (!TextUtils.isEmpty(item.MsgID) && item.MsgID.equals(msgId)) {
                            item.IsRead = true;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Unregistering stops events from reaching a fragment
        // whose views are gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
