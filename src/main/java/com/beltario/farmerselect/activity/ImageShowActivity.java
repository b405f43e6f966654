/*
 * Full-screen pager for browsing image URLs, with a button that saves the current image to the
 * gallery. There are two entry points: one takes a comma-separated string and opens on the first
 * image; the other takes an array and a start position and sets isClose, which picks the layout
 * variant. onCreate reads the extras before choosing the layout, then builds a
 * MoreViewPagerAdapter with no load-more listener and binds the indicator. Saving works as a
 * chain: a tap stores currentUrl and requests storage permission through LPermissionUtils, and the
 * listener's onSucceed reads that field to fetch the bitmap with Glide and save it.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.MoreViewPagerAdapter;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.widget.ViewPagerIndicator;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.permission.LPermissionUtils;
import com.valravex.library.util.Toastor;

/**
 * 类描述：查看图片
 */
public class ImageShowActivity extends AppCompatActivity {
    /**
     * Ties the storage request to the branch in the listener's onSucceed; success for any other
     * code does nothing.
     */
    private static final int REQUEST_SAVE_IMAGE = 1569;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicator vpIndicator;
    private String[] imageUrls;
    /**
     * Held in a field because the permission answer arrives in a later callback that needs to know
     * which image was on screen when the user tapped save.
     */
    private String currentUrl;

    /**
     * 查看图片
     *
     * @param context
     * @param urls
     */
    public static void startImageActivity(Context context, String urls) {
        // A null or empty string starts nothing. Otherwise the string is split on commas:
        // "a.jpg,b.jpg" gives two URLs, and "a.jpg,b.jpg," also gives two, because String.split
        // drops trailing empty strings.
        if (!TextUtils.isEmpty(urls)) {
            Intent intent = new Intent(context, ImageShowActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("imageUrls", urls.split(","));
            context.startActivity(intent);
        }
    }

    /**
     * 查看图片
     *
     * @param context
     * @param position
     * @param urls
     */
    public static void startImageActivity(Context context, int position, String[] urls) {
        // The array is passed unchecked; onCreate rejects a null or empty one. This entry point
        // always sets isClose.
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("imageUrls", urls);
        intent.putExtra("isClose", true);
        context.startActivity(intent);
    }

    private LPermissionUtils mPermissionUtils;
    private Toastor mToastor = null;
    /**
     * Chooses between the two pager layouts; it is true only when the array entry point launched
     * the screen.
     */
    private boolean isClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);
        imageUrls = intent.getStringArrayExtra("imageUrls");
        // The extras are read before setContentView because isClose decides which layout to
        // inflate.
        isClose = intent.getBooleanExtra("isClose", false);
        mPermissionUtils = new LPermissionUtils();
        setContentView(isClose ? R.layout.activity_view_pager_close : R.layout.activity_view_pager);
        ButterKnife.bind(this);
        mToastor = new Toastor(this);
        fullscreen(true);
        if (imageUrls != null && imageUrls.length > 0) {
            // Resource ids of 0 and a null load-more listener are passed, so the screen never ends
            // with a result.
            viewPager.setAdapter(new MoreViewPagerAdapter(this, viewPager, imageUrls, 0, 0, 0, true, null));
            vpIndicator.bindViewPager(viewPager, false);
            viewPager.setCurrentItem(position);
        } else {
            // Null or empty input shows an error and finishes; nothing after the if/else needs the
            // adapter.
            showToast(R.string.hint_parameter_error);
            finish();
        }
    }

    /**
     * true adds FLAG_FULLSCREEN to hide the status bar and FLAG_LAYOUT_NO_LIMITS so the window can
     * extend past the screen edges; false removes both. Only true is passed here.
     */
    private void fullscreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @OnClick(R.id.tv_save_pic)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.tv_save_pic:
                if (imageUrls == null || viewPager == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                // The length check keeps a pager index that outruns the array from throwing; in
                // that case the tap does nothing.
                int current = viewPager.getCurrentItem();
                if (imageUrls.length > current) {
                    currentUrl = imageUrls[current];
                    if (Utils.isEmail(currentUrl)) {
                        showToast(R.string.hint_parameter_error);
                        return;
                    }
                    // The save continues asynchronously in the listener once the permission result
                    // arrives.
                    doPermissions(REQUEST_SAVE_IMAGE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, listener);
                }
                break;
        }

    }

    /**
     * If the helper is null the request is dropped without any message.
     */
    public void doPermissions(int requestCode, String[] permissions, LPermissionListener listener) {
        if (mPermissionUtils != null)
            mPermissionUtils.requestPermissions(this, requestCode, permissions, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the request code and grant results to the same helper that made the request.
        if (mPermissionUtils != null)
            mPermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    LPermissionListener listener = new LPermissionListener() {
        @Override
        public void onSucceed(int requestCode) {
            if (requestCode == REQUEST_SAVE_IMAGE) {
                downloadPic(ImageShowActivity.this, currentUrl);
            }
        }

        @Override
        public void onFailed(int requestCode) {
            // Shown for a denial of any request code, not only the save request.
            showToast("权限申请拒绝");
        }
    };

    /**
     * Glide fetches the bitmap asynchronously. Only a successful load is handled, by saving it and
     * then confirming with a toast; a failed load shows nothing.
     */
    private void downloadPic(Context context, String url) {
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Utils.saveImageToGallery(context, resource, false);
                        showToast(R.string.hint_save_successful);
                    }
                });
    }

    public void showToast(int resId) {
        if (mToastor != null)
            mToastor.showSingletonToast(resId);
    }

    /**
     * Null or empty messages are ignored, as is any call before mToastor exists.
     */
    public void showToast(String message) {
        if (mToastor != null && !TextUtils.isEmpty(message))
            mToastor.showSingletonToast(message);
    }

    /**
     * Toggles only FLAG_FULLSCREEN and leaves FLAG_LAYOUT_NO_LIMITS as it is.
     */
    private void setIsShowStatusBar(boolean isShow) {
        if (isShow) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attributes);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
        }
    }
}
