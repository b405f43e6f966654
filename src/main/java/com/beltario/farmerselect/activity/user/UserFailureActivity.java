/*
 * Full-screen activity that only shows a blocking dialog. The dialog says the account information
 * has changed and the user must log in again. Its single button opens LoginActivity and closes
 * this screen.
 */
package com.beltario.farmerselect.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.StatusBarUtil;

public class UserFailureActivity extends Activity {

    private CustomDialog mUserDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failure_user);

        // A translucent status bar together with a transparent status-bar color lets the layout
        // draw behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        mUserDialog = new CustomDialog(UserFailureActivity.this);
        // builder() is called first, and the setters chain on its result. Both
        // setCancelable(false) and setCanceledOnTouchOutside(false) are set, so the positive
        // button is the only way to leave the dialog.
        mUserDialog.builder()
                .setPositiveButton("去登录", new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View v) {
                        Intent intent = new Intent(UserFailureActivity.this, LoginActivity.class);
                        // CLEAR_TOP: if a LoginActivity is already in the task, the activities
                        // above it are removed and it is reused rather than another copy being
                        // stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Finishes this screen, so pressing back from the login screen does not
                        // return to the dialog.
                        finish();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setMsg1Text("您的账号信息已修改，")
                .setMsg1Size(16)
                .setMsg1Margin(0, DisplayUtil.dip2px(UserFailureActivity.this, 38), 0, 0)
                .setMsg2Text("请重新登录！")
                .setMsg2Size(16)
                .setMsg2TextColor(getResources().getColor(R.color.text_dark_color))
                .setMsg2Margin(0, 0, 0, 0)
                .setPositiveMargin(0, DisplayUtil.dip2px(UserFailureActivity.this, 22), 0, DisplayUtil.dip2px(UserFailureActivity.this, 24))
                .setCancelable(false)
                .show();
    }
}
