/*
 * Builds and fills one list row for notice and system style life messages. The constructor
 * inflates life_msg_listview_other and caches its views; bind then chooses the avatar, title,
 * description, badges, type tag and check views from the message, and stores the selectable flag
 * that ItemClickListener reads on each click. Unlike MessageViewHolder it has no reply button, and
 * its type names cover eight types rather than nine.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.LifeMessage;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

import pl.droidsonroids.gif.GifImageView;

public class OtherMessageViewHolder extends BaseMessageHolder {
    private Context context;

    private View rootView;
    ETADLayout root;
    private RelativeLayout checkTrue;
    private ImageView checkFalse;
    private CustomCircleView checkCircle;
    private ImageView redPoint;
    private ETNetworkImageView avatarImage;
    private TextView title;
    private TextView tag;
    private TextView desc;
    private TextView timeLabel;
    private ImageView daren;
    private GifImageView vip;
    private TextView focus;
    private int maxWidth;
    /**
     * Names for message types 1 through 8, looked up as type minus one.
     */
    private String[] typeNames;
    /**
     * Selection-mode flag, false until the first bind.
     */
    boolean selectable = false;

    public OtherMessageViewHolder(Context context) {
        this.context = context;

        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.life_msg_listview_other, null);
        root = (ETADLayout) rootView.findViewById(R.id.ll_et_root);
        typeNames = new String[]{context.getString(R.string.msg_type_life),
                context.getString(R.string.msg_type_lizhi),
                context.getString(R.string.msg_type_remind),
                context.getString(R.string.msg_type_weather),
                context.getString(R.string.msg_type_festival),
                context.getString(R.string.msg_type_credit),
                context.getString(R.string.msg_type_shop),
                context.getString(R.string.msg_type_private_message)
        };
        checkTrue = (RelativeLayout) rootView.findViewById(R.id.rl_check_true);
        checkCircle = (CustomCircleView) rootView
                .findViewById(R.id.ccv_check);
        checkCircle.setRoundColor(AppConstants.theme_IconColor);
        checkFalse = (ImageView) rootView.findViewById(R.id.iv_check_false);
        redPoint = (ImageView) rootView.findViewById(R.id.iv_red_point);
        avatarImage = (ETNetworkImageView) rootView
                .findViewById(R.id.en_image_user);
        avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        title = (TextView) rootView.findViewById(R.id.text_title);
        desc = (TextView) rootView.findViewById(R.id.tv_desc);
        tag = (TextView) rootView.findViewById(R.id.tv_message_tag);
        timeLabel = (TextView) rootView.findViewById(R.id.text_msg_time);
        daren = (ImageView) rootView.findViewById(R.id.iv_daren);
        vip = (GifImageView) rootView.findViewById(R.id.iv_vip);
        focus = (TextView) rootView.findViewById(R.id.tv_focus);
        // The name width limit starts at screen width minus 88dp and shrinks in bind for badges
        // and selection mode.
        maxWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(context, 88.0F);
    }

    public void bind(LifeMessage message, boolean selectable) {
        this.message = message;
        this.selectable = selectable;
        long adId = message.messageId;
        // Negative ids skip ad event data; other ids are cast to int and sent with the fixed
        // values 8 and 0.
        if (adId >= 0) {
            root.setAdEventData((int) adId, 8, 0);
        }

        // readState 1 shows the dot, 2 hides it but keeps its space, and other values leave it
        // unchanged.
        if (message.readState == 1) {
            redPoint.setVisibility(View.VISIBLE);
        } else if (message.readState == 2) {
            redPoint.setVisibility(View.INVISIBLE);
        }

        // An avatar URL takes priority; without one, types 1 to 6 get a fixed icon and any other
        // type the default person image.
        if (!TextUtils.isEmpty(message.avatar)) {
            avatarImage.setImageUrl(message.avatar, R.drawable.person_default);
        } else {
            switch (message.type) {
                case 1:
                    avatarImage.setImageResource(R.drawable.icon_msg_life);
                    break;
                case 2:
                    avatarImage
                            .setImageResource(R.drawable.icon_msg_lizhi);
                    break;
                case 3:
                    avatarImage
                            .setImageResource(R.drawable.icon_msg_remind);
                    break;
                case 4:
                    avatarImage
                            .setImageResource(R.drawable.icon_msg_weather);
                    break;
                case 5:
                    avatarImage
                            .setImageResource(R.drawable.icon_msg_festival);
                    break;
                case 6:
                    avatarImage
                            .setImageResource(R.drawable.icon_msg_credit);
                    break;
                default:
                    avatarImage
                            .setImageResource(R.drawable.person_default);
                    break;
            }
        }
        // Type 8 with subType 10 uses userName as the title and content as the description, and
        // never shows the focus view.
        if (message.type == 8 && message.subType == 10) {
            title.setText(message.userName);
            if (!TextUtils.isEmpty(message.content)) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(message.content.trim());
            } else {
                desc.setVisibility(View.GONE);
            }
            focus.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(message.desc)) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(message.desc.trim());
            } else {
                desc.setVisibility(View.GONE);
            }
            // For a personal source a title longer than four characters loses its last four, e.g.
            // a 10-character title shows its first 6; shorter titles show whole and untrimmed.
            if (TextUtils.equals(message.sourceType, "personal")) {
                focus.setVisibility(View.VISIBLE);
                if (message.title.length() > 4)
                    title.setText(message.title.substring(0, message.title.length() - 4));
                else
                    title.setText(message.title);
            } else {
                focus.setVisibility(View.GONE);
                title
                        .setText(message.title.trim());
            }
        }
        // e.g. a vip-only row in selection mode limits the title to screen width minus 88+23+18 =
        // 129dp.
        int mWidth = maxWidth;
        if (message.daren == 1) {
            daren.setVisibility(View.VISIBLE);
            mWidth -= CommonUtils.dip2px(context, 33.0F);
        } else {
            daren.setVisibility(View.GONE);
        }
        if (message.vip == 1) {
            vip.setVisibility(View.VISIBLE);
            mWidth -= CommonUtils.dip2px(context, 23.0F);
        } else {
            vip.setVisibility(View.GONE);
        }
        if (selectable) {
            mWidth -= CommonUtils.dip2px(context, 18.0F);
        }
        this.title.setMaxWidth(mWidth);
        timeLabel
                .setText(message.timeText);
        // Types 1 to 8 use the localized name; type 9 or higher, zero or negative fall back to
        // message.typeName.
        if (message.type > 0 && message.type <= typeNames.length)
            tag.setText(typeNames[message.type - 1]);
        else
            tag.setText(message.typeName);

        // In selection mode exactly one check view shows, per message.selected; outside it neither
        // does.
        if (selectable) {
            if (message.selected) {
                checkTrue.setVisibility(View.VISIBLE);
                checkFalse.setVisibility(View.GONE);
            } else {
                checkTrue.setVisibility(View.GONE);
                checkFalse.setVisibility(View.VISIBLE);
            }
        } else {
            checkTrue.setVisibility(View.GONE);
            checkFalse.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return rootView;
    }

    /**
     * 设置内容本身的点击监听
     */
    public void setItemClickListeners(View.OnClickListener l, View.OnLongClickListener ll) {
        // Each call wraps l in a new ItemClickListener, which checks selectable when the row is
        // clicked.
        root.setOnClickListener(new ItemClickListener(this, l));
        root.setOnLongClickListener(ll);

    }
}
