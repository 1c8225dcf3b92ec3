/*
 * A vertical layout that always shows the first view of a list and keeps the rest in a section
 * collapsed to zero height, with a button that animates that section open and shut. setData splits
 * the views, a pre-draw listener records the section's natural height once and then collapses it,
 * and onClick animates between 0 and that height. loadMore true means collapsed, and the button
 * text follows it.
 */
package com.bravivo.lggs.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 可扩展的LinearLayout
 */

public class ExpandableLinearLayout extends LinearLayout implements View.OnClickListener {

    private LinearLayout mExpandableLayout = null;
    private LinearLayout mBaseLl = null;
    private Button mButton;

    public static final int MIN_NUM = 1; //始终显示的item数
    private boolean loadMore = true;
    /**
     * Natural height of the expandable section, measured in onPreDraw and used as the far end of
     * both animations.
     */
    private int mExLlHeight;
    private boolean hasMeasure = false;

    public ExpandableLinearLayout(Context context,
                                  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @Override
    public void onClick( View v) {
        // Expanding animates from 0 up to the measured height, and collapsing animates back down
        // to 0.
        if(loadMore) {
            doAnimation(0, mExLlHeight);
        } else {
            doAnimation(mExLlHeight, 0);
        }
        loadMore = !loadMore;
        mButton.setText(loadMore ? "加载更多" : "收起来");
    }

    /**
     * Both shorter constructors chain to the three-argument one, so init runs once per instance.
     */
    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Builds the two stacked children in order: mBaseLl for the always-visible views, then
     * mExpandableLayout for the hidden ones; setData adds the button below them.
     */
    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        mBaseLl = new LinearLayout(getContext());
        ViewGroup.LayoutParams llParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBaseLl.setOrientation(VERTICAL);
        mBaseLl.setLayoutParams(llParams);
        addView(mBaseLl);
        mExpandableLayout = new LinearLayout(getContext());
        mExpandableLayout.setOrientation(VERTICAL);
        addView(mExpandableLayout);
    }

    public void setData(List<View> views) {
        mBaseLl.removeAllViews();
        mExpandableLayout.removeAllViews();
        // The button of an earlier call goes, and the new views are measured again, collapsed.
        removeView(mButton);
        hasMeasure = false;
        loadMore = true;
        // Back to WRAP_CONTENT so the coming measurement sees the new children instead of an
        // earlier 0 or animated height.
        mExpandableLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        if (views != null && views.size() > 0) {
            // With views A, B, C, D, A goes to mBaseLl, B and C go to the expandable section, and
            // D is left out.
            for (int i = 0; i < views.size() - 1 ; i++) { //最后一个view不添加
                if(i < MIN_NUM) {
                    mBaseLl.addView(views.get(i));
                } else {
                    mExpandableLayout.addView(views.get(i));
                }
            }
            //测量mExpandableLayout展开后的高度，然后把它的高度设为0
            ViewTreeObserver vto = mExpandableLayout.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The height is measured once after each setData.
                    if (!hasMeasure) {
                        LayoutParams p = (LayoutParams) mExpandableLayout.getLayoutParams();
                        p.height = LayoutParams.WRAP_CONTENT;
                        mExpandableLayout.setLayoutParams(p);
                        mExLlHeight = mExpandableLayout.getMeasuredHeight();
                        System.out.println("mExLlHeight=" + mExLlHeight);
                        hasMeasure = true;
                        p.height = 0;// 重新设回0高度
                        mExpandableLayout.setLayoutParams(p);
                    }
                    return true;
                }
            });
            mButton = new Button(getContext());
            mButton.setText("加载更多");
            mButton.setOnClickListener(this);
            addView(mButton);
            // The button shows only when more than two views were passed, that is, when at least
            // one view landed in the expandable section.
            mButton.setVisibility(views.size() > (MIN_NUM + 1) ? VISIBLE : GONE);
        }
    }
    private void doAnimation(int startHeight, int endHeight) {
        //动画原理，通过控制高度,然达到显示和隐藏效果
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        // Each frame of the 200 ms animation writes the interpolated value into the section's
        // layout height, which triggers a relayout.
        animator.setDuration(200);
        animator.setTarget(mExpandableLayout);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams p = mExpandableLayout.getLayoutParams();
                p.height = h;
                mExpandableLayout.setLayoutParams(p);
            }
        });
        animator.start();
    }
}
