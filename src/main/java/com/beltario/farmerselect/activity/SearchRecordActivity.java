/*
 * Shows a search screen with a keyword field, the current user's saved search history as tags and
 * a row of hot-search tags fetched from the server. Pressing the keyboard's search key, or tapping
 * either kind of tag, sends the word to JumpActivityList, which opens SearchGoodsActivity for a
 * result; only typed words are sent with the save flag set. History is read from local storage
 * under the value cached as "phone". It is loaded once in onCreate and reloaded when the goods
 * screen returns result code 300. Hot tags are requested only when the network is connected, and
 * failures are shown as toasts.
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

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.TopSearchBean;
import com.beltario.farmerselect.db.DataManager;
import com.beltario.farmerselect.db.SearchKeyBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.taggroup.TagGroup;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索页面
 */
public class SearchRecordActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.history_tag)
    TagGroup historyTag;
    @BindView(R.id.top_tag)
    TagGroup topTag;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Titles from the last successful hot-search response; cleared and refilled on each success,
     * then handed to the top tag group.
     */
    private List<String> topSearch;
    /**
     * Read once in onCreate from the cache entry "phone"; every history lookup and clear uses this
     * value.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_search_record);
        // Binding must follow setContentView so the views exist; every listener set below
        // dereferences the bound fields.
        ButterKnife.bind(this);

        topSearch = new ArrayList<>();
        userId = mCache.getAsString("phone");

        // A search action key plus single-line text makes the keyboard's action arrive in the
        // editor-action listener below instead of inserting a newline.
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A hardware Enter press delivers a down and an up event; any non-down Enter event
                // is consumed here so only the down reaches the search branch. Without this, the
                // up event would also match the check below and open the goods screen a second
                // time.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Either the IME search action or an Enter key-down starts a search with the
                // trimmed text; input of only spaces trims to empty and JumpActivityList drops it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 软键盘隐藏
                    hideSoftInputFromWindow();
                    // 跳转
                    String word = mSearchField.getText().toString().trim();
                    JumpActivityList(word, true);

                    return true;
                }
                // Other actions return false so the default handling still applies.
                return false;
            }
        });
        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button follows the field: hidden when the text becomes empty,
                // including after iv_clear sets it to "", and shown as soon as any character
                // exists.
                ivClear.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        historyTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                // Tag taps pass save=false, unlike typed searches, so the flag sent to the goods
                // screen is false for words picked from tags.
                JumpActivityList(s, false);
            }
        });
        topTag.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                JumpActivityList(s, false);
            }
        });

        // Runs after all listeners are attached, so tags loaded from history are clickable as soon
        // as they appear.
        initSearchRecord();
    }

    /**
     * 搜索记录
     */
    private void initSearchRecord() {
        // 查询搜索历史
        initSearchHistory();

        // 热搜
        if (!NetworkUtil.isConnected(mContext)) {
            // History has already been loaded above, so it still shows offline; only the
            // hot-search request is skipped.
            showToast(R.string.no_network_connection);
            return;
        }
        String url = "https://api.market.example/" + HttpHelper.GOODS_TOP_SEARCH;
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String string, int id) {
                JLog.json(string);
                // The reply is an envelope: isSuccess decides between parsing DataList as a JSON
                // array of hot items and showing Message.
                FqxdResponse response = JSON.parseObject(string, FqxdResponse.class);
                if (response.isSuccess()) {
                    List<TopSearchBean> list = JSON.parseArray(response.DataList, TopSearchBean.class);
                    // A null parse leaves the previous tags in place, while an empty list clears
                    // them.
                    if (list != null) {
                        topSearch.clear();
                        for (TopSearchBean item : list) {
                            // Items with empty titles are skipped, so three items with one blank
                            // title give two tags.
                            if (!TextUtils.isEmpty(item.HotTitle)) {
                                topSearch.add(item.HotTitle);
                            }
                        }
                        topTag.setTags(topSearch);
                    }
                } else {
                    // Falls back to a generic failure string when the server sends no message.
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors are logged and reported with the same generic hint as a failure
                // reply without a message.
                JLog.e(TAG, "-----" + e.toString());
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private void initSearchHistory() {
        // Builds the history tags from the local records for userId, keeping record order and
        // dropping blank words.
        List<SearchKeyBean> records = DataManager.findSearchRecord(mContext, userId);
        List<String> keyWords = new ArrayList<>();
        for (SearchKeyBean record : records) {
            String keyWord = record.word;
            if (!TextUtils.isEmpty(keyWord)) {
                keyWords.add(keyWord);
            }
        }
        // historyTag is set to null when the bindings are cleared, so this skips the UI update in
        // that case.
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
                // Deleting history asks for confirmation first; the dialog cannot be closed by
                // tapping outside, so the user must pick cancel or confirm.
                new IosDialog.Builder(mContext)
                        .setMessage(R.string.hint_clear_record)
                        .setMessageColor(getResources().getColor(R.color.text_dark_color))
                        .setMessageSize(18)
                        .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                        .setNegativeButtonSize(17)
                        .setNegativeButton(R.string.cancel, new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                // 关闭弹窗
                                dialog.dismiss();
                            }
                        }).setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                        .setPositiveButtonSize(17)
                        .setPositiveButton(R.string.confirm, new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                // 关闭弹窗
                                dialog.dismiss();
                                // 清空历史
                                DataManager.clearSearchRecord(mContext, userId);
                                // Storage is cleared first, then the tags are emptied directly
                                // rather than by reading storage again.
                                historyTag.setTags(new ArrayList<String>());
                            }
                        })
                        .setDialogCanceledOnTouchOutside(false)
                        .build().show();
                break;
            case R.id.iv_clear:
                // Setting empty text fires the TextWatcher, which hides this button again.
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
        // Null or empty words are ignored.
        if (TextUtils.isEmpty(word)) {
            // 空字符不进行跳转
            return;
        }
        Intent intent = new Intent(mContext, SearchGoodsActivity.class);
        // The goods screen receives the word and the save flag as the extras "word" and "save".
        intent.putExtra("word", word);
        intent.putExtra("save", save);
        // Opened with request code 0; onActivityResult checks only the result code.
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
        // Only result code 300 reloads history; any other result, including a plain back press,
        // leaves the tags as they are.
        if (resultCode == 300) {
            JLog.e(TAG, "--- 收到反馈 准备刷新 ---");
            // 刷新界面
            initSearchHistory();
        }
    }
}
