/*
 * Shows the goods list of one brand promotion, whose id comes from the launching intent, with
 * pull-to-refresh and page-by-page loading. onCreate wires the list, adapter, login prompt and
 * refresh listener, then starts an automatic refresh. Each refresh or load-more goes through
 * requestData, which posts the promotion id and the current page and fills the adapter from the
 * reply. The promotion state in the reply decides whether goods, a banner header and a server
 * title are shown, or an empty view with a "not started" or "ended" message. Item clicks open
 * goods details, and child clicks open the multi-spec add dialog once the user is logged in.
 */
package com.beltario.farmerselect.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.BrandDetailGoodsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BrandSalesBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.sku.DialogAddGoodsAllSpu;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌闪购-特卖列表
 */
public class BrandSalesActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.twinkling_refresh)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.empty_view)
	RelativeLayout emptyView;
	@BindView(R.id.empty_tip)
	TextView emptyTip;
	@BindView(R.id.empty_image)
	ImageView emptyImage;

	/**
	 * Next page to request, starting at 1. A refresh resets it to 1, and it advances only after a
	 * full page arrives.
	 */
	private int mPageIndex = 1;
	private int mPageSize = 10;
	private BrandDetailGoodsAdapter mAdapter;
	/**
	 * Promotion id from the "Id" extra. Every list request sends it, and the screen closes at once
	 * if it is missing.
	 */
	private String mPromotionId;
	/**
	 * Banner header, inflated once and reused. It is attached to the adapter only on a refresh
	 * whose promotion has an image URL.
	 */
	private View mHeaderView;
	private ImageView ivPublicity;

	/**
	 * Login prompt, built in initDialog.
	 */
	private IosDialog mDialog;
	private DialogAddGoodsAllSpu dialogAdd;//多规格商品弹出框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setStatusBarFontDark(this, true);
		setContentView(R.layout.activity_brand_sales_layout);
		ButterKnife.bind(this);
		backActivity();
		dialogAdd = new DialogAddGoodsAllSpu(mContext);
		Intent intent = getIntent();
		mPromotionId = intent.getStringExtra("Id");
		final String title = intent.getStringExtra("title");
		// Without a promotion id nothing can be loaded, so the screen reports a parameter error
		// and returns before any views or requests are set up.
		if (TextUtils.isEmpty(mPromotionId)){
			showToast(R.string.hint_parameter_error);
			finish();
			return;
		}
		if (!TextUtils.isEmpty(title)) {
			setTitleName(title);
		} else {
			setTitleName(getString(R.string.title_famous_sales));
		}
		mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_famous_layout, null);
		ivPublicity = mHeaderView.findViewById(R.id.iv_sales_publicity);
		// The intent title is captured as final so each request can tell whether the server's
		// promotion title may replace the default one.
		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				requestData(false, title);
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				requestData(true, title);
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new BrandDetailGoodsAdapter();
		mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setHeaderAndEmpty(true);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				HomeGoodsBean goods = mAdapter.getItem(position);
				if (goods != null){
					GoodsDetailActivity.jumpToDetail(mContext, goods.CommodityID);
				}
			}
		});

		// Child clicks need a login. Logged-out users get the prompt, shown only if it is not
		// already visible. Logged-in users have dialogAdd load the goods by CommodityID. mDialog
		// is created by initDialog below, which runs before any click can arrive.
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			if (!NotLoggedUtils.isLogin(mContext)) {
				if (!mDialog.isShowing()) {
					mDialog.show();
				}
			} else {
				final HomeGoodsBean goods = mAdapter.getItem(position);
				if (goods == null) {
					return;
				}
				dialogAdd.getGoodsDetailInfo(goods.CommodityID, false);
			}
		});

		setEmptyView(mAdapter, 58);

		initDialog();  //是否登录对话框
		// Starts the first load through onRefresh, so the first request always runs with isRefresh
		// true.
		mRefreshLayout.autoRefresh();
	}

	/**
	 * 改变商品状态
	 * @param adapter
	 * @param id 商品SPUID
	 * @param status 新的IsShop值
	 */
	private void changeGoodsStatus(BaseQuickAdapter adapter, int id, int status) {
		List<HomeGoodsBean> data = adapter.getData();
		if (data.size() == 0) {
			return;
		}
		for (HomeGoodsBean goods : data) {
			if (goods.SPUID == id) {
				goods.IsShop = status;
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Fetches one page for mPromotionId. A refresh first empties the list and resets paging, while
	 * a load-more appends the page at mPageIndex.
	 */
	private void requestData(final boolean isRefresh, final String title) {
		// When offline, both spinners are stopped so they do not stay running, and no request is
		// sent.
		if (!NetworkUtil.isConnected(mContext)) {
			setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
			showToast(R.string.no_network_connection);
			if (mRefreshLayout != null) {
				mRefreshLayout.finishRefresh();
				mRefreshLayout.finishLoadMore();
			}
			return;
		}
		// A refresh removes the old header, footers and items, and turns load-more back on in case
		// an earlier short page disabled it.
		if (isRefresh) {
			setEmptyVisibility(true);
			mRefreshLayout.setEnableLoadMore(true);
			mAdapter.removeAllFooterView();
			mAdapter.removeAllHeaderView();
			mAdapter.clear();
			mPageIndex = 1;
		}

		//加载数据、显示
		final String params = HttpHelper.getInstance().searchGoodsParam(mPromotionId, mPageIndex, mPageSize);
		HttpUtils.doPost(BrandSalesActivity.this, HttpHelper.BRAND_GOODS_LIST, params, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				// Both spinners are stopped whichever kind of request this was.
				setEmptyVisibility(true);
				if (mRefreshLayout != null) {
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
				}
				JLog.json(response);
				FqxdResponse bean = JSON.parseObject(response, FqxdResponse.class);
				if (bean.isSuccess()) {
					BrandSalesBean brandBean = JSON.parseObject(bean.Data, BrandSalesBean.class);
					if (brandBean != null) {
						emptyView.setVisibility(View.GONE);
						if (brandBean.BrandPromotio != null) {
							// State 2 is the only one that lists goods. State 1 shows the
							// not-started image, 3 the ended image, and any other value the
							// not-started text without changing the image. Every state other than
							// 2 stops paging.
							if (brandBean.BrandPromotio.BrandPromotionSort == 2) {
								// The header and title are handled only on a refresh, so load-more
								// pages never add the banner a second time.
								if (isRefresh) {
									if (!TextUtils.isEmpty(brandBean.BrandPromotio.ImgUrl)) {
										mAdapter.addHeaderView(mHeaderView);
										ivPublicity.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtil.getBrandSalesHeader(BrandSalesActivity.this)));
										AppConstant.showImageXY(mContext, brandBean.BrandPromotio.ImgUrl, ivPublicity);
									} else {
										mAdapter.removeAllHeaderView();
									}
									if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(brandBean.BrandPromotio.BrandPromotionTitle)) {
										setTitleName(brandBean.BrandPromotio.BrandPromotionTitle);
									}
								}
								if (brandBean.CommodityList != null) {
									mAdapter.addData(brandBean.CommodityList);
									// Counts the items left after the header count is subtracted.
									// If nothing remains after this page, the "no goods" tip is
									// shown and paging stops.
									int count = mAdapter.getPureItemCount() - mAdapter.getHeaderLayoutCount();
									if (count <= 0) { //没有商品
										emptyView.setVisibility(View.VISIBLE);
										emptyTip.setText("暂无活动商品");
										mRefreshLayout.setEnableLoadMore(false);
									} else if (brandBean.CommodityList.size() < mPageSize) { //无更多数据
										mRefreshLayout.setEnableLoadMore(false);
									} else {
										mPageIndex++;
									}
								} else {
									emptyView.setVisibility(View.VISIBLE);
									mRefreshLayout.setEnableLoadMore(false);
								}
							} else {
								if (brandBean.BrandPromotio.BrandPromotionSort == 1) {
									emptyImage.setImageResource(R.mipmap.pic_active_start);
									emptyView.setVisibility(View.VISIBLE);
									emptyTip.setText("活动还没开始呢～晚点再来看看吧～");
									mRefreshLayout.setEnableLoadMore(false);
								} else if (brandBean.BrandPromotio.BrandPromotionSort == 3) {
									emptyImage.setImageResource(R.mipmap.pic_active_endding);
									emptyView.setVisibility(View.VISIBLE);
									emptyTip.setText("来晚一步，活动已经结束啦～");
									mRefreshLayout.setEnableLoadMore(false);
								} else {
									emptyView.setVisibility(View.VISIBLE);
									emptyTip.setText("活动还没开始呢～晚点再来看看吧～");
									mRefreshLayout.setEnableLoadMore(false);
								}
							}
						}
					} else {
						emptyView.setVisibility(View.VISIBLE);
						mRefreshLayout.setEnableLoadMore(false);
					}
				} else {
					// A failed reply shows the server's message when it has one, or else a generic
					// failure hint. Load-more is left as it was.
					if (!TextUtils.isEmpty(bean.Message)) {
						emptyView.setVisibility(View.VISIBLE);
						showToast(bean.Message);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						showToast(R.string.interface_failure_hint);
					}
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// On a network or server error, load-more is turned off, so only a pull-to-refresh
				// can retry.
				setEmptyVisibility(true);
				if (mRefreshLayout != null) {
					mRefreshLayout.setEnableLoadMore(false);
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
					emptyView.setVisibility(View.VISIBLE);
				}

				showToast(R.string.interface_failure_hint);
			}
		});
	}

	/**
	 * 是否登录;对话框
	 */
	private void initDialog() {
		// Builds a prompt that cannot be closed by touching outside it. Confirm opens
		// LoginActivity, and cancel only closes the prompt.
		mDialog = new IosDialog.Builder(mContext)
				.setMessage("您没有登录，是否登录？")
				.setMessageColor(getResources().getColor(R.color.text_dark_color))
				.setMessageSize(18)
				.setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
				.setNegativeButtonSize(17)
				.setNegativeButton("取消", new IosDialog.OnClickListener() {
					@Override
					public void onClick(IosDialog dialog, View view) {
						dialog.dismiss();
					}
				}).setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
				.setPositiveButtonSize(17)
				.setPositiveButton("确认", new IosDialog.OnClickListener() {
					@Override
					public void onClick(IosDialog dialog, View view) {
						dialog.dismiss();
						JumpActivity(LoginActivity.class);
					}
				}).setDialogCanceledOnTouchOutside(false).build();
		// The first back press is consumed, so back does not close the prompt. The user has to
		// pick one of its buttons.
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

	/**
	 * Returns to a MainActivity already in the task by clearing the activities above it, and posts
	 * BACK_HOME so subscribers can react.
	 */
	@OnClick(R.id.back_home_btn)
	public void onViewClicked() {
		Intent intent = new Intent(mContext, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
	}
}
