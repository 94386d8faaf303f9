/*
 * A feed item view that shows either a third-party ad fetched through AdManager or a regular
 * content item, both in a 16:9 image block with description, source, subtitle and tag. setData
 * records the bean; for action_type "gdt" it requests an ad with this view as callback, and
 * onGetOneAd stores the result on the bean and calls bindAd to fill the view, while other items
 * are filled straight from the bean. Clicks go to the close popup, the ad click, opening the
 * content, the last-read time or the preferences, and a long press posts a delete event on
 * EventBus. itemBean is the state shared by the click, delete and callback handlers, so setData
 * has to run before any of them.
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

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.HomeCardPage;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.tools.life.ads.AdManager;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

public class LifeItemView4 extends LifeItemBase implements View.OnClickListener, AdManager.AdCallback {
    private RelativeLayout closeView, imageContainer;
    private ETADLayout adLayout;
    private LinearLayout adContentView;
    private ETNetworkImageView adImage;
    private TextView adDescText, subTitleShortText, subTitleLongText, sourceText, tagText;
    private LinearLayout downloadTag;
    private Life_ItemBean itemBean;
    private ImageView adMark;
    private View divider;
    protected AdManager adManager;
    private View rootView;

    public LifeItemView4(Activity activity) {
        this(activity, false);
    }

    /**
     * isBig picks the larger of the two item layouts; both must contain every id that initViews
     * looks up, though topLayout and bottomLayout are null-checked, so a layout can leave them
     * out.
     */
    public LifeItemView4(Activity activity, boolean isBig) {
        super(activity);
        if (isBig) {
            rootView = inflater.inflate(R.layout.item_life_list_4_3, null);
        } else {
            rootView = inflater.inflate(R.layout.item_life_list_4, null);
        }
        initViews();
    }

    private void initViews() {
        // This id comes from the Material library's R class, not the app's.
        adLayout = (ETADLayout) rootView.findViewById(com.google.android.material.R.id.layout);
        imageContainer = (RelativeLayout) rootView.findViewById(R.id.rl_image_container);
        adImage = (ETNetworkImageView) rootView.findViewById(R.id.iv_image);
        adDescText = (TextView) rootView.findViewById(R.id.tv_desc);
        divider = rootView.findViewById(R.id.divider1);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        topLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        adContentView = (LinearLayout) rootView.findViewById(R.id.ll_content);
        subTitleShortText = (TextView) rootView.findViewById(R.id.tv_subtitle_short);
        subTitleLongText = (TextView) rootView.findViewById(R.id.tv_subtitle_long);
        sourceText = (TextView) rootView.findViewById(R.id.tv_source);
        tagText = (TextView) rootView.findViewById(R.id.tv_tag);
        downloadTag = (LinearLayout) rootView.findViewById(R.id.ll_download);
        adMark = (ImageView) rootView.findViewById(R.id.iv_ad_mark);
        closeView = (RelativeLayout) rootView.findViewById(R.id.rl_close);
        adLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        if (topLayout != null) {
            topLayout.setOnClickListener(this);
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }

        // Returning true consumes the long press, so a plain click is not also delivered
        // afterwards; the delete event is posted only once a bean is bound.
        adLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 长按删除
                if (itemBean != null)
                    EventBus.getDefault().post(new ItemDeleteEvent(itemBean, fromWhere));
                return true;
            }
        });
        //设置图片宽高比例16：9
        int width = AppConstants.main_screenWidth;
        // Height follows screen width with integer division, e.g. a width of 1080 gives 1080 * 9 /
        // 16 = 607.
        int height = (width * 9) / 16;
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(width, height);
        imageContainer.setLayoutParams(imageViewLayoutParams);
    }

    @Override
    protected void onDeleteStart() {
        // Logs the close statistic using the bound bean's id and the ad layout's position, so a
        // bean must already be bound.
        TongjiHelper.eventTongji("close", itemBean.item_id, 25, 0, adLayout.getPos(), "");
    }

    /**
     * Fills the view from the ad stored on the bean, or hides the content block when no ad is
     * present. Any exception is printed and swallowed, which can leave the view partly filled.
     */
    protected void bindAd() {
        try {
            if (itemBean.theAdObject != null) {
                adManager.viewOnAd(itemBean.theAdObject, adLayout, HomeCardPage.top, HomeCardPage.bottom);
                adContentView.setVisibility(View.VISIBLE);
                adDescText.setVisibility(View.VISIBLE);
                // An empty description falls back to the title, so the title can then appear both
                // here and in sourceText.
                if (TextUtils.isEmpty(itemBean.theAdObject.getDesc())) {
                    adDescText.setText(itemBean.theAdObject.getTitle());
                } else {
                    adDescText.setText(itemBean.theAdObject.getDesc());
                }
                if (adMark != null) {
                    // The ad mark shows only for type "gdt"; the null check covers layouts that
                    // lack the mark view.
                    if (itemBean.theAdObject.getAdType().equals("gdt"))
                        adMark.setVisibility(View.VISIBLE);
                    else adMark.setVisibility(View.GONE);
                }
                String url = itemBean.theAdObject.getImgUrl();
                adImage.setImageUrl(url, -1);
                // For app ads the download tag is shown, mirroring the is_download flag used for
                // regular items in setData.
                if (itemBean.theAdObject.isAPP()) {
                    downloadTag.setVisibility(View.VISIBLE);
                } else {
                    downloadTag.setVisibility(View.GONE);
                }
                // LengthFilter also applies to setText, so the ad title shown here is cut to 8
                // chars. A later non-ad bind of this same view removes the filter again.
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                sourceText.setFilters(filters);
                sourceText.setVisibility(View.VISIBLE);
                sourceText.setText(itemBean.theAdObject.getTitle());
            } else {
                adContentView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The close popup reads fields of itemBean, so it relies on setData having bound a bean.
        if (v == closeView) {
            showDeletePopup(closeView, itemBean.item_id, itemBean.sourceName, itemBean.tagItems);
        } else if (v == adLayout) {
            // For "gdt" items the click is handed to AdManager only after an ad has arrived; other
            // items set isVideo before adLayout handles the bean, then record a page-view click.
            if (itemBean.action_type.equals("gdt")) {
                if (adManager != null && itemBean.theAdObject != null)
                    adManager.clickOnAd(itemBean.theAdObject, adLayout);
            } else {
                itemBean.isVideo = true;
                adLayout.onClick(itemBean);
                recordPvClick();
            }
        } else if (v == topLayout) {
            clickLastReadTime();
        } else if (v == bottomLayout) {
            clickPreferencesView();
        }
    }

    /**
     * Stores the request id in gdt_sdk and the position id in sdk_type, the same fields setData
     * passes back into getOneAd when this bean is bound again. The result is dropped if no bean is
     * bound.
     */
    @Override
    public void onGetOneAd(String requestId, String adPositionId, AdsBean adsBean) {
        if (itemBean != null) {
            itemBean.theAdObject = adsBean;
            itemBean.gdt_sdk = requestId;
            itemBean.sdk_type = adPositionId;
            bindAd();
        }
    }

    @Override
    public void release() {
        try {
            // Exceptions from releasing the image are printed and not rethrown.
            adImage.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdEventDataOptional(String card, String cateName, String scene) {
        adLayout.setAdEventDataOptional(card, cateName, scene);
    }

    /**
     * count is the list position and also decides the divider; jj goes to the ad event data. The
     * whole bind is inside one try block.
     */
    public void setData(Life_ItemBean itemBean, int count, int jj) {
        try {
            position = count;
            // Hidden on every bind; only bindAd shows it again, for "gdt" ads.
            if (adMark != null) adMark.setVisibility(View.GONE);
            if (topLayout != null && titleView != null) {
                String tt = getLastReadTime(itemBean.read_time);
                titleView.setText(tt + activity.getString(R.string.already_read));
                topLayout.setVisibility(itemBean.isShowLastReadTime ? View.VISIBLE : View.GONE);
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(itemBean.isShowPreferences ? View.VISIBLE : View.GONE);
            }
            //列表第一个或显示上次阅读时间或显示偏好设置，隐藏分割线
            if (count == 0 || itemBean.isShowLastReadTime || itemBean.isShowPreferences) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            adImage.setIsRecyclerView(isRecyclerView);

            // Rebinding the same bean object that is an ad skips all setup below, including the
            // subtitle and tag, and only asks AdManager again with the stored ad, request id and
            // position id.
            if (this.itemBean == itemBean && itemBean.action_type.equals("gdt")) {
                if (adManager == null) adManager = AdManager.getInstance(activity);
                adManager.getOneAd(this.itemBean.theAdObject, this, itemBean.gdt_sdk, itemBean.sdk_type,
                        itemBean.ad_id, 0);
                return;
            }
            // From here the view switches to the new bean: ad stats and third-party stat links are
            // set, and close_enable 0 makes the close button INVISIBLE, so it keeps its space.
            this.itemBean = itemBean;
            adLayout.setAdEventData(itemBean.item_id, jj, itemBean.is_anchor);
            adLayout.setThirdViewAndClick(this.itemBean.third_stats_view, this.itemBean.third_stats_click);
            closeView.setVisibility(this.itemBean.close_enable == 0 ? View.INVISIBLE : View.VISIBLE);
            // For ad beans the content is not filled here; it appears when onGetOneAd calls
            // bindAd.
            if (itemBean.action_type.equals("gdt")) {
                if (adManager == null) adManager = AdManager.getInstance(activity);
                adManager.getOneAd(this.itemBean.theAdObject, this, itemBean.gdt_sdk, itemBean.sdk_type,
                        itemBean.ad_id, 0);

            } else {
                adContentView.setVisibility(View.VISIBLE);
                if (itemBean.is_download == 1) {
                    downloadTag.setVisibility(View.VISIBLE);
                } else {
                    downloadTag.setVisibility(View.GONE);
                }
                // Clears the 8-character filter that bindAd may have set while this view last
                // showed an ad.
                sourceText.setFilters(new InputFilter[0]);
                if (!TextUtils.isEmpty(this.itemBean.sourceName)) {
                    sourceText.setVisibility(View.VISIBLE);
                    sourceText.setText(this.itemBean.sourceName);
                } else {
                    sourceText.setVisibility(View.GONE);
                }
                String url;
                // Only the first image is used; an empty list gives an empty URL.
                if (this.itemBean.imgs.size() > 0) {
                    url = this.itemBean.imgs.get(0);
                } else {
                    url = "";
                }
                adImage.setImageUrl(url, -1);
                adDescText.setText(this.itemBean.title);
            }
            // A subtitle of one or two characters goes to the short view and a longer one to the
            // long view, e.g. "ab" is short and "abc" is long. With no subtitle, a positive
            // show_num shows a formatted read count in the long view, otherwise both are hidden.
            if (!TextUtils.isEmpty(itemBean.sub_title)) {
                if (itemBean.sub_title.length() <= 2) {
                    subTitleShortText.setVisibility(View.VISIBLE);
                    subTitleLongText.setVisibility(View.GONE);
                    subTitleShortText.setText(itemBean.sub_title);
                } else {
                    subTitleShortText.setVisibility(View.GONE);
                    subTitleLongText.setVisibility(View.VISIBLE);
                    subTitleLongText.setText(itemBean.sub_title);
                }
            } else {
                if (itemBean.show_num > 0) {
                    subTitleShortText.setVisibility(View.GONE);
                    subTitleLongText.setVisibility(View.VISIBLE);
                    subTitleLongText.setText(
                            activity.getString(R.string.have_androidread, FormatUtils.formatNumberCh(itemBean.show_num)));
                } else {
                    subTitleShortText.setVisibility(View.GONE);
                    subTitleLongText.setVisibility(View.GONE);
                }
            }
            // A non-empty subject_name wins and shows the fixed nightowl label in a fixed color.
            // Otherwise rcmd_tag_color is read as hex without the '#', e.g. "ff6600" becomes
            // "#ff6600".
            if (TextUtils.isEmpty(itemBean.subject_name)) {
                if (TextUtils.isEmpty(itemBean.rcmd_tag_text)) {
                    tagText.setVisibility(View.GONE);
                } else {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(itemBean.rcmd_tag_text);
                    // Color.parseColor throws IllegalArgumentException on an unknown color; the
                    // outer catch then hides the content block.
                    int color = Color.parseColor("#" + itemBean.rcmd_tag_color);
                    tagText.setTextColor(color);
                    CommonUtils.setViewSelectorBg(tagText, 1, color, color,
                            activity.getResources().getColor(R.color.transparent),
                            activity.getResources().getColor(R.color.transparent), CommonUtils.dip2px(activity, 2.0F));
                }

            } else {
                tagText.setText(R.string.nightowl);
                tagText.setVisibility(View.VISIBLE);
                tagText.setTextColor(activity.getResources().getColor(R.color.color_266194));
                CommonUtils.setViewSelectorBg(tagText, 1, activity.getResources().getColor(R.color.color_266194),
                        activity.getResources().getColor(R.color.color_266194),
                        activity.getResources().getColor(R.color.transparent),
                        activity.getResources().getColor(R.color.transparent), CommonUtils.dip2px(activity, 2.0F));
            }
        } catch (Exception e) {
            // A failure partway through still hides the content block, but fields set before the
            // failure keep their new values.
            e.printStackTrace();
            adContentView.setVisibility(View.GONE);
        }

    }

    public void setItemPvAddType(int addType) {
        adLayout.setItemPvAddType(addType);
    }
}
