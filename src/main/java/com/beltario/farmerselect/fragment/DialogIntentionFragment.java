/*
 * Lists bulk-purchase SKUs so the user can set an intended quantity for each, and reports running
 * totals to a listener supplied by the caller. getInstance passes in the list, a position, the
 * listener and a flag for the adapter. onCreateView resets every amount to zero, fills the
 * adapter, and hooks up plus and minus clicks, keyboard hiding and EventBus messages. Every change
 * ends in calculateInfo, which sums count and money and checks each non-zero amount against its
 * minimum. A GOODS_ADD_INTENTION event posts the chosen quantities to the server and, on success,
 * broadcasts ADD_WHOLESALE_GOODS.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.BulkPurchaseNumberAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.BulkPurchaseSkuBean;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.SoftKeyBoardListener;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意向数量
 * DialogIntentionFragment
 */
public class DialogIntentionFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * These fields are set only by getInstance, before the view is created.
     */
    private List<BulkPurchaseSkuBean> mList;
    private BulkPurchaseNumberAdapter mAdapter;
    /**
     * Must not be null, because calculateInfo calls it without a check.
     */
    private OnNumberChangeListener mListener;
    /**
     * Passed back unchanged in every onTotalNumber call.
     */
    private int mPosition;
    /**
     * Handed to the adapter's constructor; whatever it does happens inside the adapter.
     */
    private boolean mIsChange;

    public static DialogIntentionFragment getInstance(int position, List<BulkPurchaseSkuBean> list,
                                                      OnNumberChangeListener listener, boolean isChange) {
        DialogIntentionFragment fragment = new DialogIntentionFragment();
        fragment.mList = list;
        fragment.mPosition = position;
        fragment.mListener = listener;
        fragment.mIsChange = isChange;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_intention, container, false);
        ButterKnife.bind(this, rootView);
        // Registration lasts until onDestroyView, so messages arrive only while this view exists.
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter's callback sends a changed item straight to calculateInfo, so changes made
        // inside the adapter also update the totals.
        mAdapter = new BulkPurchaseNumberAdapter(R.layout.item_bulk_purchase_number, mIsChange, bean -> calculateInfo(bean));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BulkPurchaseSkuBean item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_add_number: {
                        // Adding from below the minimum jumps straight to ScalePurchaseStart: with
                        // a start of 5, amount 0 becomes 5, and later taps give 6, 7 and so on.
                        if (item.amount >= item.ScalePurchaseStart) {
                            item.amount++;
                        } else {
                            item.amount = item.ScalePurchaseStart;
                        }
                        break;
                    }
                    case R.id.ll_reduce_number: {
                        // Reducing at or below the minimum drops to 0, never to a value under the
                        // start: with a start of 5 the steps go 6, 5, 0.
                        if (item.amount <= item.ScalePurchaseStart) {
                            item.amount = 0;
                        } else {
                            item.amount--;
                        }
                        break;
                    }
                }
                // The whole list is redrawn, then totals are recomputed with this item so that its
                // Thumb reaches the listener.
                mAdapter.notifyDataSetChanged();
                calculateInfo(item);
            }
        });

        if (mList != null) {
            for (BulkPurchaseSkuBean bean : mList) {
                // Amounts restart at zero each time the view is created, which discards any
                // quantities left on these beans from before.
                bean.amount = 0;//数量置0
            }
            mAdapter.addData(mList);
        }

        // Each time the soft keyboard hides, verifyAmount raises any amount that is below its
        // minimum.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                verifyAmount(mAdapter);
            }
        });

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case REFRESH_DIALOG_PURCHASE_INFO: {
                verifyAmount(mAdapter);
                break;
            }
            case GOODS_ADD_INTENTION: {
                // mAdapter stays null until onCreateView has run.
                if (mAdapter != null) {
                    addCommodity(mAdapter.getData());
                }
                break;
            }
        }
    }

    /**
     * 验证数量
     *
     * @param adapter
     */
    private void verifyAmount(BulkPurchaseNumberAdapter adapter) {
        if (adapter != null) {
            for (BulkPurchaseSkuBean bean : adapter.getData()) {
                // Only amounts strictly between 0 and the minimum are raised; zero means not
                // chosen and is left alone. Every raised item shows its own toast.
                if (bean.amount > 0 && bean.amount < bean.ScalePurchaseStart) {
                    bean.amount = bean.ScalePurchaseStart;
                    showToast(mContext.getString(R.string.min_buy_count_format, bean.ScalePurchaseStart));
                }
            }
            adapter.notifyDataSetChanged();
            // Passing null here makes the listener receive an empty url.
            calculateInfo(null);
        }
    }

    /**
     * 批发商品加入意向购物车
     */
    private void addCommodity(List<BulkPurchaseSkuBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // If the amounts sum to zero, no request is sent.
        int totalCount = 0;
        for (BulkPurchaseSkuBean bean : list) {
            totalCount += bean.amount;
        }
        if (totalCount <= 0) {
            return;
        }

        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        showLoadingDialog();
        HttpUtils.doPost(this, "PurchaseCommodity/AddIntentShopCart", HttpHelper.getInstance().addIntentionCart(list), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A reply can arrive after the fragment is detached; in that case nothing is
                // touched, not even the loading dialog.
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                JLog.json(response);

                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    showToast(R.string.hint_add_intention_success);
                    EventBus.getDefault().post(new MessageEvent(MessageType.ADD_WHOLESALE_GOODS));
                } else {
                    // A Message from the server, when present, replaces the generic failure text.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        //后台返回提示展示
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 计算商品信息
     */
    private void calculateInfo(BulkPurchaseSkuBean bean) {
        if (mAdapter != null) {
            int totalNumber = 0;
            double totalMoney = 0.0;
            // ok stays true only if every item is either 0 or at least its ScalePurchaseStart.
            boolean ok = true;
            for (BulkPurchaseSkuBean skuBean : mAdapter.getData()) {
                totalNumber += skuBean.amount;
                if (skuBean.amount > 0) {
                    // Only positive amounts count toward money: items of 3 at 2.5 and 0 at 9 give
                    // number 3 and money 7.5.
                    totalMoney += skuBean.amount * skuBean.SalePrice;
                }
                if (skuBean.amount != 0 && skuBean.amount < skuBean.ScalePurchaseStart) {
                    ok = false;
                }
            }
            // url is the Thumb of the changed item, or an empty string when no item was passed.
            mListener.onTotalNumber(ok, mPosition, bean != null ? bean.Thumb : "", totalNumber, totalMoney);
        }
    }

    /**
     * After every change it receives whether all amounts meet their minimums, the creation
     * position, a thumbnail url or empty string, the total count and the total money.
     */
    public interface OnNumberChangeListener {
        void onTotalNumber(boolean ok, int position, String url, int number, double money);
    }
}
