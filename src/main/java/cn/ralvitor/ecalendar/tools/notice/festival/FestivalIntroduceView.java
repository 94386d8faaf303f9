/*
 * Vertical list of tag rows, each showing a FestivalTag title followed by a colon and then its
 * value.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

import java.util.ArrayList;

public class FestivalIntroduceView extends LinearLayout implements View.OnClickListener {
	private Context context;

	public FestivalIntroduceView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public FestivalIntroduceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	public void onClick(View v) {
	}

	public void setDataToView( ArrayList<FestivalTag> mDatas){
		// A null or empty list keeps the existing rows; otherwise the old rows are removed first,
		// so a reused view does not pile up rows from earlier calls.
		if (mDatas != null && mDatas.size() > 0) {
			removeAllViews();
			for (int i = 0; i < mDatas.size(); i++) {
				 // Inflating with a null parent drops the row XML's root layout params; addView
				 // then applies this LinearLayout's defaults.
				 View item = LayoutInflater.from(context).inflate(R.layout.festival_details_introduce_item_view, null);
				 TextView titleView = (TextView) item.findViewById(R.id.tv_text1);
				 TextView contentView = (TextView) item.findViewById(R.id.tv_text2);
				 FestivalTag tag = mDatas.get(i);
				 titleView.setText(tag.title+":");
				 contentView.setText(tag.value);
				 addView(item);
			}
		}
	}
}
