/*
 * Shows a user's group-buy search history as tags and opens SearchGoodsBulkPurchaseActivity for a
 * chosen keyword. onCreate binds the views, reads the user id and the location extras, and then
 * init wires the search field and loads history through DataManager. A typed search sends
 * save=true and a tapped tag sends save=false, and both forward province, city and isIntention.
 * When the started activity returns result code 300, the tags are reloaded. The delete button
 * clears this user's stored records.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.db.SearchKeyBean;
import com.valravex.library.jlog.JLog;
import com.valravex.library.taggroup.TagGroup;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购搜索记录界面
 */
public class SearchBulkPurchaseRecordActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.history_tag)
    TagGroup historyTag;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Key for both reading and clearing history records; it is taken from the cache entry under
     * "phone".
     */
    private String userId;
    /**
     * When the intent has no extras, this field, mCity and mIsIntention keep null, null and false,
     * and are forwarded as such.
     */
    private String mProvince;
    private String mCity;
    private boolean mIsIntention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(SearchBulkPurchaseRecordActivity.this, true);
        setContentView(R.layout.activity_search_record_vip);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        userId = mCache.getAsString("phone");
        getInfoFromIntent();
        init();
    }

    private void getInfoFromIntent() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mProvince = extra.getString("province");
            mCity = extra.getString("city");
            mIsIntention = extra.getBoolean("isIntention");
        }
    }

    private void init() {
        //设置搜索类型
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        //监听软键盘中的搜索按钮
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Handles both the IME search action and an Enter key event. event is null for
                // plain IME actions, hence the null check, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //搜索按钮响应事件
                    hideSoftInputFromWindow();
                    // Trimming turns " tea " into "tea". An all-space entry becomes empty, and
                    // JumpActivityList ignores it.
                    String key = mSearchField.getText().toString().trim();
                    JumpActivityList(key, true);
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
                // Shows the clear icon only while there is text. Setting "" from iv_clear fires
                // this callback again and hides the icon.
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        historyTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // A tag comes from stored history, so the search is sent with save=false, unlike a
                // typed search.
                JumpActivityList(tag, false);
            }
        });
        initSearchHistory();
    }

    /**
     * Rebuilds the list from storage on every call and skips blank words. For example, records
     * "rice", "" and "tea" show two tags, and setTags replaces whatever was shown before.
     */
    private void initSearchHistory() {
        List<String> dataList = new ArrayList<>();
        List<SearchKeyBean> recordList = DataManager.findSearchBulkPurchaseRecord(mContext, userId);
        for (SearchKeyBean recordBean : recordList) {
            String keyword = recordBean.word;
            if (!TextUtils.isEmpty(keyword)) {
                dataList.add(keyword);
            }
        }
        if (null != historyTag) historyTag.setTags(dataList);
    }

    @OnClick({R.id.default_title_back, R.id.iv_clear, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                hideSoftInputFromWindow();
                finish();
                break;
            case R.id.iv_clear:
                mSearchField.setText("");
                break;
            case R.id.iv_delete_history:
                // Stored records are removed first, then the display is emptied directly without
                // reading storage again.
                DataManager.clearBulkPurchaseSearchRecord(mContext, userId);
                historyTag.setTags(new ArrayList<String>());
                break;
        }
    }

    /**
     * An empty query returns without starting anything. The result comes back through
     * onActivityResult, which does not check request code 0.
     */
    private void JumpActivityList(String query, boolean isSave) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        Intent intent = new Intent(mContext, SearchGoodsBulkPurchaseActivity.class);
        intent.putExtra("word", query);
        intent.putExtra("save", isSave);
        intent.putExtra("province", mProvince);
        intent.putExtra("city", mCity);
        intent.putExtra("isIntention", mIsIntention);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 reloads the history; any other code, including cancel, leaves the
        // tags as they are.
        if (resultCode == 300) {
            JLog.e(TAG, "--- 收到反馈 准备刷新 ---");
            initSearchHistory();
        }
    }
}
