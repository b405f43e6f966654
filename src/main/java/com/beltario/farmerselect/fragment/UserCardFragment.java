/*
 * Shows the logged-in user's card screen: phone, card balance and count badges on four order tabs
 * and a message button. Profile data comes from one GET request in getUserInfo, and setUserData
 * renders it. That request runs when the view is created, whenever the fragment becomes visible to
 * a logged-in user, and on certain EventBus messages. The last parsed profile is kept in
 * mUserBean. Click handling checks that field and refuses every navigation until a fetch has
 * succeeded.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.AfterSaleActivity;
import com.beltario.farmerselect.activity.order.AllOrderActivity;
import com.beltario.farmerselect.activity.user.MessageListActivity;
import com.beltario.farmerselect.activity.user.MyHelpCardActivity;
import com.beltario.farmerselect.activity.user.SettingActivity;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.UserBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Network;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class UserCardFragment extends BaseFragment {

    /**
     * Last profile parsed from a successful response; stays null until then, which blocks all
     * clicks in onViewClicked.
     */
    private UserBean mUserBean;
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.bt_msg)
    ImageView mMessageBt;
    @BindView(R.id.iv_user_centre_tab_1)
    ImageView mTabView1;
    @BindView(R.id.iv_user_centre_tab_2)
    ImageView mTabView2;
    @BindView(R.id.iv_user_centre_tab_3)
    ImageView mTabView3;
    @BindView(R.id.iv_user_centre_tab_4)
    ImageView mTabView4;
    /**
     * Badges attached to the four order tab icons and the message icon in onCreateView;
     * setUserData fills them.
     */
    private Badge mTabBadge1;
    private Badge mTabBadge2;
    private Badge mTabBadge3;
    private Badge mTabBadge4;
    private Badge ivReadMsg;

    /**
     * Identity index sent as the IdentityID query parameter, cached under "identityID" and passed
     * to SettingActivity as "identityId"; never changed here.
     */
    private int mIndex = 4;


    public static UserCardFragment newInstance() {
        return new UserCardFragment();
    }

    /**
     * Refreshes the profile each time the fragment turns visible to a logged-in user, so values
     * changed on other screens show up when the user returns.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && NotLoggedUtils.isLogin(mContext)) {
            getUserInfo(mIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_card, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mTabBadge1 = setBadgeView(mTabView1);
        mTabBadge2 = setBadgeView(mTabView2);
        mTabBadge3 = setBadgeView(mTabView3);
        mTabBadge4 = setBadgeView(mTabView4);
        ivReadMsg = setBadgeView(mMessageBt);

        // Stores mIndex as a string under the "identityID" key in mCache before any request runs.
        mCache.put("identityID", String.valueOf(mIndex));
        if (NotLoggedUtils.isLogin(mContext)) {
            getUserInfo(mIndex);
        }
        return view;
    }

    /**
     * Builds a badge for the given view with fixed colors, size, padding and top-end placement;
     * the sizes are passed with the dp flag set to true.
     */
    private Badge setBadgeView(View view) {
        return new QBadgeView(mContext).bindTarget(view).setBadgeTextSize(10, true)
                .setShowShadow(false).setBadgePadding(3, true).setBadgeBackgroundColor(Color.parseColor("#FF3B30"))
                .setBadgeTextColor(Color.parseColor("#ffffff")).setGravityOffset(0, 0, true).setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    @OnClick({R.id.bt_setting, R.id.bt_wallet, R.id.bt_msg, R.id.ll_all_order, R.id.ll_user_centre_tab_1
            , R.id.ll_user_centre_tab_2, R.id.ll_user_centre_tab_3, R.id.ll_user_centre_tab_4})
    public void onViewClicked(View view) {
        if (mUserBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_user_centre_tab_1:
                jumpOrderActivity(1);
                break;
            case R.id.ll_user_centre_tab_2:
                jumpOrderActivity(2);
                break;
            case R.id.ll_user_centre_tab_3:
                jumpOrderActivity(3);
                break;
            case R.id.ll_user_centre_tab_4:
                JumpActivity(AfterSaleActivity.class);
                break;
            case R.id.ll_all_order:
                jumpOrderActivity(0);
                break;
            case R.id.bt_wallet:
                JumpActivity(MyHelpCardActivity.class);
                break;
            case R.id.bt_msg:
                JumpActivity(MessageListActivity.class);
                break;
            case R.id.bt_setting:
                Intent intent = new Intent(mContext, SettingActivity.class);
                intent.putExtra("identityId", mIndex);
                startActivity(intent);
                break;
        }
    }

    /**
     * The index selects the starting tab in AllOrderActivity through the "CurrentIndex" extra.
     */
    private void jumpOrderActivity(int index) {
        Intent intent = new Intent(mContext, AllOrderActivity.class);
        intent.putExtra("CurrentIndex", index);
        startActivity(intent);
    }


    /**
     * Only the null check and the phone and balance lines read the argument; the badge counts and
     * the crash user id are read from mUserBean. getUserInfo assigns mUserBean before calling, so
     * both refer to the same object there.
     */
    private void setUserData(UserBean userBean) {
        if (userBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        mPhoneTv.setText(TextUtils.isEmpty(userBean.ShopKeeperPhone) ? "" : userBean.ShopKeeperPhone);
        // Multiplying by 1.0d makes the format argument a double whatever numeric type CardBalance
        // has, e.g. 12 becomes 12.0.
        mBalanceTv.setText(getString(R.string.price, userBean.CardBalance * 1.0d));
        // Each count above 99 shows the text "99+" so the badge stays small: 120 shows "99+",
        // while 99 or less is shown as the exact number.
        if (mUserBean.WaitPayCount > 99) {
            mTabBadge1.setBadgeText("99+");
        } else {
            mTabBadge1.setBadgeNumber(mUserBean.WaitPayCount);
        }
        if (mUserBean.WaitDeliverCount > 99) {
            mTabBadge2.setBadgeText("99+");
        } else {
            mTabBadge2.setBadgeNumber(mUserBean.WaitDeliverCount);
        }

        if (mUserBean.WaitReceivingCount > 99) {
            mTabBadge3.setBadgeText("99+");
        } else {
            mTabBadge3.setBadgeNumber(mUserBean.WaitReceivingCount);
        }
        if (mUserBean.RefundTag > 99) {
            mTabBadge4.setBadgeText("99+");
        } else {
            mTabBadge4.setBadgeNumber(mUserBean.RefundTag);
        }
        if (mUserBean.UnReadNum > 99) {
            ivReadMsg.setBadgeText("99+");
        } else {
            ivReadMsg.setBadgeNumber(mUserBean.UnReadNum);
        }
        // Tags Bugly crash reports with the shopkeeper phone so crashes can be matched to the
        // account.
        CrashReport.setUserId(mUserBean.ShopKeeperPhone);
    }

    /**
     * Runs on the main thread because it may lead to view updates. Each listed message type
     * triggers the same full profile reload instead of a partial update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case REFRESH_USER_INFO:
            case REFRESH_USER_CARD_BALANCE: //刷新余额
            case REFRESH_USER_BIND:
            case REFRESH_UN_READ_MSG:
            case WIRHDRAW_CASH_SUCCESS: //提现成功
            case BIND_APP_SUCCESS: //绑定APP成功
                getUserInfo(mIndex);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a toast and skips the request when offline. On success it parses the response
     * envelope, then parses its Data into mUserBean and renders it. On failure it toasts the
     * server message, or a generic hint when the message is empty.
     */
    public void getUserInfo(int identityIndex) {
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://appapi.shop.example/" + HttpHelper.GET_UESR_INFO + "?IdentityID=" + identityIndex;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the fragment is detached; returning early avoids
                // toasts and view updates on a fragment with no host.
                if (!isAdded()) return;
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    mUserBean = JSON.parseObject(fqxdResponse.Data, UserBean.class);
                    if (mUserBean != null) {
                        setUserData(mUserBean);
                    }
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
                if (!isAdded()) return;
                showToast(R.string.interface_failure_hint);
            }
        });
    }

}
