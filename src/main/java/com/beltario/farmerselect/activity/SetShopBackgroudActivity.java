/*
 * Lets the user choose the shop background in two ways. One is to pick a preset image from a
 * server-supplied list shown in a two-column grid, which is saved by URL with type 1. The other is
 * to take a photo or pick a local image, crop it, shrink it and encode it as a string, which is
 * saved with type 0. Both paths end in saveBackground. On success it returns result code 200, with
 * the server's Data under the "url" extra when present, and finishes. Camera and crop files live
 * in the "pick" folder, which onDestroy deletes.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.SetShopBackgroudAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopBackgroudBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.valravex.library.choosephoto.MultiImageSelector;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SetShopBackgroudActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call returns.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initView; the list request's callback appends to it, so initView has to run
     * before getBackgroudList.
     */
    private SetShopBackgroudAdapter mAdapter;
    /**
     * Request codes that onActivityResult switches on: camera capture, crop result and gallery
     * pick.
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int RESULT_REQUEST_CODE = 2;
    private static final int REQUEST_IMAGE = 4;
    //拍照后保存图片的路径和选择图片后的路径
    private File mCropOutFile, mTempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_set_shop_backgroud);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.shop_set_backgroud));
        backActivity();
        // Random-named output file under the "pick" folder, made once per activity instance; the
        // camera writes into it and the camera branch of onActivityResult crops from it.
        mCropOutFile = new File(Utils.getFolderDir(mContext, "pick"), Utils.generate() + ".jpg");
        mCropOutFile.deleteOnExit(); //app退出的时候删除此文件

        // Order matters: getBackgroudList's callback calls mAdapter.addData, which would fail if
        // initView had not created the adapter yet.
        initView();
        getBackgroudList();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each grid cell gets 20dp on its left and 24dp below it, converted to pixels for
                // the current screen density.
                outRect.set(DisplayUtil.dip2px(mContext, 20), 0, 0, DisplayUtil.dip2px(mContext, 24));
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new SetShopBackgroudAdapter(R.layout.item_shop_backgroud);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped preset is saved by its image URL with type 1, with no upload of its
                // own.
                ShopBackgroudBean shopBackgroudBean = mAdapter.getItem(position);
                saveBackground(1, shopBackgroudBean.BackGroundImg);
            }
        });
    }

    @OnClick({R.id.local_upload_tv, R.id.take_photo_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.local_upload_tv://本地上传
                // Both buttons ask for the same three permissions under request code 1, which is
                // why each listener acts only when what is 1.
                doPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new LPermissionListener() {
                    @Override
                    public void onSucceed(int what) {
                        if (what == 1) {
                            // Single-selection picker with no camera tile; its result comes back
                            // under REQUEST_IMAGE as the "select_result" list.
                            MultiImageSelector.create().single().showCamera(false).start(SetShopBackgroudActivity.this, REQUEST_IMAGE);
                        }
                    }

                    @Override
                    public void onFailed(int what) {
                        if (what == 1) {
                            showToast("权限申请拒绝");
                        }
                    }
                });
                break;
            case R.id.take_photo_tv://拍照
                doPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new LPermissionListener() {
                    @Override
                    public void onSucceed(int what) {
                        if (what == 1) {
                            // Without external storage the camera is not started, because its
                            // output goes to mCropOutFile in the "pick" folder.
                            if (Utils.isSDCardEnable()) {
                                MultiImageSelector.create().startCamera(SetShopBackgroudActivity.this, CAMERA_REQUEST_CODE, mCropOutFile);
                            } else {
                                showToast(R.string.sdcard_error);
                            }

                        }
                    }

                    @Override
                    public void onFailed(int what) {
                        if (what == 1) {
                            showToast("权限申请拒绝");
                        }
                    }
                });
                break;
        }
    }

    public void getBackgroudList() {
        // With no connection it only shows a toast and sends no request, so the grid stays empty.
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.doWXGet("https://appapi.shop.example/" + "Shop/GetBusinessImgs", new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int code) {
                JLog.json(response);
                // The envelope's Data is itself a JSON array string, parsed a second time into
                // beans; addData appends, so each call adds the full list again.
                FqxdResponse getResultBean = JSON.parseObject(response, FqxdResponse.class);
                if (getResultBean.isSuccess()) {
                    List<ShopBackgroudBean> data = JSON.parseArray(getResultBean.Data, ShopBackgroudBean.class);
                    mAdapter.addData(data);
                } else if (!TextUtils.isEmpty(getResultBean.Message)) {
                    showToast(getResultBean.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * type 1 carries a preset's URL in imageUrl and type 0 an encoded bitmap string, as the two
     * callers pass.
     */
    private void saveBackground(int type, String imageUrl) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The dialog is dismissed in both callbacks, so every request that is sent closes it.
        loadingDialog.show();
        String parameter = HttpHelper.getInstance().saveBackground(type, imageUrl);
        HttpUtils.doPost(this, "Shop/SaveBackGroundImg", parameter, new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int code) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse getResultBean = JSON.parseObject(response, FqxdResponse.class);
                if (getResultBean.isSuccess()) {
                    showToast(R.string.submit_update_success);
                    // The caller always gets result code 200 on success, and gets the "url" extra
                    // only when Data is non-empty; the activity finishes only on success, so after
                    // a failure the user stays here to try again.
                    if (!TextUtils.isEmpty(getResultBean.Data)) {
                        Intent intent = new Intent();
                        intent.putExtra("url", getResultBean.Data);
                        setResult(200, intent);
                    } else
                        setResult(200);
                    finish();
                } else if (!TextUtils.isEmpty(getResultBean.Message)) {
                    showToast(getResultBean.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors close the dialog, are logged and show the failure hint.
                loadingDialog.dismiss();
                JLog.e(TAG, "--- 提交保存头像 ---" + e.toString());
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE://相机图片
                // Starts cropping the captured photo and keeps the file returned by cropPic in
                // mTempFile, which the RESULT_REQUEST_CODE branch later reads.
                if (resultCode == RESULT_OK && mCropOutFile != null) {
                    mTempFile = Utils.cropPic(this, Utils.getPickOutFile(mContext, mCropOutFile.getPath()), 2, 1, 1080, 1080, RESULT_REQUEST_CODE);
                }
                break;
            case RESULT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (mTempFile != null && mTempFile.exists()) {
                        // The cropped file is reduced through BitmapUtil with 1080 and 560; if no
                        // bitmap comes back, nothing is sent.
                        Bitmap newBitmap = BitmapUtil.getSmallBitmap(mTempFile.getPath(), 1080, 560);
                        if (newBitmap != null) {
                            saveBackground(0, BitmapUtil.bitmapToString(newBitmap));
                        }
                    }
                }
                break;
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    //获取选择器返回的数据
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images != null && images.size() > 0) {
                        String file = images.get(0);
                        if (!TextUtils.isEmpty(file)) {
                            // Same crop call as the camera branch, so both sources reach
                            // saveBackground through RESULT_REQUEST_CODE.
                            mTempFile = Utils.cropPic(this, Utils.getPickOutFile(mContext, file), 2, 1, 1080, 1080, RESULT_REQUEST_CODE);
                        }
                    }
                }
                break;
        }
        // Called after the switch so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Removes the whole "pick" folder, taking the camera output and crop files with it;
        // mCropOutFile's deleteOnExit covers only that one file.
        File file = new File(Utils.getFolderDir(mContext, "pick"));
        if (file.exists()) {
            Utils.deleteFile(file);
        }
        super.onDestroy();
    }
}
