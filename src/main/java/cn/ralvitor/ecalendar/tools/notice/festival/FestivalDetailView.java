/*
 * Inflates and fills the festival detail block shown as a row of a list: title, date, an optional
 * time, an introduction with optional tags, and an ad strip. Callers build it with an Activity,
 * add getRoot() to the list and then push data through the setters. The introduction is filled
 * either from a FestivalBean2 by setDataToView or from plain text by setNoIntroduceView. Clicks on
 * the header area go to the HeadClickListener, if one is set.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;

import java.util.ArrayList;

public class FestivalDetailView implements View.OnClickListener {
    private View rootView;
    private TextView titleView;
    private TextView dateView;
    private FestivalDetailsIntroduceView introduceView;
    private TextView introTitleView;
    private TextView timeView;
    private Activity activity;
    private LinearLayout headLayout;
    /**
     * Null until setOnFestivalHeadListener is called; header clicks are ignored until then.
     */
    private HeadClickListener headListener;
    private FestivalDetailsADView adView;
    private FestivalIntroduceView tagsView;
    private ImageView tagIcon;

    public FestivalDetailView(Activity context) {
        activity = context;
        // The view is inflated without a parent, so its layout params are set by hand.
        // AbsListView.LayoutParams lets a list view take it as a child.
        rootView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.view_festival_details_content, null);
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        titleView = rootView.findViewById(R.id.tv_title);

        dateView = rootView.findViewById(R.id.tv_date);
        introTitleView = rootView.findViewById(R.id.tv_introduce);
        introduceView = rootView.findViewById(R.id.introduceView);
        tagsView = rootView.findViewById(R.id.tagsView);
        tagIcon = rootView.findViewById(R.id.tag_icon);
        adView =  rootView.findViewById(R.id.adView);
        headLayout = rootView.findViewById(R.id.head_layout);
        // Only the header layout registers this listener, so onClick never sees clicks from other
        // views.
        headLayout.setOnClickListener(this);
        timeView = rootView.findViewById(R.id.tv_time);

    }


    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view == headLayout) {
            if (headListener != null) {
                headListener.onHeadClick();
            }
        }

    }

    /**
     * A null or empty ad list hides the ad view instead of filling it; isNight is passed to the ad
     * view unchanged.
     */
    public void setAdDataToView(ArrayList<AdDex24Bean> adDex24Beans,boolean isNight) {
        if (adDex24Beans!=null&&adDex24Beans.size() > 0) {
            adView.setVisibility(View.VISIBLE);
            adView.setDataToView(adDex24Beans,isNight);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public void setDataToView(FestivalBean2 mFestivalBean2) {
        // A null bean leaves every view as it was.
        if(mFestivalBean2==null){
            return;
        }
        introTitleView.setText(mFestivalBean2.title);
        StringBuilder stringBuilder = new StringBuilder();
        // Paragraphs are trimmed and joined with a blank line between them, with no break after
        // the last; for example [" a ", "b"] becomes "a\n\nb".
        for (int i = 0;i<mFestivalBean2.detail.size();i++){
            stringBuilder.append(mFestivalBean2.detail.get(i).trim());
            if(i!=mFestivalBean2.detail.size()-1){
                stringBuilder.append("\n");
                stringBuilder.append("\n");
            }
        }

        // When there are no paragraphs or all of them are blank, a fixed placeholder text is shown
        // instead.
        if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
            introduceView.setSummary(stringBuilder.toString());
        } else {
            introduceView.setSummary("暂无");
        }

        // The tag icon and the tag view are shown or hidden together, depending on whether any
        // tags were parsed.
        if(mFestivalBean2.tags.size()>0){
            tagsView.setVisibility(View.VISIBLE);
            tagIcon.setVisibility(View.VISIBLE);
            tagsView.setDataToView(mFestivalBean2.tags);
        }else{
            tagIcon.setVisibility(View.GONE);
            tagsView.setVisibility(View.GONE);
        }



    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    /**
     * festivalIntroduce must not be null, since trim is called on it. Only the tag view is hidden
     * here, so the tag icon keeps whatever visibility an earlier setDataToView gave it. The
     * section heading is set to fixed text instead of a bean title.
     */
    public void setNoIntroduceView(String festivalIntroduce) {
        tagsView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(festivalIntroduce.trim())) {
            introduceView.setSummary(festivalIntroduce);
        } else {
            introduceView.setSummary("暂无");
        }

        introTitleView.setText("简介");
    }

    public void setOnFestivalHeadListener(HeadClickListener headClickListener) {
        headListener = headClickListener;
    }

    public void setTime(String time) {
        // A null or empty time hides the time line, so it takes no space.
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(time);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface HeadClickListener {
        void onHeadClick();
    }
}
