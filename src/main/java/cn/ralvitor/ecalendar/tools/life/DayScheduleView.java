/*
 * Shows one day's schedule entries as rows inside an inner container. setDataToView sorts the
 * given list in place by start hour and then minute, inflates one row per entry, colors each row's
 * dot and time by lineType, and hides the separator under the last row. Clicks and long clicks on
 * a row both go to one ItemActionMenu that whichever listener fires first creates and both then
 * reuse. A null or empty list only hides the container and returns before the old rows are
 * removed.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**日程显示*/
public class DayScheduleView extends LinearLayout {
	/**
	 * Receives one inflated row per entry; it is GONE after an empty or null list and VISIBLE
	 * otherwise.
	 */
	private LinearLayout listContainer; //子事项容器
	private Activity activity;
	/**
	 * Null until the first click or long click on a row, then kept for the life of this view.
	 */
	private ItemActionMenu itemActions;

	public DayScheduleView(Activity a) {
		super(a);
		activity = a;

		listContainer = new LinearLayout(a);
		listContainer.setBackgroundResource(R.drawable.bg_dayschedule_listview);
		listContainer.setOrientation(VERTICAL);
		addView(listContainer, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The margins need LinearLayout.LayoutParams, so the plain ViewGroup params given to
		// addView are replaced here: 6 dp on each side and 8 dp below.
		LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.rightMargin = CommonUtils.dip2px(a, 6);
		layout.leftMargin = CommonUtils.dip2px(a, 6);
		layout.bottomMargin = CommonUtils.dip2px(a, 8);
		listContainer.setLayoutParams(layout);
	}

	public void setDataToView(final ArrayList<EcalendarTableDataBean> list) {
		if (list == null || list.size() <= 0) {
			listContainer.setVisibility(View.GONE);
			return;
		} else {
			listContainer.setVisibility(View.VISIBLE);

			// Sorts the caller's own list, so its order changes too; Collections.sort is stable,
			// so entries with the same time keep their incoming order.
			Collections.sort(list, new TimeComparator());
			int count = list.size();
			// Clearing first keeps repeated calls from stacking a new set of rows under the old
			// ones.
			listContainer.removeAllViews();
			for (int i = 0; i < count; i++) {
				final EcalendarTableDataBean item = list.get(i);
				View view = LayoutInflater.from(activity).inflate(R.layout.lifetab_dayschedule_listview_item, null);
				LinearLayout layout = view.findViewById(R.id.layout_item); //事项布局
				TextView tvTitle = view.findViewById(R.id.tv_title); //事项标题
				TextView tvTime = view.findViewById(R.id.tv_time); //事项时间
				ImageView line = view.findViewById(R.id.iv_line); //下方虚线，用于分隔item
				CustomCircleView circleView = view.findViewById(R.id.circle_view); //事件圆点标示

				layout.setOnClickListener(new ItemClickListener(item, layout));
				layout.setOnLongClickListener(new ItemLongClickListener(item));

				String title;
				// Types 0 and 2 use the entry's own title, or the category name for sub_catid when
				// that title is blank; every other type, such as 1, takes element 0 of
				// NotebookUtils.getTitleAndAddress.
				if (item.lineType != 2 && item.lineType != 0) {
					title = NotebookUtils.getTitleAndAddress(activity, item, null)[0];
				} else {
					title = item.title;
					if (TextUtils.isEmpty(title.trim())) {
						title = CommonUtils.getNoticeCatName(activity, item.sub_catid);
					}
				}

				// Type 2 uses the comment color, type 1 the notebook color, and any other value
				// the notice color, for both the dot and the time text.
				if (item.lineType == 2) {
					circleView.setRoundColor(activity.getResources().getColor(R.color.thinks_comment_color));
					tvTime.setTextColor(activity.getResources().getColor(R.color.thinks_comment_color));
				} else if (item.lineType == 1) {
					circleView.setRoundColor(activity.getResources().getColor(R.color.notebook_color));
					tvTime.setTextColor(activity.getResources().getColor(R.color.notebook_color));
				} else {
					circleView.setRoundColor(activity.getResources().getColor(R.color.notice_color));
					tvTime.setTextColor(activity.getResources().getColor(R.color.notice_color));
				}

				tvTitle.setText(title.trim());
				// The time is the start hour and start minute, each passed through intTo2String
				// and joined by a colon.
				tvTime.setText(CommonUtils.intTo2String(item.shour) + ":" + CommonUtils.intTo2String(item.sminute));

				// Only the last row loses its dashed separator, so with three entries rows 0 and 1
				// show it and row 2 does not.
				if (i == count - 1) {
					line.setVisibility(View.GONE);
				} else {
					line.setVisibility(View.VISIBLE);
				}
				listContainer.addView(view);
			}
		}
	}

	public View getRoot() {
		return this;
	}

	/**
	 * Orders ascending by shour and then sminute and returns 0 only on an equal time; for example
	 * 9:05 sorts before 9:30, and 9:30 before 10:05.
	 */
	public class TimeComparator implements Comparator<EcalendarTableDataBean> {
		@Override
		public int compare(EcalendarTableDataBean lhs, EcalendarTableDataBean rhs) {
			if (lhs.shour > rhs.shour)
				return 1;
			else if (lhs.shour < rhs.shour)
				return -1;
			else {
				if (lhs.sminute > rhs.sminute)
					return 1;
				else if (lhs.sminute < rhs.sminute) {
					return -1;
				} else
					return 0;
			}
		}
	}

	class ItemClickListener implements OnClickListener {
		private EcalendarTableDataBean bean;
		private View view;

		public ItemClickListener(EcalendarTableDataBean b, View v) {
			this.bean = b;
			this.view = v;
		}

		@Override
		public void onClick(View v) {
			// Acts only for the row layout this listener was built for and only when it holds an
			// entry.
			if (v == view && bean != null) {
				if (itemActions == null) {
					itemActions = new ItemActionMenu(activity);
				}
				itemActions.itemClick(bean);
				TongjiHelper.eventTongji("click", -1003, 22, 0, "", "");
			}
		}

	}

	class ItemLongClickListener implements OnLongClickListener {

		private EcalendarTableDataBean bean;

		public ItemLongClickListener(EcalendarTableDataBean b) {
			this.bean = b;
		}

		@Override
		public boolean onLongClick(View v) {
			// Returns true to consume the long press, so no click follows; with no entry it
			// returns false and the press is not consumed.
			if (bean != null) {
				if (itemActions == null) {
					itemActions = new ItemActionMenu(activity);
				}
				itemActions.itemLongClick(bean, null, "");
				return true;
			}
			return false;
		}
	}

}
