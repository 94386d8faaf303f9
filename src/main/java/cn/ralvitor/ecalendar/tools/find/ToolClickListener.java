package cn.ralvitor.ecalendar.tools.find;

import android.view.View;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.model.ToolActionInfo;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * 点开一个工具格：按工具的动作打开，并记入工具浏览历史
 */
class ToolClickListener implements View.OnClickListener {
    final BaseAdapter adapter;
    final ETADLayout layout;
    final ToolsGridItem item;

    ToolClickListener(BaseAdapter adapter, ETADLayout layout, ToolsGridItem item) {
        this.adapter = adapter;
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item == null || item.info == null) {
            return;
        }
        AdDex24Bean bean = toAdDex24Bean(item.info);
        layout.onClickInner(bean, true);
        FindToolsHelper.addOrUpdateToolsHistory(bean);
    }

    /**
     * ToolActionInfo与AdDex24Bean字段同名
     */
    static AdDex24Bean toAdDex24Bean(ToolActionInfo info) {
        AdDex24Bean bean = new AdDex24Bean();
        bean.id = info.id;
        bean.dexid = info.dexid;
        bean.key = info.key;
        bean.actionUrl = info.actionUrl;
        bean.desc = info.desc;
        bean.title = info.title;
        bean.iconUrl = info.iconUrl;
        bean.actionType = info.actionType;
        bean.npath = info.npath;
        bean.returnType = info.returnType;
        bean.postId = info.postId;
        bean.requireUserid = info.requireUserid;
        bean.redRemindTime = info.redRemindTime;
        bean.inbox = info.inbox;
        bean.innerType = info.innerType;
        bean.isHot = info.isHot;
        bean.keyName = info.keyName;
        bean.is_anchor = info.showRed;
        return bean;
    }
}
