/*
 * Shows a form for creating or editing an enterprise record (contact, phone, full and short name,
 * region, detailed address, type, logo, headcount, contract number and a short introduction) and
 * posts it to the server. The launching intent's "isUpdate" flag picks the mode. Edit mode loads
 * the record by its "id" extra and fills the form through setViewData, while create mode fetches a
 * default logo URL. On confirm, the fields are checked in a fixed order; a newly picked local logo
 * is uploaded first by reqUpImage, whose returned URL feeds addCompany, otherwise the URL already
 * held in imgList is sent directly.
 */
package com.beltario.farmerselect.activity.user.business;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BusinessDetailsBean;
import com.beltario.farmerselect.bean.CompanyListBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.JsonBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.choosephoto.MultiImageSelector;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 添加企业
 */

public class BusinessAddActivity extends BaseActivity {

    @BindView(R.id.bus_company_name_et)
    EditText busLinkCompanyNameEt;
    @BindView(R.id.bus_company_name_brief_et)
    EditText busLinkCompanyBriefEt;
    @BindView(R.id.bus_link_name_et)
    EditText busLinkNameEt;
    @BindView(R.id.bus_link_phone_et)
    EditText busLinkPhoneEt;
    @BindView(R.id.bus_company_address_text)
    TextView busCompanyAddressText;
    @BindView(R.id.bus_company_details_address_et)
    EditText busCompanyDetailsAddress;
    @BindView(R.id.bus_company_salesman_number_et)
    EditText busSalesmanNumberEt;
    @BindView(R.id.company_confirm)
    TextView companyConfirm;
    @BindView(R.id.bus_company_type_text)
    TextView busCompanyTypeText;
    @BindView(R.id.bus_company_introduce_et)
    EditText busCompanyIntroEt;
    @BindView(R.id.business_introduce_text)
    TextView busCompanyIntro;
    @BindView(R.id.bus_company_logo_layout)
    RelativeLayout companyLogoLayout;
    @BindView(R.id.bus_company_number_et)
    EditText busCompanyNumberEt;
    @BindView(R.id.bus_company_logo_img)
    ImageView companyLogoImg;

    /**
     * Display names for the type list. The selected index plus one becomes the type code sent to
     * the server, so their order must match the codes that setViewData maps back to text (1 to 5).
     */
    String[] mAllData = {"私营企业", "政府机构", "国营企业", "事业单位", "外贸企业"};
    // 选择器
    private XPopup.Builder companyType;
    /**
     * Type code chosen by the user or loaded from details. -1 means nothing chosen yet, and
     * confirm refuses to submit in that state.
     */
    private int companyPosition = -1;
    /**
     * Region names filled by requestData as a three-level tree: options1Items[i] is a province,
     * options2Items[i][c] a city in it, and options3Items[i][c][d] a district in that city.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Ids parallel to the name lists above, at the same indices, so a selected position can be
     * turned into the id that is sent.
     */
    private List<Integer> options1ItemsId = new ArrayList<>();
    private List<ArrayList<Integer>> options2ItemsId = new ArrayList<>();
    private List<ArrayList<ArrayList<Integer>>> options3ItemsId = new ArrayList<>();
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";

    /**
     * Region names and ids. In the shown code they are filled by setViewData, and confirm requires
     * province and city but not district.
     */
    private String province;
    private String city;
    private String district;
    private long provinceId;
    private long cityId;
    private long districtId;
    // 判断是否是修改
    private boolean isUpdate;
    /**
     * Record id from the intent. In update mode it is set on the bean so the server updates that
     * record.
     */
    private String detailsId;
    /**
     * Endpoint chosen in addCompany, either add or update, according to isUpdate.
     */
    private String url;
    // logo
    private ArrayList<String> imgList = new ArrayList<>();

    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 4;
    /**
     * Region picker indices into the options lists, computed by showPickerView.
     */
    private int options1 = 0;
    private int options2 = 0;
    private int options3 = 0;
    /**
     * Added to the introduction's length for the counter text. Nothing in the shown code changes
     * it from 0.
     */
    private int num = 0;
    // 输入字数的最大值
    public int mMaxNum = 18;
    // 判断是否图片更改
    private boolean isUpImg = false;
    /**
     * Introduction text sent on submit: either the typed text or a fixed default phrase used when
     * only the hint is present.
     */
    private String companyIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window setup below must run before setContentView, and ButterKnife.bind must run
        // before initView, because initView reads the bound views.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        // Pans the window instead of resizing it when the keyboard opens, so the form keeps its
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_business_add);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The intent extras decide the mode here once; isUpdate is read again later by addCompany
        // to choose the endpoint and to attach detailsId.
        Intent intent = getIntent();
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            // 编辑
            companyConfirm.setText("立即修改");
            detailsId = intent.getStringExtra("id");
            // Edit mode loads the record asynchronously; the form fields stay empty until
            // setViewData runs in the response.
            getCompanyDetails();
        } else {
            // 添加
            companyConfirm.setText("立即开通");
            // Create mode seeds imgList with the server's default logo URL, so the logo check on
            // confirm passes even if the user picks nothing.
            getDefaultLogo();
        }
        // One builder is kept and reused each time the type list is shown.
        companyType = new XPopup.Builder(this);
        companyType.hasShadowBg(true);

        // Enforces the mMaxNum limit on the introduction and updates the "n/18" counter after
        // every edit.
        busCompanyIntroEt.addTextChangedListener(new TextWatcher() {
            private int selectionEnd;
            private CharSequence text;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the changed text so afterTextChanged can compare its length with the
                // limit.
                this.text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is written before any truncation. When text is cut, the setText call
                // below fires this watcher again with the shorter text, which rewrites the counter
                // to the capped value.
                int total = num + s.length();
                busCompanyIntro.setText(total + "/18");
                selectionEnd = busCompanyIntroEt.getSelectionEnd();
                if (text.length() > mMaxNum) {
                    // Removes the overflow just before the cursor. Example: 20 characters with the
                    // cursor at 20 gives over = 2 and delEnd = 20, so characters 18 to 19 are
                    // deleted and the cursor goes to 18. If the cursor is before the overflow
                    // count (cursor 1, over 2), delEnd falls back to the text length, so the tail
                    // is cut instead.
                    int over = s.length() - mMaxNum;
                    int delEnd = selectionEnd >= over ? selectionEnd : s.length();
                    s.delete(delEnd - over, delEnd);
                    int tempSelection = delEnd - over;
                    busCompanyIntroEt.setText(s);
                    busCompanyIntroEt.setSelection(tempSelection);
                    showToast("最多输入18字");
                }
            }
        });
    }

    /**
     * Single click handler for the logo, back, region, type and confirm views. Each branch hides
     * the keyboard first.
     */
    @OnClick({R.id.bus_company_address_image, R.id.company_confirm, R.id.bus_company_type_img, R.id.default_title_back, R.id.bus_company_logo_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bus_company_logo_layout:
                hideSoftInputFromWindow();
                // Request code 1 is used for the storage permission, and both callbacks act only
                // for that code.
                doPermissions(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new LPermissionListener() {
                    @Override
                    public void onSucceed(int requestCode) {
                        if (requestCode == 1) {
                            choosePicture();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        if (requestCode == 1) {
                            showToast("权限申请拒绝");
                        }
                    }
                });
                break;

            case R.id.default_title_back:
                hideSoftInputFromWindow();
                finish();
                break;
            case R.id.bus_company_address_image:
                hideSoftInputFromWindow();
                // Region data is loaded lazily on the first tap. requestData appends to the lists
                // without clearing them, so it is only called while at least one list is still
                // empty.
                if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    requestData();
                } else {
                    showPickerView();
                }
                break;
            case R.id.bus_company_type_img:
                hideSoftInputFromWindow();
                companyType.asBottomList(null, mAllData,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Stores a 1-based code: position 0 in mAllData becomes code 1.
                                companyPosition = position + 1;
                                busCompanyTypeText.setText(mAllData[position]);
                            }
                        })
                        .show();
                break;
            case R.id.company_confirm:
                hideSoftInputFromWindow();
                // The checks stop at the first failure and show a toast, in this order: contact,
                // phone, company name, short name, region, detailed address, type, logo, and
                // introduction. Only then is the network checked.
                String linkName = busLinkNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(linkName)) {
                    showToast("请输入企业联系人");
                    return;
                }
                // Spaces are stripped from the phone before the emptiness and mobile-format
                // checks, and the stripped value is what gets sent.
                String linkPhone = busLinkPhoneEt.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(linkPhone)) {
                    showToast("请输入企业联系方式");
                    return;
                }
                if (!Utils.isMobile(linkPhone)) {
                    showToast(R.string.phone_format_error);
                    return;
                }
                String companyName = busLinkCompanyNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    showToast("请输入企业名称");
                    return;
                }
                String briefName = busLinkCompanyBriefEt.getText().toString().trim();
                if (TextUtils.isEmpty(briefName)) {
                    showToast("请输入企业简称");
                    return;
                }

                // Only province and city are required here; district may be empty.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    showToast("请输入所在地区");
                    return;
                }

                String details = busCompanyDetailsAddress.getText().toString().trim();
                if (TextUtils.isEmpty(details)) {
                    showToast("请输入详细地址");
                    return;
                }

                if (companyPosition == -1) {
                    showToast("请选择企业类型");
                    return;
                }
                // imgList holds either a server URL (the default logo or the loaded one) or a
                // local path picked by the user.
                if (imgList.size() == 0) {
                    showToast("请上传企业logo");
                    return;
                }

                // Fails only when both the typed text and the hint are blank. A non-blank hint
                // alone lets the form pass.
                if (TextUtils.isEmpty(busCompanyIntroEt.getText().toString().trim()) && TextUtils.isEmpty(busCompanyIntroEt.getHint().toString().trim())) {
                    showToast("请输入企业简介");
                    return;
                }

                if (!TextUtils.isEmpty(busCompanyIntroEt.getText().toString().trim())) {
                    companyIntro = busCompanyIntroEt.getText().toString().trim();
                } else if (!TextUtils.isEmpty(busCompanyIntroEt.getHint().toString().trim())) {
                    // With an empty field but a hint present, a fixed default phrase is sent in
                    // place of the hint's text.
                    companyIntro = "天下一家，爱心无价";
                }

                if (!NetworkUtils.isNetAvailable(this)) {
                    showToast(R.string.no_network_connection);
                    return;
                }
                // isUpImg is set only after a pick in onActivityResult. In that case imgList holds
                // a local path, which must be uploaded to get a URL; otherwise imgList.get(0) is
                // already a URL and is sent as is.
                if (isUpImg) {
                    reqUpImage(imgList);
                } else {
                    addCompany(busLinkNameEt.getText().toString().trim(), linkPhone,
                            busLinkCompanyNameEt.getText().toString().trim(), busLinkCompanyBriefEt.getText().toString().trim(),
                            provinceId, cityId,
                            districtId, busCompanyDetailsAddress.getText().toString().trim(),
                            companyPosition, imgList.get(0), companyIntro);
                }

                break;
        }
    }

    /*
     * 选择相册图片
     * */
    private void choosePicture() {
        // Single selection with the camera option and the current imgList pre-selected. The chosen
        // path comes back through onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create()
                .showCamera(true) // 显示相机
                .count(1) // 最大选择图片数量
                .single() // 单选模式
                .origin(imgList) // 已选择的图片
                .start(this, REQUEST_IMAGE);
    }

    // 获取默认logo
    private void getDefaultLogo() {
        // Stops before the request when offline, so no loading dialog is left open.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        String Url = "https://api.service.example/" + "SysConfig/GetSysConfigByKey" + "?key=DefaultEnterpriseLogo";
        HttpUtils.doWXGetNew(Url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse entity = JSON.parseObject(response, FqxdResponse.class);
                if (entity.isSuccess()) {
                    // Replaces any previous entry so the default logo URL is the only item, and
                    // the one used on submit.
                    imgList.clear();
                    imgList.add(entity.Data);
                    AppConstant.showImage(mContext, entity.Data, companyLogoImg);

                } else {
                    // Shows the server's message when it has one, otherwise a generic failure
                    // text.
                    if (!TextUtils.isEmpty(entity.Message)) {
                        showToast(entity.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
                dismissLoadingDialog();
            }
        });
    }

    // 获取详情
    private void getCompanyDetails() {
        // The request body is built from detailsId by HttpHelper. A parsed detail bean fills the
        // form; a null bean leaves the form unchanged.
        HttpUtils.doPostNew(this, "EnterpriseManage/GetEnterpriseDetail", HttpHelper.getInstance().getCompanyId(detailsId), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse baseResponse = JSON.parseObject(response, FqxdResponse.class);
                dismissLoadingDialog();
                if (baseResponse.isSuccess()) {
                    BusinessDetailsBean detailsBean = JSON.parseObject(baseResponse.Data, BusinessDetailsBean.class);
                    if (detailsBean != null) {
                        setViewData(detailsBean);
                    }
                } else {
                    showToast(baseResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    // 设置界面数据
    private void setViewData(BusinessDetailsBean detailsBean) {
        // The server's type code is used directly as companyPosition, and codes 1 to 5 are mapped
        // back to display text. Any other code keeps the code but leaves the text unchanged.
        companyPosition = detailsBean.getEnterpriseType();
        if (detailsBean.getEnterpriseType() == 1) {
            busCompanyTypeText.setText("私营企业");
        } else if (detailsBean.getEnterpriseType() == 2) {
            busCompanyTypeText.setText("政府机构");
        } else if (detailsBean.getEnterpriseType() == 3) {
            busCompanyTypeText.setText("国营企业");
        } else if (detailsBean.getEnterpriseType() == 4) {
            busCompanyTypeText.setText("事业单位");
        } else if (detailsBean.getEnterpriseType() == 5) {
            busCompanyTypeText.setText("外资企业");
        }

        // Region ids and names come from the record, so the confirm checks on province and city
        // pass without using the picker.
        provinceId = detailsBean.getProvinceIdNew();
        cityId = detailsBean.getCityIdNew();
        districtId = detailsBean.getDistrictIdNew();
        province = detailsBean.getProvinceNameNew();
        city = detailsBean.getCityNameNew();
        district = detailsBean.getDistrictNameNew();

        busLinkNameEt.setText(detailsBean.getContacts());
        // In edit mode, contact and phone cannot be focused. Tapping them only shows a toast, so
        // the values loaded here are what addCompany sends.
        busLinkNameEt.setFocusable(false);
        busLinkNameEt.setFocusableInTouchMode(false);
        busLinkNameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("企业联系人不可修改");
            }
        });
        busLinkPhoneEt.setText(detailsBean.getContactPhone());
        busLinkPhoneEt.setFocusable(false);
        busLinkPhoneEt.setFocusableInTouchMode(false);
        busLinkPhoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("企业联系方式不可修改");
            }
        });
        busLinkCompanyNameEt.setText(detailsBean.getEnterpriseName());
        busLinkCompanyBriefEt.setText(detailsBean.getEnterpriseShort());
        // The address line is the three region names joined without separators.
        busCompanyAddressText.setText(detailsBean.getProvinceNameNew() + detailsBean.getCityNameNew() + detailsBean.getDistrictNameNew());
        busCompanyDetailsAddress.setText(detailsBean.getAddress());
        // A headcount of 0 leaves the field empty, and addCompany sends 0 back for an empty field.
        if (detailsBean.getPersonCount() != 0) {
            busSalesmanNumberEt.setText(detailsBean.getPersonCount() + "");
        }
        if (!TextUtils.isEmpty(detailsBean.getContractNo())) {
            busCompanyNumberEt.setText(detailsBean.getContractNo());
        }
        // The loaded logo URL replaces imgList. Because isUpImg stays false, submit sends this URL
        // unless the user picks a new image.
        imgList.clear();
        imgList.add(detailsBean.getEnterpriseLogo());
        AppConstant.showImage(this, detailsBean.getEnterpriseLogo(), companyLogoImg);
        if (!TextUtils.isEmpty(detailsBean.getIntroduce())) {
            busCompanyIntroEt.setText(detailsBean.getIntroduce());
        }
    }

    /**
     * Copies the form values into a CompanyListBean and posts it. On success, the server's message
     * is shown and the screen closes; on a failed response, the server's message is shown and the
     * user stays on the form.
     */
    private void addCompany(String linkName, String linkPhone, String companyName, String briefName, long provinceId, long cityId, long districtId, String details,
                            int companyPosition, String logoUrl, String companyIntro) {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            // Offline at this point shows the empty-view state instead of a toast and sends
            // nothing.
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        CompanyListBean bean = new CompanyListBean();
        // Only updates carry the record id. The same bean shape goes to either endpoint, and
        // isUpdate is also passed to HttpHelper when building the body.
        if (isUpdate) {
            bean.setId(detailsId);
            url = "EnterpriseManage/UpdateEnterprise";
        } else {
            url = "EnterpriseManage/AddEnterprise";
        }
        bean.setContacts(linkName);
        bean.setContactPhone(linkPhone);
        bean.setEnterpriseName(companyName);
        bean.setEnterpriseShort(briefName);
        bean.setProvinceIdNew(provinceId);
        bean.setCityIdNew(cityId);
        bean.setDistrictIdNew(districtId);
        bean.setAddress(details);
        bean.setCompanyPosition(companyPosition);
        bean.setLogoPath(logoUrl);
        bean.setCompanyIntro(companyIntro);
        // An empty headcount sends 0, and an empty contract number sends an empty string;
        // otherwise the trimmed text is sent, with the headcount parsed as an int.
        if (TextUtils.isEmpty(busSalesmanNumberEt.getText().toString().trim())) {
            bean.setCompanyPeople(0);
        } else {
            bean.setCompanyPeople(Integer.parseInt(busSalesmanNumberEt.getText().toString().trim()));
        }
        if (TextUtils.isEmpty(busCompanyNumberEt.getText().toString().trim())) {
            bean.setCompanyNumber("");
        } else {
            bean.setCompanyNumber(busCompanyNumberEt.getText().toString().trim());
        }

        HttpUtils.doPostNew(this, url, HttpHelper.getInstance().getAddCompany(bean, isUpdate), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse baseResponse = JSON.parseObject(response, FqxdResponse.class);
                dismissLoadingDialog();
                // The loading dialog is dismissed whatever the result, so an upload path that
                // opened it in reqUpImage also closes it here.
                if (baseResponse.isSuccess()) {
                    showToast(baseResponse.Message);
                    finish();
                } else {
                    showToast(baseResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });

    }

    // 城市选择器的选中位置
    private void showPickerView() {
        // Computes picker indices only: it sets options1, options2 and options3 from the current
        // province, city and district names and shows nothing.
        if (options1Items == null || options2Items == null || options3Items == null)
            return;
        // If any of the three names is empty, the indices fall back to 9, 0, 0.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            options1 = 9;
            options2 = 0;
            options3 = 0;
        } else {
            // Finds the first province whose name matches, then the city under it, then the
            // district. Once a province matches, the method returns even when the city or district
            // is not found, and the unmatched levels keep their earlier values. If no province
            // matches, all three indices stay as they were.
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).equals(province)) {
                    options1 = i;
                } else {
                    continue;
                }
                for (int j = 0; j < options2Items.get(options1).size(); j++) {
                    if (options2Items.get(options1).get(j).equals(city)) {
                        options2 = j;
                    } else {
                        continue;
                    }
                    for (int k = 0; k < options3Items.get(options1).get(options2).size(); k++) {
                        if (options3Items.get(options1).get(options2).get(k).equals(district)) {
                            options3 = k;
                            return;
                        }
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Fetches the full province-city-district tree and flattens it into the name and id lists.
     * Then it dismisses loadingDialog directly and runs showPickerView.
     */
    private void requestData() {
        String Url = "https://api.service.example/" + "UserCenter/GetAllThirdCity";
        HttpUtils.doWXGetNew(Url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse entity = JSON.parseObject(response, FqxdResponse.class);
                if (entity.isSuccess()) {
                    // Each province appends one entry to each of the six lists, keeping names and
                    // ids aligned at the same indices.
                    List<JsonBean> list = JSON.parseArray(entity.Data, JsonBean.class);
                    for (int i = 0; i < list.size(); i++) {//遍历省份
                        String provinceName = list.get(i).text;
                        int provinceId = list.get(i).value;
                        options1Items.add(provinceName);//添加省份
                        options1ItemsId.add(provinceId);
                        ArrayList<String> CityList = new ArrayList<>();
                        ArrayList<Integer> CityId = new ArrayList<>();
                        ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
                        ArrayList<ArrayList<Integer>> Province_AreaId = new ArrayList<>();
                        for (int c = 0; c < list.get(i).children.size(); c++) {
                            String cityName = list.get(i).children.get(c).text;
                            int cityId = list.get(i).children.get(c).value;
                            CityList.add(cityName);//添加城市
                            CityId.add(cityId);

                            ArrayList<String> City_AreaList = new ArrayList<>();
                            ArrayList<Integer> City_AreaId = new ArrayList<>();
                            // A city with no districts gets one placeholder, an empty name with id
                            // 0, so every city has at least one district entry. Example: a
                            // province with two cities, where the first has three districts and
                            // the second none, yields [[d1, d2, d3], [""]] for that province in
                            // options3Items.
                            if (list.get(i).children.get(c).children == null || list.get(i).children.get(c).children.size() == 0) {
                                City_AreaList.add("");
                                City_AreaId.add(0);
                            } else {
                                for (int d = 0; d < list.get(i).children.get(c).children.size(); d++) {
                                    String districtName = list.get(i).children.get(c).children.get(d).text;
                                    int districtId = list.get(i).children.get(c).children.get(d).value;

                                    City_AreaList.add(districtName);//添加区
                                    City_AreaId.add(districtId);
                                }
                            }
                            // These per-province lists are added in city order, matching the
                            // indices of CityList.
                            Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                            Province_AreaId.add(City_AreaId);
                        }
                        options2Items.add(CityList);
                        options2ItemsId.add(CityId);
                        options3Items.add(Province_AreaList);
                        options3ItemsId.add(Province_AreaId);
                    }
                    loadingDialog.dismiss();
                    showPickerView();
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick from choosePicture counts. Setting isUpImg makes confirm upload
        // the file before submitting.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            isUpImg = true;
            // Get the result list of select image paths
            List<String> path = data.getStringArrayListExtra("select_result");
            // The selector was limited to one image, so imgList now holds a single local path,
            // which is shown as the preview.
            imgList.clear();
            imgList.addAll(path);
            AppConstant.showImage(this, imgList.get(0), companyLogoImg);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * 上传图片文件
     * */
    private void reqUpImage(final ArrayList<String> paths) {
        // Decodes each path with BitmapUtil's options and skips any that fail to decode, so the
        // upload list may be shorter than paths.
        ArrayList<Bitmap> mSelectedFileLists = new ArrayList<>();
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                Bitmap bitmap = BitmapFactory.decodeFile(path, BitmapUtil.getBitmapOption(2));
                if (bitmap != null) {
                    mSelectedFileLists.add(bitmap);
                }
            }
        }
        // The network check comes after decoding; when offline, the decoded bitmaps are dropped
        // and nothing is sent.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();

        // Uploads the bitmaps through HttpHelper's body. On success, the first URL in the returned
        // array becomes the logo passed to addCompany, whose callback closes the loading dialog
        // opened here.
        HttpUtils.doPostNew(mContext, "General/AppUploadImgFile", HttpHelper.getInstance().upLoadingImage(mSelectedFileLists), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse entity = JSON.parseObject(response, FqxdResponse.class);
                // The other form values are read again from the views and fields at response time,
                // not from the values checked on confirm.
                if (entity.Status) {
                    List<String> list = JSON.parseArray(entity.Data, String.class);
                    addCompany(busLinkNameEt.getText().toString().trim(), busLinkPhoneEt.getText().toString().trim().replaceAll(" ", ""),
                            busLinkCompanyNameEt.getText().toString().trim(), busLinkCompanyBriefEt.getText().toString().trim(),
                            provinceId, cityId,
                            districtId, busCompanyDetailsAddress.getText().toString().trim(),
                            companyPosition, list.get(0), companyIntro);
                } else {
                    dismissLoadingDialog();
                    showToast(entity.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
