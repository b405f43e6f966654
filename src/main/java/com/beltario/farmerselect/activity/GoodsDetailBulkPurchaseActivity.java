/*
 * Shows one bulk-purchase product and lets a logged-in user buy, register intent, call a hotline
 * or share it. onCreate builds the dialogs and a location client, then doPermissions decides
 * whether to locate first; each path ends in getGoodsDetail, with province and city or with nulls.
 * fillGoodsDetail stores the result in mGoodsDetail, which the click handler and the share flow
 * read afterwards. Sharing goes through shareGoodsInfo, then either a WeChat mini-program card
 * (type 1) or a generated image (types 2 and 3). The cart badge is set from a server count and
 * from REFRESH_DETAIL_NUM events; the EventBus registration and the location client are released
 * in onDestroy.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.IntentOrderActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.MoreViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BulkPurchaseHotLineBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShareInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.BulkPurchaseSpuInfoBean;
import com.beltario.farmerselect.sku.DialogBuyBulkPurchase;
import com.beltario.farmerselect.sku.DialogPurchaseCall;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.utils.GpsUtil;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.PhoneUtil;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.ShareViewHolder;
import com.beltario.farmerselect.view.dialog.ShareGoodsDialog;
import com.beltario.farmerselect.widget.ViewPagerIndicator;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.wechat.WeChatShareUtil;
import com.valravex.library.widgit.MyWebViewClient;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品详情
 */
public class GoodsDetailBulkPurchaseActivity extends BaseActivity{
	/**
	 * Request code for the location permission request; onSucceed compares against it. The
	 * CALL_PHONE requests use the literal 1 instead.
	 */
	private static final int REQUEST_PERMISSION = 1001;
	@BindView(R.id.default_right_image)
	ImageView defaultRightIv;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.vp_indicator)
	ViewPagerIndicator vpIndicator;
	@BindView(R.id.rl_goods_viewpager)
	RelativeLayout mViewPagerRl;
	@BindView(R.id.tv_goods_title)
	TextView tvGoodsTitle;
	@BindView(R.id.tv_goods_price)
	TextView tvGoodsPrice;
	@BindView(R.id.tv_market_price)
	TextView tvMarketPrice;
	@BindView(R.id.ll_market_price)
	LinearLayout llMarketPrice;
	@BindView(R.id.tv_purchase_start)
	TextView tvPurchaseStart;
	@BindView(R.id.tv_economy)
	TextView tvEconomy;
	@BindView(R.id.tv_goods_spec)
	TextView tvGoodsSpec;
	@BindView(R.id.web_view)
	WebView webView;
	@BindView(R.id.scroll_view)
	ScrollView mScrollView;
	@BindView(R.id.ll_my_shop)
	LinearLayout mMyShopLl;
	@BindView(R.id.tv_detail_text)
	TextView tvDetailText;
	@BindView(R.id.ll_intention_list)
	LinearLayout llIntroduceInfo;
	@BindView(R.id.tv_goods_buy)
	TextView tvBuyGoods;
	@BindView(R.id.iv_sold_out)
	ImageView ivSoldOut;
	@BindView(R.id.tv_goods_share)
	TextView tvGoodsShare;

	/**
	 * Cart-count badge drawn over defaultRightIv; it can only be created after ButterKnife has
	 * bound that view.
	 */
	private Badge mBadge;
	/**
	 * 商品详情
	 */
	private BulkPurchaseSpuInfoBean mGoodsDetail;
	/**
	 * Created empty in onCreate and filled by setTabData in fillGoodsDetail, so it only has
	 * content once a detail response has arrived.
	 */
	private DialogBuyBulkPurchase mDialogBuy; // 规格弹窗
	/**
	 * Its phone list is set only by getBuyPhone, which runs only for products whose HasIntention
	 * is false.
	 */
	private DialogPurchaseCall mDialogCall; // 联系弹窗
	/**
	 * Login prompt built by initDialog and shown by onViewClicked whenever the user is not logged
	 * in.
	 */
	private IosDialog mDialog;
	/**
	 * Used by both share paths: mini-program cards and image sharing.
	 */
	private WeChatShareUtil mWeChatShare;
	private ShareGoodsDialog mShareDialog;
	/**
	 * Stays null if building it throws inside onCreate; doPermissions then skips locating and
	 * loads the detail without a region.
	 */
	private AMapLocationClient locationClient;

	/**
	 * The order matters here: setContentView must precede ButterKnife.bind, bind must precede
	 * setBadgeView(defaultRightIv), and initDialog must run before any click can reach
	 * onViewClicked.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setStatusBarFontDark(this, true);
		setContentView(R.layout.activity_goods_detail_bulk_purchase);
		// Registered here and unregistered in onDestroy; onMessageEvent receives only while
		// registered.
		EventBus.getDefault().register(this);
		setTitleName(R.string.title_goods_detail);
		setRightImage(R.mipmap.ic_detail_shopping_1);
		ButterKnife.bind(this);
		backActivity();
		mWeChatShare = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");
		mDialogBuy = new DialogBuyBulkPurchase();
		// The cart count is requested only for a logged-in user; otherwise the badge stays empty.
		if (NotLoggedUtils.isLogin(mContext)) {
			requestShopCartNum();
		}
		initDialog();
		mDialogCall = new DialogPurchaseCall(mContext);
		mShareDialog = new ShareGoodsDialog(mContext);
		mShareDialog.builder();
		mShareDialog.setTitle("分享商品");
		// The chosen option 1, 2 or 3 is passed on as the share type. This callback reads
		// mGoodsDetail, and onViewClicked opens the dialog only after checking that it is loaded.
		mShareDialog.setOnClickListener(new ShareGoodsDialog.OnClickListener() {
			@Override
			public void onClick(int which) {
				mShareDialog.disMiss();
				switch (which) {
					case 1:
						shareGoodsInfo(mGoodsDetail.CommodityID, 1);
						break;
					case 2:
						shareGoodsInfo(mGoodsDetail.CommodityID, 2);
						break;
					case 3:
						shareGoodsInfo(mGoodsDetail.CommodityID, 3);
						break;
				}
			}
		});
		mBadge = setBadgeView(defaultRightIv);
		// Defaults to -1 when the extra is absent, and that value is passed on unchanged to every
		// detail request.
		final int commodityId = getIntent().getIntExtra("CommodityID",-1);
		try {
			// The privacy flags are set before the AMapLocationClient is constructed. Any
			// exception in this block is swallowed, leaving locationClient null.
			ServiceSettings.updatePrivacyShow(mContext,true,true);
			ServiceSettings.updatePrivacyAgree(mContext,true);
			locationClient = new AMapLocationClient(this);
			//设置定位参数
			locationClient.setLocationOption(AppConstant.getDefaultOption());
			// 设置定位监听
			locationClient.setLocationListener(new AMapLocationListener() {
				@Override
				public void onLocationChanged(AMapLocation aMapLocation) {
					// On success the located province and city go into the detail request; on
					// failure it is made with nulls. Both branches stop locating, so one location
					// callback leads to one detail request.
					if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
						String province = aMapLocation.getProvince();
						String city = aMapLocation.getCity();
						getGoodsDetail(commodityId,province,city);
						locationClient.stopLocation();
					} else {
						locationClient.stopLocation();
						getGoodsDetail(commodityId,null,null);
					}
				}
			});
		} catch (Exception e) {
		}
		// Starts the loading flow: everything shown on screen depends on the request this
		// triggers.
		doPermissions(commodityId);
	}

	/**
	 * Three outcomes lead to the detail request. If permission is granted, a client exists and GPS
	 * is on, it starts locating and the listener fetches. If permission is granted but either is
	 * missing, it fetches with null region. If permission is refused, it also fetches with null
	 * region.
	 */
	public void doPermissions(final int commodityId){
		//权限
		doPermissions(REQUEST_PERMISSION, new String[]{
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION},
				new LPermissionListener() {
					@Override
					public void onSucceed(int requestCode) {
						if(requestCode == REQUEST_PERMISSION){
							if (locationClient != null && GpsUtil.isOPen(mContext)) {
								// 开始定位
								locationClient.startLocation();
							}else{
								getGoodsDetail(commodityId,null,null);
							}
						}
					}
					@Override
					public void onFailed(int requestCode) {
						getGoodsDetail(commodityId,null,null);
					}
				});
	}

	/**
	 * 分享商品信息
	 */
	private void shareGoodsInfo(int productId, final int type) {
		// Offline, it shows a toast and returns before the loading dialog opens, so nothing is
		// left to dismiss.
		if (!NetworkUtil.isConnected(mContext)) {
			showToast(R.string.no_network_connection);
			return;
		}
		showLoadingDialog();
		// ShareType collapses the three choices into two values: type 1 sends 1, while types 2 and
		// 3 both send 2.
		String url = "https://api.shop-site.example/" + "Shop/IntentCommodityShareWx"
				+ "?CommodityID=" + productId + "&ShareType=" + (type == 1 ? 1 : 2);
		HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				JLog.json(response);
				FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
				if (result.isSuccess()) {
					final ShareInfoBean mInfo = JSON.parseObject(result.Data, ShareInfoBean.class);
					// Type 1 needs a thumbnail. The card title is built as "price | title", for
					// example a SalePrice of 9.9 and Title "Apples" give the prefix text, then 9.9
					// | Apples.
					if (type == 1) {
						if (mInfo != null && !TextUtils.isEmpty(mInfo.Thumb)) {
							StringBuffer buffer = new StringBuffer();
							buffer.append("仅需¥");
							buffer.append(mGoodsDetail.SalePrice);
							if (!TextUtils.isEmpty(mInfo.Title)) {
								buffer.append(" | ");
								buffer.append(mInfo.Title);
							}
							// The loading dialog stays open until Glide reports ready or failed,
							// and each of those callbacks closes it.
							GlideApp.with(mContext).asBitmap()
									.load(mInfo.Thumb)
									.into(new SimpleTarget<Bitmap>() {
								@Override
								public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
									dismissLoadingDialog();
									// The bitmap is compressed with 80*1024 = 81920 as the size
									// argument. A null result aborts the share with a
									// parameter-error toast.
									byte[] bytes =BitmapUtil.compressBitmap(resource,80*1024,true);
									if (bytes != null) {
										mWeChatShare.ShareMiniOnline(mInfo.SmallProID, buffer.toString(), mInfo.ShopIntroduction,
												"http://www.shop-site.example", mInfo.ShareUrl, bytes);
										// Records the share with 0 as the last argument, the same
										// value the image path uses for a WeChat share.
										onShareRecord(1, String.valueOf(mGoodsDetail.CommodityID),0);
									} else {
										showToast(R.string.hint_parameter_error);
									}
								}

								@Override
								public void onLoadFailed(Drawable errorDrawable) {
									dismissLoadingDialog();
									showToast(R.string.hint_parameter_error);
								}
							});
						} else {
							dismissLoadingDialog();
							showToast(R.string.hint_parameter_error);
						}
					} else {
						// Types 2 and 3 go to the image popup; setPopupData tells them apart.
						if (mInfo != null) {
							dismissLoadingDialog();
							setPopupData(mInfo, type);
						} else {
							dismissLoadingDialog();
							showToast(R.string.hint_parameter_error);
						}
					}
				} else {
					// ResponseCode 3 shows a one-button sold-out dialog instead of a toast. Every
					// branch in this callback closes the loading dialog first.
					if (result.ResponseCode == 3) {
						dismissLoadingDialog();
						new IosDialog.Builder(mContext)
								.setTitle("该商品已售馨").setTitleSize(18).setTitleColor(getResources().getColor(R.color.text_dark_color))
								.setMessage("谢谢您对商品的关注").setMessageColor(getResources().getColor(R.color.text_light_color))
								.setMessageSize(15).setNegativeButtonColor(ContextCompat.getColor(mContext, R.color.default_primary_color))
								.setNegativeButtonSize(17).setNegativeButton("我知道了", new IosDialog.OnClickListener() {
							@Override
							public void onClick(IosDialog dialog, View v) {
								dialog.dismiss();
							}
						}).setDialogCanceledOnTouchOutside(false).build().show();
					} else {
						if (!TextUtils.isEmpty(result.Message)) {
							dismissLoadingDialog();
							showToast(result.Message);
						} else {
							dismissLoadingDialog();
							showToast(R.string.interface_failure_hint);
						}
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
	 * 填充分享弹窗信息
	 */
	private void setPopupData(ShareInfoBean result, int type) {
		// Does nothing until both the share info and the product detail exist.
		if (result == null || mGoodsDetail == null)
			return;
		ShareViewHolder shareViewHolder = new ShareViewHolder(this);
		// Only type 2 passes true here, so type 3 reaches the holder with false.
		shareViewHolder.setPopupData(result, mGoodsDetail, type == 2, new ShareViewHolder.OnDrawingCacheListener() {
			@Override
			public void onDrawingCache(Bitmap bitmap, boolean isWeChat) {
				// A WeChat result shares the bitmap and records 0. Otherwise the image is saved to
				// the device and the share is recorded with 1.
				if (isWeChat) {
					mWeChatShare.shareImageToWX(bitmap, true);
					onShareRecord(1, String.valueOf(mGoodsDetail.CommodityID),0);
				} else {
					FileUtils.savePhoto(mContext, bitmap);
					showToast(R.string.pic_save_succeed);
					onShareRecord(1, String.valueOf(mGoodsDetail.CommodityID),1);
				}
			}
		});
	}

	/**
	 * 购物车图标
	 */
	private Badge setBadgeView(View target) {
		// Anchors the badge to the top-end corner of the target with a fixed red background and no
		// shadow.
		return new QBadgeView(mContext)
				.bindTarget(target)
				.setShowShadow(false)
				.setBadgePadding(4, true)
				.setGravityOffset(6, 2, true)
				.setBadgeBackgroundColor(Color.parseColor("#D64723"))
				.setBadgeGravity(Gravity.END | Gravity.TOP);
	}

	/**
	 * Fetches the cart count with a GET and shows it on mBadge.
	 */
	public void requestShopCartNum() {
		String url = "https://api.shop-site.example/" + HttpHelper.GET_SHOPCART_AMOUNT;
		HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				JLog.json(response);
				FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
				if (result.isSuccess()) {
					try {
						// Data must be a plain integer string. A non-numeric value is caught and
						// leaves the badge unchanged.
						int notes = Integer.parseInt(result.Data);
						mBadge.setBadgeNumber(notes);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (!TextUtils.isEmpty(result.Message)) {
					showToast(result.Message);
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

	/**
	 * NEW_TASK lets a non-Activity context, such as an application context, start this screen.
	 */
	public static void jumpToDetail(Context context, int CommodityID, String Province, String City) {
		Intent intent = new Intent(context, GoodsDetailBulkPurchaseActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("CommodityID", CommodityID);
		intent.putExtra("province", Province);
		intent.putExtra("city", City);
		context.startActivity(intent);
	}

	/**
	 * 获取商品详情
	 */
	private void getGoodsDetail(final int spuId,final String Province,final String City) {
		// Offline, it returns without a request or retry, so the screen stays empty until it is
		// reopened.
		if (!NetworkUtil.isConnected(mContext)) {
			showToast(R.string.no_network_connection);
			return;
		}
		showLoadingDialog();
		// Province and City may both be null when location was skipped or failed; the helper
		// builds the request body from them as given.
		String param = HttpHelper.getInstance().bulkPurchaseGoodsDetailParam(spuId,Province,City);
		HttpUtils.doPost(this, "PurchaseCommodity/PurchaseCommodityDetail", param, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				// The loading dialog is closed before parsing, so every outcome below leaves it
				// dismissed.
				dismissLoadingDialog();
				JLog.json(response);
				FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
				if (result.isSuccess()) {
					// Skips filling views after the activity has been destroyed while the request
					// was in flight.
					if (isDestroyed())
						return;
					BulkPurchaseSpuInfoBean bean = JSON.parseObject(result.Data, BulkPurchaseSpuInfoBean.class);
					fillGoodsDetail(bean, Province, City);
				} else if (!TextUtils.isEmpty(result.Message)) {
					showToast(result.Message);
				} else {
					showToast(R.string.interface_failure_hint);
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				JLog.e(TAG, "商品详情" + e.toString());
				dismissLoadingDialog();
				showToast(R.string.interface_failure_hint);
			}
		});
	}

	/**
	 * 填充商品详情
	 */
	private void fillGoodsDetail(BulkPurchaseSpuInfoBean bean, final String province, final String city) {
		// A null bean leaves mGoodsDetail unset, so later clicks still behave as if nothing was
		// loaded.
		if (bean == null) {
			showToast(R.string.data_incorrect_hint);
			return;
		}
		// Stored before any view is filled so that the click handlers and the share flow can read
		// it.
		mGoodsDetail = bean;
		// Phone taps from the buy dialog ask for CALL_PHONE with request code 1 and dial only when
		// that code comes back.
		mDialogBuy.setTabData(bean.PurchaseNature, bean.HotLine1, bean.HotLine2, bean.HasIntention, new DialogBuyBulkPurchase.OnClickPhoneListener() {
			@Override
			public void onItemClick(final String phone) {
				doPermissions(1,new String[]{Manifest.permission.CALL_PHONE},
						new LPermissionListener() {
							@Override
							public void onSucceed(int requestCode) {
								if(requestCode == 1){
									Utils.callPhone(GoodsDetailBulkPurchaseActivity.this,phone);
								}
							}
							@Override
							public void onFailed(int requestCode) {
								showToast("授权失败");
							}
						});

			}
		});
		String[] imageStr;
		List<View> imgList = new ArrayList<>();
		// RollingPhotos is a comma-separated list: "a.jpg,b.jpg" gives two image views. When it is
		// empty, the single Thumb is used.
		if (!TextUtils.isEmpty(bean.RollingPhotos)) {
			imageStr = bean.RollingPhotos.split(",");
			for (String url : imageStr) {
				ImageView imageView = new ImageView(this);
				AppConstant.showImageGoods(this, url, imageView);
				imgList.add(imageView);
			}
		} else if (!TextUtils.isEmpty(bean.Thumb)) {
			ImageView imageView = new ImageView(this);
			AppConstant.showImageWc(this, bean.Thumb, imageView);
			imgList.add(imageView);
		}

		// The carousel is built from the same URL string split again. Its load-more item scrolls
		// down to the detail text.
		if (!TextUtils.isEmpty(bean.RollingPhotos) || !TextUtils.isEmpty(bean.Thumb)) {
			String urlStr;
			if (!TextUtils.isEmpty(bean.RollingPhotos)) {
				urlStr = bean.RollingPhotos;
			} else {
				urlStr = bean.Thumb;
			}
			String[] urls = urlStr.split(",");
			MoreViewPagerAdapter adapter = new MoreViewPagerAdapter(this, viewpager,urls, R.mipmap.ic_view_pager_more_black,
					R.color.view_pager_black, R.color.view_pager_bg_gray,false, new MoreViewPagerAdapter.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					smoothScrollDetail();
				}
			});
			viewpager.setAdapter(adapter);
			vpIndicator.bindViewPager(viewpager,true);
			//根据屏幕尺寸 设置 viewpager 宽高
			int widthPixels = PhoneUtil.getInstance(this).getScreenWidth();
			// Using the screen width as the height makes the image area square.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,widthPixels);
			mViewPagerRl.setLayoutParams(params);
		}

		tvGoodsTitle.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
		tvGoodsPrice.setText(getString(R.string.order_detail_price, bean.SalePrice));
		tvMarketPrice.setText(getString(R.string.goods_detail_mini_price, bean.MarketPrice));
		// setFlags replaces all paint flags, which is why anti-aliasing is turned back on in the
		// next line.
		tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tvMarketPrice.getPaint().setAntiAlias(true);
		// The market-price row is hidden when MarketPrice is zero or negative.
		llMarketPrice.setVisibility(bean.MarketPrice > 0.0 ? View.VISIBLE : View.GONE);
		// The minimum purchase amount and the savings are shown only to logged-in users, and only
		// when positive.
		if (bean.ScalePurchaseStart > 0 && NotLoggedUtils.isLogin(mContext)) {
			tvPurchaseStart.setText(getString(R.string.detail_min_buy_amount_format, bean.ScalePurchaseStart));
			tvPurchaseStart.setVisibility(View.VISIBLE);
		} else {
			tvPurchaseStart.setVisibility(View.GONE);
		}
		if (bean.SavePrice > 0.0 && NotLoggedUtils.isLogin(mContext)) {
			// Whole amounts use the integer format; otherwise the double's string form is used,
			// for example 5.5 is shown as "5.5".
			if (Utils.isInteger(bean.SavePrice)) {
				tvEconomy.setText(mContext.getString(R.string.goods_economy_integer, bean.SavePrice));
			} else {
				tvEconomy.setText(mContext.getString(R.string.goods_economy_string, String.valueOf(bean.SavePrice)));
			}
			tvEconomy.setVisibility(View.VISIBLE);
		} else {
			tvEconomy.setVisibility(View.GONE);
		}
		tvGoodsSpec.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);

		// An in-stock, on-shelf product gets active button styles and an enabled share button. The
		// buy button is only restyled, and onViewClicked checks stock again.
		if (bean.StockNum > 0 && bean.IsUpShelf) {
			ivSoldOut.setVisibility(View.GONE);
			tvBuyGoods.setBackgroundResource(R.drawable.bt_goods_detail_yellow);
			tvGoodsShare.setBackgroundResource(R.drawable.bt_goods_detail_red);
			tvGoodsShare.setEnabled(true);
		} else {
			ivSoldOut.setVisibility(View.VISIBLE);
			tvBuyGoods.setBackgroundResource(R.drawable.bt_goods_detail_enable);
			tvGoodsShare.setBackgroundResource(R.drawable.bt_goods_detail_enable);
			tvGoodsShare.setEnabled(false);
		}
		// The HTML description goes into the web view; an empty one leaves it untouched.
		setGoodsDetailImage(bean.Context);
		// HasIntention switches both the intent-list entry and the buy button text. Without it,
		// the hotlines for the call dialog are fetched next.
		llIntroduceInfo.setVisibility(bean.HasIntention ? View.VISIBLE : View.GONE);
		tvBuyGoods.setText(bean.HasIntention ? R.string.bt_goods_detail_intention : R.string.bt_item_add_goods);
		if(!bean.HasIntention){
			getBuyPhone(province,city);
		}
	}

	/**
	 * Loads the regional hotlines for products without an intention flow, using the same province
	 * and city passed to the detail request.
	 */
	private void getBuyPhone(String province,String city) {
		String url = "https://api.shop-site.example/" + "ScalePurCom/GetBatchHotLine" +
				"?Province="+province+"&City="+city;
		HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				JLog.json(response);
				FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
				if (result.isSuccess()) {
					BulkPurchaseHotLineBean hotLineBean = JSON.parseObject(result.Data,BulkPurchaseHotLineBean.class);
					if (hotLineBean != null) {
						// Only non-empty hotlines are kept, so the dialog may receive zero, one or
						// two numbers.
						List<String> phoneList = new ArrayList<>();
						if(!TextUtils.isEmpty(hotLineBean.HotLine1)){
							phoneList.add(hotLineBean.HotLine1);
						}
						if(!TextUtils.isEmpty(hotLineBean.HotLine2)){
							phoneList.add(hotLineBean.HotLine2);
						}
						mDialogCall.setPhoneList(phoneList, new DialogPurchaseCall.OnClickPhoneListener() {
							@Override
							public void onItemClick(final String phone) {
								doPermissions(1,new String[]{Manifest.permission.CALL_PHONE},
										new LPermissionListener() {
											@Override
											public void onSucceed(int requestCode) {
												if(requestCode == 1){
													Utils.callPhone(GoodsDetailBulkPurchaseActivity.this,phone);
												}
											}
											@Override
											public void onFailed(int requestCode) {
												showToast("授权失败");
											}
										});
							}
						});
					}else{
						if (!TextUtils.isEmpty(result.Message)) {
							showToast(result.Message);
						} else {
							showToast(R.string.interface_failure_hint);
						}
					}
				} else if (!TextUtils.isEmpty(result.Message)) {
					showToast(result.Message);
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



	/**
	 * 加载webView
	 */
	public void setGoodsDetailImage(String detail) {
		// Loads the product's HTML description into the embedded web view.
		if (TextUtils.isEmpty(detail))
			return;
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// LOLLIPOP is API 21, so the strict mixed-content mode is applied only from API 22 upward.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setWebViewClient(new MyWebViewClient());
		settings.setDomStorageEnabled(true);
		// The HTML is passed through Utils.accumulateContext before loading with a null base URL.
		detail = Utils.accumulateContext(detail);
		webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
	}

	/**
	 * 控件点击事件
	 */
	@OnClick({R.id.ll_my_shop, R.id.default_right_image, R.id.tv_goods_buy, R.id.tv_goods_spec, R.id.tv_goods_share,
			R.id.ll_intention_list})
	public void onViewClicked(View v) {
		// Every clickable view here requires login. When logged out, the login prompt is shown
		// once and the click is dropped.
		if (!NotLoggedUtils.isLogin(mContext)) {
			if (!mDialog.isShowing()) {
				mDialog.show();
			}
			return;
		}
		switch (v.getId()) {
			case R.id.ll_intention_list: // 进入意向订单列表
				JumpActivity(IntentOrderActivity.class);
				break;
			case R.id.ll_my_shop: // 进入门店
				// The event is posted before MainActivity is brought up and this screen finishes,
				// so MainActivity can act on it. The cart button below does the same with
				// BACK_SHOPPING.
				EventBus.getDefault().post(new MessageEvent(MessageType.BACK_SHOP));
				JumpActivity(MainActivity.class);
				finish();
				break;
			case R.id.default_right_image: // 进入购物车
				EventBus.getDefault().post(new MessageEvent(MessageType.BACK_SHOPPING));
				JumpActivity(MainActivity.class);
				finish();
				break;
			// The checks run in order: detail loaded, in stock and on shelf, WeChat installed,
			// then a non-zero CommodityID. Only then does the share dialog open.
			case R.id.tv_goods_share: // 分享商品
				if (mGoodsDetail == null) {
					showToast(R.string.hint_parameter_error);
					return;
				}
				if (mGoodsDetail.StockNum <= 0 || !mGoodsDetail.IsUpShelf) {
					showToast(R.string.expired_tip_hint);
					return;
				}
				if (!mWeChatShare.isWXAppInstalled()) {
					showToast(R.string.hint_uninstalled_wechat);
					return;
				}
				if (mGoodsDetail.CommodityID != 0) {
					if (mShareDialog != null && !mShareDialog.isShowing()) {
						mShareDialog.show();
					}
				} else {
					showToast(R.string.hint_parameter_error);
				}
				break;
			case R.id.tv_goods_buy: // 购买
				if (mGoodsDetail == null || mGoodsDetail.StockNum <= 0 || !mGoodsDetail.IsUpShelf) {
					showToast(R.string.expired_tip_hint);
					return;
				}
				// Intention products open the spec and purchase dialog. Others toggle the hotline
				// dialog, which is empty until getBuyPhone fills it.
				if(mGoodsDetail.HasIntention){
					mDialogBuy.show(getSupportFragmentManager(), "tag");
				}else{
					if (mDialogCall != null) {
						if (!mDialogCall.isShowing()) {
							mDialogCall.show();
						} else {
							mDialogCall.dismiss();
						}
					}
				}
				break;
			case R.id.tv_goods_spec: // 选择规格
				if (mGoodsDetail == null || mGoodsDetail.StockNum <= 0 || !mGoodsDetail.IsUpShelf) {
					showToast(R.string.expired_tip_hint);
					return;
				}
				mDialogBuy.show(getSupportFragmentManager(), "tag");
				break;
		}
	}

	////////////////////////// Dialog ///////////////////////////
	private void initDialog() {
		// Builds the login prompt. Cancel closes it, and confirm closes it and opens
		// LoginActivity.
		mDialog = new IosDialog.Builder(mContext)
				.setMessage("您没有登录，是否登录？").setMessageColor(getResources().getColor(R.color.text_dark_color)).setMessageSize(18)
				.setNegativeButtonColor(getResources().getColor(R.color.text_light_color)).setNegativeButtonSize(17)
				.setNegativeButton("取消", new IosDialog.OnClickListener() {
					@Override
					public void onClick(IosDialog dialog, View v) {
						dialog.dismiss();
					}
				})
				.setPositiveButtonColor(getResources().getColor(R.color.default_primary_color)).setPositiveButtonSize(17)
				.setPositiveButton("确认", new IosDialog.OnClickListener() {
					@Override
					public void onClick(IosDialog dialog, View v) {
						dialog.dismiss();
						JumpActivity(LoginActivity.class);
					}
				}).setDialogCanceledOnTouchOutside(false).build();
		// Back-key events with a repeat count of 0 are consumed, so a normal back press does not
		// close the prompt; only its buttons do.
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				} else {
					return false; // 默认返回 false
				}
			}
		});
	}

	//////////////////////// EventBus /////////////////
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent messageEvent) {
		// Runs on the main thread. A REFRESH_DETAIL_NUM event updates the badge only while logged
		// in, and other event types are ignored.
		switch (messageEvent.messageType) {
			case REFRESH_DETAIL_NUM:
				int notes = messageEvent.getNotes();
				if (NotLoggedUtils.isLogin(mContext)) {
					mBadge.setBadgeNumber(notes);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so any started activity returning 300 scrolls
		// to the details and any returning 200 closes this screen.
		switch (resultCode) {
			case 300: // 上滑
				smoothScrollDetail();
				break;
			case 200: // 退出
				finish();
				break;
		}
	}

	private void smoothScrollDetail() {
		if (mScrollView != null) {
			// Scrolls to the detail label's position as reported by getX and getY.
			mScrollView.smoothScrollTo((int) tvDetailText.getX(), (int) tvDetailText.getY());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registration in onCreate. The location client is stopped
		// and then destroyed, if it was created.
		EventBus.getDefault().unregister(this);
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
	}
}
