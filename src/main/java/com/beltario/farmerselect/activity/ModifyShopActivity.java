/*
 * Lets the user edit a shop's logo, name and description and posts the changes to the server.
 * onCreate fills the form from intent extras and closes the screen when no nonzero ShopID arrives.
 * Two text watchers keep the length counters in step with typing. Tapping the logo asks for
 * permissions, then opens a single-image picker and then a crop; onActivityResult keeps the
 * cropped image in mTestBitmap, which save scales and sends as Base64 through submitUpdateInfo. A
 * result code of 200 from any child screen, or a successful save, sets result 200 for the caller.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.valravex.library.choosephoto.MultiImageSelector;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.Utils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 修改店铺信息
 */

public class ModifyShopActivity extends BaseActivity {

    @BindView(R.id.shop_logo_iv)
    ImageView shopLogoIv;
    @BindView(R.id.shop_backgroud_iv)
    ImageView ivShopBackgroud;
    @BindView(R.id.shop_name_num_tv)
    TextView shopNameNumTv;
    @BindView(R.id.shop_name_et)
    EditText shopNameEt;
    @BindView(R.id.shop_dec_num_tv)
    TextView shopDecNumTv;
    @BindView(R.id.shop_dec_et)
    EditText shopDecEt;

    private String headerImg = null;
    /**
     * Stays 0 when the ShopID extra is absent, because getInt defaults to 0; both onCreate and
     * save treat 0 as invalid.
     */
    private int shopId;
    /**
     * Request code for the image picker; onActivityResult dispatches on it together with
     * CROP_PHOTO.
     */
    private static final int REQUEST_IMAGE = 4;
    /**
     * Null until a crop is decoded; save checks it to decide whether a new logo image is sent at
     * all.
     */
    public Bitmap mTestBitmap = null;
    /**
     * Crop output file returned by cropPic; it is read back when the CROP_PHOTO result arrives.
     */
    private File mTempFile;
    public final int CROP_PHOTO = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_modify_shop);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        setTitleName(getString(R.string.modify_shop_info));
        backActivity();
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            headerImg = bundle.getString("HeadUrl");
            
            AppConstant.showShopHead(mContext, headerImg, shopLogoIv);
            
            String bgUrl = bundle.getString("bgUrl");
            if (!TextUtils.isEmpty(bgUrl)){
                AppConstant.showShopHead(mContext,
                        bgUrl, ivShopBackgroud);
            }

            String shopName = bundle.getString("ShopName");
            if (!TextUtils.isEmpty(shopName)){
                shopNameEt.setText(shopName);
                // The counter shows the current length over the limit, e.g. "Farm" gives "4/12";
                // the watchers below keep it current afterwards.
                shopNameNumTv.setText(shopName.length() + "/12");
            }

            String shopDec = bundle.getString("ShopDec");
            if (!TextUtils.isEmpty(shopDec)){
                shopDecEt.setText(shopDec);
                shopDecNumTv.setText(shopDec.length() + "/20");
            }
            shopId = bundle.getInt("ShopID");
        }
        
        // Also reached when the intent has no extras at all; the return keeps the listeners from
        // being attached to a finishing activity.
        if (shopId == 0){
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        //店铺名字计数监听
        shopNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isEmpty covers both null and zero length, so clearing the field shows "0/12".
                if (!TextUtils.isEmpty(s)){
                    shopNameNumTv.setText(String.valueOf(s.length()) + "/12");
                }else {
                    shopNameNumTv.setText("0/12");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //店铺描述计数监听
        shopDecEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counting as the name field, with a limit of 20 shown instead of 12.
                if (!TextUtils.isEmpty(s)){
                    shopDecNumTv.setText(String.valueOf(s.length()) + "/20");
                }else {
                    shopDecNumTv.setText("0/20");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves three views and chooses its branch by view id.
     */
    @OnClick({R.id.shop_logo_ll, R.id.shop_backgroud_ll, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_logo_ll:
                // Request code 1 is checked in both callbacks, so only this permission request
                // opens the picker or shows the refusal toast.
                doPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                        new LPermissionListener() {
                    @Override
                    public void onSucceed(int requestCode) {
                        if (requestCode == 1) {
                            // Picks one image, with a camera option; the chosen path comes back
                            // under REQUEST_IMAGE.
                            MultiImageSelector.create().showCamera(true).single()
                                    .start(ModifyShopActivity.this, REQUEST_IMAGE);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        if (requestCode == 1){
                            showToast("权限申请拒绝");
                        }
                    }
                });
                break;
            case R.id.shop_backgroud_ll:
                //设置背景
                JumpActivity(SetShopBackgroudActivity.class,5);
                break;

            case R.id.save_btn:
                if (shopId == 0){
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                // Trimmed, so a name made only of spaces is sent as an empty string.
                String shopName = shopNameEt.getText().toString().trim();
                String shopDec = shopDecEt.getText().toString().trim();
                if (mTestBitmap != null){
                    // Scales the decoded crop (up to 560 px from getSmallBitmap) to exactly
                    // 150x150 before Base64 encoding, which keeps the request small.
                    Bitmap bitmap = Bitmap.createScaledBitmap(mTestBitmap, 150, 150, true);
                    String imgBase64 = BitmapUtil.bitmapToString(bitmap);
                    submitUpdateInfo(shopId, imgBase64, shopName, shopDec);
                } else {
                    // Null is passed as the image when no new logo was cropped in this session.
                    submitUpdateInfo(shopId, null, shopName, shopDec);
                }
                break;
        }
    }

    /**
     * Checks the network, shows the loading dialog, builds the JSON body with HttpHelper and posts
     * it to SHOP_UPDATE_INFO. The dialog is dismissed in both callbacks, so it never stays up
     * after a reply or a failure.
     */
    private void submitUpdateInfo(int shopId, String imageBase64, String shopName, String shopDec) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        loadingDialog.show();
        String params = HttpHelper.getInstance().updateShopInfo(shopId, imageBase64, shopName, shopDec);
        JLog.json(params);
        HttpUtils.doPost(this, HttpHelper.SHOP_UPDATE_INFO, params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                // There are three outcomes: success closes the screen; otherwise the server's
                // message is shown if it has one, else a generic hint.
                if (result.isSuccess()) {
                    showToast(R.string.submit_update_success);
                    // Result 200 is the same code the background branch in onActivityResult passes
                    // up.
                    setResult(200);
                    finish();
                } else if (!TextUtils.isEmpty(result.Message)) {
                    showToast(result.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                JLog.e(TAG, "--- 提交保存头像 ---" + e.toString());
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Picker and crop results are handled in order: REQUEST_IMAGE starts the crop and
        // CROP_PHOTO reads the cropped file.
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> path = intent.getStringArrayListExtra("select_result");
                    // Only the first path is used, which matches the single() selection mode.
                    if (path != null && path.size() > 0) {
                        String localImg = path.get(0);
                        if (!TextUtils.isEmpty(localImg)) {
                            // Crops at a 1:1 aspect to 150x150 output; the result returns under
                            // CROP_PHOTO and the output file is kept in mTempFile.
                            mTempFile = Utils.cropPic(this, Utils.getPickOutFile(mContext, localImg),
                                    1, 1, 150, 150, CROP_PHOTO);
                        }
                    }
                }
                break;
            case CROP_PHOTO:
                // 裁剪完成后显示新的店铺Logo
                if (resultCode == RESULT_OK) {
                    // The assignment runs only when the file exists. If decoding returns null,
                    // mTestBitmap becomes null, so an earlier chosen logo is dropped and the
                    // preview is left unchanged.
                    if (mTempFile != null && mTempFile.exists() &&
                            (mTestBitmap = BitmapUtil.getSmallBitmap(mTempFile.getPath(), 560, 560)) != null) {
                        AppConstant.showShopHead(mContext, mTestBitmap, shopLogoIv);
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every request code, not only 5. It shows the "url" extra as the new background
        // and passes result 200 up to the caller.
        if (resultCode == 200){
            Bundle bundle = intent.getExtras();
            if (bundle!=null) {
                String bgUrl = bundle.getString("url");
                if (!TextUtils.isEmpty(bgUrl)){
                    AppConstant.showShopHead(mContext,
                            bgUrl, ivShopBackgroud);
                }
            }
            setResult(200);
        }
        // Super is called last, after this activity has handled its own codes.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }
}
