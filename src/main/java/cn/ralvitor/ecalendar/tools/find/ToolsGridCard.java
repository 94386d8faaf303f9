/*
 * Shows up to four tools of a category in fixed slots, each an ETADLayout with an icon and an
 * optional red-point badge. The constructor sizes every slot to 74 px per 375 px of screen width
 * and makes the card the click listener. setData fills slot i from moreBeans entry i, and onClick
 * maps the tapped slot back to that same index. Tapping a slot records the tool in history and
 * opens it; if the tool carried a red point, it also hides the badge and stores the tool's id and
 * remind time in AppPreferences.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolsGridCard extends BaseFindCard implements View.OnClickListener {
    /**
     * Index i of these three arrays always refers to the same slot and to moreBeans entry i.
     */
    private ETNetworkImageView[] imageViews = new ETNetworkImageView[4];
    private ETADLayout[] adLayouts = new ETADLayout[4];
    private ETNetworkCustomView[] customViews = new ETNetworkCustomView[4];
    private View rootView;
    private ToolCategory cardGroup;
    private AppPreferences settings;

    public ToolsGridCard(Activity activity) {
        super(activity);
        settings = AppPreferences.getInstance(activity);

        rootView = LayoutInflater.from(activity).inflate(R.layout.card_tools_grid, null);
        // Integer scaling, e.g. a 1080 px wide screen gives 74 * 1080 / 375 = 213 px.
        int layoutHeight = 74 * AppConstants.main_screenWidth / 375;

        imageViews[0] = (ETNetworkImageView) rootView.findViewById(R.id.iv_icon1);
        imageViews[1] = (ETNetworkImageView) rootView.findViewById(R.id.iv_icon2);
        imageViews[2] = (ETNetworkImageView) rootView.findViewById(R.id.iv_icon3);
        imageViews[3] = (ETNetworkImageView) rootView.findViewById(R.id.iv_icon4);

        adLayouts[0] = (ETADLayout) rootView.findViewById(R.id.rl_item1);
        adLayouts[1] = (ETADLayout) rootView.findViewById(R.id.rl_item2);
        adLayouts[2] = (ETADLayout) rootView.findViewById(R.id.rl_item3);
        adLayouts[3] = (ETADLayout) rootView.findViewById(R.id.rl_item4);

        customViews[0] = (ETNetworkCustomView) rootView.findViewById(R.id.custom_view1);
        customViews[1] = (ETNetworkCustomView) rootView.findViewById(R.id.custom_view2);
        customViews[2] = (ETNetworkCustomView) rootView.findViewById(R.id.custom_view3);
        customViews[3] = (ETNetworkCustomView) rootView.findViewById(R.id.custom_view4);

        for (int i = 0; i < adLayouts.length; i++) {
            // The cast requires each slot's parent to be a LinearLayout; the height is changed in
            // place on the slot's existing params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adLayouts[i].getLayoutParams();
            params.height = layoutHeight;
            adLayouts[i].setOnClickListener(this);
        }
    }

	@Override
	public View getCardView() {
        rootView.setTag(this);
		return rootView;
	}

    @Override
    public void onClick(View view) {
        for (int i = 0; i < adLayouts.length; i++) {
            if(view == adLayouts[i]) {
                // The slot index equals the item index because setData fills slots from moreBeans
                // in order; only visible, clickable slots reach here.
                ToolItem toolItem = cardGroup.moreBeans.get(i);

                FeedTracker.life_start(activity, toolItem.bean.key, i + "");

                FindToolsHelper.addOrUpdateToolsHistory(toolItem.bean);

				adLayouts[i].onClickInner(toolItem.bean, true);

                // Clears the red point in the view, in memory and in preferences; the cast needs
                // the host activity to be a MainActivity.
                if(toolItem.isShowRed) {
                    customViews[i].setVisibility(View.GONE);
                    cardGroup.moreBeans.get(i).isShowRed = false;
                    settings.setLifeFindToolsRedIdAndTime(toolItem.bean.id, toolItem.bean.redRemindTime);
                    ((MainActivity)activity).onRedPointDismiss();
                }
                break;
            }
        }
    }

	@Override
	public void setData(ToolCategory cardGroups, int pos) {
        // Labelled block: break all leaves setData once an empty category has hidden the card.
        // Nothing is redone for null, or when the same category object is passed again.
        all:
        if (cardGroups != null && this.cardGroup != cardGroups) {
            this.cardGroup = cardGroups;

            final int dataSize = cardGroups.moreBeans.size();
            if (dataSize <= 0) {
                rootView.setVisibility(View.GONE);
                break all;
            }
            rootView.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key", cardGroups.key);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Slots beyond the item count are hidden and made unclickable; with four or more items
            // this loop does nothing.
            for (int i = dataSize; i < 4; i++) {
                adLayouts[i].setClickable(false);
                adLayouts[i].setVisibility(View.GONE);
            }

            // Items after the fourth are not shown. The event label is "-1.<pos>.<slot>", e.g. pos
            // 2 and the third slot give "-1.2.3", with the category key sent as JSON.
            for (int i = 0; i < dataSize && i < 4; i++) {
                adLayouts[i].setVisibility(View.VISIBLE);
                adLayouts[i].setClickable(true);
                ToolItem item = cardGroups.moreBeans.get(i);
                adLayouts[i].setAdEventData(item.bean.id, 2, item.bean.is_anchor);
                adLayouts[i].setAdEventDataOptional("", "-1."  + pos + "."  + (i + 1), jsonObject.toString());
                adLayouts[i].setAdEventTongji("", 1, 0);

                imageViews[i].setImageUrl(item.iconUrl, -1);
                // The badge is shown only when a banner image exists. It is hidden here for items
                // without one.
                if(item.isShowRed && item.bean != null && !TextUtils.isEmpty(item.bean.banner)) {
                    customViews[i].setVisibility(View.VISIBLE);
                    customViews[i].setImageUrl(item.bean.banner, R.drawable.shape_oval_red);
                } else {
                    customViews[i].setVisibility(View.GONE);
                }
            }
        }
	}
}
