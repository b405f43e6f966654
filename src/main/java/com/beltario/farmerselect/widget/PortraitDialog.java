/*
 * Shows a two-item action sheet for choosing a profile image from local storage or taking a photo,
 * and passes each choice to a registered listener rather than acting on it itself. The constructor
 * displays the sheet at once and fixes two file paths in the app's "pick" folder, one for the
 * camera capture and one for the cropped result. Callers read those paths through the getters, and
 * getPickPathUri turns the capture file into a Uri, which is content-based on newer platforms.
 */
package com.beltario.farmerselect.widget;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.utils.GUIDGenerator;
import com.beltario.farmerselect.utils.Utils;

import java.io.File;

/**
 * 头像选择
 */
public class PortraitDialog extends ActionSheetDialog{

    public final static int IMAGE_REQUEST_CODE = 0;
    public final static int CAMERA_REQUEST_CODE = 1;
    public final static int RESULT_REQUEST_CODE = 2;
    private Activity mActivity;
    private File mCameraFile;
    private File mCropOutFile;
    private onPortraitListener listener;

    /**
     * The sheet is shown before any listener can be set; this works because the item callbacks
     * read the listener only when tapped.
     */
    public PortraitDialog(Activity activity, String uploadName) {
        super(activity);
        mActivity = activity;
        showDialog();
        // With no name, each file gets its own generated name; otherwise the capture file is
        // uploadName_.jpg and the crop output uploadName.jpg, so repeating a name reuses the same
        // paths.
        if (uploadName == null || uploadName.length() == 0) {
            mCameraFile = new File(Utils.getFolderDir(mActivity, "pick"), GUIDGenerator.generate() + ".jpg");
            mCropOutFile = new File(Utils.getFolderDir(mActivity, "pick"), GUIDGenerator.generate() + ".jpg");
        } else {
            mCameraFile = new File(Utils.getFolderDir(mActivity, "pick"), uploadName + "_.jpg");
            mCropOutFile = new File(Utils.getFolderDir(mActivity, "pick"), uploadName + ".jpg");
        }

        // Both files are registered for deletion when the JVM exits normally.
        mCameraFile.deleteOnExit();
        mCropOutFile.deleteOnExit();
    }

    public Uri getPickPathUri() {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri =  FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", mCameraFile);
        } else {
            uri = Uri.fromFile(mCameraFile);
        }
        return uri;
    }

    public File getCropOutFile() {
        return mCropOutFile;
    }

    public File getPickCameraFile() {
        return mCameraFile;
    }

    private void showDialog() {
        // Cancel and outside-touch dismissal are both turned off on the built sheet.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity)
                .builder()
                .setTitle(mActivity.getResources().getString(R.string.set_head_photo))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        actionSheetDialog.addSheetItem(mActivity.getResources().getString(R.string.choose_local_image),
                ActionSheetDialog.SheetItemColor.Primary,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The null check matters because the listener is normally attached after
                        // construction; taps before then do nothing.
                        if (listener != null)
                            listener.onPickPhoto();
                    }
                });

        actionSheetDialog.addSheetItem(mActivity.getResources().getString(R.string.take_photo),
                ActionSheetDialog.SheetItemColor.Primary,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (listener != null)
                            listener.onTakePhoto();
                    }
                });

        actionSheetDialog.show();
    }

    public void setPortraitListener(onPortraitListener onPortraitListener){
        listener = onPortraitListener;
    }

    public interface onPortraitListener{

        void onPickPhoto();

        void onTakePhoto();
    }
}
