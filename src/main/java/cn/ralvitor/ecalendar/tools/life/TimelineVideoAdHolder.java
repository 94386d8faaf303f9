/*
 * Shows one LifeItem as a timeline card with a 16:9 media area, title, source, label or view
 * count, and subject badge, and routes its clicks. bindItem fills the views straight from the
 * item, except items whose sdkType is "gdt": for those it asks the shared AdLoader to load an ad
 * with this holder as listener. onAdLoaded then stores the ad, URL and channel on the bound item
 * and calls refreshAdView, which fills the views from the ad and records exposure. The item field
 * is shared by binding, clicks, the close report and the ad callback, so onClick and reportClose
 * need bindItem to have run first.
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

import cn.ralvitor.ecalendar.MainDataView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ad.AdLoader;
import cn.ralvitor.ecalendar.tools.life.item.LifeAd;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class TimelineVideoAdHolder extends BaseCard implements View.OnClickListener, AdLoader.AdLoadListener{
    private ETADLayout adLayout;
    private ImageView gdtImage;
    private RelativeLayout mediaLayout, delLayout;
    private ETNetworkImageView bgImage;
    private TextView titleView,subtitleView,countView,subjectView,fromView;
    private LinearLayout downloadLayout,contentLayout;
    private View divider;
    private View rootView;
    /**
     * Currently bound item. bindItem compares it by identity to spot a rebind of the same "gdt"
     * item.
     */
    LifeItem item;
    
    public TimelineVideoAdHolder(Activity activity) {
        this(activity,false);
    }
    
    /**
     * isAd picks which layout to inflate. Views that initViews uses without null checks (adLayout,
     * delLayout, mediaLayout, and so on) must exist in both layouts. gdtImage, lastReadLayout and
     * preferencesLayout may be missing.
     */
    public TimelineVideoAdHolder(Activity activity,boolean isAd) {
        super(activity);
        if(isAd){
            rootView = inflater.inflate(R.layout.life_timeline_vedio_ad, null);
        }else{
            rootView = inflater.inflate(R.layout.life_timeline_vedio, null);
        }
        
        // Must run after rootView is inflated, because every lookup goes through it.
        initViews();
    }
    
    private void initViews(){
        adLayout = (ETADLayout) rootView.findViewById(R.id.layout);
        mediaLayout = (RelativeLayout) rootView.findViewById(R.id.rl_media);
        bgImage = (ETNetworkImageView) rootView.findViewById(R.id.img_bg);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        divider = rootView.findViewById(R.id.tv_jiange);
        // preferencesLayout, lastReadLayout and lastReadTimeView are not declared here; they come
        // from the superclass.
        preferencesLayout = (LinearLayout) rootView.findViewById(R.id.ll_preferences);
        lastReadLayout = (LinearLayout) rootView.findViewById(R.id.ll_last_read);
        lastReadTimeView = (TextView) rootView.findViewById(R.id.tv_last_time);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_subtitle);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        fromView = (TextView) rootView.findViewById(R.id.tv_from);
        subjectView = (TextView) rootView.findViewById(R.id.tv_subject);
        downloadLayout = (LinearLayout) rootView.findViewById(R.id.ll_download);
        gdtImage = (ImageView) rootView.findViewById(R.id.img_gdt);
        delLayout = (RelativeLayout) rootView.findViewById(R.id.rl_del);
        
        adLayout.setOnClickListener(this);
        delLayout.setOnClickListener(this);
        if (lastReadLayout != null) {
            lastReadLayout.setOnClickListener(this);
        }
        if (preferencesLayout != null) {
            preferencesLayout.setOnClickListener(this);
        }
        
        adLayout.setOnLongClickListener(new CommentLongPressListener(this));
        
        // media area keeps a 16:9 ratio at full screen width
        int picWidth = AppConstants.main_screenWidth;
        // Integer division truncates. For example, a width of 1080 gives 1080 * 9 / 16 = 607.
        int picHeight = picWidth * 9 / 16;
        
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(picWidth, picHeight);
        mediaLayout.setLayoutParams(mlp);
    }
    
    @Override
    protected void reportClose() {
        // Relies on item being bound and on the position that bindItem gave adLayout.
        TongjiHelper.eventTongji("close", item.id, 25, 0, adLayout.getPos(), "");
    }

    /**
     * Stays null until bindItem first sees a "gdt" item, then holds the instance from
     * AdLoader.getInstance.
     */
    protected AdLoader gdtAdManager;
    /**
     * Runs from onAdLoaded. Any exception is printed and swallowed, so a failure can leave the
     * card partly filled.
     */
    protected void refreshAdView() {
        try {
            if (item.ad != null) {
                // Passes adLayout and the static top and bottom bounds from MainDataView to the
                // loader's exposure recording.
                gdtAdManager.recordExposure(item.ad, adLayout, MainDataView.topBound, MainDataView.bottomBound);
                
                contentLayout.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                // An empty ad title falls back to the ad source.
                if(TextUtils.isEmpty(item.ad.getTitle())){
                    titleView.setText(item.ad.getSource());
                }else{
                    titleView.setText(item.ad.getTitle());
                }
                if (gdtImage != null) {
                    // The marker image is shown only when the ad is a GdtAd.
                    if (item.ad instanceof cn.ralvitor.ecalendar.tools.life.item.GdtAd) {
                        gdtImage.setVisibility(View.VISIBLE);
                    } else {
                        gdtImage.setVisibility(View.GONE);
                    }
                }

                String bgImageUrl = item.ad.getCoverUrl();
                bgImage.setImageUrl(bgImageUrl, -1);
                
                // download enabled flag
                if (item.ad.isDownloadAd()) {
                    downloadLayout.setVisibility(View.VISIBLE);
                } else {
                    downloadLayout.setVisibility(View.GONE);
                }
                
                // This limits the source text to 8 characters, so a longer source is cut to its
                // first 8. The filter stays on fromView for later non-ad binds, because bindItem
                // never resets it.
                fromView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                fromView.setVisibility(View.VISIBLE);
                fromView.setText(item.ad.getSource());
                
            } else {
                // No ad is loaded yet, so the whole content block is hidden.
                contentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public View getRootView(){
        return rootView;
    }

    public void releaseImage() {
        try {
            bgImage.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initViews.
        if (v == delLayout) {
            showDeletePopup(delLayout, item.id, item.source, item.dislikeInfo);
        } else if (v == adLayout) {// 广告点击
            // For "gdt" items the click goes to the loader only when both the manager and the ad
            // exist; otherwise the click does nothing.
            if (item.sdkType.equals("gdt")) {
                if (gdtAdManager != null && item.ad != null) {
                    gdtAdManager.onAdClick(item.ad, adLayout);
                }
                
            } else {
                // Non-"gdt" items are marked clicked, opened through adLayout, and then a
                // page-view click is recorded.
                item.clicked = true;
                adLayout.openItem(item);
                recordPvClick();
            }
        } else if (v == lastReadLayout) {
            clickLastReadTime();
        } else if (v == preferencesLayout) {
            clickPreferencesView();
        }
    }
    
    /**
     * tag is kept in the inherited field and also decides whether the divider shows. pos goes to
     * adLayout for event reporting. A repeat bind of the same "gdt" item returns early, after only
     * the header views are updated.
     */
    public void bindItem(LifeItem data, int tag, int pos) {
        try {
            this.tag = tag;
            
            if(gdtImage!=null){
                gdtImage.setVisibility(View.GONE);
            }
            
            if (lastReadLayout != null && lastReadTimeView != null) {
                lastReadTimeView.setText(getLastReadTime(data.lastReadTime) + context.getString(R.string.str_last_read_time));
                lastReadLayout.setVisibility(data.showLastRead ? View.VISIBLE : View.GONE);
            }
            
            if (preferencesLayout != null) {
                preferencesLayout.setVisibility(data.showPreferences ? View.VISIBLE : View.GONE);
            }
            
            // The divider is hidden on the first card (tag 0) and whenever the last-read or
            // preferences bar is shown.
            if (tag == 0 || data.showLastRead || data.showPreferences) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            
            bgImage.setIsRecyclerView(isRecyclerView);
            
            // This is a repeat bind of the same "gdt" item. Only the ad load is re-requested, with
            // any ad already stored on the item, and the label, count and subject keep their
            // earlier state.
            if (item == data && data.sdkType.equals("gdt")) {// 广点通广告
                if (gdtAdManager == null)
                    gdtAdManager = AdLoader.getInstance(context);
                gdtAdManager.loadAd(item.ad, this, data.adUrl, data.adChannel, data.adExtra, 0);
                
                return;
            }
            
            // A new item is bound here, so its event data and third-party stat URLs are set on
            // adLayout before any content.
            item = data;
            adLayout.setAdEventData(item.id, pos, data.adArgs);
            adLayout.setThirdViewAndClick(data.viewStatsUrls, data.clickStatsUrls);
            // INVISIBLE keeps the delete button's space in the row, unlike GONE.
            delLayout.setVisibility(item.deletable == 0 ? View.INVISIBLE : View.VISIBLE);// 如果不能删除，就隐藏删除按钮
            
            if (data.sdkType.equals("gdt")) {// 广点通广告
                if (gdtAdManager == null) {
                    gdtAdManager = AdLoader.getInstance(context);
                }
                // The content views are filled later by refreshAdView once onAdLoaded fires. The
                // label and subject below are still set now.
                gdtAdManager.loadAd(item.ad, this, data.adUrl, data.adChannel, data.adExtra, 0);
                
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                
                if (data.downloadFlag == 1) {
                    downloadLayout.setVisibility(View.VISIBLE);
                } else {
                    downloadLayout.setVisibility(View.GONE);
                }
                
                if (!TextUtils.isEmpty(item.source)) {
                    fromView.setVisibility(View.VISIBLE);
                    fromView.setText(item.source);
                } else {
                    fromView.setVisibility(View.GONE);
                }
                
                // An item with no images gets an empty URL instead of an index error.
                String bgImageUrl = item.imageUrls.size() > 0 ? item.imageUrls.get(0) : "";
                bgImage.setImageUrl(bgImageUrl, -1);
                titleView.setText(item.title);
            }
            
            if (!TextUtils.isEmpty(data.label)) {               
                // A label of up to 2 characters goes to subtitleView. Anything longer goes to
                // countView.
                if(data.label.length()<=2){
                    subtitleView.setVisibility(View.VISIBLE);
                    countView.setVisibility(View.GONE);
                    subtitleView.setText(data.label);
                }else{
                    subtitleView.setVisibility(View.GONE);
                    countView.setVisibility(View.VISIBLE);
                    countView.setText(data.label);
                }
            }else{
                // With no label, the view count is shown only when it is above 0.
                if(data.count>0){
                    subtitleView.setVisibility(View.GONE);
                    countView.setVisibility(View.VISIBLE);
                    // The count is formatted by FormatUtils.formatNumberCh and inserted into the
                    // str_tag_see_num string.
                    countView.setText(context.getString(R.string.str_tag_see_num,FormatUtils.formatNumberCh(data.count)));
                }else{
                    subtitleView.setVisibility(View.GONE);
                    countView.setVisibility(View.GONE);
                }
            }
            
            
            // A non-empty subject takes precedence over tagText.
            if (TextUtils.isEmpty(data.subject)){
                if(TextUtils.isEmpty(data.tagText)){
                    subjectView.setVisibility(View.GONE);
                }else{
                    subjectView.setVisibility(View.VISIBLE);
                    subjectView.setText(data.tagText);
                    // tagColor is hex without the '#', for example "FF0000" becomes #FF0000. An
                    // unparsable value throws, and the catch below then hides the content.
                    int roundColor = Color.parseColor("#" + data.tagColor);
                    subjectView.setTextColor(roundColor);
                    CommonUtils.setViewSelectorBg(subjectView, 1, roundColor, roundColor, context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans),
                            CommonUtils.dip2px(context, 2));
                }
            }else{
                // The badge shows the fixed R.string.subject text in color_E80000, not the subject
                // value itself.
                subjectView.setText(R.string.subject);
                subjectView.setVisibility(View.VISIBLE);
                subjectView.setTextColor(context.getResources().getColor(R.color.color_E80000));
                CommonUtils.setViewSelectorBg(subjectView, 1, context.getResources().getColor(R.color.color_E80000), context.getResources().getColor(R.color.color_E80000), context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans),
                        CommonUtils.dip2px(context, 2));
            }
           
            
        } catch (Exception e) {
            e.printStackTrace();
            // Views updated before the failure keep their new state; only the content block is
            // hidden.
            contentLayout.setVisibility(View.GONE);
        }
    }
    
    public void setAdInfo(String url, String chid, String groupId) {
        adLayout.setAdEventDataOptional(url, chid, groupId);
    }
    
    public void setPvAddType(int type) {
        adLayout.setItemPvAddType(type);
    }

    /**
     * The result goes into whichever item is bound when the callback fires, so a later same-item
     * rebind passes this ad back to loadAd.
     */
    @Override
    public void onAdLoaded(String url, String chid, LifeAd ad) {
        if (item != null) {
            item.ad = ad;
            item.adUrl = url;
            item.adChannel = chid;
            refreshAdView();
        }
    }
}
