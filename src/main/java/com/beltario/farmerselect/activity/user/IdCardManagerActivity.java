/*
 * Shows the user's ID-card records in a pull-to-refresh list and lets the user add, edit, delete
 * or mark one as default, or, in selection mode, hand a tapped record back to the calling screen.
 * requestData fetches the records and fills the adapter, while every change goes through
 * onEditIDCard with an operation code: the add dialog passes 0, the edit dialog 1, the delete
 * button 2 and the default control 3. A successful change always triggers requestData(true), so
 * the list is reloaded from the server rather than patched locally. The add dialog is built once
 * and reused, while an edit dialog is built fresh for each record.
 */
package com.beltario.farmerselect.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.IdCardInfoAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IdCardBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.AlphabetReplaceMethod;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Identity;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

public class IdCardManagerActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;

    private IdCardInfoAdapter mAdapter = null;

    /**
     * Set from the launching intent; when true, tapping a row returns that record with RESULT_OK
     * and closes the screen.
     */
    private boolean isSelect;

    /**
     * Views of the reusable add dialog, created in initDialog, so the add button depends on
     * initView having run.
     */
    private EditText etNewName, etNewNumber;
    private Dialog newDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_id_card_manager);
        ButterKnife.bind(this);

        setTitleName("身份证管理");

        backActivity();

        // Defaults to false, which is plain management mode where row taps do nothing.
        isSelect = getIntent().getBooleanExtra("isSelect", false);

        initView();
    }

    private void initView() {
        // Must run before the add button can be clicked, because onClick dereferences newDialog
        // without a null check.
        initDialog();

        final SinaRefreshView headerView = new SinaRefreshView(this);
        mRefreshLayout.setHeaderView(headerView);
        final LoadingView loadingView = new LoadingView(this);
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.setAutoLoadMore(true);

        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // True clears the list before fetching, while false keeps the rows and appends the
                // reply.
                requestData(true);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestData(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new IdCardInfoAdapter(R.layout.item_id_card_layout);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside selection mode a row tap is ignored and only the child buttons act.
                if(isSelect){
                    IdCardBean bean = mAdapter.getItem(position);

                    if (bean == null) {
                        IdCardManagerActivity.this.showToast(R.string.hint_parameter_error);
                        return;
                    }

                    Intent intent = new Intent();
                    // The caller reads the record under the key "IdCardBean".
                    intent.putExtra("IdCardBean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IdCardBean bean = mAdapter.getItem(position);

                if (bean == null) {
                    IdCardManagerActivity.this.showToast(R.string.hint_parameter_error);
                    return;
                }

                // Edit opens a pre-filled dialog, while delete and default go straight to the
                // server, resending the record's current number and name with codes 2 and 3.
                switch (view.getId()) {
                    case R.id.tv_edit:
                        IdCardManagerActivity.this.initEditDialog(bean);
                        break;
                    case R.id.tv_delete:
                        onEditIDCard(bean.CardID, bean.IDCard, bean.CardName, 2);
                        break;
                    case R.id.is_default:
                        onEditIDCard(bean.CardID, bean.IDCard, bean.CardName, 3);
                        break;
                }
            }
        });

        setEmptyView(mAdapter);
    }

    /**
     * With no network, it stops both refresh animations and shows the offline empty state without
     * contacting the server, so the current rows stay as they were.
     */
    public void requestData(final boolean isRefresh) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();

            setEmptyViewText("当前网络不可用，请检查网络设置");
            setEmptyViewImage(R.mipmap.home_pic_netless);
            return;
        }

        // A refresh empties the adapter and its footer and re-enables load-more, so the reply
        // replaces the rows instead of adding to them.
        if(isRefresh) {
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mRefreshLayout.setAutoLoadMore(true);
            mRefreshLayout.setEnableLoadmore(true);
        }

        // No paging parameters are sent, so each call asks for the whole set, and after a
        // successful reply both branches below switch load-more off.
        HttpUtils.doWXGetNew("https://mobileapi.shop.example/" + "UserCenter/GetUserIdCard", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(final String responseStr, int id) {
                // unbind sets this field to null, so a reply arriving after that skips the
                // animation calls.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                JLog.json(responseStr);
                FqxdResponse response = JSON.parseObject(responseStr, FqxdResponse.class);
                if (response.isSuccess()) {
                    List<IdCardBean> lists = JSON.parseArray(response.DataList, IdCardBean.class);
                    mAdapter.addData(lists);
                    // With no records after the add, it shows the empty state with its text pushed
                    // 18 dp down, converted to pixels for the current screen density.
                    if(mAdapter.getPureItemCount() <= 0){
                        setEmptyViewText("您还没有添加身份信息哦～");
                        setEmptyViewImage(R.mipmap.pic_dentity);
                        setEmptyViewTextMargin(0, DisplayUtil.dip2px(mContext, 18), 0, 0);
                        mRefreshLayout.setEnableLoadmore(false);
                    }else{
                        mRefreshLayout.setEnableLoadmore(false);
                        // mFoot comes from the base class, and any exception from adding it is
                        // swallowed, leaving the list without the footer.
                        if (mFoot != null) {
                            try {
                                mAdapter.addFooterView(mFoot);
                            } catch (Exception e) {

                            }
                        }
                    }
                } else {
                    setEmptyViewText("您还没有添加身份信息哦～");
                    setEmptyViewImage(R.mipmap.pic_dentity);
                    setEmptyViewTextMargin(0, DisplayUtil.dip2px(mContext, 18), 0, 0);
                    // The server's own message is preferred, and the generic failure text is used
                    // only when it is empty.
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The empty-state update sits inside the null check, so after unbind only the
                // toast is shown.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    setEmptyViewText("您还没有添加身份信息哦～");
                    setEmptyViewImage(R.mipmap.pic_dentity);
                    setEmptyViewTextMargin(0, DisplayUtil.dip2px(mContext, 18), 0, 0);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private void initDialog() {

        // The dialog is inflated against the content view for layout parameters but not attached
        // to it, because setContentView attaches it to the dialog instead.
        newDialog = new Dialog(this, R.style.dialogStyle);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        //实例化操作视图
        View newView = mLayoutInflater.inflate(R.layout.dialog_add_id,
                findViewById(android.R.id.content), false);

        etNewName = newView.findViewById(R.id.et_name);
        etNewNumber = newView.findViewById(R.id.et_id);
        // A transformation method changes only how the text is displayed, so the submitted value
        // is uppercased separately below.
        etNewNumber.setTransformationMethod(new AlphabetReplaceMethod());
        newView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });

        newView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etNewName.getText().toString();
                // Uppercasing happens before validation and upload, so a letter typed in lowercase
                // is checked and sent as uppercase, which the edit dialog does not do.
                String number = etNewNumber.getText().toString().toUpperCase();
                if(TextUtils.isEmpty(name)){
                    showToast(R.string.hint_input_name);
                    return;
                }

                if(TextUtils.isEmpty(number)){
                    showToast(R.string.hint_input_idcard);
                    return;
                }

                if((!Identity.checkIDCard(number))){
                    showToast(R.string.hint_input_idcard_err);
                    return;
                }
                newDialog.dismiss();
                // -1 stands in for the card id because the record does not exist yet.
                onEditIDCard(-1, number, name, 0);
            }
        });
        // Only the close button or a valid submit dismisses this dialog, unlike the edit dialog,
        // which keeps the default outside-touch behaviour.
        newDialog.setCanceledOnTouchOutside(false);
        newDialog.setContentView(newView);
    }
    @OnClick(R.id.add_new_id_card)
    public void onClick() {
        //弹出添加身份证窗口
        if (!newDialog.isShowing()) {
            // The same dialog and fields are reused for every add, so they are cleared on each
            // opening to drop the previous entry.
            etNewName.setText("");
            etNewName.requestFocus();
            etNewNumber.setText("");
            newDialog.show();
        }
    }

    /**
     * Builds a new dialog on each call, filled with the record's name and number, and submits with
     * the record's own CardID and code 1.
     */
    private void initEditDialog(final IdCardBean bean){
        final Dialog editDialog = new Dialog(mContext, R.style.dialogStyle);
        View addView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_id, null);
        final EditText etName = addView.findViewById(R.id.et_name);
        final EditText etNumber = addView.findViewById(R.id.et_id);
        etName.setText(bean.CardName);
        // Places the cursor after the existing name so that typing appends to it.
        etName.setSelection(etName.length());
        etNumber.setText(bean.IDCard);

        addView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        addView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                String number = etNumber.getText().toString();
                if(TextUtils.isEmpty(name)){
                    showToast(R.string.hint_input_name);
                    return;
                }

                if(TextUtils.isEmpty(number)){
                    showToast(R.string.hint_input_idcard);
                    return;
                }

                if((!Identity.checkIDCard(number))){
                    showToast(R.string.hint_input_idcard_err);
                    return;
                }
                editDialog.dismiss();
                onEditIDCard(bean.CardID, number, name, 1);
            }
        });
        editDialog.setContentView(addView);
        editDialog.show();
    }

    /**
     * All four operations share this path, and the request body comes from HttpHelper.editIDCard.
     * The network check comes before the loading dialog, so the dialog is never left showing while
     * offline.
     */
    private void onEditIDCard(final int CardID, String IDCard, String CardName, final int OperationType){

        if(! Network.isConnected(mContext)){
            showToast(R.string.network_not_connected);
            return;
        }
        loadingDialog.show();
        // The body is built once for the log and again for the post, which calls editIDCard twice
        // with the same arguments.
        JLog.e(TAG,"----MM"+ HttpHelper.getInstance().editIDCard(CardID, IDCard, CardName, OperationType));
        HttpUtils.doPostNew(this, "UserCenter/EditUserIdCard", HttpHelper.getInstance().editIDCard(CardID, IDCard, CardName, OperationType), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(final String responseStr, int id) {
                JLog.json(responseStr);
                // The loading dialog is dismissed on both the reply path and the error path, so it
                // cannot stay on screen after the request ends.
                loadingDialog.dismiss();
                FqxdResponse response = JSON.parseObject(responseStr, FqxdResponse.class);
                if(response.isSuccess()){
                    requestData(true);
                } else {
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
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
}
