/*
 * Shows a shop's goods page as a custom LinearLayout: a flash-sale block with date tabs, a
 * countdown and goods, two paged lists (service items and recommended items) with expand and
 * collapse footers, and a three-column grid of head-office brand goods. The host calls
 * setBusinessData with a BusinessBean; that fills the two lists and the grid and starts the
 * flash-sale request, whose reply builds the tabs, picks the selected tab and starts its
 * countdown. Footer clicks fetch further pages through getGoodsMore, keeping a page counter for
 * each list, and collapsing trims a list back to ten rows. EventBus events, read only while the
 * view is registered, update the on-shelf flag of listed goods from ids cached by ACache.
 */
package com.beltario.farmerselect.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.ShopDetailActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.adapter.BrandGoodsAdapter;
import com.beltario.farmerselect.adapter.BrandZoneSeckillGoodsAdapter;
import com.beltario.farmerselect.adapter.BusinessGoodsAdapter;
import com.beltario.farmerselect.adapter.HomeSeckillTabAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BusinessAreaCom;
import com.beltario.farmerselect.bean.BusinessBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.HomeSeckillBean;
import com.beltario.farmerselect.bean.SeckillActivityGoods;
import com.beltario.farmerselect.bean.SeckillActivityTab;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.service.TimeService;
import com.beltario.farmerselect.sku.DialogAddGoodsAllSpu;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.countdownview.CountdownView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.ACache;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.Utils;
import com.wc.widget.dialog.IosDialog;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandZoneView extends LinearLayout {
    /**
     * Root returned by inflating the layout into this view; every child view is looked up from it.
     */
    private View mContainView;
    private TextView footerTv;
    /**
     * Whole flash-sale section; it is shown only while the last flash-sale reply had at least one
     * activity.
     */
    private View vSeckill;
    private RecyclerView rvSeckillTab;
    private HomeSeckillTabAdapter seckillTabAdapter;
    private RecyclerView rvSeckillGoods;
    private BrandZoneSeckillGoodsAdapter seckillGoodsAdapter;

    /**
     * Public so the host can scroll it; the collapse footers scroll it themselves when the context
     * is a ShopDetailActivity.
     */
    public NestedScrollView scrollView;
    private CardView cardView;
    private RecyclerView goodsRecyclerView;
    private RecyclerView recommendRecyclerView;
    private RecyclerView mRecyclerView;
    private LinearLayout mFooterMoreLl;
    private LinearLayout mFooterCollapsedLl;
    private LinearLayout mFooterMoreRecLl;
    private LinearLayout mFooterCollapsedRecLl;

    private LinearLayout serviceGoodsLl;
    private LinearLayout recommendLl;

    /**
     * Host callback used by the collapse footers when this view is not inside a
     * ShopDetailActivity, so the host can scroll to the section that shrank.
     */
    private OnRefreshClick mOnRefreshClick;

    /**
     * Login prompt shown when a signed-out user taps a row's child button; built once in
     * initDialog.
     */
    private IosDialog mDialog;
    private ImageView brandLogoIv;
    private CountdownView mCountdownView;

    private Context mContext;
    /**
     * Spec picker that loads a goods item's details; the rows' child-click handlers call it once
     * the user is signed in.
     */
    private DialogAddGoodsAllSpu dialogAdd;

    private BrandGoodsAdapter brandGoodsAdapter;
    /**
     * Adapter for the recommended list; it shares the row layout with the service list but keeps
     * its own footer and page counter.
     */
    private BusinessGoodsAdapter BusinessGoodsRecAdapter;
    private BusinessGoodsAdapter BusinessGoodsAdapter;
    private View mFooterView;
    private View mFooterRecView;
    private View llCountdown;
    private TextView tvCountdownHint;

    /**
     * Flash-sale paging: every flash-sale request asks for page 1 with up to 120 goods, and
     * nothing here changes these values.
     */
    private int pageIndex = 1;
    private int pageSize = 120;
    /**
     * Page counter and size for the service list's "more" footer; reset to 1 by setBusinessData
     * and by collapsing, and raised only after a full page arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Page counter and size for the recommended list, kept the same way as mPageIndex and
     * mPageSize.
     */
    private int rPageIndex = 1;
    private int rPageSize = 10;

    /**
     * Shop whose data is shown, taken from the bean in setBusinessData and sent with every
     * flash-sale and "more" request.
     */
    private int mShopID;

    public BrandZoneView(Context context) {
        super(context);
    }

    public BrandZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates the layout, registers for EventBus events and builds the
     * dialogs, so it is the one used when the view is declared in XML. The spec dialog and
     * registration come before inflation, and the context is stored first because initView and
     * initDialog read mContext.
     */
    public BrandZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialogAdd = new DialogAddGoodsAllSpu(context);
        EventBus.getDefault().register(this);

        this.mContext = context;
        mContainView = inflate(mContext, R.layout.view_brand_zone, this);
        initView();
        initDialog();
    }

    private void initView() {
        scrollView = mContainView.findViewById(R.id.scroll_view);
        footerTv = mContainView.findViewById(R.id.tv_footer_value);
        vSeckill = mContainView.findViewById(R.id.ll_seckill);
        rvSeckillTab = mContainView.findViewById(R.id.rv_seckill_tab);
        // The date tabs scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeckillTab.setLayoutManager(layoutManager);
        seckillTabAdapter = new HomeSeckillTabAdapter(R.layout.item_seckill_tab);
        rvSeckillTab.setAdapter(seckillTabAdapter);
        // Tapping a tab reloads the flash-sale data for that activity; tabs with an empty id are
        // ignored, because a null or empty id would select the first tab instead.
        seckillTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivityTab tab = seckillTabAdapter.getItem(position);
                if (tab != null && !TextUtils.isEmpty(tab.SaleActivityID)) {
                    getSeckillList(tab.SaleActivityID);
                }
            }
        });
        rvSeckillGoods = mContainView.findViewById(R.id.rv_seckill_goods);
        llCountdown = mContainView.findViewById(R.id.ll_countdown);
        tvCountdownHint = mContainView.findViewById(R.id.tv_countdown_hint);
        mCountdownView = mContainView.findViewById(R.id.countdown);
        // When the countdown reaches zero, the flash-sale list is reloaded with no activity id,
        // which selects the first tab again, and a home refresh event is posted so other screens
        // reload too.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                getSeckillList(null);
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_HOME_INFO));
            }
        });
        rvSeckillGoods.setLayoutManager(new LinearLayoutManager(mContext));
        seckillGoodsAdapter = new BrandZoneSeckillGoodsAdapter(R.layout.item_seckill_goods);
        rvSeckillGoods.setAdapter(seckillGoodsAdapter);
        // Opens the goods detail with the extra true flag used for flash-sale goods; a missing
        // item or a CommodityID of 0 shows a parameter-error toast instead.
        seckillGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillActivityGoods goods = seckillGoodsAdapter.getItem(position);
                if (goods != null && goods.CommodityID != 0) {
                    GoodsDetailActivity.jumpToDetail(mContext, goods.CommodityID, true);
                } else {
                    Toast.makeText(mContext, R.string.hint_parameter_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        serviceGoodsLl = mContainView.findViewById(R.id.service_goods_ll);
        mRecyclerView = mContainView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The service list keeps a fixed size, so adding or removing rows does not re-measure the
        // RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        BusinessGoodsAdapter = new BusinessGoodsAdapter(R.layout.item_business_goods_view);
        BusinessGoodsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(BusinessGoodsAdapter);

        recommendLl = mContainView.findViewById(R.id.recommend_ll);
        recommendRecyclerView = mContainView.findViewById(R.id.recommend_recyclerView);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BusinessGoodsRecAdapter = new BusinessGoodsAdapter(R.layout.item_business_goods_view);
        recommendRecyclerView.setAdapter(BusinessGoodsRecAdapter);

        // Each list gets its own footer, inflated from the same layout, so the two lists can be
        // expanded and collapsed separately.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.footer_brand_zone_view, null);
        mFooterMoreLl = mFooterView.findViewById(R.id.footer_more_ll);
        mFooterCollapsedLl = mFooterView.findViewById(R.id.footer_collapsed_ll);
        // Disables the button until the reply or error callback enables it again, so repeated taps
        // cannot send duplicate page requests for the same counter value.
        mFooterMoreLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mFooterMoreLl.setEnabled(false);
                getGoodsMore(mShopID, 1, mPageIndex, mPageSize);
            }
        });
        // Collapsing keeps the first ten rows and resets the page counter to 1, so the next expand
        // asks for page 1 again. With 25 rows it shows rows 0 to 9; with ten or fewer rows nothing
        // is cut or scrolled, but the footer still switches back to "more".
        mFooterCollapsedLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BusinessGoodsAdapter.getData().size() > 10) {
                    List<BusinessAreaCom> listAll = BusinessGoodsAdapter.getData();
                    List<BusinessAreaCom> data = listAll.subList(0, 10);
                    BusinessGoodsAdapter.setNewData(data);
                    mPageIndex = 1;
                    if (mContext instanceof ShopDetailActivity) {
                        // Inside a shop detail screen, the service section is scrolled to its own
                        // top; otherwise the host is given the section view and decides how to
                        // scroll.
                        scrollView.scrollTo(0, serviceGoodsLl.getTop());
                    } else {
                        if (mOnRefreshClick != null) {
                            mOnRefreshClick.onRefresh(serviceGoodsLl);
                        }
                    }
                }
                mFooterMoreLl.setVisibility(View.VISIBLE);
                mFooterCollapsedLl.setVisibility(View.GONE);
            }
        });
        mFooterRecView = LayoutInflater.from(mContext).inflate(R.layout.footer_brand_zone_view, null);
        mFooterMoreRecLl = mFooterRecView.findViewById(R.id.footer_more_ll);
        mFooterCollapsedRecLl = mFooterRecView.findViewById(R.id.footer_collapsed_ll);
        // Same as the service footer but requests category 2 with the recommended list's page
        // counter.
        mFooterMoreRecLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mFooterMoreRecLl.setEnabled(false);
                getGoodsMore(mShopID, 2, rPageIndex, rPageSize);
            }
        });
        // Same trimming as the service list, but inside a shop detail screen it scrolls the whole
        // page to the top rather than to the section.
        mFooterCollapsedRecLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BusinessGoodsRecAdapter.getData().size() > 10) {
                    List<BusinessAreaCom> listAll = BusinessGoodsRecAdapter.getData();
                    List<BusinessAreaCom> data = listAll.subList(0, 10);
                    BusinessGoodsRecAdapter.setNewData(data);
                    rPageIndex = 1;
                    if (mContext instanceof ShopDetailActivity) {
                        scrollView.fullScroll(View.FOCUS_UP);
                    } else {
                        if (mOnRefreshClick != null) {
                            mOnRefreshClick.onRefresh(recommendLl);
                        }
                    }
                }
                mFooterMoreRecLl.setVisibility(View.VISIBLE);
                mFooterCollapsedRecLl.setVisibility(View.GONE);
            }
        });

        cardView = mContainView.findViewById(R.id.card_view);
        goodsRecyclerView = mContainView.findViewById(R.id.goods_recycler_view);
        brandLogoIv = mContainView.findViewById(R.id.brand_logo_iv);
        // Brand goods are shown three per row with 12dp spacing converted to pixels for the
        // current screen density.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        goodsRecyclerView.setLayoutManager(gridLayoutManager);
        int dp_12 = DisplayUtil.dip2px(mContext, 12);
        goodsRecyclerView.addItemDecoration(new SpaceItemDecoration(dp_12, 0, true, false, 1));
        goodsRecyclerView.setHasFixedSize(true);
        brandGoodsAdapter = new BrandGoodsAdapter(R.layout.item_brand_goods_layout);
        brandGoodsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        goodsRecyclerView.setAdapter(brandGoodsAdapter);
        brandGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item straight from the adapter's data by the clicked position and
                // opens its detail page.
                GoodsDetailActivity.jumpToDetail(mContext, brandGoodsAdapter.getData().get(position).CommodityID);
            }
        });

        // Old footers are removed before each is added, so each list holds exactly one footer.
        if (mFooterView != null) {
            BusinessGoodsAdapter.removeAllFooterView();
            BusinessGoodsAdapter.addFooterView(mFooterView);
        }
        if (mFooterRecView != null) {
            BusinessGoodsRecAdapter.removeAllFooterView();
            BusinessGoodsRecAdapter.addFooterView(mFooterRecView);
        }
        BusinessGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessAreaCom businessAreaCom = BusinessGoodsAdapter.getItem(position);
                GoodsDetailActivity.jumpToDetail(mContext, businessAreaCom.CommodityID);
            }
        });
        // A child button in a service row opens the spec picker for that goods item, but only for
        // a signed-in user; otherwise the login prompt is shown unless it is already visible.
        BusinessGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override

            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NotLoggedUtils.isLogin(mContext)) {
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    return;
                }
                BusinessAreaCom businessAreaCom = BusinessGoodsAdapter.getItem(position);
                if (businessAreaCom != null) {
                    dialogAdd.getGoodsDetailInfo(businessAreaCom.CommodityID, false);
                }
            }
        });
        BusinessGoodsRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessAreaCom businessAreaCom = BusinessGoodsRecAdapter.getItem(position);
                GoodsDetailActivity.jumpToDetail(mContext, businessAreaCom.CommodityID);
            }
        });
        // Same sign-in check as the service list before opening the spec picker for a recommended
        // row.
        BusinessGoodsRecAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override

            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NotLoggedUtils.isLogin(mContext)) {
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                    return;
                }
                BusinessAreaCom businessAreaCom = BusinessGoodsRecAdapter.getItem(position);
                dialogAdd.getGoodsDetailInfo(businessAreaCom.CommodityID, false);
            }
        });
    }

    /**
     * Runs on the main thread because it changes adapter data and redraws the lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            // Both cases read the same cached JSON array of SPU ids stored under "putawayId";
            // putting goods on shelf sets IsShop to 1 for every matching row in both lists.
            case PUTAWAY_GOODS://我的商品-上架
                String json = ACache.get(mContext).getAsString("putawayId");
                List<Integer> ids = JSON.parseArray(json, Integer.class);
                if (BusinessGoodsRecAdapter != null) {
                    changeGoodsStatus(BusinessGoodsRecAdapter, ids, 1);
                }
                if (BusinessGoodsAdapter != null) {
                    changeGoodsStatus(BusinessGoodsAdapter, ids, 1);
                }
                break;
            // Deleting sets IsShop to 0 for the matching rows, and is skipped entirely when the
            // cached string is empty.
            case DELETE_SHOP_GOODS: //我的商品-删除
                String json_delete = ACache.get(mContext).getAsString("putawayId");
                List<Integer> deleteIds = JSON.parseArray(json_delete, Integer.class);
                if (!TextUtils.isEmpty(json_delete)) {
                    if (BusinessGoodsRecAdapter != null) {
                        changeGoodsStatus(BusinessGoodsRecAdapter, deleteIds, 0);
                    }
                    if (BusinessGoodsAdapter != null) {
                        changeGoodsStatus(BusinessGoodsAdapter, deleteIds, 0);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Fills the page from one shop bean; a null bean changes nothing. Page counters go back to 1
     * and the shop id is saved before the flash-sale request is made, since that request sends
     * mShopID.
     */
    public void setBusinessData(final BusinessBean bean) {
        if (bean == null) {
            return;
        }
        mPageIndex = 1;
        rPageIndex = 1;
        mShopID = bean.ShopID;
        getSeckillList(null);
        //精品单品
        if (bean.ServiceItems != null && bean.ServiceItems.size() > 0) {
            serviceGoodsLl.setVisibility(View.VISIBLE);
            // A ShopID of 0 switches the adapter to head-office display; only this case sets the
            // flag here.
            if (bean.ShopID == 0) {
                BusinessGoodsAdapter.setIsChiefShop(true);
            }
            // More than ten items shows the "more" footer and removes the element at index 10 from
            // the bean's own list, so a list of 11 is shown as 10.
            if (bean.ServiceItems.size() > 10) {
                mFooterView.setVisibility(VISIBLE);
                bean.ServiceItems.remove(10);
            } else {
                mFooterView.setVisibility(GONE);
            }
            // Clears the old rows before adding, so calling setBusinessData again replaces the
            // list rather than appending to it.
            BusinessGoodsAdapter.clear();
            BusinessGoodsAdapter.addData(bean.ServiceItems);
        } else {
            serviceGoodsLl.setVisibility(View.GONE);
        }
        //精选推荐
        if (bean.SelectServiceItems != null && bean.SelectServiceItems.size() > 0) {
            recommendLl.setVisibility(View.VISIBLE);
            if (bean.SelectServiceItems.size() > 10) {
                mFooterRecView.setVisibility(VISIBLE);
                bean.SelectServiceItems.remove(10);
            } else {
                mFooterRecView.setVisibility(GONE);
            }
            BusinessGoodsRecAdapter.clear();
            BusinessGoodsRecAdapter.addData(bean.SelectServiceItems);
        } else {
            recommendLl.setVisibility(View.GONE);
        }
        //品牌单品
        if (bean.BusinessHeadOffice != null) {
            cardView.setVisibility(VISIBLE);
            AppConstant.showImageXY(mContext, bean.BusinessHeadOffice.MiddleImgUrl, brandLogoIv);
            brandLogoIv.setOnClickListener(new OnClickListener() {
                @Override

                public void onClick(View view) {
                    // Opens the shop detail with shop id 0, the head-office title and the isNoShow
                    // flag set to true.
                    Intent it = new Intent(mContext, ShopDetailActivity.class);
                    it.putExtra("shopId", 0);
                    it.putExtra("title", bean.BusinessHeadOffice.BusinessAreaTitle);
                    it.putExtra("isNoShow", true);
                    mContext.startActivity(it);
                }
            });
            List<BusinessAreaCom> data = bean.BusinessHeadOffice.EntyCommodities;
            if (data != null) {
                if (bean.ShopID == 0) {
                    brandGoodsAdapter.setIsChiefShop(true);
                }
                // Sets the adapter on the grid again before replacing its rows; the grid is
                // refilled only when the goods list is not null.
                goodsRecyclerView.setAdapter(brandGoodsAdapter);
                brandGoodsAdapter.clear();
                brandGoodsAdapter.addData(data);
            }
        } else {
            cardView.setVisibility(GONE);
        }
    }

    /**
     * Lets the host show or hide the text at the bottom of the page.
     */
    public void setFooterTv(boolean visible) {
        footerTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Fetches one more page for a list: Category 1 fills the service list and any other value
     * fills the recommended list. Without a network it only shows a toast, so the footer that
     * called it stays disabled.
     */
    public void getGoodsMore(int MerchantID, int Category, int PageIndex, int PageSize) {
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.doPost(BrandZoneView.this, HttpHelper.SHOP_GET_INDEX_MORE, HttpHelper.getInstance().getBrandMore
                (MerchantID, Category, PageIndex, PageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Both "more" buttons are enabled again on any reply, whichever list made the
                // request.
                mFooterMoreLl.setEnabled(true);
                mFooterMoreRecLl.setEnabled(true);
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    List<BusinessAreaCom> bData = JSON.parseArray(fqxdResponse.Data, BusinessAreaCom.class);
                    // Each reply adds its rows and shows the collapse button. A full page of 10
                    // moves the counter on by one, for example from 1 to 2; a shorter page hides
                    // "more" because nothing is left to load.
                    if (Category == 1) {
                        BusinessGoodsAdapter.addData(bData);
                        mFooterCollapsedLl.setVisibility(View.VISIBLE);
                        if (bData.size() < mPageSize) {
                            mFooterMoreLl.setVisibility(View.GONE);
                        } else {
                            mPageIndex++;
                        }
                    } else {
                        BusinessGoodsRecAdapter.addData(bData);
                        mFooterCollapsedRecLl.setVisibility(View.VISIBLE);
                        if (bData.size() < rPageSize) {
                            mFooterMoreRecLl.setVisibility(View.GONE);
                        } else {
                            rPageIndex++;
                        }
                    }
                } else {
                    // On failure, the server's message is shown when present, otherwise a generic
                    // failure text.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        Toast.makeText(mContext, fqxdResponse.Message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override

            public void onError(Call call, Exception e, int id) {
                // On a network error both buttons are enabled again so the user can retry; the
                // counters stay the same.
                mFooterMoreLl.setEnabled(true);
                mFooterMoreRecLl.setEnabled(true);
                e.printStackTrace();
                Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the countdown for the chosen tab. A null tab hides it. Otherwise its visibility
     * depends on the tab's day label: it is shown for the three labels tested below and hidden for
     * any other or empty label.
     */
    private void setCountdownView(SeckillActivityTab tab) {
        if (tab == null) {
            llCountdown.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(tab.DateDis)) {
            if ("今天".equals(tab.DateDis)) {
                llCountdown.setVisibility(VISIBLE);
            } else if ("明天".equals(tab.DateDis) || "后天".equals(tab.DateDis)) {
                llCountdown.setVisibility(VISIBLE);
            } else {
                llCountdown.setVisibility(GONE);
            }
        } else {
            llCountdown.setVisibility(GONE);
        }

        // Times are parsed with the shared date format and compared with TimeService's clock. A
        // running sale counts down to its end time and any other status counts down to its start
        // time; for example a sale ending at 12:00 seen at 10:00 counts 7,200,000 ms. Any parse
        // failure or missing field throws into the empty catch, so the countdown keeps its
        // previous state.
        try {
            long currentTime = TimeService.currentTimeMillis();
            long saleEndTimeStamp = Utils.dateFormat.parse(tab.SaleEndTime).getTime();
            long saleStartTimeStamp = Utils.dateFormat.parse(tab.SaleStartTime).getTime();
            long countdownNum;
            if (tab.StatusName.equals("正在秒杀")) {
                countdownNum = saleEndTimeStamp - currentTime;
                tvCountdownHint.setText(R.string.seckill_countdown_hint_1);
            } else {
                countdownNum = saleStartTimeStamp - currentTime;
                tvCountdownHint.setText(R.string.seckill_countdown_hint_2);
            }
            mCountdownView.start(countdownNum);
        } catch (Exception e) { }
    }

    /**
     * Loads flash-sale tabs and goods for this shop. A null or empty SaleActivityID makes the
     * first tab the selected one; otherwise the tab whose id matches is selected and its countdown
     * started.
     */
    private void getSeckillList(final String SaleActivityID) {
        if (!NetworkUtil.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.doPost(BrandZoneView.this, HttpHelper.GOODS_BRAND_SECKILL_LIST,
                HttpHelper.getInstance().getSeckillList(SaleActivityID, mShopID, pageIndex, pageSize),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            HomeSeckillBean bData = JSON.parseObject(fqxdResponse.Data, HomeSeckillBean.class);
                            if (bData != null) {
                                if (!TextUtils.isEmpty(bData.ServerTime)) {
                                    // The server time from the reply is passed to TimeService so
                                    // countdowns use the server's clock.
                                    TimeService.startService(mContext, bData.ServerTime);
                                }
                                if (bData.ActivityList != null && bData.ActivityList.size() > 0) {
                                    vSeckill.setVisibility(VISIBLE);
                                } else {
                                    vSeckill.setVisibility(GONE);
                                }
                                // The tabs are cleared, and every tab's selected flag is reset
                                // before the new selection is marked, so exactly one tab is marked
                                // when an id matches or when the first tab is chosen.
                                if (bData.ActivityList != null) {
                                    boolean isCheck = false;
                                    seckillTabAdapter.clear();
                                    for (int i = 0; i < bData.ActivityList.size(); i++) {
                                        SeckillActivityTab tab = bData.ActivityList.get(i);
                                        tab.isChick = false;
                                        if (!TextUtils.isEmpty(SaleActivityID)) {
                                            if (tab.SaleActivityID.equals(SaleActivityID)) {
                                                tab.isChick = true;
                                                isCheck = true;
                                                setCountdownView(tab);
                                            }
                                        } else {
                                            if (i == 0) {
                                                tab.isChick = true;
                                                isCheck = true;
                                                setCountdownView(tab);
                                            }
                                        }
                                    }
                                    // If a requested id matches no tab, the list is requested
                                    // again with a null id, which selects the first tab. The
                                    // unmarked tabs from this reply are still added to the adapter
                                    // first.
                                    if (!isCheck && bData.ActivityList.size() > 0) {
                                        getSeckillList(null);
                                    }
                                    seckillTabAdapter.addData(bData.ActivityList);
                                }

                                if (bData.ActivityCommodities != null) {
                                    seckillGoodsAdapter.clear();
                                    seckillGoodsAdapter.addData(bData.ActivityCommodities);
                                }
                                // With no flash-sale goods the countdown is hidden, even if a tab
                                // had just started it.
                                if (seckillGoodsAdapter.getPureItemCount() <= 0) {
                                    llCountdown.setVisibility(GONE);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                Toast.makeText(mContext, fqxdResponse.Message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override

                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the login prompt. It cannot be closed by touching outside it; cancel only closes it,
     * while confirm closes it and opens the login screen, which needs the context to be a
     * BaseActivity.
     */
    private void initDialog() {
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
                        ((BaseActivity) mContext).JumpActivity(LoginActivity.class);
                    }
                })
                .setDialogCanceledOnTouchOutside(false).build();

        // Consumes the first press of the back key so back does not close the prompt; held
        // (repeated) key events are passed on.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 更改商品上下架状态
     *
     * @param spuId 商品spuId
     */

    private void changeGoodsStatus(BaseQuickAdapter adapter, int spuId, int IsShop) {
        // Sets the on-shelf flag of every row with the given SPU id and redraws the whole list; an
        // empty list returns without redrawing.
        List<BusinessAreaCom> list = adapter.getData();
        if (list.size() == 0) {
            return;
        }
        for (BusinessAreaCom com : list) {
            if (com.SPUID == spuId) {
                com.IsShop = IsShop;
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 批量更改状态
     */

    private void changeGoodsStatus(BaseQuickAdapter adapter, List<Integer> spuId, int IsShop) {
        // Checks every row against every id, so the cost is rows times ids. It returns early for
        // an empty list or a null or empty id list; after any change the whole adapter is redrawn.
        List<BusinessAreaCom> list = adapter.getData();
        if (list.size() == 0 || spuId == null || spuId.size() == 0) {
            return;
        }
        for (BusinessAreaCom com : list) {
            for (Integer id : spuId) {
                if (com.SPUID == id) {
                    com.IsShop = IsShop;
                }
            }

        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Stores the host callback used by the collapse footers; passing null turns that scrolling
     * off.
     */
    public void setRefreshClick(OnRefreshClick mOnRefreshClick) {
        this.mOnRefreshClick = mOnRefreshClick;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again when the view is reattached after being detached. The isRegistered check
        // avoids registering twice, because the constructor already registers and EventBus throws
        // when the same subscriber registers twice.
        if (mContext != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach so events stop reaching a view that is no longer on screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Host hook for the collapse footers: it receives the section view (the service or recommended
     * block) that was just shortened, so the host can scroll to it.
     */
    public interface OnRefreshClick {
        void onRefresh(View view);
    }
}
