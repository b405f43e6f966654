/*
 * Gates features behind login. isLogin reports whether a cached login record is present, and
 * showNotLoggedDialog offers to open the login screen. The login screen is started for a result
 * with REQUEST_CODE, so the calling activity's onActivityResult must check that code to react when
 * the user comes back.
 */
package com.beltario.farmerselect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.beltario.farmerselect.activity.user.LoginActivity;
import com.valravex.library.util.ACache;
import com.wc.widget.dialog.IosDialog;

public class NotLoggedUtils {

    /**
     * Request code passed to startActivityForResult; callers compare against it in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 1569;

    /**
     * Returns true only when the cache yields a non-empty string; a null or empty value, or any
     * exception thrown while reading the cache, counts as logged out.
     */
    public static boolean isLogin(Context context){
        try {
            String loginUserBean = ACache.get(context).getAsString("");
            if(TextUtils.isEmpty(loginUserBean)){
                return false;
            }else {
                return true;
            }
        }catch (Exception e){
            return false;
        }

    }

    /**
     * The dialog cannot be cancelled by touching outside it, so the user must pick one of the two
     * buttons.
     */
    public static void showNotLoggedDialog(final Activity activity) {
     new IosDialog.Builder(activity)
          .setMessage("您没有登录，是否登录？")
          .setNegativeButton("取消", new IosDialog.OnClickListener() {
             @Override
             public void onClick(IosDialog dialog, View view) {
                dialog.dismiss();
             }
          })
          .setPositiveButton("确认", new IosDialog.OnClickListener() {
             @Override
             public void onClick(IosDialog dialog, View view) {
                Intent intent = new Intent(activity, LoginActivity.class);
                // The dialog is dismissed after the login screen has been started, so the request
                // goes out even though the dialog then closes.
                activity.startActivityForResult(intent,REQUEST_CODE);
                dialog.dismiss();
             }
          }).setDialogCanceledOnTouchOutside(false)
          .build()
          .show();
   }

}
