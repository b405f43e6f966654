/*
 * Fetches the points rules once, in onCreate, and formats their values into four text views. When
 * offline it shows a toast and makes no request. A success response with non-empty Data fills the
 * views; otherwise the server message or a generic hint is shown.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntegralDetailRuleBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

public class IntegralRuleActivity extends BaseActivity {

    @BindView(R.id.tv_integral_proportion)
    TextView tvProportion;
    @BindView(R.id.tv_sign_integral)
    TextView tvSignIntegral;
    @BindView(R.id.tv_day_integral)
    TextView tvDayIntegral;
    @BindView(R.id.tv_day_integral_1)
    TextView tvDayIntegral1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_integral_rule);
        ButterKnife.bind(this);
        setTitleName(R.string.title_integral_rule);
        backActivity();
        getIntegralRule();
    }

    private void getIntegralRule() {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        String url = "https://api.shop.example/" + HttpHelper.INTEGRAL_DETAIL_RULE;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Skips the view updates if the activity has closed before the response arrives.
                if (isDestroyed()) return;
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // A success flag with empty Data counts as a failure and shows the message
                // instead.
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    IntegralDetailRuleBean bean = JSON.parseObject(fqxdResponse.Data, IntegralDetailRuleBean.class);
                    if (bean != null) {
                        tvProportion.setText(getString(R.string.integral_rule_detail_1, bean.PermissionValue));
                        tvSignIntegral.setText(getString(R.string.integral_rule_detail_get_5, bean.Score));
                        // The streak reward shown is the base score plus the bonus. Example: Score
                        // 5, BonusScore 10 and ContinueSignInDays 7 format 7 and 15 into this
                        // string.
                        tvDayIntegral.setText(getString(R.string.integral_rule_detail_get_5_1, bean.ContinueSignInDays,(bean.Score+bean.BonusScore)));
                        tvDayIntegral1.setText(getString(R.string.integral_rule_detail_get_5_2, bean.ContinueSignInDays));

                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {//后台提示
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed here as well, so it does not stay on screen after a
                // failed call.
                dismissLoadingDialog();
                Log.e("IntegralRuleActivity", "getIntegralRule failed", e);
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
