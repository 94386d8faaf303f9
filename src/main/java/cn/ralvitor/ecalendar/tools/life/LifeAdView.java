/*
 * Shows one advertisement card in the life feed, filled either from a third-party native ad that
 * AdManager fetches or from ad fields carried directly on a Life_ItemBean. setData binds an item.
 * For the "gdt" action type it asks AdManager for an ad and passes this view as the callback, and
 * onGetOneAd stores the result on the item and calls bindAdView. Other items are bound straight
 * from their own title, images and download flag. Clicks, the close button and the download
 * confirmation dialog go back through ETADLayout or AdManager. onDestroy and release detach the
 * view from the manager and free the image views.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import cn.ralvitor.ecalendar.model.event.AdShowEvent;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.eloader.image.ETNetImageView;
import cn.ralvitor.image.ImageLoader;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own child views, as the AdManager callback that receives
 * fetched ads, and as the destroy listener registered on the ad layout.
 */
public class LifeAdView extends LifeItemBase implements View.OnClickListener, AdManager.AdCallback, LifeDestroyListener {
    /**
     * Currently bound item. setData compares it by reference to tell a rebind of the same item
     * from a new one, and most handlers dereference it, so setData must run before clicks or
     * optional event data arrive.
     */
    private Life_ItemBean item;
    private TextView titleText;
    private TextView descText;
    private ETNetworkImageView coverImage, blurBackground;
    private ETNetworkImageView sourceIconView;
    private TextView actionText;
    private RelativeLayout closeLayout;
    private TextView downloadButton;
    private TextView subTitleText;
    private NativeAdContainer adContainer;
    private LinearLayout contentLayout;
    private ETADLayout adLayout;
    /**
     * Chooses the layout and styling. Type 1 uses life_ad_view; types 0 and 2 through 6 use
     * life_ad_view_2 and the larger download button.
     */
    private int viewType;
    private String imageUrl;
    private AdManager adManager;
    private MessageDialog dialog;
    /**
     * Whole item view that is shown or hidden depending on whether an ad is available. It is
     * contentLayout when the layout has one, otherwise adLayout.
     */
    private View itemView;
    protected View rootView;

    /**
     * Image-load listener that derives the blurred background from the cover. On failure it hides
     * both the cover and the background, so no empty frame is left.
     */
    public ETNetImageView.ImageLoadListener netImageCallBack = new ETNetImageView.ImageLoadListener() {

        @Override
        public void success(ETNetImageView view) {
            // Any failure here, such as the cover having no bitmap yet, is printed and leaves the
            // background unchanged.
            try {
                // Blurred, scaled-down copy of the cover serves as the background
                Bitmap blurSrc = coverImage.getImageBitmap();
                Bitmap tempBit = BitmapUtils.createScaledBitmap(blurSrc, 10);
                blurSrc = BitmapUtils.doBlur(tempBit, 8, true);
                // setBackground is used on levels above JELLY_BEAN; older levels fall back to the
                // deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    blurBackground.setBackground(new BitmapDrawable(blurSrc));
                } else {
                    blurBackground.setBackgroundDrawable(new BitmapDrawable(blurSrc));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void error(ETNetImageView view, String url) {
            coverImage.setVisibility(View.INVISIBLE);
            blurBackground.setVisibility(View.INVISIBLE);
        }
    };

    public LifeAdView(Activity act) {
        // The one-argument constructor defaults to type 1, the compact layout.
        this(act, 1);
    }

    public LifeAdView(Activity act, int type) {
        super(act);
        this.viewType = type;
        // rootView must be set before initViews, which looks up every child view from it.
        if (viewType == 1) {
            rootView = inflater.inflate(R.layout.life_ad_view, null);
        } else if (viewType == 0 || viewType == 2 || viewType == 3 || viewType == 4 || viewType == 5 || viewType == 6) {
            rootView = inflater.inflate(R.layout.life_ad_view_2, null);
        }
        initViews();
    }

    private void initViews() {
        contentLayout = rootView.findViewById(R.id.ll_content);
        adContainer = rootView.findViewById(R.id.adContainer);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_preferences);
        topLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_last_read_time);
        titleView = (TextView) rootView.findViewById(R.id.tv_top_title_ad);
        adLayout = (ETADLayout) rootView.findViewById(R.id.rl_item_ad);
        descText = (TextView) rootView.findViewById(R.id.tv_title);
        coverImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_center_img);
        sourceIconView = rootView.findViewById(R.id.iv_item_header);
        blurBackground = rootView.findViewById(R.id.iv_center_img_bg);
        subTitleText = rootView.findViewById(R.id.tv_source_read);
        actionText = (TextView) rootView.findViewById(R.id.tv_action);
        titleText = rootView.findViewById(R.id.tv_btn_ok);
        downloadButton = rootView.findViewById(R.id.tv_download);
        closeLayout = rootView.findViewById(R.id.rl_close);
        adLayout.setOnClickListener(this);
        adLayout.setOnDestroyListener(this);
        closeLayout.setOnClickListener(this);
        // Example: with a 1080 px wide screen and dip2px returning 108 for 36 dp, contentWidth is
        // (1080-108)/3 = 324. For type 1, with 36 px for 12 dp, coverWidth is 1080-324-36 = 720
        // and coverHeight is 720*7/16 = 315. For other types, with 90 px for 30 dp, the width is
        // 666 and the height is 291 after integer division.
        int contentWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36.0F)) / 3;
        int coverWidth = 0;
        if (viewType == 1) {
            downloadButton.setBackgroundResource(R.drawable.life_ad_download_bg);
            downloadButton.setText("下载");
            downloadButton.setTextColor(activity.getResources().getColor(R.color.life_ad_download_text));
            coverWidth = AppConstants.main_screenWidth - contentWidth - CommonUtils.dip2px(activity, 12.0F);
            adLayout.setRoundLayoutRadius(CommonUtils.dip2px(activity, 3.0F));
        } else {
            downloadButton.setBackgroundResource(R.drawable.life_ad_download_bg_big);
            downloadButton.setText("立即下载");
            downloadButton.setTextColor(activity.getResources().getColor(R.color.alarm_poll_type_bg));
            coverWidth = AppConstants.main_screenWidth - contentWidth - CommonUtils.dip2px(activity, 30.0F);
            adLayout.setRoundLayoutRadius(0);
        }
        // Cover keeps a 16:7 aspect ratio
        int coverHeight = coverWidth * 7 / 16;
        // The blurred background fills the full width at the cover's height, while the cover
        // itself gets the computed width, so the blur shows on either side of it.
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight);
        blurBackground.setLayoutParams(imgParam);
        imgParam = new RelativeLayout.LayoutParams(coverWidth, coverHeight);
        coverImage.setLayoutParams(imgParam);
        // Type 1 has no branch here and keeps the title colours from its layout XML.
        if(viewType==0||viewType==3||viewType==5||viewType==6){
            titleText.setTextColor(activity.getResources().getColor(R.color.status_bar_white));
        } else if(viewType==2){
            titleText.setTextColor(activity.getResources().getColor(R.color.life_ad_title_type2));
            descText.setTextColor(activity.getResources().getColor(R.color.color_D2D2D3));
            subTitleText.setTextColor(activity.getResources().getColor(R.color.color_BABABA));
            actionText.setTextColor(activity.getResources().getColor(R.color.color_BABABA));
        } else if(viewType==4){
            titleText.setTextColor(activity.getResources().getColor(R.color.life_ad_title_type4));
            descText.setTextColor(activity.getResources().getColor(R.color.white));
            subTitleText.setTextColor(activity.getResources().getColor(R.color.white_70));
            actionText.setTextColor(activity.getResources().getColor(R.color.white_70));
        }
        if (topLayout != null) {
            topLayout.setOnClickListener(this);
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }
    }

    @Override
    protected void onDeleteStart() {
        if (viewType == 3) {
            // Only type 3 reports a close event when deletion starts, using the ad layout's
            // position. item must already be bound.
            TongjiHelper.eventTongji("close", item.item_id, 25, 0, adLayout.getPos(), "");
        }
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Fills the views from item.theAdObject, which onGetOneAd sets. A null ad hides the whole
     * itemView. Any exception is printed and can leave the view partly bound.
     */
    protected void bindAdView() {
        try {
            AdsBean ad = item.theAdObject;
            if (ad != null) {
                if (viewType == 1 || viewType == 3) {
                    // Types 1 and 3 measure ad visibility against the HomeCardPage bounds. The
                    // other types use the area from below the title bar down to the screen height.
                    adManager.viewOnAd(ad, adLayout, HomeCardPage.top, HomeCardPage.bottom);
                } else {
                    // Visible area starts below the status bar and title bar
                    int nav = CommonUtils.dip2px(activity, 46.0F) + CommonUtils.getStatusBarHeight(activity);
                    adManager.viewOnAd(ad, adLayout, nav, AppConstants.main_screenHeight);
                }
                // Visibility is restored here because an earlier null ad may have hidden the same
                // recycled view.
                itemView.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                // Falls back to the title when the ad has no description, so the text line is
                // never left empty.
                if (TextUtils.isEmpty(item.theAdObject.getDesc())) {
                    descText.setText(item.theAdObject.getTitle());
                } else {
                    descText.setText(item.theAdObject.getDesc());
                }
                // The two named ad types use bundled source badges. Any other type shows its own
                // icon URL, or hides the badge when the URL is empty.
                if (TextUtils.equals(item.theAdObject.getAdType(), "gdt")) {
                    sourceIconView.setVisibility(View.VISIBLE);
                    sourceIconView.setImageResource(R.drawable.ad_source_gdt);
                } else if (TextUtils.equals(item.theAdObject.getAdType(), "toutiao")) {
                    sourceIconView.setVisibility(View.VISIBLE);
                    sourceIconView.setImageResource(R.drawable.ad_source_toutiao);
                } else if (TextUtils.isEmpty(item.theAdObject.getSourceIcon())) {
                    sourceIconView.setVisibility(View.GONE);
                } else {
                    sourceIconView.setVisibility(View.VISIBLE);
                    sourceIconView.setImageUrl(item.theAdObject.getSourceIcon(), 0);
                }
                coverImage.setVisibility(View.VISIBLE);
                blurBackground.setVisibility(View.VISIBLE);
                imageUrl = item.theAdObject.getImgUrl();
                ImageLoader.getInstance().load(activity, coverImage, imageUrl);
                if (ad.isAPP()) {
                    downloadButton.setVisibility(View.VISIBLE);
                    if (actionText != null) {
                        actionText.setText("立即下载\n抢先体验");
                    }
                } else {
                    downloadButton.setVisibility(View.GONE);
                    if (actionText != null) {
                        actionText.setText("更多精彩\n点击查看");
                    }
                }
                if (viewType == 1) {
                    titleText.setVisibility(View.GONE);
                } else {
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(item.theAdObject.getTitle());
                }
                // When the ad carries a native SDK object, the layout's own click listener is
                // removed and adLayout is handed to bindAdToView as the clickable view. The click
                // then comes back through AdEventListener.onADClicked rather than through onClick.
                NativeUnifiedADData nad = item.theAdObject.getGDTMediaAd();
                if (nad != null) {
                    adLayout.setOnClickListener(null);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adLayout);
                    nad.bindAdToView(activity, adContainer, new FrameLayout.LayoutParams(0, 0), clickableViews);
                    nad.setNativeAdEventListener(new AdEventListener());
                } else {
                    // Without a native object, onClick handles the click again, because a previous
                    // bind of this view may have cleared the listener.
                    adLayout.setOnClickListener(this);
                }
            } else {
                itemView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the confirmation dialog once and reuses it. Confirming logs the click and opens the
     * item through adLayout, and cancelling only dismisses the dialog.
     */
    protected void showDownloadDialog() {
        if (dialog == null) {
            dialog = new MessageDialog(activity);
            dialog.setTitle(R.string.ad_download_title);
            dialog.setMessage(R.string.ad_download_message);
            dialog.setPositiveButton(activity.getString(R.string.ad_download_ok), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FeedTracker.feedInfo_start(activity, "read", "postClick");
                    adLayout.onClick(item, clickListener);
                }
            });
            dialog.setNegativeButton(activity.getString(R.string.dialog_btn_cancel), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Ad clicks go to AdManager for "gdt" items. Other items open through adLayout, except
        // downloads on any network that CommonUtils does not report as "WIFI", which first need
        // confirmation in the dialog.
        if (v == adLayout) {
            if (item.action_type.equals("gdt")) {
                if (adManager != null && item.theAdObject != null) {
                    adManager.clickOnAd(item.theAdObject, adLayout);
                }
            } else {
                if (item.is_download == 1) {
                    // Ask for confirmation before downloading outside of Wi-Fi
                    if (CommonUtils.getNetworkKind(activity).equals("WIFI")) {
                        FeedTracker.feedInfo_start(activity, "read", "postClick");
                        adLayout.onClick(item, clickListener);
                    } else {
                        showDownloadDialog();
                    }
                } else {
                    FeedTracker.feedInfo_start(activity, "read", "postClick");
                    adLayout.onClick(item, clickListener);
                }
            }
            // Runs for every ad-layout click, including the case where only the download dialog
            // was shown.
            recordPvClick();
        } else if (v == closeLayout) {
            // Type 1 logs the close and removes the item at once. The other types show the delete
            // popup with the item's source and tags.
            if (viewType == 1) {
                TongjiHelper.eventTongji("close", item.item_id, 1, 0, "-3.2", "");
                clickItem(item.item_id);
            } else {
                showDeletePopup(closeLayout, item.item_id, item.sourceName, item.tagItems);
            }
        } else if (v == topLayout) {
            clickLastReadTime();
        } else if (v == bottomLayout) {
            clickPreferencesView();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches this view, which setData passed as the callback to getOneAd, from the shared ad
        // manager. adManager stays null for items that never requested an ad.
        if (adManager != null) {
            adManager.removeCallBack(this);
        }
    }

    /**
     * Only clicks are acted on. Errors, exposure and status changes from the SDK are ignored.
     */
    private class AdEventListener implements NativeADEventListener {

        @Override
        public void onADError(AdError error) {
        }

        @Override
        public void onADExposed() {
        }

        @Override
        public void onADClicked() {
            // Reports the SDK-handled click to AdManager in the same way as onClick does for "gdt"
            // items.
            if (adManager != null && item.theAdObject != null)
                adManager.clickOnAd(item.theAdObject, adLayout);
        }

        @Override
        public void onADStatusChanged() {
        }

    }

    @Override
    public void onGetOneAd(String gdt_sdk, String sdk_type, AdsBean ad) {
        // Results that arrive before any item is bound are dropped.
        if (item != null) {
            // AdShowEvent is posted only for type 1 and only when an ad actually arrived.
            if (ad != null && viewType == 1) {
                de.greenrobot.event.EventBus.getDefault().post(new AdShowEvent());
            }
            // The ad and SDK identifiers are stored on the item itself, so a later rebind of the
            // same item passes them back to getOneAd.
            item.theAdObject = ad;
            item.gdt_sdk = gdt_sdk;
            item.sdk_type = sdk_type;
            bindAdView();
        }
    }

    @Override
    public void release() {
        try {
            // Frees both image views. Errors are printed and not rethrown.
            coverImage.release();
            blurBackground.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdBelongCardData(int cardPosition, String cardId) {
        adLayout.setAdBelongCardData(cardPosition, cardId);
    }

    public void setAdEventDataOptional(String templateId, String itemTypeId, String args) {
        // When an ad is present, args are first adjusted by getAdDataArgs for that ad's type;
        // otherwise they are passed through unchanged. item must be bound.
        AdsBean ad = item.theAdObject;
        if (ad != null) {
            args = CommonUtils.getAdDataArgs(args, ad.getAdType());
            adLayout.setAdEventDataOptional(templateId, itemTypeId, args);
        } else {
            adLayout.setAdEventDataOptional(templateId, itemTypeId, args);
        }
    }

    public void setData(Life_ItemBean item_temp, int position, int feeds_type) {
        // Layouts that contain ll_content toggle that container; otherwise the ad layout itself is
        // shown or hidden.
        if (contentLayout == null) {
            setData(item_temp, position, feeds_type, adLayout);
        } else {
            setData(item_temp, position, feeds_type, contentLayout);
        }
    }

    public void setIsNeedTongji(boolean isNeedTongji) {
        adLayout.setIsNeedTongji(isNeedTongji);
    }

    public void setItemPvAddType(int type) {
        adLayout.setItemPvAddType(type);
    }

    public void setData(Life_ItemBean item_temp, int position, int feeds_type, View itemView) {
        try {
            // The source badge is hidden at the start of every bind. bindAdView shows it again
            // once an ad with a badge arrives.
            sourceIconView.setVisibility(View.GONE);
            this.position = position;
            this.itemView = itemView;
            if (topLayout != null && titleView != null) {
                titleView.setText(getLastReadTime(item_temp.read_time) + activity.getString(R.string.life_ad_last_read));
                topLayout.setVisibility(item_temp.isShowLastReadTime ? View.VISIBLE : View.GONE);
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(item_temp.isShowPreferences ? View.VISIBLE : View.GONE);
            }
            // Both image views are told whether they live in a RecyclerView before any image is
            // loaded into them.
            coverImage.setIsRecyclerView(isRecyclerView);
            blurBackground.setIsRecyclerView(isRecyclerView);
            // Same item rebound: only refresh the third-party ad
            if (item == item_temp) {
                if (item.action_type.equals("gdt")) {
                    if (adManager == null) {
                        adManager = AdManager.getInstance(activity);
                    }
                    adManager.getOneAd(item.theAdObject, this, item_temp.gdt_sdk, item_temp.sdk_type, item_temp.ad_id, viewType == 3 ? 2 : 0);
                }
                // Returning here skips the event data, close button and sub-title setup, which
                // were already applied when this item was first bound.
                return;
            }
            item = item_temp;
            // Ad event data and third-party stat URLs are set only for a new item, before any
            // click can reach adLayout.
            adLayout.setAdEventData(item.item_id, feeds_type, item.is_anchor);
            adLayout.setThirdViewAndClick(item.third_stats_view, item.third_stats_click);
            // INVISIBLE rather than GONE keeps the close button's space in the layout when closing
            // is disabled.
            closeLayout.setVisibility(item.close_enable == 0 ? View.INVISIBLE : View.VISIBLE);
            // For "gdt" items no content is bound yet; bindAdView fills the card when AdManager
            // answers through onGetOneAd.
            if (item.action_type.equals("gdt")) {
                if (adManager == null) {
                    adManager = AdManager.getInstance(activity);
                }
                adManager.getOneAd(item.theAdObject, this, item_temp.gdt_sdk, item_temp.sdk_type, item_temp.ad_id, viewType == 3 ? 2 : 0);
            } else {
                adLayout.setOnClickListener(this);
                this.itemView.setVisibility(View.VISIBLE);
                // is_download == 1 shows the download button and the download call to action. Any
                // other value shows the view-more text.
                if (item.is_download == 1) {
                    downloadButton.setVisibility(View.VISIBLE);
                    if (actionText != null) {
                        actionText.setText("立即下载\n抢先体验");
                    }
                } else{
                    downloadButton.setVisibility(View.GONE);
                    if (actionText != null) {
                        actionText.setText("更多精彩\n点击查看");
                    }
                }
                if (TextUtils.isEmpty(item.title)) {
                    descText.setVisibility(View.INVISIBLE);
                } else {
                    descText.setVisibility(View.VISIBLE);
                    descText.setText(item.title);
                }
                // The first image in imgs becomes the cover. An empty or null list hides the cover
                // and its blurred background.
                if (item.imgs != null && item.imgs.size() > 0) {
                    coverImage.setVisibility(View.VISIBLE);
                    blurBackground.setVisibility(View.VISIBLE);
                    imageUrl = item_temp.imgs.get(0);
                    ImageLoader.getInstance().load(activity, coverImage, imageUrl);
                } else {
                    coverImage.setVisibility(View.INVISIBLE);
                    blurBackground.setVisibility(View.INVISIBLE);
                }
            }
            // The sub-title comes from the item in both branches and is hidden when empty.
            if (!TextUtils.isEmpty(item_temp.sub_title)) {
                subTitleText.setVisibility(View.VISIBLE);
                subTitleText.setText(item_temp.sub_title);
            } else {
                subTitleText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while binding hides the whole item rather than showing a half-filled
            // card.
            e.printStackTrace();
            this.itemView.setVisibility(View.GONE);
        }
    }
}
