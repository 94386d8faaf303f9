/*
 * Backs a comment list with four row layouts picked by each CommentType's getType value. Rows of
 * type 0, 1 and 2 are static layouts, and any other type is cast to CommentBean and bound through
 * a CommentItemView. The mutators change the list without refreshing it, so callers call
 * notifyDataSetChanged afterwards. That call also resets the flag that type-0 rows set to give
 * later type-1 titles full top padding.
 */
package cn.ralvitor.ecalendar.night;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.bean.net.CommentType;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.CommentItemView;

import java.util.ArrayList;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseAdapter {
    private View.OnClickListener clickMoreListener;
    private ArrayList<CommentType> items = new ArrayList<>();
    /**
     * Set when a type-0 row is bound and cleared on each notifyDataSetChanged. A type-1 title
     * bound while it is set gets the full 30dp top padding; otherwise it gets half of that.
     */
    private boolean hasTopPadding;

    /**
     * Index must lie between 0 and the current size, or ArrayList throws
     * IndexOutOfBoundsException. Like the other mutators, this does not refresh the list.
     */
    public void addListData(int index, ArrayList<CommentType> list) {
        items.addAll(index, list);
    }

    public void addListData(ArrayList<CommentType> list) {
        items.addAll(list);
    }

    public void addData(CommentType data) {
        items.add(data);
    }

    public void removeData(CommentType data) {
        items.remove(data);
    }

    public void clearData() {
        items.clear();
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before rebinding so padding depends only on rows bound after this refresh, not
        // on an earlier pass.
        hasTopPadding = false;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every getType value must stay within 0 to 3, since ListView uses it as an index into its
        // recycled view pools.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            int itemType = getItemViewType(position);
            Context context = parent.getContext();
            if (itemType == 0) {
                if (view == null) {
                    view = View.inflate(context, R.layout.comment_adapter, null);
                }
                hasTopPadding = true;
            } else if (itemType == 1){
                if (view == null) {
                    view = View.inflate(context, R.layout.comment_adapter_2, null);
                }
                View titleView = view.findViewById(R.id.tvTitle);
                int topPadding = CommonUtils.dip2px(ApplicationManager.ctx, 30);
                // Example: if dip2px gives 90px for 30dp, the title gets 90px after a type-0 row
                // has been bound and 45px otherwise. The result depends on binding order, so rows
                // scrolled back into view can get different padding.
                titleView.setPadding(0,hasTopPadding ? topPadding : topPadding/2, 0, 0);
            } else if (itemType == 2) {
                if (view == null) {
                    view = View.inflate(context, R.layout.comment_adapter_3, null);
                    // The selector background is applied only when the row is inflated; recycled
                    // type-2 views already carry it.
                    CommonUtils.setViewSelectorBg(view.findViewById(R.id.view_04de), CommonUtils.dip2px(context, 1),
                            context.getResources().getColor(R.color.comment_item_bg), context.getResources().getColor(R.color.comment_item_bg),
                            context.getResources().getColor(R.color.transparent), context.getResources().getColor(R.color.comment_item_border),
                            CommonUtils.dip2px(context, 35));
                }
            } else {
                // Any type other than 0, 1 or 2 must be a CommentBean, or the cast throws and the
                // catch below swallows it.
                final CommentBean item = (CommentBean) items.get(position);
                CommentItemView itemView;
                if (view == null) {
                    // The parent's context is cast to Activity, so this adapter must back a list
                    // hosted by an Activity.
                    itemView = new CommentItemView((Activity) context, 2);
                    view = itemView.getRoot();
                    // Listeners are attached only when a row is created, so a listener set later
                    // reaches only rows inflated afterwards.
                    if (clickMoreListener != null) {
                        view.findViewById(R.id.iv_comment).setOnClickListener(clickMoreListener);
                        view.findViewById(R.id.layout_praise).setOnClickListener(clickMoreListener);
                    }
                    itemView.setRequestCode(1000);
                    // The tag keeps the CommentItemView so recycled rows are rebound without
                    // creating a new instance.
                    view.setTag(itemView);
                } else {
                    itemView = (CommentItemView) view.getTag();
                }
                itemView.setData(item, position, null);
            }
        } catch (Throwable e) {
            // The failure is printed and whatever view was reached is returned, which is null when
            // no convertView was given and inflation failed.
            e.printStackTrace();
        }
        return view;
    }

    public void setClickMoreListener(View.OnClickListener clickMoreListener) {
        this.clickMoreListener = clickMoreListener;
    }

}
