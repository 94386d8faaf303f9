/*
 * List adapter that renders FestivalBean2 cards. Each row shows the card's title, its detail
 * paragraphs in a FestivalDetailsIntroduceView and its tags in a FestivalIntroduceView. Rows are
 * recycled through a ViewHolder stored in the view's tag.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

import java.util.ArrayList;

public class FestivalAdapter extends BaseAdapter {

	private ArrayList<FestivalBean2> cards;
	private Context context;

	public FestivalAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		if (cards != null) {
			return cards.size();
		} else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so no card can be looked up
		// through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any position past the list, including every position when cards is null, returns null
		// instead of a row.
		if (position >= getCount()) {
			return null;
		}
		ViewHolder holder = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.festival_item_view, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_text1);
			holder.introduceView = (FestivalDetailsIntroduceView) convertView
					.findViewById(R.id.festival_introduce_view);
			holder.tagView = (FestivalIntroduceView) convertView.findViewById(R.id.festival_tag_view);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FestivalBean2 festivalBean = cards.get(position);
		holder.titleView.setText(festivalBean.title);
		StringBuilder summary = new StringBuilder();
		// Paragraphs are trimmed and joined with a blank line between them: ["a ", " b"] gives
		// "a\n\nb".
		for (int i = 0; i < festivalBean.detail.size(); i++) {
			summary.append(festivalBean.detail.get(i).trim());
			if (i != festivalBean.detail.size() - 1) {
				summary.append("\n");
				summary.append("\n");
			}
		}
		if (!TextUtils.isEmpty(summary.toString().trim())) {
			holder.introduceView.setVisibility(View.VISIBLE);
			holder.introduceView.setSummary(summary.toString());
		} else {
			// An empty summary shows a fixed placeholder text; visibility is set only in the
			// non-empty branch.
			holder.introduceView.setSummary("暂无");
		}

		// The tag view and its icon are hidden when a card has no tags, so a recycled row does not
		// keep an earlier card's tags.
		if (festivalBean.tags.size() > 0) {
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagIcon.setVisibility(View.VISIBLE);
			holder.tagView.setDataToView(festivalBean.tags);
		} else {
			holder.tagIcon.setVisibility(View.GONE);
			holder.tagView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Stores the reference only; observers are not notified here.
	 */
	public void setData(ArrayList<FestivalBean2> cards) {
		this.cards = cards;
	}

	class ViewHolder {
		TextView titleView;
		FestivalDetailsIntroduceView introduceView;
		FestivalIntroduceView tagView;
		ImageView tagIcon;
	}
}
