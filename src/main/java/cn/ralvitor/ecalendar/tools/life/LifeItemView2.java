/*
 * Shows one feed item as an ad card, either as three images in a row or as a single image with a
 * text column. setData stores the item and fills the header, footer, close buttons and subtitles,
 * then asks AdManager for an ad with this view as the callback. onGetOneAd stores the returned ad
 * on the item and calls renderAd. renderAd picks the layout, loads the images, titles and source
 * icon, and sends clicks either to the GDT native SDK or to onClick. displayMode sets the text
 * colours once in initViews and the limits passed to viewOnAd on each render. onDestroy
 * unregisters the callback.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.HomeCardPage;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.image.ImageLoader;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class LifeItemView2 extends LifeItemBase implements View.OnClickListener, AdManager.AdCallback, LifeDestroyListener {
    /**
     * adRootView is not looked up in initViews; setData assigns it from its view argument,
     * contentLayout by default, and renderAd shows or hides it.
     */
    private View rootView, adRootView, bottomView, rightBottomView;
    private LinearLayout contentLayout;
    private FrameLayout cardLayout;
    /**
     * After renderAd, exactly one of these is VISIBLE. onClick, onDeleteStart and NativeAdListener
     * test their visibility to tell which layout the current ad uses.
     */
    private ETADLayout adLayoutTriple, adLayoutSingle;
    private NativeAdContainer adContainer;
    private TextView titleText, subTitleLong, subTitleShort, adTitle, descText, subjectLabel, appLabel, adTitleRight,
            subTitleShortRight, subTitleLongRight, subjectLabelRight, appLabelRight;
    private ImageView imageFirst, imageSecond, imageThird, singleImage;
    private ETNetworkImageView sourceIcon;
    private RelativeLayout closeLayout, closeLayoutRight, imageContainer;
    private Life_ItemBean lifeItem;
    private AdManager adManager;
    /**
     * 0, 3, 5 and 6 give white text, 2 gives day colours and 4 gives translucent white; other
     * values keep the layout's colours. 1 and 3 also change the limits sent to viewOnAd, and 3
     * changes the argument sent to getOneAd and turns on close reporting.
     */
    private int displayMode;
    /**
     * Width of one image in the triple row, which is also the size of the single-image container.
     */
    private int itemWidth;


    public LifeItemView2(Activity activity) {
        this(activity, 0);
    }

    public LifeItemView2(Activity activity, int displayMode) {
        super(activity);
        this.displayMode = displayMode;
        // Screen width minus 36dp, split three ways. With a 1080px screen and 108px for 36dp, this
        // gives (1080 - 108) / 3 = 324.
        itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36)) / 3;
        // Runs last because initViews reads displayMode for colours and itemWidth for image sizes.
        initViews();
    }

    /**
     * Runs only from onGetOneAd, after setData has set lifeItem and adRootView. It reads
     * everything from lifeItem.theAdObject. A null ad hides the whole ad area.
     */
    private void renderAd() {
        try {
            if (lifeItem.theAdObject != null) {
                adRootView.setVisibility(View.VISIBLE);
                List<String> imageArray = lifeItem.theAdObject.getImageArray();
                // Not a count: 0 selects the triple layout and 1 selects the single layout. Five
                // images give 0. Two images give 1, and only the first image is shown.
                int imageCount;
                if (imageArray == null || imageArray.size() == 0) {
                    imageCount = 1;
                    adLayoutTriple.setVisibility(View.GONE);
                    adLayoutSingle.setVisibility(View.VISIBLE);
                } else {
                    if (imageArray.size() >= 3) {
                        imageCount = 0;
                        adLayoutTriple.setVisibility(View.VISIBLE);
                        adLayoutSingle.setVisibility(View.GONE);
                    } else {
                        imageCount = 1;
                        adLayoutTriple.setVisibility(View.GONE);
                        adLayoutSingle.setVisibility(View.VISIBLE);
                    }
                }

                // Modes 1 and 3 pass HomeCardPage.top and bottom as the two limits. Other modes
                // pass 46dp plus the status bar height as the top and the screen height as the
                // bottom.
                if (displayMode == 1 || displayMode == 3) {
                    adManager.viewOnAd(lifeItem.theAdObject, imageCount == 0 ? adLayoutTriple : adLayoutSingle, HomeCardPage.top, HomeCardPage.bottom);
                } else {
                    adManager.viewOnAd(lifeItem.theAdObject, imageCount == 0 ? adLayoutTriple : adLayoutSingle, CommonUtils.dip2px(activity, 46) + CommonUtils.getStatusBarHeight(activity), AppConstants.main_screenHeight);
                }
                // Checked in order: a gdt or toutiao ad type gets its bundled icon; otherwise an
                // empty source icon URL gets the default drawable, and a non-empty one is loaded
                // from the URL. Every branch makes the icon visible again after setData hid it.
                if (TextUtils.equals(lifeItem.theAdObject.getAdType(), "gdt")) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceIcon.setImageResource(R.drawable.gdt_ad_icon);
                } else if (TextUtils.equals(lifeItem.theAdObject.getAdType(), "toutiao")) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceIcon.setImageResource(R.drawable.toutiao_ad_icon);
                } else if (TextUtils.isEmpty(lifeItem.theAdObject.getSourceIcon())) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceIcon.setImageResource(R.drawable.jingxuan_icon);
                } else {
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceIcon.setImageUrl(lifeItem.theAdObject.getSourceIcon(), 0);
                }

                // The description is used when present, otherwise the title. Both text views get
                // the same string, so whichever layout is visible shows it.
                if (TextUtils.isEmpty(lifeItem.theAdObject.getDesc())) {
                    titleText.setText(lifeItem.theAdObject.getTitle());
                    descText.setText(lifeItem.theAdObject.getTitle());
                } else {
                    titleText.setText(lifeItem.theAdObject.getDesc());
                    descText.setText(lifeItem.theAdObject.getDesc());
                }


                String url;
                // The single layout uses the first array image, or getImgUrl when the array is
                // null or empty.
                if (imageCount != 0) {
                    if (imageArray != null && imageArray.size() != 0) {
                        url = imageArray.get(0);
                        ImageLoader.getInstance().load(activity, singleImage, url);
                    } else {
                        url = lifeItem.theAdObject.getImgUrl();
                        ImageLoader.getInstance().load(activity, singleImage, url);
                    }
                } else {
                    // This branch is reached only when the array has at least three entries, so
                    // indices 0 to 2 exist. Any extra images are ignored.
                    ImageLoader.getInstance().load(activity, imageFirst, imageArray.get(0));
                    ImageLoader.getInstance().load(activity, imageSecond, imageArray.get(1));
                    ImageLoader.getInstance().load(activity, imageThird, imageArray.get(2));
                }


                // The app label is set in both the left and right bottom bars, because either bar
                // may be the one on screen.
                if (lifeItem.theAdObject.isAPP()) {
                    appLabel.setVisibility(View.VISIBLE);
                    appLabelRight.setVisibility(View.VISIBLE);
                } else {
                    appLabel.setVisibility(View.GONE);
                    appLabelRight.setVisibility(View.GONE);
                }

                // Both ad title views share one filter array that caps text at 8 characters.
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                adTitle.setFilters(filters);
                adTitle.setVisibility(View.VISIBLE);
                adTitle.setText(lifeItem.theAdObject.getTitle());

                adTitleRight.setFilters(filters);
                adTitleRight.setVisibility(View.VISIBLE);
                adTitleRight.setText(lifeItem.theAdObject.getTitle());


                // With GDT native data, this view's click listeners are removed and the SDK binds
                // both layouts inside adContainer, so taps arrive through
                // NativeAdListener.onADClicked. Without it, the listeners are restored, because an
                // earlier render of this reused view may have cleared them.
                NativeUnifiedADData GDTAd = lifeItem.theAdObject.getGDTMediaAd();
                if (GDTAd != null) {
                    adLayoutSingle.setOnClickListener(null);
                    adLayoutTriple.setOnClickListener(null);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adLayoutSingle);
                    clickableViews.add(adLayoutTriple);
                    GDTAd.bindAdToView(activity, adContainer, new FrameLayout.LayoutParams(0, 0), clickableViews);
                    GDTAd.setNativeAdEventListener(new NativeAdListener());
                } else {
                    adLayoutSingle.setOnClickListener(this);
                    adLayoutTriple.setOnClickListener(this);
                }
            } else {
                adRootView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            adRootView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // topLayout, bottomLayout, titleView, inflater and activity are inherited from
        // LifeItemBase. They are assigned or used here before any setData call.
        rootView = inflater.inflate(R.layout.life_item_view_2, null);

        contentLayout = rootView.findViewById(R.id.content_layout);
        adContainer = rootView.findViewById(R.id.ad_container);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        topLayout = rootView.findViewById(R.id.top_layout);
        titleView = rootView.findViewById(R.id.title_view);

        cardLayout = rootView.findViewById(R.id.card_layout);
        adLayoutTriple = rootView.findViewById(R.id.ad_layout_new);
        titleText = rootView.findViewById(R.id.title_text);
        imageFirst = rootView.findViewById(R.id.iv_img_1);
        imageSecond = rootView.findViewById(R.id.iv_img_2);
        imageThird = rootView.findViewById(R.id.iv_img_3);

        // The left and right bottom bars reuse the same child ids, so each lookup is scoped to its
        // own bar. Later updates write to both copies.
        bottomView = rootView.findViewById(R.id.bottom_view);
        appLabel = bottomView.findViewById(R.id.ad_mark);
        subTitleShort = bottomView.findViewById(R.id.sub_title);
        subTitleLong = bottomView.findViewById(R.id.sub_title_long);
        adTitle = bottomView.findViewById(R.id.ad_title);
        subjectLabel = bottomView.findViewById(R.id.subject_textview);
        closeLayout = bottomView.findViewById(R.id.del_layout);

        adLayoutSingle = rootView.findViewById(R.id.ad_layout_single);
        descText = rootView.findViewById(R.id.desc_text);
        imageContainer = rootView.findViewById(R.id.layout_img_container);
        sourceIcon = rootView.findViewById(R.id.source_icon);
        singleImage = rootView.findViewById(R.id.iv_img);

        rightBottomView = rootView.findViewById(R.id.right_bottom_view);
        appLabelRight = rightBottomView.findViewById(R.id.ad_mark);
        subTitleShortRight = rightBottomView.findViewById(R.id.sub_title);
        subTitleLongRight = rightBottomView.findViewById(R.id.sub_title_long);
        adTitleRight = rightBottomView.findViewById(R.id.ad_title);
        subjectLabelRight = rightBottomView.findViewById(R.id.subject_textview);
        closeLayoutRight = rightBottomView.findViewById(R.id.del_layout);


        // Height keeps a 113:74 ratio. With itemWidth 324, the height is 324 * 74 / 113 = 212
        // after integer division.
        int imageHeight = itemWidth * 74 / 113;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, imageHeight);
        params.leftMargin = 0;
        imageFirst.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(itemWidth, imageHeight);
        // The second and third images get a 3dp left gap; the first gets none, so the row starts
        // flush.
        params1.leftMargin = CommonUtils.dip2px(activity, 3);
        imageSecond.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth, imageHeight);
        params2.leftMargin = CommonUtils.dip2px(activity, 3);
        imageThird.setLayoutParams(params2);


        // The single-image container is sized like one image of the triple row.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = imageHeight;

        //主题标签样式
        CommonUtils.setViewSelector(subjectLabel, 2, activity.getResources().getColor(R.color.color_all_bg_color),
                activity.getResources().getColor(R.color.color_all_bg_color));
        CommonUtils.setViewSelector(subjectLabelRight, 2, activity.getResources().getColor(R.color.color_all_bg_color),
                activity.getResources().getColor(R.color.color_all_bg_color));

        // Only the text colours depend on the mode. Backgrounds and subject label styles are the
        // same for all modes.
        switch (displayMode) {
            case 0:
            case 3:
            case 5:
            case 6:
                titleText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                subTitleLong.setTextColor(activity.getResources().getColor(R.color.text_color_ffffff_80));
                adTitle.setTextColor(activity.getResources().getColor(R.color.text_color_ffffff_80));
                descText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                subTitleLongRight.setTextColor(activity.getResources().getColor(R.color.text_color_ffffff_80));
                adTitleRight.setTextColor(activity.getResources().getColor(R.color.text_color_ffffff_80));
                break;
            case 2:
                titleText.setTextColor(activity.getResources().getColor(R.color.day_color_426E75));
                subTitleLong.setTextColor(activity.getResources().getColor(R.color.day_color_3C5359));
                adTitle.setTextColor(activity.getResources().getColor(R.color.day_color_3C5359));
                descText.setTextColor(activity.getResources().getColor(R.color.day_color_426E75));
                subTitleLongRight.setTextColor(activity.getResources().getColor(R.color.day_color_3C5359));
                adTitleRight.setTextColor(activity.getResources().getColor(R.color.day_color_3C5359));
                break;
            case 4:
                titleText.setTextColor(activity.getResources().getColor(com.kwad.sdk.R.color.white));
                subTitleLong.setTextColor(activity.getResources().getColor(R.color.text_color_96ffffff_80));
                adTitle.setTextColor(activity.getResources().getColor(R.color.text_color_96ffffff_80));
                descText.setTextColor(activity.getResources().getColor(com.kwad.sdk.R.color.white));
                subTitleLongRight.setTextColor(activity.getResources().getColor(R.color.text_color_96ffffff_80));
                adTitleRight.setTextColor(activity.getResources().getColor(R.color.text_color_96ffffff_80));
                break;
        }

        // Every tap target sends its clicks to onClick, which tells them apart by view identity.
        closeLayoutRight.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        if (topLayout != null) {
            topLayout.setOnClickListener(this);
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }
        adLayoutSingle.setOnClickListener(this);
        adLayoutTriple.setOnClickListener(this);
        // A long press anywhere on the card posts an ItemDeleteEvent with the item and fromWhere,
        // if an item is bound. Returning true consumes the press, so no click follows it.
        cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (lifeItem != null) {
                    de.greenrobot.event.EventBus.getDefault().post(new ItemDeleteEvent(lifeItem, fromWhere));
                }
                return true;
            }
        });
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    protected void onDeleteStart() {
        // Close statistics are reported only in mode 3, using the position stored in whichever
        // layout is visible.
        if (displayMode == 3) {
            if (adLayoutTriple.getVisibility() == View.VISIBLE) {
                TongjiHelper.eventTongji("close", lifeItem.item_id, 25, 0, adLayoutTriple.getPos(), "");
            }
            if (adLayoutSingle.getVisibility() == View.VISIBLE) {
                TongjiHelper.eventTongji("close", lifeItem.item_id, 25, 0, adLayoutSingle.getPos(), "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards the click for the visible layout, then records the page view click even when
        // there is no manager or no ad.
        if (v == adLayoutTriple || v == adLayoutSingle) {
            if (adManager != null && lifeItem.theAdObject != null) {
                if(adLayoutTriple.getVisibility() == View.VISIBLE){
                    adManager.clickOnAd(lifeItem.theAdObject, adLayoutTriple);
                }
                if(adLayoutSingle.getVisibility() == View.VISIBLE){
                    adManager.clickOnAd(lifeItem.theAdObject, adLayoutSingle);
                }
            }
            recordPvClick();
        } else if (v == closeLayout || v == closeLayoutRight) {
            if(adLayoutTriple.getVisibility() == View.VISIBLE){
                showDeletePopup(closeLayout, lifeItem.item_id, lifeItem.sourceName, lifeItem.tagItems);
            }
            if(adLayoutSingle.getVisibility() == View.VISIBLE){
                showDeletePopup(closeLayoutRight, lifeItem.item_id, lifeItem.sourceName, lifeItem.tagItems);
            }
        } else if (v == topLayout) {
            clickLastReadTime();
        } else if (v == bottomLayout) {
            clickPreferencesView();
        }
    }

    @Override
    public void release() {

    }

    /**
     * Unregisters this view from AdManager so it no longer gets ad callbacks.
     */
    @Override
    public void onDestroy() {
        if (adManager != null) {
            adManager.removeCallBack(this);
        }
    }

    /**
     * Receives events from GDT-bound ads. A click repeats the ad branch of onClick for the visible
     * layout but does not call recordPvClick.
     */
    private class NativeAdListener implements NativeADEventListener {
        @Override
        public void onADClicked() {
            if (adManager != null && lifeItem.theAdObject != null) {
                if(adLayoutTriple.getVisibility() == View.VISIBLE){
                    adManager.clickOnAd(lifeItem.theAdObject, adLayoutTriple);
                }
                if(adLayoutSingle.getVisibility() == View.VISIBLE){
                    adManager.clickOnAd(lifeItem.theAdObject, adLayoutSingle);
                }
            }
        }

        @Override
        public void onADError(AdError adError) {

        }

        @Override
        public void onADExposed() {

        }

        @Override
        public void onADStatusChanged() {

        }
    }

    /**
     * Does nothing until setData has bound an item. The ad and SDK fields are written onto the
     * item, so a later setData with the same item passes this ad back to getOneAd.
     */
    @Override
    public void onGetOneAd(String gdt_sdk, String sdk_type, AdsBean adsBean) {
        if (lifeItem != null) {
            lifeItem.theAdObject = adsBean;
            lifeItem.gdt_sdk = gdt_sdk;
            lifeItem.sdk_type = sdk_type;
            renderAd();
        }
    }

    /**
     * lifeItem must already be set by setData. With an ad, dataJson is first converted by
     * getAdDataArgs for that ad's type; without one, the raw JSON goes to both layouts.
     */
    public void setAdEventDataOptional(String adId, String requestId, String dataJson) {
        AdsBean adsBean = lifeItem.theAdObject;
        if (adsBean != null) {
            String adDataArgs = CommonUtils.getAdDataArgs(dataJson, adsBean.getAdType());
            adLayoutTriple.setAdEventDataOptional(adId, requestId, adDataArgs);
            adLayoutSingle.setAdEventDataOptional(adId, requestId, adDataArgs);
        } else {
            adLayoutTriple.setAdEventDataOptional(adId, requestId, dataJson);
            adLayoutSingle.setAdEventDataOptional(adId, requestId, dataJson);
        }
    }

    /**
     * Uses contentLayout as the area renderAd shows or hides.
     */
    public void setData(Life_ItemBean itemBean, int pos, int category) {
        setData(itemBean, pos, category, contentLayout);
    }

    /**
     * The header, footer, ad area and position are updated on every call. When the same item
     * object comes back, only the ad is requested again, and the event data, close buttons and
     * subtitles set earlier are kept.
     */
    public void setData(Life_ItemBean lifeItem, int pos, int category, View view) {
        if (topLayout != null && titleView != null) {
            titleView.setText(getLastReadTime(lifeItem.read_time) + activity.getString(R.string.tv_reading_aoa));
            topLayout.setVisibility(lifeItem.isShowLastReadTime ? View.VISIBLE : View.GONE);
        }

        if (bottomLayout != null) {
            bottomLayout.setVisibility(lifeItem.isShowPreferences ? View.VISIBLE : View.GONE);
        }

        // Kept hidden until renderAd picks an icon, so a reused view does not show the previous
        // ad's icon while the new ad loads.
        sourceIcon.setVisibility(View.GONE);

        this.adRootView = view;
        this.position = pos;

        // Compared by reference, so an equal but different item object goes through the full
        // setup.
        if (this.lifeItem == lifeItem) {
            if (adManager == null) {
                adManager = AdManager.getInstance(activity);
            }
            // Mode 3 passes 2 as the last argument and every other mode passes 0, the same as the
            // full path below.
            adManager.getOneAd(this.lifeItem.theAdObject, LifeItemView2.this, lifeItem.gdt_sdk, lifeItem.sdk_type, lifeItem.ad_id, displayMode == 3 ? 2 : 0);
            return;
        } else {
            this.lifeItem = lifeItem;
        }

        adLayoutTriple.setAdEventData(lifeItem.item_id, category, lifeItem.is_anchor);
        adLayoutTriple.setThirdViewAndClick(lifeItem.third_stats_view, lifeItem.third_stats_click);

        adLayoutSingle.setAdEventData(lifeItem.item_id, category, lifeItem.is_anchor);
        adLayoutSingle.setThirdViewAndClick(lifeItem.third_stats_view, lifeItem.third_stats_click);

        // A close_enable of 0 makes both buttons INVISIBLE, not GONE, so the bar keeps its layout.
        closeLayout.setVisibility(this.lifeItem.close_enable == 0 ? View.INVISIBLE : View.VISIBLE);
        closeLayoutRight.setVisibility(this.lifeItem.close_enable == 0 ? View.INVISIBLE : View.VISIBLE);

        if (adManager == null) {
            adManager = AdManager.getInstance(activity);
        }
        adManager.getOneAd(this.lifeItem.theAdObject, LifeItemView2.this, lifeItem.gdt_sdk, lifeItem.sdk_type, lifeItem.ad_id, displayMode == 3 ? 2 : 0);

        // A subtitle of up to 2 characters goes in the short view, and a longer one in the long
        // view. Without a subtitle, a positive show_num becomes a formatted read count in the long
        // view; otherwise all four subtitle views are hidden.
        if (!TextUtils.isEmpty(lifeItem.sub_title)) {
            if (lifeItem.sub_title.length() <= 2) {
                subTitleShort.setVisibility(View.VISIBLE);
                subTitleLong.setVisibility(View.GONE);
                subTitleShort.setText(lifeItem.sub_title);

                subTitleShortRight.setVisibility(View.VISIBLE);
                subTitleLongRight.setVisibility(View.GONE);
                subTitleShortRight.setText(lifeItem.sub_title);
            } else {
                subTitleShort.setVisibility(View.GONE);
                subTitleLong.setVisibility(View.VISIBLE);
                subTitleLong.setText(lifeItem.sub_title);

                subTitleShortRight.setVisibility(View.GONE);
                subTitleLongRight.setVisibility(View.VISIBLE);
                subTitleLongRight.setText(lifeItem.sub_title);
            }
        } else {
            if (lifeItem.show_num > 0) {
                subTitleShort.setVisibility(View.GONE);
                subTitleLong.setVisibility(View.VISIBLE);
                subTitleLong.setText(activity.getString(R.string.read_num, FormatUtils.formatNumberCh(lifeItem.show_num)));
                subTitleShortRight.setVisibility(View.GONE);
                subTitleLongRight.setVisibility(View.VISIBLE);
                subTitleLongRight.setText(activity.getString(R.string.read_num, FormatUtils.formatNumberCh(lifeItem.show_num)));
            } else {
                subTitleShort.setVisibility(View.GONE);
                subTitleLong.setVisibility(View.GONE);
                subTitleShortRight.setVisibility(View.GONE);
                subTitleLongRight.setVisibility(View.GONE);
            }
        }

        // Only the visibility of the subject label depends on subject_name. The label's text is
        // not set here.
        if (!TextUtils.isEmpty(lifeItem.subject_name)) {
            subjectLabel.setVisibility(View.VISIBLE);
            subjectLabelRight.setVisibility(View.VISIBLE);
        } else {
            subjectLabel.setVisibility(View.GONE);
            subjectLabelRight.setVisibility(View.GONE);
        }
    }

    /**
     * Set on both layouts, so the flag holds whichever one renderAd later shows.
     */
    public void setIsNeedTongji(boolean isNeedTongji) {
        adLayoutTriple.setIsNeedTongji(isNeedTongji);
        adLayoutSingle.setIsNeedTongji(isNeedTongji);
    }

    /**
     * Forwarded to both layouts for the same reason as setIsNeedTongji.
     */
    public void setItemPvAddType(int itemPvAddType) {
        adLayoutTriple.setItemPvAddType(itemPvAddType);
        adLayoutSingle.setItemPvAddType(itemPvAddType);
    }
}
