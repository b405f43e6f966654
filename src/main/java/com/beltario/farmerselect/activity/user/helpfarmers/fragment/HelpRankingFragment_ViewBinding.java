/*
 * Connects HelpRankingFragment's mRecyclerView to the view with id recyclerView when constructed,
 * and clears that field on unbind. ButterKnife.bind creates this object when the fragment binds
 * its view.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class HelpRankingFragment_ViewBinding implements Unbinder {
  private HelpRankingFragment target;

  public HelpRankingFragment_ViewBinding(HelpRankingFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView. The quoted field description is used
    // in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpRankingFragment target = this.target;
    // Only one unbind is allowed: target is nulled afterwards, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
