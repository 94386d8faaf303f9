/*
 * Binds a list of wishing items to list rows, each showing a description, praise count, level
 * icons, avatar and nickname, and each carrying ad-event data. setData supplies the list that
 * getCount and getView read. getView attaches a WishClickListener to the row and to the avatar: a
 * row click either sends a praise request or reports an earlier praise, and an avatar click opens
 * the avatar image. Praise results come back through callbacks that post codes 1000–1002 to
 * messageHandler, which shows a toast. A guide icon shows on the second row until the first row
 * click records it as seen in preferences.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

public class WishListAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference from setData. While it is null, getCount returns 0 and no
     * rows are built.
     */
    private ArrayList<WishingBean> wishList;
    private Context context;
    /**
     * Used in getView to map a wish to the image resource ids for its level icons.
     */
    private WishingRequester wishApi;
    /**
     * Preferences store that is read in getView and written in onClick for guide slot 3.
     */
    private AppPreferences settingsManager;

    public WishListAdapter(Context context) {
        this.context = context;
        wishApi = new WishingRequester(context);
        settingsManager = AppPreferences.getInstance(context);
    }

    @Override
    public int getCount() {
        if (wishList != null) {
            return wishList.size();
        }
        return 0;
    }

    /**
     * getItem and getItemId return fixed values; getView and the click listeners read rows from
     * wishList directly.
     */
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
        // Positions past the end of the list get no row and return null.
        if (position >= getCount()) {
            return null;
        }
        ViewHolder holder = null;
        // A recycled view is reused only when it carries a ViewHolder tag. Otherwise a new row is
        // inflated and its child lookups are cached in a holder stored as the tag.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wishing, null);
            holder = new ViewHolder();
            holder.descText = convertView.findViewById(R.id.tv_desc);
            holder.praiseText = convertView.findViewById(R.id.tv_praise);
            holder.praiseIcon = convertView.findViewById(R.id.iv_praise);
            holder.statusBgIcon = convertView.findViewById(R.id.iv_status_bg);
            holder.levelIcon1 = convertView.findViewById(R.id.iv_level_1);
            holder.levelIcon2 = convertView.findViewById(R.id.iv_level_2);
            holder.levelIcon3 = convertView.findViewById(R.id.iv_level_3);
            holder.waterView = convertView.findViewById(R.id.view_wish_praise_water);
            holder.itemLayout = convertView.findViewById(R.id.rl_item);
            holder.avatarView = convertView.findViewById(R.id.iv_avatar);
            // The circle display mode is set once at inflation, and recycled rows keep it.
            holder.avatarView.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
            holder.nickText = convertView.findViewById(R.id.tv_nick);
            holder.guideIcon = convertView.findViewById(R.id.iv_guide);
            holder.adLayout = convertView.findViewById(R.id.et_ad_layout);
            convertView.setTag(holder);
        }
        WishingBean data = wishList.get(position);
        holder.descText.setText(data.desc.trim());
        holder.praiseText.setText(
                context.getResources().getString(R.string.wishPraiseNum, data.praise_num));
        // A new listener is made on every bind. It captures this row's wish, position and holder,
        // so a recycled row acts on the item it currently shows.
        holder.itemLayout.setOnClickListener(new WishClickListener(data, position, holder));
        // levelImages is read at indexes 1 to 3. A value of -1 at index 1 hides the first level
        // icon, while indexes 2 and 3 are set unconditionally.
        int[] levelImages = wishApi.getWishLevelStatusImageId(data);
        holder.statusBgIcon.setImageResource(data.wish_status_bg);
        if (levelImages[1] == -1) {
            holder.levelIcon1.setVisibility(View.GONE);
        } else {
            holder.levelIcon1.setVisibility(View.VISIBLE);
            holder.levelIcon1.setImageResource(levelImages[1]);
        }
        holder.levelIcon2.setImageResource(levelImages[2]);
        holder.levelIcon3.setImageResource(levelImages[3]);
        // is_praise 0 means the current user has not praised this wish yet.
        if (data.is_praise == 0) {
            holder.praiseIcon.setImageResource(R.drawable.icon_wish_praise_normal);
        } else {
            holder.praiseIcon.setImageResource(R.drawable.icon_wish_praise_selected);
        }
        holder.avatarView.setImageUrl(data.avatar, R.drawable.icon_wish_avatar_default);
        holder.avatarView.setOnClickListener(new WishClickListener(data, position, holder));
        // A null or empty nickname falls back to a fixed default name.
        if (TextUtils.isEmpty(data.nick)) {
            holder.nickText.setText("爱心历友");
        } else {
            holder.nickText.setText(data.nick);
        }
        // The praise guide is shown only on the second item until it has been dismissed once
        if (position == 1 && !settingsManager.getWishGuideIsShow(3)) {
            holder.guideIcon.setVisibility(View.VISIBLE);
        } else {
            holder.guideIcon.setVisibility(View.GONE);
        }
        // The position label is the one-based position, so position 0 gives "-2.2.1". The avatar
        // click event reuses the same label.
        holder.adLayout.setAdEventData((int) data.id, 5, 0);
        holder.adLayout.setAdEventDataOptional(data.content_model, "-2.2." + (position + 1), "");
        return convertView;
    }

    /**
     * Handles clicks on both the row layout and the avatar, and tells them apart by comparing the
     * clicked view with the holder's views.
     */
    class WishClickListener implements View.OnClickListener {
        WishingBean wish;
        int position;
        ViewHolder holder;

        public WishClickListener(final WishingBean wish, final int position, final ViewHolder holder) {
            this.wish = wish;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (holder == null) {
                return;
            }
            // On a row click the guide is hidden and marked as seen. The wish is then either
            // praised or answered with code 1000, and the ad layout records a click in both cases.
            if (v == holder.itemLayout) {
                if (holder.guideIcon.getVisibility() == View.VISIBLE) {
                    holder.guideIcon.setVisibility(View.GONE);
                }
                if (!settingsManager.getWishGuideIsShow(3)) {
                    settingsManager.setWishGuideIsShow(3, true);
                }
                // The icon switches to the selected state at once, before the request returns.
                // wish.is_praise is not changed here.
                if (wish != null && wish.is_praise == 0) {
                    holder.praiseIcon.setImageResource(R.drawable.icon_wish_praise_selected);
                    WishingRequester requester = new WishingRequester(context);
                    requester.praiseWishing(new WishingRequester.PraiseCallback() {
                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onSuccess() {
                            // The callbacks post message codes instead of touching views, so the
                            // toasts run on the handler's looper thread.
                            messageHandler.sendEmptyMessage(1001);
                        }

                        @Override
                        public void onFailed() {
                            messageHandler.sendEmptyMessage(1002);
                        }
                    }, wish.id);
                    // The water view starts right after the request is issued and does not wait
                    // for its result.
                    holder.waterView.setData(2);
                } else if (wish != null) {
                    messageHandler.sendEmptyMessage(1000);
                }
                holder.adLayout.tongjiClick();
            } else if (v == holder.avatarView) {
                if (wish != null) {
                    if (!TextUtils.isEmpty(wish.avatar)) {
                        // A failure to start the viewer is only printed, and the event logging
                        // below still runs.
                        try {
                            Intent intent = new Intent(context, ImageViewer.class);
                            intent.putExtra("pic_paths", new String[]{wish.avatar});
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    TongjiHelper.eventTongji("icon_click", (int) wish.id, 5, 0, "-2.2."
                            + (position + 1), "", wish.content_model);
                }
            }
        }
    }

    /**
     * Caches one row's child views; it is stored as the row view's tag.
     */
    class ViewHolder {
        private TextView descText;
        private TextView praiseText;
        private ImageView praiseIcon;
        private ImageView statusBgIcon;
        private ImageView levelIcon1;
        private ImageView levelIcon2;
        private ImageView levelIcon3;
        private WishPraiseWaterView waterView;
        private RelativeLayout itemLayout;
        private ETNetworkImageView avatarView;
        private TextView nickText;
        private ImageView guideIcon;
        private ETADLayout adLayout;
    }

    /**
     * Only replaces the reference. Callers must call notifyDataSetChanged for visible rows to
     * refresh.
     */
    public void setData(ArrayList<WishingBean> list) {
        wishList = list;
    }

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the adapter. Code 1000 comes from the already-praised branch, 1001 from onSuccess and
     * 1002 from onFailed.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    CommonUtils.Toast(context,
                            context.getResources().getString(R.string.wishPraiseError1));
                    break;
                case 1001:
                    CommonUtils.Toast(context,
                            context.getResources().getString(R.string.wishPraiseError3));
                    break;
                case 1002:
                    // Rebinding redraws the praise icon from is_praise, which is still 0, so the
                    // icon selected early in onClick returns to normal.
                    notifyDataSetChanged();
                    CommonUtils.Toast(context,
                            context.getResources().getString(R.string.wishPraiseError));
                    break;
                default:
                    break;
            }
        }

    };
}
