/*
 * Lays out home-page entrance buttons five to a row, each with an icon, a name and an optional tag
 * badge. The icon comes either from a bundled resource or from a URL drawn as a circle.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.EntranceInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.smartrefresh.util.DensityUtil;

/**
 * 首页-入口
 *
 */

public class HomeEntranceAdapter extends BaseQuickAdapter<EntranceInfoBean.IndexEnterListDTO, BaseViewHolder> {

    private RelativeLayout mEntranceLl = null;
    private ImageView mIconIv = null;
    private TextView mNameTv = null;
    private TextView mTagTv = null;

    private int mScreenWidth;
    private int mInterstice;

    public HomeEntranceAdapter(int layoutId, int screenWidth, int interstice) {
        super(layoutId);
        this.mScreenWidth = screenWidth;
        this.mInterstice = interstice;
    }

    @Override
    protected void convert(BaseViewHolder holder, EntranceInfoBean.IndexEnterListDTO item) {
        mEntranceLl = holder.getView(R.id.rl_entrance);
        mIconIv = holder.getView(R.id.iv_icon);
        mNameTv = holder.getView(R.id.tv_name);
        mTagTv = holder.getView(R.id.tv_tag);

        // Only the container width is set; its height comes from the layout. Example: a 1080-pixel
        // width with a gap that dp2px turns into 50 pixels gives (1080 - 50) / 5 = 206 pixels per
        // entry.
        if (mScreenWidth > 0) {//设置图宽度
            int widthPixels = (mScreenWidth - DensityUtil.dp2px(mInterstice)) / 5;
            ViewGroup.LayoutParams layoutParams = mEntranceLl.getLayoutParams();
            layoutParams.width = widthPixels;
            mEntranceLl.setLayoutParams(layoutParams);
        }

        // An icon field holding exactly this literal selects the bundled category icon instead of
        // loading a URL.
        if (!TextUtils.isEmpty(item.IndexEnterIcon) && item.IndexEnterIcon.equals("类目图标")) {
            mIconIv.setImageResource(R.mipmap.icon_home_classify);
        } else {
            AppConstant.showCircleImage(mContext, item.IndexEnterIcon, mIconIv);
        }
        mNameTv.setText(TextUtils.isEmpty(item.IndexEnterName) ? "" : item.IndexEnterName);
        mTagTv.setText(TextUtils.isEmpty(item.IndexEnterTip) ? "" : item.IndexEnterTip);
        // An empty tip removes the tag badge from the layout; the text is cleared first so a
        // recycled row shows nothing stale.
        mTagTv.setVisibility(TextUtils.isEmpty(item.IndexEnterTip) ? View.GONE : View.VISIBLE);
    }
}
