/*
 * Shows a shop goods item for editing. onCreate inflates the layout, binds the views through
 * ButterKnife, and sets up a horizontal picture list and a vertical spec list. It then reads the
 * commodity id from the launching intent and passes it to getShopInfo. getShopInfo checks
 * connectivity, shows the loading dialog and sends a GET request. Its callback closes the dialog,
 * parses the body into FqxdResponse, and shows the server's message, or a generic hint, when
 * isSuccess is false.
 */
package com.beltario.farmerselect.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.PutawayPicAdapter;
import com.beltario.farmerselect.adapter.PutawaySpecAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

/**
 * @describe : 修改店铺商品信息
 */
public class EditShopGoodsActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate from the matching R.id entries, and
     * stay null until that call runs.
     */
    @BindView(R.id.tv_goods_title) TextView tvGoodsName;
    @BindView(R.id.et_sort) EditText etSort;
    @BindView(R.id.spec_recyclerView) RecyclerView specRecyclerView;
    @BindView(R.id.goods_pic) RecyclerView picRecyclerView;
    @BindView(R.id.web_view) WebView webView;
    @BindView(R.id.bt_putaway_goods) TextView btPutawayGoods;

    /**
     * Both adapters are created in onCreate and kept for the lifetime of the activity.
     */
    private PutawaySpecAdapter specAdapter;//规格
    private PutawayPicAdapter picAdapter;//图片


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_edit_shop_goods);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout; every RecyclerView call below depends on these fields being set.
        ButterKnife.bind(this);

        backActivity();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A horizontal orientation lays the pictures out in one row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(linearLayoutManager);
        picAdapter = new PutawayPicAdapter(R.layout.item_putaway_pic);
        picAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        picRecyclerView.setAdapter(picAdapter);
        picRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 12dp gap to the right of every picture item; dip2px converts the dp
                // value to pixels for the screen density.
                outRect.set(0, 0, DisplayUtil.dip2px(mContext, 12), 0);
            }
        });

        specRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that adapter content changes do not alter the list's own size.
        specRecyclerView.setHasFixedSize(true);
        // The spec list itself does not take focus; only its children may.
        specRecyclerView.setFocusable(false);
        specAdapter = new PutawaySpecAdapter(R.layout.item_putaway_spce);
        specAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        specRecyclerView.setAdapter(specAdapter);
        specRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 16dp gap below every spec row.
                outRect.set(0, 0, 0, DisplayUtil.dip2px(mContext, 16));
            }
        });





        // Without extras there is no commodity id, so the screen shows a parameter error, closes,
        // and returns before any request is sent.
        Bundle args = getIntent().getExtras();
        if (args == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        // getInt yields 0 when the key is absent, so extras without "commodityId" still lead to a
        // request for ID 0.
        int commodityID = args.getInt("commodityId");

        getShopInfo(commodityID);
    }

    public void getShopInfo(int commodityID) {
        // When offline, the method returns before the dialog is shown, so there is nothing to
        // dismiss.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // The id is sent as the CommodityID query parameter; for example, id 42 ends the URL with
        // "?CommodityID=42".
        String url = "https://appapi.shop.example/" + HttpHelper.SHOP_GOODS_INFO + "?CommodityID=" + commodityID;

        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override public void onResponse(String json, int code) {
                // The dialog is dismissed first, so it closes whatever the outcome of parsing.
                loadingDialog.dismiss();
                JLog.json(json);
                FqxdResponse response = JSON.parseObject(json, FqxdResponse.class);

                // On failure the server's Message is preferred, and the generic interface hint is
                // used only when Message is empty.
                if (!response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }

            }

            // Transport-level failures end the same way as a failed response: the dialog closes
            // and the generic hint appears.
            @Override public void onError(Call call, Exception e, int code) {
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }

        });
    }


}
