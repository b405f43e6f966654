/*
 * Shows the user's saved integral search words as tappable tags and opens
 * SearchIntegralGoodsActivity for the chosen word. onCreate binds the views, reads the user key,
 * wires the keyboard search action, the clear icon and tag taps, then loads the history once.
 * initSearchHistory runs again whenever the results screen comes back with code 300. Typed
 * searches go out with save=true and tag taps with save=false, and both go through
 * JumpActivityList.
 */
package com.beltario.farmerselect.activity.user;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.db.SearchKeyBean;
import com.valravex.library.taggroup.TagGroup;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索页
 */
public class SearchRecordIntegralActivity extends BaseActivity {
    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.history_tag)
    TagGroup historyTag;

    /**
     * Key read from the cache entry "phone". Every history read and clear is scoped to it, and it
     * is passed to DataManager as is, even when null.
     */
    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this,true);
        setContentView(R.layout.activity_search_record_vip);
        ButterKnife.bind(this);

        // Must run before initSearchHistory at the end of onCreate, because that call filters the
        // history by this key.
        userId = mCache.getAsString("phone");

        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Accepts both the IME search button and a hardware Enter key. The event is null
                // for plain IME actions, so it is checked before getKeyCode. Returning true
                // consumes the action so the editor does not also handle it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    // The text is trimmed, so "  tea " searches "tea", and input made only of
                    // spaces becomes empty and JumpActivityList drops it.
                    String string = mSearchField.getText().toString().trim();
                    JumpActivityList(string,true);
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
                // Shows the clear icon only while the field has text. The clear button sets an
                // empty text, which hides the icon again through this same callback.
                ivClear.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        historyTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // A tag tap starts a search with save=false, while a typed search passes true.
                JumpActivityList(tag,false);
            }
        });

        initSearchHistory();
    }

    /**
     * Rebuilds the tag list from DataManager for userId and skips null or empty words, so no blank
     * tags appear. The tags keep the order in which findSearchIntegralRecord returns the records.
     */
    private void initSearchHistory() {
        List<SearchKeyBean> keyBeans = DataManager.findSearchIntegralRecord(mContext, userId);
        List<String> result = new ArrayList<>();
        for (SearchKeyBean item : keyBeans) {
            String word = item.word;
            if (!TextUtils.isEmpty(word)) {
                result.add(word);
            }
        }
        // Tags are pushed only while the view is still bound.
        if (historyTag != null) {
            historyTag.setTags(result);
        }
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
                // Clears the stored records first, then empties the tags directly instead of
                // reading the store again.
                DataManager.clearSearchIntegralRecord(mContext, userId);
                historyTag.setTags(new ArrayList<String>());
                break;
        }
    }

    /**
     * A null or empty word never starts a search. The save flag is passed on unchanged, and
     * request code 0 lets onActivityResult receive the results screen's answer.
     */
    private void JumpActivityList(String word, boolean save) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        Intent intent = new Intent(mContext, SearchIntegralGoodsActivity.class);
        intent.putExtra("word", word);
        intent.putExtra("save", save);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 300 reloads the history. Any other code, including a cancelled return,
        // leaves the tags as they were.
        if (resultCode == 300) {
            initSearchHistory();
        }
    }
}
