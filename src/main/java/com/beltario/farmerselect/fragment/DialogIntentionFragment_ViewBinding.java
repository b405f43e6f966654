/*
 * Binds the recyclerView view to DialogIntentionFragment.mRecyclerView, failing if that view is
 * absent or is not a RecyclerView, and clears the field again in unbind. Because the first unbind
 * sets target to null, a second call throws.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class DialogIntentionFragment_ViewBinding implements Unbinder {
    private DialogIntentionFragment target;

    public DialogIntentionFragment_ViewBinding(DialogIntentionFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DialogIntentionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
