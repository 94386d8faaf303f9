/*
 * Dialog that lists string choices and shows a check icon on one position. The constructor
 * inflates the layout and finds its list view, but the content view is only set in setStrings.
 * setStrings therefore has to run before the dialog is shown. It replaces the list, adds or
 * updates an optional header line, creates or refreshes the adapter and installs the click
 * listener. A touch that reaches the dialog itself cancels it.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class ChoiceDialog extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    public ListView listView;
    public ArrayList<String> list = new ArrayList();
    /**
     * Adapter position drawn with the check icon; it is compared directly with getView's position.
     */
    public int selectType = 0;
    private ChoiceAdapter adapter;
    private TextView headerView;

    public ChoiceDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.alert_choice_dliog, null);
        listView = rootView.findViewById(R.id.listview);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by child views reach here, for example outside the list, and
        // each one cancels the dialog.
        cancel();
        return super.onTouchEvent(event);
    }

    public void setStrings(String[] strs, AdapterView.OnItemClickListener listener, int selectType1, String cityName) {
        // A new list is assigned to the field; the adapter reads this field on every call, so it
        // sees the new contents after notifyDataSetChanged.
        list = new ArrayList<>();
        selectType = selectType1;
        for (int i = 0; i < strs.length; i++) {
            list.add(strs[i]);
        }
        // An existing header only has its text replaced, so repeated calls never add a second
        // header; an empty cityName leaves any existing header as it is.
        if (!TextUtils.isEmpty(cityName) && headerView != null) {
            headerView.setText(cityName);
        } else if (!TextUtils.isEmpty(cityName)) {
            LinearLayout headLayout = new LinearLayout(ApplicationManager.ctx);
            TextView cityView = new TextView(context);
            cityView.setHeight(CommonUtils.dip2px(context, 42));
            cityView.setGravity(Gravity.CENTER);
            cityView.setText(cityName);
            cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cityView.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            headLayout.setBackgroundColor(Color.WHITE);
            // With a header present, the position that ListView passes to the OnItemClickListener
            // counts the header as well, so it is one more than the adapter position used for
            // selectType.
            listView.addHeaderView(cityView);
            headerView = cityView;
        }
        // The adapter is created and attached once; later calls only refresh it.
        if (adapter == null) {
            adapter = new ChoiceAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(listener);
        setContentView(rootView);
    }

    public void setStrings(String[] strs, AdapterView.OnItemClickListener listener, int selectType1) {
        setStrings(strs, listener, selectType1, "");
    }

    class ChoiceAdapter extends BaseAdapter {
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
            inflater = LayoutInflater.from(context);
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.alert_choice_item, null);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.text);
                holder.iconView = convertView.findViewById(R.id.select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(list.get(position));
            // With selectType 2, only the third row shows the icon; a value outside the list shows
            // no icon on any row.
            if (selectType == position) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}
