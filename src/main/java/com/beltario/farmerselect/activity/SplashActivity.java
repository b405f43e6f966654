/*
 * Decides at launch where the app goes: a nonzero restart extra or a stored agreement flag leads
 * straight to MainActivity, otherwise the agreement panel is shown and the user must agree or
 * leave. Agreeing stores the flags in mCache and opens the guide screen. Every exit path finishes
 * this activity, so Back does not return to it.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.utils.AppStatus;
import com.beltario.farmerselect.utils.AppStatusManager;

/**
 * 启动页
 * 首次启动：用户协议与隐私政策（同意后）→ 引导页 → 登录；之后每次启动直接进入主页。
 * MainActivity 被外部链接唤起时带 restart(3/4) 重新进入，此时直接回主页。
 */
public class SplashActivity extends BaseActivity {

    /**
     * ACache：已同意用户协议与隐私政策
     */
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 应用从这里启动，BaseActivity 据此不再转到 LoadingActivity
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // restart is checked first, so a relaunch reaches the main screen even without a stored
        // agreement.
        if (getIntent().getIntExtra("restart", 0) != 0) {
            goMain();
        } else if (!TextUtils.isEmpty(mCache.getAsString(KEY_PRIVACY_AGREED))) {
            // 正常打开应用：主页据此在未登录且通知关闭时提示开启通知
            mCache.put("normal_open", "1");
            goMain();
        } else {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        findViewById(R.id.splash_privacy_ll).setVisibility(View.VISIBLE);
        TextView privacyTv = findViewById(R.id.splash_privacy_tv);
        String message = getString(R.string.screens_privacy_message);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        // Spans are located in the plain message and applied to a builder holding the same text,
        // so the offsets line up.
        addAgreementSpan(builder, message, getString(R.string.screens_user_agreement_title));
        addAgreementSpan(builder, message, getString(R.string.screens_privacy_policy_title));
        privacyTv.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.splash_disagree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不同意则不能使用，退出
                finish();
            }
        });
        findViewById(R.id.splash_agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty value passes the isEmpty check in onCreate; "1" is only a marker.
                mCache.put(KEY_PRIVACY_AGREED, "1");
                // 首次打开，登录后主页清除
                mCache.put("first_open", "1");
                startActivity(new Intent(mContext, GuideKzgActivity.class));
                finish();
            }
        });
    }

    /**
     * 协议名可点击，打开协议页（标题即协议名）
     */
    private void addAgreementSpan(SpannableStringBuilder builder, String message, final String title) {
        int start = message.indexOf(title);
        // Only the first occurrence is linked; if the title is absent from the message, that
        // agreement simply gets no link.
        if (start < 0) {
            return;
        }
        // The range is [start, start + length): a 6-character title found at index 10 covers
        // characters 10 to 15.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, PrivacyAgreementActivity.class);
                intent.putExtra("title", title);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link text and removes the default underline after the superclass has
                // applied its link style.
                ds.setColor(0xFFFF7272);
                ds.setUnderlineText(false);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void goMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
