/*
 * Shows a list of LifeTimeMainBgBean entries as a two-column grid, where list row r binds the
 * beans at indexes 2r (left card) and 2r+1 (right card). Card photos are sized once from the
 * screen width minus a 34dp margin, and their height keeps the screen's aspect ratio. Tapping a
 * card's ad layout records the click and opens LifeTimeGalleryDetailActivity with every bean
 * serialized in reverse order. Tapping a card's action area starts a PraiseTask, which flips that
 * bean's like state in place. The beans list is shared by reference through setBeans and getBeans,
 * so any view that getView binds again shows the updated state.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class LifeTimeGalleryAdapter extends BaseAdapter{
    Activity activity;
    /**
     * Both getCount and the index arithmetic in getView rely on this value, and the ViewHolder has
     * only a left and a right slot to match it.
     */
    private final int itemsPerRow = 2;

    private int itemWidth;
    private int itemHeight;
    private Calendar calendar;

    public ArrayList<LifeTimeMainBgBean> beans = new ArrayList<>();
    private JSONObject statParams = new JSONObject();

    String zanText = "";

    private int todayYear;
    private int todayMonth;
    private int todayDay;

    public LifeTimeGalleryAdapter(Activity activity) {
        this.activity = activity;
        // For example, a 1080 px wide screen at density 3 loses 102 px to the 34dp margin, giving
        // (1080 - 102) / 2 = 489 px per card.
        this.itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 34f)) / itemsPerRow;
        // The multiplication comes before the division to keep integer precision: 489 * 1920 /
        // 1080 = 869 px on a 1920 px tall screen.
        this.itemHeight = itemWidth * AppConstants.main_screenHeight / AppConstants.main_screenWidth;
        zanText = activity.getString(R.string.zan);
        // Today's date is captured once here, so formatDay labels dates relative to the day this
        // adapter was built.
        this.calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1–12, the same form formatDay
        // computes.
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // JSONObject.put declares a checked exception, so the call must sit inside a try block.
        try{
            // The string form of statParams goes into the optional ad event data of every card.
            statParams.put("circle_id", 27);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        if(beans != null){
            int len = beans.size();
            // This is ceiling division. Five beans give 5 / 2 = 2 with remainder 1, so 3 rows, and
            // the last row has only a left card. An empty list gives 0.
            return len % itemsPerRow > 0 ? len / itemsPerRow + 1 : len / itemsPerRow;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(position >= getCount()) return null;
        View view;
        ViewHolder viewHolder;
        // A recycled view without a tag is inflated again. The ViewHolder stored as the tag caches
        // every lookup, so rebinding skips findViewById.
        if(convertView == null || convertView.getTag() == null){
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_time_gallery, null);
            viewHolder = new ViewHolder();
            viewHolder.leftAdLayout = (ETADLayout) view.findViewById(R.id.et_layout_0);
            viewHolder.leftPhoto = (ETNetworkImageView)view.findViewById(R.id.image_photo_0);
            // Photo sizes are only set at inflation, because itemWidth and itemHeight never change
            // after construction.
            RelativeLayout.LayoutParams leftPhotoLp = (RelativeLayout.LayoutParams) viewHolder.leftPhoto.getLayoutParams();
            leftPhotoLp.width = itemWidth;
            leftPhotoLp.height = itemHeight;
            viewHolder.leftDesc = (TextView) view.findViewById(R.id.text_desc_0);
            viewHolder.leftTime = (TextView) view.findViewById(R.id.text_time_0);
            viewHolder.leftActions = (LinearLayout) view.findViewById(R.id.ll_action_0);
            viewHolder.leftZanIcon = (ETIconTextView) view.findViewById(R.id.ettv_zan_0);
            viewHolder.leftZanCount = (TextView) view.findViewById(R.id.text_zan_0);

            viewHolder.rightAdLayout = (ETADLayout) view.findViewById(R.id.et_layout_1);
            viewHolder.rightPhoto = (ETNetworkImageView)view.findViewById(R.id.image_photo_1);
            RelativeLayout.LayoutParams rightPhotoLp = (RelativeLayout.LayoutParams) viewHolder.rightPhoto.getLayoutParams();
            rightPhotoLp.width = itemWidth;
            rightPhotoLp.height = itemHeight;
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.text_desc_1);
            viewHolder.rightTime = (TextView) view.findViewById(R.id.text_time_1);
            viewHolder.rightActions = (LinearLayout) view.findViewById(R.id.ll_action_1);
            viewHolder.rightZanIcon = (ETIconTextView) view.findViewById(R.id.ettv_zan_1);
            viewHolder.rightZanCount = (TextView) view.findViewById(R.id.text_zan_1);

            view.setTag(viewHolder);
        }else{
            view = convertView;
            viewHolder = (ViewHolder)view.getTag();
        }
        // Row 2 binds index 4 on the left and index 5 on the right.
        int index = position * itemsPerRow;
        LifeTimeMainBgBean bg;
        if (index >= 0 && index < beans.size()) {
            bg = beans.get(index);
            // A new listener is made on every bind, so a recycled row's click always refers to the
            // bean and index bound now, not to earlier ones.
            viewHolder.leftAdLayout.setOnClickListener(new PhotoClickListener(bg, index, viewHolder));
            viewHolder.leftAdLayout.setAdEventData(bg.id, 7, 0);
            // The label uses the 1-based bean index, so index 4 yields "-31.3.5".
            viewHolder.leftAdLayout.setAdEventDataOptional("", "-31.3." + (index + 1), statParams.toString());
            String url = bg.banner;
            viewHolder.leftPhoto.setImageUrl(url,-1);
            viewHolder.leftDesc.setText(bg.title);
            viewHolder.leftTime.setText(formatDay(bg.startTime));
            // Fewer than one like shows the plain zan label text. Otherwise the formatted count is
            // shown.
            viewHolder.leftZanCount.setText(bg.like < 1 ? zanText : FormatUtils.formatNumberCh((long) bg.like));
            // An is_like of 0 gives the unliked styling. Any other value gives the theme icon
            // color, and the icon glyph below follows the same test.
            viewHolder.leftZanCount.setTextColor(bg.is_like == 0 ? Color.argb(68, 0, 0, 0) : AppConstants.theme_IconColor);
            viewHolder.leftZanIcon.setText(bg.is_like == 0 ? "\ue609" : "\ue611");
            viewHolder.leftZanIcon.setTextColor(bg.is_like == 0 ? Color.argb(68, 0, 0, 0) : AppConstants.theme_IconColor);
            viewHolder.leftActions.setOnClickListener(new PhotoClickListener(bg, index, viewHolder));
        }
        int index2 = index + 1;
        // On the last row of an odd-length list, index2 equals beans.size(). The right card is
        // then made INVISIBLE rather than GONE, so it still takes up its space and the left card
        // keeps its width.
        if (index2 >= 0 && index2 < beans.size()) {
            bg = beans.get(index2);
            // The right card must be made visible again here, since a recycled row may have hidden
            // it.
            viewHolder.rightAdLayout.setVisibility(View.VISIBLE);
            viewHolder.rightAdLayout.setOnClickListener(new PhotoClickListener(bg, index2, viewHolder));
            viewHolder.rightAdLayout.setAdEventData(bg.id, 7, 0);
            viewHolder.rightAdLayout.setAdEventDataOptional("", "-31.3." + (index2 + 1), statParams.toString());
            String url = bg.banner;
            viewHolder.rightPhoto.setImageUrl(url,-1);
            viewHolder.rightDesc.setText(bg.title);
            viewHolder.rightTime.setText(formatDay(bg.startTime));
            viewHolder.rightZanCount.setText(bg.like < 1 ? zanText : FormatUtils.formatNumberCh((long) bg.like));
            viewHolder.rightZanCount.setTextColor(bg.is_like == 0 ? Color.argb(68, 0, 0, 0) : AppConstants.theme_IconColor);
            viewHolder.rightZanIcon.setText(bg.is_like == 0 ? "\ue609" : "\ue611");
            viewHolder.rightZanIcon.setTextColor(bg.is_like == 0 ? Color.argb(68, 0, 0, 0) : AppConstants.theme_IconColor);
            viewHolder.rightActions.setOnClickListener(new PhotoClickListener(bg, index2, viewHolder));
        } else {
            viewHolder.rightAdLayout.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Caches both card slots' child views for one row and is stored as that row view's tag.
     */
    class ViewHolder {
        private ETADLayout leftAdLayout;
        private ETNetworkImageView leftPhoto;
        private TextView leftDesc;
        private TextView leftTime;
        private LinearLayout leftActions;
        private ETIconTextView leftZanIcon;
        private TextView leftZanCount;

        private ETADLayout rightAdLayout;
        private ETNetworkImageView rightPhoto;
        private TextView rightDesc;
        private TextView rightTime;
        private LinearLayout rightActions;
        private ETIconTextView rightZanIcon;
        private TextView rightZanCount;
    }

    /**
     * Bound to one bean, its absolute index in beans, and the holder of the row it was bound in.
     * onClick tells which view was tapped by comparing references with the holder's fields.
     */
    class PhotoClickListener implements View.OnClickListener{
        // Lets helper classes in this package reach the enclosing adapter
        final LifeTimeGalleryAdapter outer = LifeTimeGalleryAdapter.this;
        LifeTimeMainBgBean bean;
        int position;
        ViewHolder holder;
        public PhotoClickListener(LifeTimeMainBgBean bean, int position,
                                  ViewHolder holder){
            this.bean = bean;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (holder == null) return;
            if (v == holder.leftAdLayout || v == holder.rightAdLayout) {
                if (bean == null) return;
                if (v == holder.leftAdLayout) {
                    // The click is recorded on whichever slot was tapped before the detail screen
                    // is opened.
                    holder.leftAdLayout.tongjiClick();
                } else {
                    holder.rightAdLayout.tongjiClick();
                }
                Intent intent = new Intent(activity, LifeTimeGalleryDetailActivity.class);
                JSONArray array = new JSONArray();
                // Beans are added in reverse, so the detail position is size - 1 - position. With
                // 5 beans, tapping index 1 sends position 3, which holds beans[1].
                for(int i = beans.size() - 1; i >= 0; -- i){
                    LifeTimeMainBgBean tmp = beans.get(i);
                    array.put(tmp.beanToString());
                }
                intent.putExtra("array", array.toString());
                intent.putExtra("position", beans.size() - 1 - position);
                activity.startActivity(intent);
                // The enter animation is custom, and 0 gives no exit animation for this activity.
                activity.overridePendingTransition(R.anim.life_time_gallery_enter, 0);
            } else {
                if(v == holder.leftActions) {
                    togglePraise(holder.leftZanIcon, holder.leftZanCount);
                } else if (v == holder.rightActions) {
                    togglePraise(holder.rightZanIcon, holder.rightZanCount);
                }
            }
        }

        /**
         * Logs the click with the bean id, then hands the clicked slot's icon and count views to a
         * background PraiseTask, which updates them.
         */
        private void togglePraise(ETIconTextView zanIcon, TextView zanCount) {
            JSONObject object = new JSONObject();
            try {
                object.put("c_id", bean.id);
            }catch (Exception e) {
                e.printStackTrace();
            }
            TongjiHelper.eventTongji("click", -314L, 7, 0, "", object.toString());
            new PraiseTask(this, zanCount, zanIcon).start();
        }

        /**
         * Called from PraiseTask's worker thread. The SaveRunnable carrying the message is run on
         * the UI thread.
         */
        final void showMessage(String message) {
            activity.runOnUiThread(new SaveRunnable(this, message));
        }
    }

    public void setBeans(ArrayList<LifeTimeMainBgBean> beans) {
        // Stores the caller's list itself rather than a copy, so later changes the caller makes to
        // that list reach this adapter.
        this.beans = beans;
    }

    public ArrayList<LifeTimeMainBgBean> getBeans(){
        return beans;
    }

    /**
     * Reuses the shared calendar field and moves it to the given timestamp, so it must run on the
     * thread that calls getView. Matching the constructor's snapshot returns the today string. If
     * adding one day reaches today, it returns the yesterday string. Otherwise it joins the month
     * and day, each passed through intTo2String, with a hyphen.
     */
    private String formatDay(long timestamp) {
        calendar.setTimeInMillis(timestamp);
        int time = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (todayYear == time && todayMonth == month && todayDay == day) {
            return activity.getString(R.string.today);
        } else {
            // The date is yesterday when the following day is today
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int nextYear = calendar.get(Calendar.YEAR);
            int nextMonth = calendar.get(Calendar.MONTH) + 1;
            int nextDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (nextYear == todayYear && nextMonth == todayMonth && nextDay == todayDay) {
                return activity.getString(R.string.yesterday);
            } else {
                return CommonUtils.intTo2String(month) + "-" + CommonUtils.intTo2String(day);
            }
        }
    }

}
