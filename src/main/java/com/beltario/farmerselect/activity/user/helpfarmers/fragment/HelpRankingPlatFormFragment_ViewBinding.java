/*
 * Assigns HelpRankingPlatFormFragment's mRecyclerView from the view with id recyclerView, and
 * nulls it again on unbind. ButterKnife.bind constructs this object when the fragment binds its
 * layout.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class HelpRankingPlatFormFragment_ViewBinding implements Unbinder {
  private HelpRankingPlatFormFragment target;

  public HelpRankingPlatFormFragment_ViewBinding(HelpRankingPlatFormFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks recyclerView or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpRankingPlatFormFragment target = this.target;
    // Nulling target after the first unbind makes any repeated call throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
