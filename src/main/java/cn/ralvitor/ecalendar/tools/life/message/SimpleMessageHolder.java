/*
 * Builds one row of the compact message list. The constructor inflates item_list_message_simple
 * and looks up its views once, and setData rebinds them to a LifeMessageBean on each call. setData
 * picks the avatar, title, body and action icon from the bean's tag, type and actionType. It then
 * narrows the title width for badges and edit mode and sets the tag label and selection markers.
 * setClickListener routes row clicks through the ETADLayout. It reads editMode at click time, so
 * its behaviour follows the most recent setData. Views that a branch does not touch keep the state
 * of the previous bind.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

import pl.droidsonroids.gif.GifImageView;

public class SimpleMessageHolder extends LifeMessageHolder {
    private Context context;

    private View root;
    private TextView contentView, timeView, nickView, tagView , actionIcon;
    private GifImageView vipIcon;
    private ImageView uncheckedIcon,expertIcon, statusIcon;
    private ETNetworkImageView avatar;
    private CustomCircleView iconCircle;
    private ETADLayout adLayout;
    private String[] tagNames;
    /**
     * Title width budget: screen width minus the dip2px value of 88. setData reduces a copy of it
     * on each bind.
     */
    private int maxTextWidth;
    private RelativeLayout checkedLayout;
    /**
     * Read at click time by the row listener and replaced by every setData call.
     */
    private boolean editMode = false;


    public SimpleMessageHolder(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        root = LayoutInflater.from(context).inflate(R.layout.item_list_message_simple, null);
        adLayout = root.findViewById(R.id.layout_ad_item);
        // Eight labels, so msg_tag 1 to 8 map to tagNames[msg_tag - 1]. Tag 9 and any other value
        // fall back to tagStr.
        tagNames = new String[]{context.getString(R.string.notify_sys_simple_title), context.getString(R.string.notify_agree_simple_title)
                , context.getString(R.string.notify_like_simple_title), context.getString(R.string.notify_comment_simple_title)
                , context.getString(R.string.notify_qiandao_simple_title), context.getString(R.string.notify_follow_simple_title)
                , context.getString(R.string.notify_reject_simple_title), context.getString(R.string.notify_top_simple_title)};
        checkedLayout = root.findViewById(R.id.rl_selected_msg);
        iconCircle = root.findViewById(R.id.icon_circle);
        iconCircle.setRoundColor(AppConstants.theme_IconColor);
        uncheckedIcon = root.findViewById(R.id.img_unselected_icon);
        statusIcon = root.findViewById(R.id.img_reply_status);
        avatar = root.findViewById(R.id.img_avatar);
        avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        nickView = root.findViewById(R.id.textTitle);
        contentView = root.findViewById(R.id.tvDesc);
        tagView = root.findViewById(R.id.tv_tag);
        timeView = root.findViewById(R.id.tv_time);
        expertIcon = root.findViewById(R.id.img_expert_icon);
        vipIcon = root.findViewById(R.id.img_vip_icon);
        actionIcon = root.findViewById(R.id.tv_action_icon);
        maxTextWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(context, 88);
    }

    public View getRoot() {
        return root;
    }

    public void setClickListener(final View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when clicked, so the latest setData decides whether tongjiClick is called.
                // The outer listener always gets adLayout as its view.
                if (!editMode) {
                    adLayout.tongjiClick();
                }
                listener.onClick(adLayout);
            }
        });
        adLayout.setOnLongClickListener(longClickListener);
    }

    /**
     * The editMode parameter sets the nick width and selection markers for this bind and is
     * stored in the field for the click listener.
     */
    public void setData(LifeMessageBean lifeMessageBean, boolean editMode) {
        bean = lifeMessageBean;
        this.editMode = editMode;
        // A negative id leaves the event data from any earlier bind in place.
        if (bean.msg_id >= 0) {
            adLayout.setAdEventData((int) bean.msg_id, 8, 0);
        }

        // Statuses other than 1 and 2 leave the icon as the previous bind set it.
        if (bean.msg_status == 1) {
            statusIcon.setVisibility(View.VISIBLE);
        } else if (bean.msg_status == 2) {
            statusIcon.setVisibility(View.INVISIBLE);
        }
        // With no avatar URL the icon comes from msg_tag. Tags 1 to 6 each pick a built-in
        // drawable, and any other tag gets the default avatar.
        if(!TextUtils.isEmpty(bean.avatar)){
            avatar.setImageUrl(bean.avatar, R.drawable.ic_icon_avater_defalt);
        }else {
            switch (bean.msg_tag){
                case 1:
                    avatar.setImageResource(R.drawable.ic_icon_message_report);
                    break;
                case 2:
                    avatar.setImageResource(R.drawable.ic_icon_message_push);
                    break;
                case 3:
                    avatar.setImageResource(R.drawable.ic_icon_message_more);
                    break;
                case 4:
                    avatar.setImageResource(R.drawable.ic_icon_message_apply);
                    break;
                case 5:
                    avatar.setImageResource(R.drawable.ic_icon_message_system);
                    break;
                case 6:
                    avatar.setImageResource(R.drawable.ic_icon_message_suggest);
                    break;
                default:
                    avatar.setImageResource(R.drawable.ic_icon_avater_defalt);
                    break;
            }
        }
        // Tag 8 with type 10 takes nick and toast for the title and body and never shows the
        // action icon. Every other combination uses title and desc.
        if(bean.msg_tag == 8 &&bean.msg_type == 10){
            nickView.setText(bean.nick);
            if (TextUtils.isEmpty(bean.toast)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(bean.toast.trim());
            }
            actionIcon.setVisibility(View.GONE);
        }else {
            // An empty desc hides the body line rather than leaving a blank row.
            if (TextUtils.isEmpty(bean.desc)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(bean.desc.trim());
            }
            // For action type "personal" the title loses its last four characters when it is
            // longer than four, and is not trimmed. A six-character title keeps its first two; a
            // title of four or fewer is shown whole.
            if(TextUtils.equals(bean.actionType,"personal")){
                actionIcon.setVisibility(View.VISIBLE);
                if(bean.title.length() >4){
                    nickView.setText(bean.title.substring(0,bean.title.length() - 4));
                }else {
                    nickView.setText(bean.title);
                }
            }else {
                actionIcon.setVisibility(View.GONE);
                // Other action types show the whole title, trimmed.
                nickView.setText(bean.title.trim());
            }
        }
        // Example: an expert VIP row in edit mode gets maxTextWidth minus the dip2px values of 33,
        // 23 and 18. This row has no reply-button deduction.
        int textWidth = maxTextWidth;
        if (bean.expert_status == 1) {
            expertIcon.setVisibility(View.VISIBLE);
            textWidth -= CommonUtils.dip2px(context, 33);
        } else {
            expertIcon.setVisibility(View.GONE);
        }
        if (bean.vip_status == 1) {
            vipIcon.setVisibility(View.VISIBLE);
            textWidth -= CommonUtils.dip2px(context, 23);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        if (editMode) {
            textWidth -= CommonUtils.dip2px(context, 18);
        }
        nickView.setMaxWidth(textWidth);
        timeView.setText(bean.timeStr);
        // Example: msg_tag 2 shows tagNames[1]. Zero and negative tags use tagStr.
        if (bean.msg_tag > 0 && bean.msg_tag <= tagNames.length) {
            tagView.setText(tagNames[bean.msg_tag - 1]);
        } else {
            tagView.setText(bean.tagStr);
        }
        // In edit mode exactly one marker shows, chosen by isChecked. Outside it both are hidden.
        if (editMode) {
            if (bean.isChecked) {
                checkedLayout.setVisibility(View.VISIBLE);
                uncheckedIcon.setVisibility(View.GONE);
            } else {
                checkedLayout.setVisibility(View.GONE);
                uncheckedIcon.setVisibility(View.VISIBLE);
            }
        } else {
            checkedLayout.setVisibility(View.GONE);
            uncheckedIcon.setVisibility(View.GONE);
        }
    }

}
