/*
 * Ad card that inflates almanac_one_card, finds its image, title, count and button views, and
 * shows the first AdItem of an AdCardData. bindData stores the data, sets event data on the
 * ETADLayout and fills or hides the text views; onClick sends that same first item to
 * adLayout.onAdClick, whether the button or the whole layout was tapped. getRoot returns the
 * inflated view for the caller to place.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

public class OneCardView extends AlmanacAdBaseView
        implements View.OnClickListener {
    private TextView tvItemTitle, tvUse, tvCount;
    private ETADLayout adLayout;
    private ETNetworkImageView imageView;
    /**
     * Last value given to bindData; onClick reads its first item, and it is null until bindData
     * runs.
     */
    private AdCardData mData;

    public OneCardView(Activity activity) {
        super(activity);
        findViews();
    }

    /**
     * Field initializers run after super(activity) and before findViews, so AlmanacAdBaseView must
     * set inflater in its constructor.
     */
    private View rootView = inflater.inflate(R.layout.almanac_one_card,
            null);

    private void findViews() {
        adLayout = (ETADLayout) rootView.findViewById(R.id.layout);
        imageView = (ETNetworkImageView) rootView.findViewById(R.id.imageView);

        tvItemTitle = (TextView) rootView
                .findViewById(R.id.tv_item_title);
        tvCount = (TextView) rootView
                .findViewById(R.id.tv_count);
        tvUse = (TextView) rootView.findViewById(R.id.tv_use);
        // The button background comes from setViewSelectorBg, given two color_e04d31 colors, two
        // white colors and a 4dp value converted to pixels by dip2px.
        CommonUtils.setViewSelectorBg(tvUse, 2, activity.getResources().getColor(
                R.color.color_e04d31), activity.getResources().getColor(
                R.color.color_e04d31), activity.getResources().getColor(
                R.color.white), activity.getResources().getColor(
                R.color.white), CommonUtils.dip2px(activity, 4.0F));

        tvUse.setOnClickListener(this);
        adLayout.setOnClickListener(this);
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // With null data or an empty item list the click does nothing, so a card bound to empty
        // data does not respond to taps.
        if (v == tvUse || v == adLayout) {
            int count = 0;
            if (mData != null) {
                count = mData.items.size();
            }
            if (count < 1) {
                return;
            }
            adLayout.onAdClick(mData.items.get(0));
        }

    }

    /**
     * position is zero-based and is written one higher into the optional event data; for example,
     * position 2 gives "-1.4.3".
     */
    public void bindData(AdCardData adCardData, int position) {
        mData = adCardData;
        int count = 0;
        if (adCardData != null) {
            count = adCardData.items.size();
        }
        // With null or empty data, mData is still replaced, but the views keep whatever the
        // previous bind showed.
        if (count < 1) {
            return;
        }
        AdItem data = adCardData.items.get(0);
        adLayout.setAdEventData(data.id, 4, data.trackInfo);
        adLayout.setAdEventDataOptional("", "-1.4." + (position + 1), "");
        imageView.setImageUrl(data.imageUrl, -1);
        tvItemTitle.setText(data.title);
        // Empty or null texts hide their view, and non-empty ones make it VISIBLE again, so a
        // reused card does not keep a view hidden by an earlier item.
        if (!TextUtils.isEmpty(data.countText)) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(data.countText);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.buttonText)) {
            tvUse.setVisibility(View.VISIBLE);
            tvUse.setText(data.buttonText);
        } else {
            tvUse.setVisibility(View.GONE);
        }
    }
}
