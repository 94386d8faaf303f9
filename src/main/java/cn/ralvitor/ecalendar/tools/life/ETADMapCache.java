package cn.ralvitor.ecalendar.tools.life;

import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.tools.ETADCardView;

import java.util.HashMap;

/**
 * 广告/条目曝光统计的公共缓存: 各 card 与 item 上次上报的时间(10 秒内不重复上报), 头条列表项 pv 记录,
 * 以及对一个布局下所有 ETADLayout/ETADCardView 做一次曝光检查.
 */
public class ETADMapCache {

    // card_id -> 上次上报时间
    private static final HashMap<Integer, Long> cardTimeMap = new HashMap<>();
    // item 的 key(id#md#pos#args#card_id) -> 上次上报时间
    private static final HashMap<String, Long> itemTimeMap = new HashMap<>();
    // 头条列表项 pv +1 的 key -> 时间
    private static final HashMap<String, Long> headlineItemPVMap = new HashMap<>();

    public static HashMap<Integer, Long> getCardTimeMap() {
        return cardTimeMap;
    }

    public static HashMap<String, Long> getItemTimeMap() {
        return itemTimeMap;
    }

    public static HashMap<String, Long> getHeadlineItemPVMapMap() {
        return headlineItemPVMap;
    }

    public static void clearHeadlineItemPVMap() {
        headlineItemPVMap.clear();
    }

    /**
     * 遍历 view 及其所有子 view, 对每个 ETADLayout/ETADCardView 调用 tongjiView(top, bottom):
     * 在屏幕 top 与 bottom 之间的会上报曝光.
     */
    public static void viewAllETADLayouts(View view, int top, int bottom) {
        if (view == null) {
            return;
        }
        if (view instanceof ETADLayout) {
            ((ETADLayout) view).tongjiView(top, bottom);
        } else if (view instanceof ETADCardView) {
            ((ETADCardView) view).tongjiView(top, bottom);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                viewAllETADLayouts(group.getChildAt(i), top, bottom);
            }
        }
    }
}
