/*
 * Stand-in for BadgeView's Badge (q.rorbin.badgeview), written from this app's callers: the settings
 * of a badge bound to a target view.
 */
package q.rorbin.badgeview;

public interface Badge {

    /** 0 隐藏；负数显示一个圆点；大于 99 显示 "99+" */
    Badge setBadgeNumber(int badgeNumber);

    /** null 或空串隐藏 */
    Badge setBadgeText(String badgeText);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge stroke(int color, float width, boolean isDpValue);
}
