/*
 * Binds one monthly income row with its date, amount, a tip line and a status badge. A collapsible
 * detail section shows the application time, withdrawal time and withdrawal code. The tip wording
 * depends on the identity ID given at construction. TakeCashStatus picks one of three badge styles
 * and decides which detail parts appear. View references live in fields that each convert call
 * overwrites; convert then calls initExpandView, which reads those fields to wire the expand
 * toggle for the row just bound.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.CommissionMonthBean;
import com.beltario.farmerselect.widget.expandlayout.ExpandableLayout;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class CommissionMonthDataAdapter extends BaseQuickAdapter<CommissionMonthBean.MonthIncome, BaseViewHolder> {
    private TextView timeTv;
    private TextView statusTv;
    private TextView priceTv;
    private TextView tipTv;
    private LinearLayout detailInfoLl;
    private TextView detailInfoTv;
    private TextView applyTimeTv;
    private TextView withdrawCashTimeTv;
    private TextView cashCodeTv;
    private ExpandableLayout mExpandLayout;
    /**
     * Fixed for the adapter's lifetime: 4 selects the commission wording for the tip, and any
     * other value selects the service outlay wording.
     */
    private int mIdentityID;

    public CommissionMonthDataAdapter(int layoutResId, int identityID) {
        super(layoutResId);
        mIdentityID = identityID;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommissionMonthBean.MonthIncome item) {
        timeTv = holder.getView(R.id.commission_month_tv);
        statusTv = holder.getView(R.id.status_tv);
        priceTv = holder.getView(R.id.commission_price_tv);
        tipTv = holder.getView(R.id.commission_tip_tv);
        detailInfoLl = holder.getView(R.id.detail_info_ll);
        detailInfoTv = holder.getView(R.id.detail_info_tv);
        mExpandLayout = holder.getView(R.id.expandLayout);
        applyTimeTv = holder.getView(R.id.apply_time_tv);
        withdrawCashTimeTv = holder.getView(R.id.withdraw_cash_time_tv);
        cashCodeTv = holder.getView(R.id.cash_code_tv);

        detailInfoLl.setVisibility(View.VISIBLE);

        timeTv.setText(TextUtils.isEmpty(item.Date) ? "" : item.Date);
        priceTv.setText(mContext.getString(R.string.price, item.IncomeMoney));

        if (mIdentityID == 4) {
            tipTv.setText(mContext.getString(R.string.commission_data_month, item.MONTH));
        } else {
            tipTv.setText(mContext.getString(R.string.service_outlay_data_month, item.MONTH));
        }

        // Each status branch below replaces this name with fixed text.
        statusTv.setText(!TextUtils.isEmpty(item.TakeCashStatusName) ? item.TakeCashStatusName : "");
        applyTimeTv.setText(mContext.getString(R.string.apply_time, item.TakeCashApplyTime));
        withdrawCashTimeTv.setText(mContext.getString(R.string.withdraw_cash_time, item.TakeCashTime));

        // The color span runs from character index 4 to the end, so the first four characters keep
        // the default color. The formatted string must be at least four characters long, or
        // setSpan throws.
        SpannableString spannableString = new SpannableString(mContext.getString(
                R.string.take_cash_code, item.TakeCashCode));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5572AE")), 4,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cashCodeTv.setText(spannableString);

        // Status -1 hides the whole detail block and shows a red-framed 提现 action. Status 2 shows
        // the details including the withdrawal time. Any other value shows the details without the
        // withdrawal time and the 申请中 label.
        if (item.TakeCashStatus == -1) {
            detailInfoLl.setVisibility(View.GONE);
            withdrawCashTimeTv.setVisibility(View.GONE);
            statusTv.setText("提现");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.default_primary_color));
            statusTv.setBackgroundResource(R.drawable.commisson_status_red_frame);
        } else if (item.TakeCashStatus == 2) {
            detailInfoLl.setVisibility(View.VISIBLE);
            withdrawCashTimeTv.setVisibility(View.VISIBLE);
            statusTv.setText("已提现");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.text_moderate_color));
            statusTv.setBackgroundResource(R.drawable.commisson_status_normal_frame);
        } else {
            detailInfoLl.setVisibility(View.VISIBLE);
            withdrawCashTimeTv.setVisibility(View.GONE);
            statusTv.setText("申请中");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.text_moderate_color));
            statusTv.setBackgroundResource(R.drawable.commisson_status_normal_frame);
        }
        // Clicks on the status badge and the code line go to the adapter's child-click listener,
        // not to this class.
        holder.addOnClickListener(R.id.status_tv);
        holder.addOnClickListener(R.id.cash_code_tv);

        // Each bind resets the arrow to the down icon and collapses the section, so a recycled row
        // never keeps the previous row's expanded state.
        Drawable rightDrawable = mContext.getResources().getDrawable(R.mipmap.ic_down);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                rightDrawable.getMinimumHeight());
        detailInfoTv.setCompoundDrawables(null, null, rightDrawable, null);

        mExpandLayout.collapse();
        initExpandView();
    }

    /**
     * 展开详情布局信息
     */
    private void initExpandView() {
        // Must run after convert has assigned mExpandLayout and detailInfoTv, because it
        // configures whatever those fields hold at that moment.
        mExpandLayout.setInterpolator(new OvershootInterpolator());
        mExpandLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {

            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {

            }
        });
        // Copied into final locals so the click listener keeps this row's views after the next
        // convert call reassigns the fields.
        final ExpandableLayout expandLayout = mExpandLayout;
        final TextView infoTv = detailInfoTv;
        detailInfoTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click toggles the section and swaps the arrow: down when collapsed, up when
                // expanded. setBounds is required because setCompoundDrawables does not size the
                // drawable itself.
                if (expandLayout.isExpanded()) {
                    expandLayout.collapse();
                    Drawable rightDrawable = mContext.getResources().getDrawable(R.mipmap.ic_down);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());
                    infoTv.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    expandLayout.expand();
                    Drawable rightDrawable = mContext.getResources().getDrawable(R.mipmap.ic_up);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());
                    infoTv.setCompoundDrawables(null, null, rightDrawable, null);
                }
            }
        });
    }
}
