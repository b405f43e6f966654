/*
 * Outer voucher list with one row per VoucherShopBean. Each row shows BusinessAreaTitle and gets a
 * new VoucherAdapter filled with that shop's vouchers. Tapping a nested voucher opens
 * VoucherDetailActivity with that voucher's ExperienceVoucherID. The type set through setType is
 * passed to each nested adapter when the row binds.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.voucher.VoucherDetailActivity;
import com.beltario.farmerselect.bean.VoucherListBean;
import com.beltario.farmerselect.bean.VoucherShopBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

import java.util.ArrayList;

public class VoucherListAdapter extends BaseQuickAdapter<VoucherShopBean, BaseViewHolder> {
    private TextView shopNameTv;
    private int mType;

    public VoucherListAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, VoucherShopBean bean) {
        shopNameTv = holder.getView(R.id.shop_name_tv);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        shopNameTv.setText(TextUtils.isEmpty(bean.BusinessAreaTitle) ? "" : bean.BusinessAreaTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        // A fresh nested adapter on each bind means a recycled row never shows the previous shop's
        // vouchers; mType is copied at bind time, so a later setType only reaches rows bound
        // afterwards.
        final VoucherAdapter mAdapter = new VoucherAdapter(new ArrayList());
        mAdapter.setType(mType);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, VoucherDetailActivity.class);
                intent.putExtra("VoucherID", mAdapter.getItem(position).ExperienceVoucherID);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // A null list leaves the nested adapter empty, so the row shows only the shop title.
        if (bean.list != null) {
            mAdapter.addData(bean.list);
        }
    }

    public void setType(int type) {
        mType = type;
    }
}
