/*
 * Builds one advertisement row for a feed list and fills it from a Life_ItemBean: a title, up to
 * three images, a download tag, a subtitle or read count, a source name and a tag label. The
 * constructor picks a layout by style, sizes the images, and wires click and long-click listeners
 * once. After that, setData is called for each item and stores the bean in itemBean. The click
 * handlers, the delete hooks and the lazily built download dialog all read itemBean, so setData
 * must run before any user interaction. Ad tracking settings go straight to the ETADLayout, which
 * also carries out the actual ad click.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.image.ImageLoader;

public class LifeAdItemView2 extends LifeItemBase implements View.OnClickListener {
    /**
     * Clickable ad container; it receives the item's tracking data in setData and performs the
     * click through adLayout.onClick.
     */
    private ETADLayout adLayout;
    private TextView titleView4;
    private LinearLayout imageContainer;
    private ImageView imageOne;
    private ImageView imageTwo;
    private ImageView imageThree;
    private TextView downloadTag;
    private TextView tagView;
    private TextView shortSubTitleView, longSubTitleView;
    private TextView sourceNameView;
    private RelativeLayout closeLayout;
    private View rootView;
    private Life_ItemBean itemBean;
    /**
     * Chosen in the constructor and never changed. It selects the layout resource, the text
     * colours and whether the title turns to the highlight colour when the item is read.
     */
    private int layoutStyle;
    /**
     * Built on first use and then reused, so its button callbacks act on whatever itemBean is
     * bound when they are pressed.
     */
    private MessageDialog downloadDialog;
    /**
     * Width in pixels of each of the three thumbnails, computed once per view.
     */
    private int imageWidth;

    public LifeAdItemView2(Activity activity) {
        this(activity, 0);
    }


    /**
     * Styles 0, 2, 3 and 4 share the life_item_ad2 layout, and style 1 uses life_item_ad4.
     */
    public LifeAdItemView2(Activity activity, int layoutStyle) {
        super(activity);
        this.layoutStyle = layoutStyle;
        if (layoutStyle == 0 || layoutStyle == 2 || layoutStyle == 3 || layoutStyle == 4) {
            rootView = inflater.inflate(R.layout.life_item_ad2, null);
        } else if (layoutStyle == 1) {
            rootView = inflater.inflate(R.layout.life_item_ad4, null);
        }

        // Screen width minus the 36 dp of margins and gaps, split three ways. For example, on a
        // 1080 px screen where dip2px(activity, 36) returns 108, each image gets (1080 - 108) / 3
        // = 324 px.
        imageWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36)) / 3;

        initViews();
    }

    /**
     * Looks up every child view in rootView and sets fixed colours and image sizes. It also
     * installs this object as the click listener for the ad, the close button and the optional top
     * and bottom bars.
     */
    private void initViews() {
        bottomLayout = rootView.findViewById(R.id.preferencesLayout);
        topLayout = rootView.findViewById(R.id.lastReadTimeLayout);
        titleView = rootView.findViewById(cn.ralvitor.ecalendar.R.id.titleView);
        adLayout = rootView.findViewById(R.id.layout);
        titleView4 = rootView.findViewById(R.id.titleView4);
        imageContainer = rootView.findViewById(R.id.image_container);
        imageOne = rootView.findViewById(R.id.img1);
        imageTwo = rootView.findViewById(R.id.img2);
        imageThree = rootView.findViewById(R.id.img3);
        downloadTag = rootView.findViewById(R.id.down_tag);
        tagView = rootView.findViewById(R.id.tagsView);
        shortSubTitleView = rootView.findViewById(R.id.sub_title_short);
        longSubTitleView = rootView.findViewById(R.id.sub_title_long);
        sourceNameView = rootView.findViewById(R.id.source_name);
        closeLayout = (RelativeLayout) rootView.findViewById(R.id.closeLayout);
        // Style 1 has no branch here and keeps the text colours defined in its own layout.
        if (layoutStyle == 0 || layoutStyle == 3) {
            titleView4.setTextColor(activity.getResources().getColor(R.color.gray1));
            longSubTitleView.setTextColor(activity.getResources().getColor(R.color.gray3));
            sourceNameView.setTextColor(activity.getResources().getColor(R.color.gray3));
        } else if (layoutStyle == 2) {
            titleView4.setTextColor(activity.getResources().getColor(R.color.life_ad_title_style2));
            longSubTitleView.setTextColor(activity.getResources().getColor(R.color.gray7));
            sourceNameView.setTextColor(activity.getResources().getColor(R.color.gray7));
        } else if (layoutStyle == 4) {
            titleView4.setTextColor(activity.getResources().getColor(R.color.white));
            longSubTitleView.setTextColor(activity.getResources().getColor(R.color.pink1));
            sourceNameView.setTextColor(activity.getResources().getColor(R.color.pink1));
        }
        // Keeps a 113:74 aspect ratio, truncated by integer division. For example, 324 * 74 / 113
        // = 212 px.
        int imageHeight = imageWidth * 74 / 113;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        params.leftMargin = 0;
        imageOne.setLayoutParams(params);
        // Each image gets its own params object, because the second and third need a 3 dp left gap
        // that the first must not have.
        params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        params.leftMargin = CommonUtils.dip2px(activity, 3);
        imageTwo.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        params.leftMargin = CommonUtils.dip2px(activity, 3);
        imageThree.setLayoutParams(params);

        adLayout.setOnClickListener(this);
        // Returning true consumes the long press, so the normal click does not also fire. The
        // delete event is posted only once an item has been bound.
        adLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (itemBean != null)
                    EventBus.getDefault().post(new ItemDeleteEvent(itemBean, fromWhere));
                return true;
            }
        });
        closeLayout.setOnClickListener(this);
        // The top and bottom bars may not exist in every layout, so they are wired only when
        // findViewById found them.
        if (topLayout != null)
            topLayout.setOnClickListener(this);
        if (bottomLayout != null)
            bottomLayout.setOnClickListener(this);
    }

    /**
     * Asks the user to confirm a download when not on WiFi. The positive button runs the same
     * tracking and ad click as a direct tap.
     */
    private void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new MessageDialog(activity);
            downloadDialog.setTitle(R.string.btn_sure_again);
            downloadDialog.setMessage(R.string.net_kind_not_good);
            downloadDialog.setPositiveButton(activity.getString(R.string.go_down), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FeedTracker.feedInfo_start(activity, "read", "postClick");
                    adLayout.onClick(itemBean, clickListener);
                }
            });
            downloadDialog.setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();
                }
            });
        }
        downloadDialog.show();
    }

    /**
     * Called when a delete begins. Only style 3 reports a close event, using the item id and the
     * ad's position.
     */
    @Override
    protected void onDeleteStart() {
        if (layoutStyle == 3)
            TongjiHelper.eventTongji("close", itemBean.item_id, 25, 0, adLayout.getPos(), "");
    }

    public ETADLayout getEtAdLayout() {
        return adLayout;
    }

    /**
     * Returns the inflated row view; the caller is responsible for adding it to a parent.
     */
    public View getRoot() {
        return rootView;
    }

    @Override
    public void release() {
    }

    /**
     * Sends each tap to its action by comparing v with the stored child views; a view that matches
     * none of them is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == adLayout) {
            // Styles 3 and 1 mark a tapped item by switching its title to the highlight colour.
            // selectedItem records the id so that setData can restore that colour when the view is
            // rebound.
            if (layoutStyle == 3 || layoutStyle == 1)
                titleView4.setTextColor(activity.getResources().getColor(R.color.common_hb_color));
            selectedItem(itemBean.item_id + "");
            // Download ads open directly only when CommonUtils.getNetworkKind reports exactly
            // "WIFI"; on any other network the confirmation dialog appears first.
            if (itemBean.is_download == 1) {
                if (CommonUtils.getNetworkKind(activity).equals("WIFI")) {
                    FeedTracker.feedInfo_start(activity, "read", "postClick");
                    adLayout.onClick(itemBean, clickListener);
                } else {
                    showDownloadDialog();
                }
            } else {
                FeedTracker.feedInfo_start(activity, "read", "postClick");
                adLayout.onClick(itemBean, clickListener);
            }
            // Runs right after the branch above, so the click is recorded even when only the
            // dialog was shown.
            recordPvClick();
        } else if (v == closeLayout) {
            showDeletePopup(closeLayout, itemBean.item_id, itemBean.sourceName, itemBean.tagItems);
        } else if (v == topLayout) {
            clickLastReadTime();
        } else if (v == bottomLayout) {
            clickPreferencesView();
        }
    }

    /**
     * This setter and the others that follow pass their values unchanged to adLayout, which owns
     * the ad tracking state.
     */
    public void setAdBelongCardData(int parentCapItemType, String topPicListItemId) {
        adLayout.setAdBelongCardData(parentCapItemType, topPicListItemId);
    }

    public void setAdEventDataOptional(String action_from, String trigger_type, String extra_data) {
        adLayout.setAdEventDataOptional(action_from, trigger_type, extra_data);
    }

    /**
     * Rebinds a possibly recycled view. Each visibility and text is set on every path so that
     * nothing from the previous item carries over.
     */
    public void setData(Life_ItemBean item, int position, int adPosition) {
        this.position = position;
        // First resets the title to the normal colour, then applies the highlight colour only if
        // this item id was tapped before.
        if (layoutStyle == 3 || layoutStyle == 1) {
            titleView4.setTextColor(activity.getResources().getColor(R.color.gray1));
        }
        if ((layoutStyle == 3 || layoutStyle == 1) && isItemSelected(item.item_id + "")) {
            titleView4.setTextColor(activity.getResources().getColor(R.color.common_hb_color));
        }
        if (topLayout != null && titleView != null) {
            titleView.setText(getLastReadTime(item.read_time) + activity.getString(R.string.pv_hit_this_source));
            topLayout.setVisibility(item.isShowLastReadTime ? View.VISIBLE : View.GONE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(item.isShowPreferences ? View.VISIBLE : View.GONE);
        }
        itemBean = item;
        // Passes the tracking data for this item and the third-party view and click statistics to
        // the ad layout before any click can use them.
        adLayout.setAdEventData(item.item_id, adPosition, item.is_anchor);
        adLayout.setThirdViewAndClick(item.third_stats_view, item.third_stats_click);
        if (itemBean.close_enable == 0) {
            // INVISIBLE instead of GONE keeps the close button's space, so the layout stays the
            // same whether or not closing is allowed.
            closeLayout.setVisibility(View.INVISIBLE);
        } else {
            closeLayout.setVisibility(View.VISIBLE);
        }
        titleView4.setText(item.title);
        // One image shows imageOne and two show the first two. Three or more show only the first
        // three entries. Unused slots are made INVISIBLE so the filled images keep their
        // positions.
        if (item.imgs != null && item.imgs.size() > 0) {
            imageContainer.setVisibility(View.VISIBLE);
            if (item.imgs.size() == 1) {
                imageOne.setVisibility(View.VISIBLE);
                String image_url = item.imgs.get(0);
                ImageLoader.getInstance().load(activity, imageOne, image_url);
                imageTwo.setVisibility(View.INVISIBLE);
                imageThree.setVisibility(View.INVISIBLE);
            } else if (item.imgs.size() == 2) {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                String image_url = item.imgs.get(0);
                ImageLoader.getInstance().load(activity, imageOne, image_url);
                image_url = item.imgs.get(1);
                ImageLoader.getInstance().load(activity, imageTwo, image_url);
                imageThree.setVisibility(View.INVISIBLE);
            } else {
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                String image_url = item.imgs.get(0);
                ImageLoader.getInstance().load(activity, imageOne, image_url);
                image_url = item.imgs.get(1);
                ImageLoader.getInstance().load(activity, imageTwo, image_url);
                image_url = item.imgs.get(2);
                ImageLoader.getInstance().load(activity, imageThree, image_url);
            }
        } else {
            // With no images, the container is hidden but keeps its space.
            imageContainer.setVisibility(View.INVISIBLE);
        }

        if (item.is_download == 1) {
            downloadTag.setVisibility(View.VISIBLE);
        } else {
            downloadTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.sub_title)) {
            // Subtitles of at most 2 characters go to the short view and longer ones to the long
            // view. For example, a two-character subtitle uses the short view, and a
            // three-character one uses the long view.
            if (item.sub_title.length() <= 2) {
                shortSubTitleView.setVisibility(View.VISIBLE);
                longSubTitleView.setVisibility(View.GONE);
                shortSubTitleView.setText(item.sub_title);
            } else {
                shortSubTitleView.setVisibility(View.GONE);
                longSubTitleView.setVisibility(View.VISIBLE);
                longSubTitleView.setText(item.sub_title);
            }
        } else {
            // Without a subtitle, a positive show_num is formatted by FormatUtils.formatNumberCh
            // and shown through the read_num string. Zero or a negative value hides both subtitle
            // views.
            if (item.show_num > 0) {
                shortSubTitleView.setVisibility(View.GONE);
                longSubTitleView.setVisibility(View.VISIBLE);
                longSubTitleView.setText(
                        activity.getString(R.string.read_num, FormatUtils.formatNumberCh(item.show_num)));
            } else {
                shortSubTitleView.setVisibility(View.GONE);
                longSubTitleView.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(item.sourceName)) {
            sourceNameView.setVisibility(View.VISIBLE);
            sourceNameView.setText(item.sourceName);
        } else {
            sourceNameView.setVisibility(View.GONE);
        }


        // A non-empty subject_name takes priority and shows the red new_label tag. Otherwise the
        // recommendation tag appears only when rcmd_tag_text is set.
        if (TextUtils.isEmpty(item.subject_name)) {
            if (TextUtils.isEmpty(item.rcmd_tag_text)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(item.rcmd_tag_text);
                // rcmd_tag_color is expected as hex digits without a leading '#', which is added
                // here. Color.parseColor throws IllegalArgumentException for text it cannot parse.
                int colorInt = Color.parseColor('#' + item.rcmd_tag_color);
                tagView.setTextColor(colorInt);
                // The tag colour is used for both text colour arguments and transparent for both
                // fill arguments, with a 2 dp size argument.
                CommonUtils.setViewSelectorBg(tagView, 1,
                        colorInt, colorInt,
                        activity.getResources().getColor(R.color.transparent),
                        activity.getResources().getColor(R.color.transparent), CommonUtils.dip2px(activity, 2));
            }
        } else {
            tagView.setText(R.string.new_label);
            tagView.setVisibility(View.VISIBLE);
            tagView.setTextColor(activity.getResources().getColor(R.color.red));
            CommonUtils.setViewSelectorBg(tagView, 1,
                    activity.getResources().getColor(R.color.red),
                    activity.getResources().getColor(R.color.red),
                    activity.getResources().getColor(R.color.transparent),
                    activity.getResources().getColor(R.color.transparent), CommonUtils.dip2px(activity, 2));
        }

    }

    public void setIsNeedTongji(boolean isNeedTongji) {
        adLayout.setIsNeedTongji(isNeedTongji);
    }

    public void setItemPvAddType(int type) {
        adLayout.setItemPvAddType(type);
    }
}
