/*
 * Relay activity with no layout of its own: onCreate launches the camera, a gallery picker, or a
 * chooser offering both, and onActivityResult copies what comes back into local files with save.
 * The saved paths are returned under EXTRA_RESULT, or RESULT_CANCELED when none were saved.
 * Options arrive as extras set by MultiImageSelector, and the activity finishes after one round
 * trip.
 */
package com.valravex.library.choosephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.valravex.library.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选图中转页（无界面）：打开系统相册/相机，把选中的图片存成本地文件，以路径列表 "select_result" 返回
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker launched earlier is still pending, so it is not launched a
        // second time.
        if (savedInstanceState != null) {
            return;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(MultiImageSelector.EXTRA_MULTI, true));
        Intent start = pick;
        // An output path means camera only; otherwise the gallery is used, wrapped in a chooser
        // that also offers the camera when show_camera is true.
        if (getIntent().hasExtra(MultiImageSelector.EXTRA_OUTPUT)) {
            start = camera;
        } else if (getIntent().getBooleanExtra(MultiImageSelector.EXTRA_SHOW_CAMERA, true)) {
            // EXTRA_INITIAL_INTENTS adds the camera as an extra choice beside the apps that handle
            // the pick intent.
            start = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startActivityForResult(start, 1);
        } catch (ActivityNotFoundException e) {
            // No app handles the intent, so the activity ends with the default canceled result.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> result = new ArrayList<>();
        String output = getIntent().getStringExtra(MultiImageSelector.EXTRA_OUTPUT);
        if (resultCode == RESULT_OK && data != null) {
            boolean multi = getIntent().getBooleanExtra(MultiImageSelector.EXTRA_MULTI, true);
            ArrayList<String> origin = getIntent().getStringArrayListExtra(MultiImageSelector.EXTRA_ORIGIN);
            // Earlier selections are kept only for multi-mode gallery picks and count toward the
            // limit, e.g. 7 origin paths with count 9 leave room for 2 new images.
            if (multi && origin != null && output == null) {
                result.addAll(origin);
            }
            // Camera and single mode keep one image; multi mode uses the requested count, default
            // 9.
            int count = output != null || !multi ? 1 : getIntent().getIntExtra(MultiImageSelector.EXTRA_COUNT, 9);
            // 相册返回一个或多个 Uri，相机不带 EXTRA_OUTPUT 时返回缩略图
            ArrayList<Object> sources = new ArrayList<>();
            ClipData clip = data.getClipData();
            // Multiple picks arrive as ClipData; getData is read only when there is no ClipData.
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                sources.add(clip.getItemAt(i).getUri());
            }
            if (clip == null && data.getData() != null) {
                sources.add(data.getData());
            }
            // The Bitmap thumbnail is used only when no Uri came back.
            if (sources.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                sources.add(data.getExtras().get("data"));
            }
            for (Object source : sources) {
                // Checked before each save so the list never exceeds count, origin paths included.
                if (result.size() >= count) {
                    break;
                }
                // In camera mode each source goes to the given output file; otherwise to a new
                // .jpg in the pick folder named by Utils.generate().
                File file = output != null ? new File(output)
                        : new File(Utils.getFolderDir(this, "pick"), Utils.generate() + ".jpg");
                // A source that fails to save is skipped and the loop goes on.
                if (save(source, file)) {
                    result.add(file.getPath());
                }
            }
        }
        // An empty list, from a cancel, missing data or failed saves, is reported as canceled
        // rather than OK with no paths.
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        }
        finish();
    }

    /**
     * 把相册的图片(Uri)或相机的缩略图(Bitmap)存到 file
     */
    private boolean save(Object source, File file) {
        // The output stream is opened before the source is checked, so the target file is created
        // or truncated even if reading then fails.
        try (OutputStream out = new FileOutputStream(file)) {
            if (source instanceof Bitmap) {
                // A camera thumbnail is re-encoded as JPEG at quality 90.
                return ((Bitmap) source).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            try (InputStream in = getContentResolver().openInputStream((Uri) source)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks; a null stream from the resolver writes nothing and still
                // returns true.
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            // Any exception, including a cast failure for an unexpected source type, reports
            // false.
            return false;
        }
    }
}
