/*
 * A ListView adapter that draws LifeListItem entries, each carrying a lineType and a Life_ItemBean
 * payload. getView picks a card view class from the type and recycles convertView, storing the
 * card wrapper as the view's tag. Each bound card gets the source label, its position, a fixed
 * page size and event data made from content_model, a position string and the subject_id JSON.
 * setList replaces the data without notifying the list.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Holds {"subject_id": subjectId}; it is turned into text by string concatenation each time a
     * card is bound.
     */
    protected JSONObject subjectParams = new JSONObject();
    private ArrayList<LifeListItem> items = new ArrayList<>();
    private String positionPrefix;
    private String fromWhere;
    private String subjectId;
    private int pageSize;

    public LifeListAdapter(Activity activity, final String fromWhere, final String subjectId) {
        super();
        this.activity = activity;
        this.fromWhere = fromWhere;
        this.subjectId = subjectId;
        this.pageSize = 25;
        // Joined with the 1-based position when binding: position 0 gives "-3.1", position 4 gives
        // "-3.5".
        this.positionPrefix = "-3";
        try {
            subjectParams.put("subject_id", subjectId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItemViewType are never asked for a row.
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
    public int getItemViewType(int position) {
        // lineType is used directly as the view type; ListView needs it in 0 to getViewTypeCount()
        // - 1, so every lineType must be below 25.
        return items.get(position).lineType;
    }

    @Override
    public int getViewTypeCount() {

        // A fixed upper bound on the number of types, not the count of handled cases; only some
        // type values are bound below.
        return 25;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        try {
            // ListView passes back only convertViews made for the same type, so each case can
            // safely cast the tag to the wrapper it created. Types 7 and 8 share LifeAdItemView2,
            // and 9 and 17 share LifeReminderCard, with identical binding. Any other type returns
            // convertView as given.
            switch (getItemViewType(position)) {
                case 6: {
                    Life_ItemBean adItemBean = (Life_ItemBean) items.get(position).object;
                    LifeAdItemView adItemView = null;
                    if (view == null) {
                        // Same class as type 11, but with 0 instead of 1 as the second constructor
                        // argument.
                        adItemView = new LifeAdItemView(activity, 0, 3);
                        view = adItemView.getRoot();
                        view.setTag(adItemView);
                    } else {
                        adItemView = (LifeAdItemView) view.getTag();
                    }
                    adItemView.setItemFromWhere(fromWhere);
                    adItemView.setData(adItemBean, position, pageSize);
                    adItemView.setAdEventDataOptional(adItemBean.content_model, positionPrefix + "." + (position + 1), subjectParams + "");
                    break;
                }
                case 7: {
                    Life_ItemBean adItemBean2 = (Life_ItemBean) items.get(position).object;
                    LifeAdItemView2 adItemView2 = null;
                    if (view == null) {
                        adItemView2 = new LifeAdItemView2(activity, 3);
                        view = adItemView2.getRoot();
                        view.setTag(adItemView2);
                    } else {
                        adItemView2 = (LifeAdItemView2) view.getTag();
                    }
                    adItemView2.setItemFromWhere(fromWhere);
                    adItemView2.setData(adItemBean2, position, pageSize);
                    adItemView2.setAdEventDataOptional(adItemBean2.content_model, positionPrefix + "." + (position + 1), subjectParams + "");
                    break;
                }
                case 8: {
                    Life_ItemBean adItemBean3 = (Life_ItemBean) items.get(position).object;
                    LifeAdItemView2 adItemView3 = null;
                    if (view == null) {
                        adItemView3 = new LifeAdItemView2(activity, 3);
                        view = adItemView3.getRoot();
                        view.setTag(adItemView3);
                    } else {
                        adItemView3 = (LifeAdItemView2) view.getTag();
                    }
                    adItemView3.setItemFromWhere(fromWhere);
                    adItemView3.setData(adItemBean3, position, pageSize);
                    adItemView3.setAdEventDataOptional(adItemBean3.content_model, positionPrefix + "." + (position + 1), subjectParams + "");
                    break;
                }
                case 9: {
                    Life_ItemBean adItemBean4 = (Life_ItemBean) items.get(position).object;
                    LifeReminderCard adItemView4 = null;
                    if (view == null) {
                        adItemView4 = new LifeReminderCard(activity, 3);
                        view = adItemView4.getRoot();
                        view.setTag(adItemView4);
                    } else {
                        adItemView4 = (LifeReminderCard) view.getTag();
                    }
                    adItemView4.setItemFromWhere(fromWhere);
                    adItemView4.setData(adItemBean4, position, pageSize);
                    adItemView4.setAdEventDataOptional(adItemBean4.content_model, positionPrefix + "." + (position + 1), subjectParams + "");
                    break;
                }
                case 10: {
                    Life_ItemBean adItemBean5 = (Life_ItemBean) items.get(position).object;
                    LifeItemCardView adItemView5 = null;
                    if (view == null) {
                        adItemView5 = new LifeItemCardView(activity, 3);
                        view = adItemView5.getRoot();
                        view.setTag(adItemView5);
                    } else {
                        adItemView5 = (LifeItemCardView) view.getTag();
                    }
                    adItemView5.setItemFromWhere(fromWhere);
                    // Types 10 and 15 set the event data before setData, while the other cases set
                    // it after.
                    adItemView5.setAdEventDataOptional(adItemBean5.content_model, positionPrefix + "." + (position + 1), subjectParams + "");
                    adItemView5.setData(adItemBean5, position, pageSize);
                    break;
                }
                case 11: {
                    Life_ItemBean adLeftItemBean = (Life_ItemBean) items.get(position).object;
                    LifeAdItemView lifeAdItemView = null;
                    if (view == null) {
                        lifeAdItemView = new LifeAdItemView(activity, 1, 3);
                        view = lifeAdItemView.getRoot();
                        view.setTag(lifeAdItemView);
                    } else {
                        lifeAdItemView = (LifeAdItemView) view.getTag();
                    }
                    lifeAdItemView.setItemFromWhere(fromWhere);
                    lifeAdItemView.setData(adLeftItemBean, position, pageSize);
                    lifeAdItemView.setAdEventDataOptional(adLeftItemBean.content_model, positionPrefix + "." + (position + 1), subjectParams + "");
                    break;
                }
                case 15: {
                    Life_ItemBean specialItemBean = (Life_ItemBean) items.get(position).object;
                    LifeItemCardView cardView = null;
                    if (view == null) {
                        // Unlike type 10, this card is built with the one-argument constructor.
                        cardView = new LifeItemCardView(activity);
                        view = cardView.getRoot();
                        view.setTag(cardView);
                    } else {
                        cardView = (LifeItemCardView) view.getTag();
                    }
                    cardView.setItemFromWhere(fromWhere);
                    cardView.setAdEventDataOptional(specialItemBean.content_model, positionPrefix + "." + (position + 1), subjectParams + "");
                    cardView.setData(specialItemBean, position,pageSize);
                    break;
                }
                case 17: {
                    Life_ItemBean bean = (Life_ItemBean) items.get(position).object;
                    LifeReminderCard card = null;
                    if (view == null) {
                        card = new LifeReminderCard(activity, 3);
                        view = card.getRoot();
                        view.setTag(card);
                    } else {
                        card = (LifeReminderCard) view.getTag();
                    }
                    card.setItemFromWhere(fromWhere);
                    card.setData(bean, position, pageSize);
                    card.setAdEventDataOptional(bean.content_model, positionPrefix + "." + (position + 1), subjectParams + "");
                    break;
                }
                default:

                    break;
            }

        } catch (Exception e) {
            // An exception during binding is printed, and the view in its current state is
            // returned.
            e.printStackTrace();
        }

    return view;
}

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setList(ArrayList<LifeListItem> items) {
        this.items = items;
    }

}
