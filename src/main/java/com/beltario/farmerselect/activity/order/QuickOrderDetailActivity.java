/*
 * Shows the detail of one order: onCreate reads an order id and an income flag from the launching
 * intent, then getOrderDetail fetches the record over HTTP. The response envelope is unwrapped
 * into the nested detail bean and handed to fillOrderData, which fills the text views and hides
 * the item block when no item lines result. The parsed bean is kept in mOrderDetail so the copy
 * button can later put its order code on the clipboard; before a successful load, the button only
 * shows a parameter-error toast.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.QuickOrderDetailBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Copy;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 快递下单订单详情
 */
public class QuickOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_project)
    LinearLayout mProjectLl;
    @BindView(R.id.tv_project)
    TextView mProjectTv;
    /**
     * Stays null until a successful response with non-empty Data is parsed; the copy handler
     * depends on that check.
     */
    private QuickOrderDetailBean mOrderDetail;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_quick_order_detail);
        ButterKnife.bind(this);
        backActivity();
        // A missing or empty orderId makes the screen toast and finish below, so no request is
        // ever made without one.
        mOrderId = getIntent().getStringExtra("orderId");
        // Only chooses the title; it defaults to false, which gives the plain order-detail title.
        boolean isIncome = getIntent().getBooleanExtra("isIncome", false);
        setTitleName(isIncome ? R.string.income_order_detial : R.string.title_order_detail);
        if (TextUtils.isEmpty(mOrderId)) {
            showToast(R.string.hint_parameter_error);
            finish();
        } else {
            getOrderDetail(mOrderId);
        }
    }

    private void getOrderDetail(String mOrderId) {
        // When offline it returns before the loading dialog is shown, so no dialog is left open.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The loading dialog is shown only if the window already has focus and the dialog exists;
        // otherwise the request runs without it.
        if (hasWindowFocus()) {
            if (loadingDialog != null)
                loadingDialog.show();
        }
        // The order id is appended to the query string as given, with no encoding.
        HttpUtils.doWXGet("https://appapi.example/" + HttpHelper.ORDER_DETAIL_QUICK_INFO + "?orderID=" + mOrderId,
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        JLog.json(response);
                        // The body is an envelope: isSuccess picks the branch, Data carries the
                        // detail as a JSON string that is parsed a second time, and Message
                        // carries the server's error text.
                        FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                        if (result.isSuccess()) {
                            // A success with empty Data leaves the views and mOrderDetail
                            // unchanged.
                            if (!TextUtils.isEmpty(result.Data)) {
                                mOrderDetail = JSON.parseObject(result.Data, QuickOrderDetailBean.class);
                                fillOrderData(mOrderDetail);
                            }
                        } else {
                            if (!TextUtils.isEmpty(result.Message)) {
                                showToast(result.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    private void fillOrderData(QuickOrderDetailBean mOrderDetail) {
        // Null or empty text fields are shown as an empty string.
        tvShopName.setText(!TextUtils.isEmpty(mOrderDetail.ShopName) ? mOrderDetail.ShopName : "");
        // TotalPayPrice is formatted through the price string resource.
        tvPrice.setText(getString(R.string.price, mOrderDetail.TotalPayPrice));
        tvOrderNumber.setText(!TextUtils.isEmpty(mOrderDetail.SaleOrderCode) ? mOrderDetail.SaleOrderCode : "");
        tvTime.setText(!TextUtils.isEmpty(mOrderDetail.PayTime) ? mOrderDetail.PayTime : "");
        // Null means no items and "" means no item had a name; both hide the item block.
        String projectText = projectText(mOrderDetail.ConsumptionItems);
        mProjectTv.setText(!TextUtils.isEmpty(projectText) ? projectText : "");
        mProjectLl.setVisibility(TextUtils.isEmpty(projectText) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds one "name xAmount" line per named item; null when there are no items.
     */
    private String projectText(List<QuickOrderDetailBean.ConsumptionItemsBean> items) {
        if (null == items || items.size() <= 0) return null;
        StringBuffer sb = new StringBuffer();
        for (QuickOrderDetailBean.ConsumptionItemsBean item : items) {
            // Items without a name are skipped entirely, including their amount.
            if (!TextUtils.isEmpty(item.ExpressProjectName)) {
                sb.append(item.ExpressProjectName);
                sb.append(" x");
                sb.append(item.Amount);
                sb.append("\n");
            }
        }
        // An empty buffer means no item was named; otherwise the last character, the trailing
        // newline, is cut. Example: ("A",2), ("",1), ("B",1) builds "A x2\nB x1\n" and returns "A
        // x2\nB x1".
        return TextUtils.isEmpty(sb.toString()) ? "" : sb.substring(0, sb.length() - 1);
    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_copy) {
            // Copying needs a loaded order with a non-empty code; before that, the parameter-error
            // toast is shown instead.
            if (null != mOrderDetail && !TextUtils.isEmpty(mOrderDetail.SaleOrderCode)) {
                Copy.copy(mOrderDetail.SaleOrderCode, mContext);
                showToast(R.string.order_detail_copy_successful);
            } else showToast(R.string.hint_parameter_error);
        }
    }
}
