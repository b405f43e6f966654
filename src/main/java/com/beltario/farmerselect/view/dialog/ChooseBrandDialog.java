/*
 * A bottom dialog where the user picks a brand and then one of its shops, with both lists loaded
 * page by page from two POST endpoints. builder() inflates the layout, sizes the window and wires
 * listeners through initView(). setData() then seeds the brand ID and starts the first loads, and
 * show() displays the dialog. A radio group chooses which list is visible, and one shared
 * SmartRefreshLayout serves both lists, so each list keeps its own page index, keyword and
 * load-more flag. Picking a brand reloads that brand's shops. Picking a shop, when a listener is
 * set, dismisses the dialog and reports both IDs and names.
 */
package com.beltario.farmerselect.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.ChooseBrandAdapter;
import com.beltario.farmerselect.adapter.ChooseShopAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BrandBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;

public class ChooseBrandDialog {
    private Context mContext;
    private Dialog dialog;
    private Display display;
    private EditText etSearch;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView brandRecyclerView;
    private RecyclerView shopRecyclerView;
    private ImageView mClose;
    private RadioGroup orderGroup;
    private RadioButton brandRbn;
    private RadioButton shopRbn;
    private ChooseBrandAdapter brandAdapter;
    private ChooseShopAdapter shopAdapter;
    private ImageView animIv;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Whether each list may still fetch another page. A refresh sets it to true, and it becomes
     * false when the list is empty or a page comes back shorter than mPageSize. The shared refresh
     * layout takes its load-more state from the flag of the visible tab.
     */
    private boolean brandLoadmore, shopLoadmore;//判断是否已到加载到顶，到顶后取消加载依赖
    /**
     * Page numbers start at 1, are reset to 1 by a refresh, and advance only after a full page
     * arrives: after a first page of 10 items, the next load requests page 2.
     */
    private int brandPageIndex = 1;//当前品牌页码
    private int shopPageIndex = 1;//当前门店页码
    private int mPageSize = 10;//单次加载数量
    private String mKeyword = "", mShopKeyword = "";//品牌、门店各自的搜索词

    /**
     * Current selection, read by callers and sent to the listener. mShopID is set to -1 after a
     * brand change until a shop is picked.
     */
    public int mBusinessID;
    public String mBusinessName;
    public int mShopID;
    public String mShopName;
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(int businessID, String businessName, int shopId, String shopName);
    }


    /**
     * The cached display is used by builder() for window sizing. The context must be a
     * BaseActivity, because the request callbacks cast it to show toasts.
     */
    public ChooseBrandDialog(Context mContext) {
        this.mContext = mContext;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.display = display;
    }

    /**
     * Must run before setData(), show(), dismiss() or isShowing(), since it creates the dialog and
     * every view those methods touch.
     */
    public ChooseBrandDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_brand, null);
        etSearch = view.findViewById(R.id.et_search);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        brandRecyclerView = view.findViewById(R.id.brand_recycler_view);
        shopRecyclerView = view.findViewById(R.id.shop_recycler_view);
        mClose = view.findViewById(R.id.close_iv);
        orderGroup = view.findViewById(R.id.order_group);
        brandRbn = view.findViewById(R.id.brand_rbn);
        shopRbn = view.findViewById(R.id.shop_rbn);

        //动画
        animIv = view.findViewById(R.id.anim_imageView);
        // The cast requires the anim_imageView drawable to be an AnimationDrawable, otherwise it
        // throws ClassCastException.
        mAnimationDrawable = (AnimationDrawable) animIv.getDrawable();

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.custom_dialog);

        dialog.setContentView(view);
        // 设置Dialog底部显示
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (display.getWidth()); // 宽度
        // The window takes the full display width and 5/7 of its height, with integer division: a
        // 1920 px tall display gives 1920 * 5 / 7 = 1371 px.
        lp.height = (display.getHeight() * 5 / 7); // 高度
        dialogWindow.setAttributes(lp);
        // Taps outside do not close the dialog; the close icon or the back key does.
        dialog.setCanceledOnTouchOutside(false);
        initView();
        return this;
    }

    private void initView() {

        // The refresh layout is shared, so switching tabs must also restore that tab's load-more
        // flag, or paging would follow the other list.
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.brand_rbn:
                        brandRecyclerView.setVisibility(View.VISIBLE);
                        shopRecyclerView.setVisibility(View.GONE);
                        etSearch.setHint("搜索品牌名称");
                        mRefreshLayout.setEnableLoadMore(brandLoadmore);
                        break;
                    case R.id.shop_rbn:
                        brandRecyclerView.setVisibility(View.GONE);
                        shopRecyclerView.setVisibility(View.VISIBLE);
                        etSearch.setHint("搜索门店名称");
                        mRefreshLayout.setEnableLoadMore(shopLoadmore);
                        break;
                    default:
                        break;
                }
            }
        });

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置搜索按钮
        etSearch.setInputType(EditorInfo.TYPE_CLASS_TEXT);//文本格式
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key events other than key-down for Enter are consumed here, so a hardware Enter
                // starts only one search, on its down event.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //获取编辑框内容
                    String keyword = etSearch.getText().toString().trim();
                    try {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The keyword is stored for the checked tab only and that list is reloaded
                    // from page 1. The other list keeps its own keyword.
                    if (brandRbn.isChecked()) {
                        mKeyword = keyword;
                        getAllBrand(true);
                    } else {
                        mShopKeyword = keyword;
                        getShop(true, mBusinessID);
                    }
                    return true;
                }
                return false;
            }
        });

        // Scrolling to the end triggers onLoadMore automatically. Both callbacks act on whichever
        // tab is checked.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                if (brandRbn.isChecked()) {
                    getAllBrand(false);
                } else {
                    getShop(false, mBusinessID);
                }
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                if (brandRbn.isChecked()) {
                    getAllBrand(true);
                } else {
                    getShop(true, mBusinessID);
                }
            }
        });
        // 品牌列表
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        brandAdapter = new ChooseBrandAdapter();
        brandRecyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Single selection: the tapped item is marked checked and every other item
                // unchecked, then the whole list is redrawn.
                for (int i = 0; i < brandAdapter.getData().size(); i++) {
                    if (i != position) {
                        brandAdapter.getItem(i).isChecked = false;
                    } else {
                        brandAdapter.getItem(position).isChecked = true;
                    }
                }
                brandAdapter.notifyDataSetChanged();
                mBusinessID = brandAdapter.getItem(position).BusinessID;
                mBusinessName = brandAdapter.getItem(position).BusinessName;
                brandRbn.setText(mBusinessName);

                // 重置店铺数据
                mShopID = -1;
                mShopName = "";
                shopRbn.setText("门店");
                // Checking the shop tab fires the radio group listener, which shows the shop list
                // and applies shopLoadmore.
                shopRbn.setChecked(true);
                mShopKeyword = "";
                getShop(true, mBusinessID);
            }
        });

        // 店铺列表
        shopRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shopAdapter = new ChooseShopAdapter();
        shopRecyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                for (int i = 0; i < shopAdapter.getData().size(); i++) {
                    if (i != position) {
                        shopAdapter.getItem(i).isChecked = false;
                    } else {
                        shopAdapter.getItem(position).isChecked = true;
                    }
                }
                mShopID = shopAdapter.getItem(position).ShopID;
                mShopName = shopAdapter.getItem(position).ShopName;
                shopRbn.setText(mShopName);
                shopAdapter.notifyDataSetChanged();
                // Each shop item carries its own brand, which overwrites the brand selection so
                // the reported pair stays consistent.
                mBusinessID = shopAdapter.getItem(position).BusinessID;
                mBusinessName = shopAdapter.getItem(position).BusinessName;
                brandRbn.setText(mBusinessName);
                // Without a listener the dialog stays open, and the choice is kept only in the
                // public fields.
                if (mOnClickListener != null) {
                    dialog.dismiss();
                    mOnClickListener.onClick(mBusinessID, mBusinessName, mShopID, mShopName);
                }
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Fires both requests for the given brand, then checks a tab. If the checked state changes,
     * the radio group listener decides which list stays visible. With isShop true the brand tab is
     * checked and its label is left as it is. Otherwise the shop tab is checked and the brand
     * label shows businessName, or the default brand string when that is empty.
     */
    public ChooseBrandDialog setData(boolean isShop, int businessID, final String businessName) {
        if (isShop) {
            mBusinessID = businessID;
            getShop(true, mBusinessID);
            getAllBrand(true);
            brandRbn.setChecked(true);
        } else {
            mBusinessID = businessID;
            getAllBrand(true);
            getShop(true, mBusinessID);
            brandRbn.setText(TextUtils.isEmpty(businessName) ? mContext.getString(R.string.brand) : businessName);
            shopRbn.setChecked(true);
        }
        return this;
    }

    public void show() {
        // The null check covers show() before builder(). The search box is cleared each time the
        // dialog opens, but stored keywords are kept.
        if (null != dialog && !dialog.isShowing()) {
            etSearch.setText("");
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 显示缺省图+loading动画
     */
    public void showAnim() {
        if (animIv != null) {
            animIv.setVisibility(View.VISIBLE);
        }
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    /**
     * 隐藏缺省图+loading动画
     */
    public void dismissAnim() {
        // Stops the animation before hiding its view, so it does not keep running while hidden.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        if (animIv != null) {
            animIv.setVisibility(View.GONE);
        }
    }

    public ChooseBrandDialog setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    /**
     * 获取品牌
     */
    private void getAllBrand(final boolean isRefresh) {
        // When offline, nothing is changed or requested. The refresh and load-more indicators are
        // still finished so they do not keep spinning.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.network_not_connected);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // Shows the brand list directly, whatever tab is checked. The tab listener is not
        // involved.
        brandRecyclerView.setVisibility(View.VISIBLE);
        shopRecyclerView.setVisibility(View.GONE);
        showAnim();
        if (isRefresh) {
            brandPageIndex = 1;
            brandAdapter.clear();
            brandAdapter.removeAllFooterView();
            brandAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
            brandLoadmore = true;
        }
        // Sends mKeyword, the current brandPageIndex and mPageSize. A refresh has already reset
        // the index to 1.
        HttpUtils.doPost(this, "Purchase/GetAllBusiness", HttpHelper.getInstance().getAllBrand(mKeyword, brandPageIndex, mPageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(final String json, final int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(json);
                dismissAnim();
                // Only the search box text is cleared. mKeyword keeps its value, so later pages
                // and pull-to-refresh still filter by it.
                etSearch.setText("");
                FqxdResponse fqxdRes = JSON.parseObject(json, FqxdResponse.class);
                if (fqxdRes.isSuccess()) {
                    List<BrandBean> brandBeans = JSON.parseArray(fqxdRes.DataList, BrandBean.class);
                    if (brandBeans != null && brandBeans.size() > 0) {
                        brandAdapter.addData(brandBeans);
                    }
                    // Paging stops when the list is still empty, or when a page holds fewer than
                    // mPageSize items. With mPageSize 10, a page of 7 sets brandLoadmore to false
                    // and leaves the index as it is; a page of 10 moves the index on.
                    if (brandAdapter.getPureItemCount() <= 0) {
                        // 没有数据,不加载更多
                        brandLoadmore = false;
                        // The shared load-more stays on only if the shop tab is the checked one
                        // and shops can still page, because the brand list is finished.
                        mRefreshLayout.setEnableLoadMore(!brandRbn.isChecked() && shopLoadmore);
                    } else {
                        if (brandBeans == null || brandBeans.size() < mPageSize) {
                            //当前页数据小于加载数量,不加载更多
                            brandLoadmore = false;
                            mRefreshLayout.setEnableLoadMore(!brandRbn.isChecked() && shopLoadmore);
                        } else {
                            brandPageIndex++;
                        }
                    }
                } else {
                    // Shows the server's message when it has one, otherwise a generic failure
                    // text. The list and paging state stay as they were.
                    if (!TextUtils.isEmpty(fqxdRes.Message)) {
                        ((BaseActivity) mContext).showToast(fqxdRes.Message);
                    } else {
                        ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissAnim();
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }


    /**
     * 获取店铺信息
     */
    private void getShop(final boolean isRefresh, int businessID) {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.network_not_connected);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        brandRecyclerView.setVisibility(View.GONE);
        shopRecyclerView.setVisibility(View.VISIBLE);
        showAnim();
        if (isRefresh) {
            shopPageIndex = 1;
            shopAdapter.clear();
            shopAdapter.removeAllFooterView();
            shopAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
            shopLoadmore = true;
        }
        HttpUtils.doPost(this, "Purchase/GetShopByBusiness", HttpHelper.getInstance().getShopByBrand(businessID, mShopKeyword, shopPageIndex, mPageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(final String json, final int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(json);
                dismissAnim();
                etSearch.setText("");
                FqxdResponse fqxdRes = JSON.parseObject(json, FqxdResponse.class);
                if (fqxdRes.isSuccess()) {
                    List<BrandBean> brandBeans = JSON.parseArray(fqxdRes.DataList, BrandBean.class);
                    if (brandBeans != null && brandBeans.size() > 0) {
                        shopAdapter.addData(brandBeans);
                    }
                    if (shopAdapter.getPureItemCount() <= 0) {
                        // 没有数据,不加载更多
                        shopLoadmore = false;
                        // The brand list's counterpart of the shop-list rule: load-more stays on
                        // only if the brand tab is checked and brands can still page.
                        mRefreshLayout.setEnableLoadMore(brandRbn.isChecked() && brandLoadmore);
                    } else {
                        if (brandBeans == null || brandBeans.size() < mPageSize) {
                            //当前页数据小于加载数量,不加载更多
                            shopLoadmore = false;
                            mRefreshLayout.setEnableLoadMore(brandRbn.isChecked() && brandLoadmore);
                        } else {
                            shopPageIndex++;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdRes.Message)) {
                        ((BaseActivity) mContext).showToast(fqxdRes.Message);
                    } else {
                        ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(final Call call, final Exception e, final int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissAnim();
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

}
