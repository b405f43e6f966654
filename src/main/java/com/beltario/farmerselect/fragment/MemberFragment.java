/*
 * Shows a paged member list as two vertically synced RecyclerViews, a status column and an info
 * column inside a horizontal scroll view, both fed the same rows. Pull-to-refresh and load-more
 * both call getMemberRoyaltyList, which posts the member type, page index and page size. It parses
 * the JSON reply, appends the rows to both adapters, and then either advances the page or turns
 * load-more off. Touch listeners on each list attach a listener on finger-down that copies that
 * list's scroll deltas onto the other list, and detach it after a tap or when the horizontal view
 * scrolls. An empty view replaces the list container when there is no network, no rows or a failed
 * call.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.MemberInfoAdapter;
import com.beltario.farmerselect.adapter.MemberStatusAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RoyaltyListBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.view.MyOnScrollListener;
import com.beltario.farmerselect.view.MyRecyclerView;
import com.beltario.farmerselect.view.ObservableHorizontalScrollView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;

import okhttp3.Call;

/**
 * 会员列表界面
 */


public class MemberFragment extends BaseFragment {

    @BindView(R.id.rv_info)
    MyRecyclerView mRvInfo;
    @BindView(R.id.sv_room)
    ObservableHorizontalScrollView mHScrollView;
    @BindView(R.id.rv_status)
    RecyclerView mRvStatus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.empty_tip)
    TextView emptyTip;
    @BindView(R.id.empty_iv)
    ImageView emptyImage;
    Unbinder unbinder;
    private MemberStatusAdapter statusAdapter;
    private MemberInfoAdapter infoAdapter;
    /**
     * Member type sent with every request; set by getInstance and restored from the arguments in
     * onCreateView.
     */
    private int mType;
    /**
     * One-based page to fetch next; reset to 1 on refresh and advanced only when a full page comes
     * back.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent to the server; a reply shorter than this is treated as the last page.
     */
    private int mPageSize = 20;

    /**
     * The type is stored both in the field and in the arguments bundle, so it survives when the
     * system recreates the fragment and the field starts again at 0.
     */
    public static MemberFragment getInstance(int type) {
        MemberFragment fragment = new MemberFragment();
        fragment.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null)
            mType = getArguments().getInt("type", mType);
        // initView must run after binding because it uses the bound views.
        initView();
        initListener();
        return view;
    }

    private void initView() {


        //刷新和加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMemberRoyaltyList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMemberRoyaltyList(true);
            }
        });

        mRvStatus.setLayoutManager(new LinearLayoutManager(mContext));

        statusAdapter = new MemberStatusAdapter(R.layout.item_member_status_list);
        statusAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRvStatus.setAdapter(statusAdapter);

        mRvInfo.setLayoutManager(new LinearLayoutManager(mContext));
        infoAdapter = new MemberInfoAdapter(R.layout.item_member_info_list);
        infoAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRvInfo.setAdapter(infoAdapter);

        // Triggers the refresh callback above, so the first page loads when the view opens.
        mRefreshLayout.autoRefresh();
    }


    private void initListener() {
        setSyncScrollListener();

    }

    /**
     * 左右同步滑动
     */
    private void setSyncScrollListener() {
        // The two lists scroll in lockstep by copying deltas. A finger-down on this list attaches
        // its copying listener, but only while the other list is idle, meaning it is neither
        // dragged nor flung.
        mRvStatus.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Touch events are forwarded to onTouchEvent only while this list is idle.
                // Returning false means the list never takes the gesture away from its item views.
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                    onTouchEvent(rv, e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rvStatus, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN && mRvInfo.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rvStatus.getScrollY();
                    rvStatus.addOnScrollListener(mLayerOSL);
                } else if (e.getAction() == MotionEvent.ACTION_UP && rvStatus.getScrollY() == mLastY) {
                    rvStatus.removeOnScrollListener(mLayerOSL);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Mirror of the listener above: touching the info list attaches mRoomOSL, which drives the
        // status list.
        mRvInfo.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                    onTouchEvent(rv, e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rvInfo, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN && mRvStatus.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rvInfo.getScrollY();
                    rvInfo.addOnScrollListener(mRoomOSL);
                } else if (e.getAction() == MotionEvent.ACTION_UP && rvInfo.getScrollY() == mLastY) {
                    rvInfo.removeOnScrollListener(mRoomOSL);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        mHScrollView.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Any horizontal scroll detaches both copying listeners, so the next vertical
                // gesture must re-attach one through finger-down.
                mRvStatus.removeOnScrollListener(mLayerOSL);
                mRvInfo.removeOnScrollListener(mRoomOSL);
            }
        });

    }


    /**
     * Copies each scroll step of the status list onto the info list, pixel for pixel, so the rows
     * stay aligned.
     */
    private final RecyclerView.OnScrollListener mLayerOSL = new MyOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mRvInfo.scrollBy(dx, dy);

        }


    };

    /**
     * Copies each scroll step of the info list onto the status list, the reverse of mLayerOSL.
     */
    private final RecyclerView.OnScrollListener mRoomOSL = new MyOnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mRvStatus.scrollBy(dx, dy);
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields. Request callbacks that arrive later check isAdded and
        // getView before touching them.
        unbinder.unbind();
    }


    private void getMemberRoyaltyList(boolean isRefresh) {
        // With no network, both refresh indicators are stopped and the no-network empty state is
        // shown. The page index and the loaded rows are left as they were.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            container.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.mipmap.home_pic_netless);
            emptyTip.setText(getString(R.string.network_unavailable));
            return;
        }
        // A refresh restarts at page 1 and empties both adapters together, so the two columns keep
        // the same rows in the same order. Load-more is enabled again because an earlier last page
        // may have turned it off.
        if (isRefresh) {
            mPageIndex = 1;
            infoAdapter.clear();
            infoAdapter.removeAllFooterView();
            infoAdapter.removeAllHeaderView();
            statusAdapter.clear();
            statusAdapter.removeAllFooterView();
            statusAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }

        // The page index is read here, when the request is built, and changes only after a
        // successful reply. So a failed load-more asks for the same page again.
        HttpUtils.doPost(this, "User/MemberList", HttpHelper.getInstance().getMemberList(mType, mPageIndex, mPageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after onDestroyView has nulled the bound fields, so it is
                // dropped then.
                if (!isAdded() || getView() == null)
                    return;
                emptyView.setVisibility(View.GONE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    RoyaltyListBean royaltyListBean = JSON.parseObject(fqxdResponse.Data, RoyaltyListBean.class);
                    // Both adapters receive the same list, so row i in each column describes the
                    // same member.
                    statusAdapter.addData(royaltyListBean.DataList);
                    infoAdapter.addData(royaltyListBean.DataList);
                    // With a page size of 20, a reply of 20 rows moves mPageIndex from 1 to 2. A
                    // reply of 7 rows marks the last page and turns load-more off. No rows at all
                    // shows the no-member state.
                    if (infoAdapter.getPureItemCount() <= 0) {
                        container.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(R.mipmap.pic_no_data);
                        emptyTip.setText(getString(R.string.no_member));
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (royaltyListBean.DataList.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }
                    if (infoAdapter.getItemCount() > 0) {
                        container.setVisibility(View.VISIBLE);
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    //接口返回错误信息
                    container.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    // The server's message is shown as a toast, while the empty view keeps
                    // whatever image and tip it last had.
                    showToast(fqxdResponse.Message);
                } else {
                    // A failed reply with no message falls back to the generic failure hint.
                    container.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The same guard as onResponse. On a transport error nothing is added and the page
                // index stays unchanged.
                if (!isAdded() || getView() == null)
                    return;
                container.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });

    }
}
