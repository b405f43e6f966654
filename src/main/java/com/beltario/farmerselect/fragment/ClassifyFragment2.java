/*
 * Shows the category browsing screen: an expandable list of parent and child categories, a goods
 * list for the chosen child category with paging and sorting, and a banner of category adverts
 * above the list. Tapping a child label stores its id and code and calls getGoodsList(true), which
 * clears the list, starts the banner request and posts the goods search. Both requests fill the
 * shared adapter and banner when their responses arrive. The fields sortValue, mPageIndex,
 * mCategoryId and mCategoryCode carry the current query between calls. EventBus messages update
 * the shop status of goods already shown, and a login dialog blocks adding goods for guests.
 */
package com.beltario.farmerselect.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.SearchRecordActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.ClassifyExpandableAdapter;
import com.beltario.farmerselect.adapter.ClassifyGoodsAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.BannerInfoBean;
import com.beltario.farmerselect.bean.ClassifyParentBean;
import com.beltario.farmerselect.bean.ClassifySubBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.sku.DialogAddGoodsAllSpu;
import com.beltario.farmerselect.utils.BannerJumpUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.OnGroupExpandedListener;
import com.beltario.farmerselect.widget.ClassifyImageHolderView;
import com.valravex.library.banner.ConvenientBanner;
import com.valravex.library.banner.holder.CBViewHolderCreator;
import com.valravex.library.banner.holder.Holder;
import com.valravex.library.banner.listener.OnItemClickListener;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 类目 分类
 */
public class ClassifyFragment2 extends BaseFragment {
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.convenient_banner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_sort_gain)
    TextView tvSortGain;
    @BindView(R.id.tv_sort_price)
    TextView tvSortPrice;
    @BindView(R.id.ll_sort_default)
    TextView tvSortDefault;
    @BindView(R.id.ic_gain_up)
    ImageView icGainUp;
    @BindView(R.id.ic_gain_down)
    ImageView icGainDown;
    @BindView(R.id.ic_price_up)
    ImageView icPriceUp;
    @BindView(R.id.ic_price_down)
    ImageView icPriceDown;

    /**
     * Next page to request, 1-based; reset to 1 on every cleared load and advanced only after a
     * full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent to the server and also the threshold for "last page": a response with fewer
     * items than this turns load-more off.
     */
    private int mPageSize = 10;
    private ClassifyGoodsAdapter mGoodsAdapter;

    /**
     * Id and code of the selected child category, set together in onLabelItem; the id keys the
     * banner request and the code keys the goods search.
     */
    private int mCategoryId;
    private String mCategoryCode;
    private ClassifyExpandableAdapter mClassifyAdapter;
    private ExpandableListView mClassifyListView;
    //0-默认, 1-价格正序, 2-价格倒序, 3-涨幅正序, 4-涨幅倒序
    private int sortValue;

    /**
     * Login prompt shown when a guest taps an item's child view; built once by initDialog at the
     * end of onCreateView, before any item click can reach it.
     */
    private IosDialog mDialog;
    private DialogAddGoodsAllSpu dialogAdd;

    public static ClassifyFragment2 newInstance() {
        return new ClassifyFragment2();
    }

    /**
     * Retries the category fetch when the page becomes visible with a network connection. The
     * adapter is null until onCreateView has run, so nothing is fetched before the view exists,
     * and a non-empty group list stops a second fetch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (NetworkUtil.isConnected(mContext) && isVisibleToUser) {
            if (mClassifyAdapter != null && mClassifyAdapter.getGroupCount() <= 0) {
                getCategoryLabel();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frgament_classify_layout, container, false);
        ButterKnife.bind(this, root);
        // Guarded because onCreateView can run again on the same fragment instance while it is
        // still registered; unregistration happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        dialogAdd = new DialogAddGoodsAllSpu(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mGoodsAdapter = new ClassifyGoodsAdapter(R.layout.item_goods_classify);
        mGoodsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setHeaderAndEmpty(true);
        // A row tap opens the detail page by CommodityID; a null item (position outside the data)
        // is ignored.
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean goods = mGoodsAdapter.getItem(position);
                if (goods != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, goods.CommodityID);
                }
            }
        });
        // A child view tap in a row (the add control) needs a logged-in user; guests get the login
        // dialog, shown only if not already visible, and the add dialog is never opened for them.
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NotLoggedUtils.isLogin(mContext)) {
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    return;
                }
                HomeGoodsBean goods = mGoodsAdapter.getItem(position);
                if (goods != null) {
                    dialogAdd.getGoodsDetailInfo(goods.CommodityID, false);
                }
            }
        });
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh restarts from page 1 with a cleared list, while load-more appends the
        // page at mPageIndex without clearing.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getGoodsList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGoodsList(true);
            }
        });

        mClassifyListView = root.findViewById(R.id.expandable_list);
        mClassifyAdapter = new ClassifyExpandableAdapter(mContext);
        mClassifyListView.setAdapter(mClassifyAdapter);
        // Keeps at most one group open: every expansion collapses all other expanded groups.
        mClassifyAdapter.setOnGroupExpandedListener(new OnGroupExpandedListener() {
            @Override
            public void onGroupExpanded(int groupPosition) {
                expandOnlyOne(groupPosition);
            }
        });

        mClassifyListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isExpand = parent.isGroupExpanded(groupPosition);
                mClassifyAdapter.setIndicatorState(groupPosition, isExpand);
                return false;
            }
        });

        mClassifyListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                mClassifyAdapter.setChildColor(groupPosition, childPosition);
                return false;
            }
        });

        // Choosing a child label is the only place the category id and code change, and it always
        // reloads page 1 with the current sortValue kept.
        mClassifyAdapter.setLabelListener(new ClassifyExpandableAdapter.OnClassifyLabelListener() {
            @Override
            public void onLabelItem(ClassifySubBean item) {
                mCategoryId = item.CategoryID;
                mCategoryCode = item.CategoryCode;

                getGoodsList(true);
            }
        });

        // The empty view is attached before the first request so the no-network and no-goods
        // states have a view to update.
        setEmptyView(mGoodsAdapter, 119);
        getCategoryLabel();
        initDialog();

        return root;
    }
    /**
     * 获得商品列表
     * @param isClear 是否刷新
     */
    private void getGoodsList(final boolean isClear) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        if (isClear) {
            mGoodsAdapter.clear();
            setEmptyVisibility(true);
            getBannerData(mCategoryId);
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            // Footers are removed on a cleared load because a previous last page may have left one
            // behind.
            mGoodsAdapter.removeAllFooterView();
        }
        // All sort labels and arrows are reset to their plain look first, so only the case picked
        // below is highlighted; any sortValue outside 0 to 4 leaves everything plain.
        tvSortDefault.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
        tvSortGain.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
        tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
        icGainUp.setImageResource(R.mipmap.ic_high);
        icGainDown.setImageResource(R.mipmap.ic_low);
        icPriceUp.setImageResource(R.mipmap.ic_high);
        icPriceDown.setImageResource(R.mipmap.ic_low);

        switch (sortValue) {
            case 1:
                icPriceUp.setImageResource(R.mipmap.ic_high_sel);
                tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
            case 2:
                icPriceDown.setImageResource(R.mipmap.ic_low_sel);
                tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
            case 3:
                icGainUp.setImageResource(R.mipmap.ic_high_sel);
                tvSortGain.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
            case 4:
                icGainDown.setImageResource(R.mipmap.ic_low_sel);
                tvSortGain.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
            case 0:
                tvSortDefault.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
        }

        // Request body built from the category code, sort mode, page index and page size; the same
        // call serves first load, refresh, load-more and sort changes.
        String json = HttpHelper.getInstance().searchGoodsParam(mCategoryCode, sortValue, mPageIndex, mPageSize);
        HttpUtils.doPost(this, HttpHelper.HOME_GOODS_LIST, json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Callbacks can arrive after the fragment is detached; returning early keeps them
                // from touching views or the context.
                if (!isAdded()) {
                    return;
                }
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    if (fqxdResponse.DataList != null) {
                        List<HomeGoodsBean> goodsList = JSON.parseArray(fqxdResponse.DataList, HomeGoodsBean.class);
                        mGoodsAdapter.addData(goodsList);
                        // Counts data rows without header views. Example: after a cleared load
                        // returns 10 items with pageSize 10, pureCount is positive and size equals
                        // the page size, so mPageIndex goes from 1 to 2; a later page of 7 items
                        // turns load-more off instead.
                        int pureCount = mGoodsAdapter.getPureItemCount() - mGoodsAdapter.getHeaderLayoutCount();
                        // No rows at all after adding this page shows the no-goods empty state and
                        // stops paging.
                        if (pureCount <= 0) {
                            setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.shop_no_good_info);
                            mRefreshLayout.setEnableLoadMore(false);
                        } else if (goodsList.size() < mPageSize){
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                        // Only on a cleared load does the banner height follow the list width,
                        // width/3 (1080 pixels wide gives 360 high); a width of 0 means the layout
                        // is not measured yet and the height is left as is. setConvenientBanner
                        // also sets a fixed 280, so the banner response and this response race and
                        // whichever lands last sets the height.
                        if (isClear) {
                            int width = mRefreshLayout.getWidth();
                            if (width > 0) {
                                mConvenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 3));
                            }
                        }
                    } else {
                        setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.shop_no_good_info);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // The server message is shown when present, with a generic parameter-error
                    // text when it is empty; either way the list shows the no-goods state.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.shop_no_good_info);
                        showToast(fqxdResponse.Message);
                    } else {
                        setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.shop_no_good_info);
                        showToast(R.string.hint_parameter_error);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.interface_failure_hint);
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Fetches the adverts for the given category id and hands them to setConvenientBanner. Only on
     * success does it remove the adapter's header views; failures are logged and leave the old
     * banner as it was. Without a network it returns silently, since getGoodsList already reports
     * that case.
     */
    private void getBannerData(int categoryId) {
        if (!NetworkUtil.isConnected(mContext)) {
            return;
        }
        String json = HttpHelper.getInstance().categoryAdvertisement(categoryId);
        HttpUtils.doPost(this, HttpHelper.GOODS_ADVERTISEMENT, json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) {
                    return;
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    mGoodsAdapter.removeAllHeaderView();
                    List<BannerInfoBean> bannerList = JSON.parseArray(fqxdResponse.DataList, BannerInfoBean.class);
                    JLog.d("json", JSON.toJSONString(bannerList));
                    setConvenientBanner(bannerList);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                JLog.e(TAG, "-- 获取类目 --" + e.toString());
            }
        });
    }

    /**
     * Fills the banner with the adverts' ActiveImg urls in list order, so a banner position maps
     * straight back to the advert at the same index for the click jump. A null or empty list hides
     * the banner and sets nothing else.
     */
    private void setConvenientBanner(final List<BannerInfoBean> banners) {
        if (banners == null || banners.size() <= 0) {
            mConvenientBanner.setVisibility(View.GONE);
            return;
        }
        mConvenientBanner.setVisibility(View.VISIBLE);
        List<String> datas = new ArrayList<>();
        for (BannerInfoBean info : banners) {
            datas.add(info.ActiveImg);
        }
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ClassifyImageHolderView(mContext, itemView);
            }
            @Override
            public int getLayoutId() {
                return R.layout.item_photo_view;
            }
        }, datas).setPageIndicator(new int[]{R.drawable.banner_point_n, R.drawable.banner_point_p})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // A single image neither loops nor shows dots; two or more loop with indicator dots.
        if (datas.size() == 1) {
            mConvenientBanner.setCanLoop(false);
            mConvenientBanner.setPointViewVisible(false);
        } else if (datas.size() > 1) {
            mConvenientBanner.setCanLoop(true);
            mConvenientBanner.setPointViewVisible(true);
        }
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BannerJumpUtils.jumpToAct(mContext, banners.get(position));
            }
        });
        // Starts from the first page and begins auto turning with 4000.
        if (datas.size() > 0) {
            mConvenientBanner.setCurrentItem(0, true);
            mConvenientBanner.startTurning(4000);
        }
        // Fixed height of 280, replacing any width/3 height set by a cleared goods response that
        // arrived earlier.
        mConvenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 280));
        // Resets the app bar offset to 0 so a bar that was collapsed by scrolling opens fully and
        // the new banner can be seen; this only applies when the bar uses AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = behavior1.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                behavior1.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * 获得类目标签
     */
    private void getCategoryLabel() {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        loadingDialog.show();
        String url = "https://api.market.example/" + HttpHelper.HOME_GOODS_CATEGORY;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) {
                    return;
                }
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // A null parse result means a body the parser could not turn into a response; it
                // gets the generic failure toast.
                if (fqxdResponse != null) {
                    if (fqxdResponse.isSuccess()) {
                        // An empty DataList or an empty parsed list leaves the adapter and
                        // expansion untouched, so the list stays empty and a later visibility
                        // change retries.
                        if (!TextUtils.isEmpty(fqxdResponse.DataList)) {
                            List<ClassifyParentBean> parentList = JSON.parseArray(fqxdResponse.DataList, ClassifyParentBean.class);
                            if (parentList != null && parentList.size() > 0) {
                                mClassifyAdapter.setCategoryLabel(parentList);
                                // Opening group 0 also fires the adapter's expanded listener,
                                // which collapses any other group.
                                mClassifyListView.expandGroup(0);
                            }
                        }
                    } else {
                        showToast(fqxdResponse.Message);
                    }
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                JLog.e(TAG, "-- Exception --" + e.toString());
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Collapses every expanded group except pos, walking all groups of the list's adapter. Returns
     * true only if each collapse call it made returned true; with no other group open it returns
     * true.
     */
    private boolean expandOnlyOne(int pos) {
        boolean flag = true;
        final int NUMBER_OF_GROUP = mClassifyListView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < NUMBER_OF_GROUP; i++) {
            if (i != pos) {
                if (mClassifyListView.isGroupExpanded(i)) {
                    boolean collapse = mClassifyListView.collapseGroup(i);
                    flag = flag & collapse;
                }
            }
        }
        return flag;
    }

    /**
     * Sort taps cycle between the two directions of a column. Price: sortValue 1 becomes 2, and
     * anything else (0, 2, 3, 4) becomes 1. Gain works the same with 3 and 4. Default reloads only
     * when not already 0. Each change reloads page 1.
     */
    @OnClick({R.id.tv_search, R.id.ll_sort_default, R.id.ll_sort_gain, R.id.ll_sort_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                JumpActivity(SearchRecordActivity.class);
                break;
            case R.id.ll_sort_default:
                //已是默认排序时不重复刷新
                if (sortValue != 0) {
                    sortValue = 0;
                    getGoodsList(true);
                }
                break;
            case R.id.ll_sort_price:
                if (sortValue == 1) {
                    sortValue = 2;
                } else {
                    sortValue = 1;
                }
                getGoodsList(true);
                break;
            case R.id.ll_sort_gain:
                if (sortValue == 3) {
                    sortValue = 4;
                } else {
                    sortValue = 3;
                }
                getGoodsList(true);
                break;
        }
    }

    /**
     * Unregisters in onDestroy rather than onDestroyView, matching the guard in onCreateView that
     * skips re-registering a fragment that is still registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes adapter items and notifies the list. The affected
     * SPU ids come from the cache key putawayId as a JSON array of integers; with no cached value
     * every message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String putAwayId = mCache.getAsString("putawayId");
        if (TextUtils.isEmpty(putAwayId)) {
            return;
        }
        switch (event.messageType) {
            // Removal from the shop marks matching goods with IsShop 0.
            case DELETE_SHOP_GOODS:
                //删除(上下架)店铺商品
                if (!TextUtils.isEmpty(putAwayId)) {
                    List<Integer> spuIdList = JSON.parseArray(putAwayId, Integer.class);
                    if (mGoodsAdapter != null) {
                        JLog.e(TAG, "-- 刷新 3 --");
                        changeGoodsStatus(mGoodsAdapter, spuIdList, 0);
                    }
                }
                break;
            // Adding or relisting in the shop marks matching goods with IsShop 1.
            case PUTAWAY_GOODS:
                //添加到店铺商品，(上下架)店铺商品重新上架
                if (!TextUtils.isEmpty(putAwayId)) {
                    List<Integer> spuIdList = JSON.parseArray(putAwayId, Integer.class);
                    if (mGoodsAdapter != null) {
                        JLog.e(TAG, "-- 刷新 1 --");
                        changeGoodsStatus(mGoodsAdapter, spuIdList, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the login prompt: cancel only closes it, and confirm closes it and opens
     * LoginActivity. A tap outside does not close it.
     */
    private void initDialog() {
        mDialog = new IosDialog.Builder(mContext)
                .setMessage("您没有登录，是否登录？")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        JumpActivity(LoginActivity.class);
                    }
                })
                .setDialogCanceledOnTouchOutside(false)
                .build();
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the first back-key event (repeat count 0) so back does not close the
                // dialog; repeated key events return false and fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    //不允许点击取消或回退按键隐藏
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Sets IsShop to status on every loaded item whose SPUID matches any id in spuIdList, then
     * redraws the whole list once. An empty adapter or a null or empty id list returns without
     * redrawing. Each item is checked against every id, so the cost grows with items times ids.
     */
    private void changeGoodsStatus(BaseQuickAdapter baseAdapter, List<Integer> spuIdList, int status) {
        List<HomeGoodsBean> goodsList = baseAdapter.getData();
        if (goodsList.size() == 0) {
            return;
        }
        if (spuIdList == null || spuIdList.size() == 0) {
            return;
        }
        for (HomeGoodsBean bean : goodsList) {
            for (Integer spuId : spuIdList) {
                if (bean.SPUID == spuId) {
                    bean.IsShop = status;
                }
            }
        }
        baseAdapter.notifyDataSetChanged();
    }
}
