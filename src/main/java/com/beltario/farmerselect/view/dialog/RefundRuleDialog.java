/*
 * Builds and shows a centered dialog that renders refund rule text from one formatted string
 * resource. builder() must run first, because it inflates the view, sets refundTv and creates the
 * Dialog. setData then fills the text and show displays it. The close icon, a tap outside and back
 * all dismiss it.
 */
package com.beltario.farmerselect.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
返现规则界面
 */
public class RefundRuleDialog {

    private Dialog dialog;
    private TextView refundTv;
    private Context mContext;
    private Display display;

    public RefundRuleDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public RefundRuleDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_refund_rule, null);
        refundTv = view.findViewById(R.id.refund_tv);
        View closeIv = view.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });
        // The width is four fifths of the screen, so 1080 px gives 864 px, and the height wraps
        // the content.
        dialog = new Dialog(mContext,R.style.custom_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = display.getWidth()*4/5;    // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return this;
    }

    /**
     * The arguments are formatted in exactly this order, with num1 and num2 first passed through
     * Utils.doubleTrans, so they must match the placeholders of refund_rule_tip.
     */
    public RefundRuleDialog setData(double num1,double num2,int days,String waitTime,int numMonths,int nums1,String waitTerm){
        // Any exception is only printed and the text stays as it was, including a format mismatch
        // or a null refundTv because builder() has not run.
        try {
            String resultTip = mContext.getResources().getString(R.string.refund_rule_tip,
                    Utils.doubleTrans(num1), Utils.doubleTrans(num2),days,waitTime,numMonths,nums1,waitTerm);
            refundTv.setText(resultTip);
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public void show(){
        // Does nothing before builder() or while the dialog is already showing, so repeated calls
        // never stack.
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }
}
