/*
 * A centered dialog listing three sign-in rule lines built from string resources, with their
 * numbers styled through Utils.replaceTextColor. builder() inflates the view, keeps the three text
 * views and creates the Dialog. setData then fills the lines and show displays the result.
 * builder() must come first, because setData and show depend on what it sets.
 */
package com.beltario.farmerselect.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.utils.Utils;

/*
签到规则说明弹窗
 */
public class SignRuleInfoDialog {

    private Dialog dialog;
    private TextView mRuleTv1,mRuleTv2,mRuleTv3;
    private Context mContext;
    private Display display;

    public SignRuleInfoDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public SignRuleInfoDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_rule_info, null);
        mRuleTv1 = view.findViewById(R.id.tv_sign_rule_1);
        mRuleTv2 = view.findViewById(R.id.tv_sign_rule_2);
        mRuleTv3 = view.findViewById(R.id.tv_sign_rule_3);
        // The view held as closeIv is the confirm_tv button, and tapping it dismisses the dialog.
        View closeIv = view.findViewById(R.id.confirm_tv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });
        dialog = new Dialog(mContext,R.style.custom_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Four fifths of the screen width, so 1080 px gives 864 px, and the height wraps the
        // content.
        lp.width = display.getWidth()*4/5;    // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return this;
    }

    /**
     * Each line is formatted from its resource with its numbers. It is then passed to
     * Utils.replaceTextColor with a marker character, the number as text, a pixel text size and a
     * color resource.
     */
    public SignRuleInfoDialog setData(int point, int signTime,int maxDays){
        try {
            String summary_1=mContext.getString(R.string.sign_rule_1,point);
            String summary_2=mContext.getString(R.string.sign_rule_2,signTime,maxDays);
            String summary_3=mContext.getString(R.string.sign_rule_3,signTime);

            // getDimensionPixelSize returns whole pixels already scaled for the screen density.
            int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.sign_rule_text_size);
            SpannableStringBuilder ssb=Utils.replaceTextColor(mContext,summary_1,"积", String.valueOf(point),textSize, R.color.sign_rule_light_color);
           mRuleTv1.setText(ssb);
            SpannableStringBuilder ssb1=Utils.replaceTextColor(mContext,summary_2,"天", String.valueOf(signTime),textSize, R.color.sign_rule_light_color);
            // Line two takes two passes. ssb1 is fed into the second call along with summary_2 and
            // maxDays, and only that second result is shown.
            SpannableStringBuilder ssb2=Utils.replaceTextColor(mContext,ssb1,summary_2,"积", String.valueOf(maxDays),textSize, R.color.sign_rule_light_color);
            mRuleTv2.setText(ssb2);
            SpannableStringBuilder ssb3=Utils.replaceTextColor(mContext,summary_3,"天", String.valueOf(signTime),textSize, R.color.sign_rule_light_color);
            mRuleTv3.setText(ssb3);

        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }



    public void show(){
        // Does nothing before builder() or while the dialog is already showing.
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }
}
