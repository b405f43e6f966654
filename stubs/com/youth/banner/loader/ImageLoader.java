/*
 * Stand-in for banner 1.x's ImageLoader (com.youth.banner.loader): shows one banner image (a url or
 * other path) in the ImageView the Banner gives it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
