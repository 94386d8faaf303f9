package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 用户工具分组("user_"开头及"normal_welfare")：分组标题加一张四列的工具卡片(FindCardView)。
 * 视图的tag是本holder，列表复用时直接取回
 */
public class UserItemHolder extends ItemHolder {
    private Activity activity;
    private ListView listView;
    private LinearLayout root;
    private TextView titleView;
    private FindCardView cardView;

    public UserItemHolder(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getResources().getColor(R.color.white));
        titleView = new TextView(activity);
        titleView.setTextColor(activity.getResources().getColor(R.color.text_color_323f4f));
        titleView.setTextSize(16);
        int padding = CommonUtils.dip2px(activity, 12);
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        cardView = new FindCardView(activity);
        root.addView(cardView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.setTag(this);
    }

    @Override
    public View getView() {
        return root;
    }

    /**
     * 标题为空时隐藏；卡片按分组的key统计，position为该分组在列表中的位置
     */
    @Override
    public void bind(ToolGroup toolGroup, int position) {
        titleView.setText(toolGroup.title);
        titleView.setVisibility(TextUtils.isEmpty(toolGroup.title) ? View.GONE : View.VISIBLE);
        cardView.setCards(toolGroup.tools, position, toolGroup.tools.size(), toolGroup.key, 0);
        cardView.refresh();
    }
}
