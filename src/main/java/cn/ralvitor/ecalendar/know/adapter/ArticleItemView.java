/*
 * Builds one row of the knowledge-article list from the know_article_item layout and binds an
 * ArticleBean into it. The constructor inflates the layout and caches every child view once, so
 * one instance can be bound to many articles by calling setDataToView again. A caller may call
 * setTransSections beforehand to pass section content and a topic id on to the detail screen.
 * Binding fills the icons, labels, duration and price, and sets up two ETADLayout wrappers with
 * event data built from the caller's fromType and the row position. A tap on the row opens a topic
 * or class detail screen according to level_type, and a tap on the comment button opens the
 * comment editor.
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

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleTradeBean;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.know.home.CommentEditActivity;
import cn.ralvitor.ecalendar.know.home.KnowClassDetailActivity;
import cn.ralvitor.ecalendar.know.home.KnowTopicDetailsActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleItemView implements View.OnClickListener {
    /**
     * Origin codes passed as fromType. setDataToView turns each one into a different event path
     * prefix, and COME_FROM_BUY_RECORD and COME_TOPIC_DETAILS also change which labels and which
     * price area are shown.
     */
    public static final int COME_FROM_MAIN = 0;
    public static final int COME_ARTS_LIST = 1;
    public static final int COME_TOPIC_DETAILS = 2;
    public static final int COME_FROM_BUY_RECORD = 3;
    public static final int COME_FROM_TOPIC_RECOMMAND = 4;
    public static final int COME_FROM_TOPIC_ENTRY = 5;
    public static final int COME_FROM_SEARCH = 6;
    public static final int COME_FROM_TODAY_HOT = 7;
    public static final int COME_FROM_DETAIL_RCMD = 8;
    private View rootView;
    private ETNetworkImageView coverImage;
    private ImageView sectionTypeIcon;
    private ImageView recommendIcon;
    private TextView durationView;
    private TextView titleView;
    private TextView authorView;
    private TextView readerCountView;
    private TextView tryLabel;
    private TextView originPriceView;
    private TextView priceView;
    private LinearLayout tradeContainer;
    private TextView commentButton;
    private View durationContainer;
    private ETADLayout adLayout;
    private Activity activity;
    private Resources resources;
    private ArticleBean article;
    /**
     * These defaults apply when setTransSections is never called: the class detail screen then
     * receives an empty content string and topic id -1.
     */
    private String transSections = "";
    private long transSectionId = -1;
    private int fromType = COME_FROM_MAIN;
    private CustomCircleView unreadDot;
    /**
     * Decides whether the unread dot is shown. The last bind sets it, and a tap on the row clears
     * it.
     */
    private boolean selected;
    private ETADLayout commentAdLayout;

    public ArticleItemView(Activity activity, int fromType) {
        this.activity = activity;
        this.fromType = fromType;
        // The layout is inflated without a parent, and the caller attaches the returned view
        // through getRoot.
        rootView = LayoutInflater.from(activity).inflate(R.layout.know_article_item, null);
        adLayout = rootView.findViewById(R.id.adLayout);
        // The row and the comment button share this listener, and onClick tells them apart by
        // object identity.
        rootView.setOnClickListener(this);
        resources = rootView.getResources();
        coverImage = rootView.findViewById(R.id.coverImage);
        commentAdLayout = rootView.findViewById(R.id.commentAdLayout);
        coverImage.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
        // The 4dp corner radius is converted to pixels for the rounded cover.
        coverImage.setImageRoundedPixel(CommonUtils.dip2px(activity, 4));
        sectionTypeIcon = rootView.findViewById(R.id.sectionTypeIcon);
        recommendIcon = rootView.findViewById(R.id.recomendIcon);
        unreadDot = rootView.findViewById(R.id.unreadDot);
        commentButton = rootView.findViewById(R.id.commentButton);
        titleView = rootView.findViewById(R.id.titleView);
        authorView = rootView.findViewById(R.id.authorView);
        durationView = rootView.findViewById(R.id.durationView);
        readerCountView = rootView.findViewById(R.id.readerCountView);
        tryLabel = rootView.findViewById(R.id.tryLabel);
        originPriceView = rootView.findViewById(R.id.knowArtOriginPriceView);
        priceView = rootView.findViewById(R.id.knowArtPriceView);
        durationContainer = rootView.findViewById(R.id.durationLayout);
        tradeContainer = rootView.findViewById(R.id.tradeContainer);

        commentButton.setOnClickListener(this);
    }

    /**
     * media_time is in seconds and the caller multiplies by 1000, as this takes milliseconds;
     * e.g. 125 becomes 125000 ms, formatted as "时长 mm:ss", with hours added from one hour on.
     */
    private String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        // The hour part is used only from 3600 seconds on. For example, 3725 s gives hours 1,
        // minutes 2 and seconds 5, which is formatted as 时长 1:02:05.
        if (hours > 0) {
            return String.format(Locale.US, "时长 %d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "时长 %02d:%02d", minutes, seconds);
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // The row click is recorded through adLayout before any navigation, even when no article
        // has been bound yet.
        if (view == rootView) {
            adLayout.tongjiClick();
            if (article != null) {
                int levelType = article.level_type;
                // level_type 0 opens KnowTopicDetailsActivity with only the id, and 1 opens the
                // class detail screen with the topic and category ids. Any other value navigates
                // nowhere but still clears the dot.
                if (levelType == 0) {
                    Intent detailIntent = new Intent(activity, KnowTopicDetailsActivity.class);
                    detailIntent.putExtra("item_id", article.id);
                    activity.startActivity(detailIntent);
                } else if (levelType == 1) {
                    Intent artDetailIntent = new Intent(activity, KnowClassDetailActivity.class);
                    artDetailIntent.putExtra("item_id", article.id);
                    artDetailIntent.putExtra("topic_id", transSectionId);
                    artDetailIntent.putExtra("cat_id", article.cat_id);
                    // The section content string is forwarded only for non-zero section types.
                    if (article.section_type != 0) {
                        artDetailIntent.putExtra("str_content", transSections);
                    }
                    activity.startActivity(artDetailIntent);
                }
            }
            // The row is marked as read locally. The next bind restores whatever selected flag the
            // caller passes.
            selected = false;
            unreadDot.setVisibility(View.GONE);
        } else if (view == commentButton) {
            // setDataToView must have bound an article first, because article.id is read here
            // without a null check.
            CommentEditActivity.start(activity, article.id);
            commentAdLayout.tongjiClick();
        }
    }

    /**
     * Binds with subIndex 0 and with the unread dot hidden.
     */
    public void setDataToView(ArticleBean article, int position, int totalCount, String tongjiJson) {
        setDataToView(article, position, totalCount, tongjiJson, 0, false);
    }

    /**
     * These values must be set before the row is tapped to reach the class detail screen, and
     * setDataToView does not reset them.
     */
    public void setTransSections(String strContent, long topicId) {
        transSections = strContent;
        transSectionId = topicId;
    }

    /**
     * Toggles only the commentAdLayout wrapper and leaves the rest of the row as bound.
     */
    public void showPingjiaBtn(boolean isShow) {
        commentAdLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds with the unread dot hidden.
     */
    public void setDataToView(ArticleBean article, int position, int totalCount, String tongjiJson, int subIndex) {
        setDataToView(article, position, totalCount, tongjiJson, subIndex, false);
    }

    /**
     * A null article returns early and leaves the views showing the previous binding, so a
     * recycled row keeps its old content.
     */
    public void setDataToView(ArticleBean article, int position, int totalCount, String tongjiJson, int subIndex, boolean selected) {
        if (article == null) {
            return;
        }
        this.selected = selected;
        this.article = article;
        String tongjiStr = "";
        if (article.content_model != null) {
            tongjiStr = article.content_model.toString();
        }

        // The article id is cast to int for the ad event data.
        adLayout.setAdEventData((int) article.id, 27, 0);

        String eventPath = "";
        // The path is built from fromType and the one-based position. For example, COME_ARTS_LIST
        // with cat_id 12 at position 2 gives -2.12.3, and COME_FROM_TOPIC_ENTRY with subIndex 1 at
        // position 0 gives -1.2.1.1. An unknown fromType leaves the path empty.
        switch (fromType) {
            case COME_FROM_MAIN:
                eventPath = "-1.4." + (position + 1);
                break;
            case COME_ARTS_LIST:
                eventPath = "-2." + article.cat_id + "." + (position + 1);
                break;
            case COME_TOPIC_DETAILS:
                eventPath = "-3." + (position + 1);
                break;
            case COME_FROM_BUY_RECORD:
                eventPath = "-1.5." + (position + 1);
                break;
            case COME_FROM_TOPIC_RECOMMAND:
                eventPath = "-1.3." + subIndex + "." + (position + 1);
                break;
            case COME_FROM_TOPIC_ENTRY:
                eventPath = "-1.2." + subIndex + "." + (position + 1);
                break;
            case COME_FROM_SEARCH:
                eventPath = "-4." + (position + 1);
                break;
            case COME_FROM_TODAY_HOT:
                eventPath = "-1.7." + (position + 1);
                break;
            case COME_FROM_DETAIL_RCMD:
                eventPath = "-5." + (position + 1);
                break;
        }
        adLayout.setAdEventDataOptional(tongjiStr, eventPath, tongjiJson);

        // Section types 1 and 2 get their own icons, while 0 and every other value fall back to
        // the article icon.
        if (article.section_type == 1) {
            sectionTypeIcon.setImageResource(R.drawable.ic_know_topic);
        } else if (article.section_type == 2) {
            sectionTypeIcon.setImageResource(R.drawable.ic_know_listen);
        } else {
            sectionTypeIcon.setImageResource(R.drawable.ic_know_article);
        }

        if (article.is_recommend == 1) {
            recommendIcon.setVisibility(View.VISIBLE);
        } else {
            recommendIcon.setVisibility(View.GONE);
        }

        // The text is the formatted count followed by the localized suffix. A count of zero or
        // below clears the text but leaves the view visible.
        if (article.reader_num > 0) {
            readerCountView.setText(FormatUtils.formatNumberCh(article.reader_num) + resources.getString(R.string.people_read));
        } else {
            readerCountView.setText("");
        }

        // Topics (level_type 0) always get the column label. For other articles, purchase-record
        // rows hide the label; otherwise a try-able article gets a label chosen by section_type 0,
        // 1 or 2, and any other type hides it. Every branch sets visibility explicitly, so a
        // recycled row never keeps an old label.
        if (article.level_type == 0) {
            tryLabel.setVisibility(View.VISIBLE);
            tryLabel.setText(R.string.item_column);
        } else if (fromType == COME_FROM_BUY_RECORD) {
            tryLabel.setVisibility(View.GONE);
        } else {
            if (article.can_try == 1) {
                tryLabel.setVisibility(View.VISIBLE);
                if (article.section_type == 0) {
                    tryLabel.setText(R.string.article_audition_article);
                } else if (article.section_type == 1) {
                    tryLabel.setText(R.string.article_audition_music);
                } else if (article.section_type == 2) {
                    tryLabel.setText(R.string.article_audition_video);
                } else {
                    tryLabel.setVisibility(View.GONE);
                }
            } else {
                tryLabel.setVisibility(View.GONE);
            }
        }

        // The author text falls back to empty when the author or its nick is missing.
        String nick = "";
        if (article.author != null) {
            if (!TextUtils.isEmpty(article.author.nick)) {
                nick = article.author.nick;
            }
        }
        authorView.setText(nick);

        String cover = "";
        String title = "";
        // The cover URL is passed through as given, while the title is null-checked and trimmed.
        if (article.content != null) {
            cover = article.content.cover;
            if (article.content.title != null) {
                title = article.content.title.trim();
            }
        }
        titleView.setText(title);

        String duration = "";
        // For a topic, the line shows the article count from content.total. Otherwise media_time
        // seconds are turned into milliseconds with a long multiply, and a time of 0 leaves the
        // text empty, which hides the whole duration container.
        if (article.content != null) {
            if (article.level_type == 0) {
                duration = activity.getString(R.string.know_topic_articles, article.content.total);
            } else {
                if (article.content.media_time != 0) {
                    duration = formatDuration(article.content.media_time * 1000L);
                }
            }
        }
        durationView.setText(duration);
        durationContainer.setVisibility(TextUtils.isEmpty(duration) ? View.GONE : View.VISIBLE);
        coverImage.setImageUrl(cover, -1);

        // Purchase-record and topic-detail rows use INVISIBLE rather than GONE, so the price area
        // keeps its space in the layout.
        if (fromType == COME_FROM_BUY_RECORD || fromType == COME_TOPIC_DETAILS) {
            tradeContainer.setVisibility(View.INVISIBLE);
        } else {
            tradeContainer.setVisibility(View.VISIBLE);
            ArticleTradeBean trade = article.trade;
            // The view is hidden first, so the original price appears only when trade_status 2
            // comes with a positive origin_price.
            originPriceView.setVisibility(View.GONE);
            if (trade != null) {
                if (article.trade.trade_status == 2 && article.trade.origin_price > 0) {//原价
                    originPriceView.setVisibility(View.VISIBLE);
                    // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags.
                    originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    originPriceView.setText("¥" + article.trade.origin_price);
                }
                // A positive price is shown at 13dp, using color_ff636c when trade_status is 2 and
                // color_ff8800 otherwise. A zero or negative price shows the free label at 12dp in
                // color_ff8800. Without a trade object, only the price text is cleared.
                if (trade.price > 0) {
                    priceView.setText("¥" + article.trade.price);
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    if (article.trade.trade_status == 2) {//促销
                        priceView.setTextColor(activity.getResources().getColor(R.color.color_ff636c));
                    } else {//原价
                        priceView.setTextColor(activity.getResources().getColor(R.color.color_ff8800));
                    }
                } else {
                    priceView.setText(R.string.free);
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    priceView.setTextColor(activity.getResources().getColor(R.color.color_ff8800));
                }
            } else {
                priceView.setText("");
            }
        }

        // The dot follows the selected flag passed to this bind.
        unreadDot.setVisibility(selected ? View.VISIBLE : View.GONE);

        // The comment payload names the id topic_id for topics and item_id otherwise, for example
        // {"item_id":42}.
        JSONObject tongjiJsonObject = new JSONObject();
        try {
            if (article.level_type == 0) {
                tongjiJsonObject.put("topic_id", article.id);
            } else {
                tongjiJsonObject.put("item_id", article.id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The comment wrapper uses the fixed event id -401 instead of the article id.
        commentAdLayout.setAdEventData(-401L, 27, 0);
        commentAdLayout.setAdEventDataOptional("", "", tongjiJsonObject.toString());
    }
}
