/*
 * Searches one shop's goods by keyword and shows the results in a paged list with pull-to-refresh
 * and load-more. onCreate reads the shop ID, an optional starting keyword and a save flag from the
 * intent, wires the search box, refresh layout and adapter, and starts a search when a keyword is
 * given. searchGoods is the single path for both a new search and the next page: a refresh resets
 * the page, clears the list and may record the keyword, then every call posts the shop ID,
 * keyword, page index and page size and appends the parsed results. EventBus messages update the
 * shelf state of listed goods in place, reading the affected IDs from the cache.
 */
package com.beltario.farmerselect.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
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
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.ShopGoodsListAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BusinessAreaCom;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.sku.DialogAddGoodsAllSpu;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopGoodsListActivity extends BaseActivity {
    /**
     * When true, each refresh search stores the keyword in the search records and sets result code
     * 300. When false, the first refresh skips saving and then sets it to true, so every later
     * refresh saves.
     */
    private boolean isSave;

    /**
     * Login prompt built once in initDialog and shown when a logged-out user taps an item's child
     * view.
     */
    private IosDialog mDialog;

    private DialogAddGoodsAllSpu dialogAdd;

    @BindView(R.id.et_keyword)
    EditText mSearchField;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_shop)
    RecyclerView mRecyclerView;

    private ShopGoodsListAdapter mAdapter;

    private int mShopID;
    /**
     * Page to request next: reset to 1 on each refresh and advanced only after a page returns a
     * full mPageSize of items.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Load-more reuses this rather than the text box, so editing the box without searching does
     * not change what later pages fetch.
     */
    private String mKeyword;   //当前搜索的关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search_shop_list);
        ButterKnife.bind(this);
        backActivity();
        initDialog();

        Bundle data = getIntent().getExtras();

        // Without extras there is no shop ID to search, so the activity closes before any listener
        // or adapter is set up.
        if (data == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        dialogAdd =new DialogAddGoodsAllSpu(this);
        //设置键盘回车键为“搜索”
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs on the keyboard's search action or an Enter key; for a hardware key
                // only the ACTION_DOWN event triggers it, and the matching up event is still
                // consumed, so one press gives one search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear button only while the box holds text, including text set in code
                // by setText.
                if (!TextUtils.isEmpty(charSequence)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more stays off until the first refresh search enables it, so no page request can
        // come before a keyword is set.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page uses mKeyword and the current mPageIndex; onRefresh instead reads
                // the box and starts a new search from page 1.
                searchGoods(false, mKeyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String word = mSearchField.getText().toString().trim();
                searchGoods(true, word);
            }
        });

        mAdapter = new ShopGoodsListAdapter(R.layout.item_shop_goods_list);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter, 0);
        // Tapping a row opens that item's detail page by its CommodityID; a null item is ignored.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessAreaCom business = mAdapter.getItem(position);
                if (business != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, business.CommodityID);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child-view taps need a login: logged-out users get the prompt, guarded so it is
                // not shown twice, while logged-in users have the add dialog load the item by
                // CommodityID.
                if (!NotLoggedUtils.isLogin(mContext)) {
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                } else {
                    BusinessAreaCom business = (BusinessAreaCom) adapter.getItem(position);
                    if (business != null) {
                        dialogAdd.getGoodsDetailInfo(business.CommodityID, false);
                    }
                }
            }
        });

        // Extras are read after the listeners and adapter are wired, because a non-empty word
        // triggers an immediate search that needs them and mShopID; mShopID is 0 when the key is
        // absent.
        String word = data.getString("word");
        isSave = data.getBoolean("save");
        mShopID = data.getInt("shopID");

        if (!TextUtils.isEmpty(word)) {
            // setText also fires the text watcher, so the clear button appears before the search
            // runs.
            mSearchField.setText(word);
            searchGoods(true, word);
        }
    }

    /**
     * The dialog can be closed only through its buttons: outside taps are disabled and the key
     * listener below consumes the back key.
     */
    private void initDialog() {
        (mDialog = new IosDialog.Builder(mContext)
                .setMessage("您没有登录，是否登录？")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        ((BaseActivity) mContext).JumpActivity(LoginActivity.class);
                    }
                })
                .setDialogCanceledOnTouchOutside(false)
                .build())
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only non-repeating back events are consumed; held-key repeats fall
                        // through to default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            return true;
                        }
                        return false;
                    }
                });
    }

    private void searchGoods(boolean isRefresh, String word) {
        // With no network the request is skipped, but the empty view shows the offline state and
        // any running refresh or load-more animation is stopped.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);

            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // A refresh starts a new search: keyword saving depends on isSave, then page, keyword and
        // list reset and load-more is re-enabled for the new result set.
        if (isRefresh) {
            hideSoftInputFromWindow();
            if (isSave) {
                String userPhone = mCache.getAsString("phone");
                DataManager.insertSearchRecord(mContext, userPhone, word);
                setResult(300);
            } else {
                isSave = true;
            }
            // Example: after pages 1 and 2 have loaded, a new search requests page 1 again with
            // the box's word.
            mPageIndex = 1;
            mKeyword = word;
            mRefreshLayout.setEnableLoadMore(true);
            if (mAdapter != null) {
                mAdapter.clear();
            }
            setEmptyVisibility(true);
        }

        // Both new searches and page loads show the loading dialog; each response path dismisses
        // it.
        showLoadingDialog();

        // The request carries the current mPageIndex, which only moves after a full page arrives,
        // so a failed load-more asks for the same page again.
        String param = HttpHelper.getInstance().getShopGoodsList(mShopID, word, mPageIndex, mPageSize);
        JLog.json(param);
        HttpUtils.doPost(this, HttpHelper.SHOP_GOODS_LIST, param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                setEmptyVisibility(false);
                dismissLoadingDialog();

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);

                // Results come as a JSON string in resp.Data, parsed into BusinessAreaCom items
                // and appended after any earlier pages.
                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                if (resp.isSuccess()) {

                    // A success with empty Data adds nothing and leaves the page index as it was;
                    // the item-count check below then disables load-more if the list is empty.
                    if (!TextUtils.isEmpty(resp.Data)) {
                        List<BusinessAreaCom> data = JSON.parseArray(resp.Data, BusinessAreaCom.class);
                        mAdapter.addData(data);

                        // A short page marks the end: with mPageSize 10, a page of 7 items
                        // disables load-more and adds the footer, while exactly 10 items advance
                        // mPageIndex from 1 to 2. Exceptions from adding the footer are ignored.
                        if (data.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);

                            if (mFoot != null) {
                                try {
                                    mAdapter.addFooterView(mFoot);
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    // Failure shows the no-results state and the server's message, or a generic
                    // one when Message is empty.
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_goods_no_data);

                    if (!TextUtils.isEmpty(resp.Message)) {
                        showToast(resp.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }

                // Runs on every response: when getPureItemCount reports no items, load-more is
                // turned off and the no-results state is shown, even after a successful call.
                if (mAdapter.getPureItemCount() <= 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_goods_no_data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                setEmptyVisibility(false);
                setEmptyViewStatus(R.mipmap.pic_no_search, R.string.search_goods_no_data);

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Clearing the box does not reload the list; the current results stay until the next search.
     */
    @OnClick({R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mSearchField.setText("");
                break;
        }
    }

    /**
     * EventBus 接收参数
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both cases read the affected SPU IDs as a JSON integer array from the cache key
        // putawayId. PUTAWAY_GOODS marks matches with IsShop 1, and DELETE_SHOP_GOODS marks them
        // with 0 only when the cached string is not empty.
        switch (event.messageType) {
            case PUTAWAY_GOODS:
                List<Integer> ids = JSON.parseArray(mCache.getAsString("putawayId"), Integer.class);
                if (mAdapter != null){
                    changeGoodsStatus(mAdapter,ids,1);
                }
                break;
            case DELETE_SHOP_GOODS:
                String putawayId = mCache.getAsString("putawayId");
                List<Integer> delIds = JSON.parseArray(putawayId, Integer.class);
                if (!TextUtils.isEmpty(putawayId)){
                    if (mAdapter!=null){
                        changeGoodsStatus(mAdapter,delIds,0);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 更新商品的上下架的状态
     * @param adapter 商品的Adapter
     * @param spuid 商品的SPUID
     * @param state 商品是否上架 1上架
     */
    private void changeGoodsStatus(BaseQuickAdapter adapter, int spuid, int state) {
        List<BusinessAreaCom> list = adapter.getData();
        if (list.size() == 0) {
            return;
        }
        for (BusinessAreaCom goods : list) {
            if (goods.SPUID == spuid) {
                goods.IsShop = state;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets IsShop to state on every listed item whose SPUID is in the list; for example, IDs [5,
     * 8] over items 5, 6 and 8 update items 5 and 8. Empty data or a null or empty ID list returns
     * without redrawing.
     */
    private void changeGoodsStatus(BaseQuickAdapter adapter, List<Integer> spuid, int state) {
        List<BusinessAreaCom> list = adapter.getData();
        if (list.size() == 0) {
            return;
        }
        if (spuid == null || spuid.size() == 0) {
            return;
        }
        for (BusinessAreaCom goods : list) {
            for (Integer putawayId : spuid) {
                if (goods.SPUID == putawayId) {
                    goods.IsShop = state;
                }
            }
        }
        // One full redraw after all changes, instead of per-item notifications, since several rows
        // may change.
        adapter.notifyDataSetChanged();
    }
}
