/*
 * Shows after-sale image URLs in a grid, setting each thumbnail's height from the grid's width and
 * span count so a cell is about as tall as a column is wide.
 */
package com.beltario.farmerselect.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SaleAfterPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private GridLayoutManager layoutManager;
    private int decoration;
    private ImageView imgThumb;

    public SaleAfterPicAdapter(int layoutResId, GridLayoutManager layoutManager, int decoration) {
        super(layoutResId);
        this.layoutManager = layoutManager;
        this.decoration = decoration;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String bean) {
        imgThumb=helper.getView(R.id.ivPost);
        ViewGroup.LayoutParams layoutParams = imgThumb.getLayoutParams();
        // Integer division: a 900-pixel-wide grid with 3 spans and decoration 12 gives 900 / 3 -
        // 12 = 288. getWidth is read at bind time, so the grid must already be laid out.
        layoutParams.height = layoutManager.getWidth() / layoutManager.getSpanCount() -decoration ;
        AppConstant.showRoundImage(mContext, bean, imgThumb,4);
    }
}
