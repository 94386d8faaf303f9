/*
 * Shows a list of strings in a themed dialog whose width is the screen width minus 80dp, passes a
 * tapped row to the caller's listener and then closes. Both constructors copy the input into list
 * before setupListView builds the ListView and its inner adapter. That adapter reads list on every
 * call, so list has to be filled first. A touch the dialog's views do not handle cancels it.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class StringListDialog extends Dialog {
    private Activity activity;
    /**
     * Public backing data for the adapter, which reads it directly in getCount, getItem and
     * getView.
     */
    public ArrayList<String> list = new ArrayList<String>();
    public ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;
    public StringListDialog(Activity activity, String [] array, AdapterView.OnItemClickListener listener) {
        super (activity, R.style.Theme_dialog);
        this.activity = activity;
        this.itemClickListener = listener;

        list = new ArrayList<String>();
        // A null array throws NullPointerException; an empty one gives a dialog with no rows.
        for(int i=0;i<array.length;i++){
            list.add(array[i]);
        }

        setupListView ();
    }

    public StringListDialog(Activity activity, List<String> _list, AdapterView.OnItemClickListener listener) {
        super (activity, R.style.Theme_dialog);
        this.activity = activity;
        list = new ArrayList<String>();
        this.itemClickListener = listener;
        // 只取前两项
        for(int i=0;i<2;i++){
            list.add(_list.get(i));
        }
        setupListView ();
    }

    private void setupListView() {
        listView = new ListView(activity);
        listView.setSelector(R.drawable.btn_listview_item_bg);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.view_bg);
        listView.setAdapter(new StringListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The caller's listener runs before dismiss and receives the adapter's position,
                // with an id equal to that position.
                if(itemClickListener != null){
                    itemClickListener.onItemClick(parent, view, position, id);
                }

                dismiss();
            }
        });

        // The width is the stored screen width minus 80dp in pixels; -1 is MATCH_PARENT for the
        // height.
        setContentView(listView,new LinearLayout.LayoutParams(AppConstants.main_screenWidth - CommonUtils.dip2px(getContext(), 80), -1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog routes here only the touches that no child view consumed, such as those outside
        // the window, so those touches cancel and close the dialog.
        cancel();
        return super.onTouchEvent(event);
    }
    class StringListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view and holder are made only when convertView is null, and
            // otherwise the holder saved in its tag is reused.
            ItemViewHolder holder;
            inflater = LayoutInflater.from(activity);
            if(convertView == null){
                convertView = inflater.inflate(R.layout.album_list_item, null);
                holder = new ItemViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.album_list_item_text);
                holder.iconView = (ImageView) convertView.findViewById(R.id.album_list_item_icon);
                convertView.setTag(holder);
            }else{
                holder = (ItemViewHolder) convertView.getTag();
            }

            holder.textView.setText(list.get(position));
            // 最后一项不显示图标
            holder.iconView.setVisibility(position > list.size() - 2 ? View.GONE : View.VISIBLE);

            return convertView;
        }
    }

    class ItemViewHolder {
        TextView textView;
        ImageView iconView;
    }
}
