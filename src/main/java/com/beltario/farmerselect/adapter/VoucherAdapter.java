/*
 * Binds voucher cards in two layouts chosen by item type. TYPE_TWO cards also contain an
 * expandable nested list of voucher ids, backed by a new VoucherCouponAdapter for each bind. Every
 * card then gets its name, property, validity text and thumbnail. ExperienceVoucheState chooses
 * between a status stamp and the use row. For states 0 and 3, TimeTypeStatus then sets the hint
 * text and chooses whether "go use" or "not available" is shown. The row at position 0 gets an
 * extra top margin.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.voucher.VoucherDetailActivity;
import com.beltario.farmerselect.bean.VoucherListBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.widget.expandlayout.ExpandableLayout;
import com.valravex.library.recyclerview.BaseMultiItemQuickAdapter;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;

import java.util.List;

/**
 * All view fields are refetched from the holder in each convert call and only refer to the last
 * bound row.
 */
public class VoucherAdapter extends BaseMultiItemQuickAdapter<VoucherListBean, BaseViewHolder> {
    private RelativeLayout mContainer;
    private ImageView voucherImage;
    private TextView goodsNameTv;
    private TextView goodsPropertyTv;
    private TextView validityTimeTv;
    private ImageView statusImage;
    private LinearLayout goUseLl;
    private TextView useTimeTipTv;
    private TextView goUseTv;
    private TextView notAvailableTv;
    private int mType;
    private TextView allNumTv;
    private TextView voucherNumTv;

    public VoucherAdapter(List data) {
        super(data);
        // The item type of each bean selects the layout. item_voucher2 must also contain the
        // expand controls, the nested recyclerView and the count text that the TYPE_TWO branch
        // looks up.
        addItemType(VoucherListBean.TYPE_ONE, R.layout.item_voucher);
        addItemType(VoucherListBean.TYPE_TWO, R.layout.item_voucher2);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoucherListBean bean) {
        mContainer = holder.getView(R.id.container);
        voucherImage = holder.getView(R.id.voucher_image);
        goodsNameTv = holder.getView(R.id.goods_name_tv);
        goodsPropertyTv = holder.getView(R.id.goods_property_tv);
        validityTimeTv = holder.getView(R.id.validity_time_tv);
        statusImage = holder.getView(R.id.status_image);
        goUseLl = holder.getView(R.id.go_use_ll);
        useTimeTipTv = holder.getView(R.id.use_time_tip_tv);
        goUseTv = holder.getView(R.id.go_use_tv);
        notAvailableTv = holder.getView(R.id.not_available_tv);

        // Only TYPE_TWO needs extra binding; TYPE_ONE items go straight to the shared card fields
        // below.
        switch (holder.getItemViewType()) {
            case VoucherListBean.TYPE_TWO:
                final ExpandableLayout mExpandLayout = holder.getView(R.id.expandLayout);
                final RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                LinearLayout expandLl = holder.getView(R.id.expand_ll);
                final ImageView expandIv = holder.getView(R.id.expand_iv);
                final TextView expandTv = holder.getView(R.id.expand_tv);
                allNumTv = holder.getView(R.id.all_num_tv);
                voucherNumTv = holder.getView(R.id.voucher_num_tv);
                // Collapsing on every bind means a recycled row never opens already expanded for a
                // different item.
                mExpandLayout.collapse();
                mExpandLayout.setInterpolator(new OvershootInterpolator());
                mExpandLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
                    @Override
                    public void onExpansionUpdate(float expansionFraction, int state) {

                    }
                });
                expandLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click toggles the state: an expanded list collapses and shows the
                        // down arrow with "展开", and a collapsed list expands and shows the up
                        // arrow with "收起".
                        if (mExpandLayout.isExpanded()) {
                            mExpandLayout.collapse();
                            expandIv.setImageResource(R.mipmap.ic_voucher_arrow_down);
                            expandTv.setText("展开");
                        } else {
                            mExpandLayout.expand();
                            expandIv.setImageResource(R.mipmap.ic_voucher_arrow_up);
                            expandTv.setText("收起");
                        }
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setHasFixedSize(true);
                // Every nested row shows the parent's CommodityName; the ids themselves are only
                // used as the detail extra.
                final VoucherCouponAdapter mAdapter = new VoucherCouponAdapter(R.layout.item_voucher_coupon, bean.CommodityName);
                mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, VoucherDetailActivity.class);
                        // The "VoucherID" extra is the id string stored at the tapped nested
                        // position.
                        intent.putExtra("VoucherID", mAdapter.getItem(position));
                        mContext.startActivity(intent);
                    }
                });
                recyclerView.setAdapter(mAdapter);
                // The two numbers are AllCount minus ItemCount and ItemCount itself; for example,
                // AllCount 5 and ItemCount 2 give 3 and 2.
                voucherNumTv.setText(mContext.getString(R.string.voucher_num, bean.AllCount - bean.ItemCount, bean.ItemCount));
                // The status is set before the ids are added, so the first bind of the nested rows
                // already uses this item's TimeTypeStatus.
                mAdapter.setVoucheState(bean.TimeTypeStatus);
                mAdapter.addData(bean.ExperienceVoucherIDs);
                break;
        }
        goodsNameTv.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        goodsPropertyTv.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
        validityTimeTv.setText(TextUtils.isEmpty(bean.UsingTimeStr) ? "" : bean.UsingTimeStr);
        AppConstant.showImageFitXY(mContext, bean.Thumb, voucherImage, 4);
        // A state outside 0–3 only hides the stamp and leaves the use row's visibility as the
        // recycled view last had it.
        if (bean.ExperienceVoucheState == 0) {       //待使用状态的显示
            goUseLl.setVisibility(View.VISIBLE);
            goUseTv.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.GONE);
        } else if (bean.ExperienceVoucheState == 1) {     //已使用
            goUseLl.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_used);
        } else if (bean.ExperienceVoucheState == 2) {   //已失效
            goUseLl.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_invalid);
        } else if (bean.ExperienceVoucheState == 3) {      //已售后
            goUseLl.setVisibility(View.VISIBLE);
            useTimeTipTv.setVisibility(View.VISIBLE);
            useTimeTipTv.setText("已申请售后");
            statusImage.setVisibility(View.GONE);
        } else {
            statusImage.setVisibility(View.GONE);
        }
        // Only states 0 and 3 show the use row, so only they need a time hint. For state 3, the
        // "已申请售后" text set above is replaced when TimeTypeStatus is 0, 1 or 2, for example by
        // "即将过期" for 1, and is hidden for 3.
        if (bean.ExperienceVoucheState == 0 || bean.ExperienceVoucheState == 3) {
            //TimeTypeStatus:0-未开始;1-进行中;2-已结束 ;3-无使用时间
            switch (bean.TimeTypeStatus) {
                case 0:     //未开始
                    useTimeTipTv.setVisibility(View.VISIBLE);
                    useTimeTipTv.setText("未开始");
                    goUseTv.setVisibility(View.GONE);
                    notAvailableTv.setVisibility(View.VISIBLE);
                    break;
                case 1:     //进行中
                    useTimeTipTv.setVisibility(View.VISIBLE);
                    useTimeTipTv.setText("即将过期");
                    goUseTv.setVisibility(View.VISIBLE);
                    notAvailableTv.setVisibility(View.GONE);
                    break;
                case 2:     //已结束
                    useTimeTipTv.setVisibility(View.VISIBLE);
                    useTimeTipTv.setText("已结束");
                    goUseTv.setVisibility(View.GONE);
                    notAvailableTv.setVisibility(View.VISIBLE);
                    break;
                case 3:     //无使用时间
                    useTimeTipTv.setVisibility(View.GONE);
                    goUseTv.setVisibility(View.VISIBLE);
                    notAvailableTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            useTimeTipTv.setVisibility(View.GONE);
            goUseTv.setVisibility(View.GONE);
            notAvailableTv.setVisibility(View.GONE);
        }

        // The first row gets fresh params with a 6dp top margin. Every other row resets topMargin
        // to 0 on its existing params, so a view recycled from position 0 loses that gap.
        if (holder.getClickPosition() == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DisplayUtil.dip2px(mContext, 6), 0, 0);
            mContainer.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContainer.getLayoutParams();
            params.topMargin = 0;
            mContainer.setLayoutParams(params);
        }
    }

    /**
     * Called by VoucherListAdapter before data is added; the value is kept in mType.
     */
    public void setType(int type) {
        this.mType = type;
    }
}
