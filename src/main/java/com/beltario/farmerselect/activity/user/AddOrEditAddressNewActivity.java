/*
 * Screen for entering a delivery address: it prefills the form from an optional "address" extra,
 * loads a four-level province, city, district and street tree, and lets the user pick a region
 * from a bottom picker. Region data comes either from a bundled asset or from the Home/GetRegions
 * endpoint, and it fills four parallel nested lists that the picker reads by index. The picker
 * callback writes the chosen names and IDs into fields that saving later reads. Saving validates
 * the form, posts to an add or edit endpoint, and returns the result to the caller.
 */
package com.beltario.farmerselect.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cn.pickerview.builder.OptionsPickerBuilder;
import com.cn.pickerview.listener.CustomListener;
import com.cn.pickerview.listener.OnOptionsSelectListener;
import com.cn.pickerview.view.OptionsPickerView;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.city.CityDataNew;
import com.beltario.farmerselect.bean.city.DistrictDataNew;
import com.beltario.farmerselect.bean.city.ProvincesDataNew;
import com.beltario.farmerselect.bean.city.TownDataNew;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.widget.DialogChooseNavigation;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增或编辑收货地址
 */
public class AddOrEditAddressNewActivity extends BaseActivity {

    /**
     * The views below are assigned by the generated binding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.et_name)
    TextInputEditText etName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.et_phone)
    TextInputEditText etPhone;
    @BindView(R.id.et_detail_address)
    TextInputEditText etDetailAddress;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private DialogChooseNavigation mDialog;
    /**
     * Sent with the save request; starts true for a new address, is copied from the passed address
     * in initView, and follows the checkbox after that.
     */
    private boolean isDefault = true;
    /**
     * Sent as the address ID; it stays 0 unless an address passed in for editing supplies one.
     */
    private int mAddressId = 0;

    /**
     * Also picks the success toast in onEditAddress; initView forces 0 when isIntentOrder is set,
     * even if an address was passed in.
     */
    private int operateType = 0; // 操作类型：0添加1编辑
    private String mReceiveName, mPhoneNum, address;
    /**
     * false for the man button and true for the woman button, as set in initListener, and sent
     * as-is on save.
     */
    private boolean mSex;

    private String mProvince = "", mCity = "",
            mCounty = "";


    //省
    private String province;
    /**
     * Each region ID uses 0 to mean not chosen, and saving refuses to go on while any of the four
     * is 0.
     */
    private long provinceId;

    //市
    private String city;
    private long cityId;

    //区
    private String distrinct;
    private long distrinctId;

    //街道
    private String street;
    private long streetId;


    /**
     * Read from the "isIntentOrder" extra. When true, the detail text comes from PurchaseAddress,
     * saving always uses the add endpoint, and the saved address is handed back to the caller.
     */
    private boolean isIntentOrder;


    /**
     * From the "region" extra: 0 loads regions from the bundled asset, and any other value asks
     * the server.
     */
    private int regionFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_add_or_edit_address);
        ButterKnife.bind(this);
        // This dialog is closed at the end of setCityData once the region lists are filled, or by
        // the error paths of requestData.
        showLoadingDialog();
        // Must be read before initView, which uses it to choose the detail field and operateType.
        isIntentOrder = getIntent().getBooleanExtra("isIntentOrder", false);
        regionFlag = getIntent().getIntExtra("region", 0);
        initView();
        initListener();
    }

    /**
     * 是否隐藏软键盘
     */
    @Override
    protected boolean isHideKeyboard() {
        return true;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setTitleName(getString(R.string.ship_address));
        backActivity();
        Intent intent = getIntent();
        // With no extras this is a new address; with extras but no "address" object, operateType
        // and mAddressId keep their field defaults of 0.
        if (intent.getExtras() != null) {
            AddressInfoBean info = (AddressInfoBean) intent.getSerializableExtra("address");
            if (null != info) {
                mReceiveName = info.ReceiveName;
                mPhoneNum = info.Mobile;
                mSex = info.Sex;
                rgSex.check(mSex ? R.id.rb_woman : R.id.rb_man);

                province = info.Province;
                city = info.City;
                distrinct = info.Distrinct;
                street = info.Street;

                provinceId = info.ProvinceId;
                cityId = info.CityId;
                distrinctId = info.DistrinctId;
                streetId = info.StreetId;

                address = isIntentOrder ? info.PurchaseAddress : info.Address;
                mAddressId = info.AddressID;

                isDefault = info.IsDefault;
                operateType = isIntentOrder ? 0 : 1;


                etName.setText(mReceiveName);
                etPhone.setText(mPhoneNum);
                etDetailAddress.setText(address);

                // The label's depth depends on which IDs are zero, checked from the street upward.
                // With names A, B, C, D and streetId 0, the label is "ABC". The empty label is
                // reached only when the street, district and city IDs are all non-zero and
                // provinceId is 0.
                if (streetId == 0) {
                    tvAddress.setText(province + city + distrinct);
                } else if (distrinctId == 0) {
                    tvAddress.setText(province + city);
                } else if (cityId == 0) {
                    tvAddress.setText(province);
                } else if (provinceId == 0) {
                    tvAddress.setText("");
                } else {
                    tvAddress.setText(province + city + distrinct + street);
                }

                // The checkbox listener is registered later in initListener, so this call does not
                // run it; that is why isDefault is set directly above.
                cbSelect.setChecked(info.IsDefault);
                if (info.IsDefault) {
                    cbSelect.setTextColor(getResources().getColor(R.color.default_primary_color));
                } else {
                    cbSelect.setTextColor(getResources().getColor(R.color.text_moderate_color));
                }
            }
        } else {
            operateType = 0;
            mAddressId = 0;
        }
    }


    /**
     * 初始化事件
     */
    private void initListener() {


        // Keeps mSex in step with the radio group so the save request sends the current choice.
        rgSex.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == rbMan.getId()) {
                mSex = false;
            } else if (checkedId == rbWoman.getId()) {
                mSex = true;
            }
        });

        cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isDefault = true;
                cbSelect.setTextColor(getResources().getColor(R.color.default_primary_color));
            } else {
                isDefault = false;
                cbSelect.setTextColor(getResources().getColor(R.color.text_moderate_color));
            }
        });

        // The 500 ms delay makes asset parsing run on the main thread after onCreate returns
        // instead of inside it; the remote path starts right away.
        if (regionFlag == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initCityData();
                }
            }, 500);

        } else {
            requestData();
        }


    }

    @OnClick({R.id.tv_address, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn: //保存
                address = etDetailAddress.getText().toString();
                mReceiveName = etName.getText().toString();
                mPhoneNum = etPhone.getText().toString();

                // The checks run in this order and stop at the first failure, each with its own
                // toast. The region check needs all four levels, so a choice that stops at the
                // district is rejected.
                if (TextUtils.isEmpty(mReceiveName)) {
                    showToast("请输入收货人");
                    return;
                }
                if (TextUtils.isEmpty(mPhoneNum)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!Utils.isMobile(mPhoneNum)) {
                    showToast(R.string.phone_format_error);
                    return;
                }
                if (provinceId == 0 || cityId == 0 || distrinctId == 0 || streetId == 0) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入详细地址");
                    return;
                }
                // A second connectivity check, through Network.isConnected, runs again in
                // onEditAddress.
                if (!NetworkUtils.isNetAvailable(AddOrEditAddressNewActivity.this)) {
                    showToast(R.string.no_network_connection);
                    return;
                }
                onEditAddress();
                break;
            case R.id.tv_address://选择地址


                // An empty town list means regions are not loaded yet. In that case the address is
                // loaded from the bundled asset whatever regionFlag says, and the user must tap
                // again to open the picker.
                if (this.optionsTowns.size() != 0) {
                    showPickerView();
                } else {
                    showLoadingDialog();
                    initCityData();
                }


                break;
            default:
                break;
        }
    }


    /**
     * Kept in a field so the custom layout's buttons, which are wired during build, can reach the
     * picker after it exists.
     */
    private OptionsPickerView cityOptionsPickerView;

    public void showPickerView() {// 弹出选择器


        // Each index selects one level down: options1 picks the province, option2 a city in its
        // getChildrens, option3 a district and option4 a street. For province A, city B, district
        // C and street D, the label becomes "ABCD" with no separators, and the four names and IDs
        // replace the current ones.
        cityOptionsPickerView = new OptionsPickerBuilder(this, (options1, option2, option3, option4, v) -> {
            String tx = optionsProvinces.get(options1).getCityName()
                    + optionsProvinces.get(options1).getChildrens().get(option2).getCityName()
                    + optionsProvinces.get(options1).getChildrens().get(option2).getChildrens().get(option3).getCityName()
                    + optionsProvinces.get(options1).getChildrens().get(option2).getChildrens().get(option3).getChildrens().get(option4).getCityName();

            province = optionsProvinces.get(options1).getCityName();
            provinceId = optionsProvinces.get(options1).getCityID();
            city = optionsProvinces.get(options1).getChildrens().get(option2).getCityName();
            cityId = optionsProvinces.get(options1).getChildrens().get(option2).getCityID();
            distrinct = optionsProvinces.get(options1).getChildrens().get(option2).getChildrens().get(option3).getCityName();
            distrinctId = optionsProvinces.get(options1).getChildrens().get(option2).getChildrens().get(option3).getCityID();
            street = optionsProvinces.get(options1).getChildrens().get(option2).getChildrens().get(option3).getChildrens().get(option4).getCityName();
            streetId = optionsProvinces.get(options1).getChildrens().get(option2).getChildrens().get(option3).getChildrens().get(option4).getCityID();

            tvAddress.setText(tx);
        })
                .setLayoutRes(R.layout.pickerview_custom_city, v -> {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    // Finish commits the wheel positions through returnData, which leads to the
                    // listener above, and then closes. Cancel only closes, so the previous region
                    // stays.
                    tvFinish.setOnClickListener(v1 -> {
                        cityOptionsPickerView.returnData();
                        cityOptionsPickerView.dismiss();
                    });
                    tvCancel.setOnClickListener(v2 -> cityOptionsPickerView.dismiss());
                })

                .isDialog(true)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorOut(0xFF999999)
                .setCenterBgColor(0xFFFAFAFA)
                .setTextColorCenter(0xFF222222)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // The four lists must line up by index: optionsCitys.get(a) holds the cities of province
        // a, and the deeper lists follow the same path.
        cityOptionsPickerView.setPicker(optionsProvinces, optionsCitys, optionsDistricts, optionsTowns);

        Dialog mDialog = cityOptionsPickerView.getDialog();
        if (mDialog != null) {

            // Pins the picker content to the bottom at full width; together with the window
            // gravity and slide animation below, it shows as a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            cityOptionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        cityOptionsPickerView.show();
    }


    /**
     * 网络请求数据
     */
    private void requestData() {
        showLoadingDialog();

        // All four getRegions arguments are 0. result.Data must be a JSON array shaped like the
        // asset, because both go through parseData.
        HttpUtils.doPostNew(this, "Home/GetRegions", HttpHelper.getInstance().getRegions(0, 0, 0, 0), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String body, int id) {
                JLog.json(body);

                dismissLoadingDialog();


                // This response is read with fastjson, while parseData uses org.json and Gson.
                FqxdResponse result = JSON.parseObject(body, FqxdResponse.class);

                dismissLoadingDialog();

                if (result.isSuccess()) {
                    ArrayList<ProvincesDataNew> provincesData;
                    provincesData = parseData(result.Data);
                    setCityData(provincesData);
                } else {
                    loadingDialog.dismiss();
                }


            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the dialog is closed; the region lists stay empty, so a later tap on the
                // address field falls back to the asset.
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private List<ProvincesDataNew> optionsProvinces = new ArrayList<>();
    private ArrayList<ArrayList<CityDataNew>> optionsCitys = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictDataNew>>> optionsDistricts = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ArrayList<TownDataNew>>>> optionsTowns = new ArrayList<>();

    private void initCityData() {
        // Reads the bundled myprovincenew.json asset as one string, which must be a JSON array of
        // provinces nesting cities, districts and streets through getChildrens.
        String JsonData = new GetJsonDataUtil().getJson(this, "myprovincenew.json");//获取json文件数据
        ArrayList<ProvincesDataNew> provincesData = parseData(JsonData);//用Gson 转成实体
        setCityData(provincesData);
    }


    /**
     * 解析数据
     */
    public ArrayList<ProvincesDataNew> parseData(String result) {
        // Each array element is turned back into a string and mapped with Gson. Any exception
        // stops the loop and returns the provinces parsed so far, so bad input gives a partial or
        // empty list instead of an error. For example, an empty string fails in the JSONArray
        // constructor and yields an empty list.
        ArrayList<ProvincesDataNew> provincesData = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);

            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.optJSONObject(i);
                ProvincesDataNew provinceData = gson.fromJson(jsonObject.toString(), ProvincesDataNew.class);
                provincesData.add(provinceData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return provincesData;
    }

    /**
     * 设置数据到选择器
     */
    private void setCityData(final ArrayList<ProvincesDataNew> provinces) {


        // Replaces the contents of the picker lists with the given provinces. For each province a,
        // it builds the city list, and for each city b,
        // the district list plus one street list per district, keeping every nested index aligned
        // with optionsProvinces.
        optionsProvinces.clear();
        optionsCitys.clear();
        optionsDistricts.clear();
        optionsTowns.clear();
        optionsProvinces.addAll(provinces);
        for (int a = 0; a < optionsProvinces.size(); a++) {
            ArrayList<CityDataNew> childrenCity = new ArrayList<>();
            childrenCity.addAll(optionsProvinces.get(a).getChildrens());
            optionsCitys.add(childrenCity);
            ArrayList<ArrayList<DistrictDataNew>> areas = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<TownDataNew>>> towns = new ArrayList<>();

            for (int b = 0; b < optionsProvinces.get(a).getChildrens().size(); b++) {
                ArrayList<DistrictDataNew> childrenAreas = new ArrayList<>();
                childrenAreas.addAll(optionsProvinces.get(a).getChildrens().get(b).getChildrens());
                areas.add(childrenAreas);
                ArrayList<ArrayList<TownDataNew>> town = new ArrayList<>();
                if (optionsProvinces.get(a).getChildrens().get(b).getChildrens() != null || optionsProvinces.get(a).getChildrens().get(b).getChildrens().size() != 0) {
                    for (int c = 0; c < optionsProvinces.get(a).getChildrens().get(b).getChildrens().size(); c++) {
                        ArrayList<TownDataNew> childrenTowns = new ArrayList<>();

                        childrenTowns.addAll(optionsProvinces.get(a).getChildrens().get(b).getChildrens().get(c).getChildrens());
                        town.add(childrenTowns);
                    }
                }

                towns.add(town);

            }
            optionsTowns.add(towns);
            optionsDistricts.add(areas);
        }
        // Closes the dialog opened in onCreate or by the address tap, even when provinces is
        // empty.
        dismissLoadingDialog();
    }


    /**
     * 编辑地址
     */
    public void onEditAddress() {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        // Logs the same parameter set that is posted below.
        JLog.e(TAG, "=======" + HttpHelper.getInstance().editAddress(mReceiveName, mPhoneNum, mSex,
                province, city, distrinct, street, provinceId, cityId, distrinctId, streetId, address, mAddressId, isDefault, operateType));

        // A local copy of the submitted values, handed back only on the isIntentOrder path, where
        // its AddressID comes from the response.
        final AddressInfoBean bean = new AddressInfoBean();
        bean.ReceiveName = mReceiveName;
        bean.Mobile = mPhoneNum;
        bean.Sex = mSex;

        bean.Province = province;
        bean.ProvinceId = provinceId;

        bean.City = city;
        bean.CityId = cityId;

        bean.Distrinct = distrinct;
        bean.DistrinctId = distrinctId;

        bean.Street = street;
        bean.StreetId = streetId;
        bean.Address = address;

        // isIntentOrder selects the add endpoint and otherwise the edit endpoint is used; both
        // receive the same parameters, including operateType and mAddressId.
        HttpUtils.doPostNew(this, isIntentOrder ? "UserCenter/AddUserAddress" : "UserCenter/EditUserAddress",
                HttpHelper.getInstance().editAddress(mReceiveName, mPhoneNum, mSex,
                        province, city, distrinct, street, provinceId, cityId, distrinctId, streetId, address,
                        mAddressId, isDefault, operateType), new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        dismissLoadingDialog();
                        JLog.json(body);
                        FqxdResponse result = JSON.parseObject(body, FqxdResponse.class);
                        if (result.isSuccess()) {
                            if (operateType == 0) {
                                showToast(R.string.add_info_success);
                            } else {
                                showToast(R.string.modify_info_success);
                            }

                            // Data is parsed as the new address ID. If it is not an integer, the
                            // exception is printed and the bean is still returned, without that ID
                            // being set.
                            if (isIntentOrder) {
                                try {
                                    bean.AddressID = Integer.parseInt(result.Data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                Intent intent = new Intent();
                                intent.putExtra("address", bean);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Plain edits report only result code 200 with no data, unlike the
                                // RESULT_OK and "address" extra above.
                                setResult(200);
                                finish();
                            }
                        } else {
                            // Shows the server's Message if there is one, otherwise the generic
                            // failure hint.
                            if (!TextUtils.isEmpty(result.Message)) {
                                showToast(result.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
