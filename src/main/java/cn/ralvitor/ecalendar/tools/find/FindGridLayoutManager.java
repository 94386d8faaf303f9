package cn.ralvitor.ecalendar.tools.find;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 发现页工具卡片的网格布局：不纵向滚动，所有行一次排出，由外层列表负责滚动
 */
public class FindGridLayoutManager extends GridLayoutManager {
    final FindCardView card;

    public FindGridLayoutManager(FindCardView card, Context context, int spanCount) {
        super(context, spanCount);
        this.card = card;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
