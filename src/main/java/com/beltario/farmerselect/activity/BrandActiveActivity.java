/*
 * Lists brand promotions in a three-column grid with a keyword search box and pull-to-refresh and
 * load-more paging. Every load goes through searchGoods. A refresh comes from the search key, a
 * pull-down, the clear button or the startup auto refresh; it resets paging to page 1, stores the
 * keyword and empties the list. A load-more reuses the stored keyword and the current page. Each
 * page from the BRAND_LIST POST is parsed and appended. A short page turns load-more off, and a
 * full page advances the page counter. Tapping a brand opens BrandSalesActivity with the item's
 * BrandPromotionID as "Id".
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.BrandActiveAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BrandActiveBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

/***************
 * 说明：全部品牌
 ****************/
public class BrandActiveActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based number of the next page to request; reset to 1 on refresh and advanced only after a
     * full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * 21 items fill exactly seven rows of the three-column grid.
     */
    private int mPageSize = 21;
    /**
     * Set only on refresh, so load-more keeps using the last refreshed keyword even if the box
     * text has changed since.
     */
    private String mKeyword;   //当前搜索的关键字

    private BrandActiveAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_brand_active);
        ButterKnife.bind(this);
        setTitleName(R.string.title_all_brand);
        backActivity();

        initView();
    }

    private void initView() {
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter press sends a down and an up event. Any Enter event other than
                // the down is consumed here without searching, so one press triggers one search.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Either the IME search action or the Enter key-down runs a fresh search with the
                // trimmed text; an empty string searches without a keyword.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    String keyword = mSearchField.getText().toString().trim();
                    searchGoods(true, keyword);
                    return true;
                }
                return false;
            }
        });
        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mKeyword rather than the box text so later pages match the list already
                // shown.
                searchGoods(false, mKeyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down searches with whatever is currently typed.
                String keyword = mSearchField.getText().toString().trim();
                searchGoods(true, keyword);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 11dp on the left and right of every cell and no vertical spacing.
                outRect.set(DisplayUtil.dip2px(mContext, 11), 0, DisplayUtil.dip2px(mContext, 11), 0);
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mAdapter = new BrandActiveAdapter(R.layout.item_brand_active);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandActiveBean bean = mAdapter.getItem(position);
                // Items without a BrandPromotionID cannot open the sales screen, so the tap only
                // shows an error toast.
                if (bean == null || TextUtils.isEmpty(bean.BrandPromotionID)) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                Intent intent = new Intent(mContext, BrandSalesActivity.class);
                intent.putExtra("Id", bean.BrandPromotionID);
                startActivity(intent);
            }
        });

        //自动刷新
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter, 158);
    }

    @OnClick({R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text also hides the clear button through the TextWatcher, then
                // reloads the unfiltered list.
                mSearchField.setText("");
                searchGoods(true, "");
                break;
        }
    }

    private void searchGoods(boolean isRefresh, String keyword) {
        // Offline, no request is sent and the page counter and list are left as they were; only
        // the spinners are stopped.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            if(mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        // A refresh turns load-more back on, since a previous short page may have turned it off,
        // and drops headers, footers and items before page 1 is requested.
        if (isRefresh) {
            hideSoftInputFromWindow();
            mPageIndex = 1;
            mKeyword = keyword;
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mAdapter.clear();
            setEmptyVisibility(true);
        }
        showLoadingDialog();
        // On load-more the keyword passed in is mKeyword, so the request pairs the stored keyword
        // with the current mPageIndex.
        String param = HttpHelper.getInstance().searchGoodsParam(null, keyword, mPageIndex, mPageSize);
        HttpUtils.doPost(this, HttpHelper.BRAND_LIST, param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int statusCode) {
                // Loading indicators are stopped before parsing, whatever the outcome.
                setEmptyVisibility(false);
                dismissLoadingDialog();
                if(mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    List<BrandActiveBean> brandList = JSON.parseArray(fqxdResponse.DataList, BrandActiveBean.class);
                    mAdapter.addData(brandList);
                    // Nothing in the list, even after appending, means the search found nothing,
                    // so the no-data state is shown and paging stops.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_brand_no_data);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // With mPageSize 21, a page of 21 items moves mPageIndex from 1 to 2; a
                        // page of 15 turns load-more off and leaves the index unchanged.
                        if(brandList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.request_hint_busy);
                    // The server's own message is preferred; the generic failure text is used only
                    // when that message is empty.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int statusCode) {
                // mPageIndex is not advanced on error, so the next load-more requests the same
                // page again.
                dismissLoadingDialog();
                setEmptyVisibility(false);
                setEmptyViewStatus(R.mipmap.pic_no_search, R.string.request_hint_busy);

                if(mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
