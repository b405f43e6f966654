/*
 * Loads each banner page's path with Glide, showing the same drawable while the image loads and if
 * it fails.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;
import android.widget.ImageView;

import com.beltario.farmerselect.R;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载器
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.ic_loding_error_z).error(R.mipmap.ic_loding_error_z).into(imageView);
    }
}
