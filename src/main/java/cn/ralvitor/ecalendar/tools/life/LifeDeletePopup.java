/*
 * Shows a popup of up to six toggleable dislike reasons anchored to a tapped view, then reports
 * the chosen reasons to a listener. showDeletePopupWindow rebuilds the reason list, lays out one
 * to three rows of two options, places the popup above or below the view with a matching arrow,
 * and dims the activity window. Option taps go through onClick to toggleItem, which flips an item
 * and updates the tip text and confirm label. Confirm dismisses the popup, which fades the window
 * back. It then splits the selected items into flags, a share title and a JSON array of the
 * remaining tag ids for the callback.
 */
package cn.ralvitor.ecalendar.tools.life;

import com.nineoldandroids.animation.ValueAnimator;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

import org.json.JSONArray;

public class LifeDeletePopup implements View.OnClickListener {
    private Activity activity;
    private OnDeleteOneItemListener listener;
    private PopupWindow popupWindow;

    private ImageView arrowBottom;
    private ImageView arrowTop;
    private TextView tipText;
    private LinearLayout row1Layout;
    private LinearLayout row2Layout;
    private LinearLayout row3Layout;
    /**
     * Six option views in a fixed order; optionViews[i] always displays items.get(i), so the two
     * must stay index-aligned.
     */
    private TextView[] optionViews;
    private Button confirmButton;

    /**
     * Rebuilt on every show: up to three synthetic reasons first (ids -1000, -1001, optionally
     * -1002), then the caller's tags.
     */
    private ArrayList<Life_ItemBean.TagItem> items;
    private long itemId;
    /**
     * Number of currently selected entries among the shown items; it drives the tip text and
     * confirm label in toggleItem.
     */
    private int selectedCount = 0;

    public LifeDeletePopup(Activity activity) {
        this.activity = activity;

        items = new ArrayList<>();

        View popupWindowView = activity.getLayoutInflater().inflate(R.layout.life_delete_popup, null);

        arrowTop = (ImageView) popupWindowView.findViewById(R.id.arrow_top);
        arrowBottom = (ImageView) popupWindowView.findViewById(R.id.arrow_bottom);
        tipText = (TextView) popupWindowView.findViewById(R.id.tvTitle);
        confirmButton = (Button) popupWindowView.findViewById(R.id.confirmButton_v);
        row1Layout = (LinearLayout) popupWindowView.findViewById(R.id.row1_layout);
        row2Layout = (LinearLayout) popupWindowView.findViewById(R.id.row2_layout);
        row3Layout = (LinearLayout) popupWindowView.findViewById(R.id.row3_layout);

        optionViews = new TextView[]{
            (TextView) popupWindowView.findViewById(R.id.text0),
            (TextView) popupWindowView.findViewById(R.id.text1),
            (TextView) popupWindowView.findViewById(R.id.text2),
            (TextView) popupWindowView.findViewById(R.id.text3),
            (TextView) popupWindowView.findViewById(R.id.text4),
            (TextView) popupWindowView.findViewById(R.id.text5),
        };

        // The popup is built once here and reused by every showDeletePopupWindow call.
        popupWindow = new PopupWindow(popupWindowView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable goes together with setOutsideTouchable so that taps outside the
        // window can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new DismissAnimListener());

        optionViews[0].setOnClickListener(this);
        optionViews[1].setOnClickListener(this);
        optionViews[2].setOnClickListener(this);
        optionViews[3].setOnClickListener(this);
        optionViews[4].setOnClickListener(this);
        optionViews[5].setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Flips the selection of items[index] and keeps selectedCount, the option's colours and the
     * header in step. If index is not in items, get throws, the catch prints it, and no state has
     * changed yet.
     */
    private void toggleItem(int index) {
        try {
            Life_ItemBean.TagItem item = items.get(index);
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                selectedCount++;
            } else {
                selectedCount--;
            }

            // Selected options take the theme icon and text colours; unselected ones go back to
            // the same neutral colours that showDeletePopupWindow applies.
            int selectedColor = item.isSelected ? AppConstants.theme_IconColor : activity.getResources().getColor(R.color.comment_item_bg);
            int selectedTextColor = item.isSelected ? AppConstants.theme_TextColor : activity.getResources().getColor(R.color.radio_title_normal);

            CommonUtils.setViewSelectorBg(optionViews[index], 1, selectedColor, selectedColor, -1, -1, CommonUtils.dip2px(activity, 4));
            optionViews[index].setTextColor(selectedTextColor);

            // With nothing selected, the header and button return to the initial prompt texts set
            // in showDeletePopupWindow.
            if(selectedCount <= 0){
                tipText.setTextColor(activity.getResources().getColor(R.color.radio_title_normal));
                tipText.setText(R.string.life_dislike_tip);
                confirmButton.setText(R.string.life_dislike_confirm);
            }else{
                tipText.setTextColor(activity.getResources().getColor(R.color.theme_ad_help_bg));
                int red = Color.red(AppConstants.theme_TextColor);
                int green = Color.green(AppConstants.theme_TextColor);
                int blue = Color.blue(AppConstants.theme_TextColor);
                // The theme text colour becomes an #rrggbb string for the HTML font tag; for
                // example, red 255, green 0, blue 0 gives "#ff0000".
                String textColorStr = String.format("#%02x%02x%02x", red, green, blue);
                // With selectedCount 2 this renders "已选2个理由", with the count drawn in the theme
                // text colour.
                tipText.setText(Html.fromHtml("已选<font color=" + textColorStr + ">" + selectedCount+"</font>个理由"));
                confirmButton.setText(R.string.dialog_btn_ok);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each option view maps to the same index in items; the confirm button is handled last.
        if (v == optionViews[0]) { // 选项1
            toggleItem(0);
        } else if (v == optionViews[1]) { // 选项2
            toggleItem(1);
        } else if (v == optionViews[2]) { // 选项3
            toggleItem(2);
        } else if (v == optionViews[3]) { // 选项4
            toggleItem(3);
        } else if (v == optionViews[4]) { // 选项5
            toggleItem(4);
        } else if (v == optionViews[5]) { // 选项6
            toggleItem(5);
        } else if (v == confirmButton) {
            // Dismissing first starts the fade-back animation in DismissAnimListener, even when no
            // listener is set.
            popupWindow.dismiss();
            if (listener != null) {
                boolean noContent = false;
                boolean onlyFriends = false;
                String shareTitle = "";
                JSONArray jsTagArr = new JSONArray();
                // The loop covers only the six displayed slots, so tags beyond the sixth entry can
                // never be reported. Indexes past items.size() are skipped.
                for (int i = 0; i < optionViews.length; i++) {
                    if (i >= items.size() || !items.get(i).isSelected) {
                        continue;
                    }
                    Life_ItemBean.TagItem item = items.get(i);
                    // The three synthetic ids become separate flags or a title and are kept out of
                    // jsTagArr. For example, selecting -1000 and a tag with id 57 yields (itemId,
                    // 1, 0, "", [57]).
                    if (item.id == -1000) {
                        noContent = true;
                        continue;
                    } else if (item.id == -1001) {
                        onlyFriends = true;
                        continue;
                    } else if (item.id == -1002) {
                        shareTitle = item.name;
                        continue;
                    }
                    jsTagArr.put(item.id);
                }
                listener.onDeleteOneItem(itemId, noContent ? 1 : 0, onlyFriends ? 1 : 0, shareTitle, jsTagArr);
            }
        }

    }

    /**
     * 删除条目的回调接口
     *
     */
    public interface OnDeleteOneItemListener {
        /**
         * @param itemId
         * @param noContent    = 1： 选中了 id 为 -1000 的理由
         * @param onlyFriends  = 1： 选中了 id 为 -1001 的理由
         * @param shareTitle   选中的 id 为 -1002 的理由名称，未选中时为空串
         * @param jsTag 选中的其余标签id
         */
        void onDeleteOneItem(long itemId, int noContent, int onlyFriends, String shareTitle, JSONArray jsTag);
    }

    /**
     * 设置删除条目的回调接口
     *
     * @param listener
     */
    public void setOnDeleteOneItemListener(OnDeleteOneItemListener listener) {
        this.listener = listener;
    }

    /**
     * 显示popupWindow
     *
     * @param onClickView 弹窗所依附的视图
     */
    public void showDeletePopupWindow(View onClickView, long itemId, String shareTitle, ArrayList<Life_ItemBean.TagItem> list) {
        // Clearing items drops the previous show's entries, so the index alignment with
        // optionViews starts fresh.
        items.clear();
        // Resets the counter. Entries from list are added as given, and the isSelected flags of
        // the shown entries are cleared below.
        selectedCount = 0;
        tipText.setTextColor(activity.getResources().getColor(R.color.radio_title_normal));
        tipText.setText(R.string.life_dislike_tip);
        confirmButton.setText(R.string.life_dislike_confirm);
        // The confirm button gets a transparent fill with a theme-coloured border and 14dp
        // corners.
        CommonUtils.setViewSelectorBg(confirmButton, 1, activity.getResources().getColor(R.color.transparent),
                                      activity.getResources().getColor(R.color.transparent),
                                      AppConstants.theme_IconColor, AppConstants.theme_IconColor,
                                      CommonUtils.dip2px(activity, 14));
        // Stored for the callback made when confirm is tapped.
        this.itemId = itemId;
        Life_ItemBean.TagItem item;
        item = new Life_ItemBean.TagItem();
        item.name = activity.getString(R.string.life_dislike_content);
        item.id = -1000;
        items.add(item);

        item = new Life_ItemBean.TagItem();
        item.name = activity.getString(R.string.life_dislike_source);
        item.id = -1001;
        items.add(item);
        // The share-title reason is added only for a non-empty title, so caller tags start at
        // index 2 or 3.
        if (!TextUtils.isEmpty(shareTitle)) {
            item = new Life_ItemBean.TagItem();
            item.name = shareTitle;
            item.id = -1002;
            items.add(item);
        }
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }

        // The count is capped at six because only six option views exist. Extra items stay in the
        // list but are never shown.
        int itemTotal = items.size();
        if (itemTotal > 6) {
            itemTotal = 6;
        }

        // 每行两个选项
        int rows = itemTotal / 2 + (itemTotal % 2 == 0 ? 0 : 1);

        // The row count uses ceiling division; for example, five items give 5/2 + 1 = 3 rows. With
        // zero items rows is 0, and no branch runs.
        if (rows == 1) {
            row1Layout.setVisibility(View.VISIBLE);
            row2Layout.setVisibility(View.GONE);
            row3Layout.setVisibility(View.GONE);
        } else if (rows == 2) {
            row1Layout.setVisibility(View.VISIBLE);
            row2Layout.setVisibility(View.VISIBLE);
            row3Layout.setVisibility(View.GONE);
        } else if (rows == 3) {
            row1Layout.setVisibility(View.VISIBLE);
            row2Layout.setVisibility(View.VISIBLE);
            row3Layout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < optionViews.length; ++i) {
            if (i < items.size()) {
                optionViews[i].setVisibility(View.VISIBLE);
                Life_ItemBean.TagItem tagItem = items.get(i);
                // Reset here so a tag object reused from an earlier show does not start out
                // selected.
                tagItem.isSelected = false;

                // The two fixed reasons show their text as is; the share title and caller tags get
                // the "不想看：" prefix.
                if (tagItem.id == -1000 || tagItem.id == -1001) {
                    optionViews[i].setText(tagItem.name);
                } else {
                    optionViews[i].setText("不想看：" + tagItem.name);
                }
                CommonUtils.setViewSelectorBg(optionViews[i], 1, activity.getResources().getColor(R.color.comment_item_bg),
                                              activity.getResources().getColor(R.color.comment_item_bg), -1, -1,
                                              CommonUtils.dip2px(activity, 4));
                optionViews[i].setTextColor(activity.getResources().getColor(R.color.radio_title_normal));
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so a lone last option
                // stays in its column.
                optionViews[i].setVisibility(View.INVISIBLE);
            }
        }

        int topPadding = CommonUtils.dip2px(activity, 24);
        int btnHeight = CommonUtils.dip2px(activity, 30);
        int spaceHeight = CommonUtils.dip2px(activity, 15);
        // Height in dp is 24 + 30 + (15 + 30) × rows + 7; for example, two rows give 24 + 30 + 90
        // + 7 = 151dp.
        int popupHeight = topPadding + btnHeight + (spaceHeight + btnHeight) * rows + CommonUtils.dip2px(activity, 7);

        popupWindow.setWidth(AppConstants.main_screenWidth);
        popupWindow.setHeight(popupHeight);

        int location[] = new int[2];
        onClickView.getLocationOnScreen(location);
        // A view whose top edge is below the middle of the screen gets the popup above it with the
        // bottom arrow; otherwise the popup opens below with the top arrow.
        if (location[1] > AppConstants.main_screenHeight / 2) {
            popupWindow.setAnimationStyle(R.style.life_popup_anim_bottom);
            arrowTop.setVisibility(View.GONE);
            arrowBottom.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowBottom.getLayoutParams();
            // The arrow's left margin is the view's horizontal centre on screen minus 15dp and
            // 6dp.
            arrowParams.leftMargin = location[0] - CommonUtils.dip2px(activity, 15) - CommonUtils.dip2px(activity, 6) + onClickView.getWidth() / 2;
            arrowBottom.setLayoutParams(arrowParams);

            // The y value subtracts the computed popup height so the popup's bottom edge meets the
            // view's top.
            popupWindow.showAtLocation(onClickView, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
        } else {
            popupWindow.setAnimationStyle(R.style.life_popup_anim_top);
            arrowTop.setVisibility(View.VISIBLE);
            arrowBottom.setVisibility(View.GONE);
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowTop.getLayoutParams();
            arrowParams.leftMargin = location[0] - CommonUtils.dip2px(activity, 15) - CommonUtils.dip2px(activity, 6) + onClickView.getWidth() / 2;
            arrowTop.setLayoutParams(arrowParams);

            // Places the popup 2dp below the view's bottom edge.
            popupWindow.showAtLocation(onClickView, Gravity.NO_GRAVITY, location[0], location[1] + onClickView.getHeight() + CommonUtils.dip2px(activity, 2));
        }

        // Dims the activity window from full alpha to 0.6 over 200 ms while the popup is shown.
        ValueAnimator animatorCompat = ValueAnimator.ofFloat(1f, 0.6f);
        animatorCompat.setDuration(200);
        animatorCompat.addUpdateListener(new AlphaAnimUpdateListener());
        animatorCompat.start();

    }

    /**
     * Shared by the show and dismiss animations. Each frame writes the animated value into the
     * activity window's alpha.
     */
    private class AlphaAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float value = (Float) animator.getAnimatedValue();
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = value;
            activity.getWindow().setAttributes(params);
        }
    }

    private class DismissAnimListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Reverses the dimming, from 0.6 back to full alpha, over 400 ms. This runs for every
            // dismissal, whether from confirm or an outside tap.
            ValueAnimator animatorCompat = ValueAnimator.ofFloat(0.6f, 1f);
            animatorCompat.setDuration(400);
            animatorCompat.addUpdateListener(new AlphaAnimUpdateListener());
            animatorCompat.start();
        }
    }
}
