/*
 * Binds the items of a paid voucher order. Each row gets the goods image, name, property, price,
 * amount and expiry text, a nested list of its voucher codes, and a code image made from the first
 * code. The constructor maps the layout to a type, and only type 1 looks up a separator line,
 * which is hidden on the last row. When ShowExpireTime is false, the expiry slot shows a red
 * notice instead of the time.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.VoucherPayInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.view.verticaltablayout.util.DisplayUtil;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.zxing.utils.CodeUtils;

public class VoucherPayInfoAdapter extends BaseQuickAdapter<VoucherPayInfoBean, BaseViewHolder> {
    private ImageView qrCodeIv;
    private ImageView goodsImage;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;
    private TextView goodsNumTv;
    private TextView goodsPropertyTv;
    /**
     * item_voucher_pay gives 0 and item_voucher_pay2 gives 1; any other layout keeps the default
     * 0.
     */
    private int type = 0;
    private LinearLayout lineLl;
    private Bitmap qrBitmap;
    private TextView timeTv;

    public VoucherPayInfoAdapter(int layoutResId) {
        super(layoutResId);
        if (layoutResId == R.layout.item_voucher_pay) {
            type = 0;
        } else if (layoutResId == R.layout.item_voucher_pay2) {
            type = 1;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, VoucherPayInfoBean bean) {
        qrCodeIv = holder.getView(R.id.qr_code_iv);
        goodsImage = holder.getView(R.id.goods_image);
        goodsNameTv = holder.getView(R.id.goods_name_tv);
        goodsPropertyTv = holder.getView(R.id.goods_property_tv);
        goodsPriceTv = holder.getView(R.id.goods_price_tv);
        goodsNumTv = holder.getView(R.id.goods_num_tv);
        timeTv = holder.getView(R.id.validity_time_tv);
        // For type 0 lineLl is never looked up and stays null, so the separator block below is
        // skipped.
        if (type == 1) {
            lineLl = holder.getView(R.id.line_ll);
        }
        if (lineLl != null) {
            // With 3 items, position 2 equals size minus 1, so only that row hides its separator.
            if (holder.getClickPosition() == getData().size() - 1) {
                lineLl.setVisibility(View.GONE);
            } else {
                lineLl.setVisibility(View.VISIBLE);
            }
        }
        AppConstant.showImageCenterCrop(mContext, bean.Thumb, goodsImage, DisplayUtil.dp2px(mContext, 4));
        goodsNameTv.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        goodsPropertyTv.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
        // Price and amount are formatted through the price and goods_num string resources rather
        // than concatenated.
        goodsPriceTv.setText(mContext.getString(R.string.price, bean.SalePrice));
        goodsNumTv.setText(mContext.getString(R.string.goods_num, bean.Amount));
        // When ShowExpireTime is false, the expiry time is replaced by a fixed notice in #FF3434
        // in place of #666666.
        if (bean.ShowExpireTime) {
            timeTv.setText(TextUtils.isEmpty(bean.ExpireTime) ? "" : bean.ExpireTime);
            timeTv.setTextColor(Color.parseColor("#666666"));
        } else {
            timeTv.setText("未开始，为保护您的权益安全，券码暂不开放");
            timeTv.setTextColor(Color.parseColor("#FF3434"));
        }
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        // A new code adapter is created on each bind, so a recycled row never keeps another item's
        // codes.
        VoucherPayInfoCodeAdapter mAdapter = new VoucherPayInfoCodeAdapter(R.layout.item_voucher_code_pay);
        recyclerView.setAdapter(mAdapter);
        if (bean.ListVoucher != null && bean.ListVoucher.size() > 0) {
            mAdapter.addData(bean.ListVoucher);
            String code = bean.ListVoucher.get(0).ExperienceVoucherCode;
            // Spaces are removed from the first code before the 400x400 image is built, so "1234
            // 5678" is encoded as "12345678". An empty code gives a null bitmap, which clears the
            // image.
            qrBitmap = TextUtils.isEmpty(code) ? null : CodeUtils.createImage(code.replace(" ", ""), 400, 400, null);
            qrCodeIv.setImageBitmap(qrBitmap);
        } else {
            // Without codes, the image view is cleared so a recycled row does not show another
            // item's code.
            qrCodeIv.setImageBitmap(null);
        }
    }
}
