/*
 * Drives a two-level expandable list of categories and their subcategories, with at most one
 * subcategory marked as chosen across the whole list. setCategoryLabel replaces the data, and
 * getGroupView records each group's indicator view before calling setIndicatorState. When an
 * expanded group differs from currentGroup, setIndicatorState selects that group's first child
 * through setChildColor. setChildColor clears isChoice on every subcategory, sets it on one,
 * redraws and reports the choice to the OnClassifyLabelListener; getChildView then colors each
 * child from isChoice. Group expansion is passed on to the OnGroupExpandedListener.
 */
package com.beltario.farmerselect.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ClassifyParentBean;
import com.beltario.farmerselect.bean.ClassifySubBean;
import com.beltario.farmerselect.utils.OnGroupExpandedListener;

import java.util.ArrayList;
import java.util.List;

public class ClassifyExpandableAdapter extends BaseExpandableListAdapter {
    private List<ClassifyParentBean> mLabelList = null;
    private Context mContext = null;
    private OnClassifyLabelListener mListener;
    private OnGroupExpandedListener mOnGroupExpandedListener;
    /**
     * Maps a group position to the indicator view last drawn for it; getGroupView fills it, so
     * setIndicatorState only works for groups that have already been drawn.
     */
    private SparseArray<View> mIndicators;
    /**
     * A single map from child position to its last drawn title view; mChildView stores this same
     * map under every group position.
     */
    private SparseArray<TextView> mChildText = new SparseArray<>();
    private SparseArray<SparseArray<TextView>> mChildView = null;
    /**
     * Group whose child was chosen last; -1 means none yet, so the first group drawn expanded
     * always selects its first child.
     */
    private int currentGroup = -1;

    public ClassifyExpandableAdapter(Context context) {
        mLabelList = new ArrayList<>();
        mIndicators = new SparseArray<>();
        mChildView = new SparseArray<>();
        mContext = context;
    }

    public void setOnGroupExpandedListener(OnGroupExpandedListener listener) {
        this.mOnGroupExpandedListener = listener;
    }

    /**
     * Needs the group's indicator registered by getGroupView first, or get returns null. An
     * expanded group chooses child 0 only if it is not already currentGroup; for example, with
     * currentGroup 2, redrawing group 2 keeps its choice, while expanding group 4 chooses its
     * child 0 and sets currentGroup to 4.
     */
    public void setIndicatorState(int position, boolean isExpanded) {
        if (isExpanded) {
            if (currentGroup != position) {
                setChildColor(position, 0);
            }
            mIndicators.get(position).setVisibility(View.VISIBLE);
            mIndicators.get(position).setBackgroundColor(ContextCompat.getColor(mContext, R.color.classify_item_color_p));
        } else {
            mIndicators.get(position).setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            mIndicators.get(position).setVisibility(View.GONE);
        }
    }

    public void setChildColor(int groupPosition, int childPosition) {
        // Set before any check, so currentGroup changes even for a group without children.
        currentGroup = groupPosition;
        for (ClassifyParentBean bean : mLabelList) {
            for (ClassifySubBean subBean : bean.ChildCategory) {
                subBean.isChoice = false;
            }
        }
        ClassifyParentBean parentBean = mLabelList.get(groupPosition);
        // A null or empty child list returns after everything has been cleared, leaving nothing
        // chosen, with no redraw and no listener call.
        if (parentBean == null || parentBean.ChildCategory == null ||
                parentBean.ChildCategory.size() < 1)
            return;
        // childPosition must lie inside this group's list; setIndicatorState always passes 0.
        ClassifySubBean subBean = parentBean.ChildCategory.get(childPosition);
        subBean.isChoice = true;
        // Redraws so getChildView recolors every child from the new isChoice flags.
        notifyDataSetChanged();
        if (mListener != null)
            mListener.onLabelItem(subBean);
    }

    @Override
    public int getGroupCount() {
        return mLabelList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mLabelList.get(groupPosition).ChildCategory.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mLabelList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mLabelList.get(groupPosition).ChildCategory.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, so they repeat across groups; every group's first child
        // has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_group, parent, false);
            holder = new GroupViewHolder();
            holder.vBg = convertView.findViewById(R.id.v_bg);
            holder.tvTitle = convertView.findViewById(R.id.label_group_indicator);
            holder.vIndicator = convertView.findViewById(R.id.v_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(mLabelList.get(groupPosition).CategoryName);
        // Stored before setIndicatorState, which reads the indicator back from mIndicators.
        mIndicators.put(groupPosition, holder.vIndicator);
        // Runs on every draw of an expanded group, so expanding a new group selects its first
        // child and calls the listener without a tap on any child.
        setIndicatorState(groupPosition, isExpanded);
        // Both states set the background and typeface, so a reused group view does not keep the
        // bold or pressed look of another group.
        holder.vBg.setBackgroundColor(ContextCompat.getColor(mContext, isExpanded ? R.color.classify_group_color_p : R.color.classify_group_color_n));
        holder.tvTitle.setTypeface(Typeface.defaultFromStyle(isExpanded ? Typeface.BOLD : Typeface.NORMAL));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_child, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.label_expand_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final ClassifySubBean subBean = ((ClassifySubBean) getChild(groupPosition, childPosition));
        holder.tvTitle.setText(subBean.CategoryName);
        mChildText.put(childPosition, holder.tvTitle);
        mChildView.put(groupPosition, mChildText);
        // Both branches set the text color and background, so a reused child view does not keep
        // the chosen look of the child it showed before.
        if (subBean.isChoice) {
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.classify_item_color_p));
            holder.tvTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.classify_item_color_bg));
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.classify_item_color_n));
            holder.tvTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        if (mOnGroupExpandedListener != null) {
            mOnGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    public void setCategoryLabel(List<ClassifyParentBean> labelList) {
        // Copies the entries into the adapter's own list, so later changes to labelList itself do
        // not reach the adapter, while the beans stay shared.
        mLabelList.clear();
        mLabelList.addAll(labelList);
        notifyDataSetChanged();
    }

    public void setLabelListener(OnClassifyLabelListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the subcategory chosen by setChildColor, whether the choice came from expanding a
     * group or from a direct call.
     */
    public interface OnClassifyLabelListener {
        void onLabelItem(ClassifySubBean label);
    }

    private static class GroupViewHolder {

        View vBg;

        TextView tvTitle;

        View vIndicator;
    }

    private static class ChildViewHolder {

        TextView tvTitle;
    }
}
