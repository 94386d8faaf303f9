/*
 * Builds a vertical list with one inflated row per rotation day, showing the day's ordinal, its
 * shift type name and either its reminder time or a no-reminder label. setData rebuilds every row
 * from the given list. Each row's click listener holds the very item object from that list, so
 * edits made in the type/time dialog write straight into the caller's list and relabel only that
 * row. The shift type names are read once in the constructor.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

/**
 * 提醒列表显示控件
 */
public class AlarmPollListView extends LinearLayout {

    private Activity activity;// activity
    private String[] pollTypeNames;// 轮班周期类型名

    /**
     * 构造函数
     */
    public AlarmPollListView(Activity activity) {
        super(activity);
        this.activity = activity;

        // Read once here; the array is indexed by poll_type, which is why the type is clamped
        // before each lookup.
        pollTypeNames = activity.getResources().getStringArray(R.array.poll_type_names);
        this.setOrientation(LinearLayout.VERTICAL);// 设置列表排列方式
    }

    /**
     * 设置UI数据
     */
    public void setData(ArrayList<AlarmPollItem> pollItems) {
        // A null or empty list returns before removeAllViews, so rows from an earlier call stay on
        // screen.
        if (pollItems == null || pollItems.size() <= 0)
            return;
        this.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        
        for (int i = 0; i < pollItems.size(); i++) {
            PollItemViewHolder mViewHolder = new PollItemViewHolder();
            View pollItemView = inflater.inflate(R.layout.view_alarm_poll_item, null);
            mViewHolder.typeText = (TextView)pollItemView.findViewById(R.id.tv_poll_setting_type);
            mViewHolder.timeText = (TextView)pollItemView.findViewById(R.id.tv_poll_setting_time);
            mViewHolder.row = (LinearLayout)pollItemView.findViewById(R.id.ll_poll_setting_row);
            mViewHolder.icon = (ImageView)pollItemView.findViewById(R.id.iv_poll_icon);
            
            AlarmPollItem pollItem = pollItems.get(i);
            // The listener captures the item, its position and this row's holder so the editor can
            // update this one row without rebuilding the list.
            mViewHolder.row.setOnClickListener(new PollItemClickListener(pollItem, i, mViewHolder));
            
            mViewHolder.typeText.setText(activity.getResources().getString(R.string.poll_setting_type, i + 1));
            StringBuilder pollString = new StringBuilder();
            // Types outside 0 to 3 are reset to 0 on the item itself, keeping the pollTypeNames
            // index in range; this also changes the stored data.
            if (pollItem.poll_type < 0 || pollItem.poll_type > 3)
                pollItem.poll_type = 0;
            pollString.append(pollTypeNames[pollItem.poll_type]);
            pollString.append("   ");
            if (pollItem.poll_time < 0){
                pollString.append(activity.getResources().getString(R.string.alarm_clock_no));    
            }else {
                // The minute count is split into hours and minutes, e.g. 450 gives 7 and 30, each
                // passed through CommonUtils.intTo2String and joined by a colon.
                pollString.append(CommonUtils.intTo2String(pollItem.poll_time / 60));
                pollString.append(":");
                pollString.append(CommonUtils.intTo2String(pollItem.poll_time % 60));    
            }
            
            mViewHolder.timeText.setText(pollString.toString());
            
            // Only the last row hides its icon; every other row shows it.
            if(i == pollItems.size()-1){
                mViewHolder.icon.setVisibility(View.GONE);
            }else{
                mViewHolder.icon.setVisibility(View.VISIBLE);
            }
            this.addView(pollItemView); //添加轮班子项
        }
    }

    /**
     * 显示轮班类型选择对话框
     */
    private void showPollEditor(final AlarmPollItem pollItem, final int index, final PollItemViewHolder viewHolder) {
        // Opens the dialog preloaded with the item's type and time; on confirmation the chosen
        // values overwrite the item's fields and the row's texts are rebuilt with the same
        // clamping and formatting as setData.
        AlarmTypeTimeDialog pop = new AlarmTypeTimeDialog(activity);
        pop.setContentTitle(String.format(activity.getResources().getString(R.string.poll_setting_type), index + 1));
        pop.setData(pollItem.poll_type, pollItem.poll_time);
        pop.setOnSelectTypeTimeCycleListener(new AlarmTypeTimeDialog.OnSelectTypeTimeListener() {
            @Override
            public void onSelectTypeTime(int type, int time) {
                pollItem.poll_type = type;
                pollItem.poll_time = time;
                viewHolder.typeText.setText(activity.getResources().getString(R.string.poll_setting_type, index + 1));

                StringBuilder pollString = new StringBuilder();
                if (pollItem.poll_type < 0 || pollItem.poll_type > 3)
                    pollItem.poll_type = 0;
                pollString.append(pollTypeNames[pollItem.poll_type]);
                pollString.append("   ");
                if (pollItem.poll_time < 0){
                    pollString.append(activity.getResources().getString(R.string.alarm_clock_no));    
                }else {
                    pollString.append(CommonUtils.intTo2String(pollItem.poll_time / 60));
                    pollString.append(":");
                    pollString.append(CommonUtils.intTo2String(pollItem.poll_time % 60));    
                }
                
                viewHolder.timeText.setText(pollString.toString());
            }
        });
        pop.show();
    }

    /**
     * UI刷新者
     */
    class PollItemViewHolder {
        TextView typeText, timeText;// 轮班类型 轮班时间
        LinearLayout row;// 项线性布局模块
        ImageView icon;//轮班图标
    }

    /**
     * Item单击事件监听
     */
    class PollItemClickListener implements View.OnClickListener {
        private AlarmPollItem poll;
        private PollItemViewHolder holder;
        private int index;

        public PollItemClickListener(AlarmPollItem poll, int index, PollItemViewHolder holder) {
            this.poll = poll;
            this.index = index;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Comparing v with holder.row ties the action to this listener's own row view.
            if (holder != null && poll != null && v == holder.row) {
                showPollEditor(poll, index, holder);
            }
        }
    }

    /**
     * 获取根布局
     */
    public View getRoot() {
        // Returns the view itself, since the list is its own root layout.
        return this;
    }
}
