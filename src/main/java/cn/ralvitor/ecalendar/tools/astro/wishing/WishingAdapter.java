/*
 * Binds a list of WishingBean cards to list rows and handles taps on them. getView inflates
 * list_item_wish once per recycled row and caches its child views in a ViewHolder. It then fills
 * the text, level icons, progress, creation time, ad tracking data and new-praise badge from the
 * bean at that position. A praise tap sends a request through WishingRequester and reports the
 * outcome as a toast through the Handler, an item tap opens the praise record screen, and a long
 * tap asks for confirmation and then deletes the wish on a worker thread. Deletions and cleared
 * praise badges are posted as WishingEvent objects on the EventBus.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindCallback;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The module value picks the ad and statistics codes and, outside MODULE_WISH, wider side margins.
 * The clickable flag decides whether whole rows react to tap and long tap, while the praise icon
 * reacts in every case.
 */
public class WishingAdapter extends BaseAdapter {
    public static final int MODULE_WISH = 0;
    public static final int MODULE_USER_CENTER_MY = 1;//个人中心，我的zone
    public static final int MODULE_USER_CENTER_OTHER = 2;

    private Activity activity;
    private ArrayList<WishingBean> wishings;
    private WishingRequester wishingManager;
    private boolean clickable;
    private int module = MODULE_WISH;

    public WishingAdapter(Activity activity, boolean clickable, int module) {
        this.activity = activity;
        this.clickable = clickable;
        this.module = module;
        // This shared requester is used only to look up level status images while binding; praise
        // and delete requests each create their own instance.
        wishingManager = new WishingRequester(activity);
    }

    /**
     * The list is stored by reference and no notifyDataSetChanged call is made here, so rows
     * refresh only when the caller notifies the adapter.
     */
    public void setData(ArrayList<WishingBean> wishings) {
        this.wishings = wishings;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown before setData.
        if (wishings != null) {
            return wishings.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Toasts are routed through this Handler so that the praise callbacks, on whatever thread they
     * run, show them on the thread whose Looper the handler was created on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1000 is sent when the wish was already praised; 1001 and 1002 come from the
                // praise request's success and failure callbacks.
                case 1000:
                    CommonUtils.Toast(activity, activity.getResources().getString(R.string.alread_praise));
                    break;
                case 1001:
                    CommonUtils.Toast(activity, activity.getResources().getString(R.string.praise_success));
                    break;
                case 1002:
                    CommonUtils.Toast(activity, activity.getResources().getString(R.string.praise_fail));
                    break;
            }
        }
    };


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This guards against a position beyond the current list size.
        if (position >= getCount())
            return null;

        ViewHolder viewHolder;
        // A recycled view without a tag was not built here, so it is inflated fresh instead of
        // being cast to ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_wish, null);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.block_wish);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_praise_icon);
            viewHolder.statusBgIcon = (ImageView) convertView.findViewById(R.id.iv_bg);
            viewHolder.levelStatusIcon = (ImageView) convertView.findViewById(R.id.iv_level_status_icon);
            viewHolder.levelStatusIcon2 = (ImageView) convertView.findViewById(R.id.iv_level_status_icon_2);
            viewHolder.levelStatusIcon3 = (ImageView) convertView.findViewById(R.id.iv_level_status_icon_3);
            viewHolder.expText = (TextView) convertView.findViewById(R.id.tv_exp);
            viewHolder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.wishLevelView = (WishLevelView) convertView.findViewById(R.id.view_wish_level);
            // The level bar colours are set only once at inflation, because they do not depend on
            // the item.
            viewHolder.wishLevelView.setColor(
                    activity.getResources().getColor(R.color.c_d6d6d6),
                    activity.getResources().getColor(R.color.c_f0eff5),
                    activity.getResources().getColor(R.color.c_e4e3e9));
            viewHolder.praiseWaterView = (WishPraiseWaterView) convertView.findViewById(R.id.praise_wave_view);
            viewHolder.adLayout = (ETADLayout) convertView.findViewById(R.id.ad_layout);
            viewHolder.newPraiseLayout = (RelativeLayout) convertView.findViewById(R.id.rl_new_praise);
            CommonUtils.setViewSelectorBg(viewHolder.newPraiseLayout, 0,
                    activity.getResources().getColor(R.color.c_fff7f7),
                    activity.getResources().getColor(R.color.c_fff7f7),
                    activity.getResources().getColor(R.color.c_fff7f7),
                    activity.getResources().getColor(R.color.c_fff7f7),
                    CommonUtils.dip2px(activity, 8));
            viewHolder.newPraiseText = (TextView) convertView.findViewById(R.id.tv_new_praise_count);
            viewHolder.maxLevelIcon = (ImageView) convertView.findViewById(R.id.iv_status_icon);
            viewHolder.sideIcon=(ImageView)convertView.findViewById(R.id.iv_side);
            // The margins are adjusted only at inflation; this is enough because module is fixed
            // for the adapter's lifetime, so every recycled row was built under the same module.
            if(module != MODULE_WISH){
                RelativeLayout.LayoutParams core_layout_params = (RelativeLayout.LayoutParams)viewHolder.sideIcon.getLayoutParams();
                core_layout_params.leftMargin= CommonUtils.dip2px(this.activity,15.0f);
                core_layout_params.rightMargin= CommonUtils.dip2px(this.activity,15.0f);
            }
            // Tagging the root lets later calls reuse the cached child lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final WishingBean wishing = wishings.get(position);
        // Row listeners are attached only when clickable is set; the praise icon gets its listener
        // below in every mode.
        if (clickable) {
            viewHolder.itemLayout.setOnLongClickListener(new WishLongClickListener(wishing, position));
            viewHolder.itemLayout.setOnClickListener(new WishClickListener(wishing, position, viewHolder));
        }
        viewHolder.descText.setText(wishing.desc.trim());
        viewHolder.praiseIcon.setOnClickListener(new WishClickListener(wishing, position, viewHolder));
        // Only entries 1 to 3 are read. A -1 in entry 1 hides the first level icon instead of
        // passing an invalid resource id.
        int[] levelImageIds = wishingManager.getWishLevelStatusImageId(wishing);
        // The background was picked at random when the bean was parsed, and oldToNew keeps it, so
        // a card keeps its colour across refreshes.
        viewHolder.statusBgIcon.setImageResource(wishing.wish_status_bg);
        if (levelImageIds[1] == -1) {
            viewHolder.levelStatusIcon.setVisibility(View.GONE);
        } else {
            viewHolder.levelStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.levelStatusIcon.setImageResource(levelImageIds[1]);
        }
        viewHolder.levelStatusIcon2.setImageResource(levelImageIds[2]);
        viewHolder.levelStatusIcon3.setImageResource(levelImageIds[3]);
        // is_praise 0 shows the grey praise icon and any other value shows the red one; this is
        // also what restores the grey icon when a failed praise triggers a rebind.
        if (wishing.is_praise == 0) {
            viewHolder.praiseIcon.setImageResource(R.drawable.icon_jinian_wishing_zan);
        } else {
            viewHolder.praiseIcon.setImageResource(R.drawable.icon_jinian_wishing_zanred);
        }
        // Level 8 or above counts as maximum: the experience text is hidden, the bar is given
        // equal total and current values, and the max-level icon is shown. Below that, level 3
        // with 40 of 100 exp shows "Lv.3" and "40/100".
        if (wishing.current_level >= 8) {
            viewHolder.levelText.setText("Lv.MAX");
            viewHolder.expText.setVisibility(View.INVISIBLE);
            viewHolder.wishLevelView.setData(3, 3);
            viewHolder.maxLevelIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.levelText.setText("Lv." + wishing.current_level);
            viewHolder.expText.setVisibility(View.VISIBLE);
            viewHolder.expText.setText(wishing.current_exp + "/" + wishing.total_exp);
            viewHolder.wishLevelView.setData(wishing.total_exp, wishing.current_exp);
            viewHolder.maxLevelIcon.setVisibility(View.GONE);
        }
        // create_time is read as epoch milliseconds in the device's default time zone.
        // Calendar.MONTH is zero-based, hence the +1.
        Calendar creatCalendar = Calendar.getInstance();
        creatCalendar.setTimeInMillis(wishing.create_time);
        String timeString = NotebookUtils.getYearAndMonth(creatCalendar.get(Calendar.YEAR), creatCalendar.get(Calendar.MONTH) + 1,
                creatCalendar.get(Calendar.DATE), true, false) + " "
                + CommonUtils.intTo2String(creatCalendar.get(Calendar.HOUR_OF_DAY))
                + ":" + CommonUtils.intTo2String(creatCalendar.get(Calendar.MINUTE));
        viewHolder.timeText.setText(timeString);
        // Each module tags the ad layout with its own fixed codes plus a one-based row index, so
        // the third row (position 2) in MODULE_WISH gets "-3.3".
        if (module == MODULE_WISH) {
            viewHolder.adLayout.setAdEventData((int) wishing.id, 5, 0);
            viewHolder.adLayout.setAdEventDataOptional(wishing.content_model, "-3." + (position + 1), "");
        } else if (module == MODULE_USER_CENTER_MY) {
            viewHolder.adLayout.setAdEventData((int) wishing.id, 7, 0);
            viewHolder.adLayout.setAdEventDataOptional(wishing.content_model, "-101.4." + (position + 1), "");
        } else if (module == MODULE_USER_CENTER_OTHER) {
            viewHolder.adLayout.setAdEventData((int) wishing.id, 7, 0);
            viewHolder.adLayout.setAdEventDataOptional(wishing.content_model, "-102.6." + (position + 1), "");
        }
        // Counts above 99 are shortened, so 5 shows "+5" and 120 shows "+...". Zero or a negative
        // count hides the badge.
        if (wishing.new_praise_count > 0) {
            viewHolder.newPraiseLayout.setVisibility(View.VISIBLE);
            if(wishing.new_praise_count>99){
                viewHolder.newPraiseText.setText("+...");
            }else{
                viewHolder.newPraiseText.setText("+" + wishing.new_praise_count);
            }
        } else {
            viewHolder.newPraiseLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the child views of one inflated row so that getView avoids repeated findViewById
     * calls.
     */
    class ViewHolder {
        private RelativeLayout itemLayout;
        private TextView descText;
        private ImageView praiseIcon;
        private ImageView statusBgIcon;
        private ImageView levelStatusIcon;
        private ImageView levelStatusIcon2;
        private ImageView levelStatusIcon3;
        private TextView levelText;
        private TextView expText;
        private WishLevelView wishLevelView;
        private TextView timeText;
        private WishPraiseWaterView praiseWaterView;
        private ETADLayout adLayout;
        private RelativeLayout newPraiseLayout;
        private TextView newPraiseText;
        private ImageView maxLevelIcon;
        private ImageView sideIcon;
    }

    /**
     * One class serves both the praise icon and the whole row; onClick tells them apart by
     * comparing the clicked view with the holder's views. The bean and position are captured when
     * the row is bound.
     */
    class WishClickListener implements View.OnClickListener {
        WishingBean wishing;
        int position;
        ViewHolder holder;

        public WishClickListener(WishingBean wishing, int position, ViewHolder holder) {
            this.wishing = wishing;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (holder == null || wishing == null) {
                return;
            }
            if (view == holder.praiseIcon) {
                if (wishing.is_praise == 0) {
                    // The red icon is shown before the request returns. On failure,
                    // notifyDataSetChanged rebinds the row from is_praise, which is still 0, and
                    // this restores the grey icon.
                    holder.praiseIcon.setImageResource(R.drawable.icon_jinian_wishing_zanred);
                    new WishingRequester(activity).praiseWishing(new WishingRequester.PraiseCallback() {
                        @Override
                        public void onLoading() {
                        }

                        @Override
                        public void onFailed() {
                            notifyDataSetChanged();
                            handler.sendEmptyMessage(1002);
                        }

                        @Override
                        public void onSuccess() {
                            handler.sendEmptyMessage(1001);
                        }
                    }, wishing.id);
                    // The water view is started at once, without waiting for the request's
                    // outcome.
                    holder.praiseWaterView.setData(2);
                } else {
                    handler.sendEmptyMessage(1000);
                }
                // The statistics event is recorded for every praise tap, whether or not the wish
                // had already been praised.
                if (module == MODULE_WISH) {
                    TongjiHelper.eventTongji("water_click", (int) wishing.id, 5, 0, "", "");
                } else if (module == MODULE_USER_CENTER_MY) {
                    TongjiHelper.eventTongji("water_click", (int) wishing.id, 7, 0, "-101.4." + (position + 1), "",wishing.content_model);
                } else if (module == MODULE_USER_CENTER_OTHER) {
                    TongjiHelper.eventTongji("water_click", (int) wishing.id, 7, 0, "-102.6." + (position + 1), "",wishing.content_model);
                }
            } else if (view == holder.itemLayout) {
                // The badge is hidden at once, and resetting new_praise_count below keeps it
                // hidden when the row is rebound.
                holder.newPraiseLayout.setVisibility(View.GONE);
                Intent intent = new Intent(activity, WishingPraiseRecordActivity.class);
                intent.putExtra("wishID", wishing.id);
                activity.startActivity(intent);
                TongjiHelper.eventTongji("click", (int) wishing.id, 5, 0, "-3." + (position + 1), "",wishing.content_model);
                // The event is posted only when there was a badge to clear, so EventBus
                // subscribers learn that the count is now 0.
                if (wishing.new_praise_count > 0) {
                    wishing.new_praise_count = 0;
                    de.greenrobot.event.EventBus.getDefault().post(new WishingEvent(WishingEvent.STATUS_PRAISE_RECORD, wishing));
                }
            }
        }
    }

    /**
     * Offers deletion behind a confirmation dialog. Returning true consumes the long press so that
     * no click follows it; a null bean returns false.
     */
    class WishLongClickListener implements View.OnLongClickListener {
        WishingBean wishing;
        int position;

        public WishLongClickListener(final WishingBean wishing, final int position) {
            this.wishing = wishing;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            if (wishing != null) {
                final MessageDialog dialog = new MessageDialog(activity);
                dialog.setTitle(activity.getResources().getString(R.string.WishingTree));
                dialog.setMessage(activity.getResources().getString(R.string.deleteThisWishAlert));
                dialog.setNegativeButton(activity.getResources().getString(R.string.cancel),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                dialog.setPositiveButton(activity.getResources().getString(R.string.str_delete),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                // The dialog is closed first, and then the delete runs in the
                                // background.
                                deleteWish(wishing);
                            }
                        });
                dialog.show();
                return true;
            } else {
                return false;
            }

        }

    }

    /**
     * Runs the delete request on a new thread. On success it posts a STATUS_DELETE event carrying
     * the bean, and a failure does nothing. This method leaves the adapter's own list unchanged.
     */
    private void deleteWish(final WishingBean wishing) {
        new Thread() {
            @Override
            public void run() {
                WishingRequester wishingManager = new WishingRequester(activity);
                wishingManager.deleteWishing(new RemindCallback() {
                    @Override
                    public void successed(Object succedData) {
                        de.greenrobot.event.EventBus.getDefault().post(new WishingEvent(WishingEvent.STATUS_DELETE, wishing));
                    }

                    @Override
                    public void failed() {
                    }
                }, wishing.id);
            }
        }.start();
    }
}
