/*
 * Builds one card per purchase logistics item, showing the package ordinal, the carrier, the
 * tracking number with a copy button, and a nested timeline driven by a new
 * LogisticsPurchaseAdapter. fillLogisticsInfo stamps each detail entry with status 0, 1 or 2 by
 * its position and passes the count through setSize before adding the list, which the inner
 * adapter needs to style its first row. The bean's isUnfold flag selects either a 90 dp clipped
 * height or wrap content for the timeline. Toggling that flag from the arrow row triggers a full
 * rebind of this adapter.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.PurchaseLogisticsBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.smartrefresh.util.DensityUtil;
import com.valravex.library.util.Copy;

public class LogisticsPurchaseItemAdapter extends BaseQuickAdapter<PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseLogisticsItemBean, BaseViewHolder> {

    /**
     * These fields point at the views of whichever row convert bound last; every row's state is
     * rebuilt from its bean on each bind.
     */
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvNumber;
    private TextView tvNumberTitle;
    private ImageView ivArrow;
    private TextView tvArrow;
    private View llArrow;

    public LogisticsPurchaseItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseLogisticsItemBean bean) {
        tvName = holder.getView(R.id.tv_name);
        tvCompany = holder.getView(R.id.tv_company);
        tvNumber = holder.getView(R.id.tv_number);
        tvNumberTitle = holder.getView(R.id.tv_number_title);
        ivArrow = holder.getView(R.id.iv_arrow);
        tvArrow = holder.getView(R.id.tv_arrow);
        llArrow = holder.getView(R.id.ll_arrow);
        RecyclerView rvLogistics = holder.getView(R.id.rv_logistics);
        // A fresh inner adapter per bind keeps a recycled card from showing the previous bean's
        // detail entries.
        rvLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        LogisticsPurchaseAdapter purchaseAdapter = new LogisticsPurchaseAdapter(R.layout.item_logistics_list);
        rvLogistics.setAdapter(purchaseAdapter);

        // More than one card gives a numbered title from the 1-based holder position: position 1
        // of 2 shows 2. A lone card uses the unnumbered title.
        int adapterSize = getItemCount();
        if (adapterSize > 1) {
            int position = holder.getAdapterPosition();
            tvName.setText(mContext.getString(R.string.logistics_position_format, (position + 1)));
        } else {
            tvName.setText(R.string.logistics_position);
        }
        // An empty carrier name is replaced by a fixed placeholder literal passed to the same
        // format string.
        tvCompany.setText(mContext.getString(R.string.logistics_company_format, !TextUtils.isEmpty(bean.TransCompanyName) ? bean.TransCompanyName : "待包裹揽收后显示"));
        tvNumberTitle.setText(!TextUtils.isEmpty(bean.CarryCode) ? R.string.logistics_details_number_title : R.string.logistics_details_number_title_null);
        tvNumber.setText(!TextUtils.isEmpty(bean.CarryCode) ? bean.CarryCode : "");
        // The copy button is removed from the layout, not just hidden, when there is no CarryCode.
        holder.getView(R.id.bt_copy).setVisibility(!TextUtils.isEmpty(bean.CarryCode) ? View.VISIBLE : View.GONE);

        purchaseAdapter.clear();
        fillLogisticsInfo(purchaseAdapter, bean);

        // Value 0 tells resize to wrap content; folded cards are limited to 90 dp.
        if (bean.isUnfold) {
            resize(rvLogistics, 0);
        } else {
            resize(rvLogistics, 90);
        }

        // With zero or one inner item the arrow row is removed, since the fold state would have no
        // visible effect.
        llArrow.setVisibility(purchaseAdapter.getPureItemCount() <= 1 ? View.GONE : View.VISIBLE);

        holder.getView(R.id.ll_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping isUnfold on the bean and refreshing the whole list lets every card pick
                // up its height, arrow icon and label again from its own flag.
                bean.isUnfold = !bean.isUnfold;
                notifyDataSetChanged();
            }
        });

        ivArrow.setImageResource(bean.isUnfold ? R.mipmap.ic_gray_arrow_up : R.mipmap.ic_gray_arrow_down);
        tvArrow.setText(bean.isUnfold ? R.string.logistics_unfold_str : R.string.logistics_unfold_more);

        holder.getView(R.id.bt_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code at click time shows the parameter-error toast instead of copying.
                if (!TextUtils.isEmpty(bean.CarryCode)) {
                    Copy.copy(bean.CarryCode, mContext);
                    Toast.makeText(mContext, R.string.copy_success_hint, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.hint_parameter_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Entries are tagged in place: the first gets 0, the last gets 2 and the rest get 1, so 4
     * entries become 0, 1, 1, 2. One entry stays 0 because the first test wins. setSize runs
     * before addData so the inner rows see the count when they bind. A null item or null list adds
     * nothing.
     */
    private void fillLogisticsInfo(LogisticsPurchaseAdapter adapter, PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseLogisticsItemBean data) {
        if (data == null) {
            return;
        }
        if (data.PurchaseLogisticsDetailsList != null) {
            int size = data.PurchaseLogisticsDetailsList.size();
            for (int i = 0; i < size; i++) {
                PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseLogisticsItemBean.LogisticsTrackBean bean = data.PurchaseLogisticsDetailsList.get(i);
                if (i == 0) {
                    bean.status = 0;
                } else if (i == size - 1) {
                    bean.status = 2;
                } else {
                    bean.status = 1;
                }
            }
            adapter.setSize(size);
            adapter.addData(data.PurchaseLogisticsDetailsList);

        }
    }

    /**
     * Converts a nonzero dp value to pixels for the height, or uses wrap content for 0, and
     * reassigns the params so the change takes effect.
     */
    private void resize(RecyclerView rvLogistics, int value) {

        rvLogistics.setScrollbarFadingEnabled(false);
        ViewGroup.LayoutParams params = rvLogistics.getLayoutParams();
        if (value != 0) {
            params.height = DensityUtil.dp2px(value);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rvLogistics.setLayoutParams(params);
    }
}
