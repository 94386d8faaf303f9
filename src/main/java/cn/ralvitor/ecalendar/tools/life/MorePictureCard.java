/*
 * Shows a feed item as a card with a title, up to three pictures, and label, source and subject
 * badges, and routes taps on it. The constructor picks a layout by card type and sizes the
 * pictures. initViews finds the views, colors them by type and wires the click listeners. bind
 * fills the views from a LifeItem and keeps that item for later clicks. Clicks open the item, ask
 * first before a download off Wi-Fi, or open the delete, last-read and preferences actions.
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

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class MorePictureCard extends BaseCard implements View.OnClickListener {
    /**
     * The item from the last bind; onClick and trackClose read it, so bind must run before either.
     */
    LifeItem item;
    ETADLayout itemLayout;
    private TextView titleView;
    private LinearLayout picturesLayout;
    private ImageView picture1View;
    private ImageView picture2View;
    private ImageView picture3View;
    private TextView downloadView;
    private TextView subjectView;
    private TextView subtitleView;
    private TextView countView;
    private TextView fromView;
    private RelativeLayout deleteLayout;

    private View rootView;
    /**
     * Card type 0 to 4, fixed at construction; it selects the layout, the text colors, the
     * read-state graying and the close tracking.
     */
    private int cardType;

    /**
     * Width in pixels of each of the three pictures, worked out once in the constructor.
     */
    private int pictureWidth;

    public MorePictureCard(Activity activity) {
        // Uses card type 0.
        this(activity, 0);
    }

    /**
     * type must be one of 0 to 4, since initViews reads views from rootView and only those values
     * inflate one.
     */
    public MorePictureCard(Activity activity, int type) {
        super(activity);
        this.cardType = type;
        // type 1 uses the timeline layout, types 0, 2, 3 and 4 the card layout
        if (type == 0 || type == 2 || type == 3 || type == 4) {
            rootView = inflater.inflate(cn.ralvitor.ecalendar.life.R.layout.life_more_picture_card, null);
        } else if (type == 1) {
            rootView =
                    inflater.inflate(cn.ralvitor.ecalendar.life.R.layout.life_timeline_more_picture, null);
        }
        // Three pictures share the screen width less 36 dp of padding and gaps; if 36 dp is 108
        // px, a 1080 px screen gives (1080 - 108) / 3 = 324 px each.
        pictureWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 36.f)) / 3;
        initViews();
    }

    private void initViews() {
        // preferencesLayout, lastReadLayout and lastReadTimeView are inherited fields; the null
        // checks below and in bind allow a layout that lacks them.
        this.preferencesLayout = (LinearLayout) rootView.findViewById(R.id.ll_preferences);
        this.lastReadLayout = (LinearLayout) rootView.findViewById(R.id.ll_last_read);
        this.lastReadTimeView = (TextView) rootView.findViewById(R.id.tv_last_time);
        itemLayout = (ETADLayout) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.layout);
        titleView = (TextView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.tv_title);
        picturesLayout =
                (LinearLayout) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.ll_pictures);
        picture1View =
                (ImageView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.imageView0);
        picture2View =
                (ImageView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.imageView1);
        picture3View =
                (ImageView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.imageView2);
        downloadView = (TextView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.tv_download);
        subjectView = (TextView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.tv_subject);
        subtitleView =
                (TextView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.tv_subtitle);
        countView = (TextView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.tv_count);
        fromView = (TextView) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.tv_from);
        deleteLayout = (RelativeLayout) rootView.findViewById(cn.ralvitor.ecalendar.life.R.id.rl_del);

        // Type 1 is not recolored here; bind sets its title color, and that of type 3, on every
        // call.
        if (cardType == 0 || cardType == 3) {
            titleView.setTextColor(context.getResources().getColor(R.color.headline_title_color));
            countView.setTextColor(context.getResources().getColor(R.color.gray3));
            fromView.setTextColor(context.getResources().getColor(R.color.gray3));
        } else if (cardType == 2) {
            titleView.setTextColor(context.getResources().getColor(R.color.color_D2D2D3));
            countView.setTextColor(context.getResources().getColor(R.color.color_BABABA));
            fromView.setTextColor(context.getResources().getColor(R.color.color_BABABA));
        } else if (cardType == 4) {
            titleView.setTextColor(context.getResources().getColor(R.color.white));
            countView.setTextColor(context.getResources().getColor(R.color.white_70));
            fromView.setTextColor(context.getResources().getColor(R.color.white_70));
        }

        // Pictures keep a 113:74 width-to-height ratio in integer math; a 324 px width gives 324 *
        // 74 / 113 = 212 px.
        int newHeight = pictureWidth * 74 / 113;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pictureWidth, newHeight);
        // The first picture sits flush left, and the other two are spaced 3 dp from their left
        // neighbor.
        params.leftMargin = 0;
        picture1View.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(pictureWidth, newHeight);
        params.leftMargin = CommonUtils.dip2px(context, 3.f);
        picture2View.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(pictureWidth, newHeight);
        params.leftMargin = CommonUtils.dip2px(context, 3.f);
        picture3View.setLayoutParams(params);

        itemLayout.setOnClickListener(this);
        // Long presses go to MorePictureLongClickListener, which receives this card.
        itemLayout.setOnLongClickListener(new MorePictureLongClickListener(this));
        deleteLayout.setOnClickListener(this);
        // Listeners are set only on the optional layouts that exist.
        if (lastReadLayout != null)
            lastReadLayout.setOnClickListener(this);
        if (preferencesLayout != null)
            preferencesLayout.setOnClickListener(this);
    }

    /**
     * Created on the first download prompt and reused for later ones, so its title, message and
     * buttons are set only once.
     */
    ConfirmDialog noticeDialog;

    private void showDownloadDialog() {
        if (noticeDialog == null) {
            noticeDialog = new ConfirmDialog(context);
            noticeDialog.setTitle(cn.ralvitor.ecalendar.life.R.string.notice2);
            noticeDialog.setMessage(cn.ralvitor.ecalendar.life.R.string.str_downlod_dialog_msg);
            noticeDialog.setPositiveButton(context.getString(cn.ralvitor.ecalendar.life.R.string.str_downlod),
                    new DownloadConfirmListener(this));
            noticeDialog.setNegativeButton(context.getString(cn.ralvitor.ecalendar.life.R.string.btn_cancel),
                    new DownloadCancelListener(this));
        }
        noticeDialog.show();
    }

    @Override
    protected void trackClose() {
        // Only type 3 cards report a close event, with the item id and the layout's position.
        if (cardType == 3) {
            TongjiHelper.eventTongji("close",
                    item.id, 25, 0, itemLayout.getPos(), "");
        }
    }

    /**
     * getRootView, getRoot, getView and getItemView all return the same inflated root.
     */
    public View getRootView() {
        return rootView;
    }

    public void recycle() {
    }

    public View getRoot() {
        return rootView;
    }

    public View getView() {
        return rootView;
    }

    public View getItemView() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view == itemLayout) {
            // For types 3 and 1, a tapped title is grayed at once; bind applies the same gray
            // later for ids that isItemSelected reports.
            if (cardType == 3 || cardType == 1) {
                titleView.setTextColor(
                        context.getResources().getColor(cn.ralvitor.ecalendar.life.R.color.color_919191));
            }
            // The id is passed as a string, the same form bind uses with isItemSelected.
            selectedItem("" + item.id);
            if (item.downloadFlag == 1) {
                // 下载资源
                if (CommonUtils.getNetworkKind(context).equals("WIFI")) {
                    StatisticsUtils.onEvent(context,
                            "read", "postClick");
                    itemLayout.openItem(item,
                            channel);
                } else {
                    showDownloadDialog();
                }
            } else {
                StatisticsUtils.onEvent(context,
                        "read", "postClick");

                itemLayout.openItem(item, channel);
            }
            // The click is recorded on every item tap, including when only the download dialog was
            // shown.
            recordPvClick();
        } else if (view == deleteLayout) {
            // The delete popup is anchored on the delete button and gets the item's id, source and
            // dislike info.
            showDeletePopup(deleteLayout, item.id,
                    item.source,
                    item.dislikeInfo);
        } else if (view == lastReadLayout) {
            clickLastReadTime();
        } else if (view == preferencesLayout) {
            clickPreferencesView();
        }
    }

    /**
     * setTongjiInfo, setNeedTongji and setPvAddType only forward their arguments to itemLayout.
     */
    public void setTongjiInfo(String pagetype, String posType, String dataId) {
        itemLayout.setAdEventDataOptional(pagetype, posType, dataId);
    }

    public void setNeedTongji(boolean need) {
        itemLayout.setIsNeedTongji(need);
    }

    public void setPvAddType(int type) {
        itemLayout.setItemPvAddType(type);
    }

    /**
     * Each call sets the visibility of every optional view, so nothing shown for an earlier entity
     * stays visible.
     */
    public void bind(LifeItem entity, int cardIdx, int position) {
        this.cardIndex = cardIdx;
        // The title is first reset to the normal color and then grayed only if this entity's id
        // was selected, so a gray from an earlier entity does not carry over.
        if (cardType == 3 || cardType == 1) {
            titleView.setTextColor(
                    context.getResources().getColor(R.color.headline_title_color));
        }
        if (cardType == 1 || cardType == 3) {
            if (isItemSelected("" + entity.id)) {
                titleView.setTextColor(
                        context.getResources().getColor(cn.ralvitor.ecalendar.life.R.color.color_919191));
            }
        }
        if (lastReadLayout != null && lastReadTimeView != null) {
            // The last-read text is the formatted time followed by the localized suffix string.
            lastReadTimeView.setText(
                    getLastReadTime(entity.lastReadTime) + context.getString(cn.ralvitor.ecalendar.life.R.string.str_last_read_time));
            lastReadLayout.setVisibility(entity.showLastRead ? View.VISIBLE : View.GONE);
        }
        if (preferencesLayout != null) {
            preferencesLayout.setVisibility(entity.showPreferences ? View.VISIBLE : View.GONE);
        }
        // item is stored before deleteLayout reads item.deletable below.
        this.item = entity;
        // The layout gets the entity's ad data with the list position, plus its third-party view
        // and click stat URLs.
        itemLayout.setAdEventData(entity.id, position, entity.adArgs);
        itemLayout.setThirdViewAndClick(entity.viewStatsUrls, entity.clickStatsUrls);
        // A deletable value of 0 hides the delete button but keeps its space; any other value
        // shows it.
        deleteLayout.setVisibility(
                item.deletable == 0 ? View.INVISIBLE : View.VISIBLE);
        titleView.setText(entity.title);
        // With one or two URLs the unused picture slots are INVISIBLE, so the filled ones keep
        // their width and place; with three or more, only the first three are loaded.
        if (entity.imageUrls != null && entity.imageUrls.size() > 0) {
            picturesLayout.setVisibility(View.VISIBLE);
            if (entity.imageUrls.size() == 1) {
                picture1View.setVisibility(View.VISIBLE);
                picture2View.setVisibility(View.INVISIBLE);
                picture3View.setVisibility(View.INVISIBLE);

                String data = entity.imageUrls.get(0);
                ImageLoader.getInstance().load(context, picture1View, data);
            } else if (entity.imageUrls.size() == 2) {
                picture1View.setVisibility(View.VISIBLE);
                picture2View.setVisibility(View.VISIBLE);
                picture3View.setVisibility(View.INVISIBLE);

                String data = entity.imageUrls.get(0);
                ImageLoader.getInstance().load(context, picture1View, data);
                data = entity.imageUrls.get(1);
                ImageLoader.getInstance().load(context, picture2View, data);
            } else {
                picture1View.setVisibility(View.VISIBLE);
                picture2View.setVisibility(View.VISIBLE);
                picture3View.setVisibility(View.VISIBLE);

                String data = entity.imageUrls.get(0);
                ImageLoader.getInstance().load(context, picture1View, data);
                data = entity.imageUrls.get(1);
                ImageLoader.getInstance().load(context, picture2View, data);
                data = entity.imageUrls.get(2);
                ImageLoader.getInstance().load(context, picture3View, data);
            }
        } else {
            // Without URLs the whole row is INVISIBLE, keeping its height.
            picturesLayout.setVisibility(View.INVISIBLE);
        }
        if (entity.downloadFlag == 1) {
            downloadView.setVisibility(View.VISIBLE);
        } else {
            downloadView.setVisibility(View.GONE);
        }
        // A non-empty label wins over the view count; up to two characters it shows as the
        // subtitle badge, and longer labels go in the count view. For example, a 2-character label
        // becomes a subtitle and a 3-character one fills the count view.
        if (!TextUtils.isEmpty(entity.label)) {
            if (entity.label.length() <= 2) {
                subtitleView.setVisibility(View.VISIBLE);
                countView.setVisibility(View.GONE);
                subtitleView.setText(entity.label);
            } else {
                subtitleView.setVisibility(View.GONE);
                countView.setVisibility(View.VISIBLE);
                countView.setText(entity.label);
            }
        } else if (entity.count > 0) {
            subtitleView.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            countView.setText(context.getString(cn.ralvitor.ecalendar.life.R.string.str_tag_see_num,
                    FormatUtils.formatNumberCh((long) entity.count)));
        } else {
            subtitleView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.source)) {
            fromView.setVisibility(View.VISIBLE);
            fromView.setText(entity.source);
        } else {
            fromView.setVisibility(View.GONE);
        }
        // A non-empty subject shows the fixed subject string in red; otherwise the tag text, if
        // any, is shown in its own color.
        if (TextUtils.isEmpty(entity.subject)) {
            if (TextUtils.isEmpty(entity.tagText)) {
                subjectView.setVisibility(View.GONE);
            } else {
                subjectView.setVisibility(View.VISIBLE);
                subjectView.setText(entity.tagText);
                // tagColor is expected as hex digits without '#', e.g. "FF6600". Any other form
                // falls back to the subject red.
                int color;
                try {
                    color = Color.parseColor("#" + entity.tagColor);
                } catch (IllegalArgumentException e) {
                    color = context.getResources().getColor(cn.ralvitor.ecalendar.life.R.color.color_E80000);
                }
                subjectView.setTextColor(color);
                CommonUtils.setViewSelectorBg(subjectView, 1, color, color,
                        context.getResources().getColor(R.color.trans),
                        context.getResources().getColor(R.color.trans),
                        CommonUtils.dip2px(context, 2.f));
            }
        } else {
            subjectView.setText(R.string.subject);
            subjectView.setVisibility(View.VISIBLE);
            subjectView.setTextColor(context.getResources().getColor(cn.ralvitor.ecalendar.life.R.color.color_E80000));
            CommonUtils.setViewSelectorBg(subjectView, 1,
                    context.getResources().getColor(cn.ralvitor.ecalendar.life.R.color.color_E80000),
                    context.getResources().getColor(cn.ralvitor.ecalendar.life.R.color.color_E80000),
                    context.getResources().getColor(R.color.trans),
                    context.getResources().getColor(R.color.trans),
                    CommonUtils.dip2px(context, 2.f));
        }
    }
}
