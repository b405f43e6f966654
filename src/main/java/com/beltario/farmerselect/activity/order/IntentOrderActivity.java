/*
 * Shows the intent-order list as seven IntentOrderFragment pages (indices 0 to 6) in a ViewPager
 * driven by a SlidingTabLayout, with tab titles taken by position from a string array. A search
 * from the text box hides the keyboard, jumps back to the first tab and pushes the trimmed keyword
 * into every page. The bill button opens BillActivity. getAllKeeper fetches the shop-keeper list
 * and caches its raw JSON under "ShopKeeper_data" when the list is non-empty.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopKeeperBean;
import com.beltario.farmerselect.fragment.IntentOrderFragment;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @ Package: com.beltario.farmerselect.activity.order
 * @ Funcation:意向订单列表
 */
public class IntentOrderActivity extends BaseActivity {

    /**
     * The three bound views are assigned by IntentOrderActivity_ViewBinding during
     * ButterKnife.bind and set back to null by its unbind.
     */
    @BindView(R.id.order_tab)
    SlidingTabLayout mOrderTab;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.order_viewpager)
    ViewPager mOrderViewPage;

    /**
     * Read only once, in initView, to pick the tab shown at startup.
     */
    private int mCurrentIndex = 0;// 默认显示index为0
    /**
     * Filled in initView before the search listener is installed, so the listener always finds all
     * seven pages here.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_intent_order_layout);
        // Must follow setContentView because the binding looks the views up in the window's decor
        // view, and must precede initView, which uses the pager and tab layout.
        ButterKnife.bind(this);
        setTitleName(R.string.intention_list);
        backActivity();
        initView();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // An Enter key-up event is consumed without searching, so one hardware Enter press
                // (down and then up) runs the search only once.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // The search runs on the keyboard's search action or on an Enter key-down; other
                // actions return false so the system handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    //搜索功能逻辑
                    mOrderTab.setCurrentTab(0);
                    // The cast holds because initView puts only IntentOrderFragment instances in
                    // the list; an empty box sends an empty keyword, which every page receives.
                    for (Fragment fragment : mFragments) {
                        ((IntentOrderFragment) fragment).setKeyword(view.getText().toString().trim());
                    }
                    return true;
                }
                // Returning false lets the platform apply its default handling for this editor
                // action.
                return false;
            }
        });
    }

    private void initView() {
        mFragments = new ArrayList<>();
        // Each page gets its position as its getInstance argument, and the adapter pairs the pages
        // with the title array by position.
        mFragments.add(IntentOrderFragment.getInstance(0));
        mFragments.add(IntentOrderFragment.getInstance(1));
        mFragments.add(IntentOrderFragment.getInstance(2));
        mFragments.add(IntentOrderFragment.getInstance(3));
        mFragments.add(IntentOrderFragment.getInstance(4));
        mFragments.add(IntentOrderFragment.getInstance(5));
        mFragments.add(IntentOrderFragment.getInstance(6));
        String[] title = getResources().getStringArray(R.array.intent_order_info_title);

        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(),mFragments,title,false);
        mOrderViewPage.setAdapter(adapter);
        mOrderTab.setViewPager(mOrderViewPage);
        mOrderTab.setCurrentTab(mCurrentIndex);
        // A limit of seven, the page count, keeps every page attached instead of destroying the
        // pages far from the current one.
        mOrderViewPage.setOffscreenPageLimit(mFragments.size());//重要参数的配置
    }

    @OnClick(R.id.bill_btn)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.bill_btn){
            JumpActivity(BillActivity.class);
        }
    }

    //-------------------------------------获取所有采购人员列表-------------------------------------------------//

    private void getAllKeeper() {
        // Without a network the method returns silently: no request, no toast.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            return;
        }
        HttpUtils.doWXGet(HttpUtils.BASE_URL + "Purchase/GetAllShopKeeper", new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                FqxdResponse loginResponse = JSON.parseObject(response, FqxdResponse.class);
                if (loginResponse.isSuccess()) {
                    List<ShopKeeperBean> data = JSON.parseArray(loginResponse.DataList, ShopKeeperBean.class);
                    // Only a non-empty list replaces the cache, so an empty or unparsable list
                    // leaves any earlier cached value in place.
                    if (data != null && data.size() > 0) {
                        // The raw DataList JSON string is stored, not the parsed list, so readers
                        // must parse it again.
                        mCache.put("ShopKeeper_data", loginResponse.DataList);
                    }
                } else {
                    if (!TextUtils.isEmpty(loginResponse.Message)) {
                    } else {
                    }
                }
            }
        });
    }

}
