/*
 * Shows one enterprise's details, fetched from the server with the id that the launching Intent
 * passes under "id". onCreate binds the views, and initView then reads the id and requests
 * "EnterpriseManage/GetEnterpriseDetail". onResume sends the same request again, so the page
 * reloads after returning from the edit screen. A successful reply's Data is parsed into
 * detailsBeans, the shared state that setViewData copies into the bound views. A failed reply
 * shows the server message, and a failed request shows a generic hint. The edit button opens
 * BusinessAddNewActivity in update mode with the same id.
 */
package com.beltario.farmerselect.activity.user.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BusinessDetailsBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

/**
 * 企业详情
 */

public class BusinessDetailsActivity extends BaseActivity {

    @BindView(R.id.company_update)
    TextView companyUpdate;
    @BindView(R.id.details_head)
    ImageView detailsHead;
    @BindView(R.id.details_company_name)
    TextView detailsCompanyName;
    @BindView(R.id.details_link_name)
    TextView detailsLinkName;
    @BindView(R.id.details_intro)
    TextView detailsIntro;
    @BindView(R.id.company_name_brief)
    TextView companyNameBrief;
    @BindView(R.id.company_address)
    TextView companyAddress;
    @BindView(R.id.company_type)
    TextView companyType;
    @BindView(R.id.company_salesman)
    TextView companySalesman;
    @BindView(R.id.company_salesman_layout)
    LinearLayout companySalesmanLayout;
    @BindView(R.id.company_salesman_number)
    TextView companySalesmanNumber;
    @BindView(R.id.company_company_number_layout)
    LinearLayout companyNumberLayout;
    @BindView(R.id.company_company_number)
    TextView companyNumber;
    @BindView(R.id.company_buy)
    TextView companyBuy;
    @BindView(R.id.company_expense)
    TextView companyExpense;
    @BindView(R.id.company_balance)
    TextView companyBalance;

    /**
     * Enterprise key read from the "id" extra. It is null when the launcher gave none. It is sent
     * both in the request body and to the edit screen.
     */
    private String id;
    /**
     * Latest successfully parsed reply. Each successful fetch replaces it, and only setViewData
     * reads it.
     */
    private BusinessDetailsBean detailsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_business_details);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        // initView must come after binding because the reply handler writes into the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        getCompanyDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetch on every resume so that edits saved in BusinessAddNewActivity appear. On first
        // launch this runs right after the fetch started from onCreate.
        getCompanyDetails();
    }

    @OnClick({R.id.default_title_back, R.id.company_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                finish();
                break;
            case R.id.company_update:
                Intent intent = new Intent(mContext, BusinessAddNewActivity.class);
                intent.putExtra("isUpdate", true);
                intent.putExtra("id", id);
                // Request code 1. The refresh after returning comes from onResume, not from a
                // result handler.
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void getCompanyDetails() {
        // HttpHelper builds the request body from the stored id. Inside the callback, the int
        // parameter named id shadows this field.
        HttpUtils.doPostNew(BusinessDetailsActivity.this, "EnterpriseManage/GetEnterpriseDetail", HttpHelper.getInstance().getCompanyId(id), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                FqxdResponse response;
                JLog.json(result);
                response = com.alibaba.fastjson.JSON.parseObject(result, FqxdResponse.class);
                // Closes the loading dialog before the success check, so it is dismissed whether
                // the reply reports success or failure.
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    detailsBeans = JSON.parseObject(response.Data, BusinessDetailsBean.class);
                    // If Data parses to null, the views keep whatever they showed before.
                    if (detailsBeans != null) {
                        setViewData();
                    }
                } else {
                    showToast(response.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On a transport failure the views also keep their previous contents, and only a
                // fixed string resource is shown.
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private void setViewData() {
        AppConstant.showCircleImage(mContext, detailsBeans.getEnterpriseLogo(), detailsHead);
        detailsCompanyName.setText(detailsBeans.getEnterpriseName());
        detailsIntro.setText(detailsBeans.getIntroduce());
        // Name and phone are joined with one space, e.g. "A" and "123" give "A 123". A null part
        // prints as "null" through string concatenation.
        detailsLinkName.setText(detailsBeans.getContacts() + " " + detailsBeans.getContactPhone());
        companyNameBrief.setText(detailsBeans.getEnterpriseShort());
        // 地址
        companyAddress.setText(detailsBeans.getProvinceNameNew() + detailsBeans.getCityNameNew() +
                detailsBeans.getDistrictNameNew() + detailsBeans.getAddress());
        // Maps the type code to a label: 1 private enterprise, 2 government agency, 3 state-owned
        // enterprise, 4 public institution, 5 foreign-funded enterprise. Any other value leaves
        // companyType showing its previous text.
        if (detailsBeans.getEnterpriseType() == 1) {
            companyType.setText("私营企业");
        } else if (detailsBeans.getEnterpriseType() == 2) {
            companyType.setText("政府机构");
        } else if (detailsBeans.getEnterpriseType() == 3) {
            companyType.setText("国营企业");
        } else if (detailsBeans.getEnterpriseType() == 4) {
            companyType.setText("事业单位");
        } else if (detailsBeans.getEnterpriseType() == 5) {
            companyType.setText("外资企业");
        }
        companySalesman.setText(detailsBeans.getSalesPerson());
        // A count of 0 hides the whole salesman row. Any other count is shown as its decimal
        // string, e.g. 3 becomes "3".
        if (detailsBeans.getPersonCount() == 0) {
            companySalesmanLayout.setVisibility(View.GONE);
        } else {
            companySalesmanLayout.setVisibility(View.VISIBLE);
            companySalesmanNumber.setText(detailsBeans.getPersonCount() + "");
        }
        // isEmpty treats null and "" alike, so a record without a contract number hides that row.
        if (TextUtils.isEmpty(detailsBeans.getContractNo())) {
            companyNumberLayout.setVisibility(View.GONE);
        } else {
            companyNumberLayout.setVisibility(View.VISIBLE);
            companyNumber.setText(detailsBeans.getContractNo());
        }
        // Appending "" turns each amount into its default string form. No currency sign or
        // rounding is applied here.
        companyBuy.setText(detailsBeans.getRechargePrice() + "");
        companyExpense.setText(detailsBeans.getConsumePrice() + "");
        companyBalance.setText(detailsBeans.getBalance() + "");
    }
}
