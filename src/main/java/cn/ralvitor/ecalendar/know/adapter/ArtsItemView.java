/*
 * Builds and drives one article row in the knowledge lists. The constructor inflates the row and
 * caches its child views. bind fills those views from an ArticleBean and the list type, and loads
 * event data onto two ETADLayouts: one for the whole row and one for the comment area. Both the
 * row and the comment button route to onClick. onClick uses the article and purchase flag saved by
 * the last bind, plus the content and topic id from setContentInfo, to open a detail or comment
 * screen. So bind has to run before a tap can do anything, and setContentInfo has to run before a
 * tap that should carry those extras.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleTradeBean;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.know.home.CommentEditActivity;
import cn.ralvitor.ecalendar.know.home.KnowClassDetailActivity;
import cn.ralvitor.ecalendar.know.home.KnowTopicDetailsActivity;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtsItemView implements View.OnClickListener {

    private ETADLayout adLayout;
    private ArticleBean article;

    private Activity activity;
    /**
     * Chooses the tongjiParams prefix in bind. The value 3 also hides the label, and the values 2
     * and 3 hide the price area.
     */
    private int listType = 0;
    private Resources resources;
    /**
     * Stays "" and -1 until setContentInfo is called. Only onClick reads these, and only for
     * level_type 1 articles.
     */
    private String content = "";
    private long topicId = -1;

    //----view
    private View itemView;
    private ETNetworkImageView coverImage;
    private ImageView sectionTypeIcon, recommendIcon;
    private TextView labelView, commentButton;
    private TextView titleView, authorView, releaseTimeView, readNumView, originPriceView, priceView;
    private CustomCircleView purchasedDot;
    private ETADLayout commentAdLayout;
    private LinearLayout priceLayout;
    private View divider;

    /**
     * Set on each bind from its last argument and cleared when the row is tapped. It only drives
     * purchasedDot.
     */
    private boolean purchasedFlag;

    public ArtsItemView(Activity activity, int listType) {
        this.activity = activity;
        this.listType = listType;

        // Inflating with a null parent leaves the row unattached. getView hands it to whoever
        // places it.
        itemView = LayoutInflater.from(activity).inflate(R.layout.view_item_know_arts, null);
        adLayout = (ETADLayout) itemView.findViewById(R.id.et_ad);
        // The row and commentButton share this listener. onClick tells them apart by comparing
        // view identity.
        itemView.setOnClickListener(this);
        resources = itemView.getResources();
        coverImage = (ETNetworkImageView) itemView.findViewById(R.id.iv_pic);
        commentAdLayout = (ETADLayout) itemView.findViewById(R.id.comment_tongji_view);
        coverImage.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        // The 4 dp corner radius is converted to pixels for the current screen density.
        coverImage.setImageRoundedPixel(CommonUtils.dip2px(activity, 4f));

        sectionTypeIcon = (ImageView) itemView.findViewById(R.id.iv_section_type);
        recommendIcon = (ImageView) itemView.findViewById(R.id.iv_rcmd);
        purchasedDot = (CustomCircleView) itemView.findViewById(R.id.item_know_purchased_dot);
        commentButton = (TextView) itemView.findViewById(R.id.btn_comment);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        authorView = (TextView) itemView.findViewById(R.id.tv_author_nick);
        releaseTimeView = (TextView) itemView.findViewById(R.id.tv_release_time);
        readNumView = (TextView) itemView.findViewById(R.id.tv_read_num);
        labelView = (TextView) itemView.findViewById(R.id.label_view);
        originPriceView = (TextView) itemView.findViewById(R.id.tv_origin_price);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);
        divider = itemView.findViewById(R.id.div);
        priceLayout = (LinearLayout) itemView.findViewById(R.id.ll_price);
        commentButton.setOnClickListener(this);
    }

    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // tongjiClick runs on every row tap, even before any bind has stored an article.
        if (v == itemView) {
            adLayout.tongjiClick();
            if (article != null) {
                // level_type 0 opens the topic screen with only item_id. level_type 1 opens the
                // class screen with extra ids. Any other value opens nothing but still hides the
                // dot.
                if (article.level_type == 0) {
                    Intent intent = new Intent(activity, KnowTopicDetailsActivity.class);
                    intent.putExtra("item_id", article.id);
                    activity.startActivity(intent);
                } else if (article.level_type == 1) {
                    Intent intent = new Intent(activity, KnowClassDetailActivity.class);
                    intent.putExtra("item_id", article.id);
                    intent.putExtra("topic_id", topicId);
                    intent.putExtra("cat_id", article.cat_id);
                    // str_content is sent only for audio or video style sections, meaning a
                    // nonzero section_type.
                    if (article.section_type != 0) {
                        intent.putExtra("str_content", content);
                    }
                    activity.startActivity(intent);
                }
            }


            // A tap hides the purchased dot at once. The next bind sets it again from its
            // purchasedFlag argument.
            purchasedFlag = false;
            purchasedDot.setVisibility(!purchasedFlag ? View.GONE : View.VISIBLE);


        } else if (v == commentButton) {
            CommentEditActivity.start(activity, article.id);
            commentAdLayout.tongjiClick();
        }
    }

    public void bind(ArticleBean article, int pos, int size, String extraParams) {
        bind(article, pos, size, extraParams, 0, false);
    }

    public void bind(ArticleBean article, int pos, int size, String extraParams, int topicRcmdPos) {
        bind(article, pos, size, extraParams, topicRcmdPos, false);
    }

    /**
     * A null article returns before anything changes, so the row keeps showing whatever it showed
     * before and onClick still uses the earlier article.
     */
    public void bind(ArticleBean article, int pos, int size, String extraParams, int topicRcmdPos, boolean purchasedFlag) {
        if (article == null)
            return;
        this.purchasedFlag = purchasedFlag;
        this.article = article;
        // Stays "" when content_model is null, so setAdEventDataOptional always gets a non-null
        // first value.
        String contentModel = "";
        if (article.content_model != null) {
            contentModel = article.content_model.toString();
        }


        // The article id is narrowed to int for this call.
        adLayout.setAdEventData((int) article.id, 27, 0);
        String tongjiParams = "";
        // Positions are passed zero-based, so this makes them one-based. For example, listType 0
        // at pos 0 gives "-1.4.1", and listType 1 with cat_id 7 at pos 2 gives "-2.7.3". A
        // listType outside 0 to 8 leaves tongjiParams as "".
        int entryIndex = pos + 1;
        switch (listType) {
            case 0:
                tongjiParams = "-1.4." + entryIndex;
                break;
            case 1:
                tongjiParams = "-2." + article.cat_id + "." + entryIndex;
                break;
            case 2:
                tongjiParams = "-3." + entryIndex;
                break;
            case 3:
                tongjiParams = "-1.5." + entryIndex;
                break;
            case 4:
                tongjiParams = "-1.3." + topicRcmdPos + "." + entryIndex;
                break;
            case 5:
                tongjiParams = "-1.2." + topicRcmdPos + "." + entryIndex;
                break;
            case 6:
                tongjiParams = "-4." + entryIndex;
                break;
            case 7:
                tongjiParams = "-1.7." + entryIndex;
                break;
            case 8:
                tongjiParams = "-5." + entryIndex;
                break;
        }
        adLayout.setAdEventDataOptional(contentModel, tongjiParams, extraParams);

        // section_type 1 gets icon_listen and 2 gets icon_video. Any other value, including 0,
        // falls back to icon_read.
        if (article.section_type == 1) {
            sectionTypeIcon.setImageResource(R.drawable.icon_listen);
        } else if (article.section_type == 2) {
            sectionTypeIcon.setImageResource(R.drawable.icon_video);
        } else {
            sectionTypeIcon.setImageResource(R.drawable.icon_read);
        }


        if (article.is_recommend == 1) {
            recommendIcon.setVisibility(View.VISIBLE);
        } else {
            recommendIcon.setVisibility(View.GONE);
        }

        // A zero or negative count clears the text so a reused row does not keep a stale number.
        if (article.reader_num > 0) {
            readNumView.setText(FormatUtils.formatNumberCh(article.reader_num) + resources.getString(R.string.format_know_read_num));
        } else {
            readNumView.setText("");
        }

        // Topics always show the know_topic label. For other articles, listType 3 hides it.
        // Otherwise it shows only when can_try is 1, with text picked by section_type 0, 1 or 2,
        // and hidden for any other type.
        if (article.level_type == 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(R.string.know_topic);
        } else {
            if (listType == 3) {
                labelView.setVisibility(View.GONE);
            } else if (article.can_try == 1) {
                labelView.setVisibility(View.VISIBLE);
                if (article.section_type == 0) {
                    labelView.setText(R.string.try_text);
                } else if (article.section_type == 1) {
                    labelView.setText(R.string.try_audio);
                } else if (article.section_type == 2) {
                    labelView.setText(R.string.try_video);
                } else {
                    labelView.setVisibility(View.GONE);
                }
            } else {
                labelView.setVisibility(View.GONE);
            }
        }

        String authorNickName = "";
        // A missing author or an empty nick gives "". It is still set so that reused rows are
        // cleared.
        if (article.author != null && !TextUtils.isEmpty(article.author.nick)) {
            authorNickName = article.author.nick;
        }
        authorView.setText(authorNickName);

        String contentTitle = "";
        String mediaUrl = "";
        if (article.content != null) {
            // cover is copied as is, so it may be null. It stays "" only when content itself is
            // null.
            mediaUrl = article.content.cover;
            if (article.content.title != null) {
                contentTitle = article.content.title.trim();
            }
        }
        titleView.setText(contentTitle);

        String releaseTime = "";
        if (article.content != null) {
            if (article.level_type == 0) {
                // Topics show the update_number string filled with content.total. Other items show
                // a duration, and only when media_time is nonzero.
                releaseTime = activity.getString(R.string.update_number, article.content.total);
            } else {
                if (article.content.media_time != 0) {
                    // media_time is in seconds, so 125 becomes "时长 02:05" and 3725 "时长 1:02:05".
                    releaseTime = formatDuration((long) article.content.media_time * 1000);
                }
            }
        }
        releaseTimeView.setText(releaseTime);
        // The divider appears only next to a non-empty time or update text.
        divider.setVisibility(TextUtils.isEmpty(releaseTime) ? View.GONE : View.VISIBLE);

        coverImage.setImageUrl(mediaUrl, -1);

        // List types 2 and 3 make the price area INVISIBLE rather than GONE, so the row keeps its
        // height.
        if (listType != 3 && listType != 2) {
            priceLayout.setVisibility(View.VISIBLE);
            ArticleTradeBean articleTradeBean = article.trade;
            // The original price is hidden first and shown again only when trade_status is 2 and
            // origin_price is above zero. It is then drawn struck through by OR-ing the flag into
            // the existing paint flags.
            originPriceView.setVisibility(View.GONE);
            if (articleTradeBean != null) {
                if (articleTradeBean.trade_status == 2 && articleTradeBean.origin_price > 0) {
                    originPriceView.setVisibility(View.VISIBLE);
                    originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    originPriceView.setText("¥" + articleTradeBean.origin_price);
                }
                // A positive price shows "¥" plus the price at 13 dp, in color_d44429 when
                // trade_status is 2 and gray2 otherwise. Zero or negative shows the free string at
                // 12 dp in gray2.
                if (articleTradeBean.price > 0) {
                    priceView.setText("¥" + articleTradeBean.price);
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    if (articleTradeBean.trade_status == 2) {
                        priceView.setTextColor(activity.getResources().getColor(R.color.color_d44429));
                    } else {
                        priceView.setTextColor(activity.getResources().getColor(R.color.gray2));
                    }
                } else {
                    priceView.setText(R.string.free);
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    priceView.setTextColor(activity.getResources().getColor(R.color.gray2));
                }
            } else {
                priceView.setText("");
            }
        } else {
            priceLayout.setVisibility(View.INVISIBLE);
        }

        purchasedDot.setVisibility(purchasedFlag ? View.VISIBLE : View.GONE);

        // Topics are keyed as topic_id and other items as item_id. A JSONException is printed and
        // leaves the object without that key.
        JSONObject commentTongjiJson = new JSONObject();
        try {
            if (article.level_type == 0) {
                commentTongjiJson.put("topic_id", article.id);
            } else {
                commentTongjiJson.put("item_id", article.id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The comment area always gets the fixed id -401L, with the JSON above as its third
        // optional value.
        commentAdLayout.setAdEventData(-401L, 27, 0);
        commentAdLayout.setAdEventDataOptional("", "", commentTongjiJson.toString());
    }

    /**
     * The values are only stored here. They are read on the next row tap.
     */
    public void setContentInfo(String content, long topicId) {
        this.content = content;
        this.topicId = topicId;
    }

    /**
     * One hour (3600000 ms) or more uses the H:mm:ss pattern, so 3600000 gives 1:00:00 and 3599000
     * gives 59:59. The UTC zone makes the epoch-based Date print as elapsed time with no local
     * offset. H is hour of day, so 24 hours wraps to 0.
     */
    private String formatDuration(long mediaTime) {
        SimpleDateFormat sd = new SimpleDateFormat(mediaTime >= 3600000 ? "时长 H:mm:ss" : "时长 mm:ss");
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sd.format(new Date(mediaTime));
    }

    /**
     * GONE also removes the space the comment area takes in the row.
     */
    public void setCommentVisible(boolean visible){
        commentAdLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
