/*
 * Shows the user's saved shipping addresses in a pull-to-refresh list, loads them from the server,
 * and lets the user pick, edit, delete or mark one as default. On creation it reads two launch
 * flags, fetches a region flag from system config, and starts a refresh whose listener calls
 * requestData(true) to clear and refill the adapter. Delete and set-default go through
 * onEditAddress, which posts an operation code and restarts the refresh on success so the list is
 * reloaded from the server. Add and edit open another screen for a result, and a result code of
 * 200 triggers a reload. In selection mode a tapped complete address is handed back to the caller,
 * and closing after an edit posts an event for the order confirmation screen.
 */
package com.beltario.farmerselect.activity.user;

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
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.AddressInfoAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Created in initView; requestData and both click listeners read it, so initView must run
     * before any refresh or tap.
     */
    private AddressInfoAdapter mAdapter = null;
    /**
     * isModify becomes true only when the edit button is tapped, and onDestroy needs both flags
     * true before it posts its refresh event.
     */
    private boolean isSelect, isModify; // 标识是否为从“选择地址按钮”点击到址信息，用来确定是否需要进行刷新动作
    /**
     * Read from the "isIntentOrder" extra; like isSelect, it makes a tap on a complete address
     * return that address and close the screen.
     */
    private boolean isIntentOrder;

    /**
     * Stays 0 until the system-config response parses successfully, and is passed to the add
     * screen as "region", so tapping add before that response arrives sends 0.
     */
    private int regionFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.ship_address));
        backActivity();
        // Both extras default to false, so a plain launch gives a list where tapping a row returns
        // nothing.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        isIntentOrder = getIntent().getBooleanExtra("isIntentOrder",false);
        initView();
    }

    private void initView() {
        // Runs independently of the list load; neither request waits for the other.
        getSystemConfigNew();
        mRefreshLayout.setHeaderView(new SinaRefreshView(this));
        mRefreshLayout.setBottomView(new LoadingView(this));
        mRefreshLayout.setAutoLoadMore(true);
        // onRefresh below is the only caller of requestData here, so this first refresh and every
        // later startRefresh after an edit end in a full clear-and-refill.
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new AddressInfoAdapter(R.layout.item_address_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRefreshLayout.setEnableLoadmore(false);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressInfoBean addressItem = mAdapter.getItem(position);
                if (addressItem == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }

                // An address missing any of the four region ids is ignored on tap, so an
                // incomplete address is never returned to the caller.
                if (addressItem.ProvinceId == 0 || addressItem.CityId == 0 || addressItem.DistrinctId == 0 || addressItem.StreetId == 0) {
                    return;
                }
                // Either flag alone returns the tapped address under the key "address" with
                // RESULT_OK and finishes the activity.
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("address", addressItem);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                if (isIntentOrder) {
                    Intent intent = new Intent();
                    intent.putExtra("address", addressItem);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final AddressInfoBean addressItem = mAdapter.getItem(position);
                if (addressItem == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                switch (view.getId()) {
                    // Sets isModify for onDestroy; the edit screen uses request code 1, but
                    // onActivityResult decides on the result code alone, so only a 200 result
                    // reloads.
                    case R.id.tv_edit:  //修改
                        isModify = true;
                        Intent intent = new Intent(mContext, AddOrEditAddressNewActivity.class);
                        intent.putExtra("address", addressItem);
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.tv_delete:
                        // Operation code 2 is sent for delete and 3 for set-default; the list
                        // shows the effect only after the success reload.
                        onEditAddress(addressItem, 2);
                        break;
                    case R.id.is_default: {
                        // Tapping default on an address that is already default sends no request.
                        if (!addressItem.IsDefault) {
                            onEditAddress(addressItem, 3);
                        }
                    }
                    break;
                }
            }
        });
    }

    public void requestData(final boolean isRefresh) {
        // Offline, any refresh or load animation is ended so the spinner stops, and the
        // network-unavailable empty view is shown; existing rows stay, because clearing happens
        // only after this check.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewText("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            setEmptyViewImage(R.mipmap.home_pic_netless);
            return;
        }
        // A refresh empties rows, header and footer before the request, so the response is
        // appended to an empty list and the footer added on success doesn't stack up.
        if (isRefresh) {
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
        }
        setEmptyViewTextMargin(0, DisplayUtil.dip2px(mContext, 18), 0, 0);
        String url = "https://mobile-api.example/" + "UserCenter/GetUserAddressList";
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The null check covers the field having been cleared, as the binder's unbind
                // does, before the response arrives.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                JLog.json(response);
                // The list arrives in DataList as JSON array text and is parsed into beans, then
                // appended to the adapter.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    List<AddressInfoBean> addressInfoBeans = JSON.parseArray(fqxdResponse.DataList, AddressInfoBean.class);
                    mAdapter.addData(addressInfoBeans);
                    // With no rows, the no-address empty view is shown; otherwise the base class's
                    // mFoot footer is added when present, and any exception from adding it is
                    // swallowed.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewText(R.string.no_add_address);
                        setEmptyViewImage(R.mipmap.pic_addrees);
                    } else {
                        if (mFoot != null) {
                            try {
                                mAdapter.addFooterView(mFoot);
                            } catch (Exception e) {

                            }
                        }
                    }
                } else {
                    // Both failure branches show the no-address empty view; the toast uses the
                    // server's Message when it is non-empty, else the generic failure text.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        setEmptyViewText(R.string.no_add_address);
                        setEmptyViewImage(R.mipmap.pic_addrees);
                        showToast(fqxdResponse.Message);
                    } else {
                        setEmptyViewText(R.string.no_add_address);
                        setEmptyViewImage(R.mipmap.pic_addrees);
                        showToast(R.string.interface_failure_hint);
                    }

                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    // The empty view is updated only while the refresh layout is still bound; the
                    // toast shows either way.
                    setEmptyViewText(R.string.no_add_address);
                    setEmptyViewImage(R.mipmap.pic_addrees);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    public void onEditAddress(final AddressInfoBean address, int operType) {
        if (address == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }

        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }

        // Shown here and dismissed at the start of both callbacks, so the dialog closes on
        // success, server failure and network error alike.
        loadingDialog.show();
        // Every stored field of the address is sent back unchanged; only operType selects what the
        // server does with it.
        HttpUtils.doPostNew(this, "UserCenter/EditUserAddress",
                HttpHelper.getInstance().editAddress(address.ReceiveName, address.Mobile,
                        address.Sex, address.Province, address.City, address.Distrinct,
                        address.Street, address.ProvinceId, address.CityId, address.DistrinctId,
                        address.StreetId, address.Address, address.AddressID, address.IsDefault, operType),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            // Reloading rather than patching rows locally keeps the list in step
                            // with the server, e.g. after set-default the old default's flag
                            // changes too.
                            mRefreshLayout.startRefresh();
                        } else {
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                showToast(fqxdResponse.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    @OnClick(R.id.add_new_address)
    public void onClick() {
        // Add uses request code 0 and carries the current region flag.
        Intent intent = new Intent(AddressManagerActivity.this, AddOrEditAddressNewActivity.class);
        intent.putExtra("region", regionFlag);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 reloads; RESULT_OK (-1) or a cancel leaves the list as it is.
        if (resultCode == 200) {
            mRefreshLayout.startRefresh();
        }
    }

    private void getSystemConfigNew() {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        String url = "https://mobile-api.example/" + "SysConfig/GetSysConfigByKey";
        url += "?key=GetRegionsFlag";
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // Data is read as decimal integer text, e.g. "1" gives regionFlag 1.
                if (fqxdResponse.isSuccess()) {
                    regionFlag = Integer.parseInt(fqxdResponse.Data);
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a selection-mode screen where edit was opened posts REFRESH_CONFIRM_ORDER, so
        // subscribers to that event can reload.
        if (isSelect && isModify) {
            EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_CONFIRM_ORDER));
        }
    }
}
