/*
 * Renders one row per spec attribute, with its name and a flow-laid nested list of its options.
 * Each bind creates a new SpecLabelAdapter filled with that attribute's NatureOptions. Tapping an
 * option whose status is not selected passes NatureID and OptionValue to the IChooseGoodsSpec
 * listener; no status is changed here.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SpuNature;
import com.beltario.farmerselect.utils.IChooseGoodsSpec;
import com.beltario.farmerselect.widget.FlowLayoutManager;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SpecItemAdapter extends BaseQuickAdapter<SpuNature, BaseViewHolder> {
    private RecyclerView mRecyclerView;
    private TextView tvLabel;
    /**
     * Overwritten on every bind, so this refers only to the nested adapter of the row bound last;
     * each click listener works from the item captured in its own bind.
     */
    private SpecLabelAdapter mAdapter;
    private IChooseGoodsSpec mListener;

    public SpecItemAdapter(int layoutResId, IChooseGoodsSpec mListener) {
        super(layoutResId);
        this.mListener = mListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpuNature item) {
        tvLabel = helper.getView(R.id.tv_spec_label);
        mRecyclerView = helper.getView(R.id.recyclerView);
        tvLabel.setText(!TextUtils.isEmpty(item.NatureName)?item.NatureName:"");
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(mContext, true);
        mRecyclerView.setLayoutManager(flowLayoutManager);
        mAdapter = new SpecLabelAdapter(R.layout.item_spec_label);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.clear();
        mAdapter.addData(item.NatureOptions); //动态数据

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_spec_item) {
                    // The position indexes item.NatureOptions directly, which is the same list
                    // given to addData.
                    SpuNature.NatureOptionsBean bean = item.NatureOptions.get(position);
                    // Only an already-selected option is ignored; disabled options with status 2
                    // are still forwarded to the listener.
                    if(bean != null && bean.status != SpecLabelAdapter.SPEC_STATUS_SELECTED) {
                        mListener.onClick(bean.NatureID, bean.OptionValue);
                    }
                }
            }
        });
    }
}
