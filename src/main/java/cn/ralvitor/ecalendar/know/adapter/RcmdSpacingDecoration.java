/*
 * Gives each item a left inset of 5 dp times its column in a three-column layout. The first column
 * gets no inset, the second 5 dp and the third 10 dp.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class RcmdSpacingDecoration extends RecyclerView.ItemDecoration {
    final TopicRcmdHolder owner;

    RcmdSpacingDecoration(TopicRcmdHolder topicRcmdHolder) {
        this.owner = topicRcmdHolder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % 3;
        outRect.set(CommonUtils.dip2px(owner.activity, 5.0F) * column, 0, 0, 0);
    }
}
