/*
 * Binds one brand promotion per row: the brand logo, the promotion title, and a nested
 * three-column grid of that brand's commodities, which a BrandSpecialGoodsAdapter renders.
 * ButterKnife re-points the adapter's own view fields at the row being bound on each convert call,
 * so those fields are valid only during that call. Tapping a commodity in the grid opens the goods
 * detail screen for its CommodityID. Taps on the logo and on the "more" icon go to the outer
 * adapter's child-click listener.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.bean.BrandSpecialBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Toastor;

public class BrandSpecialAdapter extends BaseQuickAdapter<BrandSpecialBean, BaseViewHolder> {

    @BindView(R.id.brand_logo_iv)
    ImageView brandLogoIv;

    @BindView(R.id.tv_name)
    TextView mNameTv;

    @BindView(R.id.goods_recycler_view)
    RecyclerView goodsRecyclerView;

    Toastor mToastor;

    public BrandSpecialAdapter() {
        super(R.layout.item_brand_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSpecialBean item) {
        // The view fields belong to the adapter, not the row, so they must be rebound to
        // helper.itemView before any use here; otherwise they would still hold the views of
        // whichever row was bound before.
        ButterKnife.bind(this, helper.itemView);
        mToastor = new Toastor(mContext);
        // 设置布局管理器
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        goodsRecyclerView.setLayoutManager(layoutManager);
        int spaceHor = DisplayUtil.dip2px(mContext, 10);
        // Recycled rows keep the decoration from their last bind, so without this removal the
        // spacing would stack up on each rebind. Only index 0 is removed, which assumes at most
        // one decoration is present.
        if (goodsRecyclerView.getItemDecorationCount() > 0) {
            goodsRecyclerView.removeItemDecorationAt(0);
        }
        goodsRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceHor, 0, true, true, 1));
        // A fresh inner adapter is created on every bind, and the click listener below captures
        // this local instance, so a tapped position is looked up in this row's goods only.
        BrandSpecialGoodsAdapter brandGoodsAdapter = new BrandSpecialGoodsAdapter();
        goodsRecyclerView.setAdapter(brandGoodsAdapter);
        brandGoodsAdapter.clear();
        brandGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandSpecialBean.CommodityInfoBean goodsBean = brandGoodsAdapter.getItem(position);
                // A CommodityID of 0 is treated the same as a missing item and shows the
                // parameter-error toast instead of navigating.
                if (goodsBean != null && goodsBean.CommodityID != 0) {
                    GoodsDetailActivity.jumpToDetail(mContext, goodsBean.CommodityID);
                } else {
                    if (mToastor != null) {
                        mToastor.showSingletonToast(R.string.hint_parameter_error);
                    }
                }
            }
        });
        // Commodities are added only when Brand is non-null, so a row without Brand gets an empty
        // grid and an empty-URL logo.
        if (item.Brand != null) {
            String gurl = "";
            if (!TextUtils.isEmpty(item.Brand.ImgUrl)) {
                gurl = item.Brand.ImgUrl;
            }
            AppConstant.showImageXY(mContext, gurl, brandLogoIv);
            String title = "";
            if (!TextUtils.isEmpty(item.Brand.BrandPromotionTitle)) {
                title = item.Brand.BrandPromotionTitle;
            }
            mNameTv.setText(title);
            if (item.Commodity != null) {
                brandGoodsAdapter.addData(item.Commodity);
            }
        } else {
            String title = "";
            AppConstant.showImageXY(mContext, title, brandLogoIv);
        }

        // Both ids are registered on every bind so the outer listener can tell a logo tap from a
        // "more" tap by view id.
        helper.addOnClickListener(R.id.brand_logo_iv).addOnClickListener(R.id.more_goods_iv);
    }


}
