/*
 * Builds a panel that lists notebook groups and reports which one the user taps. setData inflates
 * one row per group into the group container, showing its name and note count, and gives each row
 * a listener that passes the group's id, image and label to the OnGroupItemClickListener. The
 * listener field is read at click time, so it can be set before or after setData. Each setData
 * call appends rows to those already present.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;

import java.util.ArrayList;

/**
 * 显示多种记事本分组的一个面板
 */
public class NoteGroupPanel implements View.OnClickListener {
    private LinearLayout userViewContainer;

    public interface OnGroupItemClickListener {
        void onItemClick(int id, String image, String labelName);
    }

    private View rootView;
    private LinearLayout groupContainer;
    private OnGroupItemClickListener listener;
    private Activity activity;

    /**
     * Holds the group and row that it was created for and ignores clicks from any other view.
     */
    class GroupClickListener implements View.OnClickListener {
        private EcalendarNoteBookGroupBean groupBean;
        private View itemView;

        public GroupClickListener(EcalendarNoteBookGroupBean groupBean, View itemView) {
            this.groupBean = groupBean;
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                if (groupBean != null && listener != null) {
                    listener.onItemClick(groupBean.id, groupBean.image, groupBean.labelName);
                }
            }
        }
    }

    public NoteGroupPanel(Activity context) {
        activity = context;
        // The root view is inflated with the application context, while the rows in setData use
        // the activity.
        rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.note_group_panel, null);
        groupContainer = (LinearLayout) rootView.findViewById(R.id.group_container);
        userViewContainer = (LinearLayout) rootView.findViewById(R.id.user_view_container);
    }

    public View getRoot() {
        return rootView;
    }

    public void setData(ArrayList<EcalendarNoteBookGroupBean> data) {
        if (data != null && data.size() > 0) {
            int len = data.size();
            for (int i = 0; i < len; i++) {
                EcalendarNoteBookGroupBean groupBean = data.get(i);
                View itemView = LayoutInflater.from(activity).inflate(R.layout.item_note_group, null);
                TextView textView = (TextView) itemView.findViewById(R.id.text);
                TextView countView = (TextView) itemView.findViewById(R.id.count);

                // A count of -1 hides the count view, 0 shows the "no note" text, and any other
                // value shows the number followed by a suffix string, for example 5 followed by
                // that string.
                if (groupBean.noteCount == -1) {
                    countView.setVisibility(View.GONE);
                } else {
                    countView.setVisibility(View.VISIBLE);
                    if (groupBean.noteCount == 0) {
                        countView.setText(R.string.no_note);
                    } else {
                        countView.setText(groupBean.noteCount + activity.getResources().getString(R.string.record_count));
                    }
                }
                textView.setText(groupBean.labelName);
                itemView.setOnClickListener(new GroupClickListener(groupBean, itemView));
                groupContainer.addView(itemView);
            }
        }

    }

    public void setOnGroupItemListener(OnGroupItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the user view section of the panel.
     */
    public void setUserViewVisible(boolean b) {
        userViewContainer.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

}
