/*
 * Card that shows a group of ad items, with the first item as a large main entry and the rest as
 * small entries in rows of two. bindData fills the views and sizes the slot arrays, and onClick
 * routes a tap to the right ETADLayout by the view's tag or identity. A title tap toggles the
 * height of moreContent with two animators that are built once and reused. With three or more
 * items the first small row sits in twoContent and the later rows in moreContent, which is
 * contentHeight tall when open.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;

public class AlmanacHotAdCard extends AlmanacAdBaseView implements View.OnClickListener {

    private View rootView;

    private ETADLayout adLayout;
    private LinearLayout titleLayout;
    private TextView titleText;

    private ImageView arrowImage;
    private ETNetworkImageView titleImage;
    //查看更多
    private TextView moreText;
    //main广告布局
    private ETADLayout mainAdLayout;
    private ETNetworkImageView mainAdImage;
    //广告名称
    private TextView mainNameText;
    private TextView mainDesText;
    private TextView mainClickText;
    //第一排广告
    private LinearLayout twoContent;
    //第二排起的广告
    LinearLayout moreContent;

    //除main外的广告布局
    private ETADLayout[] adLayouts;

    private ETNetworkImageView[] adImages;

    private TextView[] adNameTexts;


    /**
     * Number of small ads per row. createAdItem assumes this value because it indexes slots as
     * line * 2 and line * 2 + 1.
     */
    private final int columns = 2;
    private LinearLayout.LayoutParams dividerParams;
    private ArrayList<AdItem> adList;
    /**
     * Height of one row of small ads: 60dp converted to pixels.
     */
    private int itemHeight;
    /**
     * Height of every row after the first, (lines - 1) * itemHeight. It is the open height of
     * moreContent.
     */
    private int contentHeight;
    /**
     * Kept so later height changes edit this same params object before setLayoutParams.
     * FoldHeightListener also edits it.
     */
    LinearLayout.LayoutParams moreContentParams;

    /**
     * Set only when bindData gets three or more items. Title clicks do nothing while it is false.
     */
    private boolean expanded = false;

    /**
     * True while moreContent is open. In that state the see-more text shows str_fold and the arrow
     * is turned 180 degrees.
     */
    private boolean folded = false;

    private com.nineoldandroids.animation.ValueAnimator expandAnimator;

    private AdCardData almanacData;

    public AlmanacHotAdCard(Activity activity) {
        super(activity);
        rootView = inflater.inflate(
                R.layout.almanac_hot_ad_card, null);
        initViews();
    }

    private void initViews() {
        dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dividerParams.leftMargin = CommonUtils.dip2px(context, 15);
        dividerParams.rightMargin = CommonUtils.dip2px(context, 15);
        itemHeight = CommonUtils.dip2px(context, 60);
        adList = new ArrayList<>();

        adLayout = rootView.findViewById(R.id.et_layout);
        titleLayout = rootView.findViewById(R.id.ll_title);
        titleText = rootView.findViewById(R.id.tv_title);
        arrowImage = rootView.findViewById(R.id.img_arrow);
        titleImage = rootView.findViewById(R.id.img_title);
        moreText = rootView.findViewById(R.id.tv_see_more);

        mainAdLayout = rootView.findViewById(R.id.rl_0);
        mainAdImage = rootView.findViewById(R.id.img_bg_0);
        mainNameText = rootView.findViewById(R.id.tv_name_0);
        mainDesText = rootView.findViewById(R.id.tv_des_0);
        mainClickText = rootView.findViewById(R.id.tv_click_0);

        twoContent = rootView.findViewById(R.id.ll_two_content);
        moreContent = rootView.findViewById(R.id.ll_more_content);

        mainAdLayout.setOnClickListener(this);

        titleLayout.setOnClickListener(this);

        moreContentParams = (LinearLayout.LayoutParams) moreContent.getLayoutParams();

        adLayout.setAdEventData(-131L, 4, 0);
    }

    @Override
    public void onClick(View v) {
        try {
            // the tag holds the index of a small ad item
            Object tag = v.getTag();
            // Only small ad slots get a tag, from createAdItem, so the main layout and the title
            // fall through to the identity checks.
            if (tag != null) {
                // The tag is the slot index, which equals the item's index in adList.
                int index = (int) tag;
                adLayouts[index].onAdClick(adList.get(index));
            } else if (v == mainAdLayout) {
                mainAdLayout.onAdClick(almanacData.items.get(0));
            } else if (v == titleLayout) {
                // folded flips before the animator starts, so the label and arrow set below show
                // the new state.
                if (expanded) {
                    if (!folded) {
                        folded = true;
                        if (expandAnimator == null) {
                            // The animator is built once and reused on later clicks. Its range
                            // 0..contentHeight is set again before each start.
                            expandAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{0, contentHeight});
                            expandAnimator.setDuration(200L);
                            expandAnimator.addUpdateListener(new HeightAnimatorListener(this));
                        }
                        expandAnimator.setIntValues(0, contentHeight);
                        expandAnimator.start();
                    } else {
                        folded = false;
                        if (foldAnimator == null) {
                            // The animator is built once and reused on later clicks. Its range
                            // contentHeight..0 is set again before each start.
                            foldAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{contentHeight, 0});
                            foldAnimator.setDuration(200L);
                            foldAnimator.addUpdateListener(new FoldHeightListener(this));
                        }
                        foldAnimator.setIntValues(contentHeight, 0);
                        foldAnimator.start();
                    }
                    // Called on every toggle, on the card's outer layout rather than on an ad
                    // slot.
                    adLayout.tongjiClick();
                    moreText.setText(folded ? R.string.str_fold : R.string.more);
                    com.nineoldandroids.view.ViewHelper.setRotation(arrowImage, folded ? 180 : 0);
                }
            }
        } catch (Exception e) {
            // Any exception in click handling, for example a missing item, is printed and dropped
            // here.
            e.printStackTrace();
        }
    }

    private com.nineoldandroids.animation.ValueAnimator foldAnimator;

    /**
     * The divider is one pixel high and inset 15dp on each side when it is added with
     * dividerParams.
     */
    private View createDivider() {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.parseColor("#efefef"));
        return imageView;
    }

    public View getRoot() {
        return rootView;
    }

    public void bindData(AdCardData data, int position) {
        // A null card or one with no items returns before any state changes, so the views keep
        // their previous content.
        int size = data == null ? 0 : data.items.size();
        if (size < 1) {
            return;
        }
        almanacData = data;
        // Reset before the size branches below. Only the case of three or more items sets them
        // again.
        expanded = false;
        folded = false;

        adList.clear();
        twoContent.removeAllViews();
        moreContent.removeAllViews();

        titleText.setText(data.items.get(0).groupTitle);
        titleImage.setBackgroundColor(AppConstants.theme_IconColor);

        if (size > 1) {
            // adList holds every item after the first, so adList index i is shown in small slot i.
            adList.addAll(data.items.subList(1, data.items.size()));
        }

        // Number of rows for adList, rounded up. Five small items give 5 / 2 + 1 = 3 lines and
        // arrays of 6 slots.
        int lines = adList.size() / columns + (adList.size() % columns == 0 ? 0 : 1);
        adLayouts = new ETADLayout[lines * columns];
        adImages = new ETNetworkImageView[lines * columns];
        adNameTexts = new TextView[lines * columns];

        AdItem bean = data.items.get(0);
        mainAdLayout.setAdEventData(bean.id, 4, bean.adFlag);
        mainAdLayout.setAdEventDataOptional("", "-1.3." + (position + 1) + ".1", "");
        mainAdImage.setImageUrl(bean.iconUrl, -1);
        mainNameText.setText(bean.title);

        if (!TextUtils.isEmpty(bean.desc)) {
            mainDesText.setVisibility(View.VISIBLE);
            mainDesText.setText(bean.desc);
        } else {
            mainDesText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.actionText)) {
            mainClickText.setVisibility(View.VISIBLE);
            mainClickText.setText(bean.actionText);
        } else {
            // INVISIBLE rather than GONE keeps the space of the action text.
            mainClickText.setVisibility(View.INVISIBLE);
        }
        if (size == 1) {
            arrowImage.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            twoContent.setVisibility(View.GONE);
            moreContent.setVisibility(View.GONE);
        } else if (size > 1 && size < 3) {
            arrowImage.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            twoContent.setVisibility(View.VISIBLE);
            moreContent.setVisibility(View.GONE);
            twoContent.addView(createDivider(), dividerParams);

            View item = createAdItem(0);
            twoContent.addView(item);
        } else if (size >= 3) {
            // Starts open: moreContent is set to contentHeight below, and the label and arrow show
            // the open state.
            expanded = true;
            folded = true;
            moreText.setText(folded ? R.string.str_fold : R.string.more);
            com.nineoldandroids.view.ViewHelper.setRotation(arrowImage, folded ? 180 : 0);
            arrowImage.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.VISIBLE);
            twoContent.setVisibility(View.VISIBLE);
            moreContent.setVisibility(View.VISIBLE);
            // With 4 items, adList has 3 entries, lines is 2 and contentHeight is one itemHeight.
            contentHeight = (lines - 1) * itemHeight;

            View item = createAdItem(0);
            twoContent.addView(createDivider(), dividerParams);
            twoContent.addView(item);

            moreContentParams.height = contentHeight;
            moreContent.setLayoutParams(moreContentParams);

            // Rows from 1 onward go into moreContent, each preceded by a divider.
            for (int i = 1; i < lines; i++) {
                moreContent.addView(createDivider(), dividerParams);
                View item2 = createAdItem(i);
                moreContent.addView(item2);
            }
        }

        // Visits every slot that createAdItem created. Slots past the end of adList are made
        // INVISIBLE so the row keeps two columns, for example slot 1 when there is only one small
        // item.
        for (int i = 0; i < adLayouts.length; i++) {
            if (i < adList.size()) {
                adLayouts[i].setOnClickListener(this);
                adLayouts[i].setVisibility(View.VISIBLE);
                AdItem itemBean = adList.get(i);
                // A null entry leaves its slot visible and clickable but sets no data on it.
                if (itemBean != null) {
                    adLayouts[i].setAdEventData(itemBean.id, 4, itemBean.adFlag);
                    adLayouts[i].setAdEventDataOptional("", "-1.3." + (position + 1) + "." + (i + 2), "");
                    adImages[i].setImageUrl(itemBean.iconUrl, -1);
                    adNameTexts[i].setText(itemBean.title);
                }
            } else {
                adLayouts[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inflates one row of two ad views and stores them in slots line * 2 and line * 2 + 1 of the
     * three arrays, so the arrays must be sized before this is called. The tags set here are the
     * indexes that onClick reads.
     */
    private View createAdItem(int line) {
        View itemView = inflater.inflate(R.layout.almanac_hot_ad_item, null);
        adLayouts[line * 2] = itemView.findViewById(R.id.rl_0);
        adLayouts[line * 2 + 1] = itemView.findViewById(R.id.rl_1);

        adImages[line * 2] = itemView.findViewById(R.id.img_bg_0);
        adImages[line * 2 + 1] = itemView.findViewById(R.id.img_bg_1);

        adNameTexts[line * 2] = itemView.findViewById(R.id.tv_name_0);
        adNameTexts[line * 2 + 1] = itemView.findViewById(R.id.tv_name_1);

        adLayouts[line * 2].setTag(line * 2);
        adLayouts[line * 2 + 1].setTag(line * 2 + 1);
        return itemView;
    }

}
