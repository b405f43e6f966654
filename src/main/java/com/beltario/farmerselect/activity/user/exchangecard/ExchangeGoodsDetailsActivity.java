/*
 * Shows one exchange-card commodity, lets the user choose a delivery address and submits the
 * exchange. onCreate reads the "Id" and "ExchangeCardId" extras and posts a detail request. Its
 * reply goes to fillGoodsDetail, which fills the spec list, image pager, price, HTML details and
 * any saved address, and sets distributionFlag. That flag gates the exchange dialog and, through
 * isSupportDeliver, toggles the bottom notice. Picking an address returns through
 * onActivityResult, which posts ReplaceAddress and refreshes distributionFlag; confirming the
 * dialog posts SubmitComposeCommodity and, on success, finishes with RESULT_OK.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.AddressManagerActivity;
import com.beltario.farmerselect.activity.user.exchangecard.adapter.ExchangeGoodsSpecAdapter;
import com.beltario.farmerselect.adapter.MoreViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.beltario.farmerselect.bean.ExchangeAddressReplaceBean;
import com.beltario.farmerselect.bean.ExchangeGoodsBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.PhoneUtil;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.widget.ViewPagerIndicator;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.MyWebViewClient;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 兑换卡 兑换商品详情
 */
public class ExchangeGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicator vpIndicator;
    @BindView(R.id.rl_goods_viewpager)
    RelativeLayout mViewPagerRl;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_buy)
    TextView tvBuyGoods;
    @BindView(R.id.tv_detail_text)
    TextView tvDetailText;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_delivery_address)
    TextView tVDeliveryAddress;
    @BindView(R.id.goods_area_bottom_layout)
    LinearLayout goodsAreaBottomLayout;
    @BindView(R.id.goods_area_bottom_exchange)
    TextView goodsAreaBottomExchange;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Receives the commodity id once in onCreate.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Commodity id from the "Id" extra, sent with the detail, address-replace and submit requests.
     */
    private String id;
    /**
     * Card id from the "ExchangeCardId" extra, sent with the detail and submit requests.
     */
    private String exchangeCardId;
    /**
     * Address id sent with the exchange; it stays 0 until the detail reply carries a saved address
     * or the user picks one, and submitExchange then sends it as "0".
     */
    private int mAddressId = 0;
    /**
     * 是否支持配送
     * 是否支持配送，0不支持配送，1支持配送
     */
    private int distributionFlag;
    /**
     * 收货地址信息
     */
    private String mAddressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_exchange_goods_details);
        setTitleName(R.string.title_goods_detail);
        setRightImage(R.mipmap.ic_detail_shopping_1);
        // Binding has to follow setContentView, because the @BindView lookups and click listeners
        // resolve against the inflated layout.
        ButterKnife.bind(this);
        backActivity();
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // request builders unchanged.
        id = getIntent().getStringExtra("Id");
        exchangeCardId = getIntent().getStringExtra("ExchangeCardId");
        // The request is asynchronous, so the views stay empty until its reply reaches
        // fillGoodsDetail.
        getGoodsDetail(id, exchangeCardId);
        ids.add(id);
        initView();
    }

    /**
     * The bottom notice's exchange text and the address line both fall into the same case and open
     * the address manager in select mode with request code 0, which onActivityResult matches.
     */
    @OnClick({R.id.tv_goods_buy, R.id.tv_delivery_address, R.id.goods_area_bottom_exchange})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.goods_area_bottom_exchange:
            case R.id.tv_delivery_address://配送地址
                Intent intent = new Intent();
                intent.setClass(ExchangeGoodsDetailsActivity.this, AddressManagerActivity.class);
                intent.putExtra("isSelect", true);//以选择模式打开地址管理
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_goods_buy://立即兑换
                // Only flag 1 lets the exchange go ahead; any other value shows the region toast,
                // including the default 0 before a detail or address reply has arrived.
                if (distributionFlag == 1) {
                    // The dialog asks the user to confirm mAddressInfo, the text of the currently
                    // chosen address.
                    new IosDialog.Builder(ExchangeGoodsDetailsActivity.this.mContext)
                            .setTitle("请确认地址信息")
                            .setTitleColor(getResources().getColor(R.color.text_dark_color))
                            .setTitleSize(18)
                            .setMessage(mAddressInfo)
                            .setMessageColor(getResources().getColor(R.color.text_dark_color))
                            .setMessageSize(15)
                            .setNegativeButtonColor(getResources().getColor(R.color.text_dark_color))
                            .setNegativeButtonSize(17)
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .setPositiveButtonColor(getResources().getColor(R.color.color_242529))
                            .setPositiveButtonSize(17)
                            .setPositiveButton("确认", (dialog, which) -> {
                                dialog.dismiss();
                                // The exchange is submitted only after the user confirms; cancel
                                // just closes the dialog.
                                submitExchange(id, exchangeCardId);
                            })
                            .setDialogCanceledOnTouchOutside(false)
                            .build()
                            .show();
                } else {
                    showToast("此商品不支持在当前地区销售，请更换地址");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, leaves the address and distributionFlag as
        // they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0: //返回地址
                // The address is shown as province, city, district, street and detail joined with
                // no separators.
                AddressInfoBean address = (AddressInfoBean) data.getSerializableExtra("address");
                mAddressId = address.AddressID;
                mAddressInfo = address.Province + address.City +
                        address.Distrinct + address.Street + address.Address;
                tVDeliveryAddress.setText(TextUtils.isEmpty(mAddressInfo) ? "" : mAddressInfo);
                // A new address can change whether the commodity can be delivered, so the server
                // is asked again and distributionFlag is taken from its reply.
                replaceAddress(String.valueOf(mAddressId));
            default:
                break;
        }
    }


    private void initView() {
    }

    private void getGoodsDetail(String goodId, String exchangeCardId) {
        // With no network a toast is shown and neither the loading dialog nor the request starts.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(ExchangeGoodsDetailsActivity.this, "ExchangeCardManage/GetExchangeZoneCommodityDetail",
                HttpHelper.getInstance().getExchangeCardDetail(goodId, exchangeCardId), new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Once the activity is destroyed the reply is dropped, so no view is
                        // touched after teardown.
                        if (isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        JLog.json(response);
                        // The outer response carries a status, a Message and a Data string, and
                        // Data is parsed a second time into the commodity bean.
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            ExchangeGoodsBean bean = JSON.parseObject(fqxdResponse.Data, ExchangeGoodsBean.class);
                            fillGoodsDetail(bean);
                        } else {
                            // A server message is shown when present; otherwise the generic
                            // failure text is used.
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                showToast(fqxdResponse.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JLog.e(TAG, "商品详情" + e.toString());
                        // On a network failure the dialog is closed and only the generic hint is
                        // shown, so the page keeps its empty views.
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * 重置地址
     */
    private void replaceAddress(String addressId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        // The commodity id passed here is the field; inside the callback the parameter named id
        // shadows it.
        HttpUtils.doPostNew(ExchangeGoodsDetailsActivity.this, "ExchangeCardManage/ReplaceAddress",
                HttpHelper.getInstance().getReplaceAddress(id, addressId), new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            ExchangeAddressReplaceBean bean = JSON.parseObject(fqxdResponse.Data, ExchangeAddressReplaceBean.class);
                            // Only a non-null bean updates the flag, so an empty Data keeps the
                            // previous delivery state.
                            if (bean != null) {
                                distributionFlag = bean.DistributionFlag;
                                isSupportDeliver();
                            }
                        } else {
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                showToast(fqxdResponse.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });

    }

    private void fillGoodsDetail(ExchangeGoodsBean bean) {
        // A new layout manager and adapter are created on every call, so the spec list always
        // starts from the SKUs of this reply.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ExchangeGoodsSpecAdapter exchangeGoodsSpecAdapter = new ExchangeGoodsSpecAdapter(R.layout.item_exchange_spec);
        mRecyclerView.setAdapter(exchangeGoodsSpecAdapter);
        exchangeGoodsSpecAdapter.addData(bean.ExchangeZoneSkus);

        // 商品名称
        tvGoodsTitle.setText(!TextUtils.isEmpty(bean.CommodityName) ? bean.CommodityName : "");

        // 商品图片
        if (!TextUtils.isEmpty(bean.MainGraphs) || !TextUtils.isEmpty(bean.MainGraphs)) {
            String photo;
            if (!TextUtils.isEmpty(bean.MainGraphs)) {
                photo = bean.MainGraphs;
            } else {
                photo = bean.MainGraphs;
                return;
            }
            // MainGraphs is a comma-separated list, so "a.jpg,b.jpg" becomes two pager pages.
            String[] images = photo.split(",");
            // Swiping past the last image fires the load-more callback, which scrolls down to the
            // detail section.
            viewpager.setAdapter(new MoreViewPagerAdapter(this, viewpager, images, R.mipmap.ic_view_pager_more_black, R.color.view_pager_black, R.color.view_pager_bg_gray, false, new MoreViewPagerAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    smoothScrollDetail();
                }
            }));
            vpIndicator.bindViewPager(viewpager, true);
            // 设置图片高、宽 = 屏幕的宽
            int width = PhoneUtil.getInstance(this).getScreenWidth();
            // On a screen 1080 px wide, the image box becomes 1080 by 1080 px.
            mViewPagerRl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        }

        // 商品价格
        tvGoodsPrice.setText(getString(R.string.order_detail_price, bean.SalePrice));
        // The details string is rendered as HTML in the WebView below the price.
        setGoodsDetailImage(bean.Details);

        // A saved address from the server preloads mAddressId and mAddressInfo, so the user can
        // exchange without picking one.
        if (null != bean.UserAddress) {
            mAddressId = bean.UserAddress.AddressID;
            mAddressInfo = bean.UserAddress.Province + bean.UserAddress.City +
                    bean.UserAddress.Distrinct + bean.UserAddress.Street + bean.UserAddress.Address;
            tVDeliveryAddress.setText(mAddressInfo);
        } else {
            tVDeliveryAddress.setText("请选择配送地址");
        }

        // ExchangeFlag 0 makes the button and address line unclickable and greys the button, and
        // distributionFlag is left unchanged; any other value takes the server's delivery flag and
        // re-enables both.
        if (bean.ExchangeFlag == 0) {
            tvBuyGoods.setClickable(false);
            tVDeliveryAddress.setClickable(false);
            tvBuyGoods.setBackgroundResource(R.drawable.login_bt_nor_radius);
        } else {
            distributionFlag = bean.DistributionFlag;
            isSupportDeliver();
            tvBuyGoods.setBackgroundResource(R.drawable.shape_cart_bottom_btn_bg);
            tvBuyGoods.setClickable(true);
            tVDeliveryAddress.setClickable(true);
        }

    }

    private void isSupportDeliver() {
        // The bottom notice, whose text opens the address picker, is hidden when delivery is
        // supported and shown otherwise, prompting an address change.
        if (distributionFlag == 1) {
            goodsAreaBottomLayout.setVisibility(View.GONE);
        } else {
            goodsAreaBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * webview设置商品详情图片 Html
     *
     * @param goodsImage String
     */
    public void setGoodsDetailImage(String goodsImage) {
        // An empty details string leaves the WebView blank.
        if (TextUtils.isEmpty(goodsImage)) {
            return;
        }
        webView.setWebViewClient(new MyWebViewClient());
        // The string is passed through Utils.accumulateContext and loaded as UTF-8 HTML with no
        // base URL.
        webView.loadDataWithBaseURL(null, Utils.accumulateContext(goodsImage), "text/html", "utf-8", null);
    }

    /**
     * 滚动到产品详情
     */
    private void smoothScrollDetail() {
        // The scroll view field becomes null once the binding is cleared, so a late load-more
        // callback does nothing.
        if (mScrollView != null) {
            // The target is tvDetailText's position relative to its parent, cast down to whole
            // pixels.
            mScrollView.smoothScrollTo((int) tvDetailText.getX(), (int) tvDetailText.getY());
        }
    }

    /**
     * 提交兑换
     */
    private void submitExchange(String mCommodityId, String mExchangeCardId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();

        // The address id is sent as a string, "0" when none was loaded or picked.
        HttpUtils.doPostNew(ExchangeGoodsDetailsActivity.this, "ExchangeCardManage/SubmitComposeCommodity",
                HttpHelper.getInstance().getExchangeSubmit(mCommodityId, mExchangeCardId, String.valueOf(mAddressId)), new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            // On success the server's message is shown before closing.
                            showToast(fqxdResponse.Message);
                            // RESULT_OK tells the screen that opened this one that an exchange
                            // went through.
                            ExchangeGoodsDetailsActivity.this.setResult(Activity.RESULT_OK);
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
                        JLog.e(TAG, "商品详情" + e.toString());
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }
}
