/*
 * Full-screen pager for browsing a set of image URLs, with a button that saves the current image
 * to the gallery. startImageActivity launches the screen for a result. onCreate checks the URL
 * array, builds a MoreViewPagerAdapter whose load-more callback closes the screen with result 300,
 * and binds the indicator. A save tap stores the current URL in currentUrl and requests storage
 * permission through LPermissionUtils. Later, the listener's onSucceed reads that field to fetch
 * the bitmap with Glide and save it. The request and its result must pass through the same
 * mPermissionUtils instance, which onCreate creates.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.app.Activity;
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
public class ImageDetailShowActivity extends AppCompatActivity {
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
     * @param activity
     * @param urls
     * @param position
     */
    public static void startImageActivity(Activity activity, String[] urls, int position) {
        // Request code 5 lets the caller match this screen's result in onActivityResult. Passing
        // 0, 0 to overridePendingTransition turns off the open animation.
        Intent intent = new Intent(activity, ImageDetailShowActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("imageUrls", urls);
        activity.startActivityForResult(intent, 5);
        activity.overridePendingTransition(0, 0);
    }

    private LPermissionUtils mPermissionUtils;
    private Toastor mToastor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        mToastor = new Toastor(this);
        mPermissionUtils = new LPermissionUtils();
        fullscreen(true);
        Intent intent = getIntent();
        // A missing position falls back to the first image.
        int position = intent.getIntExtra("position", 0);
        imageUrls = intent.getStringArrayExtra("imageUrls");
        // A null or empty array shows an error and finishes, returning before the adapter or
        // indicator is touched.
        if (imageUrls == null || imageUrls.length <= 0) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        viewPager.setAdapter(new MoreViewPagerAdapter(this, viewPager, imageUrls,
                R.mipmap.ic_view_pager_more,
                R.color.view_pager_gray,
                R.color.view_pager_bg_black,
                true, new MoreViewPagerAdapter.OnLoadMoreListener() {
            // Result code 300 reaches the launching activity with request code 5 once this screen
            // finishes.
            @Override
            public void onLoadMore() {
                setResult(300);
                finish();
            }
        }));
        vpIndicator.bindViewPager(viewPager, true);
        // Set last, after the adapter is attached; ViewPager clamps a position outside 0..count-1
        // to the nearest valid page.
        viewPager.setCurrentItem(position);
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

    /**
     * A single field instance, so each save request passes the same callback object.
     */
    LPermissionListener listener = new LPermissionListener() {
        @Override
        public void onSucceed(int requestCode) {
            if (requestCode == REQUEST_SAVE_IMAGE) {
                downloadPic(ImageDetailShowActivity.this, currentUrl);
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
