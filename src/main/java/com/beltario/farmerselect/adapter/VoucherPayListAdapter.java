/*
 * Binds one voucher-payment group per row: a store heading above a nested vertical list of that
 * group's goods, which a new VoucherPayInfoAdapter renders on every bind. The heading's text and
 * top margin depend on the row's position and on which of the two names the bean carries. The
 * goods row layout and the divider depend on how many groups the adapter holds and how many goods
 * this group has.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.VoucherPayListBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;

public class VoucherPayListAdapter extends BaseQuickAdapter<VoucherPayListBean, BaseViewHolder> {
    /**
     * These fields point at the views of whichever row convert bound last and are reassigned on
     * every call, so they are only meaningful inside convert.
     */
    private TextView shopNameTv;
    private View line;

    public VoucherPayListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherPayListBean item) {
        shopNameTv = helper.getView(R.id.shop_name_tv);
        line = helper.getView(R.id.line);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // The row for which getClickPosition returns 0 gets a 4dp top margin and every other row
        // gets 14dp. Both cases keep a 12dp left and 4dp bottom margin, and new params are set
        // each time so a reused row never keeps the other case's margin.
        if (helper.getClickPosition() == 0){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtil.dip2px(mContext,12),DisplayUtil.dip2px(mContext,4),0,DisplayUtil.dip2px(mContext,4));
            shopNameTv.setLayoutParams(layoutParams);

        }else{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtil.dip2px(mContext,12),DisplayUtil.dip2px(mContext,14),0,DisplayUtil.dip2px(mContext,4));
            shopNameTv.setLayoutParams(layoutParams);
        }

        // Only ShopName set shows ShopName, and only BusinessName set shows BusinessName. Both set
        // shows "BusinessName-ShopName", and neither set clears the text so a reused row shows no
        // old name.
        if (TextUtils.isEmpty(item.BusinessName) && !TextUtils.isEmpty(item.ShopName)){
            shopNameTv.setText(item.ShopName);
        }else if (!TextUtils.isEmpty(item.BusinessName) && TextUtils.isEmpty(item.ShopName)){
            shopNameTv.setText(item.BusinessName);
        }else if (!TextUtils.isEmpty(item.BusinessName) && !TextUtils.isEmpty(item.ShopName)){
            shopNameTv.setText(item.BusinessName + "-" + item.ShopName);
        }else{
            shopNameTv.setText("");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        if (item.ListGoods != null) {
            VoucherPayInfoAdapter mAdapter;
            // Exactly one group holding exactly one good uses item_voucher_pay and hides the
            // divider. Any other mix, for example one group with two goods or two groups with one
            // good each, uses item_voucher_pay2 with the divider shown.
            if (getData().size() == 1 && item.ListGoods.size() == 1) {
                mAdapter = new VoucherPayInfoAdapter(R.layout.item_voucher_pay);
                line.setVisibility(View.GONE);

            } else {
                mAdapter = new VoucherPayInfoAdapter(R.layout.item_voucher_pay2);
                line.setVisibility(View.VISIBLE);
            }

            mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            recyclerView.setAdapter(mAdapter);
            if (item.ListGoods != null) {
                mAdapter.addData(item.ListGoods);
            }
        }

    }
}
