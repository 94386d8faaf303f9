/*
 * Builds a vertical "more reading" section from the first LifeMoreReadBean in the list. It adds
 * one card per data entry, picked by its layout code, with a divider after each. Then come an
 * AdDex24View panel and, when the bean reports more, a button that opens LifeRelatedReadActivity.
 * setData is the entry point and rebuilds the container for each non-empty list, while an empty
 * list leaves earlier content in place. A shared c_m JSON holds mold_id, md and the first entry's
 * project and table, and goes to the get-more intent and event log. Each card gets its own
 * content-model string with mold_id filled in.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.LifeMoreReadBean;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeMoreReadView {
	private Activity activity;
	private LinearLayout container;
	/**
	 * Picks 5 or 6 as the style argument for most card types below.
	 */
	private boolean compactMode;

	public LifeMoreReadView(Activity activity, boolean compactMode) {
		this.compactMode = compactMode;
		this.activity = activity;
		initContainer();
	}

	private void initContainer(){
		container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * moreBeans must be non-null, and only its first element is used.
	 */
	private void buildItems(ArrayList<LifeMoreReadBean> moreBeans, final String tid, final int ad_item_id){
		// Returns before removeAllViews, so an empty list keeps whatever was shown before.
		if(moreBeans.size() <= 0){
			return;
		}
		container.removeAllViews();
		final LifeMoreReadBean moreBean = moreBeans.get(0);
		JSONObject c_m = new JSONObject();
        // With an empty dataList the container stays cleared, with no ad panel and no get-more
        // button.
        if (moreBean.dataList.size() > 0) {
            View readListView = LayoutInflater.from(activity).inflate(R.layout.view_list_life_list_read, null);
            LinearLayout readListContainer = (LinearLayout) readListView.findViewById(R.id.ll_container);
            try {
                c_m.put("mold_id",moreBean.mold_id);
                c_m.put("md",12);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int j = 0; j < moreBean.dataList.size(); j++) {
                // The prefix is fixed, so entries are tagged "1.1.1", "1.1.2" and so on.
                String position = "1.1." + (j + 1);
                Life_ItemBean item = moreBean.dataList.get(j);
                String contentModel = "";
                try {
                    // If content_model does not parse, contentModel stays "" for this card. For
                    // the first entry, project and table are then also not copied into c_m.
                    JSONObject object = new JSONObject(item.content_model);
                    // A mold_id already in the entry wins over the bean's.
                    if (!object.has("mold_id"))
                        object.put("mold_id", moreBean.mold_id);
                    // Only the first entry feeds c_m. For example, a first entry with project "a"
                    // puts project "a" into c_m, and later entries are ignored.
                    if (j == 0){
                        if (object.has("project"))
                            c_m.put("project",object.optString("project"));
                        if (object.has("table"))
                            c_m.put("table",object.optString("table"));
                    }
                    contentModel = object.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every entry is set to 0 before any view receives it.
                item.close_enable = 0;

                // Unknown layout codes add no card, but the divider below is still added.
                switch (item.layout) {
                    case 100:
                    case 112: {
                        // Codes 100 and 112 use LifeAdItemView with first argument 1, while 111
                        // uses 0. None of the three sets the item_id stats flag.
                        LifeAdItemView itemView = new LifeAdItemView(activity, 1, compactMode ? 5 : 6);
                        itemView.setData(item, j, 12);
                        itemView.setAdEventDataOptional(contentModel + "", position, "");
                        readListContainer.addView(itemView.getRoot());
                    }
                        break;
                    case 111: {
                        LifeAdItemView itemView = new LifeAdItemView(activity, 0, compactMode ? 5 : 6);
                        itemView.setData(item, j, 12);
                        itemView.setAdEventDataOptional(contentModel + "", position, "");
                        readListContainer.addView(itemView.getRoot());
                    }
                        break;
                    case 101:
                        // LifeItemView2 is used only when action_type is "gdt" and gdt_sdk
                        // contains "kuaima", otherwise LifeItemView3. action_type must be
                        // non-null, and gdt_sdk is read only when action_type is "gdt".
                        if (!item.action_type.equals("gdt") || !item.gdt_sdk.contains("kuaima")) {
                            LifeItemView3 itemViewoff = new LifeItemView3(activity,compactMode ? 5 : 6);
                            itemViewoff.setData(item, j, 12);
                            itemViewoff.setAdEventDataOptional(contentModel + "", position, "");
                            // Event stats are turned on only for entries with a positive item_id.
                            itemViewoff.setIsNeedTongji(item.item_id > 0);
                            readListContainer.addView(itemViewoff.getRoot());
                            break;
                        }
                        LifeItemView2 itemView2 = new LifeItemView2(this.activity, compactMode ? 5 : 6);
                        itemView2.setData(item, j, 12);
                        itemView2.setAdEventDataOptional(contentModel + "", position, "");
                        itemView2.setIsNeedTongji(item.item_id > 0);
                        readListContainer.addView(itemView2.getRoot());
                        break;
                    case 102: {
                        LifeAdItemView2 itemView = new LifeAdItemView2(activity);
                        itemView.setData(item, j, 12);
                        itemView.setAdEventDataOptional(contentModel + "", position, "");
                        itemView.setIsNeedTongji(item.item_id > 0);
                        readListContainer.addView(itemView.getRoot());
                    }
                        break;
                    case 105: {
                        LifeReminderCard reminderCard = new LifeReminderCard(activity);
                        reminderCard.setData(item, j, 12);
                        reminderCard.setAdEventDataOptional(contentModel + "", position, "");
                        reminderCard.setIsNeedTongji(item.item_id > 0);
                        readListContainer.addView(reminderCard.getRoot());
                    }
                    break;
                    case 113: {
                        // For code 113 a non-"gdt" entry uses LifeItemHolder, whose setData takes
                        // no index. A "gdt" entry uses LifeItemView3 with a fixed 5, ignoring
                        // compactMode.
                        if (!item.action_type.equals("gdt")) {
                            LifeItemHolder itemHolder = new LifeItemHolder(activity);
                            itemHolder.setData(item, 12);
                            itemHolder.setAdEventDataOptional(contentModel + "", position, "");
                            itemHolder.setIsNeedTongji(item.item_id > 0);
                            readListContainer.addView(itemHolder.getRoot());
                        }else{
                            LifeItemView3 itemView3 = new LifeItemView3(activity, 5);
                            itemView3.setData(item, j, 12);
                            itemView3.setAdEventDataOptional(contentModel + "", position, "");
                            itemView3.setIsNeedTongji(item.item_id > 0);
                            readListContainer.addView(itemView3.getRoot());
                        }
                    }
                    break;
                    case 114: {
                        LifeAdView dynamicAdView = new LifeAdView(activity, compactMode ? 5 : 6);
                        dynamicAdView.setData(item, j, 12);
                        dynamicAdView.setAdEventDataOptional(contentModel + "", position, "");
                        dynamicAdView.setIsNeedTongji(item.item_id > 0);
                        readListContainer.addView(dynamicAdView.getRoot());
                    }
                    break;
                    default:
                        break;
                }

                // divider below each item, inset on all but the last one
                TextView itemLine = new TextView(activity);
                // A 1px line drawn with the separator color.
                itemLine.setBackgroundColor(activity.getResources().getColor(R.color.separator_line_alpha));
                itemLine.setHeight(1);
                readListContainer.addView(itemLine);
                // Every divider except the last is inset 15dp on both sides, and the last spans
                // the full width. addView has already attached LinearLayout params, so the cast
                // reads the params just created.
                if (j != moreBean.dataList.size() -1){
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)itemLine.getLayoutParams();
                    lp.leftMargin = CommonUtils.dip2px(activity,15);
                    lp.rightMargin = CommonUtils.dip2px(activity,15);
                }
            }
            container.addView(readListView);

			// A fresh panel at page index 0 is built on each rebuild, and it hides itself when no
			// ads parse.
			AdDex24View adDex24View = new AdDex24View(activity,0);
			container.addView(adDex24View.getRoot());
			// The get-more button is shown only when the bean reports more content.
			if (moreBean.isHaveMore) {
				View bottomMoreView = LayoutInflater.from(activity).inflate(R.layout.view_list_life_related_read_get_more, null);
				LinearLayout ll_get_more = (LinearLayout) bottomMoreView.findViewById(R.id.ll_get_more);
				CommonUtils.setViewSelectorBg(ll_get_more,CommonUtils.dip2px(activity,1),
						activity.getResources().getColor(R.color.get_more_bg), activity.getResources().getColor(R.color.get_more_bg),
						activity.getResources().getColor(R.color.color_efefef), activity.getResources().getColor(R.color.tab_normal_color_text),
						CommonUtils.dip2px(activity,35));
				// c_m is serialized at click time, by which point the loop has finished filling
				// it.
				ll_get_more.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity,LifeRelatedReadActivity.class);
						intent.putExtra("tid",tid);
						intent.putExtra("mold_id", moreBean.mold_id);
						intent.putExtra("mold_name", moreBean.mold_name);
						// Index is always 0 here.
						intent.putExtra("index", 0);
						intent.putExtra("ad_item_id", ad_item_id);
						intent.putExtra("c_m", c_m + "");
						activity.startActivity(intent);
						// The event is logged after the activity is started, with the same c_m
						// string as the intent.
						TongjiHelper.eventTongji("get_more", -1201, 12, 0, "", "", c_m + "");
					}
				});
				container.addView(bottomMoreView);
			}
		}
	}
	public LinearLayout getRoot() {
		return container;
	}

	/**
	 * Each call rebuilds the section from scratch, except when the list is empty.
	 */
	public void setData(ArrayList<LifeMoreReadBean> moreBeans, String tid, int ad_item_id) {
		buildItems(moreBeans,tid,ad_item_id);
	}
}
