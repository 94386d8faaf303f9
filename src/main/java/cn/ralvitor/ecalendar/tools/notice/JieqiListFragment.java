/*
 * Lists one year of solar terms in a grid with three per row, highlights the first term still to
 * come and opens an item action on tap. loadGroups must run before init, because the adapter reads
 * the groups field that loadGroups fills. Both run in onCreate, and onCreateView only hands back
 * the prebuilt root. The upcoming term is marked by setting its data field to "1", and the adapter
 * picks the date color from whether data is empty. Each JieqiGroup holds up to three beans, and
 * JieqiViewHolder keeps three slot views per row to match.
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

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;

public class JieqiListFragment extends EBaseFragment {

	private View rootView;
	private ListView listView;
	private ArrayList<JieqiGroup> groups = new ArrayList<JieqiGroup>();

	private void loadGroups() {
		ArrayList<EcalendarTableDataBean> jieqiList = JieQiNoticeUtil.getOneYearJieqi();
		JieqiGroup group = new JieqiGroup();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		// The cutoff is today at 00:00:01, so a term at exactly midnight today does not count as
		// upcoming, while one at 00:05 does.
		calendar.set(Calendar.SECOND, 1);
		long currentTime = calendar.getTimeInMillis();
		boolean ifFound = false;
		for (int i = 0; i < jieqiList.size(); i++) {
			// Mark the first solar term after today so it can be highlighted
			if (ifFound == false) {
				EcalendarTableDataBean bean = jieqiList.get(i);
				// Calendar months are zero-based, hence smonth - 1; seconds and milliseconds keep
				// the cutoff's values, so only date, hour and minute decide the comparison.
				calendar.set(bean.syear, bean.smonth - 1, bean.sdate, bean.shour, bean.sminute);
				if (calendar.getTimeInMillis() > currentTime) {
					// Only one bean gets this flag, because ifFound stops further checks once it
					// is set.
					bean.data = "1";
					ifFound = true;
				}
			}
			// Three solar terms per row
			group.jieqiList.add(jieqiList.get(i));
			// Indices 2, 5, 8 and so on close a row, so a list of 24 terms gives 8 rows of three.
			if (i % 3 == 2) {
				groups.add(group);
				group = new JieqiGroup();
			}
		}
	}

	private void init() {
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.jieqi_list_fragment, null);
		listView = (ListView) rootView.findViewById(R.id.listView);
		TextView paddingText = new TextView(getActivity());
		// An 8dp blank header spaces the first row from the top; it belongs to the ListView and
		// not the adapter, so adapter positions still start at 0 for the first group.
		paddingText.setHeight(CommonUtils.dip2px(getActivity(), 8.0F));
		listView.addHeaderView(paddingText);
		JieqiAdapter adapter = new JieqiAdapter();
		listView.setAdapter(adapter);
	}

	public static JieqiListFragment newInstance() {
		return new JieqiListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadGroups();
		init();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (rootView != null && rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	class JieqiAdapter extends BaseAdapter {

		private JieqiViewHolder currentHolder;

		JieqiListFragment getFragment() {
			return JieqiListFragment.this;
		}

		@Override
		public int getCount() {
			// Treats a null groups list as having no rows.
			return groups == null ? 0 : groups.size();
		}

		@Override
		public Object getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.jieqi_list_fragment_2, null);
				currentHolder = new JieqiViewHolder();
				currentHolder.rowLayouts[0] = (LinearLayout) convertView.findViewById(R.id.row_layouts0);
				currentHolder.rowLayouts[1] = (LinearLayout) convertView.findViewById(R.id.row_layouts1);
				currentHolder.rowLayouts[2] = (LinearLayout) convertView.findViewById(R.id.row_layouts2);
				currentHolder.titleViews[0] = (TextView) convertView.findViewById(R.id.title_views0);
				currentHolder.titleViews[1] = (TextView) convertView.findViewById(R.id.title_views1);
				currentHolder.titleViews[2] = (TextView) convertView.findViewById(R.id.title_views2);
				currentHolder.dateViews[0] = (TextView) convertView.findViewById(R.id.date_views0);
				currentHolder.dateViews[1] = (TextView) convertView.findViewById(R.id.date_views1);
				currentHolder.dateViews[2] = (TextView) convertView.findViewById(R.id.date_views2);
				convertView.setTag(currentHolder);
			} else {
				currentHolder = (JieqiViewHolder) convertView.getTag();
			}
			JieqiGroup group = (JieqiGroup) getItem(position);
			// Binds one slot per bean in the group, at most three to fit the holder arrays.
			for (int i = 0; i < group.jieqiList.size(); i++) {
				final EcalendarTableDataBean bean = group.jieqiList.get(i);
				// The listener is replaced on every bind so a recycled row opens the bean it now
				// shows, not the one it was first created for.
				currentHolder.rowLayouts[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new ItemActionMenu(getActivity()).itemClick(bean);
						try {
							TongjiHelper.eventTongji("click", -9993L, 9991, 0, "",
									TongjiHelper.buildArgs("name", bean.title));
						} catch (Exception e) {
							Logger.e(e.getMessage());
						}
					}
				});
				currentHolder.titleViews[i].setText(bean.title);
				// A non-empty data field, as set on the upcoming term in loadGroups, selects the
				// next-term color; any other bean gets the normal color.
				currentHolder.dateViews[i].setTextColor(TextUtils.isEmpty(bean.data) ? getResources().getColor(R.color.jieqi_date_normal) : getResources()
						.getColor(R.color.jieqi_date_next));
				// Built from year, month and day, each followed by its localized suffix, with
				// month and day passed through intTo2String.
				currentHolder.dateViews[i].setText(bean.syear + getString(R.string.date_year_suffix) + CommonUtils.intTo2String(bean.smonth)
						+ getString(R.string.date_month_suffix) + CommonUtils.intTo2String(bean.sdate) + getString(R.string.date_day_suffix));
			}
			return convertView;
		}

		class JieqiViewHolder {
			/**
			 * Sized 3 to match the three slots that each row layout provides.
			 */
			LinearLayout[] rowLayouts = new LinearLayout[3];
			TextView[] titleViews = new TextView[3];
			TextView[] dateViews = new TextView[3];
		}

	}

	/**
	 * One list row; loadGroups adds beans to it until it holds three.
	 */
	class JieqiGroup {
		public ArrayList<EcalendarTableDataBean> jieqiList = new ArrayList<EcalendarTableDataBean>();
	}

}
