package cn.ralvitor.ecalendar.tools.record.cell;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.data.TodoDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;

public class TodoCellRenderer extends RecordCellRenderer {
    @Override
    public View generateItemView(Activity activity, EcalendarTableDataBean bean, BaseAdapter adapter, View convertView, boolean isHide, int position) {
        if (convertView == null) {
            holder = new CellDispatcher.ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_listview_record_todo_layout, null);
            holder.todoCheckIcon = convertView.findViewById(R.id.iv_todo_selected);
            holder.titleText = convertView.findViewById(R.id.tv_item_todo_title);
            holder.doneCountText = convertView.findViewById(R.id.tv_item_todo_done_count);
            holder.ringIcon = convertView.findViewById(R.id.iv_item_todo_rings);
            convertView.setTag(holder);
        } else {
            holder = (CellDispatcher.ViewHolder) convertView.getTag();
        }
        final TodoDataBean todoDataBean = (TodoDataBean) bean;
        int selected = 0;
        if (todoDataBean.dataTodoBean != null) {
            selected = todoDataBean.dataTodoBean.isDone;
        }
        holder.todoCheckIcon.setImageResource(selected == 0 ? R.drawable.record_icon_todo_unselected : R.drawable.record_icon_todo_selected);
        // The tag carries the row position so the icon can be found by tag. The listener is
        // replaced on every bind, so a recycled icon acts on the current row's bean.
        holder.todoCheckIcon.setTag("iv_todo_selected" + position);
        holder.todoCheckIcon.setOnClickListener(new View.OnClickListener() {

            // Toggles the todo and all its sub items, then saves it
            @Override
            public void onClick(View v) {
                TodoDataBean todoDataBean = (TodoDataBean) bean;
                DataTodoBean dataTodoBean = todoDataBean.dataTodoBean;
                if (dataTodoBean == null) {
                    return;
                }
                // Flips between 0 and 1: 0 gives 1, 1 gives 0, and any other stored value such as
                // 2 gives 1.
                int isDone = (dataTodoBean.isDone + 1) % 2;
                dataTodoBean.isDone = isDone;
                MLog.d("ace", "isDone:" + isDone);
                // All sub items take the parent's new state, so checking the parent also checks
                // every sub item.
                for (DataTodoBean.DataSubToDoBean subTodo : todoDataBean.dataTodoBean.list) {
                    subTodo.done = isDone;
                }
                todoDataBean.getDoneCoutAndHasDoned();
                ((ImageView) v).setImageResource(isDone == 0 ? R.drawable.record_icon_todo_unselected : R.drawable.record_icon_todo_selected);
                // The save with flag 6 comes before notifyDataSetChanged, so the rebind shows the
                // bean as it was changed and stored.
                updateOneTodo(activity, todoDataBean, 6);
                adapter.notifyDataSetChanged();
            }
        });

        holder.titleText.setText(todoDataBean.title);
        // doneCount 0 hides the counter. Otherwise it reads done over total, so hasDonedCount 2
        // and doneCount 5 give "2/5".
        if (todoDataBean.doneCount == 0) {
            holder.doneCountText.setVisibility(View.GONE);
        } else {
            holder.doneCountText.setVisibility(View.VISIBLE);
            holder.doneCountText.setText(todoDataBean.hasDonedCount + "/" + todoDataBean.doneCount);
        }
        if (bean.isRing == 0) {
            holder.ringIcon.setVisibility(View.GONE);
        } else {
            holder.ringIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Returns at once on null. The fields are set before the write so the stored row has isSyn 0,
     * the given flag and a fresh data string. The refresh then receives the id, flag, lineType and
     * sub_catid of the saved record.
     */
    public void updateOneTodo(Context context, TodoDataBean todoDataBean, int flag) {
        if (todoDataBean == null) {
            return;
        }
        CalendarDataManager dbManager = CalendarDataManager.open(context);
        todoDataBean.isSyn = 0;
        todoDataBean.data = todoDataBean.getDataStr();
        todoDataBean.flag = flag;
        dbManager.updateOneDataToEcalendarTableData(todoDataBean);
        RefreshManager.getInstance(context).refreshAppBothForegroudBackground(todoDataBean.id, todoDataBean.flag, todoDataBean.lineType, todoDataBean.sub_catid);
    }
}
