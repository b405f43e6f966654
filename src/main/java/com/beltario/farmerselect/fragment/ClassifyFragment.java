/*
 * Shows product categories as a vertical tab list of top-level names beside a RecyclerView, where
 * item i is top-level group i together with its child categories. getCategoryList fetches the
 * data, and setCategoryList fills both the adapter and the tabs from the same parsed list, so tab
 * indexes and item positions line up. Pull-to-refresh repeats the fetch. Selecting a tab scrolls
 * the list, a user drag moves the tab selection, and mSyncTab keeps the second from echoing back
 * into the first. The failure paths and the empty-result path stop the refresh spinner and show an
 * empty-state image and text.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.SearchRecordActivity;
import com.beltario.farmerselect.adapter.ClassifyAdapter;
import com.beltario.farmerselect.adapter.WholesMenuTabAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.ClassifyParentBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.view.verticaltablayout.VerticalTabLayout;
import com.beltario.farmerselect.view.verticaltablayout.widget.TabView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshListener;
import com.valravex.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品分类：左侧一级类目，右侧按一级类目分组列出子类目；
 * 点左侧类目右侧滚到该组，右侧滚动时左侧跟随；点子类目进入分类商品
 */
public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    VerticalTabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Released in onDestroyView. After that the bound fields are null, which the request callbacks
     * check for.
     */
    private Unbinder unbinder;
    private ClassifyAdapter mAdapter;
    /**
     * Kept as a field because both listeners need it: one reads the first visible position, and
     * the other jumps to a group.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * 右侧滚动带动左侧选中时为 true，此时不再反过来滚动右侧
     */
    private boolean mSyncTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_classify, container, false);
        unbinder = ButterKnife.bind(this, root);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ClassifyAdapter(R.layout.item_classify, 0);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter, 0);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 只跟随手指滑动；点左侧类目引起的定位不回写（末尾几组滚不到顶部）
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Example: the user drags until group 3 is the top visible row, so first is 3 and
                // tab 3 gets selected while mSyncTab is true.
                int first = mLayoutManager.findFirstVisibleItemPosition();
                // first is -1 when there are no rows, and positions at or beyond the data size are
                // not category groups. In both cases the tabs are left alone.
                if (first >= 0 && first < mAdapter.getData().size()) {
                    mSyncTab = true;
                    tabLayout.setTabSelected(first);
                    mSyncTab = false;
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                if (!mSyncTab) {
                    // An offset of 0 puts the selected group's first row at the top edge, so tab 5
                    // brings group 5 to the top whenever the list can scroll that far.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });

        // Only pull-down refresh is used, because the whole category list arrives in one response.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCategoryList();
            }
        });
        // The first load starts right after binding, so its callback can arrive after the view has
        // already been destroyed.
        getCategoryList();
        return root;
    }

    /**
     * 获得类目（含子类目）
     */
    private void getCategoryList() {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            // Stops the spinner if a pull-to-refresh started this call. Rows already shown are
            // kept, and only the empty-state image and text change.
            mRefreshLayout.finishRefresh();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        String url = "https://api.market.example/" + HttpHelper.HOME_GOODS_CATEGORY;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // By the time the response arrives, the fragment may be detached or its views
                // unbound. In either case the result is discarded.
                if (!isAdded() || mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // JSON.parseObject can return null for an empty body, hence the null check before
                // isSuccess.
                if (fqxdResponse != null && fqxdResponse.isSuccess()) {
                    // An empty DataList is handled like an empty category list and leads to the
                    // empty state in setCategoryList.
                    List<ClassifyParentBean> parentList = TextUtils.isEmpty(fqxdResponse.DataList) ? null
                            : JSON.parseArray(fqxdResponse.DataList, ClassifyParentBean.class);
                    setCategoryList(parentList);
                } else {
                    setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.interface_failure_hint);
                    // Prefers the server's Message and falls back to the generic failure text.
                    showToast(fqxdResponse != null && !TextUtils.isEmpty(fqxdResponse.Message)
                            ? fqxdResponse.Message : getString(R.string.interface_failure_hint));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded() || mRefreshLayout == null) {
                    return;
                }
                JLog.e(TAG, "-- 获取类目 --" + e.toString());
                mRefreshLayout.finishRefresh();
                setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.interface_failure_hint);
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private void setCategoryList(List<ClassifyParentBean> parentList) {
        // Clearing first makes a refresh replace the groups instead of appending duplicates after
        // the old ones.
        mAdapter.clear();
        List<String> titles = new ArrayList<>();
        if (parentList != null) {
            for (ClassifyParentBean parent : parentList) {
                // Gives every group a non-null child list before the adapter receives it.
                if (parent.ChildCategory == null) {
                    parent.ChildCategory = new ArrayList<>();
                }
                // One title is added per group even when CategoryName is null, so the title count
                // always equals the group count and indexes stay aligned. For example, three
                // groups with the second one unnamed give the titles A, "" and C.
                titles.add(parent.CategoryName == null ? "" : parent.CategoryName);
            }
            mAdapter.addData(parentList);
        }
        // This runs even for null input, so tabs from a previous load are replaced by an empty
        // set.
        tabLayout.setTabAdapter(new WholesMenuTabAdapter(titles));
        // An empty title list covers both a null list and a list with zero groups.
        if (titles.isEmpty()) {
            setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.shop_no_good_info);
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            JumpActivity(SearchRecordActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, and the request callbacks test mRefreshLayout for null to notice
        // this.
        unbinder.unbind();
    }
}
