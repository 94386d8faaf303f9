/*
 * Shows a full-screen-styled dialog that lists string options, puts a check mark on the option
 * whose text matches a given TextView, and passes the tapped position to an ItemClickListener
 * before closing. The constructor builds the list and wires its click handler. setCallBack
 * supplies the listener that the handler calls, and setListViewSelection scrolls the list to the
 * matching option. The nested adapter reads the items array and the target TextView each time a
 * row is drawn, so the check mark follows whatever text the TextView holds at that moment.
 */
package cn.ralvitor.ecalendar.tools.mc;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

public class ChoiceDialog extends Dialog {
    private Context context;
    private String[] items;
    private ListView listView;
    /**
     * Index that setListViewSelection scrolls to; it stays 0 until a match is found and keeps the
     * last match when a later search finds none.
     */
    private int selectedIndex;
    private TextView targetText;
    private ItemClickListener callBack;

    public ChoiceDialog(Context context, String[] items, TextView targetText) {
        super(context, R.style.common_dialog_fullscreen);
        this.context = context;
        this.items = items;
        this.targetText = targetText;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is inflated without a parent, so its width is set below from the display width
        // rather than by a container.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.listview_bg, null);
        listView = (ListView) layout.findViewById(R.id.listView1);
        listView.setAdapter(new OptionAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setCallBack must be called before any row is tapped, since the listener is
                // invoked here; the dialog closes only after the listener returns.
                callBack.onItemClick(position);
                ChoiceDialog.this.dismiss();
            }
        });
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        android.view.ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        this.setContentView(layout);
    }

    public void setCallBack(ItemClickListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Linear search that compares each option with the target's current text; the first equal
     * option wins.
     */
    public void setListViewSelection() {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(targetText.getText())) {
                selectedIndex = i;
                break;
            }
        }
        listView.setSelection(selectedIndex);
    }

    private class OptionAdapter extends BaseAdapter {
        private ViewHolder holder;

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled: a new row stores its ViewHolder as the tag and a reused row reads
            // it back, so findViewById runs once per row view.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.listitem_choice, null);

                holder = new ViewHolder();
                holder.number = (TextView) convertView.findViewById(R.id.textView1);
                holder.check = (ImageView) convertView.findViewById(R.id.img_check);
                holder.img_bom_line = (ImageView) convertView.findViewById(R.id.img_bom_line);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            holder.number.setText(items[position]);
            // The check shows only on the matching row; INVISIBLE rather than GONE keeps its
            // space, so the text does not shift between rows.
            if (targetText.getText().equals(items[position])) {
                holder.check.setVisibility(View.VISIBLE);
            } else
                holder.check.setVisibility(View.INVISIBLE);
            // The divider under a row is removed only for the last option, for example position 4
            // of 5 items.
            if (position == items.length - 1)
                holder.img_bom_line.setVisibility(View.GONE);
            else
                holder.img_bom_line.setVisibility(View.VISIBLE);

            return convertView;
        }

        class ViewHolder {
            public TextView number;
            public ImageView check, img_bom_line;
        }

    }

    /**
     * Receives the zero-based index of the tapped option in the items array.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
