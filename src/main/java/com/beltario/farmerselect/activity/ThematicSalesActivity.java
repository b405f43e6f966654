/*
 * Shows the goods of one themed sales activity in a two-column grid, paged through pull-to-refresh
 * and automatic load-more. onCreate reads the activity id and an optional title from the launching
 * Intent, wires the list, and calls autoRefresh, which drives getGoods(true, ...) for page one.
 * Each later load-more calls getGoods(false, ...), and mPageIndex carries the page counter from
 * one call to the next. The response's AdvertisementInfo.Sort decides whether goods are listed or
 * a not-started or ended notice fills the empty view. Tapping a card opens its detail page, while
 * tapping a card's child view needs a login, otherwise the dialog built by initDialog appears.
 */
package com.beltario.farmerselect.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.GoodsListAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BrandSalesBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.DialogAddGoodsAllSpu;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ThematicSalesActivity extends BaseActivity {

    @BindView(R.id.goods_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.empty_tip)
    TextView emptyTip;
    @BindView(R.id.empty_image)
    ImageView emptyImage;

    /**
     * Picker that loads a commodity's details by id when a logged-in user taps a card's child
     * view.
     */
    private DialogAddGoodsAllSpu dialogAdd;
    private GoodsListAdapter mAdapter;
    private IosDialog mDialog;

    /**
     * Next page to request, starting at 1; it is reset to 1 on refresh and advanced only after a
     * full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent with each request and also the last-page threshold: a reply shorter than this
     * turns load-more off.
     */
    private int mPageSize = 10;

    /**
     * Activity id taken from the Intent extra ActiveTypeID; it is required and is sent with every
     * page request.
     */
    private String mActiveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_refresh_list);
        backActivity();
        // Binding has to come after setContentView so the annotated views already exist in the
        // inflated layout.
        ButterKnife.bind(this);

        // The dialog is built before the click listeners below, which show mDialog when the user
        // is not logged in.
        initDialog();

        dialogAdd = new DialogAddGoodsAllSpu(this);
        mActiveId = getIntent().getStringExtra("ActiveTypeID");
        String title = getIntent().getStringExtra("title");
        // The fallback is only for display; getGoods later checks the raw title extra, possibly
        // null, to decide whether the server's ActiveTitle may replace it.
        setTitleName(!TextUtils.isEmpty(title) ? title : "专题活动");

        // Without an id no request can be built, so the screen closes; this check runs after the
        // title is set but before the list is wired.
        if (TextUtils.isEmpty(mActiveId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // 10dp converted to pixels for the grid spacing.
        int space_10 = DisplayUtil.dip2px(mContext, 10f);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space_10, true, 1));
        mAdapter = new GoodsListAdapter(R.layout.item_goods_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page for the tapped card's CommodityID; a null item is ignored.
                HomeGoodsBean item = mAdapter.getItem(position);
                if (item != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, item.CommodityID);
                }
            }
        });

        // 设置子item点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked on every tap, and the dialog is shown only if it is not already
                // open, so repeated taps don't stack it.
                boolean isLogin = NotLoggedUtils.isLogin(mContext);
                // 如果未登录，弹出登录提示框
                if (!isLogin) {
                    if (!mDialog.isShowing()) mDialog.show();
                    return;
                }
                HomeGoodsBean item = mAdapter.getItem(position);
                if (item != null) {
                    // Loads the commodity by id into dialogAdd, the picker created earlier in
                    // onCreate.
                    dialogAdd.getGoodsDetailInfo(item.CommodityID, false);
                }
            }
        });

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) { // 加载更多
                // title is the Intent extra captured in onCreate; it is passed through so getGoods
                // can tell whether a title was supplied.
                getGoods(false, title);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) { // 刷新
                getGoods(true, title);
            }
        });
        // Starts the first load by triggering onRefresh, which calls getGoods(true, title) for
        // page 1.
        mRefreshLayout.autoRefresh();

        setEmptyView(mAdapter, 116);
    }

    @OnClick(R.id.back_home_btn)
    public void onViewClicked() {
        // When MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP brings it forward and
        // finishes every activity above it, this one included.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除MainActivity之上的所有Activity
        startActivity(intent);
        // Posted after starting MainActivity so that subscribers can react to the return home.
        EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
    }

    /**
     * Sets IsShop on every loaded item whose SPUID equals spuId, since several may match, and then
     * redraws the whole list; an empty list returns without a redraw.
     */
    private void changeGoodsStatus(BaseQuickAdapter adapter, int spuId, int isShop) {
        List<HomeGoodsBean> data = adapter.getData();
        if (data.size() == 0) return;
        for (HomeGoodsBean datum : data) {
            if (datum.SPUID == spuId) datum.IsShop = isShop;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取专题活动商品列表
     */
    private void getGoods(final boolean isClear, final String title) {
        // Offline case: show the no-network state and stop both the refresh and load-more
        // indicators, otherwise the spinner started by autoRefresh or load-more keeps spinning.
        // Page state is left untouched.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        // A refresh restarts from page 1, re-enables load-more that an earlier last page may have
        // switched off, and drops the old items before sending the request.
        if (isClear) {
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.clear();
            setEmptyVisibility(true);
        }
        showLoadingDialog();

        // The request carries the activity id with the current page, e.g. page 1 and size 10 on a
        // refresh.
        String params = HttpHelper.getInstance().thematicGoodsParam(mActiveId, mPageIndex, mPageSize);
        HttpUtils.doPost(this, HttpHelper.THEMATIC_GOODS_LIST, params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                // The indicators are stopped first so that every branch below leaves the layout
                // idle.
                setEmptyVisibility(true);
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(result);
                FqxdResponse response = JSON.parseObject(result, FqxdResponse.class);
                if (response.isSuccess()) {
                    BrandSalesBean brandSales = JSON.parseObject(response.Data, BrandSalesBean.class);

                    if (brandSales != null) {
                        if (brandSales.AdvertisementInfo != null) {
                            // Sort 2 is the only case that lists goods; 1 shows the not-started
                            // image, 3 shows the ended image, and any other value reuses the
                            // not-started text. Each of those non-2 branches turns load-more off.
                            if (brandSales.AdvertisementInfo.Sort == 2) {
                                emptyView.setVisibility(View.GONE);
                                // The server's title is applied only on a refresh and only when
                                // the Intent supplied no title.
                                if (isClear && TextUtils.isEmpty(title)) {
                                    if (!TextUtils.isEmpty(brandSales.AdvertisementInfo.ActiveTitle)) {
                                        setTitleName(brandSales.AdvertisementInfo.ActiveTitle);
                                    }
                                }
                                if (brandSales.CommodityList != null) {
                                    mAdapter.addData(brandSales.CommodityList);
                                    // The count covers all pages, so zero means the activity has
                                    // no goods at all. Otherwise a short page ends paging: 7 of 10
                                    // returned disables load-more, while a full page of 10 moves
                                    // mPageIndex from 1 to 2 for the next load.
                                    if (mAdapter.getPureItemCount() <= 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        emptyTip.setText("暂无活动商品");
                                        mRefreshLayout.setEnableLoadMore(false);
                                    } else if (brandSales.CommodityList.size() < mPageSize) {
                                        mRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        mPageIndex++;
                                    }
                                }
                            } else if (brandSales.AdvertisementInfo.Sort == 1) {
                                emptyImage.setImageResource(R.mipmap.pic_active_start);
                                emptyView.setVisibility(View.VISIBLE);
                                emptyTip.setText("活动还没开始呢～晚点再来看看吧～");
                                mRefreshLayout.setEnableLoadMore(false);
                            } else if (brandSales.AdvertisementInfo.Sort == 3) {
                                emptyImage.setImageResource(R.mipmap.pic_active_endding);
                                emptyView.setVisibility(View.VISIBLE);
                                emptyTip.setText("来晚一步，活动已经结束啦～");
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyTip.setText("活动还没开始呢～晚点再来看看吧～");
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        // No payload: show the empty view and stop any further paging.
                        emptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // The server answered but reported failure; its Message is shown when present,
                    // otherwise a generic failure hint.
                    emptyView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failure: dismiss the loading dialog, stop the indicators, and show the
                // empty view with a generic hint. mPageIndex is unchanged, so the next load-more
                // asks for the same page again.
                JLog.e(TAG, "-----" + e.toString());
                dismissLoadingDialog();
                setEmptyVisibility(true);
                emptyView.setVisibility(View.VISIBLE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        // Login prompt for a user who is not logged in and taps a card's child view. Cancel only
        // dismisses; Confirm dismisses and opens LoginActivity. Touches outside the dialog do not
        // close it.
        mDialog = new IosDialog.Builder(mContext)
                .setMessage("您没有登录，是否登录？")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                        JumpActivity(LoginActivity.class);
                    }
                })
                .setDialogCanceledOnTouchOutside(false)
                .build();

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Consumes the first Back key event (repeat count 0), so that press never reaches
                // the dialog's default handling.
                return i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
            }
        });
    }
}
