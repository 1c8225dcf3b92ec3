package com.bravivo.lggs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bravivo.lggs.interfaces.OnWheelChangedListener;
import com.bravivo.lggs.interfaces.OnWheelClickedListener;
import com.bravivo.lggs.interfaces.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * <p>
 * A plain vertical picker over a list of texts: the current item is drawn in the middle row with
 * its neighbours above and below. Dragging moves the selection one item per row height
 * (OnWheelScrollListener brackets the drag, OnWheelChangedListener reports each index change);
 * a tap on a row selects it and reports OnWheelClickedListener with that row's index.
 */
public class WheelView extends View {

    /**
     * 默认可见条目数 (odd, so one row is in the middle)
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private final List<String> mItems = new ArrayList<>();
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<>();

    private int mCurrentItem = 0;
    private final int mVisibleItems = DEF_VISIBLE_ITEMS;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;

    private float mDownY;
    private float mLastY;
    private boolean mIsScrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(2);
    }

    /**
     * 设置条目, keeping the current index when it is still in range.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (mCurrentItem >= mItems.size()) {
            mCurrentItem = Math.max(0, mItems.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 当前条目文字, null when there are no items.
     */
    public String getCurrentItemText() {
        return mItems.isEmpty() ? null : mItems.get(mCurrentItem);
    }

    /**
     * 设置当前条目; out of range indexes are clamped. Listeners hear of a real change.
     */
    public void setCurrentItem(int index) {
        if (mItems.isEmpty()) {
            return;
        }
        int newIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        if (newIndex != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = newIndex;
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, newIndex);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        int half = mVisibleItems / 2;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int offset = -half; offset <= half; offset++) {
            int index = mCurrentItem + offset;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            mTextPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(mItems.get(index), centerX, centerY + offset * mItemHeight + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                mIsScrolling = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsScrolling && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mIsScrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mIsScrolling) {
                    // Dragging up (finger moves to smaller y) brings later items to the middle.
                    int steps = (int) ((mLastY - event.getY()) / mItemHeight);
                    if (steps != 0) {
                        setCurrentItem(mCurrentItem + steps);
                        mLastY -= steps * mItemHeight;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsScrolling) {
                    mIsScrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int offset = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    int index = mCurrentItem + offset;
                    if (index >= 0 && index < mItems.size()) {
                        setCurrentItem(index);
                        for (OnWheelClickedListener listener : new ArrayList<>(mClickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
