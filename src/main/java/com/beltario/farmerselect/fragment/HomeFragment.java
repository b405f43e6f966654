/*
 * Drives the home screen: each time a logged-in user resumes it, it fetches enterprise home data
 * and banner images and renders one of two layouts. The layout is chosen by the cached FarmerType
 * and PhysicalCardType strings: both equal to "2" selects the client card, anything else the
 * enterprise certificate page. Fetched data is kept in homeDateBean and share info in mShareInfo,
 * which later click handlers, the share dialog and SavePhotoPop read. Sharing and saving snapshot
 * a layout into a bitmap, usually after hiding a footer and waiting on mHandler, then send it to
 * WeChat, the gallery or an upload request. An EventBus subscription, registered in onCreateView
 * and removed in onDestroyView, re-reads the card state and reloads the page.
 */
package com.beltario.farmerselect.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.HomeWebActivity;
import com.beltario.farmerselect.activity.PolicyIntroductionActivity;
import com.beltario.farmerselect.activity.WebActivity;
import com.beltario.farmerselect.adapter.FragmentAdapter;
import com.beltario.farmerselect.adapter.HomeBusinessAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeBannerBean;
import com.beltario.farmerselect.bean.HomeFragmentDataBean;
import com.beltario.farmerselect.bean.ShareInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.GlideImageLoader;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.ShareCertificateDialog;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.wechat.WeChatShareUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.wc.widget.dialog.IosDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment{

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_logo)
    ImageView homeLogo;
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.home_hint)
    TextView homeHint;
    @BindView(R.id.home_business_title)
    TextView homeBusinessTitle;
    @BindView(R.id.home_business_content)
    TextView homeBusinessContent;
    @BindView(R.id.home_business_one_img)
    ImageView homeBusinessOneImg;
    @BindView(R.id.home_business_two_img)
    ImageView homeBusinessTwoImg;
    @BindView(R.id.home_business_three_img)
    ImageView homeBusinessThreeImg;
    @BindView(R.id.home_client_name)
    TextView homeClientName;
    /**
     * Receives the CertificateTitle config value in client-card mode, mirroring
     * mineHonorBodyCompany on the certificate side.
     */
    @BindView(R.id.home_client_company)
    TextView homeClientCompany;
    @BindView(R.id.home_honor_business_name)
    TextView homeHonorBusinessName;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.home_share)
    TextView homeShare;
    @BindView(R.id.home_share_new)
    TextView homeShareNew;
    /**
     * Region rendered to a bitmap by saveSharePic for upload and by shareHomeCardInfo for the
     * screenshot it shares.
     */
    @BindView(R.id.home_share_layout)
    LinearLayout homeShareLayout;
    @BindView(R.id.home_honor_save)
    ImageView homeHonorSave;
    @BindView(R.id.home_honor_share)
    ImageView homeHonorShare;
    /**
     * Footer of the certificate layout; it is hidden while that layout is captured and shown again
     * afterwards, so it never appears in the image.
     */
    @BindView(R.id.home_honor_outward_layout)
    LinearLayout homeHonorOutWardLayout;
    /**
     * Footer of the client layout, hidden and restored around client-card captures in the same
     * way.
     */
    @BindView(R.id.home_client_bottom_layout)
    LinearLayout homeClientBottomLayout;
    /**
     * Set from the CertificateTitle config value fetched in getSystemConfig.
     */
    @BindView(R.id.mine_honor_body_company)
    TextView mineHonorBodyCompany;
    /**
     * Captured for sharing and saving whenever the client-card condition does not hold.
     */
    @BindView(R.id.home_certificate_layout)
    LinearLayout homeCertificateLayout;
    /**
     * Visible only in client-card mode, where it is the view captured for sharing and saving.
     */
    @BindView(R.id.home_client_layout)
    LinearLayout homeClientLayout;
    @BindView(R.id.home_banner_layout)
    LinearLayout homeBannerLayout;
    @BindView(R.id.home_business_layout)
    LinearLayout homeBusinessLayout;
    @BindView(R.id.home_one_bar_layout)
    LinearLayout homeOneBarLayout;
    @BindView(R.id.home_two_bar_layout)
    LinearLayout homeTwoBarLayout;
    @BindView(R.id.home_three_bar_layout)
    LinearLayout homeThreeBarLayout;
    @BindView(R.id.home_four_bar_layout)
    LinearLayout homeFourBarLayout;
    /**
     * Lists every enterprise feature except the first, which setHomeView shows in the header block
     * instead.
     */
    private HomeBusinessAdapter businessAdapter;
    /**
     * Latest parsed home-page response; null until the first successful getHomePage, which is why
     * several click cases check it before use.
     */
    private HomeFragmentDataBean homeDateBean;

    /**
     * Posts the delayed capture runnables used by every snapshot path.
     */
    private Handler mHandler = new Handler();
    private WeChatShareUtil mWeChatShare;
    /**
     * Holds the first URL returned by the share-image upload in reqUpHomeShare.
     */
    private String savePic;
    /**
     * Both type strings come from mCache and are re-read in initView and on UPDATE_FARMER_CARD;
     * literal-first equals keeps a missing value null-safe, and null simply means certificate
     * mode.
     */
    private String farmerType;
    private String physicalCardType;
    private int shareType;
    /**
     * Filled by shareHomeCardInfo on success and read by its Glide callback and by SavePhotoPop.
     */
    private ShareInfoBean mShareInfo;
    Unbinder unbinder;
    /**
     * Copy of the first feature's title, contents, detail URL and images, kept because that entry
     * is removed from the response list; null when only one feature exists, so the header click
     * falls back to get(0).
     */
    private HomeFragmentDataBean.EnterpriseFeaturesDtoDTO firstBean;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Renders homeDateBean, so it must run only after a non-null parse, as getHomePage ensures. It
     * toggles the client and certificate sections against each other so that switching modes on a
     * reload leaves no stale section visible.
     */
    private void setHomeView(){
        if ("2".equals(farmerType) && "2".equals(physicalCardType)){
            homeClientLayout.setVisibility(View.VISIBLE);
            homeShareNew.setVisibility(View.VISIBLE);
            homeShare.setVisibility(View.GONE);

            homeTitle.setVisibility(View.GONE);
            homeHint.setVisibility(View.GONE);
            homeLogo.setVisibility(View.GONE);
            homeCertificateLayout.setVisibility(View.GONE);
            homeBusinessLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            // Client mode shows the cached UserName instead of any enterprise data, so
            // homeDateBean's contents are not read on this branch.
            homeClientName.setText(mCache.getAsString("UserName"));

        }else{
            homeHonorBusinessName.setText(homeDateBean.getEnterpriseName());
            homeClientLayout.setVisibility(View.GONE);
            homeCertificateLayout.setVisibility(View.VISIBLE);

            mViewPager.setVisibility(View.VISIBLE);
            homeBusinessLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // With two or more features, the first fills the fixed header and the rest go into the
            // RecyclerView. For example, 4 features give a header from item 0 and three rows from
            // items 1 to 3.
            if (homeDateBean.getEnterpriseFeaturesDto()!=null
                    && homeDateBean.getEnterpriseFeaturesDto().size()>1){
                mRecyclerView.setVisibility(View.VISIBLE);
                homeBusinessLayout.setVisibility(View.VISIBLE);
                homeBusinessLayout.setVisibility(View.VISIBLE);

                firstBean = new HomeFragmentDataBean.EnterpriseFeaturesDtoDTO();
                firstBean.setEntStyleTitle(homeDateBean.getEnterpriseFeaturesDto().get(0).getEntStyleTitle());
                firstBean.setEntStyleContents(homeDateBean.getEnterpriseFeaturesDto().get(0).getEntStyleContents());
                firstBean.setDetailContent(homeDateBean.getEnterpriseFeaturesDto().get(0).getDetailContent());
                // The copy must be taken before remove(0) below, otherwise the header's detail URL
                // would be lost.
                firstBean.setEntStyleImgs(homeDateBean.getEnterpriseFeaturesDto().get(0).getEntStyleImgs());

                homeBusinessTitle.setText(firstBean.getEntStyleTitle());
                homeBusinessContent.setText(firstBean.getEntStyleContents());
                // The header reads image indexes 0, 1 and 2, so each feature shown here is
                // expected to carry at least three image URLs; a shorter list throws
                // IndexOutOfBoundsException.
                AppConstant.showImageFitXY(mContext, firstBean.getEntStyleImgs().get(0), homeBusinessOneImg, 4);
                AppConstant.showImageFitXY(mContext, firstBean.getEntStyleImgs().get(1), homeBusinessTwoImg, 4);
                AppConstant.showImageFitXY(mContext, firstBean.getEntStyleImgs().get(2), homeBusinessThreeImg, 4);

                // Clearing first stops rows from a previous load piling up, since onResume reloads
                // the page on every return.
                businessAdapter.clear();
                // After this removal, adapter position n maps to the same index n in this list,
                // which the item click listener in initView relies on. With 4 features, row 0 is
                // original item 1.
                homeDateBean.getEnterpriseFeaturesDto().remove(0);
                businessAdapter.addData(homeDateBean.getEnterpriseFeaturesDto());
            }else  if (homeDateBean.getEnterpriseFeaturesDto()!=null
                    && homeDateBean.getEnterpriseFeaturesDto().size() == 1){
                // Resetting firstBean keeps a header copy from an earlier multi-feature load from
                // overriding this single feature's URL in the header click.
                firstBean = null;
                mRecyclerView.setVisibility(View.GONE);
                homeBusinessLayout.setVisibility(View.VISIBLE);
                homeBusinessTitle.setText(homeDateBean.getEnterpriseFeaturesDto().get(0).getEntStyleTitle());
                homeBusinessContent.setText(homeDateBean.getEnterpriseFeaturesDto().get(0).getEntStyleContents());
                AppConstant.showImageFitXY(mContext, homeDateBean.getEnterpriseFeaturesDto().get(0).getEntStyleImgs().get(0),
                        homeBusinessOneImg, 4);
                AppConstant.showImageFitXY(mContext, homeDateBean.getEnterpriseFeaturesDto().get(0).getEntStyleImgs().get(1),
                        homeBusinessTwoImg, 4);
                AppConstant.showImageFitXY(mContext, homeDateBean.getEnterpriseFeaturesDto().get(0).getEntStyleImgs().get(2),
                        homeBusinessThreeImg, 4);
            }else if (homeDateBean.getEnterpriseFeaturesDto() == null
                    || homeDateBean.getEnterpriseFeaturesDto().size() == 0){
                mRecyclerView.setVisibility(View.GONE);
                homeBusinessLayout.setVisibility(View.GONE);
            }



            homeLogo.setVisibility(View.VISIBLE);
            homeTitle.setVisibility(View.VISIBLE);
            homeHint.setVisibility(View.VISIBLE);
            homeShare.setVisibility(View.VISIBLE);
            homeShareNew.setVisibility(View.GONE);

            homeTitle.setText(homeDateBean.getEnterpriseName());
            homeHint.setText(homeDateBean.getIntroduce());
            AppConstant.showCircleImage(mContext, homeDateBean.getEnterpriseLogo(), homeLogo);
            // Builds a two-page ViewPager, with pages 0 and 1 each receiving the whole home bean;
            // a fresh adapter is set on every load.
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                fragments.add(HomeBannerFragment.getInstance(i,homeDateBean));
            }
            // Uses the child fragment manager because these pages are nested inside this fragment.
            FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments,false);
            mViewPager.setAdapter(fragmentAdapter);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initView and saveSharePic, which touch the bound views.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; registering again without it would throw in
        // EventBus.
        EventBus.getDefault().register(this);

        mWeChatShare = new WeChatShareUtil(mContext, "YOUR_WECHAT_APP_ID");
        // The share snapshot is uploaded only for logged-in users, once per view creation.
        if (NotLoggedUtils.isLogin(mContext)){
            saveSharePic();
        }
        initView();
        return view;
    }

    /**
     * Reads the card-type strings before any page data arrives, so setHomeView sees them on the
     * first load.
     */
    private void initView() {
        farmerType = mCache.getAsString("FarmerType");
        physicalCardType = mCache.getAsString("PhysicalCardType");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        businessAdapter = new HomeBusinessAdapter(R.layout.item_home_business);
        businessAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(businessAdapter);
        // Opens the clicked feature's detail page, indexing into the response list that
        // setHomeView has already stripped of its first entry.
        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HomeWebActivity.class);
                intent.putExtra("title", homeDateBean.getEnterpriseFeaturesDto().get(position).getEntStyleTitle());
                intent.putExtra("url", homeDateBean.getEnterpriseFeaturesDto().get(position).getDetailContent());
                startActivity(intent);
            }
        });
        // The certificate title is fetched once per view creation, whatever the login state.
        getSystemConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Home data and banner are refetched on every resume, so changes made on other screens
        // show up when returning.
        if (NotLoggedUtils.isLogin(mContext)){
            getHomePage();
            getBanner();
        }
    }
    //截屏
    private Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.destroyDrawingCache();
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
    //保存截屏图片
    private void saveSharePic() {
        // The 100 ms delay lets the freshly inflated layout lay out before Utils.setBitmapView
        // renders it.
        homeShareLayout.setDrawingCacheEnabled(true);
        homeShareLayout.buildDrawingCache();

        mHandler.postDelayed(new Runnable() {
            public void run() {
                // The bitmap is recycled right after the upload call returns, so the upload
                // request has to be built from it synchronously inside reqUpHomeShare.
                Bitmap bitmap = Utils.setBitmapView(homeShareLayout);
                //上传图片
                reqUpHomeShare(bitmap);
                //销毁
                homeShareLayout.destroyDrawingCache();
                bitmap.recycle();
            }
        }, 100);
    }
    //上传截屏分享转发图片
    private void reqUpHomeShare(Bitmap bitmap) {
        // With no connection it only shows a toast and the snapshot is dropped.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        ArrayList<Bitmap> array = new ArrayList<>();
        array.add(bitmap);
        // Sends the single bitmap as an image upload; the response Data is a JSON array of URL
        // strings, and the first one is kept in savePic.
        HttpUtils.doPostNew(mContext, "General/AppUploadImgFile", HttpHelper.getInstance().upLoadingImage(array), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    List<String> data = JSON.parseArray(fqxdResponse.Data, String.class);
                    savePic = data.get(0);
                } else {
                    showToast(fqxdResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private void setBanner(List<String> picture) {
        //设置banner样式
        homeBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoader());
        //设置动画效果
        homeBanner.setBannerAnimation(Transformer.DepthPage);

        //设置图片集合
        homeBanner.setImages(picture);

        // Clicks and page changes are accepted but do nothing.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //设置自动轮播
        homeBanner.isAutoPlay(true);
        //设置指示器的显示样式和位置
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置viewPager滑动监听
        homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //启动banner，才开始显示出来
        homeBanner.start();
    }

    @OnClick({R.id.home_business_layout, R.id.home_honor_save,
            R.id.home_honor_share, R.id.home_one_bar_layout, R.id.home_two_bar_layout,
            R.id.home_three_bar_layout, R.id.home_four_bar_layout,
            R.id.home_share, R.id.home_client_share, R.id.home_share_new,
            R.id.home_client_download})
    public void onViewClicked(View view) {
        // Share buttons pass the dialog type: 1 for the home-page card, 2 for the certificate or
        // client card. Both download buttons go through getPermissions, which captures whichever
        // layout the current mode shows.
        switch (view.getId()) {
            case R.id.home_share_new:
            case R.id.home_share: //分享
                getSharePop(1);
                break;
            case R.id.home_client_share:
            case R.id.home_honor_share: //分享
                getSharePop(2);
                break;
            case R.id.home_client_download:
            case R.id.home_honor_save://下载
                getPermissions();
                break;
            case R.id.home_one_bar_layout://政府授权
                // homeDateBean is null until the first fetch succeeds; the click is then ignored
                // rather than opening an empty page.
                if (homeDateBean == null) {
                    break;
                }
                Intent intent1 = new Intent(mContext, HomeWebActivity.class);
                intent1.putExtra("title","政府授权");
                intent1.putExtra("url", homeDateBean.getGovAuthorized());
                startActivity(intent1);
                break;
            case R.id.home_two_bar_layout://项目介绍
                if (homeDateBean == null) {
                    break;
                }
                Intent intent2 = new Intent(mContext, HomeWebActivity.class);
                intent2.putExtra("title","项目介绍");
                intent2.putExtra("url", homeDateBean.getProjectIntroduce());
                startActivity(intent2);
                break;
            // The two policy entries need no fetched data and differ only in the type extra, 1 or
            // 2, and the title.
            case R.id.home_three_bar_layout://心选宣传
                Intent intent3 = new Intent(mContext, PolicyIntroductionActivity.class);
                intent3.putExtra("type", 1);
                intent3.putExtra("title","心选宣传");
                startActivity(intent3);
                break;
            case R.id.home_four_bar_layout://政策导读
                Intent intent4 = new Intent(mContext, PolicyIntroductionActivity.class);
                intent4.putExtra("type", 2);
                intent4.putExtra("title","政策导读");
                startActivity(intent4);
                break;
            case R.id.home_business_layout://企业风采
                if (homeDateBean != null && homeDateBean.getEnterpriseFeaturesDto() != null) {
                    Intent intent5 = new Intent(mContext, HomeWebActivity.class);
                    intent5.putExtra("title", "企业风采");
                    // Prefers the saved copy of the first feature, whose entry was removed from
                    // the list; with exactly one feature firstBean is null and the list still
                    // holds it at index 0.
                    if (firstBean != null) {
                        intent5.putExtra("url", firstBean.getDetailContent());
                    } else {
                        intent5.putExtra("url", homeDateBean.getEnterpriseFeaturesDto().get(0).getDetailContent());
                    }

                    startActivity(intent5);
                }
                break;
        }
    }

    /**
     * Builds a fresh dialog per tap; type is captured by the listener to decide how options 1 and
     * 2 are served.
     */
    private void getSharePop(int type){
        ShareCertificateDialog shareCertificateDialog = new ShareCertificateDialog(mContext, type);
        shareCertificateDialog.setOnClickListener(new ShareCertificateDialog.OnClickListener() {
            @Override
            public void onClick(int view) {
                // For dialog type 1, options 1 and 2 go through shareHomeCardInfo, which fetches
                // share info first. For type 2 they share a certificate snapshot directly, with
                // option 2 passing isFriend true. Option 3 always opens the save popup.
                switch (view){
                    case 1://分享到朋友圈
                        shareCertificateDialog.dismiss();
                        if (type == 1){
                            shareHomeCardInfo(1);
                        }else {
                            shareMoments(false);
                        }
                        break;
                    case 2://分享给朋友
                        shareCertificateDialog.dismiss();
                        if (type == 1){
                            shareHomeCardInfo(2);
                        }else {
                            shareMoments(true);
                        }
                        break;
                    case 3://保存图片
                        shareHomeCardInfo(3);
                        shareCertificateDialog.dismiss();
                        break;
                }
            }
        });
        // The dialog is shown through XPopup, which owns its display and dismissal.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(false)
                .asCustom(shareCertificateDialog)
                .show();

    }

    /**
     * Captures whichever card layout the current mode displays, hiding its footer so the shared
     * image excludes it, and restores the footer after sharing.
     */
    private void shareMoments(final boolean isFriend){
        if ("2".equals(farmerType) && "2".equals(physicalCardType)){
            //隐藏底部文字
            homeClientBottomLayout.setVisibility(View.GONE);
            homeClientLayout.setDrawingCacheEnabled(true);
            homeClientLayout.setDrawingCacheEnabled(true);
            homeClientLayout.buildDrawingCache();

            // The 100 ms delay lets the GONE footer take effect before the drawing cache is read.
            // The footer is restored only inside this runnable, so it stays hidden until the share
            // call returns.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    Bitmap bitmap = homeClientLayout.getDrawingCache();
                    //分享图片
                    mWeChatShare.shareImageToWX(bitmap, isFriend);
                    //销毁
                    homeClientLayout.destroyDrawingCache();
                    bitmap.recycle();
                    homeClientBottomLayout.setVisibility(View.VISIBLE);
                }
            }, 100);
        }else {
            //隐藏底部文字
            homeHonorOutWardLayout.setVisibility(View.GONE);
            homeCertificateLayout.setDrawingCacheEnabled(true);
            homeCertificateLayout.setDrawingCacheEnabled(true);
            homeCertificateLayout.buildDrawingCache();

            mHandler.postDelayed(new Runnable() {
                public void run() {
                    Bitmap bitmap = homeCertificateLayout.getDrawingCache();
                    //分享图片
                    mWeChatShare.shareImageToWX(bitmap, isFriend);
                    //销毁
                    homeCertificateLayout.destroyDrawingCache();
                    bitmap.recycle();
                    homeHonorOutWardLayout.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }
    //获取分享二维码信息
    private void shareHomeCardInfo(int type) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // Every outcome below, success or error, dismisses this loading dialog.
        showLoadingDialog();
        String url = "https://api.example/" + "Commodity/GetWxaCode" +
                "?scene=" + "" +
                "&page=pages/index/index";
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                dismissLoadingDialog();
                if (fqxdResponse.isSuccess()) {
                    // Stored in a field so SavePhotoPop, created later in getSavePop, can read the
                    // code and avatar URLs.
                    mShareInfo = JSON.parseObject(fqxdResponse.Data,
                            ShareInfoBean.class);
                    // The share button is hidden while homeShareLayout is captured and shown again
                    // once this branch ends.
                    homeShare.setVisibility(View.GONE);

                    if (type == 3){
                        getSavePop();
                    }else {
                        //截屏
                        final Bitmap bitmap = getScreenShot(homeShareLayout);
                        if (type == 1) {
                            if (mShareInfo != null) {
                                final String mTile = mShareInfo.Title;///小程序标题
                                // Glide loads the in-memory screenshot asynchronously, so the
                                // mini-program share runs in onResourceReady after this method has
                                // returned.
                                GlideApp.with(mContext)
                                        .asBitmap()
                                        .load(bitmap)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                dismissLoadingDialog();
                                                // A null result from compressBitmap is treated as a
                                                // parameter error, and no share is attempted.
                                                byte[] bitmapData = BitmapUtil.compressBitmap(resource, 20 * 4096, true);
                                                if (bitmapData != null) {
                                                    mWeChatShare.ShareMiniOnline(mShareInfo.MiniProgramOriginalAppId, mTile,
                                                            mShareInfo.ShareDesc,
                                                            "http://www.company.example",
                                                            mShareInfo.ShareUrl, bitmapData);
                                                } else {
                                                    showToast(R.string.hint_parameter_error);
                                                }
                                            }
                                        });
                            } else {
                                dismissLoadingDialog();
                                showToast(R.string.hint_parameter_error);
                            }
                        } else if (type == 2) {
                            // The screenshot is shared only when share info was parsed, although
                            // the image itself does not use it.
                            if (mShareInfo != null) {
                                mWeChatShare.shareImageToWX(bitmap, true);
                            }
                        }
                    }
                    homeShare.setVisibility(View.VISIBLE);
                }else if (fqxdResponse.ResponseCode == 3){
                    dismissLoadingDialog();
                    new IosDialog.Builder(mContext)
                            .setTitle("该商品已售馨")
                            .setTitleSize(18)
                            .setTitleColor(getResources().getColor(R.color.text_dark_color))
                            .setMessage("谢谢您对商品的关注")
                            .setMessageColor(getResources().getColor(R.color.text_light_color))
                            .setMessageSize(15)
                            .setNegativeButtonColor(ContextCompat.getColor(mContext, R.color.default_primary_color))
                            .setNegativeButtonSize(17)
                            .setNegativeButton("我知道了", new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            })
                            .setDialogCanceledOnTouchOutside(false)
                            .build().show();
                }else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    dismissLoadingDialog();
                    showToast(fqxdResponse.Message);
                } else {
                    dismissLoadingDialog();
                    showToast(R.string.interface_failure_hint);
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
    //申请存储权限并保存证书图片
    public void getPermissions() {
        // Both storage permissions are requested under code 1; onSucceed and onFailed act only on
        // that code.
        doPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new LPermissionListener() {
            @Override
            public void onSucceed(int requestCode) {
                if (requestCode == 1) {
                    showLoadingDialog();
                    // Saves the same layout the current mode displays, hiding its footer during
                    // the capture just as shareMoments does.
                    if ("2".equals(farmerType) && "2".equals(physicalCardType)){
                        homeClientBottomLayout.setVisibility(View.GONE);
                        homeClientLayout.setDrawingCacheEnabled(true);
                        homeClientLayout.buildDrawingCache();

                        // Waits 2000 ms before rendering; the loading dialog stays up until the
                        // image is saved and the footer restored.
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                Bitmap bitmap = Utils.setBitmapView(homeClientLayout);
                                //保存图片
                                Utils.savePicture(mContext, bitmap);
                                //销毁
                                homeClientLayout.destroyDrawingCache();
                                bitmap.recycle();
                                showToast("图片已保存");
                                dismissLoadingDialog();
                                homeClientBottomLayout.setVisibility(View.VISIBLE);
                            }
                        }, 2000);
                    }else {
                        homeHonorOutWardLayout.setVisibility(View.GONE);
                        homeCertificateLayout.setDrawingCacheEnabled(true);
                        homeCertificateLayout.buildDrawingCache();

                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                Bitmap bitmap = Utils.setBitmapView(homeCertificateLayout);
                                //保存图片
                                Utils.savePicture(mContext, bitmap);
                                //销毁
                                homeCertificateLayout.destroyDrawingCache();
                                bitmap.recycle();
                                showToast("图片已保存");
                                dismissLoadingDialog();
                                homeHonorOutWardLayout.setVisibility(View.VISIBLE);
                            }
                        }, 2000);
                    }

                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == 1) {
                    showToast("权限申请拒绝");
                }
            }
        });
    }
    // 显示保存照片
    private void getSavePop() {
        // Relies on homeDateBean being non-null, since onCreate reads its name and introduction
        // without a check; mShareInfo is checked there.
        SavePhotoPop savePhotoPop = new SavePhotoPop(mContext);
        new XPopup.Builder(mContext)
                .hasBlurBg(true)
                .asCustom(savePhotoPop)
                .show();
    }

    /**
     * Opens WebActivity with the given title and URL extras.
     */
    private void jumpWeb(String title, String url) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);

    }

    private void getBanner() {
        // Uses NetworkUtils.isNetAvailable here, while the share and config paths use the
        // library's NetworkUtil.isConnected.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();


        // The loading dialog is dismissed as soon as any response arrives, before the status is
        // checked.
        HttpUtils.doPostNew(this, "Home/GetBannerList", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    HomeBannerBean homeBannerBean = JSON.parseObject(fqxdResponse.Data, HomeBannerBean.class);
                    if (homeBannerBean != null) {
                        // An empty or missing image list hides the whole banner section instead of
                        // starting an empty carousel.
                        if (homeBannerBean.getBannerImgs() == null || homeBannerBean.getBannerImgs().size() == 0){
                            homeBannerLayout.setVisibility(View.GONE);
                        }else {
                            homeBannerLayout.setVisibility(View.VISIBLE);
                            setBanner(homeBannerBean.getBannerImgs());
                        }

                    }
                } else {
                    showToast(fqxdResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on every resume and on card-status events; a successful parse replaces homeDateBean and
     * re-renders the whole view through setHomeView.
     */
    private void getHomePage() {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(this, "Home/GetEnterpriseHomePage", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    homeDateBean = JSON.parseObject(fqxdResponse.Data, HomeFragmentDataBean.class);
                    // A null parse leaves the previous homeDateBean and view untouched.
                    if (homeDateBean != null){
                        setHomeView();
                    }
                } else {
                    showToast(fqxdResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches the CertificateTitle config value and writes it to both the certificate and client
     * company views, so either mode shows it.
     */
    private void getSystemConfig(){
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        String url = "https://api.example/" + "SysConfig/GetSysConfigByKey" +
                "?key=" + "CertificateTitle";
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    mineHonorBodyCompany.setText(fqxdResponse.Data);
                    homeClientCompany.setText(fqxdResponse.Data);
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here to match the register in onCreateView, which runs again each time the
        // view is recreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can touch views and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case UPDATE_FARMER_CARD: //更新农户卡状态
                // The card-type strings are re-read before reloading, so setHomeView can switch
                // between the client and certificate layouts.
                farmerType = mCache.getAsString("FarmerType");
                physicalCardType = mCache.getAsString("PhysicalCardType");
                getHomePage();
                break;
        }
    }

    //pop配置
    class SavePhotoPop extends CenterPopupView {
        public SavePhotoPop(@NonNull Context context) {
            super(context);
            mContext = context;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            LinearLayout dialogLayout = findViewById(R.id.dialog_layout);
            ImageView codeView = findViewById(R.id.dialog_code);
            ImageView imageView = findViewById(R.id.dialog_image);
            TextView subTitleView = findViewById(R.id.dialog_sub_title);
            TextView titleView = findViewById(R.id.dialog_title);
            ImageView saveView = findViewById(R.id.dialog_save);
            // mShareInfo is null unless shareHomeCardInfo succeeded; the code and avatar images
            // are then left empty.
            if (mShareInfo != null) {
                AppConstant.showImage(mContext, mShareInfo.WxaCodeUrl, codeView);
                AppConstant.showCircleImage(mContext, mShareInfo.HeadImg, imageView);
            }
            titleView.setText(homeDateBean.getEnterpriseName());
            subTitleView.setText(homeDateBean.getIntroduce());

            saveView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same permission request code 1 as getPermissions.
                    doPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new LPermissionListener() {
                        @Override
                        public void onSucceed(int requestCode) {
                            if (requestCode == 1) {
                                showLoadingDialog();
                                dialogLayout.setDrawingCacheEnabled(true);
                                dialogLayout.buildDrawingCache();

                                // After 100 ms the popup's layout is rendered and saved, then the
                                // popup closes itself.
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        Bitmap bitmap = Utils.setBitmapView(dialogLayout);
                                        //保存图片
                                        Utils.savePicture(mContext, bitmap);
                                        //销毁
                                        dialogLayout.destroyDrawingCache();
                                        bitmap.recycle();
                                        showToast("图片已保存");
                                        dismissLoadingDialog();
                                        dismiss();
                                    }
                                }, 100);
                            }
                        }
                        @Override
                        public void onFailed(int requestCode) {
                            if (requestCode == 1) {
                                showToast("权限申请拒绝");
                            }
                        }
                    });
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_save_photo;
        }
    }

    /**
     * Pager adapter over a fixed fragment list: the page count is the list size, pages are
     * returned by index, and no page has a title.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;

        public MyPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
