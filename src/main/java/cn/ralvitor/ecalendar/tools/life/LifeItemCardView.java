/*
 * Renders one feed card: a large image with a title, subtitle, source and an optional colored
 * recommendation tag, wrapped in an ETADLayout that carries the item's statistics data and handles
 * the main tap. The constructor stores displayMode before inflating and calling initViews, because
 * initViews reads the mode to set padding in mode 1 or light text colors in mode 2. Mode 3 also
 * logs a close event when deletion starts, and modes 1 and 3 color the titles of items already
 * opened. setData binds a Life_ItemBean and must run before any click, since onClick reads the
 * stored item.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.model.event.ItemDeleteEvent;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

public class LifeItemCardView extends LifeItemBase implements View.OnClickListener {
  private RelativeLayout cardLayout;
  private RelativeLayout closeLayout;
  private ETNetworkImageView cardImage;
  private TextView tagText;
  private TextView titleText;
  private TextView subTitleText;
  private TextView sourceText;
  private ETADLayout adLayout;
  private Life_ItemBean item;
  private View root;

  /**
   * Set once by the constructor; changing it later would not redo the padding and colors applied
   * in initViews.
   */
  private int displayMode = 0;
  private LinearLayout itemContainer;

  public LifeItemCardView(Activity activity) {
    this(activity, 0);
  }

  @Override
  protected void onDeleteStart() {
    // Only mode 3 logs the close, with the item id and the ad layout's position.
    if (displayMode == 3) {
      TongjiHelper.eventTongji(
          "close", item.item_id, 25, 0, adLayout.getPos(), "");
    }
  }

  private void initViews() {
    adLayout = (ETADLayout) root.findViewById(com.google.android.material.R.id.layout);
    cardLayout = (RelativeLayout) root.findViewById(R.id.rl_img_lay);
    cardImage = (ETNetworkImageView) root.findViewById(R.id.img_card);
    // bottomLayout, topLayout and titleView are fields inherited from LifeItemBase; the top and
    // bottom layouts are checked for null before every use.
    bottomLayout = (LinearLayout) root.findViewById(R.id.ll_bottom);
    topLayout = (LinearLayout) root.findViewById(R.id.ll_top);
    titleView = (TextView) root.findViewById(R.id.tv_time_info);
    titleText = (TextView) root.findViewById(R.id.tv_title);
    itemContainer = (LinearLayout) root.findViewById(R.id.layout_item_container);
    subTitleText = (TextView) root.findViewById(R.id.tv_sub_title);
    sourceText = (TextView) root.findViewById(R.id.tv_source);
    tagText = root.findViewById(R.id.tv_tag);
    closeLayout = (RelativeLayout) root.findViewById(R.id.rl_close);
    adLayout.setOnClickListener(this);
    closeLayout.setOnClickListener(this);
    if (topLayout != null) {
      topLayout.setOnClickListener(this);
    }
    if (bottomLayout != null) {
      bottomLayout.setOnClickListener(this);
    }
    adLayout.setOnLongClickListener(
        new View.OnLongClickListener() {

          @Override
          public boolean onLongClick(View v) {
            // Posts an ItemDeleteEvent carrying the item and fromWhere on the default EventBus,
            // but only once an item is bound; returning true keeps the click from firing as well.
            if (item != null) EventBus.getDefault().post(new ItemDeleteEvent(item, fromWhere));
            return true;
          }
        });

    if (displayMode == 1) {
      itemContainer.setPadding(
          CommonUtils.dip2px(activity, 9),
          0,
          CommonUtils.dip2px(activity, 9),
          0);
    }
    // Mode 2 is the dark feed: its texts read light, as LifeItemView3's style 2.
    if (displayMode == 2) {
      titleText.setTextColor(activity.getResources().getColor(R.color.color_D2D2D3));
      sourceText.setTextColor(activity.getResources().getColor(R.color.color_BABABA));
      subTitleText.setTextColor(activity.getResources().getColor(R.color.color_BABABA));
    }

    // The image box spans the screen width minus 30dp at a 345:194 ratio. Example: a 1080px screen
    // at density 3 gives 1080 - 90 = 990 wide and 990 * 194 / 345 = 556 high after integer
    // division.
    int width = AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 30);
    int height = width * 194 / 345;
    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width, height);
    cardLayout.setLayoutParams(imgParams);
  }

  public View getRoot() {
    return root;
  }

  @Override
  public void onClick(View v) {
    if (v == closeLayout) {
      // Opens the delete popup with the item's id, source name and tags.
      showDeletePopup(closeLayout, item.item_id, item.sourceName, item.tagItems);
    } else if (v == adLayout) {
      // Modes 1 and 3 color the title as read at once, and selectedItem records the id so that
      // setData can restore that color later. adLayout then handles the tap with the inherited
      // clickListener, and a PV click is recorded.
      if (displayMode == 3 || displayMode == 1) {
        titleText.setTextColor(activity.getResources().getColor(R.color.color_996349));
      }
      selectedItem(item.item_id + "");
      adLayout.onClick(item, clickListener);
      recordPvClick();
    } else if (v == topLayout) {
      clickLastReadTime();
    } else if (v == bottomLayout) {
      clickPreferencesView();
    }
  }

  @Override
  public void release() {
    try {
      // Release errors are printed and otherwise ignored.
      cardImage.release();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * These pass-throughs forward event data to adLayout and work at any time after construction.
   */
  public void setAdBelongCardData(int cardNum, String cardTitle) {
    adLayout.setAdBelongCardData(cardNum, cardTitle);
  }

  public void setItemPvAddType(int itemPvAddType) {
    adLayout.setItemPvAddType(itemPvAddType);
  }

  public void setAdEventDataOptional(String ad_sid, String ad_material_id, String ad_link_url) {
    adLayout.setAdEventDataOptional(ad_sid, ad_material_id, ad_link_url);
  }

  public void setData(final Life_ItemBean item, int ItemPosition, int channelPosition) {
    try {
      itemContainer.setVisibility(View.VISIBLE);
      // The title color is reset first because a reused card may still show the read color of its
      // previous item.
      if (displayMode == 1 || displayMode == 3) {
        titleText.setTextColor(activity.getResources().getColor(R.color.color_333333));
      }
      if ((displayMode == 3 || displayMode == 1) && isItemSelected(item.item_id + "")) {
        titleText.setTextColor(activity.getResources().getColor(R.color.color_996349));
      }

      if (topLayout != null && titleView != null) {
        // The last-read text is filled even when hidden; the banner shows only when
        // isShowLastReadTime is set.
        titleView.setText(
            getLastReadTime(item.read_time) + activity.getString(R.string.alreadyRead));
        topLayout.setVisibility(item.isShowLastReadTime ? View.VISIBLE : View.GONE);
      }
      if (bottomLayout != null) {
        bottomLayout.setVisibility(item.isShowPreferences ? View.VISIBLE : View.GONE);
      }
      cardImage.setIsRecyclerView(isRecyclerView);
      this.position = ItemPosition;
      this.item = item;
      // Hands the item id, channel position and anchor flag to the ad layout, then the item's
      // third-party view and click data.
      adLayout.setAdEventData(item.item_id, channelPosition, item.is_anchor);
      adLayout.setThirdViewAndClick(item.third_stats_view, item.third_stats_click);
      titleText.setText(this.item.title);
      // When close_enable is 0 the close button is INVISIBLE, so it keeps its space.
      closeLayout.setVisibility(this.item.close_enable == 0 ? View.INVISIBLE : View.VISIBLE);

      // The subtitle is chosen in order: sub_title if set, otherwise the read count formatted by
      // FormatUtils.formatNumberCh when show_num is positive, otherwise the subtitle is hidden.
      if (!TextUtils.isEmpty(this.item.sub_title)) {
        subTitleText.setVisibility(View.VISIBLE);
        subTitleText.setText(this.item.sub_title);
      } else if (item.show_num > 0) {
        subTitleText.setVisibility(View.VISIBLE);
        subTitleText.setText(
            activity.getString(R.string.life_read_num, FormatUtils.formatNumberCh(item.show_num)));
      } else {
        subTitleText.setVisibility(View.GONE);
      }

      // Items without images pass an empty url.
      String imgUrl = "";
      if (item.imgs.size() > 0) {
        imgUrl = item.imgs.get(0);
      }
      cardImage.setImageUrl(imgUrl, -1);

      if (!TextUtils.isEmpty(item.sourceName)) {
        sourceText.setVisibility(View.VISIBLE);
        sourceText.setText(item.sourceName);
      } else {
        sourceText.setVisibility(View.GONE);
      }

      // Recommendation tag, colored with the hex color supplied by the item
      if (TextUtils.isEmpty(item.rcmd_tag_text)) {
        tagText.setVisibility(View.GONE);
      } else {
        tagText.setVisibility(View.VISIBLE);
        tagText.setText(item.rcmd_tag_text);
        // rcmd_tag_color is hex without the leading #; if parseColor cannot parse it, it throws,
        // and the catch below hides the whole card. The tag's text and border use this color, with
        // a 2dp corner.
        int color = Color.parseColor("#" + item.rcmd_tag_color);
        tagText.setTextColor(color);
        CommonUtils.setViewSelectorBg(
            tagText,
            1,
            color,
            color,
            activity.getResources().getColor(R.color.color_4d999999),
            activity.getResources().getColor(R.color.color_4d999999),
            CommonUtils.dip2px(activity, 2));
      }
    } catch (Exception e) {
      // Any failure while binding hides the item container rather than leaving a half-filled card;
      // fields assigned before the failure keep their new values.
      e.printStackTrace();
      itemContainer.setVisibility(View.GONE);
    }
  }

  public LifeItemCardView(final Activity activity, final int displayMode) {
    super(activity);
    // Must be stored before initViews, which reads it for padding and text colors.
    this.displayMode = displayMode;
    root = inflater.inflate(R.layout.item_life_linear_card, null);
    initViews();
  }
}
