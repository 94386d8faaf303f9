/*
 * Builds one row of the detailed message list. The constructor inflates item_list_message_detail
 * and looks up every view once. setData can then rebind those same views to a new LifeMessageBean
 * each time, covering texts, badges, nick width, quote, post summary, cover and selection markers.
 * A view keeps whatever state an earlier bind gave it unless the current branch sets it. The
 * inherited bean and the editMode field are written by setData and read later by both click
 * handlers and by setReplyOnClickListener. For that reason setData must run before
 * setReplyOnClickListener.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

import pl.droidsonroids.gif.GifImageView;

public class DetailMessageHolder extends LifeMessageHolder {
    private Context context;

    private View root;

    private TextView contentView, timeView, quoteView, summaryView, nickView, tagView,commentView;
    private GifImageView vipIcon;
    private ImageView uncheckedIcon,statusIcon, expertIcon;
    private ETNetworkImageView cover, avatar;
    private CustomCircleView iconCircle;
    private ETADLayout adLayout;
    private LinearLayout infoLayout;
    private Button replyButton;
    private String[] tagNames;
    /**
     * The widest the nick may be with no badges or buttons beside it: screen width minus the
     * dip2px value of 91. setData subtracts from a copy of it on each bind.
     */
    private int maxTextWidth;
    private RelativeLayout checkedLayout;
    /**
     * Selection mode from the last setData call. The row click handler and setReplyOnClickListener
     * read it later.
     */
    private boolean editMode;

    DetailMessageHolder(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        root = LayoutInflater.from(context).inflate(R.layout.item_list_message_detail, null);
        // Index i holds the label for msg_tag i + 1. With nine entries, tags 1 to 9 get a fixed
        // label.
        tagNames = new String[]{context.getString(R.string.notify_sys_simple_title), context.getString(R.string.notify_agree_simple_title)
                , context.getString(R.string.notify_like_simple_title), context.getString(R.string.notify_comment_simple_title)
                , context.getString(R.string.notify_qiandao_simple_title), context.getString(R.string.notify_follow_simple_title)
                , context.getString(R.string.notify_reject_simple_title), context.getString(R.string.notify_top_simple_title), context.getString(R.string.notify_expert_simple_title)};
        checkedLayout = root.findViewById(R.id.rl_selected_msg);
        iconCircle = root.findViewById(R.id.icon_circle);
        iconCircle.setRoundColor(AppConstants.theme_IconColor);
        uncheckedIcon = root.findViewById(R.id.img_unselected_icon);
        adLayout = root.findViewById(R.id.layout_ad_item);
        infoLayout = root.findViewById(R.id.ll_content_info);
        statusIcon = root.findViewById(R.id.img_reply_status);
        avatar = root.findViewById(R.id.img_avatar);
        avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        avatar.setOnClickListener(avatarClickListener);
        cover = root.findViewById(R.id.post_cover);
        cover.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        cover.setImageRoundedPixel(4);
        nickView = root.findViewById(R.id.tv_nick);
        contentView = root.findViewById(R.id.tv_content);
        timeView = root.findViewById(R.id.tv_time);
        commentView = root.findViewById(R.id.tv_comment);
        quoteView = root.findViewById(R.id.tv_quote);
        summaryView = root.findViewById(R.id.tv_post_summary);
        replyButton = root.findViewById(R.id.btn_quick_reply);
        tagView = root.findViewById(R.id.tv_tag);
        expertIcon = root.findViewById(R.id.img_expert_icon);
        vipIcon = root.findViewById(R.id.img_vip_icon);

        // Forces these views visible whatever the layout defaults are. setData hides some of them
        // again per bean.
        infoLayout.setVisibility(View.VISIBLE);
        cover.setVisibility(View.VISIBLE);
        nickView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
        quoteView.setVisibility(View.VISIBLE);
        summaryView.setVisibility(View.VISIBLE);
        replyButton.setVisibility(View.VISIBLE);
        avatar.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        commentView.setVisibility(View.VISIBLE);

        maxTextWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(context, 91);
    }

    public View getRoot() {
        return root;
    }

    public void setClickListener(final View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // editMode is read when the click happens, so the latest setData decides this, not
                // the bind at wiring time. tongjiClick is skipped while the row is being selected.
                if (!editMode) {
                    adLayout.tongjiClick();
                }
                // The outer listener always receives adLayout as its view, whichever child was
                // tapped and in either mode.
                listener.onClick(adLayout);
            }
        });
        adLayout.setOnLongClickListener(longClickListener);
    }

    public void setData(LifeMessageBean lifeMessageBean, boolean editable) {
        bean = lifeMessageBean;
        editMode = editable;
        // A negative id skips setAdEventData, so the layout keeps event data from any earlier
        // bind.
        if (bean.msg_id >= 0) {
            adLayout.setAdEventData((int) bean.msg_id, 8, 0);
        }

        // Only statuses 1 and 2 change the icon. Any other value leaves the visibility from the
        // previous bind.
        if (bean.msg_status == 1) {
            statusIcon.setVisibility(View.VISIBLE);
        } else if (bean.msg_status == 2) {
            statusIcon.setVisibility(View.INVISIBLE);
        }
        avatar.setImageUrl(bean.avatar, R.drawable.ic_icon_avater_defalt);
        // Room is taken away for each extra shown beside the nick. Example: an expert, non-VIP,
        // msg_type 1 row outside edit mode subtracts the dip2px values of 33 and 56. In edit mode
        // the 56 is skipped and 18 is taken instead.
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
        nickView.setText(bean.nick);
        // Types 1 and 6 show the reply button and the comment, type 2 hides both, and type 9 hides
        // only the button. Any other type leaves contentView, replyButton and commentView as the
        // last bind set them.
        if (bean.msg_type == 1) {
            replyButton.setVisibility(View.VISIBLE);
            if (!editMode) {
                textWidth -= CommonUtils.dip2px(context, 56);
            }
            contentView.setText(R.string.reply_content);
            commentView.setVisibility(View.VISIBLE);
        } else if (bean.msg_type == 6) {
            replyButton.setVisibility(View.VISIBLE);
            if (!editMode) {
                textWidth -= CommonUtils.dip2px(context, 56);
            }
            contentView.setText(R.string.reply_content_comment);
            commentView.setVisibility(View.VISIBLE);
        } else if (bean.msg_type == 2) {
            contentView.setText(R.string.follow_you);
            replyButton.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
        } else if (bean.msg_type == 9) {
            replyButton.setVisibility(View.GONE);
            contentView.setText(R.string.apply_flag);
            commentView.setVisibility(View.VISIBLE);
        }
        // This runs after the type branches, so edit mode hides the reply button even for types 1
        // and 6.
        if (editMode) {
            replyButton.setVisibility(View.GONE);
            textWidth -= CommonUtils.dip2px(context, 18);
        }
        nickView.setMaxWidth(textWidth);
        // Example: msg_tag 4 reads tagNames[3]. Zero, negative values and values above 9 show
        // bean.tagStr instead.
        if (bean.msg_tag > 0 && bean.msg_tag <= tagNames.length) {
            tagView.setText(tagNames[bean.msg_tag - 1]);
        } else {
            tagView.setText(bean.tagStr);
        }
        timeView.setText(bean.timeStr);
        // Shows comment when it is non-empty and otherwise toast, trimmed either way.
        commentView.setText((TextUtils.isEmpty(bean.comment) ? bean.toast : bean.comment).trim());
        if (TextUtils.isEmpty(bean.toComment)) {
            quoteView.setVisibility(View.GONE);
        } else {
            quoteView.setVisibility(View.VISIBLE);
            // Cleared first because the next calls append, and the view may still hold the quote
            // of an earlier bean.
            quoteView.setText("");
            if (!TextUtils.isEmpty(bean.toCommentNick)) {
                // The nick is wrapped in a font tag and parsed as HTML, giving a coloured "@nick:"
                // prefix in front of the quoted text.
                quoteView.append(Html.fromHtml("<font color='#1170d9'>@" + bean.toCommentNick + ":</font>"));
            }
            quoteView.append(bean.toComment.trim());
        }
        if (TextUtils.isEmpty(bean.postSummary)) {
            summaryView.setText(R.string.post_deleted);
        } else {
            summaryView.setText(bean.postSummary.trim());
        }
        // The existing params object is changed in place. Its height tracks the line limit at 24
        // per line: 1 line and 24 without a cover, 2 lines and 48 with one.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) summaryView.getLayoutParams();
        if (TextUtils.isEmpty(bean.coverUrl)) {
            cover.setVisibility(View.GONE);
            summaryView.setMaxLines(1);
            layoutParams.height = CommonUtils.dip2px(context, 24);
        } else {
            cover.setVisibility(View.VISIBLE);
            cover.setImageUrl(bean.coverUrl, -1);
            summaryView.setMaxLines(2);
            layoutParams.height = CommonUtils.dip2px(context, 48);
        }
        // Outside edit mode both selection markers are hidden. Inside it exactly one shows, chosen
        // by isChecked.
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

    /**
     * Reads editMode from setData, so call this after setData. In edit mode any listener set
     * earlier is removed.
     */
    public void setReplyOnClickListener(View.OnClickListener listener) {
        if (!editMode) {
            replyButton.setOnClickListener(listener);
        } else {
            replyButton.setOnClickListener(null);
        }
    }

    /**
     * As a field initializer it runs before the constructor body. It is therefore already set when
     * initViews attaches it to the avatar, even though it is declared further down.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            // Reads bean at click time, so it opens the avatar of the bean bound most recently. An
            // empty or null avatar URL does nothing.
            if (!TextUtils.isEmpty(bean.avatar)) {
                try {
                    Intent intent = new Intent(context, ImageViewer.class);
                    // A one-element path array with position 0 opens the viewer on that single
                    // image. Any exception from starting it is printed and swallowed.
                    intent.putExtra("pic_paths", new String[]{bean.avatar});
                    intent.putExtra("position", 0);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
