/*
 * Shows a paged list of brand promotions that the user can pull to refresh and scroll to extend,
 * and opens a promotion's detail screen when a child view of an item is tapped. The refresh
 * layout's listener drives getData. On a refresh, getData resets the page counter and empties the
 * adapter. On a load-more, it appends one page. mPageIndex is the shared state: each full page
 * advances it, and a short or empty page turns off further loading. The right title text opens the
 * all-brands screen, and the empty view's button goes back to the home screen.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.BrandSpecialAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BrandSpecialBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BrandSpecialActivity extends BaseActivity {
    /**
     * RecyclerVIew
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * 下拉刷新
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Adapter
     */
    private BrandSpecialAdapter mAdapter;

    /**
     * The next page to request. It is set to 1 on every refresh and goes up only after a full page
     * arrives, so after a failed load-more the next attempt asks for the same page again.
     */
    private int mPageIndex;
    /**
     * Sent to the server as the page size, and also used to detect the last page: a reply with
     * fewer than 10 items ends paging.
     */
    private int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_brand_special_layout);
        // Binding has to come after setContentView so the annotated views exist before the title
        // bar and the list are set up.
        ButterKnife.bind(this);
        setTitleName(R.string.title_famous_sales);
        setRightName(R.string.title_all_brand);
        setRightTextColor(mContext.getResources().getColor(R.color.default_primary_color));

        backActivity();
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // With auto load-more, onLoadMore fires when the list is scrolled near its end, so the
        // user does not need to pull up.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BrandSpecialAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        // Only child-view clicks are handled. A promotion ID must be present; without one, a
        // parameter-error toast is shown instead of opening a detail screen with no ID.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BrandSpecialBean bean = mAdapter.getItem(position);
                if (bean != null && bean.Brand != null
                        && !TextUtils.isEmpty(bean.Brand.BrandPromotionID)) {
                    Intent intent = new Intent(BrandSpecialActivity.this.mContext, BrandSalesActivity.class);
                    // The detail screen receives the promotion ID under "Id" and its title under
                    // "title".
                    intent.putExtra("Id", bean.Brand.BrandPromotionID);
                    intent.putExtra("title", bean.Brand.BrandPromotionTitle);
                    BrandSpecialActivity.this.startActivity(intent);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });

        // 加载数据
        mRefreshLayout.autoRefresh();

        // 数据为空
        setEmptyView(mAdapter);
        // The empty view's button clears the activities above the main screen, posts a BACK_HOME
        // event on the default EventBus, and then closes this screen.
        setOnButtonClick(new OnButtonClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                //回到首页
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
                finish();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(boolean isRefresh) {
        // When offline, this shows the no-network empty state, turns off load-more and ends both
        // refresh animations, so the spinner does not keep running with no request behind it.
        if (!Network.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            mRefreshLayout.setEnableLoadMore(false);
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        // A refresh restarts at page 1 and re-enables load-more, which an earlier last page may
        // have turned off. It also empties the adapter so the new first page does not land after
        // the old rows.
        if (isRefresh) {
            mPageIndex = 1;
            // 还原
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.removeAllFooterView();
            mAdapter.clear();
        }

        // Pages are 1-based. Example, with every page full: a refresh loads page 1, and the third
        // load-more after it asks for PageIndex=4.
        String url = "https://appapi.shop.example/" + HttpHelper.HOME_BRAND_SPACE
                + "?PageIndex=" + mPageIndex
                + "&PageSize=" + mPageSize;

        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String str, int id) {
                // Both animations are ended because the same callback serves both refresh and
                // load-more requests.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(str);
                FqxdResponse response = JSON.parseObject(str, FqxdResponse.class);
                if (response.isSuccess()) {
                    if (response.Data != null) {
                        // Data holds a JSON array string. It is parsed into beans and appended
                        // after the rows already shown.
                        List<BrandSpecialBean> list = JSON.parseArray(response.Data, BrandSpecialBean.class);
                        mAdapter.addData(list);
                        // If the adapter still holds no items after the append, the first page
                        // came back empty: the empty view with a back-home button is shown and
                        // paging stops.
                        if (mAdapter.getPureItemCount() <= 0) {
                            setEmptyButtonViewStatus(R.mipmap.ic_home_no_goods, R.string.bt_break_home
                                    , R.string.confirm2);
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            // 不足每页的数量，不再加载
                            if (list.size() < mPageSize) {
                                // 不能再下拉加载（分页加载完毕）
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                // A full page means more may exist. For example, 10 items with a
                                // page size of 10 moves on to the next page, while 7 items would
                                // have turned off load-more instead.
                                mPageIndex++;
                            }
                        }
                    } else {
                        // 数据为空
                        if (mAdapter != null && mAdapter.getPureItemCount() <= 0) {
                            setEmptyButtonViewStatus(R.mipmap.ic_home_no_goods, R.string.bt_break_home
                                    , R.string.confirm2);
                        }
                        // 不能再下拉加载（分页加载完毕）
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // 接口返回错误信息提示
                    if (!TextUtils.isEmpty(response.Message)) {
                        // A message from the server is shown in preference to the generic failure
                        // hint.
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The empty state is shown only when nothing is listed yet, so rows from earlier
                // pages stay visible after a failed load-more.
                if (mAdapter != null && mAdapter.getPureItemCount() <= 0) {
                    setEmptyButtonViewStatus(R.mipmap.ic_home_no_goods, R.string.bt_break_home
                            , R.string.confirm2);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * The right title text is the only click target bound to this handler, and it opens the
     * all-brands list.
     */
    @OnClick(R.id.default_right_text)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_right_text:
                //跳转全部品牌
                JumpActivity(BrandActiveActivity.class);
                break;
        }
    }
}
