/*
 * Shows the national holidays from HolidayManager as a list, or an empty-state layout when there
 * are none. onCreate loads the data before building the view, so init sees the loaded list;
 * onCreateView only returns that prebuilt root. HolidayAdapter reads the holidays field for every
 * row and uses a view holder so recycled rows skip the child lookups.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.life.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.refactoring.gson.bean.NationalHolidayBean;

import java.util.ArrayList;

public class HolidayListFragment extends EBaseFragment {

	private View rootView;
	/**
	 * Starts empty but is replaced by whatever loadHolidays returns, which may be null; init
	 * checks for both cases.
	 */
	private ArrayList<NationalHolidayBean> holidays = new ArrayList<NationalHolidayBean>();
	private LinearLayout emptyView;
	private ListView listView;

	private void loadHolidays() {
		holidays = HolidayManager.getAllNationalHoliday(getActivity());

	}

	private void init() {
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.holiday_list_fragment, null);
		emptyView = (LinearLayout) rootView.findViewById(R.id.llEmpty);
		listView = (ListView) rootView.findViewById(R.id.list_view);
		// With no holidays the adapter is never set, so the list stays hidden while the empty view
		// is shown.
		if (holidays == null || holidays.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			HolidayAdapter adapter = new HolidayAdapter();
			listView.setAdapter(adapter);
		}
	}

	public static HolidayListFragment newInstance() {
		return new HolidayListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadHolidays();
		init();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Detaches the reused root from any earlier container before returning it again, since a
		// view with a parent cannot be added a second time.
		if (rootView != null && rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	class HolidayAdapter extends BaseAdapter {

		/**
		 * Holds the holder of the row being bound in the current getView call and is reassigned on
		 * each call.
		 */
		private HolidayViewHolder holder;

		@Override
		public int getCount() {
			return holidays.size();
		}

		@Override
		public Object getItem(int position) {
			return holidays.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.holiday_list_fragment_2, null);
				holder = new HolidayViewHolder();
				holder.yearRow = (LinearLayout) convertView.findViewById(R.id.ll_head);
				holder.yearText = (TextView) convertView.findViewById(R.id.year_text);
				holder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
				holder.weekText = (TextView) convertView.findViewById(R.id.week_text);
				holder.nameText = (TextView) convertView.findViewById(R.id.name_text_v);
				holder.holidayText = (TextView) convertView.findViewById(R.id.holiday_text_v);
				holder.totalDaysText = (TextView) convertView.findViewById(R.id.total_days_text);
				holder.tiaoxiuText = (TextView) convertView.findViewById(R.id.tiaoxiu_text);
				convertView.setTag(holder);
			} else {
				holder = (HolidayViewHolder) convertView.getTag();
			}
			NationalHolidayBean bean = (NationalHolidayBean) getItem(position);
			// The year header is only shown when the year changes
			if (bean.ifInSameYear) {
				holder.yearRow.setVisibility(View.GONE);
			} else {
				holder.yearRow.setVisibility(View.VISIBLE);
				holder.yearText.setText(bean.y + getString(R.string.date_year_suffix));
			}
            holder.dateText.setText(bean.dateStr);
            holder.weekText.setText(bean.weekStr);
            holder.nameText.setText(bean.name);
            // Each field below sets both its text and its visibility on every bind, because a
            // recycled row keeps whatever the previous item left.
            if (TextUtils.isEmpty(bean.fangjiaStr)) {
                holder.holidayText.setText("假期：无");
            } else {
                holder.holidayText.setText("假期：" + bean.fangjiaStr);
            }
            // A zero total hides the day count; a total of 7 shows it as a seven-day count.
            if (bean.totalDays == 0) {
                holder.totalDaysText.setVisibility(View.GONE);
            } else {
                holder.totalDaysText.setVisibility(View.VISIBLE);
                holder.totalDaysText.setText("共" + bean.totalDays + "天");
            }
            // The shift-day line appears only when tiaoxiuStr has text.
            if (TextUtils.isEmpty(bean.tiaoxiuStr) == true) {
                holder.tiaoxiuText.setVisibility(View.GONE);
            } else {
                holder.tiaoxiuText.setVisibility(View.VISIBLE);
                holder.tiaoxiuText.setText("调休：" + bean.tiaoxiuStr);
            }

			return convertView;
		}

		/**
		 * Caches the row's child views once, when the row is first inflated, and is stored as the
		 * row's tag.
		 */
		class HolidayViewHolder {

			LinearLayout yearRow;
			TextView yearText;
			TextView dateText;
			TextView weekText;
			TextView nameText;
			TextView holidayText;
			TextView totalDaysText;
			TextView tiaoxiuText;

		}

	}

}
