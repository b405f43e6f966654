/*
 * Shows the user's saved shop-search keywords as tags and starts keyword searches. A keyword typed
 * and submitted, or a tapped tag, is handed to SearchShopListActivity; only typed keywords are
 * marked to be saved, since tags already come from the history. When the list screen returns
 * result code 300 after saving a keyword, the tags are reloaded from the local database. A delete
 * icon clears the whole history after the user confirms.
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
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchShopRecordActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.history_tag)
    TagGroup historyTag;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Key for this user's history, read from the cache entry 'phone'; the same entry is used here
     * for loading and clearing records, and by the list screen when saving.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search_shop_record);
        ButterKnife.bind(this);
        userId = mCache.getAsString("phone");
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener((v, actionId, event) -> {
            // As on the list screen, only the down event of an Enter key starts navigation; the
            // other Enter event is consumed.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                hideSoftInputFromWindow();
                String keyword = mSearchField.getText().toString().trim();
                // Typed keywords are passed with save true so the list screen records them.
                JumpActivityList(keyword, true);
                return true;
            }
            return false;
        });
        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        historyTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // Tags are already in the history, so they are passed with save false.
                JumpActivityList(tag, false);
            }
        });
        initSearchHistory();
    }

    /**
     * Rebuilds the tag list from the stored records, skipping records whose word is null or empty;
     * an empty history yields an empty tag list.
     */
    private void initSearchHistory() {
        List<SearchKeyBean> historyList = DataManager.findSearchShopRecord(mContext, userId);
        List<String> keys = new ArrayList<>();
        for (SearchKeyBean item : historyList) {
            String word = item.word;
            if (!TextUtils.isEmpty(word)) {
                keys.add(word);
            }
        }
        if (historyTag != null) {
            historyTag.setTags(keys);
        }
    }

    @OnClick({R.id.default_title_back, R.id.iv_clear, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mSearchField.setText("");
                break;
            case R.id.iv_delete_history:
                // History is cleared only from the confirm button. The dialog cannot be dismissed
                // by tapping outside it, so the user must choose cancel or confirm.
                new IosDialog.Builder(mContext)
                        .setMessage(R.string.hint_clear_record)
                        .setMessageColor(getResources().getColor(R.color.text_dark_color))
                        .setMessageSize(18)
                        .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                        .setNegativeButtonSize(17)
                        .setNegativeButton(R.string.cancel, new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                        .setPositiveButtonSize(17)
                        .setPositiveButton(R.string.confirm, new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                // The database is cleared first, then the tags are emptied
                                // directly rather than reloaded.
                                DataManager.clearSearchShopRecord(mContext, userId);
                                historyTag.setTags(new ArrayList<String>());
                            }
                        })
                        .setDialogCanceledOnTouchOutside(false)
                        .build().show();
                break;
            case R.id.default_title_back:
                hideSoftInputFromWindow();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转搜索列表页
     */
    private void JumpActivityList(String keyword, boolean isSave) {
        // Empty keywords, including a blank submission trimmed to empty, do nothing.
        if (TextUtils.isEmpty(keyword)) return;
        Intent intent = new Intent(mContext, SearchShopListActivity.class);
        intent.putExtra("word", keyword);
        intent.putExtra("save", isSave);
        // Started for a result so that onActivityResult sees the 300 code the list screen sets
        // after saving a keyword.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 300 is set by SearchShopListActivity each time it saves a keyword; any other
        // result code leaves the tags as they are.
        if (resultCode == 300) {
            JLog.e(TAG, "--- 收到反馈 准备刷新 ---");
            initSearchHistory();
        }
    }
}
