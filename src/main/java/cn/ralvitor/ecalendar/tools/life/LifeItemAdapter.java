/*
 * Feeds a list view with item beans, picking one of five row kinds from each bean's layout code
 * and binding the bean into a matching view helper that is reused through the row view's tag. Each
 * row also gets two statistics strings: a model id built from the section index and row position,
 * and a scheme id built from the bean's content model JSON, with the adapter's mold id added when
 * the JSON lacks one. setList swaps the whole list without notifying observers.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

import org.json.JSONObject;

public class LifeItemAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts empty, so getCount returns zero until setList supplies a list.
     */
    private ArrayList<Life_ItemBean> items = new ArrayList<>();
    private int sectionIndex;
    private String statPrefix;
    private int moldId;
    private int flag;

    public LifeItemAdapter(Activity context, String statPrefix, int sectionIndex, int moldId, int flag) {
        this.activity = context;
        this.sectionIndex = sectionIndex;
        this.statPrefix = statPrefix;
        this.moldId = moldId;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, 0 to 4, so the list keeps a separate
        // recycling pool for each row kind.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps layout codes to view types: 100 to 0, 102 to 2, 105 to 3 and 113 to 4. Any other
        // code, for example 101, falls through to type 1.
        switch (items.get(position).layout) {
            case 100:
                return 0;
            case 105:
                return 3;
            case 113:
                return 4;
            case 102:
                return 2;
        }
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A position at or past the list size returns the recycled view untouched instead of
        // throwing on the lookup below.
        if (items.size() <= position) {
            return convertView;
        }
        View view = convertView;
        final Life_ItemBean bean = (Life_ItemBean) getItem(position);
        // Both numbers are one-based. For example, section index 0 and position 2 give "-2.1.3".
        String tongjiModelId = "-2." + (sectionIndex + 1) + "." + (position + 1);
        String tongjiSchemeId = "";
        try {
            // If content_model is null or not valid JSON, the exception is ignored and the scheme
            // id stays empty.
            JSONObject jsonObject = new JSONObject(bean.content_model);
            if (!jsonObject.has("mold_id")) {
                // The adapter's mold id is added only when the bean's own JSON has none, so a
                // per-item mold_id is kept.
                jsonObject.put("mold_id", moldId);
            }
            // String concatenation turns the JSON object into its compact text form.
            tongjiSchemeId = jsonObject + "";
        } catch (Exception e) {
        }

        switch (getItemViewType(position)) {
            case 0:
                LifeAdItemView adItemView = null;
                // A view that is missing or has no tag gets a new helper whose root becomes the
                // row. Otherwise the helper stored in the tag is reused, and its type matches
                // because recycling is pooled per view type.
                if (view == null || view.getTag() == null) {
                    adItemView = new LifeAdItemView(activity, 1);
                    view = adItemView.getRoot();
                    view.setTag(adItemView);
                } else {
                    adItemView = (LifeAdItemView) view.getTag();
                }
                adItemView.setData(bean, position, 12);
                adItemView.setAdEventDataOptional(tongjiSchemeId, tongjiModelId, "");
                break;
            case 1:
                LifeItemView3 itemView3 = null;
                if (view == null || view.getTag() == null) {
                    itemView3 = new LifeItemView3(activity);
                    view = itemView3.getRoot();
                    view.setTag(itemView3);
                } else {
                    itemView3 = (LifeItemView3) view.getTag();
                }
                itemView3.setData(bean, position, 12);
                itemView3.setAdEventDataOptional(tongjiSchemeId, tongjiModelId, "");
                // Statistics are switched on only for beans with a positive item_id. The same rule
                // applies in every branch except the first.
                itemView3.setIsNeedTongji(bean.item_id > 0);
                break;
            case 2:
                LifeAdItemView2 adItemView2 = null;
                if (view == null || view.getTag() == null) {
                    adItemView2 = new LifeAdItemView2(activity);
                    view = adItemView2.getRoot();
                    view.setTag(adItemView2);
                } else {
                    adItemView2 = (LifeAdItemView2) view.getTag();
                }
                adItemView2.setData(bean, position, 12);
                adItemView2.setAdEventDataOptional(tongjiSchemeId, tongjiModelId, "");
                adItemView2.setIsNeedTongji(bean.item_id > 0);
                break;
            case 3:
                LifeReminderCard reminderCard = null;
                if (view == null || view.getTag() == null) {
                    reminderCard = new LifeReminderCard(activity);
                    view = reminderCard.getRoot();
                    view.setTag(reminderCard);
                } else {
                    reminderCard = (LifeReminderCard) view.getTag();
                }
                reminderCard.setData(bean, position, 12);
                reminderCard.setAdEventDataOptional(tongjiSchemeId, tongjiModelId, "");
                reminderCard.setIsNeedTongji(bean.item_id > 0);
                break;
            case 4:
                LifeItemHolder itemHolder = null;
                if (view == null || view.getTag() == null) {
                    itemHolder = new LifeItemHolder(activity);
                    view = itemHolder.getRoot();
                } else {
                    itemHolder = (LifeItemHolder) view.getTag();
                }
                // The holder's setData takes no position, unlike the helpers in the other
                // branches.
                itemHolder.setData(bean, 12);
                itemHolder.setAdEventDataOptional(tongjiSchemeId, tongjiModelId, "");
                itemHolder.setIsNeedTongji(bean.item_id > 0);
                break;
        }
        return view;
    }

    /**
     * Keeps the caller's list by reference and does not notify observers, so the change shows up
     * only on the next layout pass.
     */
    public void setList(ArrayList<Life_ItemBean> items) {
        this.items = items;
    }
}
