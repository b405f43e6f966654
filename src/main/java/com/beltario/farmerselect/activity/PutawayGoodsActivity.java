/*
 * Lets the user put an item up for sale in the shop or edit one already there, depending on the
 * "isUp" extra. onCreate sets up a horizontal picture list and a vertical spec list, reads
 * "commodityId" and calls getGoodsDetail. The GET response is parsed into mGoodsInfo and drawn by
 * fillGoodsDetail and setGoodsDetailImage into the pictures, the title, the spec rows and a
 * WebView. The submit button checks the sort number and each SKU's price, then saveShopGoodsInfo
 * posts them. On success it notifies other screens over EventBus and finishes with result 200.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.PutawayPicAdapter;
import com.beltario.farmerselect.adapter.PutawaySpecAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ForSkuBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopGoodsInfoBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.MyWebViewClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @file com.beltario.farmerselect.activity.PutawayGoodsActivity
 * @brief 上架商品
 */

public class PutawayGoodsActivity extends BaseActivity {
    @BindView(R.id.goods_pic)
    RecyclerView picRecyclerView;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsName;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.spec_recyclerView)
    RecyclerView specRecyclerView;
    @BindView(R.id.bt_putaway_goods)
    TextView btPutawayGoods;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.et_sort)
    EditText etSort;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.ll_mail)
    LinearLayout llMail;
    /**
     * specAdapter holds the ForSku spec rows; picAdapter holds one string per thumbnail.
     */
    private PutawaySpecAdapter specAdapter;
    private PutawayPicAdapter picAdapter;

    /**
     * Detail from the last successful load. The submit handler reads its ForSku list, so a submit
     * before any load finishes is refused.
     */
    private ShopGoodsInfoBean mGoodsInfo;
    /**
     * True puts the goods up (shopState 1, PUTAWAY_GOODS event); false edits them (shopState 0,
     * REFRESH_SHOP_GOODS event).
     */
    private boolean isUpGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_putaway_goods);
        ButterKnife.bind(this);

        backActivity();

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(llManager);
        picAdapter = new PutawayPicAdapter(R.layout.item_putaway_pic);
        picAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        picRecyclerView.setAdapter(picAdapter);
        // Leaves a 12 dp gap to the right of each picture in the horizontal list.
        picRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, DisplayUtil.dip2px(mContext, 12), 0);
            }
        });

        specRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        specRecyclerView.setFocusable(false);
        specAdapter = new PutawaySpecAdapter(R.layout.item_putaway_spce);
        specAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        specRecyclerView.setAdapter(specAdapter);
        // Leaves a 16 dp gap under each spec row.
        specRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DisplayUtil.dip2px(mContext, 16));
            }
        });

        Bundle bundle = getIntent().getExtras();
        // Without extras, the title and the button keep their layout defaults and nothing is
        // loaded.
        if (null == bundle) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        isUpGoods = bundle.getBoolean("isUp", false);
        setTitleName(isUpGoods ? R.string.title_putaway_goods : R.string.title_edit_shop_goods);
        btPutawayGoods.setText(isUpGoods ? R.string.bt_putaway_goods : R.string.bt_edit_shop_goods);

        // getInt yields 0 for a missing key, so 0 is treated as no id and the load is skipped.
        int goodsId = bundle.getInt("commodityId");
        if (0 == goodsId) {
            showToast(R.string.hint_parameter_error);
            return;
        }

        getGoodsDetail(goodsId);
    }

    /**
     * 获取商品详情
     *
     * @param commodityId {@link int}
     */
    private void getGoodsDetail(int commodityId) {
        // When offline, only a toast is shown and the loading dialog never opens.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        loadingDialog.show();
        // The commodity id is sent as the CommodityID query parameter on the SHOP_GOODS_INFO path.
        String url = "https://api.shop.example/" + HttpHelper.SHOP_GOODS_INFO + "?CommodityID=" + commodityId;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // A success with ResponseCode 2 hides the content and shows the empty view
                    // without parsing Data.
                    if (fqxdResponse.ResponseCode == 2) {
                        llMail.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    llMail.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    // Data is a JSON object string, parsed into the bean that the submit button
                    // reads.
                    mGoodsInfo = JSON.parseObject(fqxdResponse.Data, ShopGoodsInfoBean.class);
                    fillGoodsDetail(mGoodsInfo);
                } else {
                    // Failures hide the content and show the empty view; the toast shows the
                    // server Message when present, otherwise the generic failure text.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                        llMail.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        showToast(R.string.interface_failure_hint);
                        llMail.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
                llMail.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void fillGoodsDetail(ShopGoodsInfoBean bean) {
        if (null == bean) {
            return;
        }

        // Sort is shown as editable text so the user can change it before submitting.
        etSort.setText(String.valueOf(bean.Sort));
        // Thumbs is comma-separated, so "a.jpg,b.jpg" adds two picture items.
        if (!TextUtils.isEmpty(bean.Thumbs)) {
            String[] thumbs = bean.Thumbs.split(",");
            for (String thumb : thumbs) {
                picAdapter.addData(thumb);
            }
        }

        // A missing SpuName puts an empty string into the title format instead of null.
        String goodsName = !TextUtils.isEmpty(bean.SpuName) ? bean.SpuName : "";
        tvGoodsName.setText(getString(R.string.putaway_goods_title, goodsName));
        setGoodsDetailImage(bean.Context); //商品详情加载

        if (null != bean.ForSku) {
            specAdapter.addData(bean.ForSku);
            // The more label shows only when there are more than three specs: 4 shows it, 3 hides
            // it.
            tvMore.setVisibility(bean.ForSku.size() > 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 加载商品详情(图文详情是H5文档，使用webview进行展现)
     *
     * @param htmlStr
     */
    public void setGoodsDetailImage(String htmlStr) {
        // Null or empty HTML leaves the WebView untouched.
        if (TextUtils.isEmpty(htmlStr)) {
            return;
        }

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);

        // Mixed content is blocked only on API levels 22 and up.
        if (Build.VERSION.SDK_INT > 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setWebViewClient(new MyWebViewClient());

        setting.setDomStorageEnabled(true);
        // The HTML first goes through Utils.accumulateContext. With a null base URL, relative
        // links in it have nothing to resolve against.
        String htmlData = Utils.accumulateContext(htmlStr);
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }

    @OnClick({R.id.bt_putaway_goods, R.id.tv_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_putaway_goods:
                // Submitting needs a loaded detail that has a spec list.
                if (null == mGoodsInfo || null == mGoodsInfo.ForSku) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                String sort = etSort.getText().toString().trim();
                int sortNum = 0;
                // The sort box must hold an integer: "12" gives 12, while "" or "1.5" fails to
                // parse and stops with a toast.
                try {
                    sortNum = Integer.parseInt(sort);
                } catch (Exception e) {
                    showToast("输入排序有误");
                    return;
                }

                // Only CommodityID and ShopkeeperPrice are copied for each SKU. One SKU priced
                // below its ShopKeeperMinPrice (say 8 against a minimum of 10) stops the whole
                // submit with a toast naming its CommodityNature.
                List<ForSkuBean> skuList = new ArrayList<>();
                for (ShopGoodsInfoBean.ForSkuInfo forSkuInfo : mGoodsInfo.ForSku) {
                    ForSkuBean skuBean = new ForSkuBean();
                    skuBean.CommodityID = forSkuInfo.CommodityID;
                    if (forSkuInfo.ShopkeeperPrice < forSkuInfo.ShopKeeperMinPrice) {
                        showToast(getString(R.string.putaway_min_price, forSkuInfo.CommodityNature));
                        return;
                    }
                    skuBean.ShopkeeperPrice = forSkuInfo.ShopkeeperPrice;
                    skuList.add(skuBean);
                }

                // shopState is 1 when putting up and 0 when editing.
                saveShopGoodsInfo(sortNum, isUpGoods ? 1 : 0, skuList);
                break;
            case R.id.tv_recommend:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity by closing the activities above
                // it; BACK_HOME is then posted and this screen finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
                finish();
                break;
        }
    }

    /**
     * 上架，编辑商品信息
     */
    private void saveShopGoodsInfo(int sort, int shopState, List<ForSkuBean> skuList) {
        // When offline, nothing is sent and the dialog is not shown.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        String param = HttpHelper.saveShopGoods(sort, shopState, skuList);
        loadingDialog.show();
        HttpUtils.doPost(this, HttpHelper.SHOP_GOODS_SAVE, param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);

                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // A non-empty Data string is stored in mCache under "putawayId".
                    if (!TextUtils.isEmpty(fqxdResponse.Data)) {
                        mCache.put("putawayId", fqxdResponse.Data);//记录上架的ID
                    }

                    // Putting up posts PUTAWAY_GOODS and editing posts REFRESH_SHOP_GOODS; in both
                    // cases the caller gets result code 200 as the screen closes.
                    if (isUpGoods) {
                        EventBus.getDefault().post(new MessageEvent(MessageType.PUTAWAY_GOODS));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_GOODS));
                    }
                    showToast(isUpGoods ? R.string.putaway_up_hint : R.string.putaway_edit_hint);
                    setResult(200);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors only dismiss the dialog and toast, so the screen stays open for
                // another try.
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
