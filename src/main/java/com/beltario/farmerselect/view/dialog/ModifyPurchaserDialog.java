/*
 * Shows a bottom sheet for choosing a shop keeper from a searchable list and assigning that person
 * as the purchaser of an order. Call builder() before initData(), because initData may reach
 * getAllKeeper, which uses emptyTv and mAdapter. initData fills contactList from the cache or the
 * server. Text typed into etSearch passes through a debounced RxJava pipeline that filters
 * contactList off the main thread and puts the matches into mAdapter. Tapping a row stores it in
 * selectUser, and confirm sends it with mIntentOrderID, calling OnDialogClick after a successful
 * reply. The Context must be a BaseActivity, since toasts and loading calls cast it.
 */
package com.beltario.farmerselect.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.cn.CNPinyin;
import com.beltario.farmerselect.activity.cn.CNPinyinFactory;
import com.beltario.farmerselect.activity.cn.CNPinyinIndex;
import com.beltario.farmerselect.activity.cn.CNPinyinIndexFactory;
import com.beltario.farmerselect.activity.cn.TextViewChangedOnSubscribe;
import com.beltario.farmerselect.adapter.ModifyPurchaserAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopKeeperBean;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.ACache;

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

public class ModifyPurchaserDialog {
    private Context mContext;
    private Dialog dialog;
    private Display display;
    private EditText etSearch;
    private TextView mCancel, mConfirm, emptyTv;
    private ImageView mClose, animIv;
    private RecyclerView mRecyclerView;
    private AnimationDrawable mAnimationDrawable;
    private ModifyPurchaserAdapter mAdapter;
    /**
     * Search source for every query. It stays empty until initData or getAllKeeper builds it, and
     * until then every search returns nothing.
     */
    private ArrayList<CNPinyin<ShopKeeperBean>> contactList = new ArrayList<>();
    /**
     * selectUser holds "name/phone" of the tapped row, is cleared by dismiss(), and is null before
     * any tap; confirm only sends a request when it is non-empty.
     */
    private String mIntentOrderID, data, selectUser;
    /**
     * Holds the text-watcher pipeline created in initView.
     */
    private Subscription subscription;
    private OnDialogClick mOnDialogClick;

    public ModifyPurchaserDialog(Context mContext) {
        this.mContext = mContext;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout and creates the Dialog. Every other method except setOnDialogClick reads
     * fields that are set only here.
     */
    public ModifyPurchaserDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_modify_purchaser, null);

        etSearch = view.findViewById(R.id.et_search);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mClose = view.findViewById(R.id.close_iv);
        mCancel = view.findViewById(R.id.cancel_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);
        emptyTv = view.findViewById(R.id.empty_tv);
        animIv = view.findViewById(R.id.anim_imageView);
        // The image in anim_imageView must be an AnimationDrawable, or this cast throws.
        mAnimationDrawable = (AnimationDrawable) animIv.getDrawable();

        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(view);

        // 获取Dialog的引用
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog显示的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置Dialog显示的动画
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);

        // 获取并设置Dialog的各种属性
        WindowManager.LayoutParams windowLP = dialogWindow.getAttributes();
        windowLP.x = 0;
        windowLP.y = 0;
        // The sheet spans the full width, and integer division sets it to 5/7 of the height: on a
        // 1920-pixel screen, 5*1920/7 = 1371.
        windowLP.width = display.getWidth();
        windowLP.height = 5 * display.getHeight() / 7;

        dialogWindow.setAttributes(windowLP);
        // Outside taps are ignored, so the sheet closes only through the buttons or Back.
        dialog.setCanceledOnTouchOutside(false);
        initView();

        return this;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ModifyPurchaserAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection: every other row is unchecked, and only the tapped row
                // sets selectUser.
                for (int j = 0; j < mAdapter.getData().size(); j++) {
                    if (j != position) {
                        mAdapter.getData().get(j).cnPinyin.data.isChecked = false;
                    } else {
                        mAdapter.getData().get(position).cnPinyin.data.isChecked = true;
                        selectUser = mAdapter.getData().get(position).cnPinyin.data.ShopKeeperName + "/" + mAdapter.getData().get(position).cnPinyin.data.ShopKeeperPhone;
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Writing the row's text into etSearch fires the text watcher, so about 300 ms
                // later the list is filtered again by that text.
                etSearch.setText(mAdapter.getData().get(position).cnPinyin.data.chinese());
            }
        });

        // 监听输入框文字变化。debounce取最后一次字符输入作为输出，减少输出频率，减轻压力
        TextViewChangedOnSubscribe e = new TextViewChangedOnSubscribe();
        e.addTextViewWatcher(etSearch);
        // debounce lets through only the text that stays unchanged for 300 ms. switchMap drops a
        // slower earlier search once newer text arrives, so stale results never overwrite the
        // list.
        subscription = Observable.create(e)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>>>() {
                    @Override
                    public Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>> call(String str) {
                        // Matches the rule in createObservable: digit-only text searches only when
                        // it is longer than 4 characters. So "1381" shows no spinner and runs no
                        // search, while "13812" does both.
                        if (!TextUtils.isEmpty(str)) {
                            if (Utils.isNumeric(str)) {
                                if (str.length() > 4) {
                                    showAnim();
                                }
                            } else {
                                showAnim();
                            }
                        }

                        emptyTv.setVisibility(View.GONE);
                        // Spaces are removed before matching. Filtering runs on the io scheduler
                        // and results return on the main thread for the adapter.
                        return createObservable(str.replaceAll(" ", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Subscriber<ArrayList<CNPinyinIndex<ShopKeeperBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<CNPinyinIndex<ShopKeeperBean>> list) {
                        // A null list comes from an empty query and clears the rows. The empty
                        // hint is shown only for non-empty text.
                        mAdapter.setNewData(list);
                        dismissAnim();
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            if (list == null || list.size() == 0) emptyTv.setVisibility(View.VISIBLE);
                        }
                    }
                });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection confirm just closes. With one, the dialog closes at once and
                // the request's reply arrives later.
                if (TextUtils.isEmpty(selectUser)) {
                    dismiss();
                } else {
                    onModify();
                    dismiss();
                }
            }
        });
    }

    /**
     * Reads the keeper list cached under "ShopKeeper_data". It falls back to getAllKeeper when the
     * cache is missing or parses to no items.
     */
    public ModifyPurchaserDialog initData(String IntentOrderID) {
        mIntentOrderID = IntentOrderID;

        /* 先从缓存中获取列表，没有的话再执行一次接口获取*/
        data = ACache.get(mContext).getAsString("ShopKeeper_data");
        if (!TextUtils.isEmpty(data)) {
            List<ShopKeeperBean> keeperList = JSON.parseArray(data, ShopKeeperBean.class);
            if (keeperList != null && keeperList.size() > 0) {
                getPinyinList(keeperList);
            } else {
                getAllKeeper();
            }
        } else {
            getAllKeeper();
        }

        return this;
    }

    /**
     * Clearing the text triggers an empty-query search, which clears the rows when contactList has
     * items. If contactList is empty, nothing is emitted and the adapter keeps its previous rows.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            etSearch.setText("");
            dialog.show();
        }
    }

    /**
     * Also clears selectUser, so the next confirm needs a new tap.
     */
    public void dismiss() {
        dialog.dismiss();
        selectUser = "";
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Both views are null until builder() runs, hence the checks.
     */
    public void showAnim() {
        if (animIv != null)
            animIv.setVisibility(View.VISIBLE);
        if (mAnimationDrawable != null)
            mAnimationDrawable.start();
    }

    public void dismissAnim() {
        if (mAnimationDrawable != null)
            mAnimationDrawable.stop();
        if (animIv != null)
            animIv.setVisibility(View.GONE);
    }

    /**
     * Replaces contactList as a whole, wrapping each keeper for pinyin matching.
     */
    private void getPinyinList(List<ShopKeeperBean> data) {
        contactList = CNPinyinFactory.createCNPinyinList(data);
    }

    /**
     * Emits at most one list and never completes: null for an empty keyword (only when contactList
     * has items), nothing for digit-only text of 4 characters or fewer, and otherwise the
     * indexList matches.
     */
    private Observable<ArrayList<CNPinyinIndex<ShopKeeperBean>>> createObservable(final String keywork) {
        return rx.Observable.create(new Observable.OnSubscribe<ArrayList<CNPinyinIndex<ShopKeeperBean>>>() {
            @Override
            public void call(Subscriber<? super ArrayList<CNPinyinIndex<ShopKeeperBean>>> subscriber) {
                // Skips the work when switchMap has already moved on to newer text.
                if (!subscriber.isUnsubscribed()) {
                    // 构造原始数据
                    if (TextUtils.isEmpty(keywork)) {
                        if (contactList != null && contactList.size() > 0) subscriber.onNext(null);
                    } else if (Utils.isNumeric(keywork)) {
                        if (keywork.length() > 4) {
                            subscriber.onNext(CNPinyinIndexFactory.indexList(contactList, keywork));
                        } else {
                            emptyTv.setVisibility(View.GONE);
                        }
                    } else {
                        subscriber.onNext(CNPinyinIndexFactory.indexList(contactList, keywork));
                    }
                }
            }
        });
    }

    /**
     * Without a network it only shows a toast and returns, leaving contactList unchanged. On
     * success, the server list is cached only when it is non-empty, so an empty reply never
     * overwrites good cached data.
     */
    private void getAllKeeper() {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.network_not_connected);
            return;
        }

        ((BaseActivity) mContext).setEmptyVisibility(true);
        emptyTv.setVisibility(View.GONE);
        HttpUtils.doWXGet("https://appapi.shop-api.example/" + "Purchase/GetAllShopKeeper", new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String string, int id) {
                FqxdResponse response = JSON.parseObject(string, FqxdResponse.class);
                if (response.isSuccess()) {
                    List<ShopKeeperBean> keeperList = JSON.parseArray(response.DataList, ShopKeeperBean.class);
                    if (keeperList != null && keeperList.size() > 0) {
                        ACache.get(mContext).put("ShopKeeper_data", response.DataList);
                        getPinyinList(keeperList);
                    }
                    // Loading fills contactList but not the adapter, which gets rows only from
                    // searches. So when nothing has been searched yet, this branch shows the empty
                    // hint.
                    if (mAdapter.getPureItemCount() <= 0) {
                        emptyTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(response.Message)) {
                        ((BaseActivity) mContext).showToast(response.Message);
                    } else {
                        ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }

    /**
     * Sends mIntentOrderID and selectUser ("name/phone") as query parameters. On success it shows
     * a toast and notifies the listener; on failure it shows the server message, or a generic hint
     * when that is empty.
     */
    private void onModify() {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.network_not_connected);
            return;
        }

        HttpUtils.doWXGet("https://appapi.shop-api.example/Purchase/ModifyPurchaseUser" +
                        "?IntentOrderID=" + mIntentOrderID + "&PurchaseUser=" + selectUser,
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity) mContext).dismissLoadingDialog();
                        ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        FqxdResponse response = JSON.parseObject(string, FqxdResponse.class);
                        // Logs the raw reply as JSON.
                        JLog.json(string);
                        if (response.isSuccess()) {
                            ((BaseActivity) mContext).showToast(R.string.modify_finished);
                            if (mOnDialogClick != null)
                                mOnDialogClick.OnClick();
                        } else {
                            if (!TextUtils.isEmpty(response.Message)) {
                                ((BaseActivity) mContext).showToast(response.Message);
                            } else {
                                ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                            }
                        }
                    }
                });
    }

    /**
     * Returns this so it can be chained with builder() and initData().
     */
    public ModifyPurchaserDialog setOnDialogClick(OnDialogClick onDialogClick) {
        this.mOnDialogClick = onDialogClick;
        return this;
    }

    /**
     * Called only after the server confirms the purchaser change.
     */
    public interface OnDialogClick {
        void OnClick();
    }
}
