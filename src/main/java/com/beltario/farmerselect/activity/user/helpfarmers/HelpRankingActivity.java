/*
 * Shows a two-tab ranking screen: a segmented tab bar and a swipeable pager of two fragments,
 * above a podium for the top three entries and a line for the current user's rank. Each tab
 * change, whether from a tap or a swipe, requests the matching ranking from the server once. A
 * successful reply is parsed into a RankingBean and written into the podium views by setViewData.
 * The rankingIndex field is the shared state that the tab and page listeners use to keep the two
 * controls in step without loading twice.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.helpfarmers.fragment.HelpRankingFragment;
import com.beltario.farmerselect.activity.user.helpfarmers.fragment.HelpRankingPlatFormFragment;
import com.beltario.farmerselect.adapter.TabViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RankingBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.view.LeanTextView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.valravex.library.tablayout.listener.OnTabSelectListener;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.CircleImageView;

import java.util.ArrayList;

import okhttp3.Call;

public class HelpRankingActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ranking_first_name)
    TextView rankingFirstName;
    @BindView(R.id.ranking_first_money)
    TextView rankingFirstMoney;
    @BindView(R.id.ranking_first_image)
    CircleImageView rankingFirstImage;
    @BindView(R.id.ranking_second_name_text)
    TextView rankingSecondNameText;
    @BindView(R.id.ranking_third_name_text)
    TextView rankingThirdNameText;
    @BindView(R.id.ranking_second_number)
    LeanTextView rankingSecondNumber;
    @BindView(R.id.ranking_third_number)
    LeanTextView rankingThirdNumber;
    @BindView(R.id.ranking_second_image)
    CircleImageView rankingSecondImage;
    @BindView(R.id.ranking_third_image)
    CircleImageView rankingThirdImage;
    @BindView(R.id.ranking_user_name)
    TextView rankingUserName;
    @BindView(R.id.ranking_text)
    TextView rankingText;

    @BindView(R.id.ranking_second_layout)
    LinearLayout secondLayout;
    @BindView(R.id.ranking_third_layout)
    LinearLayout thirdLayout;

    /**
     * Holds the request address chosen in getRankingList, not a JSON body; it is overwritten on
     * each load.
     */
    private String json;
    /**
     * Index of the tab whose ranking was last requested; both listeners compare against it to
     * decide whether a load is needed.
     */
    private int rankingIndex;
    /**
     * Tab titles shared by the adapter and the tab layout; their order must match mFragments so
     * tab i shows page i.
     */
    private String[] mTitles = {"平台内排名", "企业内排名"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_hepl_ranking);
        ButterKnife.bind(this);
        backActivity();
        // Fragments must be in the list before the adapter is created; each receives its own
        // position as argument.
        mFragments.add(HelpRankingFragment.getInstance(0));
        mFragments.add(HelpRankingPlatFormFragment.getInstance(1));
        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabLayout.setTabData(mTitles);
        // A caller can open a given tab through the "rankingIndex" extra, and without it the first
        // tab is shown. Tab and pager are both set before the listeners are attached, so this step
        // triggers no extra load.
        rankingIndex = getIntent().getIntExtra("rankingIndex", 0);
        tabLayout.setCurrentTab(rankingIndex);
        viewPager.setCurrentItem(rankingIndex);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Storing the new index before moving the pager makes onPageSelected see no
                // change, so a tap loads the ranking only here and not a second time from the page
                // listener.
                rankingIndex = position;
                viewPager.setCurrentItem(position);
                getRankingList(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe arrives with the old index still stored, so changed is true and a load
                // runs: swiping from 0 to 1 loads index 1. A pager move started by a tab tap finds
                // the index already updated and skips the load.
                boolean changed = rankingIndex != i;
                rankingIndex = i;
                tabLayout.setCurrentTab(i);
                if (changed) {
                    getRankingList(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Initial load for the starting tab, since the listeners only react to later changes.
        getRankingList(rankingIndex);
    }

    // Index 0 loads the platform-wide ranking, any other index the enterprise ranking.
    private void getRankingList(int rankingIndex) {
        // Without a network, the empty view shows the offline image and message, and no request is
        // sent.
        if (!NetworkUtils.isNetAvailable(HelpRankingActivity.this)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // Index 0 selects the platform address; every other index selects the enterprise address.
        if (rankingIndex == 0) {
            json = HttpHelper.getInstance().GET_PLATFORM_RANKING;
        } else {
            json = HttpHelper.getInstance().GET_ENTER_PRICE_RANKING;
        }
        HttpUtils.doPostNew(this, json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Both callbacks hide the empty view, so an earlier offline state does not stay on
                // screen once the server answers.
                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                // Only a successful reply with a parsable Data payload updates the podium. On
                // failure the server message is shown if there is one; otherwise nothing visible
                // changes.
                if (res.isSuccess()) {
                    RankingBean bean = JSON.parseObject(res.Data, RankingBean.class);
                    if (bean != null) {
                        setViewData(bean);
                    }
                } else if (!TextUtils.isEmpty(res.Message)) {
                    showToast(res.Message);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setEmptyVisibility(false);
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }


    /**
     * Fills the current user's rank and name, then fills the podium from the first three entries
     * of the ranking list at most, hiding the second and third spots when the list is shorter.
     */
    private void setViewData(RankingBean bean) {
        // The second and third amounts are given opposite angles, -5 and 5.
        rankingThirdNumber.setmDegrees(5);
        rankingSecondNumber.setmDegrees(-5);
        // Appending an empty string turns the value into text for setText.
        rankingText.setText(bean.getCurrRankind().getRanking() + "");
        rankingUserName.setText(bean.getCurrRankind().getUserName() + "");
        // Chooses by list size. One entry shows only first place. Two entries add second place.
        // Three or more fill all three spots and ignore the rest. An empty list matches no branch,
        // so the podium keeps whatever it showed before.
        if (bean.getRankinds().size() == 1) {
            rankingFirstName.setText(bean.getRankinds().get(0).getUserName());
            rankingFirstMoney.setText(bean.getRankinds().get(0).getConsumeAmount() + "");
            AppConstant.showCircleImage(mContext, bean.getRankinds().get(0).getHeadPortrait(), rankingFirstImage);
            secondLayout.setVisibility(View.INVISIBLE);
            thirdLayout.setVisibility(View.INVISIBLE);
        } else if (bean.getRankinds().size() == 2) {
            rankingFirstName.setText(bean.getRankinds().get(0).getUserName());
            rankingFirstMoney.setText(bean.getRankinds().get(0).getConsumeAmount() + "");
            rankingSecondNameText.setText(bean.getRankinds().get(1).getUserName());
            rankingSecondNumber.setText(bean.getRankinds().get(1).getConsumeAmount() + "");
            AppConstant.showCircleImage(mContext, bean.getRankinds().get(0).getHeadPortrait(), rankingFirstImage);
            AppConstant.showCircleImage(mContext, bean.getRankinds().get(1).getHeadPortrait(), rankingSecondImage);
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.INVISIBLE);
        } else if (bean.getRankinds().size() >= 3) {
            rankingFirstName.setText(bean.getRankinds().get(0).getUserName());
            rankingFirstMoney.setText(bean.getRankinds().get(0).getConsumeAmount() + "");
            rankingSecondNameText.setText(bean.getRankinds().get(1).getUserName());
            rankingSecondNumber.setText(bean.getRankinds().get(1).getConsumeAmount() + "");
            rankingThirdNameText.setText(bean.getRankinds().get(2).getUserName() + "");
            rankingThirdNumber.setText(bean.getRankinds().get(2).getConsumeAmount() + "");
            AppConstant.showCircleImage(mContext, bean.getRankinds().get(0).getHeadPortrait(), rankingFirstImage);
            AppConstant.showCircleImage(mContext, bean.getRankinds().get(1).getHeadPortrait(), rankingSecondImage);
            AppConstant.showCircleImage(mContext, bean.getRankinds().get(2).getHeadPortrait(), rankingThirdImage);
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.VISIBLE);
        }

    }

}
