package cn.ralvitor.ecalendar.tools.find;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.model.ToolActionInfo;

/**
 * 工具格的说明文字：有描述用描述，否则用分类名，再否则用标题
 */
public class ToolTextResolver {

    public static String resolve(ToolActionInfo info) {
        if (info == null) {
            return "";
        }
        if (!TextUtils.isEmpty(info.desc)) {
            return info.desc;
        }
        if (!TextUtils.isEmpty(info.keyName)) {
            return info.keyName;
        }
        return info.title == null ? "" : info.title;
    }
}
