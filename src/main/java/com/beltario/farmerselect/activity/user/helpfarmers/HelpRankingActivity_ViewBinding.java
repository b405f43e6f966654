/*
 * Connects the ranking screen's view fields to the views of its layout and later releases them.
 * The constructor looks up each view by id under a source view and assigns it to the matching
 * field of the activity. unbind clears the same fields and can run only once per binding.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.LeanTextView;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.valravex.library.widgit.CircleImageView;

public class HelpRankingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind fail.
   */
  private HelpRankingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public HelpRankingActivity_ViewBinding(HelpRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpRankingActivity_ViewBinding(HelpRankingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rankingSecondNameText = Utils.findRequiredViewAsType(source, R.id.ranking_second_name_text, "field 'rankingSecondNameText'", TextView.class);
    target.rankingThirdNameText = Utils.findRequiredViewAsType(source, R.id.ranking_third_name_text, "field 'rankingThirdNameText'", TextView.class);
    target.rankingSecondNumber = Utils.findRequiredViewAsType(source, R.id.ranking_second_number, "field 'rankingSecondNumber'", LeanTextView.class);
    target.rankingThirdNumber = Utils.findRequiredViewAsType(source, R.id.ranking_third_number, "field 'rankingThirdNumber'", LeanTextView.class);
    target.rankingUserName = Utils.findRequiredViewAsType(source, R.id.ranking_user_name, "field 'rankingUserName'", TextView.class);
    target.rankingText = Utils.findRequiredViewAsType(source, R.id.ranking_text, "field 'rankingText'", TextView.class);
    target.rankingFirstName = Utils.findRequiredViewAsType(source, R.id.ranking_first_name, "field 'rankingFirstName'", TextView.class);
    target.rankingFirstMoney = Utils.findRequiredViewAsType(source, R.id.ranking_first_money, "field 'rankingFirstMoney'", TextView.class);
    target.rankingFirstImage = Utils.findRequiredViewAsType(source, R.id.ranking_first_image, "field 'rankingFirstImage'", CircleImageView.class);
    target.rankingSecondImage = Utils.findRequiredViewAsType(source, R.id.ranking_second_image, "field 'rankingSecondImage'", CircleImageView.class);
    target.rankingThirdImage = Utils.findRequiredViewAsType(source, R.id.ranking_third_image, "field 'rankingThirdImage'", CircleImageView.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.ranking_second_layout, "field 'secondLayout'", LinearLayout.class);
    target.thirdLayout = Utils.findRequiredViewAsType(source, R.id.ranking_third_layout, "field 'thirdLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind throws instead of running
    // again.
    this.target = null;

    // Dropping the view references lets the views be released while the activity object lives on.
    target.tabLayout = null;
    target.viewPager = null;
    target.rankingSecondNameText = null;
    target.rankingThirdNameText = null;
    target.rankingSecondNumber = null;
    target.rankingThirdNumber = null;
    target.rankingUserName = null;
    target.rankingText = null;
    target.rankingFirstName = null;
    target.rankingFirstMoney = null;
    target.rankingFirstImage = null;
    target.rankingSecondImage = null;
    target.rankingThirdImage = null;
    target.secondLayout = null;
    target.thirdLayout = null;
  }
}
