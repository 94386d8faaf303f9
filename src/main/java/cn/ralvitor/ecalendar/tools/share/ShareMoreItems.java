package cn.ralvitor.ecalendar.tools.share;

import cn.ralvitor.ecalendar.life.R;

import java.util.HashMap;

/**
 * The extra actions the share dialog can show under the channels, by id: 1 举报, 2 删除,
 * 3 保存到记事, 4 移到分组, 5 添加到桌面, 6 置顶, 7 取消置顶, 8 保存图片, 10 其他分享.
 */
public class ShareMoreItems {
    public static final HashMap<Integer, Integer> iconMap = new HashMap<>();
    public static final HashMap<Integer, String> nameMap = new HashMap<>();

    static {
        put(1, R.drawable.ic_icon_message_report, "举报");
        put(2, R.drawable.iv_add_city_edit_delete, "删除");
        put(3, R.drawable.action_menu_note_icon, "保存到记事");
        put(4, R.drawable.group_default, "移到分组");
        put(5, R.drawable.ic_notebook_widget_1, "添加到桌面");
        put(6, R.drawable.top1_green, "置顶");
        put(7, R.drawable.top2_blue, "取消置顶");
        put(8, R.drawable.share_gallery_default, "保存图片");
        put(10, R.drawable.ic_menu_pop_more, "其他分享");
    }

    private static void put(int id, int icon, String name) {
        iconMap.put(id, icon);
        nameMap.put(id, name);
    }
}
