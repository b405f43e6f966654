/*
 * Runs a form screen that creates a new enterprise record or edits an existing one. The intent's
 * "isUpdate" extra picks the mode: edit mode fetches the record and fills the form, and create
 * mode fetches a default logo. Region options for the three-level address picker come either from
 * a bundled asset (the "region" extra is 0) or from the server. Both sources go through parseData
 * and then setCityData, which fills the parallel lists that showPickerView reads. On confirm the
 * fields are checked in a fixed order. If the user picked a new logo, it is uploaded first and the
 * upload callback calls addCompany; otherwise addCompany is called directly with the logo already
 * held in imgList.
 */
package com.beltario.farmerselect.activity.user.business;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.beltario.farmerselect.activity.user.GetJsonDataUtil;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BusinessDetailsBean;
import com.beltario.farmerselect.bean.CompanyListBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.city.CityDataNew;
import com.beltario.farmerselect.bean.city.DistrictDataNew;
import com.beltario.farmerselect.bean.city.ProvincesDataNew;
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
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Form state lives in fields declared in several places in the class, and the asynchronous
 * callbacks read them later. That means values such as companyIntro, the region ids and imgList
 * must be set before any request that uses them is started.
 */
public class BusinessAddNewActivity extends BaseActivity {

    @BindView(R.id.default_title_text)
    TextView defaultTitleText;
    @BindView(R.id.bus_company_name_brief_et)
    EditText busLinkCompanyBriefEt;
    @BindView(R.id.bus_company_address_text)
    TextView busCompanyAddressText;
    @BindView(R.id.bus_company_type_text)
    TextView busCompanyTypeText;
    @BindView(R.id.bus_company_logo_img)
    ImageView companyLogoImg;
    @BindView(R.id.bus_company_logo_layout)
    RelativeLayout companyLogoLayout;
    @BindView(R.id.bus_link_name_et)
    EditText busLinkNameEt;
    @BindView(R.id.bus_link_phone_et)
    EditText busLinkPhoneEt;
    @BindView(R.id.bus_company_name_et)
    EditText busLinkCompanyNameEt;
    @BindView(R.id.business_introduce_text)
    TextView busCompanyIntro;
    @BindView(R.id.bus_company_introduce_et)
    EditText busCompanyIntroEt;
    @BindView(R.id.company_confirm)
    TextView companyConfirm;
    @BindView(R.id.bus_company_details_address_et)
    EditText busCompanyDetailsAddress;
    @BindView(R.id.bus_company_salesman_number_et)
    EditText busSalesmanNumberEt;
    @BindView(R.id.bus_company_number_et)
    EditText busCompanyNumberEt;

    /**
     * Built once in initView and reused for every enterprise-type bottom list, so a tap on the
     * type icon before initView has run would find it null.
     */
    private XPopup.Builder companyType;
    /**
     * True only when the intent asked for edit mode. addCompany then sends the record id and
     * switches to the update endpoint.
     */
    private boolean isUpdate;
    /**
     * Id of the record being edited, read from the "id" extra. It is sent both when fetching
     * details and when submitting an update.
     */
    private String detailsId;

    /**
     * Labels shown in the type picker, in index order. A pick at index i is stored as type code i
     * + 1, so index 0 becomes code 1, which matches the 1 to 5 codes that setViewData maps back to
     * text.
     */
    String[] mAllData = new String[]{"私营企业", "政府机构", "国营企业", "事业单位", "外贸企业"};
    /**
     * -1 means no type has been chosen, and confirm rejects it. After a pick or after loading
     * details it holds a 1-based code.
     */
    private int companyPosition = -1;
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    /**
     * Holds the single logo reference that confirm sends as entry 0. It holds a server value after
     * getDefaultLogo or setViewData, and local file paths after the image picker returns. Confirm
     * refuses to submit while it is empty.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is set to pan for the soft keyboard so focused fields stay visible.
        // ButterKnife must bind before initView, because initView touches the bound views at once.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_business_add);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        Intent intent = getIntent();
        // regionFlag defaults to 0 when the extra is absent, which selects the bundled asset as
        // the region source below.
        regionFlag = intent.getIntExtra("region",0);
        if (intent.getBooleanExtra("isUpdate",false)){
            isUpdate = true;
            companyConfirm.setText("立即修改");
            defaultTitleText.setText("编辑企业");
            detailsId = intent.getStringExtra("id");
            // Edit mode loads the existing record instead of the default logo, so imgList is
            // filled from the details response.
            getCompanyDetails();
        }else {
            defaultTitleText.setText("新增企业");
            companyConfirm.setText("立即开通");
            getDefaultLogo();
        }

        companyType = new XPopup.Builder(BusinessAddNewActivity.this);
        companyType.hasShadowBg(true);

        // Keeps the introduction at most mMaxNum (18) characters and updates the "n/18" counter
        // under it.
        busCompanyIntroEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records the text as it is after the change, so afterTextChanged can compare its
                // length against the limit.
                wordNum = s;
            }

            private int selectionEnd;
            private CharSequence wordNum;
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows num plus the current length. With num at 0 and 5 characters
                // typed, the label reads "5/18".
                int num2 = num + s.length();
                busCompanyIntro.setText(num2 + "/18");
                selectionEnd = busCompanyIntroEt.getSelectionEnd();
                // Trims the excess next to the cursor. For example, a paste that brings the length
                // to 21 gives over = 3; with the cursor at 21, characters 18 to 21 are deleted and
                // the cursor moves to 18. If the cursor sits before the excess count, the cut is
                // taken from the end instead. The setText call fires the watcher again, but the
                // new length is within the limit, so trimming stops there.
                if (wordNum.length() > mMaxNum) {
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

        // With the bundled asset, loading is delayed by 500 ms on the main thread; any other flag
        // fetches regions from the server right away.
        if (regionFlag == 0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initCityData();
                }
            }, 500);
        }else {
            requestData();
        }
    }

    @OnClick({R.id.default_title_back, R.id.bus_company_logo_layout, R.id.bus_company_type_img, R.id.bus_company_address_image, R.id.company_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                hideSoftInputFromWindow();
                finish();
                break;
            case R.id.bus_company_logo_layout:
//                选择企业logo
                hideSoftInputFromWindow();
                // Reading a gallery image needs storage permission. Request code 1 ties the
                // callback to this request, and the picker opens only on grant.
                doPermissions(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new LPermissionListener() {
                    @Override
                    public void onSucceed(int requestCode) {
                        if (requestCode == 1){
                            choosePicture();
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
            case R.id.bus_company_type_img:
//                选择企业类型
                hideSoftInputFromWindow();
                companyType.asBottomList(null, mAllData, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String s) {
                        // Stores the 1-based code that the server and setViewData use, while the
                        // label comes from the 0-based array index.
                        companyPosition = position+1;
                        busCompanyTypeText.setText(mAllData[position]);
                    }
                })
                        .show();
                break;
            case R.id.bus_company_address_image:
                hideSoftInputFromWindow();
//                选择所在地区
                if (optionsDistricts.size() == 0)
                    initCityData();
                else
                    showPickerView();
                break;
            case R.id.company_confirm:
                hideSoftInputFromWindow();
                // Checks run in a fixed order and stop at the first failure, each showing its own
                // toast. That gives the order contact, phone, name, short name, region, detailed
                // address, type, logo, then introduction.
                if (TextUtils.isEmpty(busLinkNameEt.getText().toString().trim())) {
                    showToast("请输入企业联系人");
                    return;
                }
                // Spaces are removed before the empty check and the mobile-format check, so a
                // number typed with spacing still passes. The same stripping is repeated in
                // reqUpImage.
                String phone = busLinkPhoneEt.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入企业联系方式");
                    return;
                }
                if (!Utils.isMobile(phone)) {
                    showToast(R.string.phone_format_error);
                    return;
                }
                if (TextUtils.isEmpty(busLinkCompanyNameEt.getText().toString().trim())) {
                    showToast("请输入企业名称");
                    return;
                }
                if (TextUtils.isEmpty(busLinkCompanyBriefEt.getText().toString().trim())) {
                    showToast("请输入企业简称");
                    return;
                }
                // Province and city are set by the picker or by setViewData. A district name is
                // not required here.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    showToast("请输入所在地区");
                    return;
                }
                if (TextUtils.isEmpty(busCompanyDetailsAddress.getText().toString().trim())) {
                    showToast("请输入详细地址");
                    return;
                }
                if (companyPosition == -1) {
                    showToast("请选择企业类型");
                    return;
                }
                if (imgList.size() == 0) {
                    showToast("请上传企业logo");
                    return;
                }
                // An empty introduction passes when the field has a non-empty hint. In that case a
                // fixed default sentence is submitted in place of the user's text.
                if (TextUtils.isEmpty(busCompanyIntroEt.getText().toString().trim()) && TextUtils.isEmpty(busCompanyIntroEt.getHint().toString().trim())) {
                    showToast("请输入企业简介");
                    return;
                }
                if (!TextUtils.isEmpty(busCompanyIntroEt.getText().toString().trim())){
                    companyIntro = busCompanyIntroEt.getText().toString().trim();
                }else if (!TextUtils.isEmpty(busCompanyIntroEt.getHint().toString().trim())){
                    companyIntro = "天下一家，爱心无价";
                }
                if (!NetworkUtils.isNetAvailable(BusinessAddNewActivity.this)) {
                    showToast(R.string.no_network_connection);
                } else {
                    // isUpImg is set only when a picture comes back from the picker, so imgList
                    // then holds local paths that must be uploaded first. Otherwise entry 0 is the
                    // value from the default-logo or details response and is sent as is.
                    if (isUpImg){
                        reqUpImage(imgList);
                    }else {
                        addCompany(busLinkNameEt.getText().toString().trim(), phone, busLinkCompanyNameEt.getText().toString().trim(), busLinkCompanyBriefEt.getText().toString().trim(), provinceId, cityId,districtId,
                                busCompanyDetailsAddress.getText().toString().trim(), companyPosition, imgList.get(0), companyIntro);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void choosePicture() {
        // Single selection with the camera allowed; the current imgList is passed as the
        // preselected set. The result arrives in onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create().showCamera(true)
                .count(1).single().origin(imgList).start(BusinessAddNewActivity.this, REQUEST_IMAGE);
    }

    /**
     * Must match the check in onActivityResult, or picked images are ignored.
     */
    private static final int REQUEST_IMAGE = 4;

    /**
     * 获取默认企业logo
     */
    private void getDefaultLogo() {
        // Checks the network before showing the loading dialog, so an offline start shows only a
        // toast and leaves imgList empty. Confirm will then ask for a logo.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        String url = "https://api.sample.example/" + "SysConfig/GetSysConfigByKey" + "?key=DefaultEnterpriseLogo";
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                // On success the returned Data value replaces imgList as its only entry and is
                // shown in the logo view. On failure the server message is shown, or a generic
                // hint when the message is empty.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    imgList.clear();
                    imgList.add(fqxdResponse.Data);
                    AppConstant.showImage(mContext, fqxdResponse.Data, companyLogoImg);
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取企业详情
     */
    private void getCompanyDetails() {
        // The request body is built by HttpHelper from detailsId.
        HttpUtils.doPostNew(this, "EnterpriseManage/GetEnterpriseDetail", HttpHelper.getInstance().getCompanyId(detailsId), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                dismissLoadingDialog();
                if (fqxdResponse.isSuccess()) {
                    // Data is itself a JSON string and is parsed a second time into the details
                    // bean. A null result leaves the form blank.
                    BusinessDetailsBean detailsBean = JSON.parseObject(fqxdResponse.Data, BusinessDetailsBean.class);
                    if (detailsBean != null)
                        setViewData(detailsBean);
                } else
                    showToast(fqxdResponse.Message);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Copies the loaded record into the form and into the fields that confirm checks. The region
     * ids and names are set here, so an edit can pass validation without reopening the picker.
     */
    private void setViewData(BusinessDetailsBean bean) {
        // The server code is stored as it is, since it uses the same 1-based scheme as the type
        // picker.
        companyPosition = bean.getEnterpriseType();
        if (bean.getEnterpriseType() == 1)
            busCompanyTypeText.setText("私营企业");
        else if (bean.getEnterpriseType() == 2)
            busCompanyTypeText.setText("政府机构");
        else if (bean.getEnterpriseType() == 3)
            busCompanyTypeText.setText("国营企业");
        else if (bean.getEnterpriseType() == 4)
            busCompanyTypeText.setText("事业单位");
        else if (bean.getEnterpriseType() == 5)
            busCompanyTypeText.setText("外资企业");
        provinceId = bean.getProvinceIdNew();
        cityId = bean.getCityIdNew();
        districtId = bean.getDistrictIdNew();
        province = bean.getProvinceNameNew();
        city = bean.getCityNameNew();
        distrinct = bean.getDistrictNameNew();
        busLinkNameEt.setText(bean.getContacts());
        // The contact name and phone are made non-focusable, so they cannot be edited in edit
        // mode, and a tap shows a toast instead.
        busLinkNameEt.setFocusable(false);
        busLinkNameEt.setFocusableInTouchMode(false);
        busLinkNameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("企业联系人不可修改");
            }
        });
        busLinkPhoneEt.setText(bean.getContactPhone());
        busLinkPhoneEt.setFocusable(false);
        busLinkPhoneEt.setFocusableInTouchMode(false);
        busLinkPhoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("企业联系方式不可修改");
            }
        });
        busLinkCompanyNameEt.setText(bean.getEnterpriseName());
        busLinkCompanyBriefEt.setText(bean.getEnterpriseShort());
        if (!TextUtils.isEmpty(bean.getProvinceNameNew()))
            busCompanyAddressText.setText(bean.getProvinceNameNew() + bean.getCityNameNew() + bean.getDistrictNameNew());
        busCompanyDetailsAddress.setText(bean.getAddress());
        // A person count of 0 leaves the field blank, matching addCompany, which sends 0 for a
        // blank field.
        if (bean.getPersonCount() != 0)
            busSalesmanNumberEt.setText(bean.getPersonCount() + "");
        if (!TextUtils.isEmpty(bean.getContractNo()))
            busCompanyNumberEt.setText(bean.getContractNo());
        // imgList is replaced by the stored logo, and isUpImg stays false, so an unchanged logo is
        // resubmitted without uploading.
        imgList.clear();
        imgList.add(bean.getEnterpriseLogo());
        AppConstant.showImage(this, bean.getEnterpriseLogo(), companyLogoImg);
        if (!TextUtils.isEmpty(bean.getIntroduce()))
            busCompanyIntroEt.setText(bean.getIntroduce());
    }

    /**
     * Posts the enterprise record. The target endpoint and the presence of the id depend on
     * isUpdate. All values except the optional salesman count and contract number come in as
     * parameters. On success it shows the server message and closes the screen; on failure it
     * stays open with a toast.
     */
    private void addCompany(String contactName, String contactPhone, String enterpriseName, String enterpriseBrief, long provinceIdNew,long cityIdNew,long districtIdNew,String specificAddress, int companyPosition, String logoPicture, String introduction) {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            // Without a network it switches the screen to its empty-view state instead of showing
            // a toast, and nothing is sent.
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        CompanyListBean bean = new CompanyListBean();
        if (isUpdate){
            bean.setId(detailsId);
            url="EnterpriseManage/UpdateEnterprise";
        }else {
            url="EnterpriseManage/AddEnterprise";
        }
        bean.setContacts(contactName);
        bean.setContactPhone(contactPhone);
        bean.setEnterpriseName(enterpriseName);
        bean.setEnterpriseShort(enterpriseBrief);
        bean.setProvinceIdNew(provinceIdNew);
        bean.setCityIdNew(cityIdNew);
        bean.setDistrictIdNew(districtIdNew);
        bean.setAddress(specificAddress);
        bean.setCompanyPosition(companyPosition);
        bean.setLogoPath(logoPicture);
        bean.setCompanyIntro(introduction);
        // A blank salesman count is sent as 0, and a blank contract number as an empty string. A
        // non-blank count is parsed as an int.
        if (TextUtils.isEmpty(busSalesmanNumberEt.getText().toString().trim()))
            bean.setCompanyPeople(0);
        else
            bean.setCompanyPeople(Integer.parseInt(busSalesmanNumberEt.getText()
                    .toString().trim()));
        if (TextUtils.isEmpty(busCompanyNumberEt.getText().toString().trim()))
            bean.setCompanyNumber("");
        else
            bean.setCompanyNumber(busCompanyNumberEt.getText().toString().trim());
        // When reached through reqUpImage, the loading dialog shown there stays up until this
        // callback dismisses it.
        HttpUtils.doPostNew(this, url, HttpHelper.getInstance().getAddCompany(bean,isUpdate), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                dismissLoadingDialog();
                if (fqxdResponse.isSuccess()) {
                    showToast(fqxdResponse.Message);
                    finish();
                } else
                    showToast(fqxdResponse.Message);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Offset added to the introduction counter in the text watcher.
     */
    private int num = 0;
    /**
     * Maximum introduction length that the text watcher enforces; it matches the "/18" in the
     * counter label.
     */
    public int mMaxNum = 18;
    /**
     * Set when the image picker returns a result. It tells confirm to upload the local file before
     * submitting.
     */
    private boolean isUpImg = false;
    /**
     * Kept in a field so the custom layout's buttons can reach the picker. A new picker is built
     * on every showPickerView call.
     */
    private OptionsPickerView cityOptionsPickerView;
    private long provinceId;
    private long cityId;
    private long districtId;
    private String url;
    private int regionFlag = 0;
    /**
     * Three parallel lists indexed as [province], [province][city] and [province][city][district].
     * They are refilled together by setCityData and handed to the picker.
     */
    private List<ProvincesDataNew> optionsProvinces = new ArrayList<>();
    private ArrayList<ArrayList<CityDataNew>> optionsCitys = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictDataNew>>> optionsDistricts = new ArrayList<>();
    /**
     * Set by confirm just before any request, because reqUpImage reads it later in its callback.
     */
    private String companyIntro;

    /**
     * Builds and shows a bottom-sheet picker for province, city and district. The picked indexes
     * are resolved against optionsProvinces and its nested children to set the names and ids that
     * confirm and addCompany use.
     */
    public void showPickerView() {
        cityOptionsPickerView = new OptionsPickerBuilder(BusinessAddNewActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,int options4, View v) {
                //返回的分别是三个级别的选中位置
                String tx = optionsProvinces.get(options1).getCityName()
                        + optionsProvinces.get(options1).getChildrens().get(options2).getCityName()
                        + optionsProvinces.get(options1).getChildrens().get(options2).getChildrens().get(options3).getCityName();
                // Both names and numeric ids are stored: the names satisfy the confirm check and
                // the ids are what addCompany sends.
                province = optionsProvinces.get(options1).getCityName();
                provinceId = optionsProvinces.get(options1).getCityID();
                city = optionsProvinces.get(options1).getChildrens().get(options2).getCityName();
                cityId = optionsProvinces.get(options1).getChildrens().get(options2).getCityID();
                distrinct = optionsProvinces.get(options1).getChildrens().get(options2).getChildrens().get(options3).getCityName();
                districtId = optionsProvinces.get(options1).getChildrens().get(options2).getChildrens().get(options3).getCityID();
                busCompanyAddressText.setText(tx);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_city, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cityOptionsPickerView.returnData();
                                cityOptionsPickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cityOptionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorOut(0xFF999999)
                .setCenterBgColor(0xFFFAFAFA)
                .setTextColorCenter(0xFF222222)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // The three lists must line up index by index with optionsProvinces, which setCityData
        // ensures.
        cityOptionsPickerView.setPicker(optionsProvinces, optionsCitys, optionsDistricts);//三级选择器

        // In dialog mode the content is laid out full width at the bottom and slides in with the
        // picker animation. If the dialog or its window is null, this styling is skipped.
        Dialog mDialog = cityOptionsPickerView.getDialog();
        if (mDialog != null) {
            //显示效果
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            cityOptionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//设置弹出动画
                dialogWindow.setGravity(Gravity.BOTTOM);//设置显示的位置为底部
            }
        }
        cityOptionsPickerView.show();
    }

    /**
     * Region names set by the picker or setViewData. Only province and city are checked on
     * confirm.
     */
    private String province;
    private String city;
    private String distrinct;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_IMAGE counts. A cancelled pick leaves imgList and
        // isUpImg as they were.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            isUpImg = true;
            ArrayList<String> listPics = data.getStringArrayListExtra("select_result");
            imgList.clear();
            // The selected paths replace the current logo. The first one is shown, and it is the
            // one that confirm uploads.
            imgList.addAll(listPics);
            AppConstant.showImage(this, imgList.get(0), companyLogoImg);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传企业logo，成功后提交企业信息
     *
     * @param listPics
     */
    private void reqUpImage(
            ArrayList<String> listPics) {
        // Decodes each local path with the options from BitmapUtil.getBitmapOption(2). Files that
        // fail to decode are skipped, so a list with no readable file uploads no bitmaps. Decoding
        // happens before the network check.
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        if (listPics != null) {
            for (String path : listPics) {
                Bitmap bitmap = BitmapFactory.decodeFile(path, BitmapUtil.getBitmapOption(2));
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        }
        if (!NetworkUtil.isConnected(this.mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        // On success Data is a JSON array of strings, and entry 0 becomes the logo value passed to
        // addCompany. The other form values are read again from the views at that point. On
        // failure the dialog is dismissed here, because addCompany will not run.
        HttpUtils.doPostNew(mContext, "General/AppUploadImgFile", HttpHelper.getInstance().upLoadingImage(bitmaps), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse httpRes = JSON.parseObject(response, FqxdResponse.class);
                if (httpRes.Status) {
                    List<String> ldata = JSON.parseArray(httpRes.Data, String.class);
                    addCompany(busLinkNameEt.getText().toString().trim(), busLinkPhoneEt.getText().toString().trim().replaceAll(" ", ""), busLinkCompanyNameEt.getText().toString().trim(),
                            busLinkCompanyBriefEt.getText().toString().trim(), provinceId, cityId,districtId,
                            busCompanyDetailsAddress.getText().toString().trim(), companyPosition, ldata.get(0), companyIntro);
                } else {
                    dismissLoadingDialog();
                    showToast(httpRes.Message);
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
     * 从assets读取本地城市数据
     */
    private void initCityData() {
        // Reads the asset synchronously on the main thread and feeds it through the same parse and
        // fill steps as the server response.
        String cityData = new GetJsonDataUtil().getJson(BusinessAddNewActivity.this, "myprovincenew.json");
        ArrayList<ProvincesDataNew> options1Items = parseData(cityData);

        setCityData(options1Items);
    }

    /**
     * 解析json数据成bean
     * @param result
     * @return
     */
    public ArrayList<ProvincesDataNew> parseData(String result) {
        ArrayList<ProvincesDataNew> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);

            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvincesDataNew entity = gson.fromJson(data.optJSONObject(i).toString(), ProvincesDataNew.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 为选择器设置城市数据
     * @param options1Items
     */
    private void setCityData(ArrayList<ProvincesDataNew> options1Items){
        // Clears and refills all three lists, so a repeated load replaces earlier data instead of
        // appending. For example, a province with two cities of 3 and 4 districts gives
        // optionsCitys[i] of size 2 and optionsDistricts[i] holding lists of sizes 3 and 4.
        optionsProvinces.clear();
        optionsCitys.clear();
        optionsDistricts.clear();
        optionsProvinces.addAll(options1Items);

        for (int i = 0; i < optionsProvinces.size(); i++) {//遍历省份
            ArrayList<CityDataNew> cityList = new ArrayList<>();//该省的城市列表（第二级）

            cityList.addAll(optionsProvinces.get(i).getChildrens());
            optionsCitys.add(cityList);
            //该省的所有地区列表
            ArrayList<ArrayList<DistrictDataNew>> province_AreaList = new ArrayList<>();

            //第三级城市
            ArrayList<ArrayList<ArrayList<DistrictDataNew>>> city_AreaList = new ArrayList<>();

            //遍历该省份的所有城市
            for (int c = 0; c < optionsProvinces.get(i).getChildrens().size(); c++) {
                ArrayList<DistrictDataNew> districts = new ArrayList<>();//该城市的所有地区列表
                districts.addAll(optionsProvinces.get(i).getChildrens().get(c).getChildrens());
                province_AreaList.add(districts);

                ArrayList<ArrayList<DistrictDataNew>> city_areaList = new ArrayList<>();
                //添加县级数据
                if (optionsProvinces.get(i).getChildrens().get(c).getChildrens() != null
                        || optionsProvinces.get(i).getChildrens().get(c).getChildrens().size() != 0) {
                    for (int j = 0; j < optionsProvinces.get(i).getChildrens().get(c).getChildrens().size(); j++) {
                        ArrayList<DistrictDataNew> districts_1 = new ArrayList<>();
                        districts_1.add(optionsProvinces.get(i).getChildrens().get(c).getChildrens().get(j));
                        city_areaList.add(districts_1);
                    }
                }

                city_AreaList.add(city_areaList);
            }
            optionsDistricts.add(province_AreaList);
        }
    }

    /**
     * Fetches the region tree from the server and parses Data with the same parseData and
     * setCityData path as the asset. On failure the lists stay empty, so the next address tap
     * loads the bundled asset instead.
     */
    private void requestData() {
        showLoadingDialog();
        HttpUtils.doPostNew(this, "Home/GetRegions", HttpHelper.getInstance().getRegions(0L,0L,0L,0L), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                dismissLoadingDialog();
                if (fqxdResponse.isSuccess()) {
                    ArrayList<ProvincesDataNew> options1Items = parseData(fqxdResponse.Data);

                    setCityData(options1Items);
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
}
