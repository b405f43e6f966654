/*
 * Shows an agent's total subsidy income and a three-page tabbed pager of subsidy extraction lists,
 * built only after one GET request succeeds. onCreate binds the views, registers with EventBus and
 * fires the request. The response callback parses a wrapper object, then the JSON string in its
 * Data field, fills in the total and creates the three fragments, each given the same visibility
 * flag from the response. A refresh event delivered through EventBus moves the tab strip to its
 * second page, and a click on the calculation-type row opens a rule dialog. Registration in
 * onCreate is paired with unregistering in onDestroy.
 */
package com.beltario.farmerselect.activity.agent;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AgentSubsidyInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.fragment.AgentSubsidyExtractAuditFragment;
import com.beltario.farmerselect.fragment.AgentSubsidyExtractItemFragment;
import com.beltario.farmerselect.fragment.AgentSubsidyExtractOtherFragment;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentSubsidyActivity extends BaseActivity {

    @BindView(R.id.subsidy_tab)
    SlidingTabLayout mSubsidyTab;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.subsidy_viewpager)
    ViewPager mSubsidyViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_agent_subsidy_layout);
        // Binding has to follow setContentView, because the generated binder looks each required
        // view up in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        setTitleName(R.string.title_agent_subsidy_extract);
        backActivity();

        // Registering here lets refresh events reach onMessageEvent while this screen exists;
        // onDestroy must unregister it, or EventBus keeps delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        getSubsidyData();
    }

    private void getSubsidyData() {
        // When offline the pager never gets an adapter and nothing retries, so the tabs stay empty
        // until the screen is opened again.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append("https://appapi.example/").append("TakeCash/AgentTakeTotal");
        HttpUtils.doWXGet(buffer.toString(), new HttpUtils.IStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                // The response is parsed in two steps: first the wrapper with its success flag,
                // Data and Message, then Data itself as the subsidy info.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // A success flag with an empty Data string is treated as a failure. The server's
                // Message is preferred for the toast, with a generic failure text as the last
                // fallback.
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    AgentSubsidyInfoBean bean = JSON.parseObject(fqxdResponse.Data, AgentSubsidyInfoBean.class);
                    mTvTotal.setText(getString(R.string.price, bean.IncomeMoney));
                    List<Fragment> list = new ArrayList<>();
                    // The order of this list fixes the tab positions. Index 1 is the audit
                    // fragment, which is the page onMessageEvent selects.
                    list.add(AgentSubsidyExtractItemFragment.getInstance(bean.IsVisible));
                    list.add(AgentSubsidyExtractAuditFragment.getInstance(bean.IsVisible));
                    list.add(AgentSubsidyExtractOtherFragment.getInstance(bean.IsVisible));
                    String[] mTitles = getResources().getStringArray(R.array.red_packet_extract);
                    mSubsidyViewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), list, mTitles, false));
                    // The tab strip is linked only after the pager has its adapter, so it is
                    // attached to a pager that already holds the three pages.
                    mSubsidyTab.setViewPager(mSubsidyViewPager);
                    // The limit equals the page count (3), so every fragment is kept alive instead
                    // of only the neighbours of the current page.
                    mSubsidyViewPager.setOffscreenPageLimit(list.size());
                }else if (!TextUtils.isEmpty(fqxdResponse.Message)){
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode runs the handler on the UI thread, whatever thread posted the event, so touching
     * the tab view here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only REFRESH_SUBSIDY_AGENT is handled; every other message type is ignored.
        switch (event.messageType) {
            case REFRESH_SUBSIDY_AGENT:
                if (mSubsidyTab != null) {
                    mSubsidyTab.setCurrentTab(1);
                }
                break;
        }
    }

    @OnClick({R.id.ll_calculate_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_calculate_type:
                // The rule dialog can only be closed with its button, because touching outside it
                // is turned off below. Margins are given in dp and converted to pixels, so spacing
                // follows screen density.
                new CustomDialog(mContext).builder()
                        .setTitleText(getString(R.string.hint_rule_text))
                        .setTitleSize(18).setTitleGravity(Gravity.CENTER).setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                        .setTitleTextColor(getResources().getColor(R.color.text_dark_color))
                        .setTitleMargin(0, DisplayUtil.dip2px(mContext, 23), 0, 0)
                        .setMsg1Size(14).setMsg1Gravity(Gravity.CENTER)
                        .setMsg1Text(getString(R.string.dialog_calculate_type_agent_detail))
                        .setMsg1Margin(DisplayUtil.dip2px(mContext, 17), DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 17), 0)
                        .setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        }).setPositiveMargin(0, DisplayUtil.dip2px(mContext, 20), 0, DisplayUtil.dip2px(mContext, 26))
                        .setCanceledOnTouchOutside(false)
                        .show();
                break;
            default:
                break;
        }
    }
}
