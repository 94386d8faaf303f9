/*
 * Shows the people who praised one wish as list rows, each with avatar, nickname, hh:mm praise
 * time and a date header. The header appears on the first row and wherever a row's day differs
 * from the day of the row before it. setData hands over the list, the last read time, the event id
 * and the content model; until it is called getCount returns 0. A red dot marks rows that are
 * unread, and tapping a row's praise area hides its dot and sends a click statistic with the event
 * id, the row number and the content model.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;
import java.util.Calendar;

public class WishingAdapter2 extends BaseAdapter {
	private Activity activity;
	private ArrayList<WishingPraiseUser> users;
	/**
	 * Praise times above this value count as unread. It stays 0 until setData, so before then
	 * every positive praise_time is above it.
	 */
	private long lastReadTime;
	/**
	 * Captured once at construction and read only for its year, which decides whether a date
	 * header leaves the year out.
	 */
	private Calendar calendar;
	/**
	 * Only forwarded as the last argument of the click statistic.
	 */
	private String contentModel = "";
	/**
	 * Stays -1 until setData, and is narrowed to int when reported.
	 */
	private long eventId = -1;
	public WishingAdapter2(Activity activity) {
		this.activity = activity;
		calendar = Calendar.getInstance();
	}

	@Override
	public int getCount() {
		return users!=null?users.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		// Rows past the end of the list get no view.
		if (position >= getCount())
			return null;


		ViewHolder holder;
		// A recycled view without a holder tag is handled like a missing one, so a fresh row is
		// inflated and tagged.
		if (convertView == null || convertView.getTag() == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.wishing_item_1, null);
			holder = new ViewHolder();
			holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_time);
			holder.avatar = (ETNetworkImageView) convertView.findViewById(R.id.icon_header);
			holder.avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
			holder.nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_praise);
			holder.praiseIcon = (CustomCircleView) convertView.findViewById(R.id.img_red);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WishingPraiseUser user = users.get(position);
		// The first row always shows a header: month 3 day 7 reads 03.07 in the current year, and
		// gets the year and a dot in front of it in any other year.
		if(position==0){
			holder.timeLayout.setVisibility(View.VISIBLE);
			if(user.year== calendar.get(Calendar.YEAR)){
				holder.dateText.setText(CommonUtils.intTo2String(user.month)+"."+CommonUtils.intTo2String(user.date));
			}else{
				holder.dateText.setText(user.year+"."+CommonUtils.intTo2String(user.month)+"."+CommonUtils.intTo2String(user.date));
			}

		}else if(position>0){
			// A header is hidden only when the row is on the same day as the row before it, so one
			// header per day needs the list grouped by day. Both branches set the visibility
			// because a recycled row keeps its old state.
			WishingPraiseUser user_last = users.get(position-1);
			if(user.year==user_last.year&&user.month==user_last.month&&user.date==user_last.date){
				holder.timeLayout.setVisibility(View.GONE);
			}else{
				holder.timeLayout.setVisibility(View.VISIBLE);
				if(user.year== calendar.get(Calendar.YEAR)){
					holder.dateText.setText(CommonUtils.intTo2String(user.month)+"."+CommonUtils.intTo2String(user.date));
				}else{
					holder.dateText.setText(user.year+"."+CommonUtils.intTo2String(user.month)+"."+CommonUtils.intTo2String(user.date));
				}
			}
		}
		holder.avatar.setImageUrl(user.avatar, R.drawable.icon_headportrait);
		// An empty or null nickname falls back to a fixed text.
		if(TextUtils.isEmpty(user.nick)){
			holder.nick.setText("爱心历友");
		}else{
			holder.nick.setText(user.nick);
		}
		holder.timeText.setText(CommonUtils.intTo2String(user.hour)+":"+CommonUtils.intTo2String(user.min));
		// With lastReadTime 1000, a row with praise_time 1500 and own 0 shows the dot, while own 1
		// or a praise_time of 1000 hides it.
		if(user.praise_time >lastReadTime && user.own!=1){
			holder.praiseIcon.setVisibility(View.VISIBLE);
		}else{
			holder.praiseIcon.setVisibility(View.GONE);
		}

		// A new listener on each bind keeps a recycled row's clicks tied to the position and user
		// it now shows.
		holder.praiseLayout.setOnClickListener(new PraiseClickListener(position,holder,user));
		return convertView;
	}
	public void setContentModel(String contentModel) {
		this.contentModel = contentModel;
	}

	/**
	 * Click handler for one row's praise area, holding that row's position, holder and user.
	 */
	class PraiseClickListener implements View.OnClickListener {

		int position;
		ViewHolder holder;
		WishingPraiseUser user;

		public PraiseClickListener(int position, final ViewHolder holder, WishingPraiseUser user) {
			this.position = position;
			this.holder = holder;
			this.user = user;
		}

		@Override
		public void onClick(View view) {
			if (holder == null || user == null)
				return;
			// Reacts only to the praise layout of its own row.
			if (view == holder.praiseLayout) {
				holder.praiseIcon.setVisibility(View.GONE);
				// position + 1 gives the 1-based row number appended to the fixed label, so the
				// third row appends 3.
				TongjiHelper.eventTongji("icon_click",(int)eventId,5,0,"-7.2."+(position+1),"",contentModel);
			}
		}
	}

	/**
	 * Stores the list by reference and replaces all four values; it does not call
	 * notifyDataSetChanged, so the rows change only when the adapter is notified.
	 */
	public void setData(ArrayList<WishingPraiseUser> users,long lastReadTime,long eventId,String contentModel){
		this.users = users;
		this.lastReadTime = lastReadTime;
		this.eventId = eventId;
		this.contentModel = contentModel;
	}
	/**
	 * Kept in the row view's tag so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	class ViewHolder {
		private LinearLayout timeLayout;
		private ETNetworkImageView avatar;
		private TextView nick;
		private TextView timeText;
		private TextView dateText;
		private LinearLayout praiseLayout;
		private CustomCircleView praiseIcon;
	}
}
