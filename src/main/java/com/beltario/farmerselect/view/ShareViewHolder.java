/*
 * Renders a shop and product share card in a PopupWindow, then either shows it to the user or
 * snapshots it into a Bitmap for a caller-supplied listener. The constructor inflates the card,
 * binds its views through ButterKnife and configures the popup. setPopupData fills the card, shows
 * the popup and picks a mode. In capture mode the container is hidden, and after a delay the
 * card's drawing cache goes to the listener before the popup is dismissed. In display mode the
 * activity window is dimmed, and the save button captures the card the same way. The dismiss
 * listener undoes the dimming in every case.
 */
package com.beltario.farmerselect.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ShareInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.sku.BulkPurchaseSpuInfoBean;
import com.valravex.library.util.Utils;

/**
 * 分享布局
 */
public class ShareViewHolder {

    private Activity mActivity;
    @BindView(R.id.shop_head_iv)
    ImageView shopHeadIv;
    @BindView(R.id.share_title_iv)
    ImageView shareTitleIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.introduction_tv)
    TextView introductionTv;
    @BindView(R.id.share_thumb_iv)
    ImageView shareThumbIv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;

    private PopupWindow mPopupWindow;
    private LinearLayout popupContainerView;
    private LinearLayout mPopupShareView;
    private View mPopupView;
    /**
     * Created on the constructing thread, so both delayed capture runnables run on that thread's
     * looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by setPopupData and used by both the save-button capture and the automatic capture.
     */
    private OnDrawingCacheListener mListener;

    public ShareViewHolder(Activity activity) {
        this.mActivity = activity;
        initPopupWindow();
    }

    private void initPopupWindow() {
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.view_share_goods_layout, null);

        ButterKnife.bind(this, mPopupView);
        popupContainerView = mPopupView.findViewById(R.id.popup_container_view);
        mPopupShareView = mPopupView.findViewById(R.id.popup_share_view);

        // 创建popupWindow，并设置相应的参数
        mPopupWindow = new PopupWindow(mPopupView, Utils.mScreenWidth * 3 / 4,
                Utils.mScreenHeight * 5 / 6, true);
        mPopupWindow.setTouchable(true);
        //点击弹框外，弹框消失
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background is set together with outside-touchable so that a touch outside the
        // popup closes it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whatever closes the popup (an outside touch, save or automatic capture), the
                // activity window returns here to full opacity without dimming.
                backgroundAlpha(1f);
            }
        });
    }

    @OnClick(R.id.save_photo_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_photo_btn:
                // The cache is built before the delay, and the bitmap is read only once the delay
                // has passed.
                mPopupShareView.setDrawingCacheEnabled(true);
                mPopupShareView.buildDrawingCache();
                //延迟后获取 bitmap
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap drawingCache = mPopupShareView.getDrawingCache();
                        if (mListener != null) {
                            // false tells the listener that this bitmap came from the user's save
                            // tap.
                            mListener.onDrawingCache(drawingCache, false);
                        }
                        mPopupWindow.dismiss();
                        // The cache is released only after the listener returns, so the bitmap is
                        // intact for the whole callback.
                        mPopupShareView.destroyDrawingCache();
                    }
                }, 100);
                break;
            default:
                break;
        }
    }

    public void setPopupData(ShareInfoBean shareBean, BulkPurchaseSpuInfoBean bulkPurchaseSpuInfoBean,
                             boolean needBitmap, OnDrawingCacheListener listener) {
        mListener = listener;
        // 标题图高度为弹窗宽度的0.057倍
        double width = Utils.mScreenWidth * 3 / 4;
        double height = width * 0.057;
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        shareTitleIv.setLayoutParams(linearParams);

        // Either bean may be null; its section then keeps whatever content it showed before.
        if (shareBean != null) {
            AppConstant.showBorderImage(mActivity, shareBean.ShopImgUrl, shopHeadIv);
            AppConstant.showImage(mActivity, shareBean.Thumb, shareThumbIv);

            titleTv.setText(TextUtils.isEmpty(shareBean.Title) ? "" : shareBean.Title);
            introductionTv.setText(TextUtils.isEmpty(shareBean.ShopIntroduction) ? "" : shareBean.ShopIntroduction);
            AppConstant.showImage(mActivity, shareBean.ShareImg, qrCodeIv);
        }

        if (bulkPurchaseSpuInfoBean != null) {
            // The price is formatted through a string resource, with SalePrice as its argument.
            priceTv.setText(mActivity.getString(R.string.order_detail_price, bulkPurchaseSpuInfoBean.SalePrice));
            commodityName.setText(!TextUtils.isEmpty(bulkPurchaseSpuInfoBean.CommodityName) ? bulkPurchaseSpuInfoBean.CommodityName : "");
        }
        // The popup is shown in both modes, because the card has to be attached and drawn before
        // its drawing cache holds anything.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Hidden first; display mode makes it visible again below, while capture mode leaves it
        // hidden.
        popupContainerView.setVisibility(View.INVISIBLE);
        if (needBitmap) {
            popupContainerView.setVisibility(View.INVISIBLE);
            // 启动绘图缓存 -- 将视图转换为图片
            mPopupShareView.setDrawingCacheEnabled(true);
            mPopupShareView.buildDrawingCache();
            //延迟后获取 bitmap
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap drawingCache = mPopupShareView.getDrawingCache();
                    if (mListener != null) {
                        // true marks the automatic capture. The delay here is one second, against
                        // 100 ms for the save button, so the newly shown card has longer to
                        // render.
                        mListener.onDrawingCache(drawingCache, true);
                    }
                    mPopupWindow.dismiss();
                    mPopupShareView.destroyDrawingCache();
                    drawingCache.recycle();
                }
            }, 1000);
        } else {
            // Display mode: dim the activity behind the popup; the dismiss listener reverses this.
            popupContainerView.setVisibility(View.VISIBLE);
            //设置背景色
            backgroundAlpha(0.5f);
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // An alpha of exactly 1 clears FLAG_DIM_BEHIND and any other value adds it. The attributes
        // are then written back so the change takes effect.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mActivity.getWindow().setAttributes(lp);
    }

    public interface OnDrawingCacheListener {
        /**
         * needBitmap is true for the automatic capture and false for a save-button capture.
         */
        void onDrawingCache(Bitmap bitmap, boolean needBitmap);
    }
}
