/*
 * Lists the splash ad's interaction layouts, each paired with a four-character binary code whose
 * bits turn on click, swipe, shake and twist handling. The constructor parses the code once and
 * caches the flags. Callers read the flags through the is-getters to decide which listeners to
 * attach to the inflated layout.
 */
package dorlalin.was.sdk.render.customview;

import dorlalin.was.sdk.R;

/**
 * 交互方式，由二进制编码的各位标识
 * 1. 点击跳转 / -> 0b1000
 * 2. 摇一摇   / -> 0b0010
 * 3. 上下滑动 / -> 0b0100
 * 4. 拧一拧   / -> 0b0001
 */
public enum InteractionType {
    CLICK_TWIST("1001", R.layout.view_interaction_click_twist, R.id.areaClick),
    CLICK_SHAKE("1010",R.layout.view_interaction_click_shake, R.id.areaClick),
    SHAKE("0010", R.layout.view_interaction_shake),
    TWIST("0001", R.layout.view_interaction_twist),
    CLICK_SWIPE("1100",R.layout.view_interaction_click_swipe, R.id.areaClick),
    CLICK_SWIPE_SHAKE("1110",R.layout.view_interaction_click_swipe_shake, R.id.areaClick),
    CLICK("1000", R.layout.view_interaction_click, R.id.areaClick),
    ;

    public final String code;
    public final int viewId;
    public final int clickableViewId;
    private boolean clickable = false;
    private boolean swipeEnabled = false;
    private boolean twistEnabled = false;
    private boolean shakeEnabled = false;

    /**
     * Entries without a click target pass -1, which keeps isClickable false whatever the code's
     * click bit says.
     */
    InteractionType(String code, int viewId) {
        this(code, viewId, -1);
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isShakeEnabled() {
        return shakeEnabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public boolean isTwistEnabled() {
        return twistEnabled;
    }

    InteractionType(String code, int viewId, int clickableViewId) {
        this.code = code;
        this.viewId = viewId;
        this.clickableViewId = clickableViewId;
        try {
            int codeValue = Integer.parseInt(code, 2); // 解析为二进制数值
            // Click needs both the 0b1000 bit and a real view id; for example, "1110" parses to
            // 14, so click, swipe and shake are on and twist is off.
            this.clickable = (codeValue & 0b1000) != 0 && clickableViewId != -1; // 第4位为点击标识
            this.swipeEnabled = (codeValue & 0b0100) != 0; // 第3位为滑动标识
            this.twistEnabled = (codeValue & 0b0001) != 0; // 第1位为拧一拧标识
            this.shakeEnabled = (codeValue & 0b0010) != 0; // 第2位为摇一摇标识
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
