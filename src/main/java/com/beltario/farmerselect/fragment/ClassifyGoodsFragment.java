/*
 * Shows one category's goods in a two-column paged grid that can be reloaded under five sort
 * orders, and lets a logged-in user open an item's detail or open an add dialog for it. Every load
 * goes through getGoodsList: a refresh (isClear true) resets the page and the list, a load-more
 * appends, and both repaint the sort indicators from sortValue before posting the request. The
 * response callback shows or hides the category banner on refreshes, appends items, and decides
 * from the page length whether more pages exist. sortValue, mPageIndex and mCategoryCode are the
 * state shared by the sort buttons, the refresh layout and the request.
 */
package com.beltario.farmerselect.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.ClassifyItemGoodsAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.ClassifyGoodsBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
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
import com.google.android.material.appbar.AppBarLayout;
import com.wc.widget.dialog.IosDialog;

import okhttp3.Call;

/**
 * 分类商品列表
 */
public class ClassifyGoodsFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and must not be read before that
     * call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ic_price_up)
    ImageView icPriceUp;
    @BindView(R.id.ic_price_down)
    ImageView icPriceDown;
    @BindView(R.id.ic_gain_up)
    ImageView icGainUp;
    @BindView(R.id.ic_gain_down)
    ImageView icGainDown;
    /**
     * Bound to the ll_sort_default id, which is also one of the click ids below, so the view at
     * that id must be a TextView.
     */
    @BindView(R.id.ll_sort_default)
    TextView tvSortDefault;
    @BindView(R.id.tv_sort_gain)
    TextView tvSortGain;
    @BindView(R.id.tv_sort_price)
    TextView tvSortPrice;
    @BindView(R.id.classify_image)
    ImageView classifyImage;

    /**
     * The 1-based page number sent with each request. It is reset to 1 on refresh and raised only
     * after a full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * The page length. A response shorter than this marks the last page.
     */
    private int mPageSize = 10;
    private ClassifyItemGoodsAdapter mAdapter;
    private DialogAddGoodsAllSpu dialogAdd;
    private IosDialog mDialog;

    /**
     * The sort order: 0 is default, 1 and 2 are price ascending and descending, 3 and 4 are growth
     * ascending and descending. It starts at 0.
     */
    private int sortValue;
    private String mCategoryCode;

    /**
     * The code is also put into the arguments so onCreateView can read it back when the fragment
     * is recreated without this factory.
     */
    public static ClassifyGoodsFragment getInstance(String categoryCode) {
        ClassifyGoodsFragment fragment = new ClassifyGoodsFragment();
        fragment.mCategoryCode = categoryCode;
        Bundle args = new Bundle();
        args.putString("categoryCode", categoryCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_goods, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            mCategoryCode = getArguments().getString("categoryCode");
        }
        dialogAdd = new DialogAddGoodsAllSpu(mContext);

        // initView ends with autoRefresh, so the first page is requested from here.
        initView();
        initDialog();
        return view;
    }

    private void initView() {
        // With auto load-more off, a next page is only requested through the refresh layout's
        // load-more gesture.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getGoodsList(false);
            }

            /**
             * 刷新
             */
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGoodsList(true);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // Converts 10 dp to pixels for the spacing between grid cells.
        int space = DisplayUtil.dip2px(mContext, 10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space, 0, true, false, 1));

        mRecyclerView.setHasFixedSize(true);
        mAdapter = new ClassifyItemGoodsAdapter(R.layout.item_classify_item_goods);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter);
        setFooterValue("没有更多了");
        // This fires onRefresh, which calls getGoodsList(true) and loads page 1.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyGoodsBean.ClassifyCommodity bean = mAdapter.getItem(position);
                // getItem can return null for a position outside the data, so the click is ignored
                // in that case.
                if (bean != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, bean.CommodityID);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening the add dialog requires login. Without it, the login prompt is shown,
                // and the isShowing check avoids showing it twice. mDialog is built by initDialog
                // after initView, which is in time because this runs only on a later click.
                if (!NotLoggedUtils.isLogin(mContext)) {
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    return;
                }
                ClassifyGoodsBean.ClassifyCommodity bean = mAdapter.getItem(position);
                if (bean != null)
                    dialogAdd.getGoodsDetailInfo(bean.CommodityID, false);
            }
        });
    }

    private void initDialog() {
        // A login prompt: cancel only dismisses it, confirm dismisses it and then opens
        // LoginActivity.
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
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A back key event with repeat count 0 is consumed, so a normal back press does
                // not close the prompt. Outside touches are also disabled, which leaves the
                // buttons as the usual way out.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }


    @OnClick({R.id.ll_sort_default, R.id.ll_sort_gain, R.id.ll_sort_price})
    public void onViewClicked(View view) {
        // Every case that changes the order reloads from page 1 through getGoodsList(true).
        switch (view.getId()) {
            case R.id.ll_sort_default://默认排序
                // Tapping default while it is already active does nothing, so no request is sent.
                if (sortValue != 0) {
                    sortValue = 0;
                    getGoodsList(true);
                }
                break;
            case R.id.ll_sort_gain://增长升序降序
                // From 3 the order goes to 4; from any other value, including 4 or a price order,
                // it goes to 3. For example, 1 becomes 3, then 4, then 3 again.
                if (sortValue == 3) {//增长率降序
                    sortValue = 4;
                } else {//增长率升序
                    sortValue = 3;
                }
                getGoodsList(true);
                break;
            case R.id.ll_sort_price://价格升序降序
                // The same toggle for price: 1 becomes 2, and any other value becomes 1.
                if (sortValue == 1) {//价格降序
                    sortValue = 2;
                } else {
                    sortValue = 1;
                }
                getGoodsList(true);
                break;
        }
    }

    private void getGoodsList(final boolean isClear) {
        // Offline: the spinners stop and the no-network empty state is shown, while the page
        // number and the current items stay as they were.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh starts again at page 1, clears the items, headers and footers, and turns
        // load-more back on in case an earlier last page turned it off.
        if (isClear) {
            mPageIndex = 1;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }

        // All labels and arrows are first reset to unselected, and then the switch highlights only
        // the active order. For example, going from price ascending to growth ascending also
        // clears the price arrow.
        tvSortDefault.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
        tvSortGain.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
        tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));

        icGainUp.setImageResource(R.mipmap.ic_high);
        icGainDown.setImageResource(R.mipmap.ic_low);
        icPriceUp.setImageResource(R.mipmap.ic_high);
        icPriceDown.setImageResource(R.mipmap.ic_low);
        switch (sortValue) {
            case 0://默认
                tvSortDefault.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
            case 1://价格升序
                icPriceUp.setImageResource(R.mipmap.ic_high_sel);
                tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
            case 2://价格降序
                icPriceDown.setImageResource(R.mipmap.ic_low_sel);
                tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
            case 3://增长率升序
                icGainUp.setImageResource(R.mipmap.ic_high_sel);
                tvSortGain.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
            case 4://增长率降序
                icGainDown.setImageResource(R.mipmap.ic_low_sel);
                tvSortGain.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_press));
                break;
        }

        // The request uses the current sortValue and mPageIndex, and passes an empty string as the
        // first argument.
        final String requestParams = HttpHelper.getInstance().getClassifyGoodsList("", mCategoryCode, sortValue, mPageIndex, mPageSize);
        HttpUtils.doPostNew(this, HttpHelper.CLASSIFY_GOODS_LIST, requestParams, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int code) {
                // The response can arrive after the fragment has been detached; it is dropped
                // then, so no view or resource is touched.
                if (!isAdded()) return;//判断是否添加到activity中

                // This reverses the setEmptyVisibility(true) made when the refresh began.
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                JLog.json(response);
                FqxdResponse jsonObject = JSON.parseObject(response, FqxdResponse.class);
                if (jsonObject.isSuccess()) {
                    ClassifyGoodsBean goodsBean = JSON.parseObject(jsonObject.Data, ClassifyGoodsBean.class);
                    // The banner is updated only on refresh; a load-more leaves it as it is.
                    if (goodsBean.HasBanner == 1 && isClear) {
                        AppConstant.showImage(mContext, goodsBean.Img, classifyImage);
                        classifyImage.setVisibility(View.VISIBLE);
                    } else if (isClear) {
                        classifyImage.setVisibility(View.GONE);
                    }

                    if (goodsBean.CommodityList != null && goodsBean.CommodityList.size() > 0) {
                        mAdapter.addData(goodsBean.CommodityList);
                        // If, after appending, the item count minus the header count is still 0 or
                        // less, the empty state is shown and paging stops.
                        if (mAdapter.getPureItemCount() - mAdapter.getHeaderLayoutCount() <= 0) {
                            setEmptyViewText(R.string.shop_no_good_info);
                            setEmptyViewImage(R.mipmap.pic_no_shop);
                            mRefreshLayout.setEnableLoadMore(false);
                            //到底了
                        } else {
                            // With a page size of 10: page 1 returns 10 items, so mPageIndex
                            // becomes 2; page 2 returns 7, so load-more is turned off and the
                            // index stays at 2.
                            if (goodsBean.CommodityList.size() < mPageSize) {//分页获取时，最后一页返回的数据小于每页条数
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mPageIndex++;
                            }
                        }
                    } else {
                        // An empty page ends paging. On a load-more, the items already shown stay
                        // in the list.
                        setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.shop_no_good_info);
                        mRefreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // Any failure shows the same empty state, with a toast carrying the server's
                    // message if there is one, or a generic parameter error otherwise.
                    if (!TextUtils.isEmpty(jsonObject.Message)) {
                        setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.shop_no_good_info);
                        showToast(jsonObject.Message);
                    } else {
                        setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.shop_no_good_info);
                        showToast(R.string.hint_parameter_error);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                // mPageIndex is left unchanged on error, so the next load-more asks for the same
                // page again.
                if (!isAdded()) return;//判断是否添加到activity中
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

}
