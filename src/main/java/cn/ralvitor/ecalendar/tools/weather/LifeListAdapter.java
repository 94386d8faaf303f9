/*
 * Supplies the rows of a life-content list, building one of five item view classes from each
 * bean's lineType. Each row object is created once, stored as the view's tag and reused on
 * recycling, then given the bean, the position and the value 13 through setData, plus an event
 * position string through setAdEventDataOptional. Callers swap in a new list with setList.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;
import cn.ralvitor.ecalendar.tools.life.LifeAdView;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView2;
import cn.ralvitor.ecalendar.tools.life.LifeItemView3;
import cn.ralvitor.ecalendar.tools.life.LifeItemCardView;

import java.util.ArrayList;

public class LifeListAdapter extends BaseAdapter{

    /**
     * Starts empty so the count is 0 before setList; setList may replace it with null, which
     * getCount and getItem treat as empty.
     */
    protected ArrayList<Life_ItemBean> lifeItems = new ArrayList<>();
    protected Activity activity;
    public LifeListAdapter(Activity activity){
        this.activity = activity;
    }

    public void setList(ArrayList<Life_ItemBean> list){
        this.lifeItems = list;
    }
    @Override
    public int getViewTypeCount(){
        // Android requires every value from getItemViewType to lie from 0 up to one less than this
        // count, so each lineType must stay below 25.
        return 25;
    }

    @Override
    public int getCount(){
        return lifeItems==null?0:lifeItems.size();
    }

    @Override
    public Object getItem(int position){
        return lifeItems==null?null:lifeItems.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public int getItemViewType(int position){
        // The view type is the bean's lineType, so recycled views are only handed back to rows of
        // the same type and the tag cast below matches.
        return lifeItems.get(position).lineType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View v = convertView;
        // Any exception while binding is printed and the view as built so far is returned, so one
        // bad row does not stop the list from drawing.
        try {
        Life_ItemBean data = (Life_ItemBean) getItem(position);
        int type = getItemViewType(position);
            switch (type){
                case 7:
                    LifeItemView3 itemView3 =null;
                    if (null == v) {
                        itemView3 = new LifeItemView3(activity,4);
                        v = itemView3.getRoot();
                        v.setTag(itemView3);
                    } else {
                        itemView3 = (LifeItemView3) v.getTag();
                    }
                    itemView3.setData(data,position,13);
                    // The position string is 1-based, e.g. position 0 gives "-1.3.1".
                    itemView3.setAdEventDataOptional(data.content_model,"-1.3."+(position+1),"");
                    break;
                case 8:
                    LifeAdItemView2 adItemView2 =null;
                    if (null == v) {
                        adItemView2 = new LifeAdItemView2(activity,4);
                        v = adItemView2.getRoot();
                        v.setTag(adItemView2);
                    } else {
                        adItemView2= (LifeAdItemView2) v.getTag();
                    }
                    adItemView2.setData(data,position,13);

                    adItemView2.setAdEventDataOptional(data.content_model,"-1.3."+(position+1),"");

                    break;
                case 11:
                    LifeAdItemView adItemView = null;
                    if (null == v) {
                        adItemView = new LifeAdItemView(activity,1,4);
                        v = adItemView.getRoot();
                        v.setTag(adItemView);
                    } else {
                        adItemView = (LifeAdItemView) v.getTag();
                    }
                    adItemView.setData(data,position,13);
                    adItemView.setAdEventDataOptional(data.content_model,"-1.3."+(position+1),"");
                    break;
                case 17:
                    LifeAdView adView =null;
                    if (null == v) {
                        adView = new LifeAdView(activity,4);
                        v = adView.getRoot();
                        v.setTag(adView);
                    } else {
                        adView = (LifeAdView) v.getTag();
                    }
                    adView.setData(data,position,13);
                    adView.setAdEventDataOptional(data.content_model,"-1.3."+(position+1),"");
                    break;
                case 10:
                    LifeItemCardView cardView = null;
                    if (null == v) {
                        cardView = new LifeItemCardView(activity,4);
                        v = cardView.getRoot();
                        v.setTag(cardView);
                    } else {
                        cardView = (LifeItemCardView) v.getTag();
                    }
                    // Unlike the other types, the card view receives the plain 1-based position,
                    // e.g. "1" for position 0, and gets it before setData.
                    cardView.setAdEventDataOptional(data.content_model,(position+1)+"","");
                    cardView.setData(data,position,13);
                    break;
                default:
                    // Any other lineType returns convertView exactly as passed in.
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }






}
