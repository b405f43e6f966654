/*
 * Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview), written from this app's callers: a round
 * TextView laid over the corner of its target. A target that is a FrameLayout gets the badge as a
 * child; any other target is wrapped, in its parent, in a FrameLayout holding it and the badge.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library's QBadgeView, which extends View and draws its badge itself on a Canvas, this
 * stub is a TextView whose rounded GradientDrawable background and text form the badge.
 */
public class QBadgeView extends TextView implements Badge {

    private final GradientDrawable background = new GradientDrawable();
    private int gravity = Gravity.END | Gravity.TOP;
    private int offsetX;
    private int offsetY;

    public QBadgeView(Context context) {
        super(context);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(100));
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setMinWidth((int) dp(8));
        setMinHeight((int) dp(8));
        setBadgePadding(4, true);
        setVisibility(GONE);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int px(float value, boolean isDpValue) {
        return (int) (isDpValue ? dp(value) : value);
    }

    public Badge bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this, layoutParams());
        } else if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, layoutParams());
            parent.addView(container, index, params);
        }
        return this;
    }

    private FrameLayout.LayoutParams layoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMarginStart(offsetX);
        params.setMarginEnd(offsetX);
        params.topMargin = offsetY;
        params.bottomMargin = offsetY;
        return params;
    }

    private void relayout() {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            setLayoutParams(layoutParams());
        }
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        if (badgeNumber == 0) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(badgeNumber < 0 ? "" : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
            setVisibility(VISIBLE);
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        setText(badgeText);
        setVisibility(badgeText == null || badgeText.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        setTextSize(isDpValue ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        int p = px(padding, isDpValue);
        setPadding(p, p / 2, p, p / 2);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        relayout();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        return setGravityOffset(offset, offset, isDpValue);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = px(offsetX, isDpValue);
        this.offsetY = px(offsetY, isDpValue);
        relayout();
        return this;
    }

    /** 不画阴影 */
    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        background.setStroke(px(width, isDpValue), color);
        return this;
    }
}
