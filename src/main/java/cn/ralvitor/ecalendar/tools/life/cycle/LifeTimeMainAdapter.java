/*
 * Shows a list of LifeTimeMainBgBean cards as rows of two, so each list position stands for the
 * two consecutive entries position*2 and position*2+1 in mDatas. getView binds each card's banner,
 * title, date label and like state. It gives every card and every like area its own
 * LifeTimeClickListener. A card tap opens LifeTimeGalleryDetailActivity with the whole list
 * reversed, and a like tap starts a PraiseThread that toggles the bean's like state and posts
 * LikeUiUpdater or UnlikeUiUpdater back to the UI thread. formatDateLabel moves the shared
 * calendar field on every call, and the today fields it compares against are fixed when the
 * adapter is constructed.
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

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeTimeMainAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<LifeTimeMainBgBean> mDatas = new ArrayList<>();
    /**
     * Number of cards per row; getCount and getView both derive bean indexes from it.
     */
    private final int columnCount = 2;
    private int itemWidth;
    private int itemHeight;
    private JSONObject eventParams = new JSONObject();
    String zeroLikeText = "";

    private Calendar calendar;
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    public LifeTimeMainAdapter(Activity a) {
        activity = a;
        // Two equal columns after 17dp of margin on each side, e.g. a 1080px screen with 34dp =
        // 102px gives (1080 - 102) / 2 = 489.
        itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(a, 17 * 2)) / 2;
        // Keeps the screen's aspect ratio per card: 489 * 1920 / 1080 = 869 after integer division
        // on a 1080x1920 screen.
        itemHeight = itemWidth * AppConstants.main_screenHeight / AppConstants.main_screenWidth;
        // Shown instead of a number when a bean's like count is below 1; LikeUiUpdater and
        // UnlikeUiUpdater read it through the listener's adapter field.
        zeroLikeText = a.getString(R.string.card_zero_like);
        calendar = Calendar.getInstance();
        // Today's date is captured once, so the "today" and "yesterday" labels are computed
        // against the date the adapter was built.
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DATE);
        try {
            // Sent unchanged as the optional ad event data of every card.
            eventParams.put("circle_id", 27);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the shared calendar field to the timestamp. Returns text_today for today's date and
     * yesterday when the timestamp's date plus one day is today. Otherwise it returns
     * month-day built with intTo2String.
     */
    private String formatDateLabel(long timestamp) {
        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        if (todayYear == year && todayMonth == month && todayDay == day) {
            return activity.getString(R.string.text_today);
        } else {
            // the day after the timestamp is today
            calendar.add(Calendar.DATE, 1);
            int nextYear = calendar.get(Calendar.YEAR);
            int nextMonth = calendar.get(Calendar.MONTH) + 1;
            int nextDay = calendar.get(Calendar.DATE);
            if (todayYear == nextYear && todayMonth == nextMonth && todayDay == nextDay) {
                return activity.getString(R.string.yesterday);
            } else {
                // The year is dropped, so dates in other years show only month and day.
                return CommonUtils.intTo2String(month) + "-" + CommonUtils.intTo2String(day);
            }
        }
    }

    @Override
    public int getCount() {
        // Rounds up so a lone last bean still gets a row: 5 beans give 5 / 2 = 2 with remainder 1,
        // so 3 rows; 4 beans give 2. A null list gives 0.
        if (mDatas != null) {
            int size = mDatas.size();
            int mod = size % columnCount;
            size = size / columnCount;
            if (mod > 0) {
                size = size + 1;
            }
            return size;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows hold two beans, so no single item is exposed here; callers read beans through
        // getData or mDatas.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ArrayList<LifeTimeMainBgBean> getData() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null for rows past the end of the rounded-up count.
        if (position >= getCount()) {
            return null;
        }

        ItemViewHolder holder;
        // A recycled view without a holder tag is treated as unusable and a fresh layout is
        // inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.discover_size_card_item, null);
            holder = new ItemViewHolder();
            holder.itemLayout = (ETADLayout) convertView.findViewById(R.id.item_layout);
            holder.picView = (ETNetworkImageView) convertView.findViewById(R.id.riv_pic);
            // The picture's parent must be a RelativeLayout for this cast; both pictures are sized
            // only when a layout is inflated, not on reuse.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.picView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.like_layout);
            holder.likeIconView = (ETIconTextView) convertView.findViewById(R.id.iv_like);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_like);

            holder.itemLayout2 = (ETADLayout) convertView.findViewById(R.id.item_layout2);
            holder.picView2 = (ETNetworkImageView) convertView.findViewById(R.id.riv_pic2);
            layoutParams = (RelativeLayout.LayoutParams) holder.picView2.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            holder.titleView2 = (TextView) convertView.findViewById(R.id.tv_title2);
            holder.timeView2 = (TextView) convertView.findViewById(R.id.tv_time2);
            holder.likeLayout2 = (LinearLayout) convertView.findViewById(R.id.like_layout2);
            holder.likeIconView2 = (ETIconTextView) convertView.findViewById(R.id.iv_like2);
            holder.likeCountView2 = (TextView) convertView.findViewById(R.id.tv_like2);

            convertView.setTag(holder);
        }

        //first column
        int index = position * columnCount;
        if (index >= 0 && index < mDatas.size()) {
            LifeTimeMainBgBean bean = mDatas.get(index);

            // A new listener on every bind keeps a recycled view pointing at the bean it now
            // shows.
            holder.itemLayout.setOnClickListener(new LifeTimeClickListener(bean, index, holder));
            holder.itemLayout.setAdEventData(bean.id, 7, 0);
            // Uses the 1-based bean index, so the bean at index 4 is tagged "-31.3.5".
            holder.itemLayout.setAdEventDataOptional("", "-31.3." + (index + 1), eventParams.toString());

            String src = bean.banner;
            holder.picView.setImageUrl(src, -1);
            holder.titleView.setText(bean.title);
            holder.timeView.setText(formatDateLabel(bean.startTime));
            holder.likeCountView.setText(bean.like < 1 ? zeroLikeText : FormatUtils.formatNumberCh(bean.like));
            // A translucent grey (alpha 0x44) marks an unliked bean and the theme colour a liked
            // one; the icon glyph below switches on the same is_like test.
            holder.likeCountView.setTextColor(bean.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
            holder.likeIconView.setText(bean.is_like == 0 ? "\ue609" : "\ue611");
            holder.likeIconView.setTextColor(bean.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
            holder.likeLayout.setOnClickListener(new LifeTimeClickListener(bean, index, holder));
        }

        //second column
        index += 1;
        if (index >= 0 && index < mDatas.size()) {
            LifeTimeMainBgBean bean = mDatas.get(index);
            // Made visible again because a recycled row may have hidden this card.
            holder.itemLayout2.setVisibility(View.VISIBLE);

            holder.itemLayout2.setOnClickListener(new LifeTimeClickListener(bean, index, holder));
            holder.itemLayout2.setAdEventData(bean.id, 7, 0);
            holder.itemLayout2.setAdEventDataOptional("", "-31.3." + (index + 1), eventParams.toString());

            String src = bean.banner;
            holder.picView2.setImageUrl(src, -1);
            holder.titleView2.setText(bean.title);
            holder.timeView2.setText(formatDateLabel(bean.startTime));
            holder.likeCountView2.setText(bean.like < 1 ? zeroLikeText : FormatUtils.formatNumberCh(bean.like));
            holder.likeCountView2.setTextColor(bean.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
            holder.likeIconView2.setText(bean.is_like == 0 ? "\ue609" : "\ue611");
            holder.likeIconView2.setTextColor(bean.is_like == 0 ? Color.argb(0x44, 0, 0, 0) : AppConstants.theme_TextColor);
            holder.likeLayout2.setOnClickListener(new LifeTimeClickListener(bean, index, holder));
        } else {
            // INVISIBLE keeps the second card's layout space, unlike GONE, when the list has an
            // odd count.
            holder.itemLayout2.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Handles taps on one card, holding that card's bean, its index in mDatas and the row's shared
     * holder; PraiseThread and the UI updaters reach the activity and zeroLikeText through
     * adapter.
     */
    class LifeTimeClickListener implements View.OnClickListener {
        final LifeTimeMainAdapter adapter = LifeTimeMainAdapter.this;
        LifeTimeMainBgBean bean;
        int position;
        ItemViewHolder holder;

        public LifeTimeClickListener(LifeTimeMainBgBean b, int p, ItemViewHolder h) {
            bean = b;
            position = p;
            holder = h;
        }

        /**
         * Posts the toast to the UI thread so PraiseThread can call it from its background thread.
         */
        final void showToast(final String text) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.Toast(activity, text);
                }
            });
        }

        /**
         * Logs a click event carrying the bean id as c_id, then toggles the like off the UI
         * thread.
         */
        private void trackAndPraise(ETIconTextView likeIconView, TextView likeCountView) {
            JSONObject object = new JSONObject();
            try {
                object.put("c_id", bean.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TongjiHelper.eventTongji("click", -314L, 7, 0, "", object.toString());
            new PraiseThread(this, likeCountView, likeIconView).start();
        }

        @Override
        public void onClick(View v) {
            if (holder == null) {
                return;
            }
            // The holder is shared by both columns, so the tapped view decides which card's layout
            // or like views are used.
            if (v == holder.itemLayout || v == holder.itemLayout2) {
                if (bean == null) {
                    return;
                }
                if (v == holder.itemLayout) {
                    holder.itemLayout.tongjiClick();
                } else {
                    holder.itemLayout2.tongjiClick();
                }
                Intent intent = new Intent(activity, LifeTimeGalleryDetailActivity.class);
                JSONArray jsonArray = new JSONArray();
                // The detail screen receives the beans in reverse order, so the index is mirrored:
                // with 5 beans, index 1 becomes 5 - 1 - 1 = 3, the same bean in the reversed
                // array.
                for (int i = mDatas.size() - 1; i >= 0; i--) {
                    LifeTimeMainBgBean t = mDatas.get(i);
                    jsonArray.put(t.beanToString());
                }
                intent.putExtra("array", jsonArray.toString());
                intent.putExtra("position", mDatas.size() - 1 - position);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_up_in, 0);
            } else if (v == holder.likeLayout) {
                trackAndPraise(holder.likeIconView, holder.likeCountView);
            } else if (v == holder.likeLayout2) {
                trackAndPraise(holder.likeIconView2, holder.likeCountView2);
            }
        }
    }

    /**
     * Caches the views of both cards in one row so a recycled row skips the findViewById lookups.
     */
    class ItemViewHolder {
        private ETADLayout itemLayout;
        private ETADLayout itemLayout2;
        private ETNetworkImageView picView, picView2;
        private TextView titleView, titleView2;
        private TextView timeView, timeView2;
        private TextView likeCountView, likeCountView2;
        private LinearLayout likeLayout, likeLayout2;
        private ETIconTextView likeIconView, likeIconView2;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so callers must refresh
     * the view themselves.
     */
    public void setData(ArrayList<LifeTimeMainBgBean> data) {
        mDatas = data;
    }

}
