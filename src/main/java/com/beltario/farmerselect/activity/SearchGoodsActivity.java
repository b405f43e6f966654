/*
 * Runs a paged keyword search for goods and shows the results in a RecyclerView inside a
 * pull-to-refresh layout. A search can start from the intent's word, the keyboard's search action
 * or a pull to refresh, and each one goes through searchGoods. On a new search it resets paging
 * and posts the request. The reply fills either a single-column list of matches or, when nothing
 * matches, a two-column grid of recommendations under a header view. Load-more calls searchGoods
 * with the stored keyword to append the next page. Item clicks open the goods detail, child-view
 * clicks need a login first, and a PUTAWAY_GOODS event sets IsShop to 1 on the listed goods.
 */
package com.beltario.farmerselect.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.HomeGoodsAdapter;
import com.beltario.farmerselect.adapter.SearchGoodsListAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.bean.SearchGoodsInfoBean;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索商品的结果页面
 */
public class SearchGoodsActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.goods_recyclerView)
    RecyclerView mRecyclerView;

    //加载更多
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the adapter currently set on the RecyclerView. It is null until the first reply with
     * data, then replaced on each new search by a HomeGoodsAdapter for matches or a
     * SearchGoodsListAdapter for recommendations.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Login prompt built in initDialog and shown when a logged-out user taps an item's child view.
     */
    private IosDialog mDialog;

    //当前页
    private int mPageIndex = 1;
    //每页显示的数量
    private int mPageSize = 10;
    private String mKeyword;   //当前搜索的关键字

    /**
     * Whether a new search is written to search history. It comes from the intent's save extra;
     * when false, the first new search skips saving and sets it to true, so every later new search
     * is saved.
     */
    private boolean isSave;
    /**
     * Inflated once in onCreate and reused as the header above the recommendation grid.
     */
    private View mHeaderView;
    /**
     * Built before the extras check, so it exists for the child-click handler on any adapter.
     */
    private DialogAddGoodsAllSpu dialogAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The registration lets onMessageEvent receive events; onDestroy removes it.
        EventBus.getDefault().register(this);

        backActivity();
        dialogAdd = new DialogAddGoodsAllSpu(this);

        // Without extras there is no word or save flag to read, so the screen shows an error toast
        // and closes before the search field and list are set up.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_search_recommend_layout, null);
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter press delivers a down and an up event. Every Enter event except
                // the down one is consumed here, so one press starts one search rather than two.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    String word = mSearchField.getText().toString().trim();
                    searchGoods(true, word);
                    return true;
                }
                return false;
            }
        });

        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text, including text set by
                // the intent's word or cleared by the icon itself.
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRecyclerView.setHasFixedSize(true);
        // Load-more stays off until searchGoods starts a new search, so there is no paging before
        // a keyword exists.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging uses mKeyword, the keyword of the last new search, not the field text, so
                // edits made after a search do not change which results the next page belongs to.
                searchGoods(false, mKeyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh starts a new search with whatever the field currently holds.
                String word = mSearchField.getText().toString().trim();
                searchGoods(true, word);
            }
        });
        // Built before any search runs, so mDialog is never null when the child-click handler
        // checks it.
        initDialog();

        String word = extras.getString("word");
        isSave = extras.getBoolean("save");
        // Only a non-empty word starts a search here; otherwise the screen waits for the user to
        // type one.
        if (!TextUtils.isEmpty(word)) {
            mSearchField.setText(word);
            searchGoods(true, word);
        }
    }

    /**
     * Called after each data load, so adapters created by a new search also get the empty view and
     * both click handlers; a null adapter is ignored.
     */
    private void setAdapterClickListener(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        setEmptyView(adapter, 116);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes both adapters hold HomeGoodsBean items, which is what the reply
                // handler adds from either the match or the recommendation list.
                HomeGoodsBean goodsBean = (HomeGoodsBean) adapter.getItem(position);
                if (goodsBean != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, goodsBean.CommodityID);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user gets the login prompt instead; the isShowing check keeps
                // repeated taps from showing it again while it is open.
                if (!NotLoggedUtils.isLogin(mContext)) {
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    return;
                }
                HomeGoodsBean goodsBean = (HomeGoodsBean) adapter.getItem(position);
                if (goodsBean != null) {
                    // For a logged-in user, the goods' CommodityID is passed to the dialog's
                    // getGoodsDetailInfo call.
                    dialogAdd.getGoodsDetailInfo(goodsBean.CommodityID, false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes adapter data; message types other than
     * PUTAWAY_GOODS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case PUTAWAY_GOODS:
                // The ids are read as a JSON array stored in the cache under putawayId; a missing
                // or empty array makes changeGoodsStatus return without changes.
                List<Integer> id = JSON.parseArray(mCache.getAsString("putawayId"), Integer.class);
                if (mAdapter != null) {
                    JLog.e(TAG, "-- 刷新 1 --");
                    changeGoodsStatus(mAdapter, id, 1);
                }
                break;
        }
    }


    /**
     * 商品状态更改
     */
    private void changeGoodsStatus(BaseQuickAdapter adapter, List<Integer> id, int status) {
        // Sets IsShop to status on every item whose SPUID appears in id, then redraws the whole
        // list. For example, ids [5, 9] with status 1 mark the items with SPUID 5 or 9 and leave
        // all others unchanged. It returns early on an empty list or on null or empty ids.
        List<HomeGoodsBean> goodsBeans = adapter.getData();
        if (goodsBeans.size() == 0 || id == null || id.size() == 0) {
            return;
        }
        for (HomeGoodsBean goodsBean : goodsBeans) {
            for (int i : id) {
                if (goodsBean.SPUID == i) {
                    goodsBean.IsShop = status;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Single-id form of the method above: every item whose SPUID equals productId gets the new
     * IsShop value.
     */
    private void changeGoodsStatus(BaseQuickAdapter adapter, int productId, int status) {
        List<HomeGoodsBean> goodsBeans = adapter.getData();
        if (goodsBeans.size() == 0) {
            return;
        }
        for (HomeGoodsBean goodsBean : goodsBeans) {
            if (goodsBean.SPUID == productId) {
                goodsBean.IsShop = status;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads one page for word. When isClear is true it is a new search: history is saved, the page
     * resets to 1, the keyword is stored and the adapter is emptied. When false, it requests page
     * mPageIndex and appends the results.
     */
    private void searchGoods(final boolean isClear, String word) {
        // Offline, it shows the no-network empty state and ends both refresh animations so neither
        // spinner keeps running, then sends no request.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (isClear) {
            hideSoftInputFromWindow();
            //保存搜索记录
            if (isSave) {
                String phone = mCache.getAsString("phone");
                DataManager.insertSearchRecord(mContext, phone, word);
                // Result code 300 is set only after a search record has been inserted.
                setResult(300);
            } else {
                isSave = true;
            }
            mPageIndex = 1;
            mKeyword = word;
            mRefreshLayout.setEnableLoadMore(true);
            if (mAdapter != null) {
                // Headers are removed so a recommendation header from an earlier search does not
                // stay above new results.
                mAdapter.removeAllFooterView();
                mAdapter.removeAllHeaderView();
                mAdapter.clear();

            }
            setEmptyVisibility(true);
        }
        showLoadingDialog();
        // The request body is built from the keyword, the current page and the page size of 10.
        String param = HttpHelper.getInstance().searchGoodsParams(word, mPageIndex, mPageSize);
        HttpUtils.doPostNew(this, HttpHelper.SEARCH_GOODS_LIST, param,
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Every reply first hides the loading dialog and ends both refresh
                        // animations, whatever its content.
                        setEmptyVisibility(false);
                        dismissLoadingDialog();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        JLog.json(response);
                        // The outer response carries a success flag and a Data string, and Data is
                        // parsed again into the search result bean.
                        FqxdResponse body = JSON.parseObject(response, FqxdResponse.class);
                        if (body.isSuccess()) {
                            SearchGoodsInfoBean obj = JSON.parseObject(body.Data, SearchGoodsInfoBean.class);
                            if (obj != null) {
                                //有数据
                                if (obj.ComodityList != null && obj.ComodityList.size() > 0) {
                                    // A new search with matches swaps in a single-column list and
                                    // a new HomeGoodsAdapter. The decoration at index 0 is removed
                                    // first so spacing does not pile up across searches.
                                    if (isClear) {
                                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                        if (mRecyclerView.getItemDecorationCount() > 0) {
                                            mRecyclerView.removeItemDecorationAt(0);
                                        }
                                        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 1, true, true, 0));
                                        mAdapter = new HomeGoodsAdapter(R.layout.item_recommend_category);
                                        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                        mRecyclerView.setAdapter(mAdapter);
                                    }
                                    if (mAdapter != null) {
                                        mAdapter.addData(obj.ComodityList);
                                        setAdapterClickListener(mAdapter);
                                        // With a page size of 10, a full page of 10 moves
                                        // mPageIndex to 2 and keeps load-more on. A page of 7
                                        // turns load-more off and leaves the index as it is,
                                        // because no further page is expected.
                                        if (mAdapter.getPureItemCount() <= 0) {
                                            setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_no_data);
                                            mRefreshLayout.setEnableLoadMore(false);
                                        } else if (obj.ComodityList.size() < mPageSize) {
                                            //如果数据不够一页，禁止上拉加载更多
                                            mRefreshLayout.setEnableLoadMore(false);
                                        } else {
                                            mPageIndex++;
                                        }
                                    }
                                } else {
                                    // No matches on this page while the adapter already holds
                                    // items, as after earlier pages, means the end of the results.
                                    // Paging stops and the current list stays without
                                    // recommendations.
                                    if (mAdapter != null && mAdapter.getPureItemCount() != 0) {
                                        mRefreshLayout.setEnableLoadMore(false);
                                        return;
                                    }

                                    // With no matches at all, recommendations are shown instead in
                                    // a two-column grid with 10dp spacing. Load-more stays off
                                    // because the recommendations come as one batch.
                                    if (obj.RecommendList != null && obj.RecommendList.size() > 0) {
                                        if (isClear) {
                                            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                                            int space = DisplayUtil.dip2px(mContext, 10);
                                            if (mRecyclerView.getItemDecorationCount() > 0) {
                                                mRecyclerView.removeItemDecorationAt(0);
                                            }
                                            mRecyclerView.addItemDecoration(new SpaceItemDecoration(space, 1, true, true, 1));
                                            mAdapter = new SearchGoodsListAdapter(R.layout.item_goods_search);
                                            mRecyclerView.setHasFixedSize(true);
                                            mRefreshLayout.setEnableLoadMore(false);
                                            mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                            mAdapter.removeAllHeaderView();
                                            mRecyclerView.setAdapter(mAdapter);
                                        }

                                        if (mAdapter != null) {
                                            // The header is removed before it is added, so the one
                                            // shared header view is attached only once even when
                                            // this branch runs again on the same adapter.
                                            mAdapter.removeAllHeaderView();
                                            mAdapter.addHeaderView(mHeaderView);
                                            mAdapter.addData(obj.RecommendList);
                                        }
                                        mRefreshLayout.setEnableLoadMore(false);
                                        setAdapterClickListener(mAdapter);
                                    } else {
                                        mRefreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                // A successful reply whose Data parses to null is treated as no
                                // results.
                                setAdapterClickListener(mAdapter);
                                setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_no_data);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // A failed reply shows the busy empty state. The toast uses the
                            // server's Message when present, otherwise a generic failure text.
                            setEmptyViewStatus(R.mipmap.pic_no_search, R.string.request_hint_busy);
                            if (!TextUtils.isEmpty(body.Message)) {
                                showToast(body.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure ends the loading dialog and both refresh animations,
                        // so the screen never stays in a loading state.
                        dismissLoadingDialog();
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


    @OnClick(R.id.iv_clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text also hides this icon through the TextWatcher; it does not
                // start a new search.
                mSearchField.setText("");
                break;
        }
    }

    /**
     * 用户没有登录弹出选择对话框
     */
    private void initDialog() {
        // The prompt's cancel button only closes it. The confirm button closes it and opens
        // LoginActivity. Taps outside the dialog do not close it.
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
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // The listener returns true for Back events with a repeat count of 0, which
                // consumes them, so Back does not close the prompt and only its buttons do.
                return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
            }
        });
    }
}
