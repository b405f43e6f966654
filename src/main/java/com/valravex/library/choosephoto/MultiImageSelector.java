/*
 * Builder for image-picking requests: the setters store options that start copies into an Intent
 * under the EXTRA_ keys and sends to MultiImageSelectorActivity with startActivityForResult.
 * startCamera sends only an output path, which makes that activity go straight to the camera.
 * Defaults are camera shown, nine images, multi-select.
 */
package com.valravex.library.choosephoto;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

/**
 * 选图入口：链式设置后 start，结果在 onActivityResult 里以路径列表 "select_result" 返回
 */
public class MultiImageSelector {
    /**
     * Keys shared with MultiImageSelectorActivity, which reads them back with the same defaults.
     */
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_MULTI = "multi_mode";
    static final String EXTRA_ORIGIN = "default_list";
    static final String EXTRA_OUTPUT = "output";

    private boolean mShowCamera = true;
    private int mCount = 9;
    private boolean mMulti = true;
    private ArrayList<String> mOrigin;

    /**
     * Instances come only from create().
     */
    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    /**
     * Caps how many paths come back in multi mode, counting the origin paths carried over; single
     * and camera modes cap at 1 regardless.
     */
    public MultiImageSelector count(int count) {
        mCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mMulti = false;
        return this;
    }

    public MultiImageSelector multi() {
        mMulti = true;
        return this;
    }

    /**
     * 已选的图片，多选时结果会接在它们后面
     */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOrigin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(EXTRA_SHOW_CAMERA, mShowCamera)
                .putExtra(EXTRA_COUNT, mCount)
                .putExtra(EXTRA_MULTI, mMulti)
                .putStringArrayListExtra(EXTRA_ORIGIN, mOrigin);
        // The result arrives in the caller's onActivityResult under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 只拍照，照片写到 outFile
     */
    public void startCamera(Activity activity, int requestCode, File outFile) {
        // Only the output path is passed, so the other options take the activity's defaults;
        // outFile must not be null.
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(EXTRA_OUTPUT, outFile.getPath()), requestCode);
    }
}
