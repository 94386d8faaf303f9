package cn.ralvitor.ecalendar.tools.find;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.bean.AdHistoryBean;
import cn.ralvitor.ecalendar.common.ViewHolder;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;

/**
 * 历史工具页：列出用过的工具(工具浏览记录表)及使用次数，点击再次打开并更新记录。每次显示时重读
 */
public class HistoryToolsFragment extends Fragment {
    private ArrayList<AdHistoryBean> records = new ArrayList<>();
    private HistoryAdapter adapter;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setDividerHeight(0);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    /**
     * 与HistoryToolsRecordActivity同样按列序读取记录，在工作线程读完后回到界面
     */
    private void loadHistory() {
        final android.content.Context context = getActivity().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AdHistoryBean> list = new ArrayList<>();
                Cursor c = CalendarDataManager.open(context).getAllToolsViewData();
                if (c != null && c.moveToFirst()) {
                    do {
                        AdHistoryBean bean = new AdHistoryBean();
                        bean.id = c.getInt(0);
                        bean.bean.id = c.getLong(1);
                        bean.bean.iconUrl = c.getString(2);
                        bean.bean.title = c.getString(3);
                        bean.bean.desc = c.getString(4);
                        bean.bean.actionUrl = c.getString(5);
                        bean.bean.dexid = c.getString(6);
                        bean.bean.key = c.getString(7);
                        bean.bean.returnType = c.getString(8);
                        bean.bean.innerType = c.getString(9);
                        bean.bean.actionType = c.getString(10);
                        bean.bean.npath = c.getString(11);
                        bean.bean.postId = c.getInt(12);
                        bean.bean.requireUserid = c.getInt(13);
                        bean.history_count = c.getInt(14);
                        bean.time = c.getLong(15);
                        if ("inner".equals(bean.bean.returnType) && TextUtils.isEmpty(bean.bean.iconUrl)) {
                            bean.icon_resId = FindToolsHelper.getResIdByInnerType(bean.bean.innerType);
                        }
                        list.add(bean);
                    } while (c.moveToNext());
                }
                if (c != null) {
                    c.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        records.clear();
                        records.addAll(list);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = ViewHolder.get(getActivity(), records.get(position).bean.id != -1 ? convertView : null, R.layout.more_tools_history_item);
            View view = holder.getConvertView();
            final ETADLayout layout = (ETADLayout) holder.getView(R.id.llMoreTools1);
            TextView title = (TextView) holder.getView(R.id.tv_title);
            TextView count = (TextView) holder.getView(R.id.tv_count);
            final AdHistoryBean record = records.get(position);
            title.setText(record.bean.title);
            count.setText(record.history_count + getString(R.string.visit_times));
            if (record.bean.id != -1) {
                layout.setAdEventData(record.bean.id, 2, record.bean.is_anchor);
                layout.setAdEventDataOptional("", "-2." + (position + 1), "");
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.onClickInner(record.bean, true);
                    FindToolsHelper.addOrUpdateToolsHistory(record.bean);
                }
            });
            return view;
        }
    }
}
