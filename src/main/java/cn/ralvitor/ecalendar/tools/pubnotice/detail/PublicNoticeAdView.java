/*
 * Shows one ad card on a challenge detail screen. setData stores the item and its index, builds
 * the position tag, and calls bindData to fill the views and the ad-event data; a null item hides
 * the card. Tapping the card opens the item's url in WebViewActivity unless
 * CommonUtils.checkIfSpecialUrl handles it, and it records a click event in both cases.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeDetail;

public class PublicNoticeAdView implements View.OnClickListener {
    private View rootView;
    private ETNetworkImageView iconImage, smallIconImage;
    private TextView titleText, descText;
    private ETADLayout adLayout;
    private Activity activity;
    private ChallengeDetail.AdItem adItem;
    /**
     * Zero-based place of this card among the ads; it decides the top margin.
     */
    private int index;
    /**
     * Position tag sent with ad events, built one-based: index 2 gives "-6.4.3".
     */
    private String position;

    public PublicNoticeAdView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.pubnotice_ad, null);
        adLayout = rootView.findViewById(R.id.ad_layout);
        iconImage = rootView.findViewById(R.id.item_image);
        smallIconImage = rootView.findViewById(R.id.small_icon_image);
        titleText = rootView.findViewById(R.id.item_title);
        descText = rootView.findViewById(R.id.item_desc);
        rootView.setOnClickListener(this);
    }

    private void bindData() {
        if (adItem == null) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);

            // The first card gets an 8 dp gap above it. Later cards get a 1 px margin, which
            // leaves a thin line between stacked cards.
            if (index > 0) {
                ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.layout_content).getLayoutParams()).topMargin = 1;
            } else {
                ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.layout_content).getLayoutParams()).topMargin = CommonUtils.dip2px(activity, 8);
            }

            // The module code 24 is the same value sent as "md" and in the click event in onClick.
            adLayout.setAdEventData((int) adItem.id, 24, 0);
            adLayout.setAdEventDataOptional(adItem.content_model, position, "");

            // -1 is passed as the placeholder resource for both images.
            iconImage.setImageUrl(adItem.icon, -1);
            titleText.setText(adItem.title);
            descText.setText(adItem.desc);
            if (!TextUtils.isEmpty(adItem.small_icon)) {
                smallIconImage.setVisibility(View.VISIBLE);
                smallIconImage.setImageUrl(adItem.small_icon, -1);
            } else {
                smallIconImage.setVisibility(View.GONE);
            }
        }
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // An empty url makes the tap do nothing, and no click event is recorded.
        if (v == rootView && !TextUtils.isEmpty(adItem.url)) {
            // When checkIfSpecialUrl returns true, no WebView is opened here, but the click is
            // still counted below.
            if (!CommonUtils.checkIfSpecialUrl(activity, adItem.url)) {
                Intent it = new Intent(activity, WebViewActivity.class);
                it.putExtra("webUrl", adItem.url);
                it.putExtra("md", 24);
                it.putExtra("ad_item_id", (int) adItem.id);
                it.putExtra("pos", position);
                activity.startActivity(it);
            }
            TongjiHelper.eventTongji("click", (int) adItem.id, 24, 0, position, "");
        }
    }

    /**
     * Must be called before the card is shown or tapped; it sets the position tag from the index
     * and then rebinds.
     */
    public void setData(ChallengeDetail.AdItem adItem, int index) {
        this.adItem = adItem;
        this.position = "-6.4." + (index + 1);
        this.index = index;
        bindData();
    }
}
