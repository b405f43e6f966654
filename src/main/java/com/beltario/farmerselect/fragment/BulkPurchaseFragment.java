/*
 * Shows a paged list of bulk-purchase goods for one category key and region, with a filter panel
 * that lives in a list header and can be collapsed. Pull-to-refresh, the clear and confirm filter
 * buttons and load-more all go through searchGoods. It posts the key, region, chosen filters and
 * page number to one of two endpoints, then fills the goods adapter, the filter adapter and
 * mPurchaseBean from the reply. The floating filter label and the header panel swap visibility
 * through the click handlers, the scroll listener and search results; isOnClick stops the listener
 * from collapsing a panel the user just opened. Tapping an item's child view either adds the goods
 * to the intention cart or toggles a hotline dialog, whose numbers getBuyPhone loads once at
 * creation.
 */
package com.beltario.farmerselect.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailBulkPurchaseActivity;
import com.beltario.farmerselect.adapter.BulkPurchaseFiltrateAdapter;
import com.beltario.farmerselect.adapter.BulkPurchaseItemGoodsAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.BulkPurchaseFiltrateBean;
import com.beltario.farmerselect.bean.BulkPurchaseFragmentBean;
import com.beltario.farmerselect.bean.BulkPurchaseHotLineBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SearchBulkPurchaseGoodsBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.DialogPurchaseCall;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Meant to be created through newInstance so its arguments carry the region, key and mode flags;
 * without arguments those fields stay null or false.
 */
public class BulkPurchaseFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Floating filter label that shows the selected-filter count; it is visible whenever the
     * header filter panel is collapsed.
     */
    @BindView(R.id.tv_filtrate)
    TextView mMainFiltrateTv;

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String ArgCategoryId = "categoryId";
    private static final String ArgProvince = "province";
    private static final String ArgCity = "city";
    private static final String ArgIntention = "isIntention";
    private static final String ArgBuyRecord = "record";

    private BulkPurchaseItemGoodsAdapter mAdapter;
    /**
     * 1-based page number sent with the next search. It is reset to 1 by every clearing search and
     * advanced only after a full page arrives, so a failed load-more asks for the same page again.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Intention mode makes item buttons add goods to the intention cart and skips the hotline
     * fetch; otherwise the buttons toggle the hotline dialog.
     */
    private boolean mIsIntention;
    /**
     * Record mode picks the purchase-record endpoint instead of the keyword-goods endpoint, and is
     * also handed to the item adapter.
     */
    private boolean mIsRecord;
    private String mKeyId;
    /**
     * Filter selections sent with every search, one entry per chosen value paired with its group
     * id; rebuilt on confirm and emptied on clear.
     */
    private List<BulkPurchaseFiltrateBean> mFiltrateList;
    private BulkPurchaseFiltrateAdapter mFiltrateAdapter;
    /**
     * Layout manager of the filter list inside the header; moveToPosition reads visible positions
     * from it.
     */
    private LinearLayoutManager linearManager;
    private String mProvince;
    private String mCity;
    private DialogPurchaseCall mDialogCall;
    /**
     * Header holding the filter panel; inflated once here and attached to the goods adapter only
     * after a search returns filter groups.
     */
    private View mHeaderView;
    private LinearLayout mLlFiltrate;
    private RecyclerView mRvFiltrate;
    /**
     * Set when the label opened the panel so that scrolling toward the top does not collapse it
     * again at once; cleared when position 0 becomes the first visible item.
     */
    private boolean isOnClick;
    /**
     * Latest parsed search reply, replaced on every successful response (null included) and used
     * by the clear button to restore the filter groups.
     */
    private BulkPurchaseFragmentBean mPurchaseBean;

    public BulkPurchaseFragment() {
    }

    /**
     * Packs the region, key and mode flags into the arguments; keyId ends up in mKeyId and is sent
     * as the category key of each search.
     */
    public static Fragment newInstance(String provice, String city, String keyId, boolean isIntention, boolean isRecord) {
        Fragment fragment = new BulkPurchaseFragment();
        Bundle argument = new Bundle();
        argument.putString(ArgProvince, provice);
        argument.putString(ArgCity, city);
        argument.putString(ArgCategoryId, keyId);
        argument.putBoolean(ArgIntention, isIntention);
        argument.putBoolean(ArgBuyRecord, isRecord);
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * Kept so onDestroyView can release the views bound here.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_shop_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Province and city fall back to empty strings, while the key stays null when it was not
        // supplied.
        if (getArguments() != null) {
            mKeyId = getArguments().getString(ArgCategoryId);
            mProvince = getArguments().getString(ArgProvince, "");
            mCity = getArguments().getString(ArgCity, "");
            mIsIntention = getArguments().getBoolean(ArgIntention);
            mIsRecord = getArguments().getBoolean(ArgBuyRecord);
        }
        mFiltrateList = new ArrayList<>();

        // The hotline dialog exists before any numbers are known; getBuyPhone fills it in later.
        mDialogCall = new DialogPurchaseCall(mContext);
        // Inflated without a parent, because it is added to the goods adapter as a header only
        // after a reply arrives.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_bluk_purchase_fragment, null);
        mLlFiltrate = mHeaderView.findViewById(R.id.ll_filtrate);
        mRvFiltrate = mHeaderView.findViewById(R.id.rv_filtrate);
        linearManager = new LinearLayoutManager(mContext);
        mRvFiltrate.setLayoutManager(linearManager);
        mFiltrateAdapter = new BulkPurchaseFiltrateAdapter(R.layout.item_bulk_purchase_filtrate);
        mRvFiltrate.setAdapter(mFiltrateAdapter);

        // Opening the panel hides the label, scrolls toward the top and shows the panel; isOnClick
        // keeps the scroll listener from hiding it during that scroll.
        mMainFiltrateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOnClick = true;
                mMainFiltrateTv.setVisibility(View.GONE);
                moveToPosition(linearManager, mRecyclerView, 0);
                mLlFiltrate.setVisibility(View.VISIBLE);
            }
        });

        // Clear resets the label, refills the filter list from the last reply's groups, empties
        // the selections and searches from page 1 without the filter flag, so the reply reopens
        // the panel.
        mHeaderView.findViewById(R.id.bt_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainFiltrateTv.setText(R.string.filtrate_number_text);
                if (mFiltrateAdapter != null && mPurchaseBean != null && mPurchaseBean.KeyWordsDetails != null) {
                    if (mPurchaseBean.KeyWordsDetails.size() > 0) {
                        mFiltrateAdapter.clear();
                        mFiltrateAdapter.addData(mPurchaseBean.KeyWordsDetails);
                    }
                }
                if (mFiltrateList != null) {
                    mFiltrateList.clear();
                }
                searchGoods(true, false);
            }
        });

        // Confirm collapses the panel, rebuilds mFiltrateList from each group's selected values,
        // and sums the groups' count fields for the label. For example, counts 2 and 1 give a
        // total of 3 and the formatted label, while a total of 0 brings back the plain label.
        mHeaderView.findViewById(R.id.bt_affirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlFiltrate.setVisibility(View.GONE);
                mMainFiltrateTv.setVisibility(View.VISIBLE);

                if (mFiltrateList == null) {
                    mFiltrateList = new ArrayList<>();
                }
                mFiltrateList.clear();
                int total = 0;
                for (BulkPurchaseFragmentBean.KeyTitleBean bean : mFiltrateAdapter.getData()) {
                    total = total + bean.count;
                    if (bean.selecteds != null && bean.selecteds.size() > 0) {
                        for (String str : bean.selecteds) {
                            mFiltrateList.add(new BulkPurchaseFiltrateBean(bean.KeyWordsDetailID, str));
                        }
                    }
                }
                if (total > 0) {
                    mMainFiltrateTv.setText(getString(R.string.filtrate_number_format, total));
                } else {
                    mMainFiltrateTv.setText(R.string.filtrate_number_text);
                }
                // Passing isFiltrate true keeps the panel collapsed after the reply and scrolls
                // the list back to the top.
                searchGoods(true, true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BulkPurchaseItemGoodsAdapter(R.layout.item_bulk_puchase, mIsIntention, mIsRecord);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until the first clearing search turns it on, so no page 2 is
        // requested before page 1 has loaded.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchGoods(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                searchGoods(false, false);
            }
        });
        setEmptyView(mAdapter);
        mAdapter.setHeaderAndEmpty(true);
        // Fires onRefresh, so the first page is loaded through searchGoods(true, false).
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBulkPurchaseGoodsBean bean = (SearchBulkPurchaseGoodsBean) adapter.getItem(position);
                if (bean != null) {
                    GoodsDetailBulkPurchaseActivity.jumpToDetail(mContext, bean.CommodityID, mProvince, mCity);
                }
            }
        });

        // In intention mode a child click adds the goods, passing ScalePurchaseStart as byCase.
        // Otherwise it toggles the hotline dialog, which lists numbers only if getBuyPhone
        // succeeded.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBulkPurchaseGoodsBean bean = (SearchBulkPurchaseGoodsBean) adapter.getItem(position);
                if (bean != null) {
                    if (mIsIntention) {
                        addCommodity(bean.CommodityID, bean.ScalePurchaseStart);
                    } else {
                        if (mDialogCall != null) {
                            if (!mDialogCall.isShowing()) {
                                mDialogCall.show();
                            } else {
                                mDialogCall.dismiss();
                            }
                        }
                    }
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });

        // Collapses the panel once the header scrolls away: when position 1 is the first visible
        // item and the label did not just open the panel, the label reappears. Seeing position 0
        // clears isOnClick. Nothing happens while the adapter has no header.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    int firstPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                    if (mAdapter.getHeaderLayoutCount() != 0) {
                        if (firstPosition == 0) {
                            isOnClick = false;
                        } else if (firstPosition == 1) {
                            if (isOnClick) {

                            } else {
                                mLlFiltrate.setVisibility(View.GONE);
                                mMainFiltrateTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });

        // The hotline numbers are only used by the dialog, which is only shown outside intention
        // mode.
        if (!mIsIntention) {
            getBuyPhone(mProvince, mCity);
        }
        return mView;
    }

    /**
     * 添加意向商品
     */
    private void addCommodity(int comId, int byCase) {
        // Returns before the loading dialog is shown, so going offline leaves no dialog open.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        String params = HttpHelper.getInstance().addIntentionCart(comId, byCase);
        String path = "PurchaseCommodity/AddIntentShopCart";
        HttpUtils.doPost(this, path, params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int msgId) {
                // Replies can arrive after the fragment is detached, so each handler returns
                // before touching dialogs, views or toasts in that case.
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                if (resp.isSuccess()) {
                    showToast(R.string.hint_add_intention_success);
                    // Broadcasts the addition on the default EventBus.
                    EventBus.getDefault().post(new MessageEvent(MessageType.ADD_WHOLESALE_GOODS));
                } else if (!TextUtils.isEmpty(resp.Message)) {
                    showToast(resp.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int msgId) {
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 获取客服热线
     */
    private void getBuyPhone(String province, String city) {
        // Province and city are appended as query parameters to a full URL fetched with doWXGet,
        // unlike the relative paths posted elsewhere in this fragment.
        String path = "https://appapi.vendor.example/ScalePurCom/GetBatchHotLine?Province=" + province + "&City=" + city;
        HttpUtils.doWXGet(path, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int msgId) {
                if (!isAdded()) {
                    return;
                }
                JLog.json(response);
                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                if (resp.isSuccess()) {
                    BulkPurchaseHotLineBean bean = JSON.parseObject(resp.Data, BulkPurchaseHotLineBean.class);
                    if (bean != null) {
                        // Only non-empty hotlines are added, so the dialog receives zero, one or
                        // two numbers.
                        List<String> list = new ArrayList<>();
                        if (!TextUtils.isEmpty(bean.HotLine1)) {
                            list.add(bean.HotLine1);
                        }
                        if (!TextUtils.isEmpty(bean.HotLine2)) {
                            list.add(bean.HotLine2);
                        }
                        mDialogCall.setPhoneList(list, new DialogPurchaseCall.OnClickPhoneListener() {
                            @Override
                            public void onItemClick(String phone) {
                                // Calling needs the CALL_PHONE permission; request code 1 links
                                // the grant back to this call.
                                doPermissions(1, new String[]{Manifest.permission.CALL_PHONE}, new LPermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode) {
                                        if (requestCode == 1) {
                                            Utils.callPhone(getActivity(), phone);
                                        }
                                    }

                                    @Override
                                    public void onFailed(int requestCode) {
                                        showToast("授权失败");
                                    }
                                });
                            }
                        });
                    }
                } else if (!TextUtils.isEmpty(resp.Message)) {
                    showToast(resp.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int msgId) {
                if (!isAdded()) {
                    return;
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * isClear restarts from page 1 and empties the list. isFiltrate marks a search started by the
     * confirm button, which keeps the panel collapsed and scrolls to the top afterwards. Refresh
     * and clear pass (true, false); load-more passes (false, false).
     */
    private void searchGoods(final boolean isClear, final boolean isFiltrate) {
        // When offline, shows the no-network empty state and ends any running refresh or load-more
        // so its indicator does not hang.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        // A clearing search re-enables load-more and empties the goods and footer before the
        // request; the reply undoes setEmptyVisibility(true).
        if (isClear) {
            hideSoftInputFromWindow();
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            if (mAdapter != null) {
                if (mAdapter.getHeaderLayoutCount() <= 0) {
                    mAdapter.removeAllHeaderView();
                }
                mAdapter.removeAllFooterView();
                mAdapter.clear();
            }
            setEmptyVisibility(true);
        }

        // The page number and filter selections are read at this moment, so changes made later
        // only affect later searches.
        String params = HttpHelper.getInstance().searchBulkPurchaseGoodsParam(mKeyId, mFiltrateList, mProvince, mCity, mPageIndex, mPageSize);
        JLog.json(params);

        String path;
        // Record mode reads purchase records, otherwise goods for the keyword; both replies are
        // parsed into the same bean type.
        if (mIsRecord) {
            path = "ScalePurCom/GetBuyPurchaseComPage";
        } else {
            path = "ScalePurCom/GetKeyWordsCommodity";
        }
        HttpUtils.doPost(this, path, params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) {
                    return;
                }
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                // An empty Data string is handled like a failure and shows the empty state.
                if (resp.isSuccess() && !TextUtils.isEmpty(resp.Data)) {
                    BulkPurchaseFragmentBean bean = JSON.parseObject(resp.Data, BulkPurchaseFragmentBean.class);
                    mPurchaseBean = bean;
                    if (bean != null) {
                        // Panel setup runs only on a clearing search with no selections (first
                        // load, refresh, clear, or confirm with nothing chosen). The panel opens
                        // unless the confirm button started the search.
                        if (isClear && (mFiltrateList == null || mFiltrateList.size() <= 0)) {
                            mLlFiltrate.setVisibility(View.VISIBLE);
                            if (mMainFiltrateTv != null) {
                                mMainFiltrateTv.setVisibility(View.GONE);
                            }
                            if (isFiltrate) {
                                mLlFiltrate.setVisibility(View.GONE);
                                mMainFiltrateTv.setVisibility(View.VISIBLE);
                            }
                            try {
                                // The header and filter groups are installed only once, while the
                                // adapter has no header and the reply carries groups, so later
                                // replies leave the user's filter state alone.
                                if (mAdapter.getHeaderLayoutCount() <= 0) {
                                    if (bean.KeyWordsDetails != null && bean.KeyWordsDetails.size() > 0) {
                                        mFiltrateAdapter.clear();
                                        mFiltrateAdapter.addData(bean.KeyWordsDetails);
                                        mAdapter.removeAllHeaderView();
                                        mAdapter.addHeaderView(mHeaderView);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        if (bean.Commodirties != null) {
                            mAdapter.addData(bean.Commodirties);
                            // After appending, a list that still has no goods rows besides the
                            // header shows the no-goods empty state and stops load-more.
                            if (mAdapter.getPureItemCount() - mAdapter.getHeaderLayoutCount() <= 0) {
                                setEmptyViewStatus(R.mipmap.pic_no_search, R.string.goods_empty_hint);
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                // A short page is treated as the last one. With mPageSize 10, a
                                // reply of 7 items adds the end-of-list footer and disables
                                // load-more, while 10 items move mPageIndex from 1 to 2 for the
                                // next load-more.
                                if (bean.Commodirties.size() < mPageSize) {
                                    if (mFoot != null) {
                                        try {
                                            mAdapter.removeAllFooterView();
                                            setFooterValue(R.string.foot_bulk_purchase_values);
                                            mAdapter.addFooterView(mFoot);
                                        } catch (Exception e) {
                                        }
                                    }
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    mPageIndex++;
                                }
                            }
                        } else {
                            // A reply without a goods list is shown as empty, and paging stops.
                            setEmptyViewStatus(R.mipmap.pic_no_search, R.string.goods_empty_hint);
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        // After a confirmed filter search, the list returns to the top.
                        if (isClear && isFiltrate) {
                            moveToPosition(linearManager, mRecyclerView, 0);
                        }
                    } else {
                        // A null bean stops further paging and leaves the rows already shown.
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.goods_empty_hint);
                    mRefreshLayout.setEnableLoadMore(false);
                    if (!TextUtils.isEmpty(resp.Message)) {
                        showToast(resp.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            // A request failure shows the busy empty state and ends refresh and load-more;
            // mPageIndex is unchanged, so a later load-more asks for the same page again.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                JLog.e(TAG, "--- Exception ---" + e.toString());
                setEmptyVisibility(false);
                setEmptyViewStatus(R.mipmap.pic_no_search, R.string.request_hint_busy);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param manager 设置RecyclerView对应的manager
     * @param mRecyclerView 当前的RecyclerView
     * @param n 要跳转的位置
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Branches on where n lies against the visible range. At or before the first visible item,
        // or past the last, it uses smoothScrollToPosition; inside the range it scrolls by the
        // child's top offset. For example, with first 3, last 8 and n 5 the child index is 2, and
        // a top of 120 scrolls 120 pixels so item 5 reaches the top.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem){
            mRecyclerView.smoothScrollToPosition(n);
        }else if ( n <= lastItem ){
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            if (top == 0) { // 顶部已对齐时按下一项的位置滚动
                mRecyclerView.smoothScrollBy(0, Math.abs(mRecyclerView.getChildAt(n - firstItem + 1).getTop()));
            } else {
                mRecyclerView.smoothScrollBy(0, Math.abs(top));
            }
        }else{
            mRecyclerView.smoothScrollToPosition(n);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
