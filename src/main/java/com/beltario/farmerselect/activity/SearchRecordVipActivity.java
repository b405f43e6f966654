/*
 * Member version of the search screen: a keyword field plus the current user's saved history as
 * tags, with no hot-search list and no network request. Typed searches and history-tag taps both
 * go through JumpActivityList to SearchGoodsVipActivity, opened for a result; only typed words are
 * sent with the save flag set. History is read under the value cached as "phone". It is loaded in
 * onCreate and reloaded when the child returns result code 300. Unlike SearchRecordActivity,
 * delete-history clears at once without a confirmation dialog.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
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
 * 搜索页面 - 会员
 */
public class SearchRecordVipActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.history_tag)
    TagGroup historyTag;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Read once from the cache entry "phone"; every history lookup and clear uses it.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search_record_vip);
        // Must follow setContentView so the bound views exist before the listeners below use them.
        ButterKnife.bind(this);

        userId = mCache.getAsString("phone");

        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A hardware Enter gives a down and an up event; any non-down Enter event is
                // consumed so the up cannot trigger a second search below.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // The IME search action or Enter key-down searches with the trimmed text; input of
                // only spaces becomes empty and is dropped.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 软键盘隐藏
                    hideSoftInputFromWindow();
                    // 跳转
                    String word = mSearchField.getText().toString().trim();
                    JumpActivityList(word, true);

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
                // Hidden for empty text, including after iv_clear empties the field, and shown
                // once any character exists.
                ivClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        historyTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                // History taps send save=false; only typed searches send true.
                JumpActivityList(s, false);
            }
        });

        // Loaded after the listeners are set, so the tags are clickable when shown.
        initSearchHistory();
    }

    private void initSearchHistory() {
        // Keeps record order and drops records with blank words.
        List<SearchKeyBean> records = DataManager.findSearchRecord(mContext, userId);
        List<String> keyWords = new ArrayList<>();
        for (SearchKeyBean record : records) {
            String keyWord = record.word;
            if (!TextUtils.isEmpty(keyWord)) {
                keyWords.add(keyWord);
            }
        }
        // historyTag is null once the bindings are cleared, so the UI update is skipped then.
        if (historyTag != null) {
            historyTag.setTags(keyWords);
        }
    }

    @OnClick({R.id.default_title_back, R.id.iv_delete_history, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                // 隐藏键盘
                hideSoftInputFromWindow();
                finish();
                break;
            case R.id.iv_delete_history:
                // Storage and tags are cleared in one tap with no confirmation step, removing all
                // of this user's history.
                DataManager.clearSearchRecord(mContext, userId);
                historyTag.setTags(new ArrayList<String>());
                break;
            case R.id.iv_clear:
                // Empty text fires the TextWatcher, which hides the clear button.
                mSearchField.setText("");
                break;
        }
    }

    /**
     * 跳转-搜索商品列表
     *
     * @param word 搜索内容
     * @param save 是否保存历史
     */
    private void JumpActivityList(String word, boolean save) {
        if (TextUtils.isEmpty(word)) {
            // 空字符不进行跳转
            return;
        }
        // The only difference from SearchRecordActivity's launcher is this member goods screen as
        // the target.
        Intent intent = new Intent(mContext, SearchGoodsVipActivity.class);
        intent.putExtra("word", word);
        intent.putExtra("save", save);
        startActivityForResult(intent, 0);
    }

    /**
     * 接受反馈
     *
     * @param requestCode 返回请求
     * @param resultCode  返回代码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 reloads history; any other result leaves the tags unchanged.
        if (resultCode == 300) {
            JLog.e(TAG, "--- 收到反馈 准备刷新 ---");
            // 刷新界面
            initSearchHistory();
        }
    }
}
