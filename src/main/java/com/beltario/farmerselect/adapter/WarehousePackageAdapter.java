/*
 * Shows a group of cart rows, each a bundle of goods with its own nested goods list, a savings
 * line and a checkbox, and lets the user pick extra package items in a bottom sheet. A
 * choose-package tap stores the row in mBean and position, then getShopCartPackage fetches the
 * options, fills the sheet and totals its price and savings. Confirming the sheet sends the
 * checked optional items through modifyShoppingCart, which on success calls getShopList to reload
 * the cart and copy this row's new goods back into mBean. Nested goods events are forwarded to
 * OnSecondItemViewClick with the parent and row positions.
 */
package com.beltario.farmerselect.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.CombinedBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.JoinShopCartBean;
import com.beltario.farmerselect.bean.ShopCartDataBean;
import com.beltario.farmerselect.bean.ShopCartGoodsBean;
import com.beltario.farmerselect.bean.WarehouseActivityBean;
import com.beltario.farmerselect.bean.WarehouseBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WarehousePackageAdapter extends BaseQuickAdapter<WarehouseActivityBean, BaseViewHolder> {
    /**
     * These view fields are reassigned on every convert call, so between binds they point at the
     * views of whichever row was bound last.
     */
    private LinearLayout packageViewLl;
    private TextView totalProvinceTv;
    private RecyclerView packageRecyclerView;
    private TextView choosePackageTv;
    private TextView totalPriceTv;
    private TextView totalSaveTv;
    private OnSecondItemViewClick mOnSecondItemViewClick;
    private CombinedBean mCombinedBean;
    /**
     * The sheet, its adapter and its total views are rebuilt by initSheetDialog on each bind, so a
     * fetch fills and shows the most recently built sheet.
     */
    private DialogChoosePackageAdapter dialogAdapter;
    private Dialog dialogPackage;
    /**
     * Row whose choose-package button was tapped last; getShopList reads its isChecked and
     * replaces its CommodityList, so it must be set before that reload runs.
     */
    private WarehouseActivityBean mBean;
    /**
     * Index of this adapter's group in the outer cart list; it is passed to child adapters and
     * callbacks and picks the group out of mList after a reload.
     */
    private int mParentPosition = 0;
    /**
     * Passed on to each nested goods adapter when a row is bound; set it before binding for it to
     * take effect.
     */
    private boolean isExpire = false;
    /**
     * Cart groups rebuilt by getShopList; cleared before each request and refilled from the
     * response.
     */
    private List<WarehouseBean> mList = new ArrayList<>();
    /**
     * Row position of the last choose-package tap, used with mParentPosition to find that row in
     * the reloaded cart.
     */
    private int position = 0;

    /**
     * layoutResId is the row layout; parentPosition stays fixed for the adapter's lifetime.
     */
    public WarehousePackageAdapter(int layoutResId, int parentPosition) {
        super(layoutResId);
        mParentPosition = parentPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WarehouseActivityBean item) {
        packageViewLl = helper.getView(R.id.package_view_ll);
        totalProvinceTv = helper.getView(R.id.total_province_tv);
        choosePackageTv = helper.getView(R.id.choose_package_tv);
        final CheckBox mCheckBox = helper.getView(R.id.checkbox);
        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);

        // ActivityType 1 shows the package bar holding the savings text and the choose-package
        // button; every other type hides it.
        if (item.ActivityType == 1) {
            packageViewLl.setVisibility(View.VISIBLE);
        } else {
            packageViewLl.setVisibility(View.GONE);
        }
        //计算套餐节省金额
        double provinceAmount = 0;
        // Index 0 is left out of the savings, and only positive market-minus-sale gaps count, each
        // times its Amount. Example: an item at index 1 with MarketPrice 12, SalePrice 10 and
        // Amount 3 adds 6; an item priced above market adds 0.
        for (int i = 0; i < item.CommodityList.size(); i++) {
            if (i != 0) {
                ShopCartGoodsBean goodsBean = item.CommodityList.get(i);
                if (goodsBean.MarketPrice - goodsBean.SalePrice > 0) {
                    provinceAmount += (goodsBean.MarketPrice - goodsBean.SalePrice) * goodsBean.Amount;
                } else {
                    provinceAmount += 0.0;
                }
            }
        }
        totalProvinceTv.setText(mContext.getString(R.string.total_province_price, provinceAmount));
        // The checkbox has three looks: disabled rows get the no-choose image, and enabled rows
        // show checked or unchecked from item.isChecked.
        if (item.isEnabled) {
            mCheckBox.setEnabled(true);
            if (item.isChecked) {
                mCheckBox.setButtonDrawable(R.mipmap.shop_choose);
            } else {
                mCheckBox.setButtonDrawable(R.mipmap.shop_not_choose);
            }
        } else {
            mCheckBox.setEnabled(false);
            mCheckBox.setButtonDrawable(R.mipmap.shop_no_choose);
        }
        // A tap flips the row and copies the new state to every commodity in it, then reports a
        // check with type 0 for this row.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.isChecked = !item.isChecked;
                for (ShopCartGoodsBean bean : item.CommodityList) {
                    bean.isChecked = item.isChecked;
                }
                if (mOnSecondItemViewClick != null) {
                    mOnSecondItemViewClick.onChildCheck(mParentPosition, helper.getClickPosition(), 0);
                }
            }
        });

        // A fresh nested adapter is made on each bind, holding this group and row position so its
        // events carry both.
        final WarehouseGoodsAdapter mAdapter = new WarehouseGoodsAdapter(mParentPosition, helper.getClickPosition());
        mAdapter.setActivityType(item.ActivityType);
        mAdapter.setIsExpire(isExpire);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        if (item.CommodityList != null) {
            // The main item is the one with IsMain 2. The first entry is tried first; otherwise
            // the whole list is scanned and, if several match, the last match's Amount and
            // BaseBuyNum are passed on.
            if (item.CommodityList.get(0).IsMain == 2) {
                mAdapter.setMainNum(item.CommodityList.get(0).Amount, item.CommodityList.get(0).BaseBuyNum);
            } else {
                for (ShopCartGoodsBean bean : item.CommodityList) {
                    if (bean.IsMain == 2) {
                        mAdapter.setMainNum(bean.Amount, bean.BaseBuyNum);
                    }
                }
            }
            mAdapter.addData(item.CommodityList);
        }

        // The first three events go straight to mOnSecondItemViewClick, so that listener must be
        // set before the nested rows can fire them.
        mAdapter.setOnItemViewClick(new WarehouseGoodsAdapter.OnItemViewClick() {

            @Override
            public void onCheck(int groupPos, int childPos, int type) {
                mOnSecondItemViewClick.onChildCheck(groupPos, childPos, type);
            }

            @Override
            public void onDelete(int groupPos, int childPos, int type, boolean isDel) {
                mOnSecondItemViewClick.onDelete(groupPos, childPos, type, isDel);
            }

            @Override
            public void onNotify(int groupPos, int childPos, int type, boolean isDel) {
                mOnSecondItemViewClick.onNotify(groupPos, childPos, type, isDel);
            }

            @Override
            public void onChangeNum(int childPos) {
                // Only the row whose position matches childPos rebuilds its TotalProvince from the
                // positive savings of its IsMain 1 items, then redraws the whole list.
                if (helper.getClickPosition() == childPos) {
                    if (item.CommodityList.size() > 0) {
                        item.TotalProvince = 0.0;
                        int amount = item.CommodityList.get(0).Amount;
                        int baseBuyNum = item.CommodityList.get(0).BaseBuyNum;
                        for (ShopCartGoodsBean bean : item.CommodityList) {
                            if (bean.IsMain == 1) {
                                if (bean.MarketPrice - bean.SalePrice > 0) {
                                    item.TotalProvince += (bean.MarketPrice - bean.SalePrice) * bean.Amount;
                                } else {
                                    item.TotalProvince += 0.0;
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onChangeMianNum(int childPos) {
                // When the main item's count changes, each required add-on (IsMain 1,
                // NecessaryStatus 1) is rescaled from the first entry's Amount before savings are
                // summed.
                if (helper.getClickPosition() == childPos) {
                    if (item.CommodityList.size() > 0) {
                        item.TotalProvince = 0.0;
                        int amount = item.CommodityList.get(0).Amount;
                        int baseBuyNum = item.CommodityList.get(0).BaseBuyNum;
                        for (ShopCartGoodsBean bean : item.CommodityList) {
                            if (bean.IsMain == 1) {
                                if (baseBuyNum > 0) {
                                    if (bean.NecessaryStatus == 1) {
                                        // Integer division keeps whole sets. Example: main Amount
                                        // 5, main BaseBuyNum 2 and add-on BaseBuyNum 1 give (5 /
                                        // 2) * 1 = 2.
                                        bean.Amount = (amount / baseBuyNum) * bean.BaseBuyNum;
                                    }
                                } else {
                                    // With no main base count the add-on is the main Amount times
                                    // its own BaseBuyNum, for example 3 * 2 = 6.
                                    if (bean.NecessaryStatus == 1) {
                                        bean.Amount = amount * bean.BaseBuyNum;
                                    }
                                }
                            }
                            // Savings use the add-on's Amount after any rescale above, so the
                            // total matches the new counts.
                            if (bean.IsMain == 1) {
                                if (bean.MarketPrice - bean.SalePrice > 0) {
                                    item.TotalProvince += (bean.MarketPrice - bean.SalePrice) * bean.Amount;
                                } else {
                                    item.TotalProvince += 0.0;
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // Runs on every bind, so the sheet fields always belong to the latest bound row.
        initSheetDialog();

        choosePackageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StockNum of the first entry is zeroed on the shared row object before the
                // lookup, so the change stays even if the request fails.
                item.CommodityList.get(0).StockNum = 0;
                // These two assignments record which row the sheet is for; getShopList depends on
                // them after the cart is changed.
                position = helper.getClickPosition();
                mBean = item;
                // The package lookup is keyed by the main item's CommodityID, found the same way
                // as in the bind step; if several items have IsMain 2, each one starts its own
                // request.
                if (item.CommodityList.get(0).IsMain == 2) {
                    getShopCartPackage(item.CommodityList.get(0).CommodityID, item, mAdapter);
                } else {
                    for (ShopCartGoodsBean bean : item.CommodityList) {
                        if (bean.IsMain == 2) {
                            getShopCartPackage(bean.CommodityID, item, mAdapter);
                        }
                    }
                }
            }
        });
    }

    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    private void initSheetDialog() {
        View dialogView = View.inflate(mContext, R.layout.dialog_choose_package, null);
        packageRecyclerView = dialogView.findViewById(R.id.recycler_view);
        totalPriceTv = dialogView.findViewById(R.id.total_price_tv);
        totalSaveTv = dialogView.findViewById(R.id.total_save_tv);
        packageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dialogAdapter = new DialogChoosePackageAdapter(R.layout.item_dialog_choose_package);
        packageRecyclerView.setAdapter(dialogAdapter);
        //添加到购物车
        dialogView.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the request, so errors show as toasts over the list.
                if (dialogPackage != null)
                    dialogPackage.dismiss();
                List<CombinedBean.CombinedCommodity> list = dialogAdapter.getData();
                if (list != null && list.size() > 0) {
                    List<JoinShopCartBean> beanList = new ArrayList<>();
                    for (CombinedBean.CombinedCommodity bean : list) {
                        // Only optional items (NecessaryStatus 0) that the user checked are sent,
                        // each marked IsMain 1 with MainShopCartID 0 and linked to its main
                        // commodity.
                        if (bean.NecessaryStatus == 0 && bean.isChecked) {
                            JoinShopCartBean shopCartBean = new JoinShopCartBean();
                            shopCartBean.CommodityID = bean.CommodityID;
                            shopCartBean.Amount = bean.Amount;
                            shopCartBean.IsMain = 1;
                            shopCartBean.MainCommodityID = bean.MainCommodityID;
                            shopCartBean.MainShopCartID = 0;
                            beanList.add(shopCartBean);
                        }
                    }
                    // The main ID comes from the first sheet entry; the request is sent even when
                    // no optional item is checked, with an empty list.
                    modifyShoppingCart(list.get(0).MainCommodityID, beanList);
                }
            }
        });
        //关闭商品列表
        dialogView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogPackage != null)
                    dialogPackage.dismiss();
            }
        });
        //初始化dialog
        dialogPackage = new Dialog(mContext, R.style.custom_dialog);
        final Window window = dialogPackage.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style); //设置窗口弹出动画
        dialogPackage.setContentView(dialogView);
        dialogPackage.setCancelable(true);
        dialogPackage.setCanceledOnTouchOutside(true);
        // Tapping an entry opens that commodity's detail screen using its ID and tag.
        dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedBean.CombinedCommodity bean = dialogAdapter.getItem(position);
                GoodsDetailActivity.jumpToDetail(mContext, bean.CommodityID, bean.CommodityTag);
            }
        });

        // The window fills the screen width, and its height is the display height times 6 then
        // divided by 7 with an integer result. Example: a display 1400 pixels high gives 1200.
        final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 弹窗高度为屏幕高度的 6/7
        wl.height = d.getHeight() * 6 / 7;
        window.setAttributes(wl);

        //更新价格
        dialogAdapter.setChangeClick(new DialogChoosePackageAdapter.OnChangeClick() {
            @Override
            public void onRefresh(int position) {
                onRefrshPrice();
            }
        });
    }

    /**
     * 读取套餐商品数据
     *
     * @param shopId 主商品ID
     */
    public void getShopCartPackage(int shopId, final WarehouseActivityBean warehouseActivityBean, final WarehouseGoodsAdapter adapter1) {
        // Without a connection it shows a toast and stops early, so neither the loading dialog nor
        // the sheet appears.
        if (!NetworkUtil.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://appapi.shop-alpha.example/" + HttpHelper.getInstance().GET_COMBINED + "?CommodityID=" + shopId;
        ((BaseActivity) mContext).showLoadingDialog();
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                ((BaseActivity) mContext).dismissLoadingDialog();
                FqxdResponse baseBean = JSON.parseObject(response, FqxdResponse.class);
                if (baseBean.isSuccess()) {
                    // Missing data or an empty package list shows the notice from showDialog
                    // instead of the sheet.
                    if (baseBean.Data == null) {
                        showDialog(warehouseActivityBean, adapter1);
                    } else {
                        mCombinedBean = JSON.parseObject(baseBean.Data, CombinedBean.class);
                        if (mCombinedBean.CombinedCommodities != null && mCombinedBean.CombinedCommodities.size() > 0) {
                            // The sheet list is replaced, not added to, so entries from an earlier
                            // lookup do not stay.
                            dialogAdapter.clear();
                            dialogAdapter.addData(mCombinedBean.CombinedCommodities);
                            double totallPrice = 0.0;
                            double totalSave = 0.0;
                            // Entry 0 (the main item) always adds its price but no savings. Other
                            // entries count when required (NecessaryStatus 1 or 2) or already in
                            // the cart (IsInshopChar 1). Negative SaveMonry values are set to 0 on
                            // the bean itself. Example: entry 1 with SalePrice 8, Amount 2 and
                            // SaveMonry -1 adds 16 to the price and 0 to the savings.
                            for (int i = 0; i < dialogAdapter.getData().size(); i++) {
                                CombinedBean.CombinedCommodity bean = dialogAdapter.getData().get(i);
                                if (i != 0) {
                                    if (bean.NecessaryStatus == 1 || bean.NecessaryStatus == 2) {
                                        totallPrice += bean.SalePrice * bean.Amount;
                                        if (bean.SaveMonry < 0.0) {
                                            bean.SaveMonry = 0.0;
                                        }
                                        totalSave += bean.SaveMonry * bean.Amount;
                                    } else {
                                        if (bean.IsInshopChar == 1) {
                                            totallPrice += bean.SalePrice * bean.Amount;
                                            if (bean.SaveMonry < 0.0) {
                                                bean.SaveMonry = 0.0;
                                            }
                                            totalSave += bean.SaveMonry * bean.Amount;
                                        }
                                    }
                                } else {
                                    totallPrice += bean.SalePrice * bean.Amount;
                                }
                            }
                            totalPriceTv.setText(mContext.getString(R.string.price, totallPrice));
                            totalSaveTv.setText(mContext.getString(R.string.total_province_price, totalSave));
                            if (dialogPackage != null)
                                dialogPackage.show();
                        } else {
                            showDialog(warehouseActivityBean, adapter1);
                        }
                    }
                } else {
                    // The server message is shown when there is one; otherwise a generic failure
                    // text is shown.
                    if (!TextUtils.isEmpty(baseBean.Message)) {
                        Toast.makeText(mContext, baseBean.Message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ((BaseActivity) mContext).dismissLoadingDialog();
                Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 修改购物车数据
     *
     * @param mainId 主商品ID
     */
    private void modifyShoppingCart(final int mainId, final List<JoinShopCartBean> beanList) {
        // Sends the main ID and the chosen items; on success the cart is reloaded so this row
        // shows the new package contents.
        if (!NetworkUtil.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.doPost(this, HttpHelper.MODIFY_COMBINED, HttpHelper.getInstance().modifyPackage(mainId, beanList), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse baseBean = JSON.parseObject(response, FqxdResponse.class);
                if (baseBean.isSuccess()) {
                    getShopList();
                } else {
                    if (!TextUtils.isEmpty(baseBean.Message)) {
                        Toast.makeText(mContext, baseBean.Message, Toast.LENGTH_SHORT).show();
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
     * 计算价格
     */
    private void onRefrshPrice() {
        // Same totals as the fetch step, except that entries after 0 count only when isChecked is
        // true. Example: entries at 10 x 1, 5 x 2 checked and 3 x 1 unchecked give a price of 20.
        double totallPrice = 0.0;
        double totalSave = 0.0;
        for (int i = 0; i < dialogAdapter.getData().size(); i++) {
            CombinedBean.CombinedCommodity bean = dialogAdapter.getData().get(i);
            if (i != 0) {
                if (bean.isChecked) {
                    totallPrice += bean.SalePrice * bean.Amount;
                    if(bean.SaveMonry<0.0){
                        bean.SaveMonry=0.0;
                    }
                    totalSave += bean.SaveMonry * bean.Amount;
                }
            } else {
                totallPrice += bean.SalePrice * bean.Amount;
            }
        }
        totalPriceTv.setText(mContext.getString(R.string.price, totallPrice));
        totalSaveTv.setText(mContext.getString(R.string.total_province_price, totalSave));
    }

    /**
     * 读取购物车数据
     */
    public void getShopList() {
        // Returns early when offline, leaving mList and mBean as they were.
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        // mList is emptied before the request, so until the response comes it holds no groups.
        mList.clear();
        String url = "https://mobileapi.shop-beta.example/" + HttpHelper.GET_SHOPCART_LIST;
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse baseBean = JSON.parseObject(response, FqxdResponse.class);
                try {
                    if (baseBean.isSuccess()) {
                        // Data is parsed twice into separate objects; the group list is built from
                        // the second one, while the first is used for the null and empty checks.
                        ShopCartDataBean shopCartData = JSON.parseObject(baseBean.Data, ShopCartDataBean.class);
                        ShopCartDataBean oldShopCartData = JSON.parseObject(baseBean.Data, ShopCartDataBean.class);
                        if (shopCartData != null) {
                            if (shopCartData.ShopCartList != null && shopCartData.ShopCartList.size() > 0) {
                                for (WarehouseBean newBean : oldShopCartData.ShopCartList) {
                                    // Every reloaded group starts as on-sale, and a set collects 0
                                    // for each buyable commodity and 1 for each one that cannot be
                                    // bought.
                                    newBean.IsExpire = false; //在售商品
                                    Set<Integer> set = new HashSet<>();
                                    for (WarehouseActivityBean activityBean : newBean.MainShopCart) {//活动大类信息
                                        // Package rows (type 1) are enabled only if the server
                                        // says they can be bought; other rows are always enabled.
                                        if (activityBean.ActivityType == 1) {
                                            activityBean.isEnabled = activityBean.IsCanBuy;
                                        } else {
                                            activityBean.isEnabled = true;
                                        }
                                        for (ShopCartGoodsBean bean : activityBean.CommodityList) {
                                            if (activityBean.ActivityType == 1) {//套餐
                                                if (activityBean.IsCanBuy) {//能购买
                                                    bean.isEnabled = true;
                                                    set.add(0);
                                                } else {
                                                    bean.isEnabled = false;
                                                    set.add(1);
                                                }
                                                // Package goods take the checked state of mBean, so
                                                // a reloaded package keeps the selection of the row
                                                // that was edited.
                                                bean.isChecked = mBean.isChecked;
                                            } else if (bean.SaleActivityType == 7 || bean.SaleActivityType == 8) {
                                                if (bean.IsCanBuy) {
                                                    bean.isEnabled = true;
                                                    set.add(0);
                                                } else {
                                                    bean.isEnabled = false;
                                                    set.add(1);
                                                }
                                            } else {
                                                //不能购买的情况：数量不能整除
                                                if (bean.BaseBuyNum > 0) {
                                                    if (bean.Amount % bean.BaseBuyNum == 0) {
                                                        bean.isEnabled = true;
                                                        set.add(0);
                                                    } else {
                                                        bean.isEnabled = false;
                                                        set.add(1);
                                                    }
                                                } else {
                                                    bean.isEnabled = true;
                                                    set.add(0);
                                                }
                                            }
                                        }
                                    }
                                    // A group is disabled only when all of its goods are blocked
                                    // (the set is just {1}). A mix, all buyable, or no goods at
                                    // all leaves it enabled.
                                    if (set.contains(1)) {
                                        if (set.size() > 1) {
                                            newBean.isEnabled = true;
                                        } else {
                                            newBean.isEnabled = false;
                                        }
                                    } else {
                                        newBean.isEnabled = true;
                                    }
                                    mList.add(newBean);
                                }
                            }
                            // The edited row takes its new goods from the group at mParentPosition
                            // and the row at position. Any parse or index exception falls to the
                            // catch, which shows the failure toast.
                            mBean.CommodityList.clear();
                            mBean.CommodityList.addAll(mList.get(mParentPosition).MainShopCart.get(position).CommodityList);
                            notifyDataSetChanged();
                            // A price refresh is posted on the event bus only when the edited row
                            // is checked, since only checked rows count toward the cart total.
                            if(mBean.isChecked){
                                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_PRIRCE));
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(baseBean.Message)) {
                            Toast.makeText(mContext, baseBean.Message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returning the position gives each row its own view type, so a row's views are never reused
     * for another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setSecondOnItemViewClick(OnSecondItemViewClick clickListener) {
        mOnSecondItemViewClick = clickListener;
    }


    /**
     * Callbacks to the outer list. parentPos is the group index, childPos is the row or item
     * index, and type is passed through from the nested adapter (0 for a whole-row check here).
     */
    public interface OnSecondItemViewClick {
        void onChildCheck(int parentPos, int childPos, int type);

        void onNotify(int parentPos, int childPos, int type, boolean isUpdate);

        void onDelete(int parentPos, int childPos, int type, boolean isDel);
    }

    /**
     * 显示dialog
     */
    private void showDialog(final WarehouseActivityBean warehouseActivityBean, final WarehouseGoodsAdapter adapter1) {
        // Shows a one-button notice that can only be closed with its button.
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.builder()
                .setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View v) {
                        dialog.dismiss();
                        // Pressing the button marks the row as disabled and redraws the list, so
                        // the checkbox shows its disabled image.
                        warehouseActivityBean.isEnabled = false;
                        notifyDataSetChanged();
                    }
                }).setCanceledOnTouchOutside(false);
        dialog.setTitleText("抱歉，此优惠套餐已经卖光啦！");
        dialog.setTitleMargin(0, DisplayUtil.dip2px(mContext, 42), 0, DisplayUtil.dip2px(mContext, 26));
        dialog.setTitleSize(15);
        dialog.setPositiveButtonSize(15);
        dialog.setPositiveMargin(0, 0, 0, DisplayUtil.dip2px(mContext, 29));
        dialog.show();
    }
}
