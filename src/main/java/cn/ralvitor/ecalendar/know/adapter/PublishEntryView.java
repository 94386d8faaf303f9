/*
 * Inflates a publish-entry row. Its button opens LifePublishActivity with fixed extras, and its
 * label color follows the app's current theme text color.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.life.LifePublishActivity;

public class PublishEntryView implements View.OnClickListener {
    private Activity activity;
    // view
    private View rootView;
    private LinearLayout publishButton;
    private TextView themeText;

    public PublishEntryView(Activity activity) {
        this.activity = activity;
        // The layout is inflated before initViews, which looks up the button and label inside it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.listitem_for_write_know, null);
        initViews();
    }

    private void initViews() {
        publishButton = (LinearLayout) rootView.findViewById(R.id.ll_zone_topbar_publish);
        themeText = (TextView) rootView.findViewById(R.id.txt_topbar_publish);
        publishButton.setOnClickListener(this);
        setButtonTheme();
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == publishButton) {
            Intent intent = new Intent(activity, LifePublishActivity.class);
            // Fixed values are sent on every launch: feedBackSelectId 601 and flag 1.
            intent.putExtra("feedBackSelectId", 601);
            intent.putExtra("flag", 1);
            activity.startActivity(intent);
        }
    }

    /**
     * Only the button is hidden or shown; the root view stays in place.
     */
    public void setViewVisiable(boolean visiable) {
        if (publishButton != null) {
            publishButton.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads AppConstants.theme_TextColor at the time of each call, so calling it again after a
     * theme change recolors the label.
     */
    public void setButtonTheme() {
        if (themeText != null) {
            themeText.setTextColor(AppConstants.theme_TextColor);
        }
    }
}
