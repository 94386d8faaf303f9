/*
 * Renders one entry of a life feed list as an ad card. The entry is either a plain feed item drawn
 * from its own fields, or an SDK-backed ad fetched through AdManager. The constructor inflates a
 * layout chosen by viewType, and initViews binds views, text colors and image size before any
 * setData call. setData fills plain items directly. For items whose action_type is "gdt" it asks
 * the shared AdManager for an ad, and onGetOneAd stores the returned AdsBean on the item and calls
 * showAd to fill the same views. Clicks go through onClick, or through NativeAdListener when the
 * SDK owns the view, and onDestroy detaches this view from AdManager.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.HomeCardPage;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.model.event.AdShowEvent;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import de.greenrobot.event.EventBus;
import cn.ralvitor.image.ImageLoader;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The current entry lives in item, and showAd, onClick, onDeleteStart and setAdEventDataOptional
 * all read it, so setData must have run before any of them is reached.
 */
public class LifeAdItemView extends LifeItemBase implements View.OnClickListener, AdManager.AdCallback, LifeDestroyListener {
    private int imageMode = 0;// 0: 9:16 center-crop image, 1: 7:16 fit-center image
    /**
     * Constructor type, expected to be 0 to 6. Type 1 gets the tag layout and a direct close.
     * Types 2 and 4 get their own text colors. Types 1 and 3 measure exposure against the home
     * card bounds, and type 3 also tracks read state and reports closes.
     */
    private int viewType;
    protected Life_ItemBean item;
    protected TextView sourceView;
    protected TextView titleView2;
    protected TextView shortSubTitleView;
    protected TextView rcmdTagView;
    protected ETADLayout adLayout;
    protected ImageView imageView;
    protected RelativeLayout closeLayout;
    protected TextView subTitleView;
    protected LinearLayout extraLayout;
    protected ImageView extraImage;
    protected ETNetworkImageView sourceIcon;
    protected AdManager adManager;
    /**
     * The container passed into setData. It is shown or hidden as a whole, depending on whether an
     * ad or a plain item was available.
     */
    protected View contentView;
    protected MessageDialog dialog;
    private LinearLayout downloadTag;
    protected View rootView;
    private RelativeLayout.LayoutParams bigLayoutParams;
    private RelativeLayout.LayoutParams smallLayoutParams;
    /**
     * Screen width minus 30 dp converted by dip2px. For example, a 1080 px screen where dip2px
     * returns 90 gives 990.
     */
    private int itemWidth;
    /**
     * May be null when the inflated layout has no ll_gdt_ad_root. setData then falls back to
     * adLayout as the content view.
     */
    private LinearLayout adRoot;
    /**
     * Target view that the SDK ad data is bound to in showAd.
     */
    private NativeAdContainer adContainer;

    public LifeAdItemView(Activity activity, int imageMode) {
        this(activity, imageMode, 0);
    }

    public LifeAdItemView(Activity activity, int imageMode, int type) {
        super(activity);
        this.imageMode = imageMode;
        viewType = type;
        // Types 0 and 2 to 6 share the search item ad layout and type 1 uses the tag layout. Any
        // other value leaves rootView null, so callers must pass 0 to 6.
        if (type == 0 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
            rootView = inflater.inflate(R.layout.oppo_life_search_item_ad, null);
        } else if (type == 1) {
            rootView = inflater.inflate(R.layout.oppo_life_search_item_tag_ad, null);
        }
        // Must be set before initViews, which sizes the image from it.
        itemWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(this.activity, 30);
        initViews();
    }

    /**
     * Forwards SDK-reported clicks to AdManager so they are handled the same way as clicks this
     * view receives itself. The other callbacks do nothing.
     */
    private class NativeAdListener implements NativeADEventListener {
        @Override
        public void onADExposed() {

        }

        @Override
        public void onADClicked() {
            if (adManager != null && item.theAdObject != null) {
                adManager.clickOnAd(item.theAdObject, adLayout);
            }
        }

        @Override
        public void onADError(AdError adError) {

        }

        @Override
        public void onADStatusChanged() {
        }
    }

    /**
     * Called right after bindAdToView in showAd. It removes only the first direct ImageView child
     * of adContainer and then stops, and any exception is logged and swallowed.
     */
    private void removeAdImageView() {
        try {
            for (int i = 0; i < adContainer.getChildCount(); i++) {
                View view = adContainer.getChildAt(i);
                if (view instanceof ImageView) {
                    adContainer.removeView(view);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDeleteStart() {
        // Only type 3 reports a close event, tagged with 25 and the position held by adLayout.
        if (viewType == 3) {
            TongjiHelper.eventTongji("close", item.item_id, 25, 0, adLayout.getPos(), "");
        }
    }

    /**
     * Fills the card from item.theAdObject, or hides contentView when no ad object is present. Any
     * exception is printed and swallowed, which can leave the views partly updated.
     */
    protected void showAd() {
        try {
            if (item.theAdObject != null) {
                // The two int arguments give the visible band for exposure. Types 1 and 3 use
                // HomeCardPage.top and bottom. Others start below a 46 dp bar plus the status bar
                // and run to the screen height.
                if (viewType == 1 || viewType == 3) {
                    adManager.viewOnAd(item.theAdObject, adLayout, HomeCardPage.top, HomeCardPage.bottom);
                } else {
                    adManager.viewOnAd(item.theAdObject, adLayout, CommonUtils.dip2px(activity, 46) + CommonUtils.getStatusBarHeight(activity), AppConstants.main_screenHeight);
                }

                contentView.setVisibility(View.VISIBLE);
                titleView2.setVisibility(View.VISIBLE);
                // The description is preferred as the main text and the title is the fallback. The
                // title also appears in sourceView further down.
                if (TextUtils.isEmpty(item.theAdObject.getDesc())) {
                    titleView2.setText(item.theAdObject.getTitle());
                } else {
                    titleView2.setText(item.theAdObject.getDesc());
                }

                // Ad types "gdt" and "toutiao" get built-in icon drawables. Any other type loads
                // getSourceIcon as a URL, or hides the icon when that is empty.
                if (TextUtils.equals(item.theAdObject.getAdType(), "gdt")) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceIcon.setImageResource(R.drawable.shape_gdt_ic);
                } else if (TextUtils.equals(item.theAdObject.getAdType(), "toutiao")) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceIcon.setImageResource(R.drawable.shape_tt_ic);
                } else {
                    if (TextUtils.isEmpty(item.theAdObject.getSourceIcon())) {
                        sourceIcon.setVisibility(View.GONE);
                    } else {
                        sourceIcon.setVisibility(View.VISIBLE);
                        sourceIcon.setImageUrl(item.theAdObject.getSourceIcon(), 0);
                    }
                }

                imageView.setVisibility(View.VISIBLE);
                // An imageMode other than 0 or 1 leaves the scale type unchanged.
                if (imageMode == 0) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (imageMode == 1) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                String imgUrl = item.theAdObject.getImgUrl();
                ImageLoader.getInstance().load(activity, imageView, imgUrl);

                if (item.theAdObject.isAPP()) {
                    downloadTag.setVisibility(View.VISIBLE);
                } else {
                    downloadTag.setVisibility(View.GONE);
                }

                // Caps the source text at 8 characters. Because views are reused, setData clears
                // this filter with an empty array before showing a plain item's sourceName.
                sourceView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(item.theAdObject.getTitle());

                // With SDK data, the SDK takes over clicks. adLayout loses this listener so a tap
                // is not handled twice, is passed as the only clickable view, and NativeAdListener
                // forwards the click. Without SDK data, this view handles the click itself.
                NativeUnifiedADData ad = item.theAdObject.getGDTMediaAd();
                if (ad != null) {
                    adLayout.setOnClickListener(null);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adLayout);
                    ad.bindAdToView(activity, adContainer, null, clickableViews);
                    ad.setNativeAdEventListener(new NativeAdListener());
                    removeAdImageView();
                } else {
                    adLayout.setOnClickListener(this);
                }
            } else {
                contentView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * topLayout, bottomLayout and titleView are inherited fields and may be null in some layouts,
     * which is why their uses are null-checked here and in setData.
     */
    protected void initViews() {
        adRoot = rootView.findViewById(R.id.ll_gdt_ad_root);
        adContainer = rootView.findViewById(R.id.ll_ad_container);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        titleView = (TextView) rootView.findViewById(R.id.ad_text);
        adLayout = (ETADLayout) rootView.findViewById(R.id.layout);
        titleView2 = (TextView) rootView.findViewById(R.id.tv_title);
        imageView = (ImageView) rootView.findViewById(R.id.iv_show);
        shortSubTitleView = (TextView) rootView.findViewById(R.id.tv_sub_title_short);
        rcmdTagView = (TextView) rootView.findViewById(R.id.tv_rcmd_tag);
        sourceView = (TextView) rootView.findViewById(R.id.tv_from);
        subTitleView = (TextView) rootView.findViewById(R.id.tv_sub_title);
        downloadTag = (LinearLayout) rootView.findViewById(R.id.download_tag);
        closeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_close);
        extraLayout = (LinearLayout) rootView.findViewById(R.id.ll_extra);
        extraImage = (ImageView) rootView.findViewById(R.id.iv_audio_ic);
        sourceIcon = (ETNetworkImageView) rootView.findViewById(R.id.riv_source_icon);
        // Types 0, 3, 5 and 6 get day-theme colors, while types 2 and 4 get their own colors. Type
        // 1 keeps the colors from its layout.
        if (viewType != 0 && viewType != 3 && viewType != 5 && viewType != 6) {
            if (viewType == 2) {
                titleView2.setTextColor(activity.getResources().getColor(R.color.common_text_title_26));
                subTitleView.setTextColor(activity.getResources().getColor(R.color.common_text_description_20));
                sourceView.setTextColor(activity.getResources().getColor(R.color.common_text_description_20));
            } else if (viewType == 4) {
                titleView2.setTextColor(activity.getResources().getColor(R.color.white));
                subTitleView.setTextColor(activity.getResources().getColor(R.color.white_dark_40));
                sourceView.setTextColor(activity.getResources().getColor(R.color.white_dark_40));
            }
        } else {
            titleView2.setTextColor(activity.getResources().getColor(R.color.day_theme_font_title_color));
            subTitleView.setTextColor(activity.getResources().getColor(R.color.day_theme_item_des_color));
            sourceView.setTextColor(activity.getResources().getColor(R.color.day_theme_item_des_color));
        }
        // With itemWidth 990, the big height is 8910/16 = 556 and the small height is 6930/16 =
        // 433. Integer division drops the fraction in both.
        int bigHeight = itemWidth * 9 / 16;
        bigLayoutParams = new RelativeLayout.LayoutParams(itemWidth, bigHeight);
        int smallHeight = itemWidth * 7 / 16;
        smallLayoutParams = new RelativeLayout.LayoutParams(itemWidth, smallHeight);

        if (imageMode == 0) {
            imageView.setLayoutParams(bigLayoutParams);
        } else if (imageMode == 1) {
            imageView.setLayoutParams(smallLayoutParams);
        }
        // The adLayout listener may be replaced with null later in showAd when an SDK ad is bound.
        adLayout.setOnClickListener(this);
        adLayout.setOnDestroyListener(this);
        closeLayout.setOnClickListener(this);
        if (topLayout != null) {
            topLayout.setOnClickListener(this);
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }
    }

    public ETADLayout getEtAdLayout() {
        return adLayout;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The dialog is built once and reused on later calls. Its confirm button runs the same
     * tracking and adLayout.onClick path as a click on WIFI, and cancel only dismisses it.
     */
    protected void showConfirmDialog() {
        if (dialog == null) {
            dialog = new MessageDialog(activity);
            dialog.setTitle(R.string.notice);
            dialog.setMessage(R.string.alertMsg_isDownload);
            dialog.setPositiveButton(activity.getString(R.string.comfirm_download), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedTracker.feedInfo_start(activity, "read", "postClick");
                    adLayout.onClick(item, clickListener);
                }
            });
            dialog.setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View view) {
        if (view == adLayout) {
            // "gdt" items hand the click to AdManager. Other items are marked as selected first,
            // so setData can color type 3 titles as read when the view is reused.
            if (item.action_type.equals("gdt")) {
                if (adManager != null && item.theAdObject != null) {
                    adManager.clickOnAd(item.theAdObject, adLayout);
                }
            } else {
                if (viewType == 3) {
                    titleView2.setTextColor(activity.getResources().getColor(R.color.common_module_read_color));
                }
                selectedItem(item.item_id + "");
                // An item with is_download 1 opens at once only when getNetworkKind returns
                // "WIFI". On any other network kind the confirm dialog is shown first.
                if (item.is_download == 1) {
                    if (CommonUtils.getNetworkKind(activity).equals("WIFI")) {
                        FeedTracker.feedInfo_start(activity, "read", "postClick");
                        adLayout.onClick(item, clickListener);
                    } else {
                        showConfirmDialog();
                    }
                } else {
                    FeedTracker.feedInfo_start(activity, "read", "postClick");
                    adLayout.onClick(item, clickListener);
                }
            }
            // Runs for every adLayout click, including when the dialog was shown and the user has
            // not yet confirmed.
            recordPvClick();
        } else if (view == closeLayout) {
            // Type 1 closes at once, reporting the event with the "-3.2" position and calling
            // clickItem. Other types open the base class delete popup anchored on the close
            // button.
            if (viewType == 1) {
                TongjiHelper.eventTongji("close", item.item_id, 1, 0, "-3.2", "");
                clickItem(item.item_id);
            } else {
                showDeletePopup(closeLayout, item.item_id, item.sourceName, item.tagItems);
            }
        } else if (view == topLayout) {
            clickLastReadTime();
        } else if (view == bottomLayout) {
            clickPreferencesView();
        }
    }

    /**
     * Registered on adLayout in initViews. Removing the callback stops AdManager from delivering
     * later ads to this view.
     */
    @Override
    public void onDestroy() {
        if (adManager != null) {
            adManager.removeCallBack(this);
        }
    }

    @Override
    public void onGetOneAd(String ad_info, String adType, AdsBean adsBean) {
        if (item != null) {
            if (adsBean != null && viewType == 1) {
                AdShowEvent adShowEvent = new AdShowEvent();
                EventBus.getDefault().post(adShowEvent);
            }
            item.theAdObject = adsBean;
            item.gdt_sdk = ad_info;
            item.sdk_type = adType;
            showAd();
        }
    }

    public void setAdBelongCardData(int cardItemId, String cardTitle) {
        adLayout.setAdBelongCardData(cardItemId, cardTitle);
    }

    public void setAdEventDataOptional(String carEvent, String aId, String itemId) {
        // With an ad object, itemId is combined with the ad's type through getAdDataArgs. Without
        // one, the raw itemId is passed.
        if (item.theAdObject != null) {
            String adEventData = CommonUtils.getAdDataArgs(itemId, item.theAdObject.getAdType());
            adLayout.setAdEventDataOptional(carEvent, aId, adEventData);
        } else {
            adLayout.setAdEventDataOptional(carEvent, aId, itemId);
        }
    }

    public void setData(Life_ItemBean item, int position, int cardScanType) {
        // adRoot is the preferred content view, and adLayout is the fallback for layouts that lack
        // it.
        if (adRoot == null) {
            setData(item, position, cardScanType, adLayout);
        } else {
            setData(item, position, cardScanType, adRoot);
        }
    }

    public void setItemPvAddType(int pvAddType) {
        adLayout.setItemPvAddType(pvAddType);
    }

    public void setData(Life_ItemBean item, int position, int cardScanType, View view) {
        contentView = view;
        this.position = position;
        // Hidden up front because only showAd turns the source icon on, so a reused view never
        // keeps an old icon.
        sourceIcon.setVisibility(View.GONE);
        // Type 3 first resets the title color and then reapplies the read color for selected plain
        // items, since a reused view may still carry the previous item's color.
        if (viewType == 3) {
            titleView2.setTextColor(activity.getResources().getColor(R.color.day_theme_font_title_color));
        }
        if (!item.action_type.equals("gdt") && viewType == 3 && isItemSelected(item.item_id + "")) {
            titleView2.setTextColor(activity.getResources().getColor(R.color.common_module_read_color));
        }
        if (topLayout != null && titleView != null) {
            titleView.setText(getLastReadTime(item.read_time) + activity.getString(R.string.life_search_item_last_time));
            topLayout.setVisibility(item.isShowLastReadTime ? View.VISIBLE : View.GONE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(item.isShowPreferences ? View.VISIBLE : View.GONE);
        }
        // When the same item instance comes back, tracking data, close button and subtitle are
        // left as they are, and the ad is simply requested again with the existing theAdObject.
        // The last argument is 2 for type 3 and 0 otherwise.
        if (this.item == item && item.action_type.equals("gdt")) {
            if (adManager == null) {
                adManager = AdManager.getInstance(activity);
            }
            adManager.getOneAd(this.item.theAdObject, this, item.gdt_sdk, item.sdk_type, item.ad_id, viewType == 3 ? 2 : 0);
        } else {
            // A new item gets fresh tracking data and third-party view and click stats before
            // either branch below runs.
            this.item = item;
            adLayout.setAdEventData(item.item_id, cardScanType, item.is_anchor);
            adLayout.setThirdViewAndClick(item.third_stats_view, item.third_stats_click);
            // INVISIBLE rather than GONE, so the close slot keeps its space when closing is
            // disabled.
            closeLayout.setVisibility(this.item.close_enable == 0 ? View.INVISIBLE : View.VISIBLE);
            if (item.action_type.equals("gdt")) {
                if (adManager == null) {
                    adManager = AdManager.getInstance(activity);
                }
                adManager.getOneAd(this.item.theAdObject, this, item.gdt_sdk, item.sdk_type, item.ad_id, viewType == 3 ? 2 : 0);
            } else {
                // Plain items show their own content at once and reclaim the click listener that
                // showAd may have cleared.
                contentView.setVisibility(View.VISIBLE);
                adLayout.setOnClickListener(this);
                if (item.is_download == 1) {
                    downloadTag.setVisibility(View.VISIBLE);
                } else {
                    downloadTag.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(item.title)) {
                    // INVISIBLE keeps the title's space in the layout, so the card height does not
                    // change when the title is empty.
                    titleView2.setVisibility(View.INVISIBLE);
                } else {
                    titleView2.setVisibility(View.VISIBLE);
                    titleView2.setText(item.title);
                }

                // Only the first image is shown, always center-cropped whatever imageMode is.
                if (item.imgs != null && item.imgs.size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String imgUrl = item.imgs.get(0);
                    ImageLoader.getInstance().load(activity, imageView, imgUrl);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(item.sourceName)) {
                    sourceView.setFilters(new InputFilter[]{});
                    sourceView.setVisibility(View.VISIBLE);
                    sourceView.setText(item.sourceName);
                } else {
                    sourceView.setVisibility(View.GONE);
                }
            }

            // This block runs for new ad and plain items alike. A subtitle of one or two
            // characters goes to the short view, so "AB" is short while "ABC" uses the full view.
            // With no subtitle, a positive show_num is formatted into a count string, and
            // otherwise both views are hidden.
            if (!TextUtils.isEmpty(item.sub_title)) {
                if (item.sub_title.length() <= 2) {
                    shortSubTitleView.setVisibility(View.VISIBLE);
                    subTitleView.setVisibility(View.GONE);
                    shortSubTitleView.setText(item.sub_title);
                } else {
                    shortSubTitleView.setVisibility(View.GONE);
                    subTitleView.setVisibility(View.VISIBLE);
                    subTitleView.setText(item.sub_title);
                }
            } else if (item.show_num > 0) {
                shortSubTitleView.setVisibility(View.GONE);
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(activity.getString(R.string.life_search_alarm_num_person, FormatUtils.formatNumberCh(item.show_num)));
            } else {
                shortSubTitleView.setVisibility(View.GONE);
                subTitleView.setVisibility(View.GONE);
            }

            // A non-empty subject_name always wins and shows the fixed recommended tag in red.
            // Otherwise rcmd_tag_text is shown with its own color, or the tag is hidden when the
            // text is empty.
            if (TextUtils.isEmpty(item.subject_name)) {
                if (TextUtils.isEmpty(item.rcmd_tag_text)) {
                    rcmdTagView.setVisibility(View.GONE);
                } else {
                    rcmdTagView.setVisibility(View.VISIBLE);
                    rcmdTagView.setText(item.rcmd_tag_text);
                    // rcmd_tag_color must be hex digits without '#', e.g. "FF4949" becomes
                    // "#FF4949". Anything Color.parseColor cannot parse falls back to the red tag
                    // color.
                    int strokeColor;
                    try {
                        strokeColor = Color.parseColor("#" + item.rcmd_tag_color);
                    } catch (IllegalArgumentException e) {
                        strokeColor = activity.getResources().getColor(R.color.common_red_ff4949);
                    }
                    rcmdTagView.setTextColor(strokeColor);
                    CommonUtils.setViewSelectorBg(rcmdTagView, 1, strokeColor, strokeColor, activity.getResources().getColor(R.color.alpha), activity.getResources().getColor(R.color.alpha), CommonUtils.dip2px(activity, 2));
                }
            } else {
                rcmdTagView.setText(R.string.life_tag_recommended);
                rcmdTagView.setVisibility(View.VISIBLE);
                rcmdTagView.setTextColor(activity.getResources().getColor(R.color.common_red_ff4949));
                CommonUtils.setViewSelectorBg(rcmdTagView, 1, activity.getResources().getColor(R.color.common_red_ff4949), activity.getResources().getColor(R.color.common_red_ff4949), activity.getResources().getColor(R.color.alpha), activity.getResources().getColor(R.color.alpha), CommonUtils.dip2px(activity, 2));
            }
        }
    }
}
