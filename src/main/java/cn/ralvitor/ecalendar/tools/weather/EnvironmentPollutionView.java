/*
 * Builds a two-column grid of six air-pollutant readings from a WeatherEnvironmentBean. The
 * constructor inflates the layout, wires a RecyclerView to the inner adapter and loads two
 * parallel label arrays from resources. setData pairs each reading with the labels at the same
 * index and hands the list to the adapter, which binds the value, label and localized label into
 * each cell. getRoot exposes the inflated view so a host can place it.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeatherEnvironmentBean;

import java.util.ArrayList;

public class EnvironmentPollutionView {
    private Context context;
    private View root;
    private RecyclerView recyclerView;
    private PollutionAdapter adapter;
    /**
     * Replaced in initViews by the resource arrays. setData reads both arrays at indexes 0 to 5,
     * so each resource array needs at least six entries in the order pm25, pm10, o3, so2, no2, co.
     */
    private String[] typeNames = new String[6];
    private String[] typeNamesZh = new String[6];
    public EnvironmentPollutionView(Context context) {
        this.context = context;
        root = LayoutInflater.from(context).inflate(R.layout.environment_pollution_view, null);
        initViews(root);
    }

    private void initViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.pollution_recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PollutionAdapter();
        recyclerView.setAdapter(adapter);
        typeNames = context.getResources().getStringArray(R.array.pollution_eng);
        typeNamesZh = context.getResources().getStringArray(R.array.pollution_zh);
    }

    public View getRoot() {
        return root;
    }

    /**
     * A null bean leaves the grid as it was. Empty or null readings show as "--", so a bean with
     * pm25 "35" and an empty co gives cells "35" and "--".
     */
    public void setData(WeatherEnvironmentBean bean) {
        if (bean == null) {
            return;
        }
        String[] types = new String[6];
        types[0] = bean.pm25;
        types[1] = bean.pm10;
        types[2] = bean.o3;
        types[3] = bean.so2;
        types[4] = bean.no2;
        types[5] = bean.co;
        ArrayList<PollutionItem> datas = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            PollutionItem item = new PollutionItem();
            if (TextUtils.isEmpty(types[i])) {
                types[i] = "--";
            }
            item.value = types[i];
            item.type = typeNames[i];
            item.type_zh = typeNamesZh[i];
            datas.add(item);
        }
        // Replaces the adapter's list wholesale, so every call redraws all six cells.
        adapter.setData(datas);
    }

    public class PollutionAdapter extends RecyclerView.Adapter {

        private ArrayList<PollutionItem> items;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PollutionItem bean = items.get(position);
            pollutionHolder pollholder = (pollutionHolder) holder;
            pollholder.tv_pollution_value.setText(bean.value);
            pollholder.tv_pollution.setText(bean.type);
            pollholder.tv_pollution_zh.setText(bean.type_zh);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_environment_pollution_item, null);
            return new pollutionHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // Before the first setData the list is null, so the grid shows no cells.
            return items == null ? 0 : items.size();
        }

        public void setData(ArrayList<PollutionItem> data) {
            this.items = data;
            notifyDataSetChanged();
        }

        public class pollutionHolder extends RecyclerView.ViewHolder {
            public TextView tv_pollution_value, tv_pollution, tv_pollution_zh;

            public pollutionHolder(View itemView) {
                super(itemView);
                tv_pollution_value = (TextView) itemView.findViewById(R.id.tv_pollution_value);
                tv_pollution = (TextView) itemView.findViewById(R.id.tv_pollution);
                tv_pollution_zh = (TextView) itemView.findViewById(R.id.tv_pollution_zh);
            }
        }
    }

    /**
     * Plain data for one cell. Every field starts as an empty string until setData fills it.
     */
    public class PollutionItem {
        public String type = "";
        public String type_zh = "";
        public String value = "";
    }
}
