/*
 * FrameLayout whose visible height is its normally measured height scaled by an expansion fraction
 * between 0 and 1. expand and collapse both go through animateTo, which either jumps to the target
 * through setExpansion or runs a ValueAnimator that updates the fraction and requests layout on
 * each frame. onMeasure then applies the fraction. The state constants track direction and end
 * point, and each change of fraction or state is reported to the optional listener.
 */
package com.beltario.farmerselect.widget.expandlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * 可展开/收起的布局：高度按展开比例（0 收起 ~ 1 展开）显示内容
 */
public class ExpandableLayout extends FrameLayout {
    /**
     * State codes handed to the listener; 0 to 3 match the meanings documented on
     * OnExpansionUpdateListener.
     */
    private static final int COLLAPSED = 0;
    private static final int COLLAPSING = 1;
    private static final int EXPANDING = 2;
    private static final int EXPANDED = 3;

    private static final int DURATION = 300;
    private float mExpansion = 0f;
    private int mState = COLLAPSED;
    private Interpolator mInterpolator;
    private ValueAnimator mAnimator;
    private OnExpansionUpdateListener mListener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured at full size first, then only the height is scaled, e.g. 200 px
        // measured at fraction 0.25 gives Math.round(50.0) = 50 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mExpansion));
    }

    public boolean isExpanded() {
        // A layout that is still opening already counts as expanded, so a toggle based on this
        // value reverses direction mid-animation.
        return mState == EXPANDING || mState == EXPANDED;
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        mListener = listener;
    }

    private void animateTo(final float target) {
        // Cancelling first keeps an earlier animation from writing mExpansion further; its end
        // listener sees its cancel flag and does not apply its own target.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // The jump still goes through setExpansion so mState is reset to COLLAPSED or EXPANDED and
        // the listener hears the final value.
        if (mExpansion == target) {
            setExpansion(target);
            return;
        }
        // A view that is not laid out or attached has nothing visible to animate, so the fraction
        // is applied at once.
        if (!isLaidOut() || !isAttachedToWindow()) {
            // 尚未显示时直接切换
            setExpansion(target);
            return;
        }
        mState = target > mExpansion ? EXPANDING : COLLAPSING;
        mAnimator = ValueAnimator.ofFloat(mExpansion, target);
        mAnimator.setDuration(DURATION);
        if (mInterpolator != null) {
            mAnimator.setInterpolator(mInterpolator);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Clamped at 0 so an interpolator that dips below zero cannot give a negative
                // height.
                mExpansion = Math.max(0f, (float) animation.getAnimatedValue());
                notifyUpdate();
                requestLayout();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Per-animation flag: onAnimationEnd also fires after a cancel, and only an
            // uncancelled run may commit the target and the final state.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    setExpansion(target);
                }
            }
        });
        mAnimator.start();
    }

    private void setExpansion(float expansion) {
        mExpansion = expansion;
        // Any nonzero fraction counts as EXPANDED; from animateTo only 0 and 1 arrive here.
        mState = expansion == 0f ? COLLAPSED : EXPANDED;
        notifyUpdate();
        requestLayout();
    }

    private void notifyUpdate() {
        if (mListener != null) {
            mListener.onExpansionUpdate(mExpansion, mState);
        }
    }

    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction 展开比例 0~1
         * @param state             0 收起，1 收起中，2 展开中，3 已展开
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }
}
