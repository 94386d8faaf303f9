/*
 * Feeds CityInfo rows to an AdapterView and fills each reused row with the city name, a
 * temperature range, a weather icon and an air-quality badge. It also switches each row between a
 * normal look and an edit look. DeleteClickListener and EditClickListener share state with it
 * through non-private fields: cities, selectedCityId, editingCityId and deleteListener. setData
 * has to run before the adapter is asked for a count, because getCount reads cities directly. Each
 * bind attaches fresh click listeners that change that shared state and call notifyDataSetChanged,
 * so getView redraws every row from it.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.CityInfo;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
    private Activity activity;
    ArrayList<CityInfo> cities;

    /**
     * cityKey of the row drawn with the R.color.white_10 background, -1 by default;
     * DeleteClickListener moves it to the first remaining city when the selected one is deleted.
     */
    int selectedCityId = -1;

    /**
     * A value of 1 puts every row into the edit look and enables the delete handling; any other
     * value shows the weather layout.
     */
    private int editMode = 0;

    /**
     * Clearing editingCityId on each mode change means no row keeps its delete text open when edit
     * mode is left or entered again; the refresh then redraws all rows.
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
        editingCityId = -1;
        notifyDataSetChanged();
    }

    /**
     * Keeps the list reference itself, so removals the delete listener makes to that list show on
     * the next redraw; no notifyDataSetChanged is issued here.
     */
    public void setData(ArrayList<CityInfo> cities, int selectedCityId) {
        this.cities = cities;
        this.selectedCityId = selectedCityId;
    }

    /**
     * Receives the row position from DeleteClickListener; when it is null, a delete tap only
     * clears editingCityId and redraws.
     */
    OnCityDeleteListener deleteListener;

    public void setDeleteListener(OnCityDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public int getEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a city once rows are removed.
        return i;
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById; as an inner
     * class it reads the adapter's icons and editingCityId.
     */
    public class ViewHolder {
        public RelativeLayout rootLayout;
        public RelativeLayout leftIconLayout, rightIconLayout;
        public LinearLayout weatherLayout;

        public ImageView locationIcon, editIcon, weatherIcon;

        public ImageView dragIcon;
        public TextView cityView, envView, temperatureView;


        public TextView deleteView;
        /**
         * Mirrors the last setEditing call, which getView makes from CityInfo.isLocated; it
         * decides whether the location icon takes part in edit-state toggling.
         */
        public boolean editing = false;

        /**
         * true hides the weather layout and shows the edit icon and right icon layout, false
         * reverses that; the location icon changes only for rows with editing set, so a located
         * row hides it in edit mode and shows it again afterwards.
         */
        public void setEditState(boolean view) {
            if (view) {
                if (editing) {
                    locationIcon.setVisibility(View.GONE);
                }
                editIcon.setVisibility(View.VISIBLE);
                weatherLayout.setVisibility(View.GONE);
                rightIconLayout.setVisibility(View.VISIBLE);
            } else {
                if (editing) {
                    locationIcon.setVisibility(View.VISIBLE);
                }
                editIcon.setVisibility(View.GONE);
                weatherLayout.setVisibility(View.VISIBLE);
                rightIconLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Located rows show the location icon in place of the drag icon; other rows show the drag
         * icon.
         */
        public void setEditing(boolean editing) {
            this.editing = editing;
            if (editing) {
                locationIcon.setVisibility(View.VISIBLE);
                dragIcon.setVisibility(View.GONE);
            } else {
                locationIcon.setVisibility(View.GONE);
                dragIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The row whose key equals editingCityId shows the delete text, hides the drag icon and
         * uses icons[1]; every other row hides delete, shows the drag icon unless it is a located
         * row, and uses icons[0]; getView calls this after setEditing, so it overrides the drag
         * icon chosen there.
         */
        public void updateDeleteState(int cityKey) {
            if (cityKey == editingCityId) {
                deleteView.setVisibility(View.VISIBLE);
                dragIcon.setVisibility(View.GONE);
                editIcon.setImageResource(icons[1]);
            } else {
                deleteView.setVisibility(View.GONE);
                if (!editing) {
                    dragIcon.setVisibility(View.VISIBLE);
                } else {
                    dragIcon.setVisibility(View.GONE);
                }
                editIcon.setImageResource(icons[0]);
            }
        }
    }

    /**
     * Index 0 is the normal edit icon; index 1 is shown on the row whose delete text is open.
     */
    private int[] icons = new int[]{R.drawable.iv_add_city_edit_icon, R.drawable.iv_add_city_edit_delete};

    public CityAdapter(Activity context) {
        this.activity = context;

        // Field initializers run before the constructor body whatever their textual position, so
        // this resource array replaces the empty default declared below.
        this.environmentLevels = context.getResources().getStringArray(R.array.time_line_weather_enviroment_level);
    }

    private String[] environmentLevels = new String[0];

    /**
     * cityKey of the one row with its delete text open, or -1 for none; as a single int it lets at
     * most one row be open at a time.
     */
    public int editingCityId = -1;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // Only a fresh row is inflated and given a ViewHolder; a recycled row brings its holder
        // back from the tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_add_city, null);
            holder = new ViewHolder();
            holder.rootLayout = view.findViewById(R.id.rl_root);
            holder.weatherLayout = view.findViewById(R.id.ll_weather);
            holder.leftIconLayout = view.findViewById(R.id.rl_left_icon);
            holder.rightIconLayout = view.findViewById(R.id.rl_right_icon);

            holder.locationIcon = view.findViewById(R.id.iv_location);
            holder.editIcon = view.findViewById(R.id.iv_edit);
            holder.weatherIcon = view.findViewById(R.id.iv_weather);
            holder.dragIcon = view.findViewById(R.id.iv_drag);

            holder.cityView = view.findViewById(R.id.tv_city);

            holder.envView = view.findViewById(R.id.tv_env);
            holder.temperatureView = view.findViewById(R.id.tv_temperature);

            holder.deleteView = (TextView) view.findViewById(R.id.tv_delete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A position past the list end is returned without rebinding, so that row keeps whatever
        // an earlier bind put in it.
        if (cities.size() > 0 && i < cities.size()) {
            CityInfo city = cities.get(i);


            // Levels up to 5 get a badge text and color from setEnvironmentLevel, and 6 or more
            // hides the badge; both paths set visibility, so a recycled row never keeps a stale
            // badge.
            int environmentLevel = CommonUtils.getEnvironmentLevel(city.aqi);
            if (environmentLevel < 6) {
                setEnvironmentLevel(holder.envView, environmentLevel);
            } else {
                holder.envView.setVisibility(View.GONE);
            }

            // highTemp 25 and lowTemp 18 give 25/18°C, only lowTemp 18 gives /18°C, and both empty
            // give just °C.
            String temperature = "";

            if (!TextUtils.isEmpty(city.highTemp)) {
                temperature += city.highTemp;
            }
            if (!TextUtils.isEmpty(city.lowTemp)) {
                temperature += ("/" + city.lowTemp);
            }

            temperature += "°C";

            holder.temperatureView.setText(temperature);

            holder.weatherIcon.setImageResource(city.weatherIcon);

            CommonUtils.setTextBorder(holder.deleteView, CommonUtils.dip2px(activity, 10), activity.getResources().getColor(R.color.color_fcb300), activity.getResources().getColor(R.color.color_fcb300));

            // A located city with a different district shows both, so city A with district B
            // becomes A,B; a cityTags value not already in the name is then added after a comma
            // and space, giving A,B, C for tag C.
            String cityName = city.cityName;
            if (city.isLocated) {
                holder.setEditing(true);
                if (!TextUtils.isEmpty(city.districtName) && !TextUtils.equals(city.cityName, city.districtName)) {
                    cityName += ("," + city.districtName);
                }
            } else {
                holder.setEditing(false);
            }

            if (!TextUtils.isEmpty(city.cityTags) && !cityName.contains(city.cityTags)) {
                holder.cityView.setText(cityName + ", " + city.cityTags);
            } else {
                holder.cityView.setText(cityName);
            }

            // updateDeleteState runs only in edit mode and after setEditState, so the delete and
            // drag choice is laid over the edit look.
            if (editMode == 1) {
                holder.setEditState(true);
                holder.updateDeleteState(city.cityKey);
            } else {
                holder.setEditState(false);
            }

            // Both branches set a background so a recycled row never keeps another city's
            // highlight.
            if (city.cityKey == selectedCityId) {
                holder.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.white_10));
            } else {
                holder.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.trans));
            }

            // Listeners are rebuilt on every bind so they capture this row's CityInfo and
            // position, not those of a city the view showed before.
            holder.editIcon.setOnClickListener(new EditClickListener(this, city));

            holder.deleteView.setOnClickListener(new DeleteClickListener(this, i, city));
        }

        return view;
    }

    /**
     * Looks up the label by using level as an index when the string array has entries, then picks
     * the border color for levels 0 to 5; any other level hides the view.
     */
    private void setEnvironmentLevel(TextView view, int level) {

        if (environmentLevels != null && environmentLevels.length > 0) {
            view.setText(environmentLevels[level]);
        }

        switch (level) {
            case 0:
                view.setVisibility(View.VISIBLE);
                CommonUtils.setTextBorder(view, 2, activity.getResources().getColor(R.color.environment_good), activity.getResources().getColor(R.color.environment_good));
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                CommonUtils.setTextBorder(view, 2, activity.getResources().getColor(R.color.environment_moderate), activity.getResources().getColor(R.color.environment_moderate));
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                CommonUtils.setTextBorder(view, 2, activity.getResources().getColor(R.color.environment_lightly), activity.getResources().getColor(R.color.environment_lightly));
                break;
            case 3:
                view.setVisibility(View.VISIBLE);
                CommonUtils.setTextBorder(view, 2, activity.getResources().getColor(R.color.environment_moderately), activity.getResources().getColor(R.color.environment_moderately));
                break;
            case 4:
                view.setVisibility(View.VISIBLE);
                CommonUtils.setTextBorder(view, 2, activity.getResources().getColor(R.color.environment_heavily), activity.getResources().getColor(R.color.environment_heavily));
                break;
            case 5:
                view.setVisibility(View.VISIBLE);
                CommonUtils.setTextBorder(view, 2, activity.getResources().getColor(R.color.environment_severely), activity.getResources().getColor(R.color.environment_severely));
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Receives the adapter position of the row whose delete text was tapped.
     */
    public interface OnCityDeleteListener {
        void onCityDelete(int position);
    }
}
