/*
 * Adapts a data list to RecyclerView rows, with optional header and footer rows around it and an
 * empty-state row when the list is empty. getItemCount and getItemViewType map each adapter
 * position to a header, data, footer or empty row. onCreateViewHolder reuses the shared containers
 * for the fixed types and inflates the data layout otherwise, building the holder subclass named
 * in the generic arguments by reflection. onBindViewHolder hands data rows to convert. On the last
 * data row it posts one load-more request, which stays blocked until loadMoreComplete,
 * setEnableLoadMore or setNewData clears mLoading. The data mutators all end in a full
 * notifyDataSetChanged.
 */
package com.valravex.library.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 通用适配器: 子类只需在 convert 里绑定一项数据.
 * 位置顺序: 头部(所有头部 View 放在一个竖直 LinearLayout 里) - 数据 - 底部; 没有数据且设置了空布局时显示空布局.
 * 点击回调里的 position 都是数据的位置 (已去掉头部).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** 加载动画: 从一半大小放大 */
    public static final int SCALEIN = 0x00000002;

    /**
     * Reserved view types for the single header row, footer row and empty row. getItemViewType
     * returns them and isFixedViewType tests for them, so a subclass's data types must not equal
     * them, or those rows would be built as containers.
     */
    private static final int HEADER_VIEW = 0x10000111;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;

    /**
     * Assigned from the parent in every onCreateViewHolder call, so it stays null until the first
     * holder is created.
     */
    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * When true, an empty list that has a header shows two rows: the header at position 0, then
     * the empty view.
     */
    private boolean mHeadAndEmptyEnable;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Package-private so that BaseViewHolder's child click handlers can read it.
     */
    OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    /**
     * Used only to post the load-more callback, and set together with the listener.
     */
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    /**
     * Set when a load-more request is posted; while it is true, autoLoadMore returns at once.
     */
    private boolean mLoading;
    private int mAnimationType;
    /**
     * The highest layout position already animated. Rows at or below it skip the scale-in, and
     * setNewData and clear reset it to -1 so every row animates again.
     */
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Keeps the caller's list object itself, so changes made through getData are shown on the next
     * notify. A null list becomes a new empty ArrayList.
     */
    BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Called only for data rows, with the item at the adapter position minus the header row.
     */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * 数据的位置越界时返回 null
     */
    public T getItem(int position) {
        // Takes a data index, not an adapter position. With three items, 3 or -1 gives null
        // instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Clearing the loading flag lets the new list's last row request more again, and the reset
        // mark makes its rows animate from the start.
        mLoading = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        // Appends to the held list, then refreshes the whole list rather than the one inserted
        // row.
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData != null) mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Takes a data index. A value out of range throws from List.remove.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 数据的条数 (不含头部、底部和空布局)
     */
    public int getPureItemCount() {
        return mData.size();
    }

    public void addHeaderView(View header) {
        // All headers share one LinearLayout, so they count as a single adapter row however many
        // views are added.
        mHeaderLayout = addToContainer(mHeaderLayout, header);
    }

    public void removeAllHeaderView() {
        clearContainer(mHeaderLayout);
    }

    public int getHeaderLayoutCount() {
        // Gives 0 or 1. An empty container counts as no row, so removeAllHeaderView drops the row
        // but keeps the container for later headers.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addFooterView(View footer) {
        mFooterLayout = addToContainer(mFooterLayout, footer);
    }

    public void removeAllFooterView() {
        clearContainer(mFooterLayout);
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 头部/底部都放在一个竖直 LinearLayout 里, 作为列表的一项
     */
    private LinearLayout addToContainer(LinearLayout container, View view) {
        // Created lazily from the first view's context, with RecyclerView.LayoutParams so the
        // container can serve directly as an item view.
        if (container == null) {
            container = new LinearLayout(view.getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(view);
        notifyDataSetChanged();
        return container;
    }

    private void clearContainer(LinearLayout container) {
        // Notifies only when views were actually removed.
        if (container != null && container.getChildCount() != 0) {
            container.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /**
     * 没有数据时显示的 View, 铺满列表
     */
    public void setEmptyView(View emptyView) {
        // A single frame is kept and reused for every empty view that is set later.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is held at a time. The new one is detached from any former parent
        // first, because a View can have only one parent.
        mEmptyLayout.removeAllViews();
        removeFromParent(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * 显示空布局时是否同时显示头部
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        // Takes effect at the next notify; this setter does not call notifyDataSetChanged.
        mHeadAndEmptyEnable = isHeadAndEmpty;
    }

    private int getEmptyViewCount() {
        // Gives 1 only when an empty view was set and the data list is empty. A single data item
        // hides the empty row.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() != 0 && mData.isEmpty() ? 1 : 0;
    }

    /**
     * Only SCALEIN is acted on in onViewAttachedToWindow; any other value means no animation.
     */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * 最后一项数据显示出来时(在下一次消息循环里)回调, 直到 loadMoreComplete 才会再次回调
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        // Registering a listener also enables load more and clears any pending flag.
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        // Clears mLoading as well, so after re-enabling, the next bind of the last row can request
        // again.
        mLoading = false;
    }

    public void loadMoreComplete() {
        // Only resets the flag and does not notify. The next request fires when the last data row
        // is bound again.
        mLoading = false;
    }

    @Override
    public int getItemCount() {
        // The empty state replaces the data and footer rows entirely: with a header and
        // setHeaderAndEmpty(true) the count is 2, otherwise 1.
        if (getEmptyViewCount() == 1) {
            return mHeadAndEmptyEnable && getHeaderLayoutCount() != 0 ? 2 : 1;
        }
        // With no empty state the count is header row plus data plus footer row, e.g. 1 + 5 + 1 =
        // 7.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (getEmptyViewCount() == 1) {
            // In the empty state only position 0 can be the header; every other position is the
            // empty row.
            return position == 0 && mHeadAndEmptyEnable && headerCount != 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int index = position - headerCount;
        // With a header and 5 items, position 0 is HEADER_VIEW, positions 1 to 5 map to data
        // indexes 0 to 4, and position 6 is FOOTER_VIEW.
        return index < mData.size() ? getDefItemViewType(index) : FOOTER_VIEW;
    }

    /**
     * 数据项的布局类型
     */
    protected int getDefItemViewType(int index) {
        // Single-layout adapters give every data row type 0; BaseMultiItemQuickAdapter overrides
        // this per item.
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            // The same container View goes to each new holder of its type. It is detached from its
            // previous parent first, because a View can be attached to only one parent.
            holder = createHolder(removeFromParent(mHeaderLayout));
        } else if (viewType == FOOTER_VIEW) {
            holder = createHolder(removeFromParent(mFooterLayout));
        } else if (viewType == EMPTY_VIEW) {
            holder = createHolder(removeFromParent(mEmptyLayout));
        } else {
            holder = createHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
            final K itemHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked out at click time from the holder's current position, so the header
                    // row is subtracted. A negative result is not a data row and is ignored.
                    int position = itemHolder.getLayoutPosition() - getHeaderLayoutCount();
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        // Gives the holder access to the header count and the child-click listener.
        holder.mAdapter = this;
        return holder;
    }

    /**
     * 数据项布局类型对应的布局
     */
    int getLayoutId(int viewType) {
        // By default every data row uses the layout passed to the constructor.
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> holderClass = getHolderClass();
        if (holderClass != null) {
            try {
                // A non-static inner holder class takes a hidden first constructor argument for
                // its enclosing instance, and this adapter is passed as that instance.
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception ignored) {
            }
        }
        // Fallback used when no holder subclass is named, or when reflective construction threw.
        return (K) new BaseViewHolder(view);
    }

    /**
     * Walks from the runtime class up toward BaseQuickAdapter and checks each generic superclass's
     * type arguments for the first concrete BaseViewHolder subclass. For a class extending
     * BaseQuickAdapter<Item, MyHolder> it returns MyHolder. Type variables and BaseViewHolder
     * itself are skipped, and null leads to the plain holder.
     */
    private Class<?> getHolderClass() {
        Class<?> c = getClass();
        while (c != null && c != BaseQuickAdapter.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && arg != BaseViewHolder.class
                            && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    /**
     * Returns the same view so callers can pass the result straight on.
     */
    private static View removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int index = position - getHeaderLayoutCount();
        // Fixed rows have nothing to bind. The index check also skips any position that falls
        // outside the data.
        if (isFixedViewType(holder.getItemViewType()) || index < 0 || index >= mData.size()) {
            return;
        }
        convert(holder, mData.get(index));
        // Binding the last data row triggers load more: with 10 items, binding index 9 calls
        // autoLoadMore.
        if (index == mData.size() - 1) {
            autoLoadMore();
        }
    }

    private void autoLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnable || mLoading || mRecyclerView == null) {
            return;
        }
        // The flag is set before posting, so later binds of the last row cannot queue duplicate
        // requests. The listener runs in a later message-loop pass, not during the bind.
        mLoading = true;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Wraps the existing lookup so that header, footer and empty rows span the full width
        // while data rows keep their earlier span sizes. The row type is worked out on each query,
        // so spans follow the current header and empty state.
        if (manager instanceof GridLayoutManager) {
            //头部、底部、空布局占满一行
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? gridManager.getSpanCount()
                            : lookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (isFixedViewType(holder.getItemViewType())) {
            // In a staggered grid, fixed rows are marked full span to get the same full-width
            // behaviour.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        } else if (mAnimationType == SCALEIN && holder.getLayoutPosition() > mLastAnimatedPosition) {
            //每项第一次出现时从一半大小放大
            mLastAnimatedPosition = holder.getLayoutPosition();
            // The mark only rises, so rows scrolled back into view stay at full size. The
            // animation runs for 300 ms with a decelerating interpolator.
            View view = holder.itemView;
            view.setScaleX(0.5f);
            view.setScaleY(0.5f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new DecelerateInterpolator());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Called once per load cycle; call loadMoreComplete after the new page has been added.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
