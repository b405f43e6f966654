/*
 * Shows a paged list of commodities for one index entry, whose id and title arrive as intent
 * extras, loaded page by page through a pull-to-refresh layout. Tapping a row opens its detail
 * page, and a row child click opens the add-goods dialog if the user is logged in, or a login
 * prompt if not. The title-bar share image opens a share dialog whose choice sets isMoments and
 * mType before shareGoodsInfo fetches share data; type 1 sends a mini-program share with a
 * compressed screenshot, and other types fill a popup via setPopupData and shareMoments. WeChat
 * share results come back through a callback registered on WXEntryActivity, and delayed capture
 * runnables posted on mHandler are cleared in onDestroy.
 */
package com.beltario.farmerselect.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.ClassifyActiveAdapter;
import com.beltario.farmerselect.adapter.IndexBrandGoodsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ClassifyActiveBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IndexEnterShareBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.DialogAddGoodsAllSpu;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.view.dialog.ShareGoodsDialog;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.beltario.farmerselect.wxapi.WXEntryActivity;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.IShareCallback;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.Utils;
import com.valravex.library.wechat.WeChatShareUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ClassifyActiveActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_thumb)
    ImageView imgThumb;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    private ClassifyActiveAdapter mAdapter;
    private WeChatShareUtil mWeChatShare;
    private ShareGoodsDialog mShareDialog;
    /**
     * Read from the "IndexId" extra; the literal value "IndexId" makes getBrandInfo query the
     * special-area endpoint with an empty id instead of this id.
     */
    private String mIndexId;
    private DialogAddGoodsAllSpu dialogAdd;

    private IosDialog mDialog;
    /**
     * Request body and endpoint path, both rebuilt on every getBrandInfo call before the POST.
     */
    private String json;
    private String url;

    /**
     * One-based page number: reset to 1 on refresh and advanced only after a page returns a full
     * mPageSize items.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;

    private PopupWindow mPopupWindow;
    private LinearLayout popupContainerView, mPopupShareView;
    private View popupView;

    /**
     * Runs the delayed drawing-cache captures for the share popup; its pending callbacks are
     * removed in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Replaced with a fresh adapter each time a ViewHolder is built, so every popup fill starts
     * from an empty grid.
     */
    private IndexBrandGoodsAdapter brandGoodsAdapter;

    /**
     * Set by the share dialog before shareGoodsInfo runs; the network callback reads them later to
     * choose between the mini-program share, the automatic Moments image and the visible save
     * popup.
     */
    private boolean isMoments = false;
    private int mType = 0;
    /**
     * Last share info parsed from a successful share response; null when the Data field did not
     * parse.
     */
    private IndexEnterShareBean mShareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this,true);
        setContentView(R.layout.activity_classify_active_layout);
        ButterKnife.bind(this);
        backActivity();
        setRightImage(R.mipmap.ic_classify_share);

        // Created once and reused for every row child click; it loads the goods detail itself from
        // the commodity id.
        dialogAdd = new DialogAddGoodsAllSpu(this);

         mIndexId = getIntent().getStringExtra("IndexId");
        String indexTitle = getIntent().getStringExtra("IndexTitle");
        if(TextUtils.isEmpty(indexTitle)){
            setTitleName(R.string.title_famous_sales);
        } else {
            setTitleName(indexTitle);
        }

        mWeChatShare = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");
        // The callback is set on WXEntryActivity rather than on this instance, so WeChat share
        // results for this screen arrive through it; only a completed share shows the custom
        // centred toast.
        WXEntryActivity.setShareCallBack(new IShareCallback() {
            @Override
            public void onComplete() {
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.share_succeed_toast,
                        findViewById(R.id.ll_toast));

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
            }

            @Override
            public void onError() {
                JLog.e(TAG, "-- 分享错误 --");
            }

            @Override
            public void onCancel() {
                JLog.e(TAG, "-- 分享取消 --");
            }
        });

        // initView ends with autoRefresh, which starts loading the first page; the popup must
        // exist before any share choice because setPopupData and shareMoments use popupView and
        // mPopupWindow.
        initView();
        initPopupWindow();
        initDialog();

        mShareDialog = new ShareGoodsDialog(mContext);
        mShareDialog.builder();
        mShareDialog.setTitle("分享商品");
        mShareDialog.setOnClickListener(new ShareGoodsDialog.OnClickListener() {
            @Override
            public void onClick(int flag) {
                mShareDialog.disMiss();
                // Flag 1 gives a mini-program share (mType 1); flags 2 and 3 both use mType 3 and
                // differ only in isMoments, which decides whether the popup image is sent straight
                // to WeChat or shown for the user to save.
                switch (flag) {
                    case 1: //朋友
                            isMoments = false;
                            mType = 1;
                            shareGoodsInfo();
                        break;
                    case 2: //朋友圈
                            isMoments = true;
                            mType = 3;
                            shareGoodsInfo();
                        break;
                    case 3: //分享图片
                            isMoments = false;
                            mType = 3;
                            shareGoodsInfo();
                        break;
                }
            }
        });
    }

    private void initView(){
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Refresh restarts from page 1 and clears the list, while load-more requests the page held
        // in mPageIndex and appends it.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getBrandInfo(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBrandInfo(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClassifyActiveAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyActiveBean.IndexEnterCommodity item = mAdapter.getItem(position);
                if (item != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, item.CommodityID);
                }
            }
        });

        // Child clicks need a logged-in user; otherwise the login prompt is shown, once, and the
        // add-goods dialog is not opened.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NotLoggedUtils.isLogin(mContext)) {
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    return;
                }

                ClassifyActiveBean.IndexEnterCommodity item = mAdapter.getItem(position);
                if (item != null) {
                    dialogAdd.getGoodsDetailInfo(item.CommodityID,false);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Triggers onRefresh, so the first page is loaded through the same getBrandInfo(true) path
        // as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void initDialog(){
        // Login prompt: cancel only closes it, confirm closes it and opens LoginActivity; outside
        // touches do not cancel it.
        mDialog = new IosDialog.Builder(mContext)
                .setMessage("您没有登录，是否登录？")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View v) {
                        dialog.dismiss();
                        JumpActivity(LoginActivity.class);
                    }
                })
                .setDialogCanceledOnTouchOutside(false).build();
        // Consuming the first back-key event keeps the back key from dismissing the prompt, so
        // only its two buttons close it; repeated back events return false and get default
        // handling.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    //初始化分享的popup
    private void initPopupWindow(){
        popupView = getLayoutInflater().inflate(R.layout.view_share_classify_layout,null);
        popupContainerView = popupView.findViewById(R.id.popup_container_view);
        mPopupShareView = popupView.findViewById(R.id.popup_share_view);

        // Sized from the cached screen metrics, three quarters of the width and five sixths of the
        // height; on a 1080 by 1920 screen that is 810 by 1600 pixels, and the true argument makes
        // the popup focusable.
        mPopupWindow = new PopupWindow(
                popupView,
                Utils.mScreenWidth*3/4,
                Utils.mScreenHeight*5/6,
                true);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that taps outside can
        // dismiss the popup, which then runs PopupDismissListener.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popWindow的显示和消失动画
        mPopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        // 弹窗消失后恢复背景透明度
        mPopupWindow.setOnDismissListener(new PopupDismissListener());
    }

    /**
     * Sets the window alpha and toggles the dim-behind flag to match: exactly 1 clears the flag,
     * any other value such as the 0.5f used by shareMoments adds it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.back_home_btn, R.id.default_right_image, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_home_btn:
                // CLEAR_TOP brings an existing MainActivity forward and finishes the activities
                // above it, and the BACK_HOME event lets subscribers react to the return.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
                break;
            case R.id.default_right_image:
                if (mShareDialog != null && !mShareDialog.isShowing()) {
                    mShareDialog.show();
                }
                break;
            case R.id.tv_search:
                JumpActivity(SearchRecordActivity.class);
                break;
        }
    }

    // 在弹窗消失时恢复透明度
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1);
        }
    }

    /**
     * Binds the share popup's views each time share data arrives and sets up its three-column
     * goods grid.
     */
    class ViewHolder {
        @BindView(R.id.share_title_tv)
        TextView shareTitleTv;
        @BindView(R.id.share_introduce_tv)
        TextView introductionTv;
        @BindView(R.id.qr_code_iv)
        ImageView qrCodeIv;
        @BindView(R.id.save_photo_btn)
        ImageView savePhotoBtn;
        @BindView(R.id.img_banner_thumb)
        ImageView imgBannerThumb;
        @BindView(R.id.share_goods_recycler)
        RecyclerView shareGoodsRecycle;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);

            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            shareGoodsRecycle.setLayoutManager(manager);
            shareGoodsRecycle.setHasFixedSize(true);
            int spacingInPixels = DisplayUtil.dip2px(mContext, 4);
            // setPopupData builds a new holder on the same popupView each time, so the spacing
            // decoration is added only once instead of stacking on every share.
            if (shareGoodsRecycle.getItemDecorationCount() == 0) {
                shareGoodsRecycle.addItemDecoration(new SpaceItemDecoration(spacingInPixels, 0, false, false, GridLayoutManager.VERTICAL));
            }

            // A new adapter replaces the previous one on each bind, which keeps goods from earlier
            // shares out of the grid.
            brandGoodsAdapter = new IndexBrandGoodsAdapter(R.layout.item_brand_goods_layout);
            brandGoodsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            shareGoodsRecycle.setAdapter(brandGoodsAdapter);
        }

        @OnClick(R.id.save_photo_btn)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.save_photo_btn:
                    // The share view's drawing cache is built first, and 100 ms later the bitmap
                    // is saved, the popup dismissed, the cache destroyed and the share recorded
                    // with arguments 3, the index id and 1.
                    mPopupShareView.setDrawingCacheEnabled(true);
                    mPopupShareView.buildDrawingCache();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = mPopupShareView.getDrawingCache();
                            FileUtils.savePhoto(mContext, bitmap);
                            mPopupWindow.dismiss();
                            mPopupShareView.destroyDrawingCache();
                            showToast("保存成功!");
                            onShareRecord(3,mIndexId,1);
                        }
                    }, 100);
                    break;
            }
        }
    }

    /**
     * 弹出保存图片去分享朋友圈需要的控件值
     *
     * @param info 分享的Data实体类
     */
    private void setPopupData(IndexEnterShareBean info) {
        // The holder is built before the null check, so the grid adapter is reset even when info
        // is null.
        ViewHolder holder = new ViewHolder(popupView);
        if (info == null) return;

        holder.shareTitleTv.setText(info.IndexEnterName);
        holder.introductionTv.setText(info.IndexEnterContent);
        //主题图片
        AppConstant.showImageFitXY(mContext,info.IndexEnterImg, holder.imgBannerThumb, 4);
        //二维码
        AppConstant.showImageFitXY(mContext,info.ShareImg, holder.qrCodeIv, 4);

        // Goods are appended to the adapter that the holder above just created, so the grid holds
        // only this response's list.
        if (brandGoodsAdapter != null && info.commodityList != null){
            brandGoodsAdapter.addData(info.commodityList);
        }

        shareMoments();
    }

    //弹出分享图片的popup
    private void shareMoments() {
        // The popup is shown on every path, with its container hidden until the branch below
        // decides whether the user sees it.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupContainerView.setVisibility(View.INVISIBLE);
        // Moments path: the container stays invisible, and 1000 ms after showing, the share view's
        // cached bitmap is sent to WeChat, the loading dialog and popup are closed, and the share
        // is recorded with arguments 3, the index id and 0.
        if (isMoments){
            popupContainerView.setVisibility(View.INVISIBLE);
            mPopupShareView.setDrawingCacheEnabled(true);
            mPopupShareView.buildDrawingCache();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = mPopupShareView.getDrawingCache();
                    mWeChatShare.shareImageToWX(bitmap, true);
                    dismissLoadingDialog();
                    mPopupWindow.dismiss();
                    mPopupShareView.destroyDrawingCache();
                    bitmap.recycle();
                    onShareRecord(3,mIndexId,0);
                }
            }, 1000);
        } else {
            // Save path: the popup becomes visible over a window dimmed to 0.5, and the user saves
            // the picture through save_photo_btn in ViewHolder.
            dismissLoadingDialog();
            popupContainerView.setVisibility(View.VISIBLE);
            backgroundAlpha(0.5f);
        }
    }

    /**
     * Returns the view's drawing cache, which can be null; the cache is left enabled after this
     * call.
     */
    private Bitmap getScreenShot(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    //获取分享信息
    private void shareGoodsInfo() {
        // The network check runs before showLoadingDialog, so an offline tap never leaves a
        // loading dialog open.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        // Every later branch closes this dialog: the mType 1 and failure paths do it here, while
        // setPopupData leaves it to shareMoments.
        showLoadingDialog();
        String shareUrl = "https://mobileapi.example/Commodity/IndexEnterShareInfo?indexEnterID=" +mIndexId;
        HttpUtils.doWXGetNew(shareUrl, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                // On success, Data is parsed as IndexEnterShareBean and mType picks the share
                // form.
                if (result.isSuccess()) {
                    mShareInfo = JSON.parseObject(result.Data,IndexEnterShareBean.class);
                    if (mType == 1) {
                        // Mini-program share: a screenshot of shareLayout is compressed by quality
                        // toward 100 * 1024 = 102400 bytes, then sent with the mini-program id,
                        // entry name and share URL; a null screenshot or null bytes shows a
                        // parameter error.
                        final Bitmap bitmap = getScreenShot(shareLayout);
                        if(bitmap != null){
                            dismissLoadingDialog();
                            byte[] bytes = BitmapUtil.compressByQuality(bitmap, 100 * 1024, false);
                            if (bytes != null && mShareInfo != null) {
                                mWeChatShare.ShareMiniOnline(mShareInfo.SmallProID,
                                        mShareInfo.IndexEnterName, "在有农心选, 总有您想要的～","http://www.shop.example" ,mShareInfo.ShareUrl, bytes);
                            }else {
                                showToast(R.string.hint_parameter_error);
                            }
                        } else {
                            dismissLoadingDialog();
                            showToast(R.string.hint_parameter_error);
                        }
                    } else {
                        if (mShareInfo != null){
                            setPopupData(mShareInfo);
                        }else {
                            dismissLoadingDialog();
                            showToast(R.string.hint_parameter_error);
                        }
                    }
                } else {
                    // A failed response shows the server message when it has one, and the generic
                    // failure hint otherwise.
                    if (!TextUtils.isEmpty(result.Message)) {
                        dismissLoadingDialog();
                        showToast(result.Message);
                    } else {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });


    }

    /**
     * Loads one page of the entry's commodities; isRefresh true restarts at page 1 and clears the
     * list, false appends the page in mPageIndex.
     */
    private void getBrandInfo(boolean isRefresh) {
        // Offline, both refresh and load-more animations are finished so the layout does not keep
        // spinning.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        // Load-more is enabled again because an earlier short page may have disabled it, and
        // headers and footers are removed along with the items.
        if (isRefresh) {
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
        }

        if(mIndexId.equals("IndexId")){
            json = HttpHelper.getInstance().getHomeIndexDetail("", mPageIndex, mPageSize);
            url = "Commodity/SpecialAreaCommodity";
        } else {
            json = HttpHelper.getInstance().getHomeIndexDetail(mIndexId, mPageIndex, mPageSize);
            url = HttpHelper.HOME_INDEX_DETAIL;
        }

        HttpUtils.doPostNew(this,url, json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Both animations are finished first, on success and failure alike.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    ClassifyActiveBean mInfo = JSON.parseObject(result.Data, ClassifyActiveBean.class);
                    // Data that parses to null shows the empty view and returns before the final
                    // load-more check below.
                    if(mInfo == null){
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    emptyView.setVisibility(View.GONE);
                    AppConstant.showImageXY(mContext,mInfo.IndexEnterImg,imgThumb);
                    setTitleName(!TextUtils.isEmpty(mInfo.IndexEnterName) ? mInfo.IndexEnterName : "品牌专场");

                    if(mInfo.CommodityList != null){
                        mAdapter.addData(mInfo.CommodityList);
                        // A short page ends paging: with mPageSize 10, a page of 7 items disables
                        // load-more, while a page of 10 advances mPageIndex from 1 to 2 for the
                        // next request.
                        if (mInfo.CommodityList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(result.Message);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(R.string.hint_parameter_error);
                    }
                }

                // When no items have loaded at all, load-more is disabled so an empty list does
                // not keep requesting pages.
                if (mAdapter.getPureItemCount() <= 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors show the empty view, stop both animations and show the failure
                // hint.
                emptyView.setVisibility(View.VISIBLE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Sets IsShop on every loaded item whose SPUID equals attrId, then redraws the whole list; an
     * empty list returns without a redraw.
     */
    private void changeGoodsStatus(BaseQuickAdapter adapter, int attrId, int isShop) {
        List<ClassifyActiveBean.IndexEnterCommodity> list = adapter.getData();
        if (list.size() == 0) {
            return;
        }

        for (ClassifyActiveBean.IndexEnterCommodity info : list) {
            if (info.SPUID == attrId) {
                info.IsShop = isShop;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending capture runnables so a delayed save or Moments share cannot run after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
