/*
 * Shows the theme pavilion for one activity id in a two-column grid, where ThemePavilionAdapter
 * sets the span width of each position. onCreate reads ActiveTypeID and the optional title, and
 * closes with a toast when the id is missing. Otherwise it wires the list and calls
 * getThemePavilion once. That method sends a GET with the id as AdvertisementInfoID, appends the
 * parsed ActivityGoodsBean list to infos, and switches to an empty state when there is no network
 * or no results. There is no paging or refresh.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.ThemePavilionAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ActivityGoodsBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ThemePavilionActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private LinearLayout llEmpty;
    private RelativeLayout rlEmptyView;
    private TextView tvEmptyTex;

    /**
     * Row data handed to the adapter when it is constructed; results are appended here and
     * followed by notifyDataSetChanged.
     */
    private List<ActivityGoodsBean> infos;
    private ThemePavilionAdapter mAdapter;
    private String mActiveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_theme_pavilion);
        backActivity();

        mActiveId = getIntent().getStringExtra("ActiveTypeID");
        String title = getIntent().getStringExtra("title");
        setTitleName(TextUtils.isEmpty(title) ? "主题馆" : title);

        if (TextUtils.isEmpty(mActiveId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        infos = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recyclerview);
        llEmpty = findViewById(R.id.ll_empty);
        rlEmptyView = findViewById(R.id.empty_view);
        tvEmptyTex = findViewById(R.id.empty_hint);
        mAdapter = new ThemePavilionAdapter(this, infos);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        //为GridLayoutManager设置SpanSizeLookup
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getSpanSize(position);
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        getThemePavilion(mActiveId);
    }

    /**
     * 获取主题馆
     */
    private void getThemePavilion(String mActiveId) {
        // No network: hide the list, show the no-network image and text, and skip the request.
        if (!NetworkUtil.isConnected(mContext)) {
            llEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            rlEmptyView.setBackgroundResource(R.mipmap.home_pic_netless);
            tvEmptyTex.setText(R.string.network_unavailable);
            showToast(R.string.network_not_connected);
            return;
        }

        loadingDialog.show();

        // The id travels as a query string, e.g. an id of 12 gives ?AdvertisementInfoID=12.
        final String param = "?AdvertisementInfoID=" + mActiveId;
        String url = "https://api.example/" + HttpHelper.GOODS_ACTIVITY_THEMES + param;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                loadingDialog.dismiss();
                JLog.json(result);
                FqxdResponse response = JSON.parseObject(result, FqxdResponse.class);
                // A failed response or a null DataList leaves the screen unchanged, with nothing
                // shown and no toast.
                if (response.isSuccess()) {
                    if (response.DataList != null) {
                        List<ActivityGoodsBean> bean = JSON.parseArray(response.DataList, ActivityGoodsBean.class);
                        if (bean != null) {
                            infos.addAll(bean);
                            mAdapter.notifyDataSetChanged();

                            // The empty state is set only for an explicitly empty array; items are
                            // added before this check, so a non-empty list simply appears.
                            if (bean.size() <= 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                rlEmptyView.setBackgroundResource(R.mipmap.pic_no_shop);
                                tvEmptyTex.setText(R.string.no_goods);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors only dismiss the dialog and show a toast; the empty view is not shown.
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
