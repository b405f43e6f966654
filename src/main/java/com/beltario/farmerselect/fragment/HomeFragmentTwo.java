/*
 * Builds a home screen with a collapsing app bar, a horizontally scrolling row of entry tiles and
 * a two-column grid of goods that loads one page at a time. onCreateView binds the views and wires
 * the listeners, then starts three independent requests. getEntrance fills the entry row,
 * setNewGoods loads the first page of goods, and getSpecialId stores the special-area list that
 * jumpData later reads. Pull-to-refresh reloads the entries and restarts paging at page 1, while
 * load-more asks for the page held in mPageIndex. EventBus messages set the IsShop flag on goods
 * whose IDs are stored in the shared cache.
 */
package com.beltario.farmerselect.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ClassifyActiveActivity;
import com.beltario.farmerselect.activity.ClassifyActivity;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.SearchRecordActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.HomeEntranceAdapter;
import com.beltario.farmerselect.adapter.HomeNewGoodsAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.EntranceInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeBusinessInfoBean;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.bean.HomeInfoBean;
import com.beltario.farmerselect.bean.SpecialAreaListBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.sku.DialogAddGoodsAllSpu;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.PhoneUtil;
import com.beltario.farmerselect.view.BeltaRioRefresh;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mContext, mCache, mFoot, TAG and the toast, loading-dialog and JumpActivity helpers are not
 * declared here, so they are inherited from BaseFragment.
 */
public class HomeFragmentTwo extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.container_shop)
    CoordinatorLayout mContainer;
    @BindView(R.id.ll_entrance)
    LinearLayout mEntranceLl;
    @BindView(R.id.rv_entrance)
    RecyclerView mEntranceRv;
    @BindView(R.id.sb_show)
    SeekBar mEntranceSb;
    @BindView(R.id.rv_goods)
    RecyclerView mGoodsRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.back_top_btn)
    Button backTopBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private HomeInfoBean mHomeBean;
    private HomeBusinessInfoBean mBusinessInfoBean;
    private DialogAddGoodsAllSpu dialogAdd;
    private HomeNewGoodsAdapter mAdapter;

    /**
     * Stays null until getSpecialId succeeds. jumpData reads entries 0 to 2 from it and starts a
     * new fetch when an entry is missing.
     */
    private List<SpecialAreaListBean> specialAreaListBeans;


    /**
     * mPageIndex is the next page to request. A clearing load resets it to 1, and it grows only
     * when a response brings at least mPageSize items.
     */
    private int mPageIndex = 1, mPageSize = 10;
    /**
     * Set through setUserVisibleHint, for example by a pager. The app-bar offset listener changes
     * toolbar and back-to-top visibility only while this flag is true.
     */
    private boolean mIsVisibleToUser;
    /**
     * Login prompt built by initDialog. A tap on a goods status icon shows it while the user is
     * not logged in.
     */
    private IosDialog mDialog;

    public HomeFragmentTwo() {
        // Required empty public constructor
    }

    public static HomeFragmentTwo newInstance() {
        return new HomeFragmentTwo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_two_new_layout, container, false);
        // The EventBus registration here is paired with the unregister in onDestroyView, so events
        // are received only while the view exists.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        dialogAdd = new DialogAddGoodsAllSpu(mContext);
        mGoodsRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        int space = DisplayUtil.dip2px(mContext, 10.0F);
        // Adds the 10dp gap between cells of the two-column goods grid.
        mGoodsRv.addItemDecoration(new SpaceItemDecoration(space, 0, true, true, 1));
        mAdapter = new HomeNewGoodsAdapter(R.layout.item_home_new_goods_two);
        mGoodsRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child views are told apart by id. Three background or image targets open the
                // special areas at indexes 0, 1 and 2, and the status icon opens the add-to-cart
                // dialog.
                switch (view.getId()) {
                    case R.id.item_bg:
                        jumpData(0);
                        break;
                    case R.id.item_one_bg:
                        jumpData(1);
                        break;
                    case R.id.item_two_img:
                        jumpData(2);
                        break;
                    case R.id.iv_goods_status:
                        if (!NotLoggedUtils.isLogin(mContext)) {
                            // The isShowing check keeps repeated taps from showing the login
                            // prompt again while it is already open.
                            if (!mDialog.isShowing()) {
                                mDialog.show();
                            }
                            return;
                        }
                        HomeGoodsBean item = mAdapter.getItem(position);
                        if (item != null) {
                            // Fetches the goods details by CommodityID and opens the SKU selection
                            // dialog.
                            dialogAdd.getGoodsDetailInfo(item.CommodityID, false);
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsBean homeGoodsBean = mAdapter.getItem(position);
                // Position 0 is skipped because a clearing load places a placeholder item there.
                if (homeGoodsBean != null && position != 0) {
                    GoodsDetailActivity.jumpToDetail(mContext, homeGoodsBean.CommodityID);
                }
            }
        });
        mEntranceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The seek bar max becomes the scroll range minus the visible extent, which is the
                // largest possible offset. For example, a 1500 px range with 1000 px visible gives
                // a max of 500, so a progress set to the current offset runs from 0 to 500.
                int offsetX = mEntranceRv.computeHorizontalScrollExtent();
                int rangeX = mEntranceRv.computeHorizontalScrollRange();
                int extentX = mEntranceRv.computeHorizontalScrollOffset();
                // the seek bar mirrors the horizontal scroll position of the entrance list
                mEntranceSb.setMax(rangeX - offsetX);
                // Any horizontal movement sets the progress to the current offset. A callback with
                // dx of 0, which RecyclerView also sends after a layout pass, resets the bar to 0.
                if (dx == 0) {
                    mEntranceSb.setProgress(0);
                } else if (dx > 0) {
                    mEntranceSb.setProgress(extentX);
                } else if (dx < 0) {
                    mEntranceSb.setProgress(extentX);
                }
            }
        });
        BeltaRioRefresh refreshHeader = new BeltaRioRefresh(mContext);
        refreshHeader.setBackgroundColor(Color.parseColor("#F8F8F8"));
        // Load-more starts enabled. setNewGoods turns it off when the list runs out and turns it
        // back on for each clearing load.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshHeader(refreshHeader);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setNewGoods(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the entry row and the first goods page. The special-area list
                // is fetched again only through jumpData.
                getEntrance();
                setNewGoods(true);
            }
        });
        backTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grid sits under a collapsing app bar, so both steps are needed: scrolling
                // the grid alone would leave the header collapsed.
                mAppBar.setExpanded(true);
                mGoodsRv.scrollToPosition(0);
            }
        });
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded, and an absolute offset equal to
                // or above getTotalScrollRange means it is fully collapsed.
                if (mIsVisibleToUser) {
                    if (verticalOffset == 0) {
                        // fully expanded
                        toolbar.setVisibility(View.GONE);
                        backTopBtn.setVisibility(View.GONE);
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        // fully collapsed
                        toolbar.setVisibility(View.GONE);
                        backTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        if (Math.abs(verticalOffset) > 200) {
                            toolbar.setVisibility(View.GONE);
                        } else {
                            toolbar.setVisibility(View.GONE);
                        }
                        // Between the two end states, back-to-top appears only once the offset
                        // passes the screen height. At full collapse it appears whatever the
                        // distance.
                        if (Math.abs(verticalOffset) > Utils.mScreenHeight) {
                            backTopBtn.setVisibility(View.VISIBLE);
                        } else {
                            backTopBtn.setVisibility(View.GONE);
                        }
                        if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange()) {

                        }
                    }
                }
            }
        });
        // initDialog runs first because the status-icon listener can show mDialog. The three
        // requests that follow run in parallel, and each handles its own response.
        initDialog();
        getEntrance();
        setNewGoods(true);
        getSpecialId();
        return view;
    }


    /**
     * Needs specialAreaListBeans to hold more than positionIndex entries. For example, with two
     * entries loaded, positionIndex 2 shows a toast and refetches, so a later tap can succeed. The
     * title is fixed for each index, and only the ID comes from the bean.
     */
    private void jumpData(int positionIndex) {
        if (specialAreaListBeans != null && specialAreaListBeans.size() > positionIndex) {
            Intent intent = new Intent(mContext, ClassifyActiveActivity.class);
            intent.putExtra("IndexId", specialAreaListBeans.get(positionIndex).getIndexEnterID());
            if (positionIndex == 0) {
                intent.putExtra("IndexTitle", "\u65b0\u7586\u52a9\u519c\u4e13\u533a");
            } else if (positionIndex == 1) {
                intent.putExtra("IndexTitle", "\u4e91\u5357\u52a9\u519c\u4e13\u533a");
            } else if (positionIndex == 2) {
                intent.putExtra("IndexTitle", "\u793c\u76d2\u4e13\u533a");
            }
            startActivity(intent);
        } else {
            showToast(R.string.interface_failure_hint);
            getSpecialId();
        }
    }

    /**
     * Without a network connection it shows a toast and returns before the loading dialog appears.
     * On success it parses Data as EntranceInfoBean and calls setEntrance only for a non-empty
     * list, so an empty result leaves the current row unchanged.
     */
    private void getEntrance() {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doWXNewGet(mContext, "https://mobileapi.market.example/" + "Commodity/GetFarmerIndexEnter", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                // onRefresh triggers this request as well as the goods request, so this response
                // also ends the refresh and load-more indicators.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                FqxdResponse fqxd = JSON.parseObject(response, FqxdResponse.class);
                if (fqxd.Status) {
                    EntranceInfoBean entranceBean = JSON.parseObject(fqxd.Data, EntranceInfoBean.class);
                    List<EntranceInfoBean.IndexEnterListDTO> list = entranceBean.getIndexEnterList();
                    if (list.size() > 0) {
                        setEntrance(list);
                    }
                } else {
                    // A failed status shows the server's Message as a toast.
                    showToast(fqxd.Message);
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    private void fillHomeData(HomeInfoBean homeBean) {
        mHomeBean = homeBean;
        if (mHomeBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }

    }

    /**
     * Builds the login prompt with cancel and confirm buttons, and touches outside the dialog do
     * not close it.
     */
    private void initDialog() {
        mDialog = new IosDialog.Builder(mContext)
                .setMessage("\u60a8\u6ca1\u6709\u767b\u5f55\uff0c\u662f\u5426\u767b\u5f55\uff1f")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("\u53d6\u6d88", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("\u786e\u8ba4", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                        // Confirm closes the prompt first and then opens the login screen.
                        JumpActivity(LoginActivity.class);
                    }
                }).setDialogCanceledOnTouchOutside(false).build();
        // Returning true for a back key with no repeat consumes the press, so back does not close
        // the dialog and the user has to pick a button.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0;
            }
        });
    }

    /**
     * Adds a "more categories" entry at the end, marked by its icon string, and then picks the
     * layout from the total size. Under 10 entries gives a single horizontal row with the seek bar
     * shown above 5. Ten or more gives a two-row horizontal staggered grid with the seek bar shown
     * above 10. For example, 9 server entries plus the extra one make 10, so the grid is used and
     * the bar stays hidden.
     */
    private void setEntrance(List<EntranceInfoBean.IndexEnterListDTO> list) {
        if (list == null) {
            // A null list becomes empty, so only the "more categories" entry is shown.
            list = new ArrayList<>();
        }
        // trailing "more categories" entry, recognised by its icon marker
        EntranceInfoBean.IndexEnterListDTO item = new EntranceInfoBean.IndexEnterListDTO();
        item.IndexEnterIcon = "\u7c7b\u76ee\u56fe\u6807";
        item.IndexEnterName = "\u66f4\u591a\u7c7b\u76ee";
        list.add(item);
        if (list.size() > 0) {
            mEntranceLl.setVisibility(View.VISIBLE);
            int screenWidth = PhoneUtil.getInstance(getActivity()).getScreenWidth();
            RecyclerView.LayoutManager layoutManager;
            if (list.size() < 10) {
                layoutManager = new LinearLayoutManager(mContext);
                ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
                mEntranceRv.setLayoutManager(layoutManager);
                mEntranceSb.setVisibility(list.size() > 5 ? View.VISIBLE : View.GONE);
            } else {
                layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL);
                mEntranceRv.setLayoutManager(layoutManager);
                mEntranceSb.setVisibility(list.size() > 10 ? View.VISIBLE : View.GONE);
            }
            // A new adapter is created on every call and receives the screen width from PhoneUtil,
            // so repeated refreshes replace the row instead of appending to it.
            HomeEntranceAdapter adapter = new HomeEntranceAdapter(R.layout.item_home_entrance, screenWidth, 26);
            adapter.addData(list);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adp, View view, int position) {
                    EntranceInfoBean.IndexEnterListDTO item = adapter.getItem(position);
                    if (item != null) {
                        // The icon marker tells the added entry apart from server entries. It
                        // opens the full category screen, while server entries open
                        // ClassifyActiveActivity with their own ID and name.
                        if (!TextUtils.isEmpty(item.IndexEnterIcon) && item.IndexEnterIcon.equals("\u7c7b\u76ee\u56fe\u6807")) {
                            JumpActivity(ClassifyActivity.class);
                        } else {
                            Intent intent = new Intent(mContext, ClassifyActiveActivity.class);
                            intent.putExtra("IndexId", item.IndexEnterID);
                            intent.putExtra("IndexTitle", item.IndexEnterName);
                            startActivity(intent);
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                }
            });
            mEntranceRv.setAdapter(adapter);
        } else {
            mEntranceLl.setVisibility(View.GONE);
        }
    }

    /**
     * With isClear true it resets to page 1, turns load-more back on and removes the footer and
     * all items before sending the request. Without isClear it appends the page held in
     * mPageIndex.
     */
    private void setNewGoods(final boolean isClear) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (isClear) {
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.removeAllFooterView();
            mAdapter.clear();
        }
        // The page number and page size are read here when the request is built, so mPageIndex
        // must be updated before the next call.
        HttpUtils.doPostNew(this, HttpHelper.HOME_NEW_GOODS, HttpHelper.getInstance().goodsListParam(2, mPageIndex, mPageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the fragment is detached, and the isAdded check
                // stops the view and adapter from being touched then.
                if (!isAdded()) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxd = JSON.parseObject(response, FqxdResponse.class);
                if (fqxd.Status) {
                    // A null DataList leaves the adapter and paging state unchanged.
                    if (fqxd.DataList != null) {
                        List<HomeGoodsBean> list = JSON.parseArray(fqxd.DataList, HomeGoodsBean.class);
                        // The two placeholders are added only on a clearing load, so they stay at
                        // adapter positions 0 and 1 while later pages are appended.
                        if (isClear) {
                            // two placeholder items for the header rows at the top of the list
                            list.add(0, new HomeGoodsBean());
                            list.add(1, new HomeGoodsBean());
                        }
                        mAdapter.addData(list);
                        // When the adapter holds no items, load-more is turned off.
                        if (mAdapter.getPureItemCount() <= 0) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            // A short page ends paging. For example, a later page returning 4
                            // items turns load-more off and adds the footer, while 10 items move
                            // mPageIndex from 3 to 4.
                            if (list.size() < mPageSize) {
                                mRefreshLayout.setEnableLoadMore(false);
                                if (mFoot != null) {
                                    mAdapter.addFooterView(mFoot);
                                }
                            } else {
                                mPageIndex++;
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(fqxd.Message)) {
                    showToast(fqxd.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It reads a JSON array of integer IDs from the cache key
     * "putawayId", and an empty value does nothing. A deletion sets IsShop to 0, a putaway sets it
     * to 1, and other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        String putawayId = mCache.getAsString("putawayId");
        switch (message.messageType) {
            case DELETE_SHOP_GOODS: {
                if (!TextUtils.isEmpty(putawayId)) {
                    List<Integer> ids = JSON.parseArray(putawayId, Integer.class);
                    if (mAdapter != null) {
                        JLog.e(TAG, "-- \u5237\u65b0 2 --");
                        changeGoodsStatus(mAdapter, ids, 0);
                    }
                }
            }
            break;
            case PUTAWAY_GOODS: {
                if (!TextUtils.isEmpty(putawayId)) {
                    List<Integer> ids = JSON.parseArray(putawayId, Integer.class);
                    if (mAdapter != null) {
                        JLog.e(TAG, "-- \u5237\u65b0 1 --");
                        changeGoodsStatus(mAdapter, ids, 1);
                    }
                }
            }
            break;
        }
    }

    @SuppressWarnings("unchecked")
    private void changeGoodsStatus(BaseQuickAdapter adapter, List<Integer> ids, int status) {
        List<HomeGoodsBean> list = adapter.getData();
        if (list.size() == 0 || ids == null || ids.size() == 0) {
            return;
        }
        for (HomeGoodsBean bean : list) {
            for (int id : ids) {
                if (bean.SPUID == id) {
                    bean.IsShop = status;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * ButterKnife binds this handler to the search bar, which opens the search history screen.
     */
    @OnClick({R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                JumpActivity(SearchRecordActivity.class);
                break;
        }
    }

    /**
     * Fetches the special-area list that jumpData reads. It runs when the view is created and
     * again whenever jumpData finds too few entries. A failed response leaves the previous list or
     * null in place.
     */
    private void getSpecialId() {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();

        HttpUtils.doPostNew(this, "Commodity/GetSpecialAreaList",
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JLog.json(response);
                        dismissLoadingDialog();
                        FqxdResponse fqxd = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxd.Status) {
                            // Data is parsed as an array, and its order decides which entry each
                            // of jumpData's three indexes opens.
                            specialAreaListBeans = JSON.parseArray(fqxd.Data, SpecialAreaListBean.class);

                        } else {
                            showToast(fqxd.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                        e.printStackTrace();
                    }
                });
    }
}
