/*
 * Builds a view with two grids of popular cities, one domestic and one international, and reports
 * taps on a cell to a listener. The constructor inflates the layout and wires the grids, then
 * loads data. A cached JSON reply is parsed and shown first. A background request replaces it when
 * the cache is empty or more than five minutes old. Both paths post a parsed HotCityData to the
 * handler, which copies it into the shared city lists and calls refreshLists to rebuild the
 * adapters. The cityKey list passed in decides which cells are drawn as selected.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotCityView {
    private View rootView;
    private Context context;
    ArrayList<CityBean> nationalCities = new ArrayList<>();
    ArrayList<CityBean> internationalCities = new ArrayList<>();

    private LinearLayout layoutNational;
    private SizedGridView gridNational;
    private LinearLayout layoutInternational;
    private SizedGridView gridInternational;
    private CityAdapter nationalAdapter;
    private CityAdapter internationalAdapter;

    /**
     * May be null, in which case no cell is marked as selected.
     */
    private ArrayList<String> selectedCities = null; //用于判断城市是否选中的cityKey列表

    HotCitySelectListener selectListener;

    /**
     * Both codes are handled the same way; they only tell apart a result from the cache and one
     * from the network.
     */
    private final int MSG_NATIONAL = 0;
    private final int MSG_INTERNATIONAL = 1;

    AppSettings cityCache;
    AppPreferences prefs;

    /**
     * Built with the no-argument constructor, so messages run on the thread whose Looper was
     * current when this object was created. That is how the background fetch hands its result back
     * for the view updates.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NATIONAL:
                case MSG_INTERNATIONAL:
                    HotCityData data = (HotCityData) msg.obj;
                    // Both lists are cleared before copying, so a network result fully replaces
                    // the cached one. A null payload leaves both lists empty, which hides both
                    // sections.
                    nationalCities.clear();
                    internationalCities.clear();
                    if (data != null) {
                        nationalCities.addAll(data.national);
                        internationalCities.addAll(data.international);
                    }

                    refreshLists();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public interface HotCitySelectListener {
        void onHotCitySelected(String cityName, String cityKey, String province);
    }

    /**
     * initViews runs before loadHotCities so the grids and layouts exist by the time a posted
     * result reaches refreshLists.
     */
    public HotCityView(Context context, ArrayList<String> selectedCities) {
        this.context = context;
        this.selectedCities = selectedCities;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_hot_city_view, null);

        cityCache = AppSettings.getInstance(context);
        prefs = AppPreferences.getInstance(context);

        initViews();
        loadHotCities();
    }

    /**
     * Shows the last stored reply without waiting for the network. An empty cache, or a reply that
     * parses to null, posts nothing.
     */
    private void loadCachedHotCities() {
        String cached = cityCache.getHotCityNew(); //读缓存
        if (!TextUtils.isEmpty(cached)) {
            HotCityData hotCityData = parseHotCities(cached);
            if (hotCityData != null) {
                handler.obtainMessage(MSG_NATIONAL, hotCityData).sendToTarget();
            }
        }
    }


    private void fetchHotCities() {
        // Time since the last successful request. 5 * 60 * 1000 = 300000 ms, so a request made
        // four minutes ago is not repeated unless the cache is empty.
        long rt = System.currentTimeMillis() - prefs.getHotCityRequestTime();
        String cached = cityCache.getHotCityNew();
        if (rt > 5 * 60 * 1000 || TextUtils.isEmpty(cached)) {
            MLog.d("ls", "立刻请求");
            // The request runs on the app's executor, off the UI thread. Only a reply that parses
            // to non-null data is cached and timestamped, so a failed call is tried again on the
            // next load.
            ApplicationManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    NetworkUtils ne = NetworkUtils.getInstance();
                    Hashtable<String, String> ht = new Hashtable<>();
                    ht.put("type", "hotV2");
                    ht.put("keyword", "");
                    ht.put("lat", "");
                    ht.put("lon", "");
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, ht);
                    String return_str = ne.doGetAsString("http://api.example/api/city", ht);
                    HotCityData hotCityData = parseHotCities(return_str);
                    if (hotCityData != null) {
                        cityCache.setHotCityNew(return_str);
                        prefs.setHotCityRequestTime(System.currentTimeMillis());
                        handler.obtainMessage(MSG_INTERNATIONAL, hotCityData).sendToTarget();
                    }
                }
            });
        }
    }


    /**
     * Cache first, then network, so the grids can fill at once and then refresh when the reply
     * arrives.
     */
    private void loadHotCities() {
        loadCachedHotCities();
        fetchHotCities();
    }


    private void initViews() {
        layoutNational = rootView.findViewById(R.id.layout_national);
        gridNational = rootView.findViewById(R.id.grid_city);
        gridNational.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the position against the list before indexing it.
                if (selectListener != null && position < nationalCities.size()) {
                    CityBean cityBean = nationalCities.get(position);
                    selectListener.onHotCitySelected(cityBean.city, cityBean.cityKey, cityBean.prov);
                }
            }
        });
        // Rebinding on every size change refreshes both grids whenever the layout changes their
        // size.
        gridNational.setOnSizeChangedListener(new SizedGridView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                refreshLists();
            }
        });
        layoutInternational = rootView.findViewById(R.id.layout_international);
        gridInternational = rootView.findViewById(R.id.grid_city_international);
        gridInternational.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // International cells pass the country, not the province, as the third argument.
                if (selectListener != null && position < internationalCities.size()) {
                    selectListener.onHotCitySelected(internationalCities.get(position).city
                            , internationalCities.get(position).cityKey, internationalCities.get(position).country);
                }
            }
        });
        gridInternational.setOnSizeChangedListener(new SizedGridView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                refreshLists();

            }
        });
    }

    class HotCityData {
        ArrayList<CityBean> national = new ArrayList<>();
        ArrayList<CityBean> international = new ArrayList<>();
    }


    /**
     * Returns null when the top-level JSON can't be parsed or its status is not 1000. With status
     * 1000 it returns an object, but either list may be empty if hot_national or hot_international
     * is missing or empty.
     */
    HotCityData parseHotCities(String jsonStr) {
        JSONObject jsonObject;
        HotCityData data = null;
        String beanArrayStr = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optInt("status") == 1000) {
                data = new HotCityData();
                // The data field is read as a string and parsed again as its own object.
                beanArrayStr = jsonObject.optString("data");

                if (!TextUtils.isEmpty(beanArrayStr)) {
                    JSONObject dataObject = new JSONObject(beanArrayStr);
                    JSONArray jsonNationalArray;
                    String national = dataObject.optString("hot_national");
                    if (!TextUtils.isEmpty(national)) {
                        jsonNationalArray = new JSONArray(national);
                        for (int i = 0; i < jsonNationalArray.length(); i++) {
                            CityBean bean = new CityBean();
                            bean.newJson2Bean(jsonNationalArray.getJSONObject(i));
                            data.national.add(bean);
                        }
                    }

                    JSONArray jsonInternationalArray;
                    String international = dataObject.optString("hot_international");
                    if (!TextUtils.isEmpty(international)) {
                        jsonInternationalArray = new JSONArray(international);
                        for (int i = 0; i < jsonInternationalArray.length(); i++) {
                            CityBean bean = new CityBean();
                            bean.newJson2Bean(jsonInternationalArray.getJSONObject(i));
                            data.international.add(bean);
                        }
                    }
                }
            } else {
                MLog.d("ls", "server down");
            }
        } catch (JSONException e) {
            e.printStackTrace();

            //get national data without check
            try {
                if (!TextUtils.isEmpty(beanArrayStr)) {
                    data = new HotCityData();
                    JSONArray jsonArray = new JSONArray(beanArrayStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CityBean bean = new CityBean();
                        bean.newJson2Bean(jsonArray.getJSONObject(i));
                        data.national.add(bean);
                    }
                }
            } catch (JSONException jsex) {
                jsex.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Creates each adapter on first use. Later calls rebuild its items from the current list,
     * which also re-reads selectedCities. A section is shown only when its list has entries.
     */
    void refreshLists() {
        if (nationalAdapter == null) {
            nationalAdapter = new CityAdapter(nationalCities);
            gridNational.setAdapter(nationalAdapter);
        } else {
            nationalAdapter.setList(nationalCities);
            nationalAdapter.notifyDataSetChanged();
        }

        if (nationalCities.size() > 0) {
            layoutNational.setVisibility(View.VISIBLE);
        } else {
            layoutNational.setVisibility(View.GONE);
        }

        if (internationalAdapter == null) {
            internationalAdapter = new CityAdapter(internationalCities);
            gridInternational.setAdapter(internationalAdapter);
        } else {
            internationalAdapter.setList(internationalCities);
            internationalAdapter.notifyDataSetChanged();
        }

        // internationalHidden keeps the section gone after hideInternationalCity, even when new
        // data arrives.
        if (internationalCities.size() > 0 && !internationalHidden) {
            layoutInternational.setVisibility(View.VISIBLE);
        } else {
            layoutInternational.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps its own CityItem copies of each name and selected flag, so changes to the source list
     * show only after setList and notifyDataSetChanged.
     */
    class CityAdapter extends BaseAdapter {
        private ArrayList<CityItem> items = new ArrayList<>();
        private CityViewHolder holder;

        public CityAdapter(ArrayList<CityBean> beans) {
            setList(beans);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view; a recycled view keeps its
            // holder in the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_home_city_fragment, null);
                holder = new CityViewHolder();
                holder.textView = convertView.findViewById(R.id.textView1);
                holder.layout = convertView.findViewById(R.id.layout_v);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            // Selected cells use the theme text color for the background call and the text.
            // Unselected cells use white and the dark grey text color. Both pass 15dp, converted
            // to pixels, as the last argument.
            if (items.get(position).selected) {
                CommonUtils.setViewSelectorBg(holder.layout, 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor, Color.WHITE, Color.WHITE, CommonUtils.dip2px(context, 15));
                holder.textView.setTextColor(AppConstants.theme_TextColor);
            } else {
                CommonUtils.setViewSelectorBg(holder.layout, 1, context.getResources().getColor(R.color.color_ffffff), context.getResources().getColor(R.color.color_ffffff), Color.WHITE, Color.WHITE, CommonUtils.dip2px(context, 15));
                holder.textView.setTextColor(context.getResources().getColor(R.color.textColor333333));
            }
            holder.textView.setText(items.get(position).name);
            return convertView;
        }

        /**
         * Clears and refills items in list order. A null selectedCities leaves every item
         * unselected, and a duplicated city still gets its own cell.
         */
        public void setList(ArrayList<CityBean> beans) {
            items.clear();
            for (int i = 0; i < beans.size(); i++) {
                CityItem item = new CityItem();
                item.name = beans.get(i).city;

                if (selectedCities != null) {
                    item.selected = selectedCities.contains(beans.get(i).cityKey);
                }

                items.add(item);
            }
        }

        class CityViewHolder {
            TextView textView;
            LinearLayout layout;
        }

        class CityItem {
            String name = "";
            boolean selected = false;
        }
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Set once by hideInternationalCity and never cleared.
     */
    private boolean internationalHidden = false;

    public void hideInternationalCity() {
        // Sets the flag as well as hiding the section now, so later refreshLists calls keep it
        // hidden.
        internationalHidden = true;
        layoutInternational.setVisibility(View.GONE);
    }

    public void setOnHotCitySelectListener(HotCitySelectListener listener) {
        selectListener = listener;
    }
}
