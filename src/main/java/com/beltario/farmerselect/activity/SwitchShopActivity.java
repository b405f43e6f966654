/*
 * Lets the user pick a store from a server list and hands the chosen one back to the caller as the
 * activity result. Pull-to-refresh, triggered once on open, fetches the list for the current
 * keyword. A fetch with an empty keyword is cached in mList, and the text watcher filters that
 * cache locally by BusinessAreaTitle on each keystroke. Tapping a row returns its bean under
 * "info" with RESULT_OK and closes the screen. The adapter is the only display list: refresh and
 * search both clear it before adding, and each shows the empty view when it ends with no items.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.SwitchShopAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SwitchShopInfoBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @description : 切换门店
 */
public class SwitchShopActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText mKeyWordEt;
    @BindView(R.id.iv_clear)
    ImageView mClearIv;
    @BindView(R.id.tv_cancel)
    TextView mCancelTv;
    @BindView(R.id.goods_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private SwitchShopAdapter mAdapter;
    /**
     * Holds the result of the last fetch with an empty keyword. It starts empty, so a search typed
     * before that fetch returns matches nothing.
     */
    private List<SwitchShopInfoBean> mList;                 //门店列表，用于搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_switch_shop);
        ButterKnife.bind(this);
        setTitleName(R.string.title_switch_shop);
        backActivity();
        mList = new ArrayList<>();

        //搜索输入框内容变化监听
        mKeyWordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear and cancel controls are visible only while the field has text.
                mClearIv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                mCancelTv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // Filtering runs on every change, including the clearing done in onViewClicked,
                // which restores the whole cached list.
                searchWord(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //下拉刷新
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String keyword = mKeyWordEt.getText().toString().trim();
                // The current keyword is sent to the server. A refresh with a non-empty keyword
                // shows the server's filtered rows but leaves mList unchanged.
                getShopList(true, keyword);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SwitchShopAdapter(R.layout.item_switch_shop);
        mRecyclerView.setAdapter(mAdapter);

        //mAdapter item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item (for example a position outside the data) shows a toast and keeps
                // the screen open.
                SwitchShopInfoBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }

                Intent intent = new Intent();
                // The bean travels in the result Intent, so it must be Serializable or Parcelable
                // for this putExtra overload to compile.
                intent.putExtra("info", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        setEmptyView(mAdapter);
        // autoRefresh fires the OnRefreshListener above, so the first load also goes through
        // getShopList with the still-empty keyword.
        mRefreshLayout.autoRefresh();
    }

    /**
     * With isRefresh true the adapter is cleared before the request and the response is appended.
     * When offline, the refresh is ended and the no-network empty view is shown without sending
     * any request.
     */
    private void getShopList(boolean isRefresh, String keyword) {
        //网络连接判断
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefresh();
            setEmptyViewText(R.mipmap.home_pic_netless, R.string.network_not_connected);
            return;
        }

        if (isRefresh) {
            mAdapter.clear();
        }

        // The keyword is URI-encoded, so "a b" is sent as "Key=a%20b"; an empty keyword sends
        // "Key=" with no value.
        String url = "https://appapi.example/" + HttpHelper.MANAGER_SHOP_LIST + "?Key=" + (TextUtils.isEmpty(keyword) ? "" : Uri.encode(keyword));
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The view fields may already be null if the binding was cleared before the
                // response arrived.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();

                    // The empty view is shown only when nothing is displayed, so rows already on
                    // screen stay visible after an error.
                    if (mAdapter != null && mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewText(R.mipmap.pic_dentity, R.string.no_shop_hint);
                    }
                }
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }

                JLog.json(response);
                FqxdResponse json = JSON.parseObject(response, FqxdResponse.class);
                if (json.isSuccess()) {
                    // A null parse result becomes an empty list, so neither addData nor mList ever
                    // receives null.
                    List<SwitchShopInfoBean> data = JSON.parseArray(json.DataList, SwitchShopInfoBean.class);
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // Only unfiltered results refresh the search cache; otherwise later local
                    // searches would run on a subset.
                    if (TextUtils.isEmpty(keyword)) {
                        mList = data;
                    }
                    mAdapter.addData(data);
                } else {
                    if (!TextUtils.isEmpty(json.Message)) {
                        showToast(json.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }

                // This check runs after both the success and the failure branch.
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewText(R.mipmap.pic_dentity, R.string.no_shop_hint);
                }
            }
        });
    }

    /**
     * 搜索字符串处理
     * @param keyword       搜索的关键词
     */
    private void searchWord(String keyword) {
        // Rebuilds the displayed list from mList. Matching is a case-sensitive substring test on
        // BusinessAreaTitle, so "North" matches "North Gate" but not "north gate". Beans with an
        // empty title never match.
        mAdapter.clear();

        if (!TextUtils.isEmpty(keyword)) {
            List<SwitchShopInfoBean> searchList = new ArrayList<>();

            for (SwitchShopInfoBean bean : mList) {
                if (!TextUtils.isEmpty(bean.BusinessAreaTitle) && bean.BusinessAreaTitle.contains(keyword)) {
                    searchList.add(bean);
                }
            }

            mAdapter.addData(searchList);
        } else {
            // An empty keyword shows the whole cached list.
            mAdapter.addData(mList);
        }

        if (mAdapter != null && mAdapter.getPureItemCount() <= 0) {
            setEmptyViewText(R.mipmap.pic_dentity, R.string.no_shop_hint);
        }
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
            case R.id.tv_cancel:
                // Setting empty text fires the TextWatcher, which hides both controls and refills
                // the full list.
                mKeyWordEt.setText("");
                hideSoftInputFromWindow();
                break;
        }
    }
}
