/*
 * Banner page holder that shows one image per String item, loaded through
 * AppConstant.showImageCenterCrop into the view's ImageView.
 */
package com.beltario.farmerselect.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.banner.holder.Holder;

/**
 * 分类页轮播图的一页：显示一张图片（布局 item_photo_view）
 */
public class ClassifyImageHolderView extends Holder<String> {
    private final Context mContext;
    private ImageView mImageView;

    public ClassifyImageHolderView(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        View view = itemView.findViewById(R.id.ivPost);
        // Falls back to the item view itself when R.id.ivPost is absent or is not an ImageView;
        // the cast then requires that root to be an ImageView.
        mImageView = view instanceof ImageView ? (ImageView) view : (ImageView) itemView;
    }

    @Override
    public void updateUI(String data) {
        AppConstant.showImageCenterCrop(mContext, data, mImageView);
    }
}
