/*
 * Shows one of two fixed texts with the intent's title as the heading; the same title also decides
 * which text is shown.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.valravex.library.util.StatusBarUtil;

/**
 * 用户协议 / 隐私政策，由 intent 的 title 决定显示哪一份
 */
public class PrivacyAgreementActivity extends BaseActivity {

    @BindView(R.id.privacy_text)
    TextView privacyText;
    @BindView(R.id.default_title_text)
    TextView defaultTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_privacy_agreement);
        // Must follow setContentView, since binding looks the two views up in the window and
        // throws if they are not there yet.
        ButterKnife.bind(this);
        backActivity();
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.screens_privacy_policy_title);
        }
        defaultTitle.setText(title);
        // Only an exact match with the privacy policy title shows the policy; any other non-empty
        // title, such as the user agreement title, shows the agreement text.
        boolean isPrivacy = title.equals(getString(R.string.screens_privacy_policy_title));
        privacyText.setText(isPrivacy ? R.string.screens_privacy_policy_content : R.string.screens_user_agreement_content);
    }
}
