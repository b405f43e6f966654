/*
 * Lets the user create or edit a shipping address. The form is prefilled from an AddressInfoBean
 * passed in the intent. The region text opens a province/city/district lookup whose lists are
 * fetched from the server on the first tap and reused afterwards. Saving validates the inputs in a
 * fixed order and then copies them into a new AddressInfoBean. State is shared through fields:
 * listeners keep mSex and isDefault in step with the radio group and checkbox, and the
 * isIntentOrder extra, read before the form is filled, decides which address text is used and
 * whether an incoming address counts as new or as an edit.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.JsonBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.widget.DialogChooseNavigation;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddOrEditAddressActivity extends BaseActivity {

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

    private String mReceiveName;// 收货人
    private String mPhoneNum;// 手机号码
    /**
     * true means woman, matching the radio mapping in initView and in the group listener.
     */
    private boolean mSex;// 0:男, 1 :女
    /**
     * Starts true, so a new address is the default one unless the bean or the checkbox says
     * otherwise.
     */
    private boolean isDefault = true;// 是否是默认地址 0:非默认, 1:默认
    private int mAddressId = 0;// 地址ID
    private int operateType = 0;// 操作类型, 0:新建, 1:编辑/修改

    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";

    /**
     * The region values come from the incoming bean, and the save check and picker lookup read
     * them.
     */
    private String province;//二级联动值 省
    private String city;// 二级联动值 市
    private String distrinct;//二级联动值 区
    private String address;//二级联动值 详细地址

    /**
     * Three parallel levels: options2Items.get(i) lists the cities of province i, and
     * options3Items.get(i).get(j) lists the districts of city j in that province.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Indices into the three lists for the current province, city and district; they are reset to
     * 0 when any region value is empty.
     */
    private int options1;
    private int options2;
    private int options3;

    private DialogChooseNavigation mDialog;

    private boolean isIntentOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_add_or_edit_address);
        ButterKnife.bind(this);
        // Read before initView, because initView uses it to choose the address field and the
        // operation type.
        isIntentOrder = getIntent().getBooleanExtra("isIntentOrder", false);
        initView();
        initListener();
    }

    private void initView() {
        setTitleName(getString(R.string.ship_address));
        backActivity();
        Intent mIntent = getIntent();
        // When extras exist but carry no "address" bean, operateType and mAddressId simply keep
        // their initial values of 0.
        if (mIntent.getExtras() != null) {
            AddressInfoBean addBean = (AddressInfoBean) mIntent.getSerializableExtra("address");
            if (addBean != null) {
                mReceiveName = addBean.ReceiveName;
                // 收货人
                mPhoneNum = addBean.Mobile;     // 收货人电话
                mSex = addBean.Sex;       // 性别
                rgSex.check(mSex ? R.id.rb_woman : R.id.rb_man);
                province = addBean.Province;// 省级
                city = addBean.City;//市级
                distrinct = addBean.Distrinct;// 地区
                // 详细地址
                address = isIntentOrder ? addBean.PurchaseAddress : addBean.Address;
                mAddressId = addBean.AddressID;
                isDefault = addBean.IsDefault;    // 是否是默认地址
                // An address passed in from an order is saved as a new one (0); otherwise the
                // passed address is being edited (1).
                operateType = isIntentOrder ? 0 : 1;// 操作类型, 0:新建, 1:编辑/修改

                etName.setText(mReceiveName);
                etPhone.setText(mPhoneNum);
                etDetailAddress.setText(address);
                // The three parts are joined with no separator; for example, province A, city B
                // and district C display as "ABC".
                tvAddress.setText(province + city + distrinct);
                cbSelect.setChecked(addBean.IsDefault);
                if (addBean.IsDefault) {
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

    private void initListener() {
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group is cleared, leaves mSex unchanged.
                if (checkedId == rbMan.getId()) {
                    mSex = false;
                } else if (checkedId == rbWoman.getId()) {
                    mSex = true;
                }
            }
        });

        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The text colour follows the checked state, using the same two colours that
                // initView applies to the incoming bean.
                if (isChecked) {
                    isDefault = true;
                    cbSelect.setTextColor(getResources().getColor(R.color.default_primary_color));
                } else {
                    isDefault = false;
                    cbSelect.setTextColor(getResources().getColor(R.color.text_moderate_color));
                }
            }
        });
    }

    @OnClick({R.id.save_btn, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // Inputs are read at click time, so edits made after initView are the ones that
                // get validated and saved.
                address = etDetailAddress.getText().toString();
                mReceiveName = etName.getText().toString();
                mPhoneNum = etPhone.getText().toString();
                // Checks run in order and the first failure shows one toast and returns; for
                // example, with both name and phone empty only the receiver prompt appears.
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

                // A district is not required here, because a city without districts is stored with
                // a single empty district entry.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    showToast("请输入所在地区");
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    showToast("请输入详细地址");
                    return;
                }

                if (!NetworkUtils.isNetAvailable(this)) {
                    showToast(R.string.no_network_connection);
                    return;
                }

                onEditAddress();

                break;
            case R.id.tv_address:
                // The lists are filled only by requestData, so the first tap loads them and later
                // taps go straight to the picker.
                if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    requestData();
                } else {
                    showPickerView();
                }
                break;
        }
    }

    private void showPickerView() {
        if (options1Items == null || options2Items == null || options3Items == null) {
            return;
        }

        // If any region level is unknown, all three indices start at the first entry.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(distrinct)) {
            options1 = 0;
            options2 = 0;
            options3 = 0;
        } else {
            // 依次定位省、市、区的下标, 任一级未找到即停止
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).equals(province)) {
                    options1 = i;
                    // Once the province matches, the search stops at the first level that fails;
                    // for example, province at index 3 and city at index 1 with no matching
                    // district gives options1 = 3, options2 = 1, and options3 keeps its previous
                    // value.
                    for (int j = 0; j < options2Items.get(options1).size(); j++) {
                        if (options2Items.get(options1).get(j).equals(city)) {
                            options2 = j;
                            for (int k = 0; k < options3Items.get(options1).get(options2).size(); k++) {
                                if (options3Items.get(options1).get(options2).get(k).equals(distrinct)) {
                                    options3 = k;
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    private void requestData() {
        showLoadingDialog();
        // Fetches the whole region tree in one request; the callback fills all three option levels
        // before the lookup runs again.
        HttpUtils.doPostNew(this, "Home/GetRegions", HttpHelper.getInstance().getRegions(0, 0, 0, 0), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // Data holds a JSON array of provinces, each with a children list of cities,
                    // each with its own children list of districts.
                    List<JsonBean> jsonBeans = JSON.parseArray(fqxdResponse.Data, JsonBean.class);
                    for (int i = 0; i < jsonBeans.size(); i++) {// 遍历省份
                        String cityName = jsonBeans.get(i).text;
                        options1Items.add(cityName);
                        ArrayList<String> cityList = new ArrayList<>();
                        ArrayList<ArrayList<String>> district_List = new ArrayList<>();
                        for (int j = 0; j < jsonBeans.get(i).children.size(); j++) { //遍历该省份的城市
                            cityList.add(jsonBeans.get(i).children.get(j).text);
                            ArrayList<String> districtList = new ArrayList<>();
                            // A city with no districts gets one empty entry, so every city has a
                            // district list of at least one element and get(0) on it stays valid.
                            if (jsonBeans.get(i).children.get(j).children == null
                                    || jsonBeans.get(i).children.get(j).children.size() == 0) {
                                districtList.add("");
                            } else {
                                for (int k = 0; k < jsonBeans.get(i).children.get(j).children.size(); k++) {
                                    districtList.add(jsonBeans.get(i).children.get(j).children.get(k).text);
                                }
                            }
                            district_List.add(districtList);
                        }
                        // The city list and district list are added together for each province,
                        // which keeps index i aligned across all three levels.
                        options2Items.add(cityList);
                        options3Items.add(district_List);
                    }

                    // After the lists are filled, showPickerView locates the indices of the
                    // current region against the new data.
                    loadingDialog.dismiss();
                    showPickerView();
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the lists stay empty, so the next tap on the region text requests
                // them again.
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 编辑地址(添加地址和编辑地址)
     */
    public void onEditAddress() {
        // Copies the validated fields into a new bean; the network is checked again because this
        // method is public and can be called without the checks in onViewClicked.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }

        showLoadingDialog();
        AddressInfoBean addressInfoBean = new AddressInfoBean();
        // 收货人
        addressInfoBean.ReceiveName = mReceiveName;
        // 收货人电话
        addressInfoBean.Mobile = mPhoneNum;
        // 性别 0:男, 1:女
        addressInfoBean.Sex = mSex;
        // 省份
        addressInfoBean.Province = province;
        // 市级
        addressInfoBean.City = city;
        // 地区
        addressInfoBean.Distrinct = distrinct;
        // 详细地址
        addressInfoBean.Address = address;

        if (isIntentOrder) {
            HttpHelper.getInstance();
        } else {
            HttpHelper.getInstance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }
}
