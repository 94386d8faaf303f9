package cn.ralvitor.ecalendar.tools.find;

import android.view.View;

/**
 * 工具分组列表(ThreadItemAdapter)的一行：由一个分组绑定，给出这一行的视图
 */
public abstract class ItemHolder {

    public abstract View getView();

    /**
     * position从1起，用作统计位置
     */
    public abstract void bind(ToolGroup toolGroup, int position);
}
