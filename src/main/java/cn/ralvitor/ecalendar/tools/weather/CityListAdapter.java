/*
 * Binds a list of CityBean entries to rows of a city-management list, each showing the city name,
 * an air-quality badge, a temperature range and a weather icon. Two adapter fields drive the row
 * state: status switches every row between normal and edit mode, and deleteCityId marks the single
 * row whose delete button is open. The edit icon's click handler toggles deleteCityId, and the
 * delete button's handler reports the row position to a DeleteCityListener. setCityData must
 * supply the list before the adapter is first asked for its count, since getCount reads cityList
 * directly.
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

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {
	private ArrayList<CityBean> cityList;
	/**
	 * Id of the highlighted city; -1 means none until setCityData supplies the last chosen id.
	 */
	private int selectedCityId = -1;
	private Activity activity;
	/**
	 * Holds STATUS_NORMAL or STATUS_EDIT; getView tests for edit mode by comparing with 1, the
	 * value of STATUS_EDIT.
	 */
	private int status = 0;
	/**
	 * Index 0 is the normal edit icon and index 1 is the confirm icon, which isDelete shows on the
	 * row in delete state.
	 */
	private int[] editIcons = {R.drawable.clear_icon_normal,R.drawable.clear_confirm_icon};
	private String[] levelLabels = new String[0];
	/**
	 * Id of the one row whose delete button is showing, or -1 when none is; the same adapter field
	 * is read by the holders and written by the click handlers.
	 */
	public int deleteCityId = -1;
	private DeleteCityListener deleteListener;
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_EDIT = 1;
	
	
	public CityListAdapter(Activity activity){
		this.activity = activity;
		// Loaded once here; applyLevelStyle indexes this array by air-quality level, so it needs
		// an entry for each level 0 to 5.
		levelLabels = activity.getResources().getStringArray(R.array.env_label);
	}

	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View currentView, ViewGroup parent) {
		final CityViewHolder holder;
		if(currentView == null){
			currentView = LayoutInflater.from(activity).inflate(R.layout.city_manage_item,null);
			holder = new CityViewHolder();
			holder.rl_root = (RelativeLayout)currentView.findViewById(R.id.rl_root);
			holder.ll_weather = (LinearLayout)currentView.findViewById(R.id.ll_weather);
			holder.rl_left_icon = (RelativeLayout)currentView.findViewById(R.id.rl_left_icon);
			holder.rl_right_icon = (RelativeLayout)currentView.findViewById(R.id.rl_right_icon);
			holder.iv_location = (ImageView)currentView.findViewById(R.id.iv_location);
			holder.iv_edit = (ImageView)currentView.findViewById(R.id.iv_edit);
			holder.iv_weather = (ImageView)currentView.findViewById(R.id.iv_weather);
			holder.iv_drag = (ImageView)currentView.findViewById(R.id.iv_drag);
			holder.tv_city = (TextView)currentView.findViewById(R.id.tv_city);
			holder.tv_env = (TextView)currentView.findViewById(R.id.tv_env);
			holder.tv_temperature = (TextView)currentView.findViewById(R.id.tv_temperature);
			holder.tv_delete = (TextView)currentView.findViewById(R.id.tv_delete);
			currentView.setTag(holder);
		}else{
			holder = (CityViewHolder) currentView.getTag();
		}
		// A position outside the current list leaves the recycled row unbound and returns it
		// unchanged.
		if (cityList.size()>0&&position<cityList.size()) {
			 final CityBean cityBean = cityList.get(position);
			 //空气质量
			 int envType = CommonUtils.getEnvironmentLevel(cityBean.aqi);
			 // Levels 0 to 5 get a label and colour; any higher value hides the badge.
			 if(envType<6){
				 applyLevelStyle(holder.tv_env, envType);
			 }else{
				 holder.tv_env.setVisibility(View.GONE); 
			 }
			 //温度
			 String temperatureText = "";
			 // Each part is added only when present, e.g. high "25" and low "18" give "25/18°C",
			 // only a low of "18" gives "/18°C", and neither gives just "°C".
			 if(!TextUtils.isEmpty(cityBean.high_temp)){
				 temperatureText = temperatureText+ cityBean.high_temp;
			 }
			 if(!TextUtils.isEmpty(cityBean.low_temp)){
				 temperatureText = temperatureText + "/"+cityBean.low_temp;
			 }
			 temperatureText = temperatureText+"°C";
			 holder.tv_temperature.setText(temperatureText);			 
			 holder.iv_weather.setImageResource(cityBean.weather_icon);
			 
			 //删除按钮的背景
			 int radius = CommonUtils.dip2px(activity, 10.0F);
			 int color = activity.getResources().getColor(R.color.accent_color);
			 CommonUtils.setViewSelector(holder.tv_delete, radius, color, color);
			 
			 //城市名称
			 String cityStr = cityBean.city;
			 //定位
			 if(cityBean.isLocation){
				 // For the located city the province is appended, unless it is empty or equal to
				 // the city name, e.g. city "A" and province "B" give "A,B".
				 holder.isLocation(true);
				 if(!TextUtils.isEmpty(cityBean.prov) && !TextUtils.equals(cityBean.city, cityBean.prov)){
					 cityStr = cityStr + "," + cityBean.prov;
				 }
			 }else{
				 holder.isLocation(false);
			 }
			 
			 // The upper value is appended after ", " unless the name built so far already
			 // contains it, e.g. "A,B" with upper "C" becomes "A,B, C".
			 if(!TextUtils.isEmpty(cityBean.upper) && !cityStr.contains(cityBean.upper)){
				 holder.tv_city.setText(cityStr+", "+cityBean.upper);
			 }else{
				 holder.tv_city.setText(cityStr);
			 }
			 
			//编辑状态
			 if(status==1){
				 // isLocation has already run for this row, so isEdit and isDelete can read the
				 // holder's islocation flag; isDelete is called only in edit mode.
				 holder.isEdit(true);
				 holder.isDelete(cityBean.cityId);
			 }else{
				 holder.isEdit(false);
			 }
			
			//城市选中
			if(cityBean.cityId == selectedCityId){
				// Both branches set a colour on every bind, because a recycled row may still carry
				// the previous city's background.
				holder.rl_root.setBackgroundColor(activity.getResources().getColor(R.color.transplant));
			}else{
				holder.rl_root.setBackgroundColor(activity.getResources().getColor(R.color.white_98));
			}

			//编辑按钮
			holder.iv_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the same row's edit icon twice closes its delete button again;
					// tapping another row moves the open delete button there.
					if(deleteCityId != cityBean.cityId){
						deleteCityId = cityBean.cityId;
						notifyDataSetChanged();
					}else{
						deleteCityId = -1;
						notifyDataSetChanged();
					}
				}
			});
			
			holder.tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The delete state is cleared before the listener runs, so no row stays open
					// once the list changes.
					deleteCityId = -1;
					if(deleteListener != null){
						deleteListener.deleteCity(position);
					}
					// When the row's city was the selected one and the list is not empty,
					// selection moves to the first entry; the check runs after the listener, so it
					// sees the list as the listener left it.
					if(selectedCityId == cityBean.cityId && cityList.size()>0){
						selectedCityId = cityList.get(0).cityId;
					}
					notifyDataSetChanged();
				}
			});
		}
		return currentView;
	}
	
	//各种级别的显示情况
	private void applyLevelStyle(TextView tv_env,int id){
		// The label is set only when labels were loaded, but visibility and colour are still
		// chosen by the switch below.
		if(levelLabels != null && levelLabels.length>0){
			tv_env.setText(levelLabels[id]);
		}
		switch(id){
			case 0:
				tv_env.setVisibility(View.VISIBLE);
				CommonUtils.setViewSelector(tv_env, 2, activity.getResources().getColor(R.color.split_line_level0), activity.getResources().getColor(R.color.split_line_level0));
				break;
			case 1:
				tv_env.setVisibility(View.VISIBLE);
				CommonUtils.setViewSelector(tv_env, 2, activity.getResources().getColor(R.color.split_line_level1), activity.getResources().getColor(R.color.split_line_level1));
				break;
			case 2:
				tv_env.setVisibility(View.VISIBLE);
				CommonUtils.setViewSelector(tv_env, 2, activity.getResources().getColor(R.color.split_line_level2), activity.getResources().getColor(R.color.split_line_level2));
				break;
			case 3:
				tv_env.setVisibility(View.VISIBLE);
				CommonUtils.setViewSelector(tv_env, 2, activity.getResources().getColor(R.color.split_line_level3), activity.getResources().getColor(R.color.split_line_level3));
				break;
			case 4:
				tv_env.setVisibility(View.VISIBLE);
				CommonUtils.setViewSelector(tv_env, 2, activity.getResources().getColor(R.color.split_line_level4), activity.getResources().getColor(R.color.split_line_level4));
				break;
			case 5:
				tv_env.setVisibility(View.VISIBLE);
				CommonUtils.setViewSelector(tv_env, 2, activity.getResources().getColor(R.color.split_line_level5), activity.getResources().getColor(R.color.split_line_level5));
				break;
			default:
				tv_env.setVisibility(View.GONE);
		}
	}
	
	//viewholder
	public class CityViewHolder {
		public ImageView iv_drag;
		public RelativeLayout rl_root;
		public RelativeLayout rl_left_icon;
		public RelativeLayout rl_right_icon;
		public ImageView iv_location;
		public ImageView iv_edit;
		public LinearLayout ll_weather;
		public ImageView iv_weather;
		public TextView tv_city;
		public TextView tv_env;
		public TextView tv_temperature;
		public TextView tv_delete;
		/**
		 * Set by isLocation and read by isEdit and isDelete, which is why isLocation must run
		 * first on each bind.
		 */
		public boolean islocation = false;
		
		//根据是否为定位城市来显示左边的位置or拖动图标
		public void isLocation(boolean isLocData){
			islocation = isLocData;
			if(isLocData){
				iv_location.setVisibility(View.VISIBLE);
				iv_drag.setVisibility(View.GONE);
			}else{
				iv_location.setVisibility(View.GONE);
				iv_drag.setVisibility(View.VISIBLE);
			}
		}
		
		//根据编辑的状态值来显示编辑图标和天气图标、温度
		public void isEdit(boolean isEdit){
			// In edit mode the weather block is replaced by the edit icon and the right-hand area;
			// the location icon is hidden only for the located city and comes back when edit mode
			// ends.
			if(isEdit){
				if(islocation){
					iv_location.setVisibility(View.GONE);
				}
				iv_edit.setVisibility(View.VISIBLE);
				ll_weather.setVisibility(View.GONE);
				rl_right_icon.setVisibility(View.VISIBLE);
			}else{
				if(islocation){
					iv_location.setVisibility(View.VISIBLE);
				}
				iv_edit.setVisibility(View.GONE);
				ll_weather.setVisibility(View.VISIBLE);
				rl_right_icon.setVisibility(View.GONE);
			}
		}
		
		//根据是否点击了编辑显示删除按钮or编辑icon
		public void isDelete(int cityId){
			// The matching row shows its delete button and confirm icon; all other rows show the
			// drag handle, except the located city, which never shows one.
			if(cityId == deleteCityId){
				tv_delete.setVisibility(View.VISIBLE);
				iv_drag.setVisibility(View.GONE);
				iv_edit.setImageResource(editIcons[1]);
			}else{
				tv_delete.setVisibility(View.GONE);
				if(!islocation){
					iv_drag.setVisibility(View.VISIBLE);
				}else{
					iv_drag.setVisibility(View.GONE);
				}
				iv_edit.setImageResource(editIcons[0]);
			}
		}
	}
	
	public void setDeleteCityListener(DeleteCityListener deleteListener){
		this.deleteListener = deleteListener;
	}
	
	//删除城市的回调接口
	public interface DeleteCityListener{
		public void deleteCity(int position);
	}
	
	public int getStatus(){
		return status;
	}
	
	//设置编辑模式
	public void changeAdapterStatus(int statusParam){
		// Resetting deleteCityId means switching modes never leaves a delete button open; the
		// refresh re-binds every row.
		status = statusParam;
		deleteCityId = -1;
		notifyDataSetChanged();
	}
	
	
	public void setCityData(ArrayList<CityBean> cityList,int lastCid){
		// No refresh is triggered here; the new list and selection appear on the next getView
		// pass.
		this.cityList = cityList;
		selectedCityId = lastCid;
	}	

}
