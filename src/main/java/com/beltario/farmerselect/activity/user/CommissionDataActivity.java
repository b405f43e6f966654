/*
 * Shows a user's commission totals and a paged list of monthly income, fetched by POST for the
 * identity ID passed in the launching intent. A pull, the first autoRefresh, a returning result
 * and a withdraw-success event all restart getCommissionDate at page 1, while load-more asks for
 * the next page. mPageIndex is the cursor these calls share. A rules dialog appears the first time
 * mCache has no mark under firstRun, and again whenever the title bar's right text is tapped.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ApplyWithdrawCashActivity;
import com.beltario.farmerselect.adapter.CommissionDataAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.CommissionDateBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佣金数据界面
 */
public class CommissionDataActivity extends BaseActivity {
    @BindView(R.id.tv_total_amount)
    TextView mTotalAmountTv;
    @BindView(R.id.tv_surplus_amount)
    TextView mSurplusAmountTv;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CommissionDataAdapter mAdapter;

    /**
     * Next page to request. It is set back to 1 on refresh and advanced only after a full page
     * arrives.
     */
    private int mPageIndex = 1;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int mPageSize = 10;
    private int mIdentityId; //身份ID

    /**
     * Cache key for the one-time rules dialog. Any non-empty value stored under it stops the
     * dialog from appearing on launch.
     */
    public String firstRun = "firstRule";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_commission);
        ButterKnife.bind(this);

        // Registered before the missing-extras check, so the unregister in onDestroy always has a
        // matching registration, even when the screen finishes early.
        EventBus.getDefault().register(this);

        setTitleName(R.string.commission_data);

        backActivity();

        setFooterValue(R.string.footer_commission_more_hint);

        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        // Stays -1 when the extra is absent. The same value goes into every list request and is
        // passed on to the withdraw screen.
        mIdentityId = bundle.getInt("IdentityID", -1);

        // Load-more stays off until the first refresh resets the page index and turns it on, so no
        // later page can be requested before page 1.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCommissionDate(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCommissionDate(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommissionDataAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter, 114);

        // Triggers onRefresh, which makes the first request. There is no other initial load.
        mRefreshLayout.autoRefresh();

        // The mark is written right after the dialog is shown, so later launches skip it.
        if (mCache != null && TextUtils.isEmpty(mCache.getAsString(firstRun))) {
            showDialog();
            if (mCache != null) {
                mCache.put(firstRun, "ok");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads through autoRefresh, so the list restarts at page 1 the same way a pull does.
        if (resultCode == 200) {
            // 刷新界面
            mRefreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.default_right_text, R.id.tv_withdraw_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_right_text:
                showDialog();
                break;
            case R.id.tv_withdraw_cash:
                // 佣金提现
                Intent intent = new Intent(mContext, ApplyWithdrawCashActivity.class);
                // The same identity ID is handed on, so the withdraw screen acts for the identity
                // whose commission is listed here.
                intent.putExtra("IdentityID", mIdentityId);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case WIRHDRAW_CASH_SUCCESS:
                // 提现申请成功刷新
                getCommissionDate(true);
                break;
            default:
                break;
        }
    }

    /**
     * 获取佣金数据
     */
    public void getCommissionDate(boolean isRefresh) {
        // When offline the current rows are kept. Only an empty list switches to the no-network
        // view and stops load-more.
        if (false == Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            if (mAdapter.getPureItemCount() <= 0) {
                setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_not_connected);
                mRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }

        // A refresh drops all rows, the end-of-list footer and any headers before asking for page
        // 1, so what is shown comes only from new responses.
        if (isRefresh) {
            mPageIndex = 1;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }

        String param = HttpHelper.getInstance().getMonthDateList(mIdentityId, mPageIndex, mPageSize);
        HttpUtils.doPost(this, HttpHelper.GET_COMMISSION_LIST, param, new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int code) {
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    // Both finish calls run because the callback cannot tell whether a pull or a
                    // load-more started the request.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);

                if (result.isSuccess()) {
                    CommissionDateBean commissionDateBean = JSON.parseObject(result.Data, CommissionDateBean.class);
                    if (null == commissionDateBean) {
                        showToast(R.string.hint_parameter_error);
                        return;
                    }

                    // 总佣金
                    mTotalAmountTv.setText(getString(R.string.price, Double.valueOf(commissionDateBean.TotalIncomeMoney)));
                    // Both totals are rewritten on every page, so they always show the latest
                    // response's figures.
                    mSurplusAmountTv.setText(getString(R.string.surplus_price_format, Double.valueOf(commissionDateBean.UnCalcIncomeMoney)));

                    if (null != commissionDateBean.MonthIncomeList) {
                        mAdapter.addData(commissionDateBean.MonthIncomeList);
                        // With mPageSize 10, a page of 10 rows moves mPageIndex from 1 to 2 and
                        // keeps load-more on. A page of 4 rows adds the footer and turns load-more
                        // off, so only a refresh can load more after that.
                        if (commissionDateBean.MonthIncomeList.size() < mPageSize) {
                            // 全部数据加载完成
                            try {
                                mAdapter.addFooterView(mFoot);
                            } catch (Exception e) {}
                            // Load-more is turned off even if adding the footer threw, because
                            // that exception is ignored.
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    if (false == TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }

                // Runs after both success and failure. An empty adapter shows the no-data view and
                // stops load-more, while rows already loaded stay on screen.
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.pic_no_data, R.string.commission_empty_hint);
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // On error, rows already shown are kept. Only an empty list switches to the empty
                // view.
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.pic_no_order, R.string.commission_empty_hint);
                    mRefreshLayout.setEnableLoadMore(false);
                }

                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 佣金规则说明
     */
    private void showDialog() {
        // A new dialog is built on each call. Touches outside it do not close it, so the positive
        // button is the way out.
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.builder()
              .setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
                  @Override
                  public void onClick(CustomDialog dialog, View view) {
                      dialog.dismiss();

                  }
              }).setCanceledOnTouchOutside(false);
        dialog.setTitleText("佣金规则");
        dialog.setMsg1Text("您每个月销售出去的订单，消费者在确认收货后的第3天，将结算为您每个月的佣金。");
        dialog.setMsg2Text("例：6月29日销售的订单，消费者在7月2日确认收货，3天后，7月5日该笔订单结算为您6月的佣金。");
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
