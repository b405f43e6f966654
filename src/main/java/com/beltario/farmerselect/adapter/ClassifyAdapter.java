/*
 * Shows one row per top-level category, each with its name and a three-column grid of its
 * subcategories. convert builds a fresh ClassifyItemAdapter for the row's nested RecyclerView and
 * fills it with the item's ChildCategory list. A tap on any grid cell opens ClassifyGoodsActivity
 * with the category name, the tapped index and the whole subcategory list.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ClassifyGoodsActivity;
import com.beltario.farmerselect.bean.ClassifyParentBean;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;

import java.io.Serializable;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyParentBean, BaseViewHolder> {
    private TextView classifyName;
    private int size;
    /**
     * Holds only the inner adapter of the row bound last; each convert call replaces it.
     */
    private ClassifyItemAdapter mAdapter;
    private int lastH;

    public ClassifyAdapter(int layoutResId, int lastH) {
        super(layoutResId);
        this.lastH = lastH;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyParentBean item) {
        classifyName = helper.getView(R.id.good_classify_tv);
        LinearLayout container_view = helper.getView(R.id.container_view);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new three-column GridLayoutManager is set on every bind, recycled rows included.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        int spaceing = DisplayUtil.dip2px(mContext, 19);
        // A decoration is added only when the list has none or slot 0 is null, so a recycled row
        // does not get its 19 dp spacing added a second time.
        if (recyclerView.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(0);
            if (itemDecoration == null)
                recyclerView.addItemDecoration(new SpaceItemDecoration(spaceing, 0, true, true, 1));
        } else {
            recyclerView.addItemDecoration(new SpaceItemDecoration(spaceing, 0, true, true, 1));
        }
        recyclerView.setHasFixedSize(true);
        // A fresh inner adapter per bind starts empty before addData, so a recycled row shows no
        // cells left over from the previous category.
        mAdapter = new ClassifyItemAdapter(R.layout.item_classify_goods_item);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ClassifyGoodsActivity.class);
                intent.putExtra("CategoryName", item.CategoryName);
                intent.putExtra("position", position);
                // With the tapped position, the activity learns which subcategory in this list was
                // chosen; the cast needs the list to implement Serializable or it fails at run
                // time.
                intent.putExtra("Data", (Serializable) item.ChildCategory);
                mContext.startActivity(intent);
            }
        });
        classifyName.setText(item.CategoryName);
        mAdapter.addData(item.ChildCategory);
    }

    public void setSize(int size) {
        this.size = size;
    }
}
