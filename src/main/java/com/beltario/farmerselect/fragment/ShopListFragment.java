/*
 * Shows a paged, pull-to-refresh list of shops that it fetches by POST from the shop-list
 * endpoint. The request is filtered by a type fixed at creation and by a keyword and coordinates
 * pushed in through setLocation. The refresh layout's refresh and load-more callbacks both go
 * through getShopList, which restarts at page 1 when clearing and otherwise asks for the current
 * pageIndex; pageIndex only moves forward after a full page arrives. Results are appended to the
 * adapter, and tapping an item's detail area opens the shop detail screen. A business name in the
 * response is posted on the default EventBus so another component can show it as a title.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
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
import com.beltario.farmerselect.activity.ShopDetailActivity;
import com.beltario.farmerselect.adapter.ShopItemAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopItemBean;
import com.beltario.farmerselect.bean.ShopListInfoBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.PhoneUtil;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ShopListFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.rv_shop)
    RecyclerView mShopRv;

    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * One-based page number for the next request; a clearing load resets it to 1, and only a
     * response that fills a whole page increments it.
     */
    private int pageIndex = 1;

    /**
     * Sent as the page length, and also used as the end-of-list threshold: a response with fewer
     * shops than this turns load-more off.
     */
    private int pageSize = 10;

    /**
     * List type sent with every request; type 1 starts loading as soon as the view is created,
     * while any other value shows the empty state until setLocation triggers a load.
     */
    private int mType;

    /**
     * Search inputs stay null and 0.0 until setLocation supplies them, and they are sent as they
     * are on every request.
     */
    private String mKeyword;

    private double mLatitude, mLongitude;

    private ShopItemAdapter mAdapter;

    /**
     * The type goes both into the field and into the arguments Bundle, because only the Bundle
     * survives the system recreating the fragment; onCreateView reads it back and falls back to
     * the field.
     */
    public static ShopListFragment getInstance(int type) {
        ShopListFragment fragment = new ShopListFragment();
        fragment.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads from page 1 only while the view exists; before onCreateView, or after onDestroyView
     * has nulled the adapter, the values are just stored and the next load uses them.
     */
    public void setLocation(String keyword, double latitude, double longitude) {
        mKeyword = keyword;
        mLatitude = latitude;
        mLongitude = longitude;
        if (mAdapter != null) {
            mAdapter.clear();
            this.getShopList(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            mType = getArguments().getInt("type", mType);
        }
        // Load-more starts disabled and is only enabled by a clearing load, so the bottom loader
        // cannot fire before a first page exists; auto load-more then calls onLoadMore when the
        // list reaches its end.
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getShopList(true);
            }

            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getShopList(false);
            }
        });
        mShopRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShopItemAdapter(R.layout.item_shop_item_layout, PhoneUtil.getInstance(getActivity()).getScreenWidth());
        mShopRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are looked up by adapter position; a null item shows a parameter-error
                // toast instead of opening anything.
                ShopItemBean shopItemBean = mAdapter.getItem(position);
                if (shopItemBean == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                // Only the detail area reacts; it passes the shop id, the business-area title and
                // an isNoShow flag of true to the detail screen.
                if (view.getId() == R.id.ll_detail) {
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    intent.putExtra("shopId", shopItemBean.ShopID);
                    intent.putExtra("title", shopItemBean.BusinessAreaTitle);
                    intent.putExtra("isNoShow", true);
                    startActivity(intent);
                }
            }
        });
        setEmptyView(mAdapter, 0);
        // Type 1 shows the refresh header and fires onRefresh, which loads page 1; other types
        // wait for setLocation.
        if (mType == 1) {
            mRefreshLayout.startRefresh();
        } else {
            setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
        }
        return view;
    }

    /**
     * Loads one page: isClear true restarts at page 1 (pull-to-refresh, setLocation), false
     * requests pageIndex for load-more. Without a network it stops both spinners and shows the
     * offline empty state, leaving pageIndex and the list untouched.
     */
    private void getShopList(final boolean isClear) {
        if (!NetworkUtils.isNetAvailable(getContext())) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefreshing();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable, R.color.white);
            return;
        }
        // Load-more is re-enabled here because an earlier short page, empty result or error may
        // have turned it off.
        if (isClear) {
            pageIndex = 1;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadmore(true);
            setEmptyVisibility(true);
        }
        String params = HttpHelper.getInstance().getShopList(mType, mKeyword, pageIndex, pageSize, mLatitude, mLongitude);
        HttpUtils.doPost(this, HttpHelper.SHOP_LIST, params, new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String s, int i) {
                // The callback can arrive after the fragment is detached or its views are unbound;
                // returning early keeps it from touching views that no longer exist.
                if (!isAdded() || mRefreshLayout == null) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                JLog.json(s);
                FqxdResponse response = JSON.parseObject(s, FqxdResponse.class);
                // A successful response with empty Data means there is nothing to show, so
                // load-more stops and the empty state is shown.
                if (response.isSuccess()) {
                    if (TextUtils.isEmpty(response.Data)) {
                        mRefreshLayout.setEnableLoadmore(false);
                        setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
                    } else {
                        ShopListInfoBean shopListInfoBean = JSON.parseObject(response.Data, ShopListInfoBean.class);
                        if (!TextUtils.isEmpty(shopListInfoBean.BusinessName)) {
                            MessageEvent messageEvent = new MessageEvent(MessageType.SHOW_SHOP_LIST_TITLE);
                            messageEvent.setData(shopListInfoBean.BusinessName);
                            EventBus.getDefault().post(messageEvent);
                        }
                        // Clearing again when the response arrives makes a refresh result replace
                        // whatever the adapter holds at that moment instead of being appended to
                        // it.
                        if (isClear) {
                            mAdapter.clear();
                        }
                        // When Shops is null nothing is added and pageIndex stays the same; the
                        // empty check below then decides what is shown.
                        if (shopListInfoBean.Shops != null) {
                            mAdapter.addData(shopListInfoBean.Shops);
                            // With pageSize 10, a page of 10 shops moves pageIndex from 1 to 2 for
                            // the next load-more, while a page of 7 turns load-more off and leaves
                            // pageIndex at 1.
                            if (shopListInfoBean.Shops.size() < pageSize) {
                                mRefreshLayout.setEnableLoadmore(false);
                            } else {
                                pageIndex++;
                            }
                        }
                    }
                } else {
                    // Both failure branches stop load-more and show the empty state; the server
                    // message is shown as a toast only when it is not empty.
                    if (!TextUtils.isEmpty(response.Message)) {
                        mRefreshLayout.setEnableLoadmore(false);
                        showToast(response.Message);
                        setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
                    } else {
                        mRefreshLayout.setEnableLoadmore(false);
                        setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
                    }
                }
                // After any outcome, an adapter with no items shows the empty state and stops
                // load-more, so a successful but empty first page looks the same as no data.
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
                    mRefreshLayout.setEnableLoadmore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request stops both spinners, sets the empty-state content and shows a
                // failure toast; pageIndex is unchanged, so the next load-more asks for the same
                // page again.
                if (!isAdded()) return;
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Nulling unbinder keeps onDestroy from unbinding a second time, which the binding rejects
     * with IllegalStateException; with mAdapter null, setLocation only stores its values.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        mAdapter = null;
    }

    /**
     * Unbinds only if onDestroyView has not already done so and cleared the field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
