/*
 * Binds a list of ChallengeTask items to rows that show an image, title, description, subscriber
 * count and a subscribe or cancel button. Taps on a row and taps on its button go to two shared
 * listener objects, which find the row through the position stored in the view's tag. A subscribe
 * or unsubscribe request reports back through a callback that posts to a main-looper handler. The
 * handler updates the item's state and count and refreshes the list.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicNoticeAdapter extends BaseAdapter {
	Activity activity;
	/**
	 * This stays null until setItems is called; getCount then reports 0, so the list asks for no
	 * rows.
	 */
	ArrayList<ChallengeTask> items;

	PublicNoticeManager noticeManager;
	JSONObject argsJson = new JSONObject();
	int sourcePosition;

	public PublicNoticeAdapter(Activity activity) {
		this.activity = activity;
		noticeManager = PublicNoticeManager.getInstance(activity);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A single field is reused by every getView call; it only holds the holder of the row that is
	 * being bound at that moment.
	 */
	private ViewHolder holder;

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// A recycled row already carries its holder in its tag, so the views are looked up only
		// when a row is first inflated.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(activity).inflate(R.layout.fragment_recommend_item, null);
			holder.adLayout = (ETADLayout) contentView.findViewById(R.id.et_layout);
			holder.rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_root);
			holder.iconImage = (ETNetworkImageView) contentView.findViewById(R.id.iv_image);
			holder.iconImage.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
			holder.iconImage.setImageRoundedPixel(8);
			holder.titleView = (TextView) contentView.findViewById(R.id.tv_notice_title);
			holder.subtitleView = (TextView) contentView.findViewById(R.id.tv_subtitle);
			holder.subscribeCountView = (TextView) contentView.findViewById(R.id.tv_subscription);
			holder.addLayout = (RelativeLayout) contentView.findViewById(R.id.rl_add);
			holder.addIcon = (ImageView) contentView.findViewById(R.id.iv_add);
			holder.addTextView = (TextView) contentView.findViewById(R.id.tv_add);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		final ChallengeTask item = (ChallengeTask) getItem(position);

		holder.titleView.setText(item.title);
		holder.iconImage.setImageUrl(item.img, -1);
		holder.subtitleView.setText(item.desc);
		// A count of 0 or less hides the line; a count of 12 shows "12" followed by the
		// subscribe-count string.
		if (item.ptcp_count > 0) {
			holder.subscribeCountView.setVisibility(View.VISIBLE);
			holder.subscribeCountView.setText(item.ptcp_count + activity.getString(R.string.how_many_people_subscribe));
		} else {
			holder.subscribeCountView.setVisibility(View.GONE);
		}
		// The handler sets state to 1 or 0 after a request succeeds and then refreshes the list,
		// which redraws this button in the matching look.
		if (item.state == 1) {
			holder.addLayout.setBackgroundResource(R.drawable.bg_public_notice_cancel);
			holder.addIcon.setImageResource(R.drawable.icon_notice_reduce);
			holder.addTextView.setText(R.string.btn_cancel);
			holder.addTextView.setTextColor(activity.getResources().getColor(R.color.color_cccccc));
		} else {
			holder.addLayout.setBackgroundResource(R.drawable.bg_public_notice_add1);
			holder.addIcon.setImageResource(R.drawable.icon_notice_white_add);
			holder.addTextView.setText(R.string.subscribe);
			holder.addTextView.setTextColor(activity.getResources().getColor(R.color.white));
		}

		// The tags carry the row index to the shared listeners, since one listener instance serves
		// every row.
		holder.rootLayout.setTag(position);
		holder.rootLayout.setOnClickListener(itemClickListener);

		holder.addLayout.setTag(position);
		holder.addLayout.setOnClickListener(subscribeClickListener);

		holder.adLayout.setAdEventData((int) item.id, 24, 0);
		holder.adLayout.setAdEventDataOptional(item.content_model, sourcePosition + "." + (position + 1), "" + argsJson);

		return contentView;
	}

	private View.OnClickListener itemClickListener = new ItemClickListener(this);
	private View.OnClickListener subscribeClickListener = new SubscribeClickListener(this);

	private final int msgSubscribed = 100;
	private final int msgSubscribeFailed = 101;
	private final int msgUnsubscribed = 102;
	private final int msgUnsubscribeFailed = 103;

	/**
	 * Built on the main looper, so callback results are applied to the items and views on the UI
	 * thread, whatever thread delivers them.
	 */
	Handler handler = new SubscribeHandler(this, Looper.getMainLooper());


	class ViewHolder {
		ETADLayout adLayout;
		LinearLayout rootLayout;
		ETNetworkImageView iconImage;
		TextView titleView;
		TextView subtitleView;
		TextView subscribeCountView;
		RelativeLayout addLayout;
		ImageView addIcon;
		TextView addTextView;
	}

	public void setItems(ArrayList<ChallengeTask> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * For example, the call (5, 0, 2) gives the prefix 2 and the args {"category_id":5}; a
	 * positive topicId also adds "topic_id". Each call writes into the same JSON object.
	 */
	public void setCategory(long categoryId, long topicId, int type) {
		this.sourcePosition = type;
		try {
			argsJson.put("category_id", categoryId);
			if (topicId > 0L) {
				argsJson.put("topic_id", topicId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
