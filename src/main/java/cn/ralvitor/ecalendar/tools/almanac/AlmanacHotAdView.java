/*
 * Builds one expandable card of promoted entries from an AdDex24ListBean. The first entry fills a
 * fixed top row, and the remaining entries are laid out two per row. setData must be called after
 * construction: it rebuilds the rows, recreates the slot arrays that onClick indexes into, and
 * decides whether the card can expand. The first grid row goes into hotContainer and later rows go
 * into expandContainer, whose height a header tap animates between zero and the height of those
 * extra rows. Clicks on a slot are routed back to the matching entry through the slot index stored
 * as the view's tag.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class AlmanacHotAdView extends AlmanacAdBaseView implements View.OnClickListener {
    private View rootView;
    private LinearLayout headerLayout, expandContainer, hotContainer;
    private ETNetworkImageView iconImage, firstAdImage;
    private ImageView arrowImage;
    private TextView titleView, moreText, firstAdTitle, subtitleView, actionView;
    private LinearLayout.LayoutParams expandParams, dividerParams;
    private final int ITEMS_PER_ROW = 2;
    private ArrayList<AdDex24Bean> items;
    private ETADLayout[] itemLayouts;
    private ETNetworkImageView[] itemImages;
    private TextView[] itemTitles;
    private int itemHeight, expandedHeight;
    private ValueAnimator expandAnimator, collapseAnimator;
    private boolean canExpand = false, isExpanded = false;
    private AdDex24ListBean adData;
    private ETADLayout firstAdLayout, headerAd;

    public AlmanacHotAdView(Activity activity) {
        super(activity);
        // Inflated without a parent; the caller attaches getRoot() to its own container.
        rootView = inflater.inflate(R.layout.almanac_hot_view, null);
        initViews();
    }

    private void initViews() {
        // Dividers are 1 px tall and inset 15 dp on each side, and this one params object is
        // shared by every divider that setData adds.
        dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dividerParams.leftMargin = CommonUtils.dip2px(context, 15);
        dividerParams.rightMargin = CommonUtils.dip2px(context, 15);
        // Height of one two-slot row, used to size expandContainer: two extra rows give an
        // expanded height of 2 × 60 dp, converted to pixels.
        itemHeight = CommonUtils.dip2px(context, 60);
        items = new ArrayList<>();
        headerAd = (ETADLayout) rootView.findViewById(R.id.item_ad);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        arrowImage = (ImageView) rootView.findViewById(R.id.iv_arrow);
        iconImage = (ETNetworkImageView) rootView.findViewById(R.id.et_iGdtView);
        moreText = (TextView) rootView.findViewById(R.id.tv_more);
        firstAdLayout = (ETADLayout) rootView.findViewById(R.id.item_ad_1);
        firstAdImage = (ETNetworkImageView) rootView.findViewById(R.id.iGdtView_1);
        firstAdTitle = (TextView) rootView.findViewById(R.id.tv_title_1);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_subtitle_1);
        actionView = (TextView) rootView.findViewById(R.id.tv_dl_1);
        hotContainer = (LinearLayout) rootView.findViewById(R.id.hot_container);
        expandContainer = (LinearLayout) rootView.findViewById(R.id.expand_container);
        firstAdLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);

        // Keeps the container's own LayoutParams instance, so setData and both animators can
        // change its height and reapply it.
        expandParams = (LinearLayout.LayoutParams) expandContainer.getLayoutParams();
        // Event data for the header layout; header taps report through headerAd.tongjiClick().
        headerAd.setAdEventData(-131, 4, 0);
    }

    private View createDivider() {
        // Plain view filled with a light grey; its size comes from dividerParams when it is added.
        ImageView divider = new ImageView(context);
        divider.setBackgroundColor(Color.parseColor("#efefef"));
        return divider;
    }

    @SuppressLint("InflateParams")
    private View createItemRow(int row) {
        // Fills two consecutive slots of the arrays that setData allocated, so those arrays must
        // exist before this runs; row 2, for example, writes slots 4 and 5.
        View rowView = inflater.inflate(R.layout.almanac_hot_item, null);
        itemLayouts[row * 2] = (ETADLayout) rowView.findViewById(R.id.item_ad_1);
        itemLayouts[row * 2 + 1] = (ETADLayout) rowView.findViewById(R.id.item_ad_2);

        itemImages[row * 2] = (ETNetworkImageView) rowView.findViewById(R.id.iGdtView_1);
        itemImages[row * 2 + 1] = (ETNetworkImageView) rowView.findViewById(R.id.iGdtView_2);

        itemTitles[row * 2] = (TextView) rowView.findViewById(R.id.tv_title_1);
        itemTitles[row * 2 + 1] = (TextView) rowView.findViewById(R.id.tv_title_2);

        // The slot index is stored as an Integer tag, which onClick uses to pick the entry from
        // items.
        itemLayouts[row * 2].setTag(row * 2);
        itemLayouts[row * 2 + 1].setTag(row * 2 + 1);
        return rowView;
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        try {
            // Tagged views are slots from createItemRow; untagged views are matched by identity
            // against the top row and the header.
            Object tag = view.getTag();
            if (tag != null) {
                int i = (Integer) tag;
                // Slot i shows items.get(i), which is entry i + 1 of the full list, since the
                // first entry sits in the top row.
                itemLayouts[i].onClickInner(items.get(i));
            } else if (view == firstAdLayout) {
                firstAdLayout.onClickInner(adData.adDex24Beans.get(0));
            } else if (view == headerLayout) {
                // With one or two entries canExpand stays false, so header taps do nothing.
                if (canExpand) {
                    if (!isExpanded) {
                        isExpanded = true;
                        // Each animator is built once and reused; setIntValues below resets its
                        // range every time, because a later setData can change expandedHeight.
                        if (expandAnimator == null) {
                            expandAnimator = ValueAnimator.ofInt(0, expandedHeight);
                            expandAnimator.setDuration(200);
                            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int v = (Integer) animation.getAnimatedValue();
                                    // Writing the height into the shared params and reassigning
                                    // them makes the container lay out again on every animation
                                    // frame.
                                    expandParams.height = v;
                                    expandContainer.setLayoutParams(expandParams);
                                }
                            });
                        }
                        expandAnimator.setIntValues(0, expandedHeight);
                        expandAnimator.start();
                    } else {
                        isExpanded = false;
                        if (collapseAnimator == null) {
                            collapseAnimator = ValueAnimator.ofInt(expandedHeight, 0);
                            collapseAnimator.setDuration(200);
                            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int v = (Integer) animation.getAnimatedValue();
                                    expandParams.height = v;
                                    expandContainer.setLayoutParams(expandParams);
                                }
                            });
                        }
                        collapseAnimator.setIntValues(expandedHeight, 0);
                        collapseAnimator.start();
                    }
                    // Reports the header tap, then syncs the label and arrow with the new state:
                    // 180 degrees when expanded, 0 when collapsed.
                    headerAd.tongjiClick();
                    moreText.setText(isExpanded ? R.string.collapse : R.string.more);
                    ViewHelper.setRotation(arrowImage, isExpanded ? 180 : 0);
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a tag that is not an Integer or an index past the end of
            // items, is only logged.
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setData(AdDex24ListBean b, int children) {
        // A null bean or an empty list returns before any state is touched, so the previous
        // content stays on screen.
        int size = b == null ? 0 : b.adDex24Beans.size();
        if (size < 1)
            return;
        adData = b;
        // Resetting the flags and emptying both containers lets the same view be filled again
        // without leftover rows.
        canExpand = false;
        isExpanded = false;
        items.clear();
        hotContainer.removeAllViews();
        expandContainer.removeAllViews();

        // The card title comes from the first entry's keyName, not from its title.
        titleView.setText(b.adDex24Beans.get(0).keyName);
        iconImage.setBackgroundColor(AppConstants.theme_IconColor);
        if (size > 1) {
            // Every entry after the first goes into the grid; with 4 entries, items holds entries
            // 1 to 3.
            items.addAll(b.adDex24Beans.subList(1, size));
        }
        // Rounds up to whole rows: 3 items give 1 + 1 = 2 rows and 4 slots, and the last slot is
        // left empty.
        int rows = items.size() / 2 + (items.size() % 2 == 0 ? 0 : 1);
        itemLayouts = new ETADLayout[rows * 2];
        itemImages = new ETNetworkImageView[rows * 2];
        itemTitles = new TextView[rows * 2];

        AdDex24Bean firstAd = b.adDex24Beans.get(0);
        firstAdLayout.setAdEventData(firstAd.id, 4, firstAd.is_anchor);
        // The event position uses children + 1 as the card index and 1 for this top entry; grid
        // slots continue from 2.
        firstAdLayout.setAdEventDataOptional("", "-1.3." + (children + 1) + ".1", "");
        firstAdImage.setImageUrl(firstAd.iconUrl, -1);
        firstAdTitle.setText(firstAd.title);
        if (!TextUtils.isEmpty(firstAd.subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(firstAd.subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(firstAd.actionTitle)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(firstAd.actionTitle);
        } else {
            // INVISIBLE rather than GONE keeps the space of the action text in the row layout.
            actionView.setVisibility(View.INVISIBLE);
        }
        // 根据数据大小加载子条目
        if (size == 1) {
            // With a single entry only the top row is shown, and rows is 0, so no slots exist.
            arrowImage.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            hotContainer.setVisibility(View.GONE);
            expandContainer.setVisibility(View.GONE);
        } else {
            // Exactly two entries: one grid row in hotContainer, its second slot hidden later, and
            // no expand control.
            if (size > 1 && size < 3) {
                arrowImage.setVisibility(View.GONE);
                moreText.setVisibility(View.GONE);
                hotContainer.setVisibility(View.VISIBLE);
                expandContainer.setVisibility(View.GONE);
                hotContainer.addView(createDivider(), dividerParams);
                View rowView = createItemRow(0);
                hotContainer.addView(rowView);
            } else if (size >= 3) {
                // Three or more entries start expanded, so the first header tap collapses the
                // card.
                canExpand = true;
                isExpanded = true;
                moreText.setText(R.string.collapse);
                ViewHelper.setRotation(arrowImage, isExpanded ? 180 : 0);
                arrowImage.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.VISIBLE);
                hotContainer.setVisibility(View.VISIBLE);
                expandContainer.setVisibility(View.VISIBLE);
                // Rows after the first live in expandContainer; with 7 entries, items has 6, rows
                // is 3 and expandedHeight is 2 × itemHeight.
                expandedHeight = (rows - 1) * itemHeight;
                View rowView = createItemRow(0);
                hotContainer.addView(createDivider(), dividerParams);
                hotContainer.addView(rowView);
                // The container is set to full height at once, matching isExpanded = true.
                expandParams.height = expandedHeight;
                expandContainer.setLayoutParams(expandParams);
                for (int i = 1; i < rows; i++) {
                    expandContainer.addView(createDivider(), dividerParams);
                    rowView = createItemRow(i);
                    expandContainer.addView(rowView);
                }
            }
        }
        // 为每个子条目赋值
        for (int i = 0; i < itemLayouts.length; i++) {
            // Slots past the end of items are hidden but keep their space, so an odd count leaves
            // the right half of the last row empty.
            if (i < items.size()) {
                itemLayouts[i].setOnClickListener(this);
                itemLayouts[i].setVisibility(View.VISIBLE);
                AdDex24Bean item = items.get(i);
                if (item != null) {
                    itemLayouts[i].setAdEventData(item.id, 4, item.is_anchor);
                    itemLayouts[i].setAdEventDataOptional("", "-1.3." + (children + 1) + "." + (i + 2), "");
                    itemImages[i].setImageUrl(item.iconUrl, -1);
                    itemTitles[i].setText(item.title);
                }
            } else {
                itemLayouts[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
