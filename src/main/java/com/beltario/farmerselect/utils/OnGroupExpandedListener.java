/*
 * Callback that carries the position of a group that has just been expanded.
 */
package com.beltario.farmerselect.utils;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
