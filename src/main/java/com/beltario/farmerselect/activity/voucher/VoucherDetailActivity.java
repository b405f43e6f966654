/*
 * Shows one voucher's detail. onCreate reads the "VoucherID" extra and, when it is non-empty,
 * getVoucherDetail fetches the record, parses it into a VoucherDetailBean kept in mVoucherDetail,
 * and hands it to fillOrderData. fillOrderData styles the card by ExperienceVoucheState, setting
 * colors, strike-through, which time rows show and, in state 0, a QR image of the code, then fills
 * the goods and order fields. Clicks go through onViewClicked, where the goods row uses the stored
 * bean, and onDestroy recycles the QR bitmap.
 */
package com.beltario.farmerselect.activity.voucher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.VoucherDetailBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.zxing.utils.CodeUtils;

import okhttp3.Call;

/**
 * 卡券详情
 */
public class VoucherDetailActivity extends BaseActivity {

    @BindView(R.id.voucher_status_tv)
    TextView voucherStatusTv;
    @BindView(R.id.voucher_used_time_tv)
    TextView voucherUsedTimeTv;
    @BindView(R.id.voucher_code_tv)
    TextView voucherCodeTv;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_property_tv)
    TextView goodsPropertyTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.buy_num_tv)
    TextView buyNumTv;
    @BindView(R.id.payment_tv)
    TextView paymentTv;
    @BindView(R.id.invalid_time_tv)
    TextView invalidTimeTv;
    @BindView(R.id.invalid_time_ll)
    LinearLayout invalidTimeLl;
    @BindView(R.id.apply_time_tv)
    TextView applyTimeTv;
    @BindView(R.id.apply_time_ll)
    LinearLayout applyTimeLl;
    @BindView(R.id.voucher_tip_tv)
    TextView voucherTipTv;
    @BindView(R.id.semi_circle_left)
    ImageView semiCircleLeft;
    @BindView(R.id.semi_circle_right)
    ImageView semiCircleRight;
    @BindView(R.id.validity_time_tv)
    TextView validityTimeTv;
    @BindView(R.id.safety_tips_tv)
    TextView safetyTipsTv;
    @BindView(R.id.container_view)
    LinearLayout containerView;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;

    /**
     * Null until a successful response has been parsed; the goods-row click checks it before use.
     */
    private VoucherDetailBean mVoucherDetail;
    /**
     * QR image of the voucher code, created only in state 0 and kept so onDestroy can recycle it.
     */
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_voucher_detail_layout);
        ButterKnife.bind(this);

        String voucherId = getIntent().getStringExtra("VoucherID");
        // With a missing or empty id nothing is requested and the screen keeps whatever its layout
        // shows.
        if (!TextUtils.isEmpty(voucherId)) {
            getVoucherDetail(voucherId);
        }
    }

    /**
     * Returns at once on null. Each text value passes through TextUtils.isEmpty, which treats null
     * as empty, so a missing value is shown as blank instead of being passed to setText as null.
     */
    private void fillOrderData(VoucherDetailBean data) {
        if (data == null) {
            return;
        }
        voucherUsedTimeTv.setText(TextUtils.isEmpty(data.item.TitleRemarks) ? "" : data.item.TitleRemarks);

        // States 0 to 5 are handled. Any other value falls to default, which leaves the colors,
        // status text, code text and row visibility as they were, though the shared fields after
        // the switch are still filled.
        switch (data.ExperienceVoucheState) {
            case 0:
                //未使用
                containerView.setBackgroundColor(Color.parseColor("#006B6B"));
                semiCircleLeft.setBackgroundResource(R.drawable.semi_circle_red_left);
                semiCircleRight.setBackgroundResource(R.drawable.semi_circle_red_right);

                voucherStatusTv.setText("未使用");
                voucherCodeTv.setText(data.ExperienceVoucherCode);
                // Clearing all paint flags removes a strike-through left by an earlier style, but
                // it also turns anti-aliasing off, which is why the next line switches it back on.
                voucherCodeTv.getPaint().setFlags(0);
                voucherCodeTv.getPaint().setAntiAlias(true);
                voucherCodeTv.setTextColor(mContext.getResources().getColor(R.color.text_dark_color));
                voucherTipTv.setTextColor(mContext.getResources().getColor(R.color.text_dark_color));
                validityTimeTv.setText(TextUtils.isEmpty(data.item.TimeSpan) ? "" : data.item.TimeSpan);
                validityTimeTv.setVisibility(View.VISIBLE);
                // Here the safety tips are removed from the layout with GONE, while states 1, 2, 3
                // and 5 only hide them with INVISIBLE and keep their space, and state 4 shows
                // them.
                safetyTipsTv.setVisibility(View.GONE);
                invalidTimeLl.setVisibility(View.GONE);
                applyTimeLl.setVisibility(View.GONE);

                // Only this state draws a QR image. Spaces are stripped from the code before it is
                // encoded into a 400 by 400 bitmap, so "1234 5678" is encoded as "12345678"; an
                // empty code gives null, which clears the image view.
                qrBitmap = TextUtils.isEmpty(data.ExperienceVoucherCode) ? null : CodeUtils.createImage(data.ExperienceVoucherCode.replace(" ", ""), 400, 400, null);
                qrCodeIv.setImageBitmap(qrBitmap);
                qrCodeIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                //已使用
                containerView.setBackgroundColor(Color.parseColor("#BFBFBF"));
                semiCircleLeft.setBackgroundResource(R.drawable.semi_circle_grey_left);
                semiCircleRight.setBackgroundResource(R.drawable.semi_circle_grey_right);

                voucherStatusTv.setText("已使用");
                voucherCodeTv.setText(data.ExperienceVoucherCode);
                // setFlags replaces the whole flag set, so the strike-through flag is combined
                // with ANTI_ALIAS_FLAG; states 1, 2, 3 and 5 all use this same pair.
                voucherCodeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                voucherCodeTv.getPaint().setAntiAlias(true);
                voucherCodeTv.setTextColor(mContext.getResources().getColor(R.color.text_light_color));
                voucherTipTv.setTextColor(mContext.getResources().getColor(R.color.text_light_color));
                // INVISIBLE hides the validity text and safety tips but keeps their space, unlike
                // GONE.
                validityTimeTv.setVisibility(View.INVISIBLE);
                safetyTipsTv.setVisibility(View.INVISIBLE);
                invalidTimeLl.setVisibility(View.GONE);
                applyTimeLl.setVisibility(View.GONE);
                break;
            case 2:
                //已失效
                containerView.setBackgroundColor(Color.parseColor("#BFBFBF"));
                semiCircleLeft.setBackgroundResource(R.drawable.semi_circle_grey_left);
                semiCircleRight.setBackgroundResource(R.drawable.semi_circle_grey_right);

                voucherStatusTv.setText("已失效");
                voucherCodeTv.setText(data.ExperienceVoucherCode);
                voucherCodeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                voucherCodeTv.getPaint().setAntiAlias(true);
                voucherCodeTv.setTextColor(mContext.getResources().getColor(R.color.text_light_color));
                voucherTipTv.setTextColor(mContext.getResources().getColor(R.color.text_light_color));
                // The disabled-time row appears only when DisabledTimeStr is non-empty; its text
                // is filled after the switch.
                invalidTimeLl.setVisibility(TextUtils.isEmpty(data.DisabledTimeStr) ? View.GONE : View.VISIBLE);
                validityTimeTv.setVisibility(View.INVISIBLE);
                safetyTipsTv.setVisibility(View.INVISIBLE);
                applyTimeLl.setVisibility(View.GONE);
                break;
            case 3:
                //已申请售后
                containerView.setBackgroundColor(Color.parseColor("#E0761E"));
                semiCircleLeft.setBackgroundResource(R.drawable.semi_circle_yellow_left);
                semiCircleRight.setBackgroundResource(R.drawable.semi_circle_yellow_right);

                voucherStatusTv.setText("已申请售后");
                voucherCodeTv.setText(data.ExperienceVoucherCode);
                voucherCodeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                voucherCodeTv.getPaint().setAntiAlias(true);
                voucherCodeTv.setTextColor(mContext.getResources().getColor(R.color.text_light_color));
                voucherTipTv.setTextColor(mContext.getResources().getColor(R.color.text_light_color));
                // Unlike states 1 and 2, this state keeps the validity period visible.
                validityTimeTv.setText(TextUtils.isEmpty(data.item.TimeSpan) ? "" : data.item.TimeSpan);
                validityTimeTv.setVisibility(View.VISIBLE);
                safetyTipsTv.setVisibility(View.INVISIBLE);
                invalidTimeLl.setVisibility(View.GONE);
                // The after-sales time row appears only when RefundTimeStr is non-empty; its text
                // is likewise set after the switch.
                applyTimeLl.setVisibility(TextUtils.isEmpty(data.RefundTimeStr) ? View.GONE : View.VISIBLE);
                break;
            case 4:
                //未开始
                containerView.setBackgroundColor(Color.parseColor("#E0761E"));
                semiCircleLeft.setBackgroundResource(R.drawable.semi_circle_yellow_left);
                semiCircleRight.setBackgroundResource(R.drawable.semi_circle_yellow_right);

                voucherStatusTv.setText("未开始");
                voucherCodeTv.setText(data.ExperienceVoucherCode);
                voucherCodeTv.getPaint().setFlags(0);
                voucherCodeTv.getPaint().setAntiAlias(true);
                voucherCodeTv.setTextColor(mContext.getResources().getColor(R.color.text_dark_color));
                voucherTipTv.setTextColor(mContext.getResources().getColor(R.color.text_dark_color));
                validityTimeTv.setText(TextUtils.isEmpty(data.item.TimeSpan) ? "" : data.item.TimeSpan);
                validityTimeTv.setVisibility(View.VISIBLE);
                safetyTipsTv.setVisibility(View.VISIBLE);
                invalidTimeLl.setVisibility(View.GONE);
                applyTimeLl.setVisibility(View.GONE);
                break;
            // Same status text and struck-through code as state 2, but the validity period stays
            // visible here.
            case 5:
                //已失效
                containerView.setBackgroundColor(Color.parseColor("#BFBFBF"));
                semiCircleLeft.setBackgroundResource(R.drawable.semi_circle_grey_left);
                semiCircleRight.setBackgroundResource(R.drawable.semi_circle_grey_right);

                voucherStatusTv.setText("已失效");
                voucherCodeTv.setText(data.ExperienceVoucherCode);
                voucherCodeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                voucherCodeTv.getPaint().setAntiAlias(true);
                voucherCodeTv.setTextColor(mContext.getResources().getColor(R.color.text_light_color));
                voucherTipTv.setTextColor(mContext.getResources().getColor(R.color.text_light_color));
                invalidTimeLl.setVisibility(TextUtils.isEmpty(data.DisabledTimeStr) ? View.GONE : View.VISIBLE);
                validityTimeTv.setText(TextUtils.isEmpty(data.item.TimeSpan) ? "" : data.item.TimeSpan);
                validityTimeTv.setVisibility(View.VISIBLE);
                safetyTipsTv.setVisibility(View.INVISIBLE);
                applyTimeLl.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Everything below runs for every state, including unknown ones.
        shopNameTv.setText(TextUtils.isEmpty(data.BusinessAreaTitle) ? "" : data.BusinessAreaTitle);
        goodsNameTv.setText(TextUtils.isEmpty(data.CommodityName) ? "" : data.CommodityName);
        goodsPropertyTv.setText(TextUtils.isEmpty(data.Property) ? "" : data.Property);
        AppConstant.showImageFitXY(mContext, data.Thumb, goodsImage, 4);
        orderCodeTv.setText(TextUtils.isEmpty(data.SaleOrderCode) ? "" : data.SaleOrderCode);
        orderTimeTv.setText(TextUtils.isEmpty(data.CreateTimeStr) ? "" : data.CreateTimeStr);
        // Amount and SalePrice are passed as format arguments to the num_piece and price string
        // resources, so those resources decide how the numbers appear.
        buyNumTv.setText(mContext.getString(R.string.num_piece, data.Amount));
        paymentTv.setText(mContext.getString(R.string.price, data.SalePrice));
        // Both time texts are set whatever the state; whether their rows show was decided in the
        // switch above.
        invalidTimeTv.setText(TextUtils.isEmpty(data.DisabledTimeStr) ? "" : data.DisabledTimeStr);
        applyTimeTv.setText(TextUtils.isEmpty(data.RefundTimeStr) ? "" : data.RefundTimeStr);
    }

    /**
     * 卡券详情
     */
    private void getVoucherDetail(String voucherId) {
        // Without a connection a toast is shown and no request is made, so the screen stays
        // unfilled with no retry.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        if (hasWindowFocus() && loadingDialog != null) {
            loadingDialog.show();
        }
        String url = "https://api.example/User/GetExperienceVoucherInfoV1?ExperienceVoucherID=" + voucherId;
        // The voucher id goes into the query string of a GET request; the outcome arrives through
        // one of the two callbacks below.
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before parsing, so it closes even when the body reports
                // failure.
                dismissLoadingDialog();
                JLog.json(response);
                // The reply is parsed twice: first into an FqxdResponse envelope, whose Data field
                // holds the detail as a JSON string, then Data itself into VoucherDetailBean.
                FqxdResponse data = JSON.parseObject(response, FqxdResponse.class);
                if (data.isSuccess()) {
                    // A success with empty Data leaves mVoucherDetail null and the screen
                    // unfilled, with no message shown.
                    if (!TextUtils.isEmpty(data.Data)) {
                        mVoucherDetail = JSON.parseObject(data.Data, VoucherDetailBean.class);
                        fillOrderData(mVoucherDetail);
                    }
                } else {
                    // A message supplied by the server is shown when present, otherwise the
                    // generic failure string.
                    if (!TextUtils.isEmpty(data.Message)) {
                        showToast(data.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures end here with the generic failure message.
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * One handler serves the back button, the copy button and the goods row, dispatching on the
     * clicked view's id.
     */
    @OnClick({R.id.back, R.id.copy_btn, R.id.goods_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.copy_btn:
                // Copies whatever the code view currently shows, so before the detail loads it
                // copies the view's initial text.
                String voucherCode = voucherCodeTv.getText().toString();
                Utils.copyContent(mContext, voucherCode);
                showToast(getString(R.string.copy_board));
                break;
            case R.id.goods_rl:
                // details may not have loaded yet
                if (mVoucherDetail != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, mVoucherDetail.CommodityID, mVoucherDetail.CommodityTag);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is null when state 0 was never shown or its code was empty; the isRecycled
        // check avoids recycling twice.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
    }
}
