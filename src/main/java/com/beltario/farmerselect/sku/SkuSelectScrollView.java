/*
 * Builds a spec picker from a product's SKU list. setSkuList groups attribute values by attribute
 * name in first-seen order, adds a title and a wrapping row of labels for each group, and then
 * refreshStates styles every label. A label is enabled only when some SKU matches the current
 * selection with that group's value swapped for the label's value; findSku answers this with a
 * linear scan. Taps go through onValueClick, which toggles the value, restyles the labels, and
 * then reports a complete SKU, a partial pick or a deselection to the listener. mGroups, mSelected
 * and mLabels are all keyed by attribute name and are cleared together.
 */
package com.beltario.farmerselect.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valravex.library.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格选择：按规格名分组列出规格值，每组选一个，选全后回调对应的 SKU。
 * 与已选规格组合不出 SKU 的规格值置灰不可点；再点已选中的规格值为取消选择。
 */
public class SkuSelectScrollView extends ScrollView {
    /**
     * Only SELECTED and DISABLED change behaviour: selected labels get the red border, and
     * disabled ones get grey text and take no clicks.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_SELECTED = 1;
    private static final int STATE_DISABLED = 2;

    /**
     * The scroll view's single child; each group adds a title and a flow row to it in order.
     */
    private final LinearLayout mContainer;
    private final float mDensity;
    private OnSkuListener mListener;
    /**
     * A copy of the elements last passed to setSkuList, null entries included, which findSku
     * skips.
     */
    private final List<GoodsSkuBean> mSkuList = new ArrayList<>();
    /** 规格名 -> 规格值（按出现顺序） */
    private final Map<String, List<String>> mGroups = new LinkedHashMap<>();
    /** 规格名 -> 已选的规格值 */
    private final Map<String, String> mSelected = new LinkedHashMap<>();
    /** 规格名 -> 该组规格值的标签 */
    private final Map<String, List<TextView>> mLabels = new LinkedHashMap<>();

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        mListener = listener;
    }

    /**
     * 设置商品的全部 SKU，按规格名分组显示规格值（清空已选）
     */
    public void setSkuList(List<GoodsSkuBean> skuList) {
        // Clearing first keeps a second call from appending groups after the old ones; a null list
        // leaves the view empty.
        clearSkuList();
        if (skuList == null) {
            return;
        }
        mSkuList.addAll(skuList);
        for (GoodsSkuBean sku : skuList) {
            if (sku == null || sku.getAttributes() == null) {
                continue;
            }
            for (SkuAttribute attr : sku.getAttributes()) {
                // Attributes without a name or value never form a group or a label.
                if (attr == null || TextUtils.isEmpty(attr.NatureName) || attr.OptionValue == null) {
                    continue;
                }
                List<String> values = mGroups.get(attr.NatureName);
                if (values == null) {
                    values = new ArrayList<>();
                    mGroups.put(attr.NatureName, values);
                }
                // A value shared by several SKUs appears once: {Red,S} and {Red,M} give Color
                // [Red] and Size [S, M].
                if (!values.contains(attr.OptionValue)) {
                    values.add(attr.OptionValue);
                }
            }
        }
        for (Map.Entry<String, List<String>> group : mGroups.entrySet()) {
            addGroup(group.getKey(), group.getValue());
        }
        // With nothing selected, a label is enabled when at least one SKU has that value.
        refreshStates();
    }

    public void clearSkuList() {
        mSkuList.clear();
        mGroups.clear();
        mSelected.clear();
        mLabels.clear();
        mContainer.removeAllViews();
    }

    /**
     * 选中某个 SKU 的全部规格（不回调）
     */
    public void setSelectedSku(GoodsSkuBean sku) {
        mSelected.clear();
        if (sku != null && sku.getAttributes() != null) {
            for (SkuAttribute attr : sku.getAttributes()) {
                // Names with no group here are ignored, so the selection holds only names that
                // have labels.
                if (attr != null && mGroups.containsKey(attr.NatureName)) {
                    mSelected.put(attr.NatureName, attr.OptionValue);
                }
            }
        }
        refreshStates();
    }

    /**
     * 取消全部选择（不回调）
     */
    public void clearSelectedSku() {
        mSelected.clear();
        refreshStates();
    }

    private void addGroup(final String name, List<String> values) {
        int pad = (int) (12 * mDensity);
        TextView titleTv = new TextView(getContext());
        titleTv.setText(name);
        titleTv.setTextSize(14);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setPadding(0, pad, 0, pad / 2);
        mContainer.addView(titleTv);

        // The same 12 dp gap separates labels within a row and between wrapped rows.
        FlowLayout flow = new FlowLayout(getContext(), pad);
        List<TextView> labels = new ArrayList<>();
        for (final String value : values) {
            TextView label = new TextView(getContext());
            label.setText(value);
            label.setTextSize(13);
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isEnabled()) {
                        onValueClick(name, value);
                    }
                }
            });
            flow.addView(label);
            labels.add(label);
        }
        mLabels.put(name, labels);
        mContainer.addView(flow);
    }

    private void onValueClick(String name, String value) {
        SkuAttribute attr = new SkuAttribute();
        attr.NatureName = name;
        attr.OptionValue = value;
        // mSelected.get returns null for a group with no choice, so the first tap on any value
        // selects it.
        if (value.equals(mSelected.get(name))) {
            // 取消选择
            mSelected.remove(name);
            refreshStates();
            if (mListener != null) {
                mListener.onUnselected(attr);
            }
            return;
        }
        mSelected.put(name, value);
        // Labels are restyled before the listener runs, so the callback sees the updated view.
        refreshStates();
        if (mListener == null) {
            return;
        }
        // A SKU is looked up only when every group has a choice: with two groups and only Color
        // picked, the sizes are 1 and 2, so onSelect is called.
        GoodsSkuBean sku = mSelected.size() == mGroups.size() ? findSku(mSelected) : null;
        if (sku != null) {
            mListener.onSkuSelected(sku);
        } else {
            mListener.onSelect(attr);
        }
    }

    /** 每个规格值的状态：选中 / 可选 / 与其他已选规格组合不出 SKU 时不可选 */
    private void refreshStates() {
        for (Map.Entry<String, List<TextView>> group : mLabels.entrySet()) {
            String name = group.getKey();
            for (TextView label : group.getValue()) {
                String value = label.getText().toString();
                int state;
                if (value.equals(mSelected.get(name))) {
                    state = STATE_SELECTED;
                } else {
                    // The candidate replaces this group's own choice, so it is tested only against
                    // the other groups: with {Color: Red, Size: S}, label Size M checks {Color:
                    // Red, Size: M}.
                    Map<String, String> wanted = new LinkedHashMap<>(mSelected);
                    wanted.put(name, value);
                    state = findSku(wanted) != null ? STATE_NORMAL : STATE_DISABLED;
                }
                applyState(label, state);
            }
        }
    }

    /** 找出符合全部给定规格的第一个 SKU */
    private GoodsSkuBean findSku(Map<String, String> wanted) {
        for (GoodsSkuBean sku : mSkuList) {
            if (sku == null || sku.getAttributes() == null) {
                continue;
            }
            int matched = 0;
            for (SkuAttribute attr : sku.getAttributes()) {
                // A SKU matches when the count of its attributes equal to the wanted value for
                // their name reaches the size of wanted, so an empty map matches the first SKU
                // that has an attribute list.
                if (attr != null && attr.OptionValue != null && attr.OptionValue.equals(wanted.get(attr.NatureName))) {
                    matched++;
                }
            }
            if (matched == wanted.size()) {
                return sku;
            }
        }
        return null;
    }

    private void applyState(TextView label, int state) {
        // A new drawable for each label and call, so no two labels share background state.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * mDensity);
        if (state == STATE_SELECTED) {
            bg.setColor(Color.parseColor("#FFF1F0"));
            // The stroke is 1 dp truncated to whole pixels, for example 2 px at density 2.75.
            bg.setStroke((int) mDensity, Color.parseColor("#F43530"));
            label.setTextColor(Color.parseColor("#F43530"));
        } else {
            bg.setColor(Color.parseColor("#F5F5F5"));
            // The stroke matches the fill, so only the selected state shows a visible border.
            bg.setStroke((int) mDensity, Color.parseColor("#F5F5F5"));
            label.setTextColor(Color.parseColor(state == STATE_DISABLED ? "#CCCCCC" : "#333333"));
        }
        label.setBackground(bg);
        label.setSelected(state == STATE_SELECTED);
        label.setEnabled(state != STATE_DISABLED);
    }

    /** 规格值标签的流式排列：一行放不下时换行 */
    private static class FlowLayout extends ViewGroup {
        private final int mSpacing;

        FlowLayout(Context context, int spacing) {
            super(context);
            mSpacing = spacing;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // An UNSPECIFIED width means no limit, so nothing wraps and the width is the length of
            // the single row.
            boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
            int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int w = child.getMeasuredWidth();
                // A label at the start of a row stays there even if it is wider than the row, so
                // no empty row is opened.
                if (!unbounded && x > 0 && x + w > maxWidth) {
                    x = 0;
                    y += lineHeight + mSpacing;
                    lineHeight = 0;
                }
                x += w + mSpacing;
                // x carries a trailing gap that usedWidth drops: labels of 50 and 60 px with a 12
                // px gap give x = 134 and usedWidth = 122.
                usedWidth = Math.max(usedWidth, x - mSpacing);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            int width = unbounded ? usedWidth : MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, y + lineHeight + getPaddingTop() + getPaddingBottom());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Uses the final width, so with a bounded width the rows match those counted in
            // onMeasure.
            int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
            int x = 0, y = 0, lineHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                if (x > 0 && x + w > maxWidth) {
                    x = 0;
                    y += lineHeight + mSpacing;
                    lineHeight = 0;
                }
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + child.getMeasuredHeight());
                x += w + mSpacing;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
    }
}
