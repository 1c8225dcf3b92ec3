/*
 * An overlay, built in code, that covers a screen's content to show loading, failure or no-data
 * text. setErrorType is the single switch: it records the state, fills in the progress bar and
 * message and shows the overlay, or hides it. setErrorMessage and onClick both read that recorded
 * state. The layout listens to its own clicks, so callers register through
 * setOnLayoutClickListener. Calling setOnClickListener directly would replace that listener and
 * skip the state check.
 */
package com.bravivo.lggs.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravivo.lggs.R;

/**
 * 空白/错误页
 * <p>
 * Covers the content in the state set by setErrorType; hidden until then. Only the failed (1) and
 * tap-to-refresh (5) states pass a tap on to the layout click listener.
 */
public class EmptyLayout extends FrameLayout implements View.OnClickListener {

    /**
     * 加载失败
     */
    public static final int NETWORK_ERROR = 1;
    /**
     * 加载中
     */
    public static final int NETWORK_LOADING = 2;
    /**
     * 无数据
     */
    public static final int NODATA = 3;
    /**
     * 隐藏
     */
    public static final int HIDE_LAYOUT = 4;
    /**
     * 无数据，点击刷新
     */
    public static final int NODATA_ENABLE_CLICK = 5;

    private ProgressBar mProgressBar;
    private TextView mTextMessage;

    /**
     * The caller's retry listener; while it is null, taps in states 1 and 5 do nothing.
     */
    private OnClickListener mLayoutClickListener;

    /**
     * 当前状态
     */
    private int mErrorState = HIDE_LAYOUT;

    /**
     * Text of state 3; empty shows the default text.
     */
    private String mErrorMessage;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A vertical column with the spinner above the message, both wrap_content, centred in the
        // frame.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        mProgressBar = new ProgressBar(context);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTextMessage = new TextView(context);
        mTextMessage.setGravity(Gravity.CENTER);
        mTextMessage.setTextColor(Color.parseColor("#999999"));
        mTextMessage.setTextSize(14);
        // 12 dp converted to pixels by hand; density 3.0 gives 36 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTextMessage.setPadding(padding, padding, padding, padding);
        content.addView(mTextMessage, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setBackgroundColor(Color.WHITE);
        // Clickable, so touches on the shown layout do not reach the content underneath.
        setOnClickListener(this);
        // Starts hidden, matching the initial HIDE_LAYOUT state.
        setVisibility(GONE);
    }

    /**
     * 切换状态
     *
     * @param type 1 load failed, 2 loading, 3 no data (with text), 4 hidden, 5 no data (tap to refresh)
     */
    public void setErrorType(int type) {
        // Stored before the switch so that onClick and setErrorMessage see the new state. An
        // unknown value such as 0 or 6 is reset to HIDE_LAYOUT below, so it hides the overlay and
        // is never treated as clickable.
        mErrorState = type;
        switch (type) {
            case NETWORK_ERROR:
                show(false, getContext().getString(R.string.empty_error));
                break;
            case NETWORK_LOADING:
                show(true, getContext().getString(R.string.empty_loading));
                break;
            case NODATA:
                // An empty custom message falls back to the default no-data text.
                show(false, TextUtils.isEmpty(mErrorMessage)
                        ? getContext().getString(R.string.empty_no_data) : mErrorMessage);
                break;
            case NODATA_ENABLE_CLICK:
                show(false, getContext().getString(R.string.empty_click_refresh));
                break;
            case HIDE_LAYOUT:
            default:
                mErrorState = HIDE_LAYOUT;
                setVisibility(GONE);
                break;
        }
    }

    private void show(boolean loading, String message) {
        // Only the loading state shows the spinner; every shown state replaces the text and makes
        // the overlay visible.
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mTextMessage.setText(message);
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        setErrorType(HIDE_LAYOUT);
    }

    /**
     * Sets the text of state 3, shown at once when in that state.
     */
    public void setErrorMessage(String message) {
        mErrorMessage = message;
        // In other states the text is only stored, and it appears on the next
        // setErrorType(NODATA).
        if (mErrorState == NODATA) {
            mTextMessage.setText(TextUtils.isEmpty(message)
                    ? getContext().getString(R.string.empty_no_data) : message);
        }
    }

    /**
     * Sets the listener called on a tap in state 1 or 5.
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        mLayoutClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps in the loading and plain no-data states reach this method but are dropped without
        // notice.
        if ((mErrorState == NETWORK_ERROR || mErrorState == NODATA_ENABLE_CLICK) && mLayoutClickListener != null) {
            mLayoutClickListener.onClick(v);
        }
    }
}
