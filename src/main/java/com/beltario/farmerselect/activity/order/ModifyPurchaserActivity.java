/*
 * Lets the user pick a new purchaser for an order and send the change to the server. On creation
 * the order ID is read from the intent. A background task then loads the purchaser list from the
 * local cache, or fetches it over the network and refills the cache; either way the list becomes
 * the pinyin entries held in contactList. Typing in the search box swaps the common-purchaser grid
 * for the result list, and a debounced search filters contactList into that list. Tapping a result
 * checks only that entry and records it as "name/phone" in selectUser, which the confirm button
 * sends before the screen closes with RESULT_OK.
 */
package com.beltario.farmerselect.activity.order;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.cn.CNPinyin;
import com.beltario.farmerselect.activity.cn.CNPinyinFactory;
import com.beltario.farmerselect.activity.cn.CNPinyinIndex;
import com.beltario.farmerselect.activity.cn.CNPinyinIndexFactory;
import com.beltario.farmerselect.activity.cn.TextViewChangedOnSubscribe;
import com.beltario.farmerselect.adapter.CommonPurchaserAdapter;
import com.beltario.farmerselect.adapter.ModifyPurchaserAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopKeeperBean;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.beltario.farmerselect.widget.XEditText;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.ACache;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @ClassName: ModifyPurchaserActivity
 * @Description: 修改采购人
 */

public class ModifyPurchaserActivity extends BaseActivity {
    @BindView(R.id.et_search)
    XEditText etSearch;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.grid_ll)
    LinearLayout gridLl;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.anim_imageView)
    ImageView animIv;
    private ModifyPurchaserAdapter mAdapter;
    private CommonPurchaserAdapter mComAdapter;
    private String mIntentOrderID, selectUser;

    private Subscription subscription;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Pinyin-wrapped purchasers that every search filters. getPinyinList replaces this list
     * wholesale once the cache or network load finishes, so a search typed before then matches
     * against an empty list.
     */
    private ArrayList<CNPinyin<ShopKeeperBean>> contactList = new ArrayList<>();
    /**
     * Raw JSON string last read from the cache by the background task.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_modify_purchaser_layout);
        ButterKnife.bind(this);
        setTitleName(R.string.modify_choose_purchaser);
        backActivity();
        // initView must run before initData, because the network load path reads mAdapter, which
        // is created in initView.
        initView();
        initData();
    }

    private void initView() {

        // The cast assumes the bound image's drawable is an AnimationDrawable, and it throws
        // otherwise.
        mAnimationDrawable = (AnimationDrawable) animIv.getDrawable();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchWord = s.toString();
                // An empty box shows the common-purchaser grid. Any text, even a single space,
                // switches to the search result list.
                if (TextUtils.isEmpty(searchWord)) {
                    listView.setVisibility(View.GONE);
                    gridLl.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    gridLl.setVisibility(View.GONE);
                }
            }
        });

        //联系人列表
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ModifyPurchaserAdapter();
        listView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice selection: every row except the tapped one is unchecked, so after
                // the loop exactly one row is checked and selectUser describes that row.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i != position) {
                        mAdapter.getData().get(i).cnPinyin.data.isChecked = false;
                    } else {
                        mAdapter.getData().get(position).cnPinyin.data.isChecked = true;
                        // The selection is stored as the keeper name and phone joined by a slash,
                        // and onModify sends this string unchanged.
                        selectUser = mAdapter.getData().get(position).cnPinyin.data.ShopKeeperName + "/" + mAdapter.getData().get(position).cnPinyin.data.ShopKeeperPhone;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        //搜索
        TextViewChangedOnSubscribe changedOnSubscribe = new TextViewChangedOnSubscribe();
        changedOnSubscribe.addTextViewWatcher(etSearch);
        // Text changes are debounced by 300 ms on the main thread. switchMap drops any search
        // still running when a newer keyword arrives, so only the latest keyword's result reaches
        // onNext.
        subscription = Observable.create(changedOnSubscribe)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>>>() {
                    @Override
                    public Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>> call(String character) {
                        // The loading animation starts only for keywords that createObservable
                        // actually searches: any non-numeric text, or a numeric string longer than
                        // four characters. For example, "1380" starts nothing and "13800" starts
                        // the animation.
                        if (!TextUtils.isEmpty(character)) {
                            if (Utils.isNumeric(character)) {//是数字
                                if (character.length() > 4)
                                    showAnim();
                            } else {
                                showAnim();
                            }
                        }
                        emptyTv.setVisibility(View.GONE);
                        // Spaces are removed before matching, so "zhang san" is searched as
                        // "zhangsan".
                        Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>> observable = createObservable(character.replaceAll(" ", ""));
                        // Filtering runs on the io scheduler, and results return on the main
                        // thread for the adapter.
                        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Subscriber<ArrayList<CNPinyinIndex<ShopKeeperBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.d(e.getMessage());
                    }

                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<ShopKeeperBean>> cnPinyinIndices) {
                        // A null list, sent when the box is cleared, empties the adapter. The
                        // empty-result message appears only while the box still has text, so
                        // clearing the box never shows it.
                        mAdapter.setNewData(cnPinyinIndices);
                        dismissAnim();
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            if (cnPinyinIndices == null || cnPinyinIndices.size() == 0) {
                                emptyTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        //公共采购人
        gridView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // 10 dp is converted to pixels for the current screen density before it is used as item
        // spacing.
        int spaceHeight = DisplayUtil.dip2px(mContext, 10);
        if (gridView.getItemDecorationCount() == 0) {
            // The spacing decoration is added only when none exists, so running this setup again
            // does not stack the gaps between grid items.
            gridView.addItemDecoration(new SpaceItemDecoration(spaceHeight, 0, false, true, 1));
        }
        gridView.setItemAnimator(new DefaultItemAnimator());
        mComAdapter = new CommonPurchaserAdapter();
        gridView.setAdapter(mComAdapter);
        initTestData();
    }

    private void initTestData() {
        // The grid is cleared first, so after this call it holds exactly nine items, each an empty
        // string.
        mComAdapter.clear();
        for (int i = 0; i < 9; i++) {
            mComAdapter.addData("");
        }
    }

    private void initData() {
        // This is the order whose purchaser is changed, and it is passed unchanged into the modify
        // request.
        mIntentOrderID = getIntent().getStringExtra("IntentOrderID");
        new MyAsyncTask().execute();
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // Nothing is sent until a result row has been tapped.
        if (TextUtils.isEmpty(selectUser))
            return;

        onModify();
    }

    /**
     * Shows and starts the loading animation. dismissAnim reverses it, and onNext calls
     * dismissAnim after every search result.
     */
    public void showAnim() {
        if (animIv != null) {
            animIv.setVisibility(View.VISIBLE);
        }
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    public void dismissAnim() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        if (animIv != null) {
            animIv.setVisibility(View.GONE);
        }
    }

    public class MyAsyncTask extends AsyncTask<Integer, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... integers) {
            // The cache read and JSON parsing run off the main thread. A missing entry, an empty
            // string or an empty array all fall through to a network fetch.
            data = ACache.get(mContext).getAsString("ShopKeeper_data");
            if (!TextUtils.isEmpty(data)) {
                List<ShopKeeperBean> objects = JSON.parseArray(data, ShopKeeperBean.class);
                if (objects != null && objects.size() > 0) {
                    getPinyinList(objects);
                } else {
                    getAllKeeper();
                }
            } else {
                getAllKeeper();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

        }

        @Override
        protected void onProgressUpdate(String... values) {

        }
    }

    private void getPinyinList(List<ShopKeeperBean> datas) {
        // The list is replaced rather than appended to, so only the most recently loaded data is
        // searched.
        contactList = CNPinyinFactory.createCNPinyinList(datas);
    }

    private Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>> createObservable(final String keywork) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<ShopKeeperBean>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<CNPinyinIndex<ShopKeeperBean>>> subscriber) {
                // Each subscription emits at most once and never calls onCompleted. A numeric
                // keyword of four or fewer digits emits nothing, so the list keeps showing the
                // previous result.
                if (!subscriber.isUnsubscribed()) {
                    if (!TextUtils.isEmpty(keywork)) {
                        if (Utils.isNumeric(keywork)) {//是数字
                            if (keywork.length() > 4) {
                                subscriber.onNext(CNPinyinIndexFactory.indexList(contactList, keywork));
                            } else {
                                emptyTv.setVisibility(View.GONE);
                            }
                        } else {
                            subscriber.onNext(CNPinyinIndexFactory.indexList(contactList, keywork));
                        }
                    } else {
                        // An empty keyword emits null, which clears the adapter, but only once
                        // contactList has entries.
                        if (contactList != null && contactList.size() > 0) {
                            subscriber.onNext(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * @description 获取所有采购人
     */
    private void getAllKeeper() {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.network_not_connected);
            return;
        }
        ((BaseActivity) mContext).setEmptyVisibility(true);
        emptyTv.setVisibility(View.GONE);

        String url = "https://appapi.example/" + "Purchase/GetAllShopKeeper";
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                FqxdResponse shopKeeperResult = JSON.parseObject(response, FqxdResponse.class);
                if (shopKeeperResult.isSuccess()) {
                    List<ShopKeeperBean> objects = JSON.parseArray(shopKeeperResult.DataList, ShopKeeperBean.class);
                    // Only a non-empty list is cached, so an empty server answer leads to another
                    // fetch on the next visit.
                    if (objects != null && objects.size() > 0) {
                        ACache.get(mContext).put("ShopKeeper_data", shopKeeperResult.DataList);
                        getPinyinList(objects);
                    }

                    // The empty message depends on how many rows the result list holds at that
                    // moment, not on how many purchasers the server returned.
                    if (mAdapter.getPureItemCount() <= 0) {
                        emptyTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The server's own message is shown when present. The generic failure text is
                    // used only when that message is empty.
                    if (!TextUtils.isEmpty(shopKeeperResult.Message)) {
                        ((BaseActivity) mContext).showToast(shopKeeperResult.Message);
                    } else {
                        ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    /**
     * @description 修改采购人
     */
    private void onModify() {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.network_not_connected);
            return;
        }

        // The order ID and the "name/phone" selection are appended to the query string as they
        // stand.
        String url = "https://appapi.example/" + "Purchase/ModifyPurchaseUser?IntentOrderID=" + mIntentOrderID + "&PurchaseUser=" + selectUser;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                JLog.json(response);
                if (result.isSuccess()) {
                    ((BaseActivity) mContext).showToast(R.string.modify_finished);
                    // RESULT_OK tells the caller the purchaser changed. The screen closes only on
                    // a successful response and stays open after a failure, so the user can
                    // confirm again.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        ((BaseActivity) mContext).showToast(result.Message);
                    } else {
                        ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }
}
