/*
 * Builds and fills one list row for reply and comment style life messages. The constructor
 * inflates life_msg_listview and caches its child views once; bind then sets per-message text,
 * images, badges and visibility, and stores the selectable flag that the click setters and
 * listeners rely on. Call bind before setReplyClickListener, since that setter reads the
 * selectable value bind stores. The avatar opens ImageViewer through ImageClickListener, and the
 * row itself forwards clicks through ContentClickListener.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MessageViewHolder extends BaseMessageHolder {
    /**
     * Package-visible so ImageClickListener can start the image viewer from it.
     */
    Context context;

    private View rootView;
    /**
     * Row container that receives item clicks and ad event data; package-visible for
     * ContentClickListener.
     */
    ETADLayout root;
    private LinearLayout postDetails;
    private RelativeLayout checkTrue;
    private ImageView checkFalse;
    private CustomCircleView checkCircle;
    private ImageView redPoint;
    private ETNetworkImageView avatarImage;
    private ETNetworkImageView detailImage;
    private TextView userName;
    private TextView timeLabel;
    private TextView detailText;
    private TextView toDetailText;
    private TextView lifeDetailText;
    private TextView typeLabel;
    private Button replyButton;
    private ImageView daren;
    private TextView messageTag;
    private GifImageView vip;
    /**
     * Display names indexed by message type minus one, covering types 1 through 9, the ninth being
     * night_talk.
     */
    private String[] typeNames;
    /**
     * Selection-mode flag set by bind; it hides the reply button, shows the check views and
     * changes click handling.
     */
    boolean selectable;

    /**
     * Created at field initialization, so it already exists when the constructor calls initViews
     * and attaches it to the avatar.
     */
    private View.OnClickListener clickListener = new ImageClickListener(this);
    /**
     * Base width limit for the user name, screen width minus 91dp, reduced in bind for each badge
     * or control shown beside it.
     */
    private int maxWidth;

    MessageViewHolder(Context context) {
        this.context = context;

        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.life_msg_listview, null);
        typeNames = new String[]{context.getString(R.string.msg_type_life),
                context.getString(R.string.msg_type_lizhi),
                context.getString(R.string.msg_type_remind),
                context.getString(R.string.msg_type_weather),
                context.getString(R.string.msg_type_festival),
                context.getString(R.string.msg_type_credit),
                context.getString(R.string.msg_type_shop),
                context.getString(R.string.msg_type_private_message),
                context.getString(R.string.night_talk)
        };
        checkTrue = (RelativeLayout) rootView.findViewById(R.id.rl_check_true);
        checkCircle = (CustomCircleView) rootView
                .findViewById(R.id.ccv_check);
        // The check circle takes the theme icon color read once at construction.
        checkCircle.setRoundColor(AppConstants.theme_IconColor);
        checkFalse = (ImageView) rootView.findViewById(R.id.iv_check_false);
        root = (ETADLayout) rootView.findViewById(R.id.ll_et_root);
        postDetails = (LinearLayout) rootView.findViewById(R.id.ll_post_detials);
        redPoint = (ImageView) rootView
                .findViewById(R.id.iv_red_point);
        avatarImage = (ETNetworkImageView) rootView
                .findViewById(R.id.en_image_user);
        avatarImage.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        avatarImage.setOnClickListener(clickListener);

        detailImage = (ETNetworkImageView) rootView
                .findViewById(R.id.en_image_detials);
        detailImage.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        detailImage.setImageRoundedPixel(4);

        userName = (TextView) rootView.findViewById(R.id.text_msg_userName);
        typeLabel = (TextView) rootView.findViewById(R.id.text_type);
        timeLabel = (TextView) rootView.findViewById(R.id.text_msg_time);
        detailText = (TextView) rootView
                .findViewById(R.id.text_msg_detials);
        toDetailText = (TextView) rootView
                .findViewById(R.id.text_tomsg_detials);
        lifeDetailText = (TextView) rootView
                .findViewById(R.id.text_life_detials);
        replyButton = (Button) rootView.findViewById(R.id.btn_msg_reply);
        messageTag = (TextView) rootView.findViewById(R.id.tv_message_tag);
        daren = (ImageView) rootView.findViewById(R.id.iv_daren);
        vip = (GifImageView) rootView.findViewById(R.id.iv_vip);

        // Everything starts visible; bind hides the parts a given message does not use.
        postDetails.setVisibility(View.VISIBLE);
        detailImage.setVisibility(View.VISIBLE);
        userName.setVisibility(View.VISIBLE);
        timeLabel.setVisibility(View.VISIBLE);
        toDetailText.setVisibility(View.VISIBLE);
        lifeDetailText.setVisibility(View.VISIBLE);
        replyButton.setVisibility(View.VISIBLE);
        avatarImage.setVisibility(View.VISIBLE);
        typeLabel.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.VISIBLE);
        maxWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(context, 91.0F);
    }

    public void bind(LifeMessage message, boolean selectable) {
        this.message = message;
        this.selectable = selectable;
        long adId = message.messageId;
        // A negative messageId skips setAdEventData; other ids are cast to int and passed with the
        // fixed values 8 and 0.
        if (adId >= 0) {
            root.setAdEventData((int) adId, 8, 0);
        }

        // readState 1 shows the unread dot and 2 hides it while keeping its space; any other value
        // leaves the dot as an earlier bind set it.
        if (message.readState == 1) {
            redPoint.setVisibility(View.VISIBLE);
        } else if (message.readState == 2) {
            redPoint.setVisibility(View.INVISIBLE);
        }

        avatarImage.setImageUrl(message.avatar, R.drawable.person_default);
        // e.g. a non-selectable row with both badges and a reply button limits the name to screen
        // width minus 91+33+23+56 = 203dp.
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
        userName.setText(message.userName);
        // subTypes 1 and 6 show the reply button and detail text, 2 hides both and 9 hides only
        // the reply button; other subTypes leave these views and typeLabel as set before.
        if (message.subType == 1) {
            replyButton.setVisibility(View.VISIBLE);
            // The reply button's width is subtracted only outside selection mode, because
            // selection mode hides the button below.
            if (!selectable) {
                mWidth -= CommonUtils.dip2px(context, 56.0F);
            }
            typeLabel
                    .setText(R.string.life_msg_type_1);
            detailText.setVisibility(View.VISIBLE);

        } else if (message.subType == 6) {
            replyButton.setVisibility(View.VISIBLE);
            if (!selectable) {
                mWidth -= CommonUtils.dip2px(context, 56.0F);
            }
            typeLabel
                    .setText(R.string.life_msg_type_2);
            detailText.setVisibility(View.VISIBLE);

        } else if (message.subType == 2) {
            typeLabel
                    .setText(R.string.life_msg_type_3);
            replyButton.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
        } else if (message.subType == 9) {
            replyButton.setVisibility(View.GONE);
            typeLabel.setText(R.string.life_msg_type_4);
            detailText.setVisibility(View.VISIBLE);
        }

        // Selection mode overrides the subType choice, hiding the reply button and reserving 18dp
        // more from the name width.
        if (selectable) {
            replyButton.setVisibility(View.GONE);
            mWidth -= CommonUtils.dip2px(context, 18.0F);
        }
        userName.setMaxWidth(mWidth);

        // Types 1 to 9 use the localized name, e.g. type 3 shows typeNames[2]; zero, negative or
        // larger types fall back to message.typeName.
        if (message.type > 0 && message.type <= typeNames.length)
            messageTag.setText(typeNames[message.type - 1]);
        else
            messageTag.setText(message.typeName);
        timeLabel
                .setText(message.timeText);
        // A non-empty replyContent is shown in place of content, trimmed either way.
        detailText.setText((TextUtils.isEmpty(message.replyContent) ? message.content : message.replyContent).trim());
        if (TextUtils.isEmpty(message.toContent)) {
            toDetailText.setVisibility(View.GONE);
        } else {
            toDetailText.setVisibility(View.VISIBLE);
            // The text is cleared first because append adds to whatever an earlier bind left.
            toDetailText.setText("");
            // The @name prefix is rendered from HTML in a fixed blue and followed by the trimmed
            // toContent.
            if (!TextUtils.isEmpty(message.toUserName))
                toDetailText.append(Html.fromHtml("<font color='#1170d9'>@"
                        + message.toUserName + ":</font>"));
            toDetailText.append(message.toContent.trim());
        }
        if (TextUtils.isEmpty(message.postTitle)) {
            lifeDetailText.setText(R.string.no_title);
        } else {
            lifeDetailText.setText(message.postTitle.trim());
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lifeDetailText
                .getLayoutParams();
        // Without an image the title gets one line and 24dp of height; with one it gets two lines
        // and 48dp.
        if (TextUtils.isEmpty(message.image)) {
            detailImage.setVisibility(View.GONE);
            lifeDetailText.setMaxLines(1);
            params.height = CommonUtils.dip2px(context, 24.0F);
        } else {
            detailImage.setVisibility(View.VISIBLE);
            detailImage.setImageUrl(message.image, -1);
            lifeDetailText.setMaxLines(2);
            params.height = CommonUtils.dip2px(context, 48.0F);
        }

        // In selection mode exactly one of the two check views shows, matching message.selected;
        // outside it both are hidden.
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
     * 设置回复按钮的点击监听
     */
    public void setReplyClickListener(View.OnClickListener l) {
        // Reads the selectable value from the last bind; in selection mode any earlier listener on
        // the button is removed.
        if (!selectable) {
            replyButton.setOnClickListener(l);
        } else {
            replyButton.setOnClickListener(null);

        }
    }

    /**
     * 设置内容本身的点击监听
     */
    public void setItemClickListeners(View.OnClickListener l, View.OnLongClickListener ll) {
        // Each call wraps l in a new ContentClickListener that checks selectable at click time
        // rather than at registration.
        root.setOnClickListener(new ContentClickListener(this, l));
        root.setOnLongClickListener(ll);
    }

}
