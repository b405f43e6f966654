/*
 * Shows each image URL in a square cell sized so that two cells plus the gap fill the given screen
 * width.
 */
package com.beltario.farmerselect.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.smartrefresh.util.DensityUtil;

public class HomeBrandImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ImageView mThumbIv;
    private int mScreenWidth;
    private int mInterstice;

    public HomeBrandImgAdapter(int layoutId, int screenWidth, int interstice) {
        super(layoutId);
        this.mScreenWidth = screenWidth;
        this.mInterstice = interstice;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        mThumbIv = holder.getView(R.id.iv_thumb);
        // A width of zero or less leaves the layout's own size untouched.
        if (mScreenWidth > 0) {//设置图宽度
            // Example: with a 1080-pixel width and a gap that dp2px turns into 60 pixels, each
            // side is (1080 - 60) / 2 = 510 pixels.
            int widthPixels = (mScreenWidth - DensityUtil.dp2px(mInterstice)) / 2;//减去间隙宽度后平分一半
            ViewGroup.LayoutParams layoutParams = mThumbIv.getLayoutParams();
            layoutParams.width = widthPixels;
            layoutParams.height = widthPixels;
            mThumbIv.setLayoutParams(layoutParams);
        }
        AppConstant.showImage(mContext, item, mThumbIv);
    }
}
