/*
 * Fills a list of people rows from PeopleItemBean data: avatar shown as a circle, nickname, time
 * text, a gender icon, and badges for expert and VIP status. getView inflates a row only when
 * there is no recycled view, and it keeps the looked-up child views in a ViewHolder stored as the
 * row's tag. setData replaces the list that getCount and getView read.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.bean.pure.PeopleItemBean;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class PeopleAdapter extends BaseAdapter {

    private ArrayList<PeopleItemBean> items;
    private Activity activity;
    /**
     * Index 0 is used for sex == 0 and index 1 for sex == 1.
     */
    private int[] genderIcons = {R.drawable.female, R.drawable.male};

    public PeopleAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<PeopleItemBean>();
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
        // Uses the row position as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_people_item, null);
            holder = new ViewHolder();
            holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            holder.iv_avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.iv_gender = convertView.findViewById(R.id.iv_gender);
            holder.iv_daren = convertView.findViewById(R.id.iv_daren);
            holder.iv_vip = convertView.findViewById(R.id.iv_vip);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        
        PeopleItemBean itemData = items.get(position);
        holder.iv_avatar.setImageUrl(itemData.avatar, R.drawable.avatar_default);
        holder.tv_name.setText(itemData.nick);
        holder.tv_time.setText(itemData.timeString);
        // Each branch sets visibility, because a recycled row may still show the icon or hidden
        // state from its previous item; any sex value other than 0 or 1 hides the icon.
        if(itemData.sex == 0){
            holder.iv_gender.setVisibility(View.VISIBLE);
            holder.iv_gender.setImageResource(genderIcons[0]);
        }else if(itemData.sex == 1){
            holder.iv_gender.setVisibility(View.VISIBLE);
            holder.iv_gender.setImageResource(genderIcons[1]);
        }else{
            holder.iv_gender.setVisibility(View.GONE);
        }
        // Only a status of exactly 1 shows a badge; any other value hides it.
        holder.iv_daren.setVisibility(itemData.expertStatus == 1? View.VISIBLE : View.GONE);
        holder.iv_vip.setVisibility(itemData.vipStatus == 1? View.VISIBLE : View.GONE);
        return convertView;
    }

    public void setData(ArrayList<PeopleItemBean> items) {
        this.items = items;
    }

    /**
     * Holds the child views looked up at inflation, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public ETNetworkImageView iv_avatar;
        public TextView tv_name, tv_time;
        public ImageView iv_gender, iv_daren;
        public GifImageView iv_vip;
    }
}
