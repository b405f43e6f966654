/*
 * A bottom popup offering two WeChat share entries, a save entry and cancel, which reports the
 * chosen action to a listener as a number. The popup library inflates the layout from
 * getImplLayoutId before onCreate runs, and onCreate then looks up and wires the views. A type of
 * 1 shows the save entry and any other type hides it.
 */
package com.beltario.farmerselect.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beltario.farmerselect.R;
import com.valravex.library.wechat.WeChatShareUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareCertificateDialog extends BottomPopupView {
    Context mContext;
    /**
     * The click handlers call this listener directly, so it must be set before the user can tap an
     * entry.
     */
    private ShareCertificateDialog.OnClickListener mOnClickListener;
    int mType;

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public ShareCertificateDialog(Context context , int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        WeChatShareUtil weChatShareUtil = new WeChatShareUtil(mContext, "YOUR_WECHAT_APP_ID");
        TextView mSaveTv = findViewById(R.id.share_save);
        TextView mWxTv = findViewById(R.id.share_wx);
        TextView mCicleTv = findViewById(R.id.share_friend_circle);
        TextView mCannelTv = findViewById(R.id.share_cancel);
        if (mType==1){
            mSaveTv.setVisibility(View.VISIBLE);
        }else {
            mSaveTv.setVisibility(View.GONE);
        }
        mWxTv.setOnClickListener(view->{
            // Both WeChat entries first check that the app is installed. If it is not, they show a
            // toast and return without calling the listener.
            if (!weChatShareUtil.isWXAppInstalled()) {
                Toast.makeText(mContext, "您未安装微信", Toast.LENGTH_SHORT).show();
                return;
            }

            // The codes sent are 1 for share_wx, 2 for share_friend_circle and 3 for share_save.
            // Cancel only dismisses the popup.
            mOnClickListener.onClick(1);
        });
        mCicleTv.setOnClickListener(view->{
            if (!weChatShareUtil.isWXAppInstalled()) {
                Toast.makeText(mContext, "您未安装微信", Toast.LENGTH_SHORT).show();
                return;
            }
            mOnClickListener.onClick(2);
        });
        mSaveTv.setOnClickListener(view->{
            mOnClickListener.onClick(3);
        });
        mCannelTv.setOnClickListener(view->{
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_certificate;
    }

    public interface OnClickListener {

        /**
         * this method will be invoked when item click
         * @param position the position of clicked item, start from 1
         */
        public void onClick(int position);

    }


}
