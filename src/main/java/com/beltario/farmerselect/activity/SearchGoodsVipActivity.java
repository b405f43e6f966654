/*
 * Runs a member goods search screen: a keyword typed in the field, or passed in the launch extras
 * as "word", goes to searchGoods, which posts a paged request and fills a RecyclerView with
 * matches or, when nothing matches, with recommended goods under a header. mPageIndex, mKeyword
 * and mAdapter are shared between the first page and later load-more pages, so a fresh search
 * resets them before paging continues. Tapping a row opens the goods detail screen. Tapping a
 * child view fetches the goods' specification data and shows a selection dialog, and the chosen
 * item is posted to the shopping cart.
 */
package com.beltario.farmerselect.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.WholesaleSearchGoodsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SearchVipGoodsBean;
import com.beltario.farmerselect.bean.WholesaleGoodsBean;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.DialogAddGoodsSpu;
import com.beltario.farmerselect.sku.GoodsSkuBean;
import com.beltario.farmerselect.sku.GoodsSpuBean;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员商品搜索界面
 */

public class SearchGoodsVipActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.goods_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Replaced by a new adapter each time a fresh search returns results or recommendations; stays
     * null until the first such response, so uses check it for null.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * One-based page number of the next page to request; reset to 1 by a fresh search and advanced
     * only after a full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * Sent with every request and also the threshold for deciding whether more pages may exist.
     */
    private int mPageSize = 10;
    /**
     * Keyword of the last fresh search; load-more requests reuse it even if the field text has
     * changed since.
     */
    private String mKeyword;
    /**
     * Header shown above recommended goods when a search finds no matches.
     */
    private View mHeaderView;
    /**
     * Whether a fresh search is recorded in search history; searchGoods describes how it changes.
     */
    private boolean isSave;
    /**
     * Built in initDialog; its confirm button opens LoginActivity.
     */
    private IosDialog mDialog;
    private DialogAddGoodsSpu dialogAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        backActivity();

        // Launch extras are required; without them the screen reports a parameter error and closes
        // before any view setup.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        dialogAdd = new DialogAddGoodsSpu(this);
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_search_vip_layout, null);
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Hardware Enter sends both a down and an up event; the up event is consumed here
                // without searching, so one key press triggers only one search.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // A search starts from the keyboard search action or from the Enter key down
                // event, using the trimmed field text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon appears only while the field contains text.
                ivClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mRecyclerView.setHasFixedSize(true);
        // Load-more stays off until a fresh search enables it, so the user cannot page before any
        // keyword exists.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages the committed keyword, not the current field text.
                searchGoods(false, mKeyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts a new search from page 1 with whatever is now in the
                // field.
                String keyword = mSearchField.getText().toString().trim();
                searchGoods(true, keyword);

            }
        });

        initDialog();

        // A non-empty "word" extra fills the field and starts a search immediately; "save" sets
        // isSave before that search runs.
        String word = extras.getString("word");
        isSave = extras.getBoolean("save");
        if (!TextUtils.isEmpty(word)) {
            mSearchField.setText(word);
            searchGoods(true, word);
        }
    }

    /**
     * Installs the empty view and both click handlers on the given adapter. It is called after
     * each response that touches the adapter, because the adapter may be a new one. A null adapter
     * is ignored.
     */
    private void setAdapterClickListener(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        setEmptyView(adapter, 116);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            WholesaleGoodsBean goodsBean = (WholesaleGoodsBean) adapter1.getItem(position);
            // Rows hold WholesaleGoodsBean items; a null item is skipped silently here, while a
            // child click on one reports a parameter error.
            if (goodsBean != null)
                GoodsDetailVipActivity.jumpToDetail(SearchGoodsVipActivity.this.mContext, goodsBean.CommodityID);
        });

        adapter.setOnItemChildClickListener((adapter12, view, position) -> {
            WholesaleGoodsBean goodsBean = (WholesaleGoodsBean) adapter12.getItem(position);
            if (goodsBean != null) {
                getGoodsDetail(goodsBean.CommodityID);
            } else {
                showToast(R.string.hint_parameter_error);
            }
        });
    }

    /**
     * Fetches one commodity's specification data by id and opens the selection dialog with it. It
     * requires a connection and shows the loading dialog until the request ends, whether it
     * succeeds or fails.
     */
    private void getGoodsDetail(int commodityId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpUtils.doWXGet("https://appapi.shop.example/MemberCommodity/GetCommodityDetail?commodityID=" + commodityId,
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        JLog.json(response);

                        FqxdResponse body = JSON.parseObject(response, FqxdResponse.class);
                        if (body.isSuccess()) {
                            // Stops if the activity was destroyed while the request ran, so no
                            // dialog is shown on a dead window.
                            if (isDestroyed()) {
                                return;
                            }
                            GoodsSpuBean spuBean = JSON.parseObject(body.Data, GoodsSpuBean.class);
                            // A missing Data payload is reported as sold out.
                            if (spuBean == null) {
                                showToast(R.string.no_sold_out_hint);
                                return;
                            }

                            // The callback adds the SKU the user picked, using that SKU's
                            // CommodityID and the params built by the dialog. That id may differ
                            // from the commodityId used to open the dialog.
                            dialogAdd.setData(spuBean.RespGoodsNature, new DialogAddGoodsSpu.Callback() {
                                @Override
                                public void onAdded(GoodsSkuBean sku, int quantity, String params) {
                                    addShoppingCart(sku.CommodityID, quantity, params);
                                }
                            }, commodityId);
                            // The dialog is reused: if it is already showing, only its data is
                            // replaced, and the current SKU is reset only when the dialog is newly
                            // shown.
                            if (!dialogAdd.isShowing()) {
                                dialogAdd.show();
                                dialogAdd.setCurrentSku(commodityId, null);
                            }
                        } else {
                            showToast(R.string.interface_failure_hint);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception error, int id) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * Posts the prepared cart payload and turns the server result into user feedback.
     */
    private void addShoppingCart(int commodityId, int quantity, String postData) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }
        JLog.json(postData);
        HttpUtils.doPostNew(this, HttpHelper.SHOPPING_CART_ADD, postData, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                JLog.json(response);

                FqxdResponse body = JSON.parseObject(response, FqxdResponse.class);
                if (body.isSuccess()) {
                    // ResponseCode 0 shows a centered custom toast and posts REFRESH_SHOP_LIST on
                    // the default EventBus so cart lists reload. Codes 3, 2 and 1 each show their
                    // own message, and any other code shows nothing.
                    switch (body.ResponseCode) {
                        case 0:
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.share_succeed_toast,
                                    findViewById(R.id.ll_toast));
                            ((TextView) layout.findViewById(R.id.tvTextToast)).setText(R.string.goods_detail_add_succeed);
                            Toast toast = new Toast(mContext);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                            EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_LIST));
                            break;
                        case 3:
                            showToast(R.string.goods_detail_add_stockout);
                            break;
                        case 2:
                            showToast(R.string.goods_detail_add_invalid);
                            break;
                        case 1:
                            showToast(R.string.goods_detail_add_fail);
                            break;
                    }
                } else {
                    // The server's message takes priority over the generic failure text.
                    if (!TextUtils.isEmpty(body.Message)) {
                        showToast(body.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * isClear true means a fresh search from page 1 that rebuilds the list; false appends the next
     * page of mKeyword. Both callbacks finish the refresh and load-more states so the layout's
     * indicators stop.
     */
    private void searchGoods(final boolean isClear, String keyword) {
        // Offline, it shows the no-network empty state and ends any running refresh or load-more
        // without touching the current list or page index.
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
            // With isSave set, the keyword is stored under the cached "phone" value and result
            // code 300 is set for the caller. With it clear, this search is not stored but the
            // flag is set, so later fresh searches on this screen are stored.
            if (isSave) {
                String phone = mCache.getAsString("phone");
                DataManager.insertSearchRecord(mContext, phone, keyword);

                setResult(300);
            } else {
                isSave = true;
            }

            // The page index and keyword must be reset here, before the request parameters are
            // built below.
            mPageIndex = 1;
            mKeyword = keyword;
            mRefreshLayout.setEnableLoadMore(true);
            if (mAdapter != null) {
                mAdapter.removeAllFooterView();
                mAdapter.removeAllHeaderView();
                mAdapter.clear();
            }
            setEmptyVisibility(true);
        }
        showLoadingDialog();
        // Parameters use mPageIndex as it stands now; it advances only after a full page returns.
        // Example: pages of 10, 10 and 3 items are requested with indexes 1, 2 and 3, and the
        // third disables load-more because 3 < 10.
        String postData = HttpHelper.getInstance().searchGoodsParams(keyword, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "MemberCommodity/SearchMemberCommodity", postData, new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                setEmptyVisibility(false);
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                JLog.json(response);
                FqxdResponse body = JSON.parseObject(response, FqxdResponse.class);
                if (body.isSuccess()) {
                    SearchVipGoodsBean goodsBean = JSON.parseObject(body.Data, SearchVipGoodsBean.class);
                    if (goodsBean != null) {
                        if (goodsBean.CommodityList != null && goodsBean.CommodityList.size() > 0) {
                            // A fresh search replaces the old adapter and layout manager with new
                            // ones; load-more appends to the existing adapter.
                            if (isClear) {
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                mAdapter = new WholesaleSearchGoodsAdapter(R.layout.item_wholesale_recommend);
                                mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                            mAdapter.addData(goodsBean.CommodityList);
                            setAdapterClickListener(mAdapter);
                            if (mAdapter.getPureItemCount() <= 0) {
                                setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_goods_no_data);
                                mRefreshLayout.setEnableLoadMore(false);
                            } else if (goodsBean.CommodityList.size() < mPageSize) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mPageIndex++;
                            }
                        } else if ((mAdapter != null && mAdapter.getPureItemCount() != 0) || goodsBean.RecommendList == null || goodsBean.RecommendList.size() <= 0) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            // Recommendations replace the list on a fresh search and never page,
                            // so load-more is turned off on this path.
                            if (isClear) {
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                mAdapter = new WholesaleSearchGoodsAdapter(R.layout.item_wholesale_recommend);
                                mRefreshLayout.setEnableLoadMore(false);
                                mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                mAdapter.removeAllHeaderView();
                                mRecyclerView.setAdapter(mAdapter);
                            }
                            // Removing before adding keeps a single copy of the header view.
                            mAdapter.removeAllHeaderView();
                            mAdapter.addHeaderView(mHeaderView);
                            mAdapter.addData(goodsBean.RecommendList);
                            mRefreshLayout.setEnableLoadMore(false);
                            setAdapterClickListener(mAdapter);
                        }
                    } else {
                        // Null Data shows the no-result empty state on whatever adapter exists.
                        setAdapterClickListener(mAdapter);
                        setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_goods_no_data);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A failed response keeps the current list but switches the empty state to the
                    // busy message.
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.request_hint_busy);
                    if (!TextUtils.isEmpty(body.Message)) {
                        showToast(body.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                // Request failures get the same busy empty state, and both refresh indicators are
                // stopped.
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
                // Clearing the text also hides the icon through the text watcher.
                mSearchField.setText("");
                break;
        }
    }

    /**
     * Builds a confirmation dialog that does not close on outside touches; confirm dismisses it
     * and opens LoginActivity, cancel only dismisses it.
     */
    private void initDialog() {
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
                // Back events with a repeat count of zero are consumed here and do not reach the
                // dialog's default handling; repeated events pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
