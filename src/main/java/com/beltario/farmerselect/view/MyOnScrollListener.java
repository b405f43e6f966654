/*
 * A one-shot RecyclerView scroll listener: it lets the superclass handle each state change, then
 * detaches itself once scrolling comes to rest.
 */
package com.beltario.farmerselect.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyOnScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this);
        }
    }
}
