/*
 * A list row that shows one public notice with its time and title. Tapping the body opens the
 * detail screen for the bound notice, and tapping the more area opens the notice list screen.
 * setDataToView must run first for the body tap to do anything. A null notice hides the inflated
 * content while the outer layout stays.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.CalendarEvent;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.main.PublicNoticeMainActivity;

public class PublicNoticeItemView extends LinearLayout implements View.OnClickListener {
    private CalendarEvent item;
    private LinearLayout ll_data, ll_more;
    private TextView textView_title, text_time;
    private Activity activity;
    private View itemView;

    public PublicNoticeItemView(Activity context) {
        super(context);
        this.activity = context;
        // Inflated with no parent, so the layout's own root params are dropped and set explicitly
        // below.
        itemView = LayoutInflater.from(activity).inflate(R.layout.life_public_notice_item, null);
        addView(itemView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Sets 6dp side margins and an 8dp bottom margin, converted to pixels for this device.
        param.rightMargin = CommonUtils.dip2px(context,6.0F);
        param.leftMargin = CommonUtils.dip2px(context,6.0F);
        param.bottomMargin = CommonUtils.dip2px(context,8.0F);
        itemView.setLayoutParams(param);
        ll_data = (LinearLayout) itemView.findViewById(R.id.ll_data);
        ll_data.setOnClickListener(this);
        textView_title = (TextView) itemView.findViewById(R.id.textView_title);
        text_time = (TextView) itemView.findViewById(R.id.text_time);
        ll_more = (LinearLayout) itemView.findViewById(R.id.ll_more);
        ll_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ll_data) {
            // The detail page reads the id as a long extra.
            try {
                if (item != null) {
                    Intent i_detail = new Intent(activity, PublicNoticeDetailActivity.class);
                    i_detail.putExtra("id", (long) item.id);
                    activity.startActivity(i_detail);
                }
            } catch (Exception e) {}
        } else if (v == ll_more) {
            Intent i_main = new Intent(activity, PublicNoticeMainActivity.class);
            i_main.putExtra("cur_position", 2);
            activity.startActivity(i_main);
        }
    }
    
    public void setDataToView(CalendarEvent item) {
        if (item != null) {
        	itemView.setVisibility(VISIBLE);
            this.item = item;
            // The time is shown as hour:minute, with each part passed through
            // CommonUtils.intTo2String.
            text_time.setText(CommonUtils.intTo2String(this.item.hour) + ":"
                    + CommonUtils.intTo2String(this.item.minute));
            // An empty or null title falls back to the public_notice string.
            if(TextUtils.isEmpty(this.item.title)) {
            	textView_title.setText(R.string.public_notice);
            }else {
            	textView_title.setText(this.item.title);
            }
            if(this.item.showMore) {
            	ll_more.setVisibility(VISIBLE);
            }else {
            	ll_more.setVisibility(GONE);
            }
        }else {
            // The previous notice stays in item, but the hidden content cannot be tapped.
            itemView.setVisibility(GONE);
        }
    }

    /**
     * Returns the outer layout, not the inflated itemView, so callers add the whole row with its
     * margins.
     */
    public View getRoot() {
        return this;
    }
}
