/*
 * Searches shops by keyword and shows the results in a list that can be refreshed and extended by
 * pulling up. A keyword arrives in the launching intent's extras or is typed into the search
 * field, and each path ends in searchGoods. On a refresh, searchGoods resets paging; it then posts
 * the request and appends the parsed page to the adapter. When the save flag is set, a refreshing
 * search also writes the keyword to the local shop-search history and sets result code 300, so the
 * calling screen can reload its history. Tapping a result, or its detail area, opens the shop's
 * detail screen.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.ShopItemAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopItemBean;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.PhoneUtil;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

public class SearchShopListActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_shop)
    RecyclerView mRecyclerView;

    private ShopItemAdapter mAdapter;
    /**
     * Next page to request, counting from 1; reset to 1 on every refresh and advanced only after a
     * full page arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Keyword of the last refreshing search; load-more reuses it so later pages match the first
     * page even if the field text has changed since.
     */
    private String mKeyword;
    /**
     * Whether refreshing searches are saved to history; read from the 'save' extra, and set to
     * true after a first refresh that skipped saving, so later searches on this screen are
     * recorded.
     */
    private boolean isSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search_shop_list);
        ButterKnife.bind(this);
        backActivity();
        Bundle extras = getIntent().getExtras();
        // Without extras there is no keyword or save flag to work from, so the screen closes
        // before its views are set up, and the return skips the rest of onCreate.
        if (extras == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener((v, actionId, event) -> {
            // An Enter key event that is not the down action is consumed without searching, so one
            // key press, which sends both down and up, starts one search instead of two.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                hideSoftInputFromWindow();
                String keyword = mSearchField.getText().toString().trim();
                searchGoods(true, keyword);
                return true;
            }
            return false;
        });
        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field has text; clearing the field through
                // the icon also lands here and hides it.
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more stays off until a refreshing search turns it on, so pulling up before any
        // keyword search does nothing.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Later pages use the stored keyword rather than the current field text.
                searchGoods(false, mKeyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String keyword = mSearchField.getText().toString().trim();
                searchGoods(true, keyword);
            }
        });
        mAdapter = new ShopItemAdapter(R.layout.item_shop_item_layout, PhoneUtil.getInstance(this).getScreenWidth());
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter, 0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopItemBean entity = mAdapter.getItem(position);
                if (entity != null) {
                    Intent intentTo = new Intent(mContext, ShopDetailActivity.class);
                    intentTo.putExtra("shopId", entity.ShopID);
                    intentTo.putExtra("title", entity.BusinessAreaTitle);
                    startActivity(intentTo);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopItemBean entity = mAdapter.getItem(position);
                if (entity == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                int id = view.getId();
                // Only the detail area opens the detail screen through this path, adding the
                // isNoShow extra; other child clicks do nothing here.
                if (id == R.id.ll_detail) {
                    Intent intentTo = new Intent(mContext, ShopDetailActivity.class);
                    intentTo.putExtra("shopId", entity.ShopID);
                    intentTo.putExtra("title", entity.BusinessAreaTitle);
                    intentTo.putExtra("isNoShow", true);
                    startActivity(intentTo);
                }
            }
        });
        String word = extras.getString("word");
        // The save flag is read before the first search below, so that search follows it.
        isSave = extras.getBoolean("save");
        if (!TextUtils.isEmpty(word)) {
            mSearchField.setText(word);
            searchGoods(true, word);
        }
    }

    /**
     * Loads one page of shops for keyword: isRefresh true starts over at page 1 and clears the
     * list, false appends the next page. No empty-keyword check is made here; the record screen
     * drops empty keywords before it launches this screen.
     */
    private void searchGoods(boolean isRefresh, String keyword) {
        // When offline, it shows the no-network empty state and stops both spinners, leaving the
        // page index and the list as they were.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable, R.color.white);
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (isRefresh) {
            hideSoftInputFromWindow();
            // Example: opened from a history tag with save false, the first refresh records
            // nothing but sets isSave, so a second search typed here is saved and result 300 is
            // set.
            if (isSave) {
                String userId = mCache.getAsString("phone");
                DataManager.insertSearchShopRecord(mContext, userId, keyword);
                setResult(300);
            } else {
                isSave = true;
            }
            mPageIndex = 1;
            mKeyword = keyword;
            mRefreshLayout.setEnableLoadMore(true);
            if (mAdapter != null) {
                mAdapter.clear();
            }
            setEmptyVisibility(true);
        }
        showLoadingDialog();
        // Requests page mPageIndex of mPageSize items for the keyword; the remaining arguments are
        // fixed values.
        String json = HttpHelper.getInstance().getShopList(1, keyword, mPageIndex, mPageSize, 0.0, 0.0);
        HttpUtils.doPost(this, HttpHelper.SHOP_SEARCH_LIST, json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String json, int id) {
                setEmptyVisibility(false);
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(json);
                // The Data field of the response holds the shop list as a JSON array string, which
                // is parsed separately below.
                FqxdResponse response = JSON.parseObject(json, FqxdResponse.class);
                if (response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.Data)) {
                        List<ShopItemBean> shopList = JSON.parseArray(response.Data, ShopItemBean.class);
                        mAdapter.addData(shopList);
                        // Paging example with mPageSize 10: a page of 10 moves mPageIndex from 1
                        // to 2 and keeps load-more on; a page of 7 is treated as the last one and
                        // turns load-more off without advancing.
                        if (shopList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
                // Runs after both success and failure responses: when the adapter holds no items,
                // for example after a successful response with empty Data, load-more is turned off
                // and the empty-list state is shown.
                if (mAdapter.getPureItemCount() <= 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request, the empty-list state is set and both spinners stop. Items
                // already in the adapter stay, and mPageIndex is unchanged, so the next load-more
                // asks for the same page again.
                dismissLoadingDialog();
                setEmptyVisibility(false);
                setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.shop_list_empty, R.color.white);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @OnClick({R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires the TextWatcher, which hides the clear icon; no search
                // is run.
                mSearchField.setText("");
                break;
            default:
                break;
        }
    }
}
