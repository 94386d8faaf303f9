/*
 * Builds one comment row with its inline replies, fills it from a CommentBean and handles the
 * row's clicks. A caller constructs the holder, which inflates the layout once, then applies
 * setters such as setUserKey, setShowReplies or setShareInfo, and then calls bind. bind stores the
 * comment, position and listener and runs bindData, so setters take effect only on the next bind.
 * Praise and "more" clicks go to the caller's listener, with the row position in the view tag. A
 * long press on a reply row opens CommentActionPopup, and the choice reaches CommentActionManager
 * through onItemAction. showTip posts messages to the UI thread.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TagSpan;
import cn.ralvitor.ecalendar.common.CommentActionPopup;
import cn.ralvitor.ecalendar.common.customviews.ETIconTextView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;

public class CommentHolder implements View.OnClickListener {
    /**
     * The comment currently shown; when it is null, bindData hides the whole row.
     */
    CommentBean comment;
    private int position;

    private TextView nickText;
    private TextView descText;
    private TextView timeText;
    private ETNetworkImageView avatarView;
    private ImageView moreImage;
    private TextView praiseNumText;
    private ETIconTextView zanIcon;
    private LinearLayout zanLayout;
    private NineImageLayout picGrid;
    private LinearLayout replyContentLayout;
    private TextView allCommentsText;
    private ImageView bottomLineView;
    private View itemView;
    private LinearLayout imagesLayout;
    private TextView addressText;
    private View.OnClickListener moreClickListener;
    private boolean showBottomLine = false;
    /**
     * Above 0, the all-replies screen is opened with startActivityForResult using this code; 0 or
     * less uses a plain startActivity.
     */
    int requestCode = 0;
    private boolean showReplies = true;
    private int highlightCommentId = -1;
    /**
     * Compared with each comment's and reply's userKey, and a match marks that author with the
     * "楼主" tag; an empty value turns the tag off.
     */
    private String userKey = "";
    /**
     * Passed to the all-replies screen only when it is non-empty and shareLink is also non-empty.
     */
    private String passInUserKey = "";
    /**
     * Long-press menu, created on first use and shared by every reply row of this holder.
     */
    CommentActionPopup fishpoolAdapter;
    private CommentActionManager replyDataHelper;
    int extraFlag;
    String shareLink = "";
    int headlineCategoryId = -1;
    /**
     * One TagSpan, created lazily and reused for the nick line and every reply line.
     */
    TagSpan floorOwnerSpan;
    Activity activity;
    private boolean showPraise = true;
    ItemActionListener itemActionListener;

    public interface ItemActionListener {
        void onItemAction(int type, int position);
    }

    public CommentHolder(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public CommentHolder(Activity activity, int extraFlag) {
        this(activity);
        this.extraFlag = extraFlag;

    }

    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    /**
     * Redraws every view from comment and the current settings; each step overwrites what an
     * earlier bind set, so a reused holder keeps nothing from the last comment.
     */
    final void bindData() {
        if (comment == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        // The nick and avatar come from the last acting user when that nick is present, and
        // otherwise from the comment author.
        if (!TextUtils.isEmpty(comment.last_action_user_nick)) {
            nickText.setText(comment.last_action_user_nick);
            avatarView.setImageUrl(comment.last_action_user_icon,
                    R.drawable.person_default);
        } else {
            nickText.setText(comment.user_nick);
            avatarView.setImageUrl(comment.user_icon,
                    R.drawable.person_default);
        }
        // The tag text is appended, then the last two characters, which are exactly the appended
        // tag, get the TagSpan. Example: nick "Ann" becomes "Ann楼主" with the span on indices 3 to
        // 5.
        if (!TextUtils.isEmpty(userKey) && TextUtils.equals(userKey, comment.userKey)) {
            nickText.append("楼主");
            if (floorOwnerSpan == null) {
                floorOwnerSpan = new TagSpan(activity, "楼主");
            }
            SpannableString spannableString = new SpannableString(nickText.getText());
            spannableString.setSpan(floorOwnerSpan, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nickText.setText(spannableString);
        }
        // Cleared first because every following step only appends.
        descText.setText("");
        if (!TextUtils.isEmpty(comment.reply_to_nick) && comment.reply2comments_id != highlightCommentId) {
            descText.append(Html.fromHtml("<font color='#596BA0'>@"
                    + comment.reply_to_nick + ":</font>"));
        }
        if (!showPraise) {
            praiseNumText.setVisibility(View.INVISIBLE);
            zanIcon.setVisibility(View.INVISIBLE);
        } else {
            praiseNumText.setVisibility(View.VISIBLE);
            zanIcon.setVisibility(View.VISIBLE);
        }
        descText.append(comment.content);
        timeText.setText(comment.time);
        // A praise count of zero or less shows a blank space rather than a number.
        if (comment.praise_num > 0) {
            praiseNumText.setText(comment.praise_num + "");
        } else {
            praiseNumText.setText(" ");
        }
        // Grey when has_praised is 0 and the theme icon color for any other value; the icon glyph
        // below switches the same way.
        praiseNumText.setTextColor(comment.has_praised == 0 ? activity.getResources().getColor(R.color.color_999999) : AppConstants.theme_IconColor);
        zanIcon.setTextColor(comment.has_praised == 0 ? activity.getResources().getColor(R.color.color_999999) : AppConstants.theme_IconColor);
        //has_praised 是否赞过 1：赞过 0：没有赞过
        zanIcon.setText(comment.has_praised == 0 ? "\ue609" : "\ue611");
        // The row position goes into the tags so the shared moreClickListener can tell which
        // comment was clicked.
        moreImage.setTag(position);
        zanLayout.setTag(position);


        if (!TextUtils.isEmpty(comment.display_address)) {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(comment.display_address);
        } else {
            addressText.setVisibility(View.GONE);
        }
        if (comment.picList.size() > 0) {
            imagesLayout.setVisibility(View.VISIBLE);
            // The grid's click listener is replaced on every bind so clicks resolve against the
            // current comment.
            picGrid.setOnImageItemClickListener(new ImageClickListener(this));
            picGrid.setData(comment.picList);
        } else {
            imagesLayout.setVisibility(View.GONE);
        }
        // At most three replies are drawn inline, and the reply layout is emptied first so
        // rebinding does not stack rows.
        int size = comment.subList.size();
        if (size > 0 && showReplies) {
            replyContentLayout.setVisibility(View.VISIBLE);
            replyContentLayout.removeAllViews();
            for (int i = 0; i < Math.min(size, 3); i++) {
                View replyItemView = LayoutInflater.from(activity).inflate(R.layout.view_comment_reply_item,
                        null);
                TextView replyContentView = (TextView) replyItemView
                        .findViewById(R.id.tv_reply_content);
                LinearLayout llPics = (LinearLayout) replyItemView.findViewById(R.id.ll_reply_pics);
                final CommentBean replyComment = comment.subList.get(i);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                // Reply text is built as nick, optional "楼主" tag, ":", optional "@" plus target
                // nick, then content; the span offsets below depend on this exact order.
                stringBuilder.append(replyComment.user_nick);
                boolean isMaster = false;
                if (!TextUtils.isEmpty(userKey) && TextUtils.equals(userKey, replyComment.userKey)) {
                    isMaster = true;
                    stringBuilder.append("楼主");
                }
                stringBuilder.append(":");
                boolean hasReplied = false;
                // The "@target" part is left out when the reply answers the parent comment itself.
                if (!TextUtils.isEmpty(replyComment.reply_to_nick) && replyComment.reply2comments_id != comment.id) {
                    stringBuilder.append("@").append(replyComment.reply_to_nick);
                    hasReplied = true;
                }
                stringBuilder.append(replyComment.content);
                int color = activity.getResources().getColor(R.color.color_596ba0);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                // The nick always gets the link color.
                stringBuilder.setSpan(foregroundColorSpan, 0, replyComment.user_nick.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (isMaster) {
                    if (floorOwnerSpan == null) {
                        floorOwnerSpan = new TagSpan(activity, "楼主");
                    }
                    stringBuilder.setSpan(floorOwnerSpan, replyComment.user_nick.length(), replyComment.user_nick.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (hasReplied) {
                    // The colored run covers ":@target", shifted two characters past the nick when
                    // the tag is present. Example: nick "Ann" (3) and target "Bo" (2) without the
                    // tag give "Ann:@Bo…", with the span from 3 to 3+2+2=7 over ":@Bo"; with the
                    // tag, "Ann楼主:@Bo…" gets the span from 5 to 3+2+4=9.
                    if (isMaster) {
                        stringBuilder.setSpan(new ForegroundColorSpan(color), replyComment.user_nick.length() + 2, replyComment.user_nick.length() + replyComment.reply_to_nick.length() + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {
                        stringBuilder.setSpan(new ForegroundColorSpan(color), replyComment.user_nick.length(), replyComment.user_nick.length() + replyComment.reply_to_nick.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                } else {
                    // Without a target, only the colon is colored: index 3 in "Ann:" or index 5 in
                    // "Ann楼主:".
                    if (isMaster) {
                        stringBuilder.setSpan(new ForegroundColorSpan(color), replyComment.user_nick.length() + 2, replyComment.user_nick.length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {
                        stringBuilder.setSpan(new ForegroundColorSpan(color), replyComment.user_nick.length(), replyComment.user_nick.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                replyContentView.setText(stringBuilder);
                // A reply row gets its own picture grid only when its picList is non-null and
                // non-empty.
                llPics.removeAllViews();
                if (replyComment.picList != null && replyComment.picList.size() > 0) {
                    NineImageLayout picGridView = new NineImageLayout(activity,
                            false);
                    llPics.addView(picGridView);
                    picGridView.setData(replyComment.picList);
                    picGridView.setOnImageItemClickListener(new CommentImageClickListener(this, replyComment));
                    llPics.setVisibility(View.VISIBLE);
                } else {
                    llPics.setVisibility(View.GONE);
                }
                replyContentLayout.addView(replyItemView);
                replyItemView.setOnClickListener(new ReplyClickListener(this, replyComment));
                // The loop index is the reply's position in comment.subList, which onItemAction
                // later uses to look the reply up.
                final int finalI = i;
                replyItemView.setOnLongClickListener(new CommentLongClickListener(this, replyComment, finalI));
            }
        } else {
            replyContentLayout.setVisibility(View.GONE);
            allCommentsText.setVisibility(View.GONE);
        }
        // The "see all" link depends on the server count subListCount, not on the size of subList,
        // and appears only when that count is above three and replies are shown.
        if (comment.subListCount > 3 && showReplies) {
            allCommentsText.setVisibility(View.VISIBLE);
            allCommentsText.setText(activity.getString(R.string.see_all_reply, comment.subListCount));
        } else {
            allCommentsText.setVisibility(View.GONE);
        }
        bottomLineView.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }

    /**
     * Read only by the all-replies click; an empty shareLink opens that screen with Show_Fishpool
     * false and none of these extras.
     */
    public void setShareInfo(String shareLink, int headlineCategoryId,
                             String passInUserKey) {
        this.shareLink = shareLink;
        this.headlineCategoryId = headlineCategoryId;
        this.passInUserKey = passInUserKey;
    }

    /**
     * Inflates the row layout once per holder and wires the avatar, more, praise and see-all
     * clicks to this holder's onClick.
     */
    private void initViews() {
        itemView = LayoutInflater.from(activity).inflate(
                R.layout.life_details_activity_item, null);
        nickText = (TextView) itemView.findViewById(R.id.textView_nick);
        descText = (TextView) itemView.findViewById(R.id.textView_desc);
        timeText = (TextView) itemView.findViewById(R.id.textView_time);
        avatarView = (ETNetworkImageView) itemView.findViewById(R.id.imageView2);
        avatarView.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        avatarView.setOnClickListener(this);
        moreImage = (ImageView) itemView.findViewById(R.id.imageView_more);
        praiseNumText = (TextView) itemView.findViewById(R.id.tv_zan_num);
        zanIcon = itemView.findViewById(R.id.ettv_zan);
        zanLayout = itemView.findViewById(R.id.ll_zan);
        moreImage.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        imagesLayout = (LinearLayout) itemView.findViewById(R.id.ll_images);
        // The main picture grid is created in code and added to ll_images once; bindData only
        // swaps its data.
        picGrid = new NineImageLayout(activity, false);
        imagesLayout.addView(picGrid);
        addressText = (TextView) itemView.findViewById(R.id.tv_address);
        replyContentLayout = (LinearLayout) itemView
                .findViewById(R.id.ll_reply_content);
        allCommentsText = (TextView) itemView.findViewById(R.id.tv_all_comments);
        allCommentsText.setOnClickListener(this);
        bottomLineView = (ImageView) itemView.findViewById(R.id.iv_bottom_line);
    }

    public View getView() {
        return itemView;
    }

    public void bind(CommentBean bean, int position, final View.OnClickListener moreClickListener) {
        this.comment = bean;
        this.position = position;
        this.moreClickListener = moreClickListener;
        bindData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Praise and "more" both go to the caller's listener, which reads the row position
            // from the view tag.
            case R.id.ll_zan:
            case R.id.imageView_more:
                if (moreClickListener != null) {
                    moreClickListener.onClick(v);
                }

                break;
            case R.id.imageView2:
                // The viewer opens user_icon as a one-image list starting at index 0, and nothing
                // opens when that icon is empty; launch exceptions are printed and ignored.
                if (!TextUtils.isEmpty(comment.user_icon)) {
                    try {
                        Intent intent = new Intent(activity, ImageViewer.class);
                        intent.putExtra("pic_paths", new String[]{comment.user_icon});
                        intent.putExtra("position", 0);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_all_comments:
                // Opens the all-replies screen for this comment, passing the comment id and
                // userKey along with the share extras.
                Intent intent = new Intent(activity, LifeCommentDetailsActivity.class);
                if (TextUtils.isEmpty(shareLink)) {
                    intent.putExtra("Show_Fishpool", false);
                } else {
                    intent.putExtra("Show_Fishpool", true);
                    intent.putExtra("share_link", shareLink);
                    intent.putExtra("headline_category_id", headlineCategoryId);
                    if (!TextUtils.isEmpty(passInUserKey)) {
                        intent.putExtra("passInUserKey", passInUserKey);
                    }
                }
                intent.putExtra("comment_id", comment.id);
                intent.putExtra("userKey", userKey);
                if (requestCode > 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setHighlightCommentId(int highlightCommentId) {
        this.highlightCommentId = highlightCommentId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }


    /**
     * Runs a long-press menu choice on the reply at index position of comment.subList: 0 toggles
     * praise, 1 reports the reply id as a string and 2 deletes it, while any other action does
     * nothing. The CommentActionManager singleton is fetched on first use.
     */
    final void onItemAction(int action, int position) {
        if (replyDataHelper == null) {
            replyDataHelper = CommentActionManager.getInstance();
        }
        CommentBean bean = comment.subList.get(position);
        if (action == 0) {
            replyDataHelper.doZanOrCancelZan(activity, bean,
                    new CommentPraiseCallback(this, bean
                    ));
        } else if (action == 1) {
            replyDataHelper.doJubaoComment(activity, bean.id + "",
                    new CommentToastCallback(this));
        } else if (action == 2) {
            replyDataHelper.doDeleteOneComment(activity, bean.id, new CommentDeleteCallback(this, position, bean));
        }
    }

    public void setItemActionListener(ItemActionListener l) {
        itemActionListener = l;
    }

    public void setShowReplies(boolean showReplies) {
        this.showReplies = showReplies;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * runOnUiThread lets this be called from any thread, and TipRunnable shows the message.
     */
    void showTip(String msg) {
        activity.runOnUiThread(new TipRunnable(this, msg));
    }

    /**
     * Long press on a reply row: the reply's action menu, whose choice (0 praise, 1 report,
     * 2 delete) goes to onItemAction with the reply's index in comment.subList.
     */
    static class CommentLongClickListener implements View.OnLongClickListener {
        final CommentHolder holder;
        final CommentBean comment;
        final int position;

        CommentLongClickListener(CommentHolder holder, CommentBean comment, int position) {
            this.holder = holder;
            this.comment = comment;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            // One menu per holder, rebound to the pressed reply on each long press.
            if (holder.fishpoolAdapter == null) {
                holder.fishpoolAdapter = new CommentActionPopup(holder.activity);
            }
            // The shared popup is pointed at the pressed reply and given a fresh selection
            // listener before it is shown.
            holder.fishpoolAdapter.setCommentData(comment);
            holder.fishpoolAdapter.setOnItemClickListener(new ItemSelectListener(this)::onItemSelected);
            holder.fishpoolAdapter.show(view);
            // Consumes the long press, so the row's click does not also fire.
            return true;
        }
    }
}
