/*
 * Builds a ranking header with the signed-in user's own entry, up to five other users' avatars
 * with rank badges, and a button that opens the full ranking. The constructor inflates the layout
 * and sizes every avatar slot from the screen width. setData fills the user's entry and the five
 * slots from a ranked list, and it stores the activity id, type and remind type. A tap on the more
 * button uses those stored values to start PublicNoticeAllRankActivity and to log a stats event,
 * so before setData runs a tap sends zeros.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CircleRingView;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.PublicNoticeAllRankActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RankHeaderView implements View.OnClickListener {
    /**
     * This is the number of ranking slots; it sizes the view arrays and sets the highest rank that
     * gets a badge on the user's own entry.
     */
    private final int rankCount = 5;
    private Activity activity;
    private AccountInfoStore userInfoManager;
    private View rootView;
    private TextView titleView;
    private LinearLayout topUserLayout, extraRankLayout;
    private RelativeLayout moreButton;
    private ETNetworkImageView topAvatar;
    private ImageView topRankBadge;
    private TextView topRankText;
    private LinearLayout[] rankLayouts = new LinearLayout[rankCount];
    private ETNetworkImageView[] avatarViews = new ETNetworkImageView[rankCount];
    private ImageView[] badgeViews = new ImageView[rankCount];
    /**
     * The badge for rank i + 1 is at index i, and it is used for both the fixed slot badges and
     * the user's own rank.
     */
    private int[] badgeResIds =
            {R.drawable.top1_green, R.drawable.top2_blue, R.drawable.top3_gold, R.drawable.top4_purple,
                    R.drawable.top5_red};
    private long activityId;
    private int type, remindType;

    public RankHeaderView(Activity activity) {
        this.activity = activity;
        userInfoManager = AccountInfoStore.getInstance(activity);
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_rank_header, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        //top user info
        topUserLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_user);
        topAvatar = (ETNetworkImageView) topUserLayout.findViewById(R.id.iv_avatar);
        topAvatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        topRankBadge = (ImageView) topUserLayout.findViewById(R.id.iv_rank);
        topRankText = (TextView) rootView.findViewById(R.id.tv_rank);
        //other user info
        rankLayouts[0] = (LinearLayout) rootView.findViewById(R.id.ll_user_1);
        rankLayouts[1] = (LinearLayout) rootView.findViewById(R.id.ll_user_2);
        rankLayouts[2] = (LinearLayout) rootView.findViewById(R.id.ll_user_3);
        rankLayouts[3] = (LinearLayout) rootView.findViewById(R.id.ll_user_4);
        rankLayouts[4] = (LinearLayout) rootView.findViewById(R.id.ll_user_5);
        extraRankLayout = (LinearLayout) rootView.findViewById(R.id.ll_extra);
        //more
        moreButton = (RelativeLayout) rootView.findViewById(R.id.rl_more);
        moreButton.setOnClickListener(this);
        //set width
        int avatarMargin = CommonUtils.dip2px(activity, 6);
        // Seven equal columns share the screen width minus 109 dp; e.g. on a 1080 px screen where
        // 109 dp is 327 px, this gives 753 / 7 = 107 px for each avatar, slot, the extra area, the
        // more button and the ring.
        int eachWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 36 + 73)) / 7;
        RelativeLayout.LayoutParams avatarTopLayoutParams = (RelativeLayout.LayoutParams)topAvatar.getLayoutParams();
        avatarTopLayoutParams.width = eachWidth;
        avatarTopLayoutParams.height = eachWidth;
        for (int i = 0; i < rankCount; i++) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) rankLayouts[i].getLayoutParams();
            layoutParams.width = eachWidth;
            layoutParams.leftMargin = avatarMargin;
            avatarViews[i] = (ETNetworkImageView) rankLayouts[i].findViewById(R.id.iv_avatar);
            avatarViews[i].setDisplayMode(ETImageView.DisplayMode.CIRCLE);
            avatarTopLayoutParams = (RelativeLayout.LayoutParams)avatarViews[i].getLayoutParams();
            avatarTopLayoutParams.width = eachWidth;
            avatarTopLayoutParams.height = eachWidth;
            badgeViews[i] = (ImageView) rankLayouts[i].findViewById(R.id.iv_rank);
            // Slot badges are fixed here, so slot i always shows the badge for rank i + 1 whatever
            // rank its item holds.
            badgeViews[i].setImageResource(badgeResIds[i]);
        }
        LinearLayout.LayoutParams extraLayoutParams = (LinearLayout.LayoutParams)extraRankLayout.getLayoutParams();
        extraLayoutParams.leftMargin = avatarMargin;
        extraLayoutParams.width = eachWidth;
        LinearLayout.LayoutParams moreLayoutParams = (LinearLayout.LayoutParams)moreButton.getLayoutParams();
        moreLayoutParams.width = eachWidth;
        moreLayoutParams.height = eachWidth;
        CircleRingView circleRingView = rootView.findViewById(R.id.radar_ring);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)circleRingView.getLayoutParams();
        layoutParams.width = eachWidth;
        layoutParams.height = eachWidth;
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_more) {
            Intent intent = new Intent(activity, PublicNoticeAllRankActivity.class);
            intent.putExtra("id", activityId);
            intent.putExtra("type", type);
            activity.startActivity(intent);
            // The event id is -6002 for type 0 and -6001 for any other type; the activity id and
            // remind type go in the JSON string.
            int eventId = type == 0 ? -6002 : -6001;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("remind_id", activityId);
                jsonObject.put("remind_type", remindType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TongjiHelper.eventTongji("get_more", eventId, 24, 0, "", "" + jsonObject);
        }
    }

    /**
     * list is the ranking in order and can be changed here, since a first item that belongs to the
     * signed-in user is removed from it.
     */
    public void setData(ArrayList<RankItem> list, int type, long activityId, int remindType, int totalCount) {
        this.activityId = activityId;
        this.type = type;
        this.remindType = remindType;
        // The title is "日榜" when type is 1 and "总榜" for any other value.
        titleView.setText(type == 1 ? "日榜" : "总榜");
        //top user data
        RankItem topUser = null;
        String syncUserId = SyncSettings.getInstance(activity).getUID();
        // list.get(0) runs only when a synced user id exists, and then the list must hold at least
        // one item; only the first item is compared, so the user's entry counts only when it heads
        // the list.
        if ((!TextUtils.isEmpty(syncUserId)) && TextUtils.equals(syncUserId, "" + list.get(0).uid)) {
            topUser = list.get(0);
            list.remove(0);
        }
        // With no matching entry, the avatar falls back in turn from the account logo URL to the
        // local logo resource (when it is not -1) to the default image, and no badge is shown.
        if (topUser == null) {
            if (!TextUtils.isEmpty(userInfoManager.getUserLogo())) {
                topAvatar.setImageUrl(userInfoManager.getUserLogo(), R.drawable.person_default_image);
            } else {
                if (userInfoManager.getLocalUserLogo() != -1) {
                    topAvatar.setImageResource(userInfoManager.getLocalUserLogo());
                } else {
                    topAvatar.setImageResource(R.drawable.person_default_image);
                }
            }
            topRankBadge.setVisibility(View.GONE);
            topRankText.setText("暂无排名");
        } else {
            topAvatar.setImageUrl(topUser.avatar, R.drawable.person_default_image);
            // Ranks 1 to 5 get their matching badge; 0, negative or higher ranks hide it.
            if (topUser.rank <= rankCount && topUser.rank > 0) {
                topRankBadge.setVisibility(View.VISIBLE);
                topRankBadge.setImageResource(badgeResIds[topUser.rank - 1]);
            } else {
                topRankBadge.setVisibility(View.GONE);
            }
            topRankText.setText(topUser.rank + "名");
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) topRankText.getLayoutParams();
            // The left margin shrinks as the rank text grows: "3名" (2 characters) gets 12 dp,
            // "12名" gets 6 dp, "123名" gets 2 dp and longer text gets none.
            if(topRankText.getText().length() == 2) {
                layoutParams.leftMargin = CommonUtils.dip2px(activity, 12);
            } else if(topRankText.getText().length() == 3) {
                layoutParams.leftMargin = CommonUtils.dip2px(activity, 6);
            } else if(topRankText.getText().length() == 4)  {
                layoutParams.leftMargin = CommonUtils.dip2px(activity, 2);
            } else {
                layoutParams.leftMargin = 0;
            }
        }
        // The more button shows only when more than five users remain after any removal; INVISIBLE
        // keeps its space in the row.
        if (list.size() <= rankCount) {
            moreButton.setVisibility(View.INVISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
        //other user data
        for (int i = 0; i < rankCount; i++) {
            // Slots past the end of the list are hidden but keep their width; only the avatars
            // change here, because the badges were set in init.
            if (i >= list.size()) {
                rankLayouts[i].setVisibility(View.INVISIBLE);
            } else {
                rankLayouts[i].setVisibility(View.VISIBLE);
                RankItem item = list.get(i);
                avatarViews[i].setImageUrl(item.avatar, R.drawable.person_default_image);
            }
        }
    }
}
