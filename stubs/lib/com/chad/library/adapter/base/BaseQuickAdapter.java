/*
 * A small replacement of BaseRecyclerViewAdapterHelper 2.x (BaseQuickAdapter), written for this
 * app from its callers: only the members the app calls or overrides.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.SimpleClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of items, one row per item, with an optional header row on top and a
 * load-more row at the bottom.
 * <p>
 * Row taps and taps on children registered with {@link BaseViewHolder#addOnClickListener(int)}
 * go to {@link OnItemClickListener} and to every {@link SimpleClickListener} added to the
 * RecyclerView with {@code addOnItemTouchListener}. Positions passed to them are data positions
 * (the header row excluded).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;

    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_END = 2;
    private static final int LOAD_MORE_FAIL = 3;

    /**
     * Context of the RecyclerView, set when the first row is created.
     */
    protected Context mContext;

    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mLoadMoreRecyclerView;
    private boolean mLoadMoreEnable;
    private int mLoadMoreState = LOAD_MORE_IDLE;
    private int mAutoLoadMoreSize = 1;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Keeps the given list itself (not a copy): later changes to it show after a notify call.
     * A null list is replaced by a new empty one.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Fills one data row.
     */
    protected abstract void convert(K helper, T item);

    /**
     * Replaces the list with the given one (kept as is, null means empty), makes load-more
     * possible again and refreshes every row.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreState = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    /**
     * Appends the items at the end of the list.
     */
    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyAppended(start, newData.size());
    }

    /**
     * Appends one item at the end of the list.
     */
    public void addData(T data) {
        int start = mData.size();
        mData.add(data);
        notifyAppended(start, 1);
    }

    private void notifyAppended(int start, int count) {
        if (start == 0) {
            // The load-more row may appear together with the first items.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + start, count);
        }
    }

    /**
     * The live list the adapter shows.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at this data position (header excluded), or null when out of range.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Adds a view to the header row, which is the adapter's position 0.
     *
     * @return the view's index inside the header row
     */
    public int addHeaderView(View header) {
        boolean first = false;
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            first = true;
        }
        mHeaderLayout.addView(header);
        if (first) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Turns load-more on; when a row near the end is shown, {@code listener} is called once
     * (posted on {@code recyclerView}) until {@link #loadMoreComplete()} or {@link #loadMoreEnd()}.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = getLoadMoreViewCount();
        mLoadMoreListener = listener;
        mLoadMoreRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadMoreState = LOAD_MORE_IDLE;
        loadMoreRowCountChanged(before);
    }

    /**
     * As {@link #setOnLoadMoreListener(RequestLoadMoreListener, RecyclerView)}, but the listener is
     * called directly while the row is bound.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        setOnLoadMoreListener(listener, null);
    }

    /**
     * Shows or hides the load-more row (it only shows with a listener and at least one item).
     */
    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        loadMoreRowCountChanged(before);
    }

    /**
     * Load-more starts when one of the last {@code size} data rows (or the load-more row) is
     * shown; values below 1 count as 1.
     */
    public void setAutoLoadMoreSize(int size) {
        mAutoLoadMoreSize = Math.max(1, size);
    }

    /**
     * The requested page arrived: the next time the end is reached, load-more starts again.
     */
    public void loadMoreComplete() {
        setLoadMoreState(LOAD_MORE_IDLE);
    }

    /**
     * Nothing more to load: the load-more row says so and no request follows until
     * {@link #setNewData(List)}.
     */
    public void loadMoreEnd() {
        setLoadMoreState(LOAD_MORE_END);
    }

    /**
     * The requested page failed: the load-more row says so, and a tap on it asks again.
     */
    public void loadMoreFail() {
        setLoadMoreState(LOAD_MORE_FAIL);
    }

    private void setLoadMoreState(int state) {
        mLoadMoreState = state;
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreViewCount() {
        return mLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty() ? 0 : 1;
    }

    private void loadMoreRowCountChanged(int before) {
        if (before != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || mLoadMoreState != LOAD_MORE_IDLE) {
            return;
        }
        if (position < getHeaderLayoutCount() + mData.size() - mAutoLoadMoreSize) {
            return;
        }
        mLoadMoreState = LOAD_MORE_LOADING;
        final RequestLoadMoreListener listener = mLoadMoreListener;
        if (mLoadMoreRecyclerView != null) {
            mLoadMoreRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        } else {
            listener.onLoadMoreRequested();
        }
    }

    /**
     * Called with the adapter, the row view and the data position when a row is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    /**
     * The view type of the row at this adapter position.
     */
    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return getDataItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /**
     * View type of a data row; plain adapters have one type.
     */
    protected int getDataItemViewType(int dataPosition) {
        return 0;
    }

    /**
     * Makes the view of a data row of this type.
     */
    protected View createItemView(ViewGroup parent, int viewType) {
        return inflate(parent, mLayoutResId);
    }

    View inflate(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * Fills a data row.
     */
    protected void bindItem(K holder, T item) {
        convert(holder, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == LOADING_VIEW) {
            // The load-more row is a plain TextView with fixed texts in this stub, while the
            // library builds it from a LoadMoreView (SimpleLoadMoreView unless the app sets its
            // own) inflated from a layout.
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreState == LOAD_MORE_FAIL) {
                        setLoadMoreState(LOAD_MORE_IDLE);
                    }
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        final K holder = (K) new BaseViewHolder(createItemView(parent, viewType));
        holder.setAdapter(this);
        // This stub always sets the row's click listener, and taps reach the SimpleClickListeners
        // only through onRowClick and onChildClick. In the library, a SimpleClickListener is
        // itself a RecyclerView touch listener that finds taps with its own GestureDetector, so no
        // call from the adapter is needed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(holder, v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(mLoadMoreState == LOAD_MORE_END ? "没有更多数据了"
                    : mLoadMoreState == LOAD_MORE_FAIL ? "加载失败，点击重试" : "正在加载...");
            return;
        }
        bindItem(holder, mData.get(position - getHeaderLayoutCount()));
    }

    private int dataPositionOf(BaseViewHolder holder) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        return position >= 0 && position < mData.size() ? position : RecyclerView.NO_POSITION;
    }

    private void onRowClick(BaseViewHolder holder, View row) {
        int position = dataPositionOf(holder);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, row, position);
        }
        for (SimpleClickListener listener : clickListenersOf(holder.itemView)) {
            listener.onItemClick(this, row, position);
        }
    }

    void onChildClick(BaseViewHolder holder, View child) {
        int position = dataPositionOf(holder);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        for (SimpleClickListener listener : clickListenersOf(holder.itemView)) {
            listener.onItemChildClick(this, child, position);
        }
    }

    /**
     * The SimpleClickListeners added to the RecyclerView holding this row. RecyclerView has no
     * getter for its touch listeners, so its private list is read.
     */
    private static List<SimpleClickListener> clickListenersOf(View row) {
        // The library has no such lookup: a SimpleClickListener there gets its events from the
        // RecyclerView directly.
        List<SimpleClickListener> result = new ArrayList<>();
        if (!(row.getParent() instanceof RecyclerView)) {
            return result;
        }
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            for (Object listener : new ArrayList<>((List<?>) field.get(row.getParent()))) {
                if (listener instanceof SimpleClickListener) {
                    result.add((SimpleClickListener) listener);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read the RecyclerView's touch listeners", e);
        }
        return result;
    }

    /**
     * Asked for the next page when the end of the list is shown.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Row taps, with the data position.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
