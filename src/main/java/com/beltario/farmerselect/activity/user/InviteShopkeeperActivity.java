/*
 * Displays an inviter's name and avatar from the intent extras. When share is tapped, it snapshots
 * the on-screen invite card into a bitmap and sends it to WeChat. The WeChatShareUtil created in
 * onCreate is reused by the click handler, both to check that WeChat is installed and to send the
 * image.
 */
package com.beltario.farmerselect.activity.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.wechat.WeChatShareUtil;

/**
 * 邀请好友：显示邀请人的店铺名和头像（intent 的 name、head），把邀请卡片分享给微信好友
 */
public class InviteShopkeeperActivity extends BaseActivity {

    private WeChatShareUtil mWeChatShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_invite_shopkeeper);
        backActivity();
        setTitleName(R.string.screens_invite_title);
        mWeChatShare = new WeChatShareUtil(this, "WECHAT_APP_ID");

        TextView nameTv = findViewById(R.id.invite_name_tv);
        ImageView headIv = findViewById(R.id.invite_head_iv);
        // An extra missing from the intent comes back as null, and TextView shows null as empty
        // text.
        nameTv.setText(getIntent().getStringExtra("name"));
        AppConstant.showImage(mContext, getIntent().getStringExtra("head"), headIv);

        final View card = findViewById(R.id.invite_card_ll);
        findViewById(R.id.invite_share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check runs before any drawing, so no bitmap is allocated when WeChat is
                // absent.
                if (!mWeChatShare.isWXAppInstalled()) {
                    showToast("您未安装微信");
                    return;
                }
                // A card that is not yet laid out has zero width or height, and
                // Bitmap.createBitmap rejects a size of zero or less, so the share stops here with
                // a toast instead.
                if (card.getWidth() <= 0 || card.getHeight() <= 0) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                // ARGB_8888 takes four bytes per pixel, so a 1080×1500 card needs about 6.5 MB.
                // Drawing the card into a Canvas over this bitmap captures whatever the card shows
                // at the moment of the tap.
                Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
                card.draw(new Canvas(bitmap));
                mWeChatShare.shareImageToWX(bitmap, true);
            }
        });
    }
}
