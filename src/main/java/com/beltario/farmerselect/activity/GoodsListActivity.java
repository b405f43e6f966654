/*
 * Shows a paged, two-column grid of goods for a list type passed in the intent extras, loading
 * each page from a POST endpoint. onCreate reads "type" and "title", sets the screen title, and
 * wires pull-to-refresh to getGoodsList(true) and load-more to getGoodsList(false). It then sets
 * up the grid and adapter and starts the first load with autoRefresh. getGoodsList shares
 * mPageIndex, mPageSize and the adapter's data across calls: a refresh resets to page 1 and clears
 * the list, each full page advances the index, and a short page switches load-more off. Tapping an
 * item opens its detail page; tapping one of its child views opens the spec dialog for a logged-in
 * user, or a login prompt otherwise.
 */
package com.beltario.farmerselect.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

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

/**
 *
 *
 * 商品列表
 *
 */

public class GoodsListActivity extends BaseActivity
{
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * The list type read from the extras, defaulting to 0. It picks the fallback title and is sent
     * as a request parameter.
     */
    private int mType;

    /**
     * mPageIndex is the next page to request, starting at 1; mPageSize is both the requested page
     * size and the threshold that detects the last page.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;

    private GoodsListAdapter mAdapter;
    /**
     * The login prompt, built in initDialog and shown when a logged-out user taps an item's child
     * view.
     */
    private IosDialog mDialog;
    private DialogAddGoodsAllSpu dialogAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.acticity_goods_list_layout);
        // bind must follow setContentView because it looks the annotated ids up in the content
        // that was just set.
        ButterKnife.bind(this);
        backActivity();
        dialogAdd = new DialogAddGoodsAllSpu(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // A missing "type" gives 0, which falls to the default case below.
            mType = bundle.getInt("type", 0);
            String title = bundle.getString("title");
            // Each case prefers the passed title and uses the type only when the title is null or
            // empty; for example, type 2 with no title shows title_goods_list_new.
            switch (mType)
            {
                case 1:
                    //创品推荐
                    if (!TextUtils.isEmpty(title))
                    {
                        setTitleName(title);
                    } else
                    {
                        setTitleName(R.string.title_goods_list_recommend);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(title))
                    {
                        setTitleName(title);
                    } else
                    {
                        setTitleName(R.string.title_goods_list_new);
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty(title))
                    {
                        setTitleName(title);
                    } else
                    {
                        setTitleName(R.string.title_goods_list_default);
                    }
                    break;
            }

            // Auto load-more makes reaching the bottom of the list trigger onLoadMore without an
            // extra pull.
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
            {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout)
                {
                    getGoodsList(false);
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout)
                {
                    getGoodsList(true);
                }
            });
            // Two columns, with 10 dp of spacing converted to pixels for the item decoration.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            int space = DisplayUtil.dip2px(mContext, 10);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(space, true, 1));
            mRecyclerView.setHasFixedSize(true);

            // The adapter must exist before autoRefresh below, because the refresh callback clears
            // it and fills it.
            mAdapter = new GoodsListAdapter(R.layout.item_goods_list);
            mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    HomeGoodsBean data = mAdapter.getItem(position);
                    if (data != null)
                    {
                        GoodsDetailActivity.jumpToDetail(mContext, data.CommodityID);
                    }
                }
            });

            // Starts the first load through the refresh listener, so the initial request goes
            // through getGoodsList(true).
            mRefreshLayout.autoRefresh();
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    HomeGoodsBean data = mAdapter.getItem(position);
                    if (data != null)
                    {
                        GoodsDetailActivity.jumpToDetail(mContext, data.CommodityID);
                    }
                }
            });
            // A logged-in user gets the spec dialog, which loads the tapped item's CommodityID.
            // Anyone else sees the login prompt, shown only if it is not already open, so repeated
            // taps do not stack it.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (NotLoggedUtils.isLogin(mContext))
                {
                    HomeGoodsBean data = mAdapter.getItem(position);
                    if (data != null)
                    {
                        dialogAdd.getGoodsDetailInfo(data.CommodityID, false);
                    }
                } else
                {
                    // mDialog is assigned by initDialog at the end of this branch; clicks can only
                    // arrive after onCreate returns, so it is set by then.
                    if (!mDialog.isShowing())
                    {
                        mDialog.show();
                    }
                }
            });
            initDialog();
        } else
        {
            // Without extras the activity cannot know which list to load, so it shows an error and
            // closes.
            showToast(R.string.hint_parameter_error);
            finish();
        }
    }

    private void initDialog()
    {
        mDialog = new IosDialog.Builder(mContext).setMessage("您没有登录，是否登录？").setMessageColor(getResources().getColor(R.color.text_dark_color)).setMessageSize(18).setNegativeButtonColor(getResources().getColor(R.color.text_light_color)).setNegativeButtonSize(17).setNegativeButton("取消", new IosDialog.OnClickListener()
        {
            @Override
            public void onClick(IosDialog dialog, View which)
            {
                dialog.dismiss();
            }
        }).setPositiveButtonColor(getResources().getColor(R.color.default_primary_color)).setPositiveButtonSize(17).setPositiveButton("确认", new IosDialog.OnClickListener()
        {
            @Override
            public void onClick(IosDialog dialog, View which)
            {
                dialog.dismiss();
                JumpActivity(LoginActivity.class);
            }
        }).setDialogCanceledOnTouchOutside(false).build();
        // Back presses with repeat count 0 are consumed, and touching outside does not cancel the
        // dialog, so only the two buttons close the prompt.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList(boolean isClearData)
    {
        // When offline, both the refresh and load-more indicators are stopped so they do not keep
        // spinning, the no-network empty state is shown, and no request is sent. mPageIndex is
        // unchanged, so a retry asks for the same page.
        if (!NetworkUtil.isConnected(mContext))
        {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null)
            {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh restarts at page 1, re-enables load-more that an earlier short page may have
        // turned off, and clears the current items before the request is sent.
        if (isClearData)
        {
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.clear();
            //已刷新 清空
            setEmptyVisibility(true);
        }
        // The request carries the type, page index and page size; mPageIndex advances only after a
        // full page arrives.
        String param = HttpHelper.getInstance().goodsListParam(mType, mPageIndex, mPageSize);
        JLog.json(param);
        HttpUtils.doPost(GoodsListActivity.this, HttpHelper.GOODS_SALE_LIST, param, new HttpUtils.IStringCallback()
        {
            @Override
            public void onResponse(String response, int id)
            {
                setEmptyVisibility(true);
                // Both indicators are finished whichever kind of load started this request.
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess())
                {
                    if (result.DataList != null)
                    {
                        // DataList holds the goods as a JSON array string; it is parsed into
                        // HomeGoodsBean items and appended after any items already shown.
                        List<HomeGoodsBean> homes = JSON.parseArray(result.DataList, HomeGoodsBean.class);
                        mAdapter.addData(homes);
                        // The empty view follows the adapter's total count rather than this page
                        // alone, so an empty later page still leaves earlier items visible.
                        if (mAdapter.getPureItemCount() > 0)
                        {
                            emptyView.setVisibility(View.GONE);
                        } else
                        {
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        // With mPageSize 10, a page of 10 items moves mPageIndex from 1 to 2 for
                        // the next load. A page of 7 is treated as the last page: load-more is
                        // disabled and the index stays where it is.
                        if (homes.size() < mPageSize)
                        {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else
                        {
                            mPageIndex++;
                        }
                    } else
                    {
                        // With no DataList, the empty view is shown and load-more is stopped only
                        // when the adapter has no items; otherwise the existing items stay and
                        // load-more stays on.
                        if (mAdapter.getItemCount() == 0)
                        {
                            emptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else
                {
                    // A failed result shows the empty view even over earlier pages and toasts the
                    // server's message, or a generic parameter error when the message is empty.
                    if (!TextUtils.isEmpty(result.Message))
                    {
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(result.Message);
                    } else
                    {
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(R.string.hint_parameter_error);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception exception, int id)
            {
                // On a request error, the empty view is shown, both indicators are stopped and a
                // failure toast appears; mPageIndex is unchanged.
                emptyView.setVisibility(View.VISIBLE);
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 修改列表中商品的状态
     */
    private void changeGoodsStatus(BaseQuickAdapter adapter, int spuId, int isShop)
    {
        // Every item whose SPUID matches gets the new IsShop value, since several items may share
        // one SPUID; the whole list is then redrawn. An empty list returns early.
        List<HomeGoodsBean> goodsList = adapter.getData();
        if (goodsList.size() == 0)
        {
            return;
        }
        for (HomeGoodsBean bean : goodsList)
        {
            if (bean.SPUID == spuId)
            {
                bean.IsShop = isShop;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_home_btn)
    public void onViewClicked()
    {
        // CLEAR_TOP brings an existing MainActivity in this task forward and finishes the
        // activities above it, including this one.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Posts a BACK_HOME event on the default EventBus for any subscribers once MainActivity
        // has been started.
        EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
    }
}
