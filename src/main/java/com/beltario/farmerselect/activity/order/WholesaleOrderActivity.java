/*
 * Shows wholesale orders in five tab pages, one WholesaleOrderFragment per status argument, with a
 * search box above them. initView builds the fragments and the pager before the search listener is
 * attached, because the listener iterates mFragments. A search pushes the same keyword into every
 * page and returns to the first tab.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.fragment.WholesaleOrderFragment;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * 批发订单
 */
public class WholesaleOrderActivity extends BaseActivity {
    @BindView(R.id.order_tab)
    SlidingTabLayout mOrderTab;
    @BindView(R.id.order_viewpager)
    ViewPager mOrderViewPage;
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Never changed here, so the first tab is always selected when the screen opens.
     */
    private int mCurrentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_wholesale_order_layout);
        ButterKnife.bind(this);
        setTitleName(R.string.wholesale_order);
        backActivity();


        initView();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Accepts either the keyboard's search action or an Enter key event; event may be
                // null for soft-keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//回车键
                    hideSoftInputFromWindow();
                    // Switches to the first tab before the keyword is applied to all pages.
                    mOrderTab.setCurrentTab(0);
                    // Every element is cast to WholesaleOrderFragment, so mFragments must hold
                    // only that type.
                    for (Fragment fragment : mFragments) {
                        ((WholesaleOrderFragment) fragment).setKeyword(v.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initView() {
        mFragments = new ArrayList<>();
        // Status arguments are 0, 1, 2, 3 and 5, with 4 skipped; their order must match the title
        // array.
        mFragments.add(WholesaleOrderFragment.getInstance(0));
        mFragments.add(WholesaleOrderFragment.getInstance(1));
        mFragments.add(WholesaleOrderFragment.getInstance(2));
        mFragments.add(WholesaleOrderFragment.getInstance(3));
        mFragments.add(WholesaleOrderFragment.getInstance(5));
        String[] titles = getResources().getStringArray(R.array.wholesale_order_info_title);//订单信息title
        TabViewPagerAdapter mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, titles, false);
        mOrderViewPage.setAdapter(mAdapter);
        mOrderTab.setViewPager(mOrderViewPage);
        mOrderTab.setCurrentTab(mCurrentIndex);
        // The limit equals the page count, so all five fragments stay created and keep their
        // keyword and state when tabs change.
        mOrderViewPage.setOffscreenPageLimit(mFragments.size());
    }
}
