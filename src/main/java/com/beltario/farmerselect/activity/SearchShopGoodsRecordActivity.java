/*
 * Shows a search box and the user's keyword history for one shop, and hands each search to
 * ShopGoodsListActivity. A keyboard search action sends the trimmed typed word, and a history tag
 * tap sends the tag. Both go through JumpActivityList together with the shop id from the launching
 * intent. When that screen returns result code 300, the history is reloaded. Clearing history asks
 * for confirmation in a dialog before the records are deleted through DataManager.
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
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchShopGoodsRecordActivity extends BaseActivity {
    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    //搜索历史记录
    @BindView(R.id.history_tag)
    TagGroup historyTag;
    private String userId;
    /**
     * Shop id from the launching intent's "shopID" extra, or -1 when it is absent; it is forwarded
     * unchanged with every search.
     */
    private int mShopID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search_shop_goods_record);
        ButterKnife.bind(this);
        userId = mCache.getAsString("phone");
        mShopID = getIntent().getIntExtra("shopID", -1);

        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the non-down Enter event, so a hardware Enter press triggers one
                // search, from its down event.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Typed searches pass save=true; tag taps below pass false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //隐藏软键盘
                    hideSoftInputFromWindow();
                    String word = mSearchField.getText().toString().trim();
                    JumpActivityList(word, true);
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
                // Only the clear icon follows the text here; history stays visible and no search
                // runs while the user types.
                ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        historyTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                JumpActivityList(tag, false);
            }
        });
        initSearchHistory();
    }

    /**
     * Loads the user's stored keywords into the tag group, dropping null or empty ones; it runs at
     * creation and again after a result code 300.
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
        // Skips the tag update when the field is null, as it is after the bindings have been
        // cleared.
        if (historyTag != null) {
            historyTag.setTags(words);
        }
    }

    @OnClick({R.id.default_title_back, R.id.iv_clear, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                //隐藏软键盘
                hideSoftInputFromWindow();
                finish();
                break;
            case R.id.iv_clear:
                mSearchField.setText("");
                break;
            case R.id.iv_delete_history:
                // Deletion needs confirmation. Cancel only dismisses the dialog, while confirm
                // dismisses it, clears the stored records and empties the tags. Touches outside
                // the dialog do not close it.
                new IosDialog.Builder(mContext)
                        .setMessage(R.string.hint_clear_record)
                        .setMessageColor(getResources().getColor(R.color.text_dark_color))
                        .setMessageSize(18)
                        .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                        .setNegativeButtonSize(17)
                        .setNegativeButton(R.string.cancel, new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                        .setPositiveButtonSize(17)
                        .setPositiveButton(R.string.confirm, new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View which) {
                                dialog.dismiss();
                                DataManager.clearSearchRecord(mContext, userId);
                                historyTag.setTags(new ArrayList<String>());
                            }
                        })
                        .setDialogCanceledOnTouchOutside(false)
                        .build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Opens ShopGoodsListActivity with the word, the save flag and mShopID under request code 0;
     * an empty word opens nothing. Typed words arrive trimmed, while tag words arrive as stored.
     */
    private void JumpActivityList(String word, boolean isSave) {

        if (TextUtils.isEmpty(word)) {
            return;
        }

        //跳转商品列表
        Intent intent = new Intent(mContext, ShopGoodsListActivity.class);
        intent.putExtra("word", word);
        intent.putExtra("save", isSave);
        intent.putExtra("shopID", mShopID);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only result code 300 refreshes the tags from the database;
        // other codes leave them as they were.
        if (resultCode == 300) {
            JLog.e(TAG, "--- 收到反馈 准备刷新 ---");
            initSearchHistory();
        }
    }
}
