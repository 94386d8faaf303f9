package cn.ralvitor.ecalendar.tools.notebook;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.common.AppConstants;

/**
 * 记事本的选择列表: dataItems 是各页(类型 -1000 的页可多选, 其余单选), selectableItems 是当前页的
 * 选项(第 0 行是标题), selectedPositions 记选中项在选项中的序号(行号减一)。
 */
public class NoteBookAdapter {

    public static class DataItem {
        public int type;
        public String title = "";
    }

    public static class SelectableItem {
        public String text = "";
        public boolean selected;
    }

    public final ArrayList<DataItem> dataItems = new ArrayList<DataItem>();
    public int currentIndex = 0;
    public final ArrayList<SelectableItem> selectableItems = new ArrayList<SelectableItem>();
    public final ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    /** 选中项改了(selectedPositions 已更新); 列表已由点击处刷新, 这里不再处理。 */
    void onSelectionChanged() {
    }

    /**
     * 当前页选项的列表适配器, 每行一个文字, 选中的行用主题色。
     */
    public static class NoteHolder extends RecyclerView.Adapter<NoteHolder.NoteHolderItem> {
        final NoteBookAdapter adapter;

        public NoteHolder(NoteBookAdapter adapter) {
            this.adapter = adapter;
        }

        public static class NoteHolderItem extends RecyclerView.ViewHolder {
            final TextView textView;

            NoteHolderItem(TextView view) {
                super(view);
                textView = view;
            }
        }

        @Override
        public NoteHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            return new NoteHolderItem(view);
        }

        @Override
        public void onBindViewHolder(NoteHolderItem holder, int position) {
            SelectableItem item = adapter.selectableItems.get(position);
            holder.textView.setText(item.text);
            holder.textView.setTextColor(item.selected ? AppConstants.theme_IconColor : 0xff333333);
            holder.textView.setTag(holder);
            if (position == 0) {
                holder.textView.setOnClickListener(null);
            } else {
                holder.textView.setOnClickListener(new NoteSelectClickListener(this));
            }
        }

        @Override
        public int getItemCount() {
            return adapter.selectableItems.size();
        }
    }
}
