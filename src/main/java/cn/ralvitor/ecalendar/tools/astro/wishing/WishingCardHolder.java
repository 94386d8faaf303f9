/*
 * Builds one wish card view from view_wishing_card and fills it from a parsed detail response. The
 * constructor inflates the layout with the application context and looks up the text and icon
 * views once. setData then binds the description, praise counts, level and max-level icon, and
 * getRoot hands the view to the caller for placement.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;

public class WishingCardHolder implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private TextView contentText;
    private TextView praiseText;
    private TextView othersPraiseText;
    private TextView levelText;
    private ImageView statusIcon;
    private WishingBean wishingBean;

    public WishingCardHolder(Activity activity) {
        this.activity = activity;
        this.rootView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.view_wishing_card, null);
        contentText = (TextView) rootView.findViewById(R.id.tv_wish_desc);
        praiseText = (TextView) rootView.findViewById(R.id.tv_praise);
        othersPraiseText = (TextView) rootView.findViewById(R.id.tv_others_praise);
        levelText = (TextView) rootView.findViewById(R.id.tv_wish_level);
        statusIcon = (ImageView) rootView.findViewById(R.id.iv_status_icon);
    }

    public View getRoot(){
        return rootView;
    }

    /**
     * Returns null until setData has bound a wish.
     */
    public WishingBean getWishingBean() {
        return wishingBean;
    }

    /**
     * A null detail, or one without a wish, is ignored, which leaves the previous content and
     * getWishingBean unchanged.
     */
    public void setData(WishingDetailBean detailBean){
        if(detailBean != null && detailBean.wishingBean != null){
            wishingBean = detailBean.wishingBean;
            contentText.setText(wishingBean.desc);
            praiseText.setText(detailBean.wishingBean.praise_num + "");
            othersPraiseText.setText(detailBean.wishingBean.others_praise_num + "");
            levelText.setText(detailBean.wishingBean.current_level + "");
            // Uses the same level-8 threshold as the list adapter's MAX display.
            if(detailBean.wishingBean.current_level >= 8){
                statusIcon.setVisibility(View.VISIBLE);
            }else{
                statusIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
