/*
 * A bottom dialog for bulk purchase. The caller passes in option groups through setTabData, which
 * builds one DialogIntentionFragment and one title per group. onCreateView then binds these to a
 * tabbed ViewPager. Each fragment reports quantity changes through mListener; the dialog stores
 * them per tab in temporaryMap, and showText recomputes the total count, the total price and
 * whether the add button is enabled. Page scroll changes and the add button post EventBus
 * messages. The intention flag chooses between the add-intention section and the phone-call
 * section, whose number taps go to the caller's listener.
 */
package com.beltario.farmerselect.sku;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.bean.DialogTemporaryDataBean;
import com.beltario.farmerselect.fragment.DialogIntentionFragment;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DialogBuyBulkPurchase extends DialogFragment {

    private TabViewPagerAdapter mAdapter;
    private TextView mPriceTv;
    private SlidingTabLayout mSkuTab;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * thumb 小图
     * priceRange 范围
     */
    private String mPriceRange, mThumbStr;
    private LinearLayout mIntentionTotalLl, mSkuTabLl;
    private OnClickPhoneListener mCallListener;
    private TextView mTotalAmountTv, mTotalNumTv, mAddTv, mPhoneTv1, mPhoneTv2;
    /**
     * True shows the intention section with the add button; false shows the call section with the
     * phone numbers.
     */
    private boolean mIsChange;
    private String mPhone1, mPhone2;
    private ImageView mIvThumb;

    /**
     * Latest quantity and price per tab, keyed by the tab id as a string; a new report from a tab
     * replaces its earlier entry, so each tab counts once in the totals.
     */
    Map<String, DialogTemporaryDataBean> temporaryMap = new HashMap<>();

    /**
     * Requires setTabData to have run first, because mFragments and mTitles are built there and
     * are read here for the adapter, the page limit and the tab visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_bulk_purchase, container, false);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
        mIvThumb = view.findViewById(R.id.img_thumb);

        mPriceTv = view.findViewById(R.id.tv_sale_price);
        mSkuTabLl = view.findViewById(R.id.ll_sku_tab);
        mSkuTab = view.findViewById(R.id.sku_tab);
        mViewPager = view.findViewById(R.id.sku_viewpager);

        mIntentionTotalLl = view.findViewById(R.id.ll_intention_total);
        mTotalNumTv = view.findViewById(R.id.tv_total_num);
        mTotalAmountTv = view.findViewById(R.id.tv_total_amount);
        mAddTv = view.findViewById(R.id.tv_add);

        mPhoneTv1 = view.findViewById(R.id.tv_phone_1);
        mPhoneTv2 = view.findViewById(R.id.tv_phone_2);

        AppConstant.showImageXY(getContext(), mThumbStr, mIvThumb, 4);
        mPriceTv.setText(TextUtils.isEmpty(mPriceRange) ? "" : mPriceRange);
        mAdapter = new TabViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mSkuTab.setViewPager(mViewPager);
        // Keeps every page alive, so no page is destroyed while swiping between tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The tab strip only appears with two or more option groups; a single group shows just its
        // page.
        mSkuTabLl.setVisibility(mFragments.size() > 1 ? View.VISIBLE : View.GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Fires on each scroll state transition, so one swipe usually posts several
                // refresh events.
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_DIALOG_PURCHASE_INFO));
            }
        });

        view.findViewById(R.id.bt_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping while offline only shows a toast and leaves the dialog open.
                if (!NetworkUtil.isConnected(getContext())) {
                    Toast.makeText(getContext(), R.string.no_network_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismisses first, then posts GOODS_ADD_INTENTION for another component to carry
                // out the add.
                dismiss();
                EventBus.getDefault().post(new MessageEvent(MessageType.GOODS_ADD_INTENTION));
            }
        });

        view.findViewById(R.id.ll_intention).setVisibility(mIsChange ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_call).setVisibility(!mIsChange ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.tv_phone_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallListener != null) {
                    mCallListener.onItemClick(mPhone1);
                }
            }
        });

        view.findViewById(R.id.tv_phone_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallListener != null) {
                    mCallListener.onItemClick(mPhone2);
                }
            }
        });

        // The second phone row is only made visible in call mode with a non-empty second number;
        // otherwise it keeps its layout visibility.
        if (!mIsChange && !TextUtils.isEmpty(mPhone2)) {
            view.findViewById(R.id.ll_phone_2).setVisibility(View.VISIBLE);
        }

        mPhoneTv1.setText(TextUtils.isEmpty(mPhone1) ? "" : mPhone1);
        // setFlags replaces all paint flags with underline alone, which is why anti-aliasing is
        // switched back on in the next line.
        mPhoneTv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  // 下划线
        mPhoneTv1.getPaint().setAntiAlias(true); //抗锯齿

        mPhoneTv2.setText(TextUtils.isEmpty(mPhone2) ? "" : mPhone2);
        mPhoneTv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  // 下划线
        mPhoneTv2.getPaint().setAntiAlias(true); //抗锯齿

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window is first sized to the display in pixels; the attributes below then override
        // the width to MATCH_PARENT and anchor the window to the bottom.
        window.setLayout(dm.widthPixels, dm.heightPixels);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed to the measured display height only when the window flags equal
        // exactly this value; any other set of flags gets MATCH_PARENT.
        if (window.getAttributes().flags != 66816) {
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            wl.height = dm.heightPixels;
        }
        window.setAttributes(wl);
    }

    /**
     * Clears the background and the decor padding, then applies the params from getLayoutParams;
     * it does nothing without a window or a context.
     */
    protected void setWindowStyle(Window window) {
        if (window == null || getContext() == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams = getLayoutParams(layoutParams);
        window.setAttributes(layoutParams);
    }

    /**
     * Sets the given params to match the parent with top gravity; for null it returns a fresh
     * default LayoutParams without those settings.
     */
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams == null) {
            return new WindowManager.LayoutParams();
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        return layoutParams;
    }

    /**
     * Stores the phone numbers, the mode and the listener, and turns each non-null option group
     * into a tab title and a fragment; call it before the dialog view is created. An empty option
     * label becomes 默认. Each fragment receives its group's index in the source list as its id,
     * plus mListener and the mode.
     */
    public void setTabData(BulkPurchaseSpuInfoBean.PurchaseNatureBean bean, String phone1,
                           String phone2, boolean isIntention, OnClickPhoneListener listener) {
        mCallListener = listener;
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitles.clear();
        mFragments.clear();
        mPhone1 = phone1;
        mPhone2 = phone2;
        mIsChange = isIntention;
        // A null bean leaves the thumb and price range as they were and produces no tabs.
        if (bean != null) {
            mThumbStr = bean.Thumb;
            mPriceRange = bean.PriceRange;
            if (bean.PurchaseNatureList != null) {
                for (int i = 0; i < bean.PurchaseNatureList.size(); i++) {
                    BulkPurchaseSpuInfoBean.PurchaseNatureBean.PurchaseNatureListBean listBean = bean.PurchaseNatureList.get(i);
                    if (listBean != null) {
                        mTitles.add(!TextUtils.isEmpty(listBean.OptionValue) ? listBean.OptionValue : "默认");
                        mFragments.add(DialogIntentionFragment.getInstance(i, listBean.GoodsList, mListener, mIsChange));
                    }
                }
            }
        }
    }

    /**
     * Assigned at construction, before setTabData runs, so the fragments never receive a null
     * listener. Each report replaces that tab's entry, updates its badge on the tab strip and
     * refreshes the totals; a non-empty thumb swaps the header image.
     */
    DialogIntentionFragment.OnNumberChangeListener mListener = new DialogIntentionFragment.OnNumberChangeListener() {
        @Override
        public void onTotalNumber(boolean isAllEnabled, int id, String thumb, int amount, double totalPrice) {
            mSkuTab.showMsg(id, amount);
            DialogTemporaryDataBean bean = new DialogTemporaryDataBean(amount, totalPrice, isAllEnabled);
            temporaryMap.put(String.valueOf(id), bean);
            showText(temporaryMap);

            if (!TextUtils.isEmpty(thumb)) {
                AppConstant.showImageXY(getContext(), thumb, mIvThumb, 4);
            }
        }
    };

    /**
     * 更新总数总价
     */
    private void showText(Map<String, DialogTemporaryDataBean> map) {
        // Sums the amounts from all tabs but only the positive prices; lager turns false when any
        // tab with a positive amount is not enabled. Example: tab 0 with amount 3, price 30.0,
        // enabled, and tab 1 with amount 2, price 20.0, disabled give a total of 5 and 50.0 with
        // the add button disabled. If tab 1 had amount 0, the button would be enabled.
        int totalNumber = 0;
        double totalAmount = 0d;
        boolean lager = true;
        for (String key : map.keySet()) {
            DialogTemporaryDataBean dataBean = map.get(key);
            totalNumber += dataBean.amount;
            if (dataBean.price > 0) {
                totalAmount += dataBean.price;
            }
            if (!dataBean.isEnabled && dataBean.amount > 0) {
                lager = false;
            }
        }

        mIntentionTotalLl.setVisibility(totalNumber > 0 ? View.VISIBLE : View.GONE);
        mTotalNumTv.setText(String.valueOf(totalNumber));
        // Formatting the price needs a context, so without one the amount text is left unchanged
        // while the count still updates.
        if (getContext() != null) {
            mTotalAmountTv.setText(getContext().getString(R.string.price, totalAmount));
        }

        // Add is enabled only with at least one item and no disabled tab holding a quantity.
        mAddTv.setEnabled(lager && totalNumber > 0);
    }

    /**
     * Receives the tapped phone number string from either phone view.
     */
    public interface OnClickPhoneListener {
        void onItemClick(String phone);
    }

}
