/*
 * Searches bulk-purchase goods by keyword for the province and city passed in the launching
 * intent, and shows the results page by page in a list with pull-to-refresh and load-more. A
 * search starts from the keyboard's search action, from a refresh pull, or from a "word" extra at
 * launch. searchGoods resets paging and clears the list on a refresh, then appends each returned
 * page to the adapter. Tapping an item opens its detail screen. Tapping an item's child view
 * either adds the goods to the intention cart or toggles a call dialog whose numbers getBuyPhone
 * fetches at creation. mKeyword, mPageIndex and isSave are shared by the refresh and load-more
 * paths.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.SearchBulkPurchaseGoodsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BulkPurchaseHotLineBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SearchBulkPurchaseGoodsBean;
import com.beltario.farmerselect.db.DataManager;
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
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索商品
 */
public class SearchGoodsBulkPurchaseActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.goods_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page number. It is reset to 1 on each refresh and advanced only after a full page
     * arrives, so a failed load-more asks for the same page again.
     */
    private int mPageIndex = 1;
    /**
     * Also the last-page test: a page with fewer than 10 items ends load-more.
     */
    private int mPageSize = 10;
    /**
     * Set only by a refresh. Load-more reuses it instead of the field text, so typing without
     * searching does not change which keyword later pages use.
     */
    private String mKeyword;   //当前搜索的关键字

    /**
     * Comes from the "save" extra. When it is false, the first refresh skips saving history and
     * then sets it to true, so each later refresh saves.
     */
    private boolean isSave;// 是否保存搜索历史记录

    private SearchBulkPurchaseGoodsAdapter mAdapter;
    private DialogPurchaseCall mDialogCall;
    private String mProvince;
    private String mCity;

    /**
     * isIntention：true 时点击条目加入意向商品，false 时点击条目弹出采购电话
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true); //状态栏字体设为深色
        setContentView(R.layout.activity_search_bulk_purchase);
        ButterKnife.bind(this);
        backActivity();
        // The screen cannot work without extras. It closes here, before the dialog, listeners or
        // adapter are set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        mDialogCall = new DialogPurchaseCall(mContext);
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter sends both a down and an up event. Searching only on down, or when the
                    // event is null as with an IME action, makes one press run one search, and
                    // returning true consumes both events.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        hideSoftInputFromWindow();
                        String keyword = mSearchField.getText().toString().trim();
                        searchGoods(true, keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Load-more stays off until the first refresh turns it on in searchGoods. This prevents a
        // pull-up before any search from requesting a page with a null keyword.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                searchGoods(false, mKeyword);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts a new search from the field's current text, not from mKeyword.
                String keyword = mSearchField.getText().toString().trim();
                searchGoods(true, keyword);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Bundle.getBoolean returns false when the key is absent, so the call-dialog mode is the
        // default.
        final boolean isIntention = bundle.getBoolean("isIntention");
        mAdapter = new SearchBulkPurchaseGoodsAdapter(R.layout.item_search_bulk_puchase_item, isIntention);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyViewBg(mAdapter,R.color.white);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can yield null for a position outside the data, which the check below
                // guards.
                SearchBulkPurchaseGoodsBean item = (SearchBulkPurchaseGoodsBean) adapter.getItem(position);
                if (item != null) {
                    GoodsDetailBulkPurchaseActivity.jumpToDetail(mContext, item.CommodityID, mProvince, mCity);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBulkPurchaseGoodsBean item = (SearchBulkPurchaseGoodsBean) adapter.getItem(position);
                if (item != null) {
                    if (isIntention) {
                        // Sends the item's id and its ScalePurchaseStart value to the intention
                        // cart.
                        addCommodity(item.CommodityID, item.ScalePurchaseStart);
                    } else {
                        // Each tap toggles the dialog: it shows when hidden and dismisses when
                        // already showing.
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
        initDialog();
        // Province and city are read before the initial search below, which needs them for its
        // parameters. They default to an empty string when the extras are missing.
        mProvince = bundle.getString("province", "");
        mCity = bundle.getString("city", "");
        String word = bundle.getString("word");
        // Read before the launch search so that search already follows the "save" flag.
        isSave = bundle.getBoolean("save");
        if (!TextUtils.isEmpty(word)) {
            mSearchField.setText(word);
            searchGoods(true, word);
        }
        // The hotline numbers are only needed when child taps open the call dialog.
        if (!isIntention) {
            getBuyPhone(mProvince, mCity);
        }
    }

    /**
     * Fetches the purchase hotline for the region and fills the call dialog with the non-empty
     * HotLine1 and HotLine2 values, so the list holds zero to two numbers. Choosing a number
     * requests CALL_PHONE with request code 1 and dials only when the permission is granted.
     */
    private void getBuyPhone(String province, String city) {
        HttpUtils.doWXGet("https://appapi.bulk-market.example/ScalePurCom/GetBatchHotLine?Province=" + province + "&City=" + city, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String url, int id) {
                JLog.json(url);
                FqxdResponse response = JSON.parseObject(url, FqxdResponse.class);
                // On failure, the server's Message is shown when present, otherwise a generic
                // failure hint.
                if (response.isSuccess()) {
                    BulkPurchaseHotLineBean bulkPurchaseHotLine = JSON.parseObject(response.Data, BulkPurchaseHotLineBean.class);
                    if (bulkPurchaseHotLine != null) {
                        List<String> list = new ArrayList<>();
                        if (!TextUtils.isEmpty(bulkPurchaseHotLine.HotLine1)) {
                            list.add(bulkPurchaseHotLine.HotLine1);
                        }
                        if(!TextUtils.isEmpty(bulkPurchaseHotLine.HotLine2)){
                            list.add(bulkPurchaseHotLine.HotLine2);
                        }
                        mDialogCall.setPhoneList(list, new DialogPurchaseCall.OnClickPhoneListener() {
                            @Override
                            public void onItemClick(final String phone) {
                                doPermissions(1, new String[]{Manifest.permission.CALL_PHONE}, new LPermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode) {
                                        // Matches the request code passed to doPermissions above.
                                        if (requestCode == 1) {
                                            Utils.callPhone(SearchGoodsBulkPurchaseActivity.this, phone);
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
                } else {
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }


    /**
     * Posts the goods to the intention cart after checking the network. A success posts an
     * ADD_WHOLESALE_GOODS event for EventBus subscribers. The loading dialog is dismissed on both
     * the response path and the error path.
     */
    private void addCommodity(int commodityID, int ScalePurchaseStart) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPost(this, "PurchaseCommodity/AddIntentShopCart", HttpHelper.getInstance().addIntentionCart(commodityID, ScalePurchaseStart), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String url, int id) {
                dismissLoadingDialog();
                JLog.json(url);
                FqxdResponse response = JSON.parseObject(url, FqxdResponse.class);
                if (response.isSuccess()) {
                    showToast(R.string.hint_add_intention_success);
                    EventBus.getDefault().post(new MessageEvent(MessageType.ADD_WHOLESALE_GOODS));
                } else {
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private IosDialog mDialog;

    /**
     * Builds a login prompt whose confirm button dismisses it and opens LoginActivity. Touching
     * outside the dialog does not cancel it.
     */
    private void initDialog() {
        mDialog = new IosDialog.Builder(mContext) //
                .setMessage("您没有登录，是否登录？").setMessageColor(getResources().getColor(R.color.text_dark_color)) //
                .setMessageSize(18) //
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color)) //
                .setNegativeButtonSize(17) //
                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                    }

                }) //
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color)) //
                .setPositiveButtonSize(17) //
                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        JumpActivity(LoginActivity.class);
                    }
                }).setDialogCanceledOnTouchOutside(false)//
                .build();
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the first Back press so Back does not close the prompt. Repeated key
                // events return false.
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * With isRefresh true, starts a new search from page 1, saves history as isSave allows, and
     * clears the list. With false, fetches page mPageIndex for the current keyword. When offline,
     * shows the no-network empty view and stops both refresh indicators so they do not keep
     * spinning.
     */
    private void searchGoods(boolean isRefresh, final String keyword) {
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
            hideSoftInputFromWindow();
            // History is stored under the cached "phone" value. Result code 300 lets the caller
            // know a record was added.
            if (isSave) {
                String phone = mCache.getAsString("phone");
                DataManager.insertSearchBulkPurchaseRecord(mContext, phone, keyword);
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
            // Hides the empty view while the new search loads, so the cleared list does not flash
            // a no-data message.
            setEmptyVisibility(true);
        }
        showLoadingDialog();
        // Uses mPageIndex as it stands now; the response may advance it afterwards.
        String params = HttpHelper.getInstance().searchPurchaseGoodsParams(mProvince, mCity, keyword, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "ScalePurCom/SearPurchaseCommodity", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String url, int id) {
                setEmptyVisibility(false);
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(url);
                FqxdResponse response = JSON.parseObject(url, FqxdResponse.class);
                // A success flag with null Data is handled as a failure.
                if (response.isSuccess() && response.Data != null) {
                    List<SearchBulkPurchaseGoodsBean> list = JSON.parseArray(response.Data, SearchBulkPurchaseGoodsBean.class);
                    if (list != null) {
                        mAdapter.addData(list);
                        // If the adapter is still empty after this page is added, the no-results
                        // view is shown and load-more is turned off.
                        if (mAdapter.getPureItemCount() <= 0) {
                            setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_goods_no_data);
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            // Example with mPageSize 10: page 1 returns 10 items, so mPageIndex
                            // becomes 2; page 2 returns 4, so load-more turns off and mPageIndex
                            // stays 2.
                            if (list.size() < mPageSize) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mPageIndex++;
                            }
                        }
                    }
                } else {
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.request_hint_busy);
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                setEmptyVisibility(false);
                // A network error replaces the list's empty view with the busy hint and stops both
                // refresh indicators.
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
                // Emptying the field fires onTextChanged, which hides this clear icon again.
                mSearchField.setText("");
                break;
        }
    }

}
