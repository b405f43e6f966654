/*
 * Shows a shop-goods search screen that switches between a search history panel and a three-tab
 * result pager. Empty text shows the history panel. The keyboard search action or a history tag
 * tap hides that panel, shows the pager and calls resetFragment, which records the keyword and
 * rebuilds the three ShopGoodsFragment pages. mFragments and mTitles are the lists handed to
 * FragmentAdapter, so settingNumber rewrites the tab titles in those lists and then asks the tab
 * layout to redraw. History records are read, added and cleared through DataManager under the
 * userId taken from the cache key "phone".
 */
package com.beltario.farmerselect.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.FragmentAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.db.SearchKeyBean;
import com.beltario.farmerselect.fragment.ShopGoodsFragment;
import com.valravex.library.recyclerview.util.TransformDipUtil;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.taggroup.TagGroup;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchShopActivity extends BaseActivity {
    @BindView(R.id.default_title_back)
    ImageView imBack;
    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_list)
    LinearLayout llSearchList;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @BindView(R.id.tab_status)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Pages and tab titles for the pager; both lists are passed to every FragmentAdapter built
     * here, and resetFragment and settingNumber refill them in place rather than replacing them.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private FragmentAdapter mAdapter;

    //搜索历史记录
    @BindView(R.id.history_tag)
    TagGroup historyTag;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    /**
     * Value read from the cache under "phone" in onCreate; it is the key for every history lookup,
     * insert and clear in DataManager.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search_shop);
        ButterKnife.bind(this);
        userId = mCache.getAsString("phone");

        // The adapter starts on the still empty lists; the resetFragment call at the end of
        // onCreate fills them and installs a fresh adapter.
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Keeps the tab strip's selection in step with swipes; the scroll callbacks are
        // intentionally left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter sends both a down and an up event; consuming every non-down
                // Enter here lets only the down event reach the search branch, so one press runs
                // one search.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Either the keyboard's search action or an Enter key-down runs the search; any
                // other action returns false so the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //隐藏软键盘
                    hideSoftInputFromWindow();
                    llSearchHistory.setVisibility(View.GONE);
                    llSearchList.setVisibility(View.VISIBLE);
                    resetFragment();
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
                // Empty text, including after the clear icon sets it to "", returns to history
                // mode: the clear and back icons hide, the finish text shows, and the input row's
                // margins swap sides. The history list is also reloaded, so a word just searched
                // appears.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                    imBack.setVisibility(View.GONE);
                    tvFinish.setVisibility(View.VISIBLE);
                    TransformDipUtil.setMargins(mContext, llInput, 15, 8, 0, 8);
                    llSearchHistory.setVisibility(View.VISIBLE);
                    llSearchList.setVisibility(View.GONE);
                    initSearchHistory();
                } else {
                    tvFinish.setVisibility(View.GONE);
                    ivClear.setVisibility(View.VISIBLE);
                    imBack.setVisibility(View.VISIBLE);
                    TransformDipUtil.setMargins(mContext, llInput, 0, 8, 15, 8);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        historyTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                hideSoftInputFromWindow();
                // Setting the tag as text fires onTextChanged with non-empty text before
                // resetFragment reads the field, so the icons switch to search mode and
                // resetFragment searches for the tag and records it again.
                mSearchField.setText(tag);
                llSearchHistory.setVisibility(View.GONE);
                llSearchList.setVisibility(View.VISIBLE);
                resetFragment();
            }
        });
        // This first resetFragment runs with an empty field, so the three pages load with an empty
        // word and nothing is written to history.
        initSearchHistory();
        resetFragment();
    }

    /**
     * Rebuilds the three tab titles in fixed order from the counts. A count above zero is appended
     * in parentheses, so settingNumber(5, 0, 2) gives "出售中(5)", "售罄" and "已下架(2)"; a zero or
     * negative count leaves the bare title.
     */
    public void settingNumber(int all, int sale, int removed) {
        // Clearing first keeps exactly three entries however often this runs.
        mTitles.clear();
        if (all > 0) {
            mTitles.add(String.format("出售中(%s)", all));
        } else {
            mTitles.add("出售中");
        }
        if (sale > 0) {
            mTitles.add(String.format("售罄(%s)", sale));
        } else {
            mTitles.add("售罄");
        }
        if (removed > 0) {
            mTitles.add(String.format("已下架(%s)", removed));
        } else {
            mTitles.add("已下架");
        }
        // The titles list was changed in place, so the tab layout must be told to redraw its
        // labels.
        mTabLayout.notifyDataSetChanged();
    }

    /**
     * Runs a search for the trimmed field text. A non-empty word is stored in history, then three
     * ShopGoodsFragment pages are built with indexes 1 to 3 and the same word, even when the word
     * is empty.
     */
    private void resetFragment() {
        String word = mSearchField.getText().toString().trim();
        if (!TextUtils.isEmpty(word)) {
            DataManager.insertSearchRecord(mContext, userId, word);
        }
        // Old pages are dropped and a new adapter is installed instead of notifying the old one,
        // so every search starts from freshly created fragments.
        mFragments.clear();
        for (int i = 1; i < 4; i++) {
            ShopGoodsFragment shopGoodsFragment = new ShopGoodsFragment(SearchShopActivity.this, i, word);
            mFragments.add(shopGoodsFragment);
        }
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        // Selection goes back to the first tab, and the titles reset to zero-count labels such as
        // "出售中" until settingNumber is called with real counts.
        mViewPager.setCurrentItem(0);
        mTabLayout.setCurrentTab(0);
        settingNumber(0, 0, 0);
    }

    /**
     * Loads this user's stored keywords into the tag group, skipping null or empty words; an empty
     * record list leaves no tags.
     */
    private void initSearchHistory() {
        List<SearchKeyBean> searchKeyBeanList = DataManager.findSearchRecord(mContext, userId);
        List<String> words = new ArrayList<>();
        for (SearchKeyBean keyBean : searchKeyBeanList) {
            String word = keyBean.word;
            if (!TextUtils.isEmpty(word)) {
                words.add(word);
            }
        }
        historyTag.setTags(words);
    }

    /**
     * Back and finish both close the screen. Clear empties the text and leaves the rest to the
     * text watcher. Delete wipes the stored records and the tags at once, with no confirmation.
     * Clicks on ll_input reach the default branch and do nothing.
     */
    @OnClick({R.id.default_title_back, R.id.iv_clear, R.id.iv_delete_history, R.id.ll_input, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
            case R.id.tv_finish:
                finish();
                break;
            case R.id.iv_clear:
                mSearchField.setText("");
                break;
            case R.id.iv_delete_history:
                DataManager.clearSearchRecord(mContext, userId);
                historyTag.setTags(new ArrayList<String>());
                break;
            default:
                break;
        }
    }
}
