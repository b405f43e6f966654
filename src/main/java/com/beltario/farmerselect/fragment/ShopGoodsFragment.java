/*
 * Shows a seller's goods as a paged list loaded from the server, and lets the seller act on items
 * one at a time from a popup menu or in batches after selecting several. addData builds a GET
 * request from mType, mWord and mPageIndex, appends each parsed page to both mGoodsList and the
 * adapter, and reports the on-sale, sold-out and listed counts to whichever host was passed in.
 * The sort, list/unlist and delete requests do not change the list themselves: on success they
 * post an EventBus event, and onMessageEvent turns it into a fresh reload. Sharing runs in order:
 * the share dialog sets mShareType and isMoments, shareGoodsInfo fetches share data, and then
 * either a mini-program card is sent or the poster popup is filled, shown and optionally captured.
 * These steps share mGoodsBean, mShareType and isMoments.
 */
package com.beltario.farmerselect.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.PutawayGoodsActivity;
import com.beltario.farmerselect.activity.SearchShopActivity;
import com.beltario.farmerselect.adapter.ShopGoodsAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShareInfoBean;
import com.beltario.farmerselect.bean.ShopGoodsBean;
import com.beltario.farmerselect.bean.ShopInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.view.dialog.ShareGoodsDialog;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.Utils;
import com.valravex.library.wechat.WeChatShareUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 该Fragment用于显示商品
 */

public class ShopGoodsFragment extends BaseFragment {
	/**
	 * ButterKnife binds these in onCreateView, and onDestroyView unbinds them, which sets them
	 * back to null.
	 */
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	Unbinder unbinder;

	/**
	 * Set in onAttach, which runs before onCreateView, so every view-building step and network
	 * callback can use it.
	 */
	private Context mContext;
	private ShopGoodsAdapter mAdapter = null;
	/**
	 * One-based page number sent as PageIndex. It resets to 1 on a clearing load and advances only
	 * after a full page arrives: with a page size of 10, a reply of 10 items moves it from 1 to 2,
	 * while a reply of 7 leaves it at 1 and turns load-more off.
	 */
	private int mPageIndex = 1;
	private int mPageSize = 10;
	/**
	 * Mirrors the items added to the adapter. It stays null until onCreateView, which is why the
	 * visibility hint and the public batch methods check it for null.
	 */
	private List<ShopGoodsBean> mGoodsList = null;

	/**
	 * Sent as QueryType. It also chooses which entries showPopupWindow shows (1, 2 or 3), and a
	 * value of 0 makes addData post a restart event instead of loading.
	 */
	private int mType;
	/**
	 * Search keyword. An empty or null value sends an empty KeyWord and picks the "no goods" empty
	 * text instead of the "no search result" text.
	 */
	private String mWord;

	/**
	 * Delays reading mPopupShareView's drawing cache until some time after the poster popup has
	 * been shown.
	 */
	private Handler mHandler = new Handler();

	/**
	 * While true, every newly loaded page is marked isMultipe, so selection mode also covers items
	 * added by load-more. onMessageEvent resets it to false on every event.
	 */
	boolean isAdapterMultipe;

	/**
	 * Poster popup pieces, built once in initPopupWindonw and reused for every share. mShareInfo
	 * holds the last successful share reply.
	 */
	private LinearLayout popupContainerView;
	private LinearLayout mPopupShareView;
	private View popupView;
	private PopupWindow mPopupWindow;
	private ShareInfoBean mShareInfo;

	private Dialog mSortDialog;
	/**
	 * sortGoodsId is captured when the sort dialog opens, so the confirm button knows which SPUID
	 * to send.
	 */
	private EditText etSort;
	private int sortGoodsId;

	private WeChatShareUtil mWeChatShare;
	private ShareGoodsDialog mShareDialog;

	/**
	 * The item being shared. The generalize menu entry sets it before showing the share dialog,
	 * and the share callbacks, setPopupData, shareMoments and the save button all read it.
	 */
	private ShopGoodsBean mGoodsBean;

	/**
	 * Set together with mShareType by the share dialog. Option 1 gives type 1 (a mini-program
	 * card), option 2 gives type 3 with isMoments true (the poster is captured and sent as an
	 * image), and option 3 gives type 3 with isMoments false (the poster is shown so it can be
	 * saved).
	 */
	private boolean isMoments = false;

	private int mShareType = 0;

	/**
	 * Each constructor sets at most one of these two hosts. With the no-argument constructor both
	 * stay null, so counts are not reported to anyone.
	 */
	private ShopFragment mShopFragment;
	private SearchShopActivity mActivity;

	public ShopGoodsFragment() {
	}

	/**
	 * onCreateView overwrites both mType and mWord from the arguments bundle when one exists. A
	 * bundle without "word" therefore leaves mWord null.
	 */
	public ShopGoodsFragment(ShopFragment fragment, int type) {
		mType = type;
		mShopFragment = fragment;
	}


	public ShopGoodsFragment(SearchShopActivity activity, int type, String word) {
		mType = type;
		mActivity = activity;
		mWord = word;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	//强制刷新
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads only when the view exists and the list is still empty. When pull-refresh is
		// disabled it calls addData directly; otherwise autoRefresh fires the onRefresh listener,
		// which calls addData(true, ...).
		if (isVisibleToUser) {
			if (mGoodsList != null && mGoodsList.size() == 0) {
				if (mRefreshLayout != null) {
					if (!mRefreshLayout.getEnableRefresh()) {
						addData(true, mType, mWord);
					} else {
						mRefreshLayout.autoRefresh();
					}
				}
			}
		}
	}

	/**
	 * Lets the host switch pull-refresh on or off. It does nothing before the view is bound.
	 */
	public void setEnableRefresh(boolean enableRefresh) {
		if (mRefreshLayout != null) {
			mRefreshLayout.setEnableRefresh(enableRefresh);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop_layout, container, false);
		mWeChatShare = new WeChatShareUtil(mContext, "YOUR_WECHAT_APP_ID");
		// Views must be bound before initView touches them, and arguments and mGoodsList must be
		// set first because initView may start a load straight away.
		unbinder = ButterKnife.bind(this, view);
		// onCreateView can run again for the same fragment after onDestroyView, while the fragment
		// is still registered. Unregistering happens only in onDestroy, so this guard prevents a
		// second registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		Bundle bundle = getArguments();
		if (bundle != null) {
			mType = bundle.getInt("type");
			mWord = bundle.getString("word");
		}
		mGoodsList = new ArrayList<>();
		initView();
		initDialog();
		return view;
	}

	private void initView() {
		mRefreshLayout.setEnableAutoLoadMore(true);
		// Load-more appends the next page; refresh clears the list and starts again from page 1.
		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				addData(false, mType, mWord);
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				addData(true, mType, mWord);
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Adds 12dp left and right and 10dp above each item, with no bottom gap.
				outRect.set(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 12), 0);
			}
		});
		mAdapter = new ShopGoodsAdapter(R.layout.item_shop_goods_multiple);
		mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		mRecyclerView.setAdapter(mAdapter);
		//列表内按钮点击
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// In the checkbox and menu-button branches, a null item shows an error toast and
				// does nothing else.
				ShopGoodsBean goodsBean = mAdapter.getItem(position);
				switch (view.getId()) {
					case R.id.radio_button_wx:
						if (goodsBean == null) {
							showToast(R.string.hint_parameter_error);
							break;
						}
						goodsBean.isChecked = !goodsBean.isChecked;
						mAdapter.notifyDataSetChanged();
						break;
					case R.id.img_operation:
						if (goodsBean == null) {
							showToast(R.string.hint_parameter_error);
							break;
						}
						// In selection mode the menu button only toggles the check. Otherwise it
						// swaps to the close icon and rotates, and the menu's dismiss listener
						// later rotates it back and restores the edit icon.
						if (goodsBean.isMultipe) {
							goodsBean.isChecked = !goodsBean.isChecked;
							mAdapter.notifyDataSetChanged();
						} else {
							ImageView view1 = (ImageView) view;
							view1.setImageResource(R.mipmap.ic_close);
							Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_bt_anim);
							view.startAnimation(animation);
							showPopupWindow(view1, goodsBean, mType);
						}
						break;
					default:
						break;
				}
			}
		});
		//列表点击跳转详情
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ShopGoodsBean goodsBean = mAdapter.getItem(position);
				if (goodsBean == null) {
					showToast(R.string.hint_parameter_error);
					return;
				}

				// In selection mode a tap toggles the check instead of opening the detail page for
				// CommodityID.
				if (goodsBean.isMultipe) {
					goodsBean.isChecked = !goodsBean.isChecked;
					mAdapter.notifyDataSetChanged();
				} else {
					GoodsDetailActivity.jumpToDetail(mContext, goodsBean.CommodityID);
				}
			}
		});
		if (mActivity != null) {
			setEmptyView(mAdapter, 160);
		} else {
			setEmptyView(mAdapter, 60);
		}

		// The first load starts only for a logged-in user. Otherwise the list stays empty until
		// the visibility hint or a refresh event triggers a load.
		if (NotLoggedUtils.isLogin(mContext)) {
			mRefreshLayout.autoRefresh();
		}

		initPopupWindonw();

		// Built once and reused. Each option sets isMoments and mShareType before fetching share
		// data for mGoodsBean, which the generalize entry has already set.
		mShareDialog = new ShareGoodsDialog(mContext);
		mShareDialog.builder();
		mShareDialog.setTitle("分享商品");
		mShareDialog.setOnClickListener(new ShareGoodsDialog.OnClickListener() {
			@Override
			public void onClick(int type) {
				mShareDialog.disMiss();
				switch (type) {
					case 1:
						isMoments = false;
						mShareType = 1;
						shareGoodsInfo(mGoodsBean.CommodityID);
						break;
					case 2:
						isMoments = true;
						mShareType = 3;
						shareGoodsInfo(mGoodsBean.CommodityID);
						break;
					case 3:
						isMoments = false;
						mShareType = 3;
						shareGoodsInfo(mGoodsBean.CommodityID);
						break;
					default:
				}
			}
		});
	}

	private void showPopupWindow(ImageView view, final ShopGoodsBean goodsBean, final int type) {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_shop_menu, null);
		// A new focusable menu is built on every click, and goodsBean and type are captured by
		// each entry's listener.
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_bt_anim);
				view.startAnimation(animation);
				view.setImageResource(R.mipmap.ic_menu_edit);
			}
		});
		popupWindow.setAnimationStyle(R.style.AnimationLeftFade);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Places the menu to the left of the button and above it: x shifts left by the button
		// width plus a per-type menu width, and y shifts up by the button height plus 24dp. For
		// example, with a 40px-wide button and 2x density, type 1 gives xOff = -40 - 444 = -484.
		// Any other type uses xOff 0.
		int xOff = -view.getMeasuredWidth();
		int yOff = -view.getMeasuredHeight();
		if (type == 1) {
			xOff = -view.getMeasuredWidth() - DisplayUtil.dip2px(mContext, 222);
		} else if (type == 2) {
			xOff = -view.getMeasuredWidth() - DisplayUtil.dip2px(mContext, 100);
		} else if (type == 3) {
			xOff = -view.getMeasuredWidth() - DisplayUtil.dip2px(mContext, 282);
		} else {
			xOff = 0;
		}
		yOff = yOff - DisplayUtil.dip2px(mContext, 24);
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(view, xOff, yOff);
		}

		View rlTop = contentView.findViewById(R.id.ll_top);
		View rlOut = contentView.findViewById(R.id.ll_out);
		View rlSort = contentView.findViewById(R.id.ll_sort);
		View rlEdit = contentView.findViewById(R.id.ll_edit);
		View rlUp = contentView.findViewById(R.id.ll_up);
		View rlGeneralize = contentView.findViewById(R.id.ll_generalize);
		View rlDelete = contentView.findViewById(R.id.ll_delete);

		// All entries start hidden, and then each type shows its own set. Type 1 shows top, sort,
		// unlist and generalize; type 2 shows unlist and delete; type 3 shows top, sort, list,
		// generalize and delete. Any other type shows none.
		rlTop.setVisibility(View.GONE);
		rlOut.setVisibility(View.GONE);
		rlSort.setVisibility(View.GONE);
		rlEdit.setVisibility(View.GONE);
		rlUp.setVisibility(View.GONE);
		rlGeneralize.setVisibility(View.GONE);
		rlDelete.setVisibility(View.GONE);

		if (type == 1) {
			rlTop.setVisibility(View.VISIBLE);
			rlSort.setVisibility(View.VISIBLE);
			rlOut.setVisibility(View.VISIBLE);
			rlGeneralize.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			rlOut.setVisibility(View.VISIBLE);
			rlDelete.setVisibility(View.VISIBLE);
		} else if (type == 3) {
			rlTop.setVisibility(View.VISIBLE);
			rlSort.setVisibility(View.VISIBLE);
			rlUp.setVisibility(View.VISIBLE);
			rlGeneralize.setVisibility(View.VISIBLE);
			rlDelete.setVisibility(View.VISIBLE);
		}

		rlTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				// Pinning to the top is the sort request with a value of 1.
				operationSort(String.valueOf(goodsBean.SPUID), 1);
			}
		});

		rlUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				//1上架 0下架
				if (goodsBean.StockNum <= 0) {
					showToast(R.string.putaway_stockout_hint);
				} else {
					operationUpDown(String.valueOf(goodsBean.SPUID), 1);
				}
			}
		});

		rlOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				operationUpDown(String.valueOf(goodsBean.SPUID), 0);
			}
		});

		rlSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				// The input is cleared and the SPUID remembered before the dialog opens. If
				// initDialog has not run yet, nothing happens.
				if (mSortDialog != null) {
					etSort.setText("");
					sortGoodsId = goodsBean.SPUID;
					mSortDialog.show();
				}
			}
		});

		rlEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				Intent intent = new Intent(mContext, PutawayGoodsActivity.class);
				intent.putExtra("commodityId", goodsBean.CommodityID);
				startActivity(intent);
			}
		});

		rlGeneralize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				// Promotion needs stock. For type 3 it first offers to list the item, and for the
				// other types it needs the WeChat app installed and a non-zero CommodityID before
				// the share dialog opens.
				if (goodsBean.StockNum <= 0) {
					showToast(R.string.putaway_stockout_hint);
				} else {
					if (type == 3) {
						new IosDialog.Builder(mContext)
							.setMessage("商品需上架后才可推广")
							.setMessageColor(ContextCompat.getColor(mContext, R.color.text_dark_color))
							.setMessageSize(18)
							.setPositiveButtonColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
							.setPositiveButtonSize(17)
							.setPositiveButton("上架", (dialog, v) -> {
								dialog.dismiss();
								operationUpDown(String.valueOf(goodsBean.SPUID), 1);
							})
							.setNegativeButtonColor(ContextCompat.getColor(mContext, R.color.dialog_bt_cancel))
							.setNegativeButtonSize(17)
							.setNegativeButton("取消", (dialog, v) -> {
								dialog.dismiss();
							})
							.setDialogCanceledOnTouchOutside(false)
							.build()
							.show();
					} else {
						if (!mWeChatShare.isWXAppInstalled()) {
							showToast(R.string.hint_uninstalled_wechat);
							return;
						}
						if (goodsBean.CommodityID == 0) {
							showToast(R.string.hint_parameter_error);
							return;
						}
						mGoodsBean = goodsBean;
						if (mShareDialog != null && !mShareDialog.isShowing()) {
							mShareDialog.show();
						}
					}
				}
			}
		});

		rlDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				operationDelete(String.valueOf(goodsBean.SPUID));
			}
		});
	}

	private void initPopupWindonw() {
		// The popup is sized to 3/4 of the screen width and 5/6 of the height; for example,
		// 1080x1920 gives 810x1600. Its dismiss listener resets the window alpha.
		popupView = getLayoutInflater().inflate(R.layout.view_share_goods_layout, null);
		popupContainerView = popupView.findViewById(R.id.popup_container_view);
		mPopupShareView = popupView.findViewById(R.id.popup_share_view);
		mPopupWindow = new PopupWindow(popupView, Utils.mScreenWidth * 3 / 4, Utils.mScreenHeight * 5 / 6, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
		mPopupWindow.setOnDismissListener(new PopupDismissListener());
	}

	/**
	 * Dims the host activity's window. Only an alpha of exactly 1f clears FLAG_DIM_BEHIND; any
	 * other value adds it. It needs the fragment to be attached, because it calls getActivity().
	 */
	public void backgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = alpha;
		if (alpha == 1f) {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		getActivity().getWindow().setAttributes(lp);
	}

	class PopupDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Binds the poster views inside popupView. setPopupData creates a new holder each time, which
	 * binds the same views again.
	 */
	class ViewHolder {
		@BindView(R.id.share_title_iv)
		ImageView shareTitleIv;
		@BindView(R.id.shop_head_iv)
		ImageView shopHeadIv;
		@BindView(R.id.title_tv)
		TextView titleTv;
		@BindView(R.id.introduction_tv)
		TextView introductionTv;
		@BindView(R.id.share_thumb_iv)
		ImageView shareThumbIv;
		@BindView(R.id.commodity_name)
		TextView commodityName;
		@BindView(R.id.price_tv)
		TextView priceTv;
		@BindView(R.id.qr_code_iv)
		ImageView qrCodeIv;
		@BindView(R.id.save_photo_btn)
		ImageView savePhotoBtn;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		@OnClick(R.id.save_photo_btn)
		public void onViewClicked(View view) {
			switch (view.getId()) {
				case R.id.save_photo_btn:
					// Builds the cache, then waits 100ms before reading, saving and dismissing. It
					// reports through onShareRecord with a last argument of 1, where both sharing
					// paths pass 0.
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
							onShareRecord(1, String.valueOf(mGoodsBean.CommodityID), 1);
						}
					}, 100);
					break;
			}
		}
	}

	/**
	 * 获取分享时需要的数据
	 */
	private void shareGoodsInfo(final int spuId) {
		// Callers pass mGoodsBean.CommodityID. The loading dialog stays up through the request and
		// is dismissed on each failure branch, in the image callbacks, or in shareMoments.
		if (!NetworkUtil.isConnected(mContext)) {
			showToast(R.string.no_network_connection);
			return;
		}
		showLoadingDialog();
		HttpUtils.doPost(this, "Commodity/Share", HttpHelper.getInstance().getGoodsShareInfo(spuId, mShareType), new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				if (!isAdded()) {
					return;
				}
				JLog.json(response);
				FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
				// Any result other than success returns early. ResponseCode 3 gets a sold-out
				// dialog; other failures show the server message, or a generic hint when the
				// message is empty.
				if (fqxdResponse.isSuccess()) {
					mShareInfo = JSON.parseObject(fqxdResponse.Data, ShareInfoBean.class);
				} else {
					if (fqxdResponse.ResponseCode == 3) {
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
							.setNegativeButton("我知道了", (dialog, view) -> {
								dialog.dismiss();
							})
							.setDialogCanceledOnTouchOutside(false)
							.build()
							.show();
					} else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
						showToast(fqxdResponse.Message);
						dismissLoadingDialog();
					} else {
						showToast(R.string.interface_failure_hint);
						dismissLoadingDialog();
					}
					return;
				}
				// Type 1 downloads the thumbnail and sends a mini-program card. Every other type
				// goes to the poster popup.
				if (mShareType == 1) {
					if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.Thumb)) {
						// The card description puts the price before the title; for example, a
						// price of 9.9 with the title "Apples" gives "仅需¥9.9 | Apples".
						String avgPrice = "仅需¥" + mGoodsBean.SalePrice;
						String brief = avgPrice + " | " + mShareInfo.Title;
						GlideApp.with(mContext)
							.asBitmap()
							.load(mShareInfo.Thumb)
							.into(new SimpleTarget<Bitmap>() {
								@Override
								public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
									dismissLoadingDialog();
									// The thumbnail is compressed to at most 80 * 1024 = 81920
									// bytes. A null result shows an error toast and sends nothing.
									byte[] compressed = BitmapUtil.compressBitmap(resource, 80 * 1024, true);
									if (compressed != null) {
										mWeChatShare.ShareMiniOnline(mShareInfo.SmallProID, brief, mShareInfo.ShopIntroduction, "http://www.shop.example", mShareInfo.ShareUrl, compressed);
										onShareRecord(1, String.valueOf(spuId), 0);
									} else {
										showToast(R.string.hint_parameter_error);
									}
								}

								@Override
								public void onLoadFailed(Drawable errorDrawable) {
									dismissLoadingDialog();
									showToast(R.string.interface_failure_hint);
								}
							});
					} else {
						showToast(R.string.hint_parameter_error);
						dismissLoadingDialog();
					}
				} else {
					if (mShareInfo != null) {
						setPopupData(mShareInfo);
					}
				}
			}

			@Override
			public void onError(Call request, Exception e, int id) {
				if (!isAdded()) {
					return;
				}
				dismissLoadingDialog();
				showToast(R.string.interface_failure_hint);
			}
		});
	}

	private void setPopupData(ShareInfoBean shareInfoBean) {
		ViewHolder holder = new ViewHolder(popupView);
		// The title image height is the popup width times 0.057 over 1. For example, a 1080px
		// screen gives 810 * 0.057 = 46.17, which is cast to 46px.
		double[] topSize = new double[]{1, 0.057};
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			(int) ((Utils.mScreenWidth * 3 / 4) * 1.0 / topSize[0] * topSize[1]));
		holder.shareTitleIv.setLayoutParams(params1);
		if (shareInfoBean != null) {
			AppConstant.showBorderImage(mContext, shareInfoBean.ShopImgUrl, holder.shopHeadIv);
			AppConstant.showImage(mContext, shareInfoBean.Thumb, holder.shareThumbIv);
			holder.titleTv.setText(TextUtils.isEmpty(shareInfoBean.Title) ? "" : shareInfoBean.Title);
			holder.introductionTv.setText(TextUtils.isEmpty(shareInfoBean.ShopIntroduction) ? "" : shareInfoBean.ShopIntroduction);
		}
		if (mGoodsBean != null) {
			// The price goes through a formatted string resource, and the QR code image comes from
			// WxaCodeUrl.
			holder.priceTv.setText(mContext.getString(R.string.order_detail_price, mGoodsBean.SalePrice));
			holder.commodityName.setText(TextUtils.isEmpty(mGoodsBean.SpuName) ? "" : mGoodsBean.SpuName);
			AppConstant.showImage(mContext, shareInfoBean.WxaCodeUrl, holder.qrCodeIv);
		}
		shareMoments();
	}


	private void shareMoments() {
		// The popup is shown in both cases, which attaches and lays out mPopupShareView so its
		// drawing cache can be built. The container stays invisible until the branch below
		// decides.
		mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		popupContainerView.setVisibility(View.INVISIBLE);
		dismissLoadingDialog();
		if (isMoments) {
			popupContainerView.setVisibility(View.INVISIBLE);
			mPopupShareView.setDrawingCacheEnabled(true);
			mPopupShareView.buildDrawingCache();
			// After 1000ms the poster is captured, sent as an image with the flag set to true, and
			// then recycled. Recycling is only done after the popup is dismissed and the cache
			// destroyed, because nothing reads the bitmap afterwards.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = mPopupShareView.getDrawingCache();
					mWeChatShare.shareImageToWX(bitmap, true);
					mPopupWindow.dismiss();
					mPopupShareView.destroyDrawingCache();
					bitmap.recycle();
					onShareRecord(1, String.valueOf(mGoodsBean.CommodityID), 0);
				}
			}, 1000);
		} else {
			// For saving, the popup stays open with its container visible and the window dimmed to
			// 0.5, until the save button or an outside touch closes it.
			popupContainerView.setVisibility(View.VISIBLE);
			backgroundAlpha(0.5f);
		}
	}


	/**
	 * 获取商品内容
	 *
	 * @param type   商品列表类型(QueryType, 为0时重启应用)
	 * @param word   搜索关键词
	 */
	private void addData(boolean isClearData, final int type, final String word) {
		// Offline, both refresh indicators are stopped so they don't spin forever, the no-network
		// empty state is shown, and no request is sent.
		if (!NetworkUtil.isConnected(mContext)) {
			showToast(R.string.no_network_connection);
			if (mRefreshLayout != null) {
				mRefreshLayout.finishRefresh();
				mRefreshLayout.finishLoadMore();
			}
			setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
			return;
		}
		if (type == 0) {
			EventBus.getDefault().post(new MessageEvent(MessageType.RESTART_APP));
			return;
		}
		// A clearing load resets paging, re-enables load-more, drops the header, footer and all
		// items, and tells ShopFragment to reset its adapter before the request goes out.
		if (isClearData) {
			mPageIndex = 1;
			mRefreshLayout.setEnableLoadMore(true);
			mAdapter.removeAllHeaderView();
			mAdapter.removeAllFooterView();
			mAdapter.clear();
			mGoodsList.clear();
			if (mShopFragment != null) {
				mShopFragment.setDefaultAdapter();
			}
			setEmptyVisibility(true);
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("https://appapi.shop.example/" + HttpHelper.SHOP_COMMODITY_LIST);
		// KeyWord is always present, even when empty. For example, "red apple" with type 1 on page
		// 2 gives "?KeyWord=red%20apple&QueryType=1&PageIndex=2&PageSize=10".
		if (TextUtils.isEmpty(word)) {
			buffer.append("?KeyWord=");
		} else {
			buffer.append("?KeyWord=" + Uri.encode(word));
		}
		buffer.append("&QueryType=" + type).append("&PageIndex=" + mPageIndex).append("&PageSize=" + mPageSize);
		HttpUtils.doWXGet(buffer.toString(), new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				// The reply can arrive after the fragment is detached, so it is dropped then to
				// avoid touching views or resources.
				if (!isAdded()) {
					return;
				}
				setEmptyVisibility(false);
				if (mRefreshLayout != null) {
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
				}
				JLog.json(response);
				ShopInfoBean shopInfoBean = JSON.parseObject(response, ShopInfoBean.class);
				if (shopInfoBean.isSuccess() && shopInfoBean.DataList != null) {
					// Counts are reported only on clearing loads: to the search activity when
					// there is one, otherwise to ShopFragment.
					if (isClearData) {
						if (mActivity != null) {
							mActivity.settingNumber(shopInfoBean.OnSaleNum, shopInfoBean.SellOutNum, shopInfoBean.UpNum);
						} else {
							if (mShopFragment != null) {
								mShopFragment.settingNumber(shopInfoBean.OnSaleNum, shopInfoBean.SellOutNum, shopInfoBean.UpNum);
							}
						}
					}
					List<ShopGoodsBean> data = JSON.parseArray(shopInfoBean.DataList, ShopGoodsBean.class);
					mGoodsList.addAll(data);
					if (isAdapterMultipe) {
						for (ShopGoodsBean bean : data) {
							bean.isMultipe = true;
						}
					}
					mAdapter.addData(data);
					// An empty adapter shows the empty state and stops load-more. A short page
					// (for example, 7 of 10) is the last one, so load-more stops and the footer is
					// added, with any exception from adding it ignored. A full page moves on to
					// the next page index.
					if (mAdapter.getPureItemCount() <= 0) {
						setEmptyViewStatus(R.mipmap.pic_no_shop,
							TextUtils.isEmpty(word) ? R.string.shop_no_good_info : R.string.search_no_data);
						mRefreshLayout.setEnableLoadMore(false);
					} else if (data.size() < mPageSize) {
						mRefreshLayout.setEnableLoadMore(false);
						if (mFoot != null) {
							try {
								mAdapter.addFooterView(mFoot);
							} catch (Exception e) {
							}
						}
					} else {
						mPageIndex++;
					}
					if (isClearData) {
						// After a fresh load the list scrolls back to the top.
						mRecyclerView.smoothScrollToPosition(0);
					}
				} else {
					// A failed or empty-list reply shows the busy empty state with the server
					// message, or a generic hint when the message is empty.
					setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.request_hint_busy);
					if (!TextUtils.isEmpty(shopInfoBean.Message)) {
						showToast(shopInfoBean.Message);
					} else {
						showToast(R.string.interface_failure_hint);
					}
				}
			}

			@Override
			public void onError(Call request, Exception e, int id) {
				if (!isAdded()) {
					return;
				}
				setEmptyVisibility(false);
				setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.request_hint_busy);
				if (mRefreshLayout != null) {
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
				}
				showToast(R.string.interface_failure_hint);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, the bound views are null. The fragment stays registered until
		// onDestroy, so onMessageEvent checks mRefreshLayout for null in between.
		unbinder.unbind();
	}


	/**
	 * Switches every loaded item into or out of selection mode and clears all checks. Pages loaded
	 * later follow isAdapterMultipe.
	 */
	public void setMultipleAdapter(boolean isMultiple) {
		isAdapterMultipe = isMultiple;
		if (mGoodsList != null) {
			for (ShopGoodsBean bean : mGoodsList) {
				bean.isMultipe = isMultiple;
				bean.isChecked = false;
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 全选或取消全选
	 */
	public void setAllChecked(boolean isAllChecked) {
		// Affects only the items already loaded. Pages added later come in unchecked.
		if (mGoodsList != null) {
			for (ShopGoodsBean bean : mGoodsList) {
				bean.isChecked = isAllChecked;
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 批量置顶
	 */
	public void setOperationTop() {
		// The checked SPUIDs must be collected first, because setMultipleAdapter(false) clears
		// every isChecked flag. No request is sent when nothing was checked.
		if (mGoodsList != null) {
			List<String> list = new ArrayList<>();
			for (ShopGoodsBean bean : mGoodsList) {
				if (bean.isChecked) {
					list.add(String.valueOf(bean.SPUID));
				}
			}
			setMultipleAdapter(false);

			if (list.size() > 0) {
				operationSort(listToString(list), 1);
			}
		}
	}

	/**
	 * 批量上架下架
	 */
	public void setOperationOutOrUp(boolean isUp) {
		if (mGoodsList != null) {
			List<String> list = new ArrayList<>();
			for (ShopGoodsBean bean : mGoodsList) {
				if (bean.isChecked) {
					list.add(String.valueOf(bean.SPUID));
				}
			}
			setMultipleAdapter(false);

			if (list.size() > 0) {
				operationUpDown(listToString(list), isUp ? 1 : 0);
			}
		}
	}

	/**
	 * 批量删除
	 */
	public void setOperationDelete() {
		if (mGoodsList != null) {
			List<String> list = new ArrayList<>();
			for (ShopGoodsBean bean : mGoodsList) {
				if (bean.isChecked) {
					list.add(String.valueOf(bean.SPUID));
				}
			}
			setMultipleAdapter(false);

			if (list.size() > 0) {
				operationDelete(listToString(list));
			}
		}
	}

	/**
	 * Joins the items in order with commas; for example, ["12","7","30"] gives "12,7,30". A null
	 * or empty list gives "".
	 */
	public static String listToString(List<String> list) {
		StringBuilder sb = new StringBuilder();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (i < list.size() - 1) {
					sb.append(list.get(i) + ",");
				} else {
					sb.append(list.get(i));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 置顶或调整排序 (置顶时 sort 为 1)
	 */
	private void operationSort(String spuId, int sort) {
		// The IDs go unencoded into SPUIDs, as one ID or a comma-joined list. Success posts
		// REFRESH_SHOP_GOODS, which reaches every registered subscriber, this fragment included,
		// and triggers a reload.
		if (!NetworkUtil.isConnected(mContext)) {
			showToast(R.string.no_network_connection);
		} else {
			loadingDialog.show();
			HttpUtils.doWXGet("https://appapi.shop.example/" + HttpHelper.SHOP_GOODS_SORT + "?SPUIDs=" + spuId
					+ "&Sort=" + sort,
				new HttpUtils.IStringCallback() {

					@Override
					public void onResponse(String response, int id) {
						if (!isAdded()) {
							return;
						}
						loadingDialog.dismiss();
						JLog.json(response);
						FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
						if (fqxdResponse.isSuccess()) {
							EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_GOODS));
						} else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
							showToast(fqxdResponse.Message);
						} else {
							showToast(R.string.interface_failure_hint);
						}
					}

					@Override
					public void onError(Call request, Exception e, int id) {
						if (!isAdded()) {
							return;
						}
						loadingDialog.dismiss();
						showToast(R.string.interface_failure_hint);
					}
				});
		}
	}

	/**
	 * 上下架 (1:上架,0:下架)
	 */
	private void operationUpDown(String spuId, int type) {
		// Follows the same pattern as operationSort: a loading dialog, a drop when detached, and a
		// refresh event on success.
		if (!NetworkUtil.isConnected(mContext)) {
			showToast(R.string.no_network_connection);
		} else {
			loadingDialog.show();
			HttpUtils.doWXGet("https://appapi.shop.example/" + HttpHelper.SHOP_GOODS_UP_DOWN + "?SPUIDs=" + spuId
					+ "&IsUpOrDown=" + type,
				new HttpUtils.IStringCallback() {

					@Override
					public void onResponse(String response, int id) {
						if (!isAdded()) {
							return;
						}
						loadingDialog.dismiss();
						FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
						if (fqxdResponse.isSuccess()) {
							EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_GOODS));
						} else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
							showToast(fqxdResponse.Message);
						} else {
							showToast(R.string.interface_failure_hint);
						}
					}

					@Override
					public void onError(Call request, Exception e, int id) {
						if (!isAdded()) {
							return;
						}
						loadingDialog.dismiss();
						showToast(R.string.interface_failure_hint);
					}
				});
		}
	}

	private void initDialog() {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		mSortDialog = new Dialog(mContext, R.style.custom_dialog);
		View findLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_sort_goods, null);

		etSort = findLayout.findViewById(R.id.dialog_phone_et);

		View cancel = findLayout.findViewById(R.id.dialog_cancel_tv);
		View confirm = findLayout.findViewById(R.id.dialog_confirm_tv);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSortDialog.dismiss();
			}
		});

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The keyboard is hidden and the dialog closed before parsing. Empty or
				// non-numeric input throws and shows an input-error toast, while zero or a
				// negative number is ignored without a message.
				try {
					hideSoftInputFromWindow();
					mSortDialog.dismiss();
					int sort = Integer.parseInt(etSort.getText().toString().trim());
					if (sort > 0) {
						operationSort(String.valueOf(sortGoodsId), sort);
					}
				} catch (Exception e) {
					showToast(R.string.hint_input_err);
				}
			}
		});

		mSortDialog.setContentView(findLayout);// 自定义布局应该在这里添加，要在dialog.show()的前面
		Window dialogWindow = mSortDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		// The dialog is 5/7 of the display width; for example, 1080 * 5 / 7 = 771px.
		lp.width = display.getWidth() * 5 / 7; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);

		mSortDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 删除商品 (可删除多个 ,分割)
	 */
	private void operationDelete(String spuId) {
		if (!NetworkUtil.isConnected(mContext)) {
			showToast(R.string.no_network_connection);
		} else {
			loadingDialog.show();
			HttpUtils.doWXGet("https://appapi.shop.example/" + HttpHelper.SHOP_GOODS_DELETE + "?SPUIDs=" + spuId,
				new HttpUtils.IStringCallback() {
					@Override
					public void onResponse(String response, int id) {
						if (!isAdded()) {
							return;
						}
						loadingDialog.dismiss();
						FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
						// On success, non-empty Data is stored in mCache under "putawayId" before
						// DELETE_SHOP_GOODS is posted.
						if (fqxdResponse.isSuccess()) {
							if (!TextUtils.isEmpty(fqxdResponse.Data)) {
								mCache.put("putawayId", fqxdResponse.Data);
							}
							EventBus.getDefault().post(new MessageEvent(MessageType.DELETE_SHOP_GOODS));
						} else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
							showToast(fqxdResponse.Message);
						} else {
							showToast(R.string.interface_failure_hint);
						}
					}

					@Override
					public void onError(Call request, Exception e, int id) {
						if (!isAdded()) {
							return;
						}
						loadingDialog.dismiss();
						showToast(R.string.interface_failure_hint);
					}
				});
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		// Selection mode is turned off for every event type, including ones that trigger no
		// reload.
		isAdapterMultipe = false;
		switch (event.messageType) {
			case HOME_REFRESH_SHOP:
			case REFRESH_SHOP_GOODS:
			case DELETE_SHOP_GOODS:
				// This follows the same rule as setUserVisibleHint: a direct load when
				// pull-refresh is off, otherwise autoRefresh. PUTAWAY_GOODS always loads directly.
				if (mRefreshLayout != null) {
					if (!mRefreshLayout.getEnableRefresh()) {
						addData(true, mType, mWord);
					} else {
						mRefreshLayout.autoRefresh();
					}
				}
				break;
			case PUTAWAY_GOODS:
				if (mRefreshLayout != null) {
					addData(true, mType, mWord);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the guarded register in onCreateView, so events keep arriving between
		// onDestroyView and this point.
		EventBus.getDefault().unregister(this);
	}
}
