/*
 * Builds one filter category per row: the category name above a tag flow of its value names.
 * Selecting tags writes the choice back into the row's bean, setting count and the list of
 * selected KeyWordsDetailValueID values. The caller can then read every category's selection from
 * the adapter's data list rather than from the views.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.BulkPurchaseFragmentBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.widgit.flowlayout.FlowLayout;
import com.valravex.library.widgit.flowlayout.TagAdapter;
import com.valravex.library.widgit.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BulkPurchaseFiltrateAdapter extends BaseQuickAdapter<BulkPurchaseFragmentBean.KeyTitleBean, BaseViewHolder> {

    private TextView tvName;
    private TagFlowLayout mFiltrate;

    public BulkPurchaseFiltrateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BulkPurchaseFragmentBean.KeyTitleBean item) {
        tvName = holder.getView(R.id.tv_name);
        mFiltrate = holder.getView(R.id.history_tag);

        String strName = "";
        if (!TextUtils.isEmpty(item.ScreenName)) {
            strName = item.ScreenName;
        }
        tvName.setText(strName);

        // Only values with a non-empty DescribeName become tags; item.Values must be non-null, or
        // the loop throws.
        List<String> list = new ArrayList<>();
        for (BulkPurchaseFragmentBean.KeyTitleBean.KeyValueBean keyValue : item.Values) {
            if (!TextUtils.isEmpty(keyValue.DescribeName))
                list.add(keyValue.DescribeName);
        }
        TagAdapter tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating against mFiltrate with attachToRoot false gives the tag the flow
                // layout's parameters without adding it; the layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tag_bulk_purchase_filtrate,
                                mFiltrate, false);
                tv.setText(s);
                return tv;
            }
        };
        mFiltrate.setAdapter(tagAdapter);
        mFiltrate.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // On every selection change, selecteds is rebuilt from scratch from the full
                // current set, so deselected tags drop out and count always matches the set size.
                item.count = selectPosSet.size();
                item.selecteds = new ArrayList<>();
                for (int index : selectPosSet) {
                    // Each selected tag position is used directly as an index into item.Values.
                    BulkPurchaseFragmentBean.KeyTitleBean.KeyValueBean keyValueBean = item.Values.get(index);
                    item.selecteds.add(keyValueBean.KeyWordsDetailValueID);
                }
            }
        });
    }
}
