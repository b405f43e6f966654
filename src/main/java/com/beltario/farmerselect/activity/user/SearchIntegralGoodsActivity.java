/*
 * Searches goods by keyword and lists the results page by page in a refreshable RecyclerView. The
 * activity needs launch extras: a keyword under word and a flag under save, and a non-empty
 * keyword is filled into the field and searched at once. The keyboard search action and
 * pull-to-refresh call searchGoods with isRefresh true, which resets paging, may record the
 * keyword with DataManager and clears the list. Load-more calls it with isRefresh false and the
 * stored mKeyword. Each reply appends its items, advances mPageIndex on a full page and turns
 * load-more off on a short or empty one.
 */
package com.beltario.farmerselect.activity.user;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.adapter.SearchIntegralGoodsAdapter;
import com.beltario.farmerselect.adapter.SignRecommendGoodsBean;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 搜索商品
 */

public class SearchIntegralGoodsActivity extends BaseActivity {
    @BindView(R.id.goods_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    private SearchIntegralGoodsAdapter mAdapter;
    /*商品查询条数*/
    private int mPageIndex = 1;
    /**
     * Sent with each request and compared with the reply length to decide whether another page
     * exists.
     */
    private int mPageSize = 10;
    /**
     * If false at launch, the first refresh search only sets it to true, so that search is not
     * recorded but every later refresh search is.
     */
    private boolean isSave;    //是否保存关键字
    /**
     * Holds the keyword of the last refresh search. Load-more reuses it, so later pages follow the
     * query that loaded page 1 even if the field text has changed.
     */
    private String mKeyword;   //当前搜索的关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        backActivity();
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no keyword or save flag, so the screen shows an error and closes
        // before any view setup.
        if (bundle == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return ;
        }

        mAdapter = new SearchIntegralGoodsAdapter(R.layout.item_search_integral_goods);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter);

        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // ENTER key events other than key-down are consumed, so one press does not search
                // twice.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Actions that are neither search nor ENTER return false and are left to the
                // default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH
                        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                //隐藏键盘
                hideSoftInputFromWindow();
                String keyword = mSearchField.getText().toString().trim();
                searchGoods(true, keyword);
                return true;
            }
        });
        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text, so clearing the field
                // through iv_clear hides it again.
                ivClear.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRecyclerView.setHasFixedSize(true);
        // Load-more stays off until a refresh search turns it on, since there is no keyword or
        // page to continue yet.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from mPageIndex, which the previous full reply already advanced.
                searchGoods(false, mKeyword);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reads the field's current text and starts a new search from page 1.
                String keyword = mSearchField.getText().toString().trim();
                searchGoods(true, keyword);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is checked for null before its CommodityID opens the detail screen.
                SignRecommendGoodsBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, bean.CommodityID);
                }
            }
        });

        String goodsName = bundle.getString("word");
        isSave = bundle.getBoolean("save");
        if (!TextUtils.isEmpty(goodsName)) {
            //自动填充检索内容
            mSearchField.setText(goodsName);
            // The setText above also fires the text watcher, so the clear icon appears for the
            // filled keyword.
            searchGoods(true, goodsName);
        }
    }

    /**
     * 搜索商品
     * @param keyword   商品名
     */
    private void searchGoods(boolean isRefresh, String keyword) {
        // With no connection, the empty view shows the no-network state and both refresh
        // indicators are stopped, so a pull or load-more does not keep spinning.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (isRefresh) {
            //隐藏键盘
            hideSoftInputFromWindow();
            // The keyword is recorded under the phone stored in mCache, and result 300 tells the
            // caller to refresh its data.
            if (isSave) {
                //保存搜索内容
                String phone = mCache.getAsString("phone");
                DataManager.insertSearchIntegralRecord(mContext, phone, keyword);
                setResult(300); //刷新数据
            } else {
                isSave = true;
            }
            // A refresh restarts paging at 1, stores the keyword for load-more, re-enables
            // load-more and empties the adapter, including headers and footers.
            mPageIndex = 1;
            mKeyword = keyword;
            mRefreshLayout.setEnableLoadMore(true);
            if (mAdapter != null) {
                mAdapter.removeAllFooterView();
                mAdapter.removeAllHeaderView();
                mAdapter.clear();
            }
            // Set true before the request and false again in both callbacks.
            setEmptyVisibility(true);
        }
        showLoadingDialog();
        // The request carries the keyword, the current page, the page size and a fixed 0.
        String params = HttpHelper.getInstance().integralRecommendGoods(keyword, mPageIndex, mPageSize, 0);
        HttpUtils.doPost(this, HttpHelper.SIGN_RECOMMEND_GOODS,
                params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                setEmptyVisibility(false);
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // Items are parsed only from a successful reply with a non-empty DataList; a
                // successful reply with no items falls to the message branch.
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.DataList)) {
                    List<SignRecommendGoodsBean> tempList = JSON.parseArray(fqxdResponse.DataList, SignRecommendGoodsBean.class);
                    if (tempList != null) {
                        mAdapter.addData(tempList);
                        // A short page ends paging and a full page moves on to the next. Example:
                        // with mPageSize 10, a reply of 10 items moves mPageIndex from 1 to 2,
                        // while 7 items turns load-more off and leaves the index as it is.
                        if (tempList.size() < mPageSize)
                            mRefreshLayout.setEnableLoadMore(false);
                        else
                            mPageIndex++;
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) showToast(fqxdResponse.Message);
                    else showToast(R.string.interface_failure_hint);
                }
                // In either branch, an adapter that still has no items shows the no-results view
                // and disables load-more.
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_goods_no_data);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                setEmptyVisibility(false);
                // On failure mPageIndex is unchanged, so a later load-more asks for the same page
                // again.
                if (mAdapter != null && mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_goods_no_data);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Emptying the text lets the watcher hide this icon; the result list is not
                // cleared.
                mSearchField.setText("");
                break;
        }
    }
}
