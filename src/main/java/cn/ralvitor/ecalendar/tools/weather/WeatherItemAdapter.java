/*
 * Backs the weather page's feed list: it holds a list of life items and turns each into one of
 * five card views chosen by the item's type, reusing recycled rows through the tag on each card's
 * root view. Statistics labels are built from the row position.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.tools.life.LifeArticleCard;
import cn.ralvitor.ecalendar.tools.life.LifeFeedCard;
import cn.ralvitor.ecalendar.tools.life.LifeSimpleCardRenderer;
import cn.ralvitor.ecalendar.tools.life.LifeTextCard;
import cn.ralvitor.ecalendar.tools.life.MorePictureCard;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import java.util.ArrayList;

/**
 * 天气页信息流列表适配器
 */
public class WeatherItemAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by setItems; a null list is tolerated by getCount and getItem, which then
     * report an empty list.
     */
    protected ArrayList<LifeItem> items = new ArrayList<>();
    protected Activity activity;

    public WeatherItemAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only swaps the reference; the list shows the new items after notifyDataSetChanged is called.
     */
    public void setItems(ArrayList<LifeItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The list view requires every itemType returned below to lie in 0 to 21.
        return 22;
    }

    @Override
    public int getItemViewType(int position) {
        // The recycled convertView handed to getView comes from a row of the same type, which
        // keeps the tag casts below consistent.
        return items.get(position).itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            LifeItem li = (LifeItem) getItem(position);
            int itemType = getItemViewType(position);
            switch (itemType) {
                case 10: {
                    LifeTextCard item;
                    // A new card is built only when there is no row to recycle; its root view
                    // stores the card as tag so a later call can rebind it without building it
                    // again.
                    if (convertView == null) {
                        item = new LifeTextCard(activity, 4);
                        convertView = item.getRoot();
                        convertView.setTag(item);
                    } else {
                        item = (LifeTextCard) convertView.getTag();
                    }

                    // Text cards get the plain 1-based position as label, so position 2 gives "3",
                    // and set it before binding.
                    item.setAdEventDataOptional(li.statsArgs, position + 1 + "", "");
                    item.bindData(li, position, 13);
                    return convertView;
                }
                case 7: {
                    LifeArticleCard item;
                    if (convertView == null) {
                        item = new LifeArticleCard(activity, 4);
                        convertView = item.getRoot();
                        convertView.setTag(item);
                    } else {
                        item = (LifeArticleCard) convertView.getTag();
                    }

                    item.bindData(li, position, 13);
                    // Other card types use "-1.3." plus the 1-based position, so position 2 gives
                    // "-1.3.3".
                    item.setAdEventDataOptional(li.statsArgs, "-1.3." + (position + 1), "");
                    return convertView;
                }
                case 11: {
                    LifeFeedCard item;
                    if (convertView == null) {
                        item = new LifeFeedCard(activity, 1, 4);
                        convertView = item.getRoot();
                        convertView.setTag(item);
                    } else {
                        item = (LifeFeedCard) convertView.getTag();
                    }

                    item.bindData(li, position, 13);
                    item.setAdEventDataOptional(li.statsArgs, "-1.3." + (position + 1), "");
                    return convertView;
                }
                case 8: {
                    MorePictureCard item;
                    if (convertView == null) {
                        item = new MorePictureCard(activity, 4);
                        // Picture cards expose their root through getItemView and bind through
                        // bind and setTongjiInfo instead of the names the other cards use.
                        convertView = item.getItemView();
                        convertView.setTag(item);
                    } else {
                        item = (MorePictureCard) convertView.getTag();
                    }

                    item.bind(li, position, 13);
                    item.setTongjiInfo(li.statsArgs, "-1.3." + (position + 1), "");
                    return convertView;
                }
                case 17: {
                    LifeSimpleCardRenderer item;
                    if (convertView == null) {
                        item = new LifeSimpleCardRenderer(activity, 4);
                        convertView = item.getRoot();
                        convertView.setTag(item);
                    } else {
                        item = (LifeSimpleCardRenderer) convertView.getTag();
                    }

                    item.bindData(li, position, 13);
                    item.setAdEventDataOptional(li.statsArgs, "-1.3." + (position + 1), "");
                    return convertView;
                }
                // Any other type skips binding and falls through to return convertView unchanged,
                // which is null when nothing was recycled.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
