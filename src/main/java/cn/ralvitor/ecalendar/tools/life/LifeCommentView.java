/*
 * Builds and fills one comment row together with up to three of its replies. The constructor
 * inflates the row layout once, and setData stores a CommentBean and runs updateView, which fills
 * the header, text, praise state and pictures, then rebuilds the reply rows through updateSubList
 * and bindSubComment. A tap on the "more replies" link or on a reply row opens
 * LifeCommentDetailsActivity for the parent comment, with the share and user keys set earlier
 * through the setters; other taps go to the listener passed to setData. A long press on a reply
 * opens a CommentActionPopup, and the chosen action comes back to handleMenuAction with the
 * reply's index, which praises, reports or deletes the reply through CommentActionManager. Setters
 * read during rendering, such as setUserKey, setIfShowZan and setIfShowSubList, must be called
 * before setData to affect the row.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.net.CommentBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CommentActionPopup;
import cn.ralvitor.ecalendar.common.TagSpan;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.customview.MedalView;
import cn.ralvitor.ecalendar.tools.life.customview.span.PicIconSpan;
import cn.ralvitor.ecalendar.widget.RoundedImageView;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.image.ImageLoaderConfig;

import java.util.ArrayList;

public class LifeCommentView implements View.OnClickListener {
  /**
   * Passed as the type to the two-argument constructor; reply rows built with this type get no
   * long-press menu.
   */
  public static final int TYPE_VIDEO = 0x100;
  private TextView contentText;
  private RoundedImageView avatarImage;
  private ImageView vipIcon;
  private TextView nickText;
  private TextView timeText;

  /**
   * Zero or less starts the details screen with startActivity; a positive value uses
   * startActivityForResult with this code.
   */
  private int requestCode = 0;
  private boolean showSubList = true;
  private ImageView commentIcon;

  private TextView praiseCountText;
  private ImageView praiseIcon;
  private View counselorTag;
  /**
   * Created on the first long press and reused for later ones.
   */
  CommentActionPopup commentMenu;
  /**
   * Fetched from CommentActionManager.getInstance the first time a menu action runs.
   */
  CommentActionManager commentManager;
  private View root;
  private NineImageLayout picGridView;

  private LinearLayout praiseLayout;
  private LinearLayout picLayout;
  private TextView addressText;

  private LinearLayout subListWrapper;
  private LinearLayout subCommentContainer;
  private TextView moreRepliesText;
  private TextView replyButton;
  private MedalView medalView;
  Activity activity;
  private CommentBean comment;
  private ReplyClickListener operateListener;
  private View.OnClickListener itemClickListener;
  private int itemPosition;
  private boolean showZan = true;
  private boolean bottomLineVisible = false;
  /**
   * Compared with each comment's userKey to decide whether the tag goes after the nick, and also
   * sent to the details screen; while it is empty, no tag is added.
   */
  private String userKey = "";
  private String passInUserKey = "";
  /**
   * While empty, the details screen opens with Show_Fishpool false and without the share extras.
   */
  private String shareLink = "";
  private int headlineCategoryId = -1;
  private int type;
  private int baseCommentId = -1;

  @Override
  public void onClick(View v) {
    // The more-replies link opens the details screen. Taps on the avatar, comment icon, praise
    // area and reply button fall through to the listener from setData, which can read the item
    // position from the tag set on the comment icon and praise area.
    if (v.getId() == R.id.moreRepliesText) {
      Intent i = new Intent(activity, LifeCommentDetailsActivity.class);
      if (TextUtils.isEmpty(shareLink)) {
        i.putExtra("Show_Fishpool", false);
      } else {
        i.putExtra("Show_Fishpool", true);
        i.putExtra("share_link", shareLink);
        i.putExtra("headline_category_id", headlineCategoryId);
        if (!TextUtils.isEmpty(passInUserKey))
          i.putExtra("passInUserKey", passInUserKey);
      }
      // The details screen always gets the parent comment's id, whichever link was tapped.
      i.putExtra("comment_id", comment.id);
      i.putExtra("userKey", userKey);
      if (requestCode > 0) {
        activity.startActivityForResult(i, requestCode);
      } else {
        activity.startActivity(i);
      }
    } else if (itemClickListener != null) {
      itemClickListener.onClick(v);
    }
  }

  public void setBase_comment_id(int base_comment_id) {
    this.baseCommentId = base_comment_id;
  }

  public interface ReplyClickListener {
    void onReplayCommentClick(CommentBean bean);
  }

  public View getRoot() {
    return root;
  }

  public void setOperateListener(ReplyClickListener operateListener) {
    this.operateListener = operateListener;
  }

  public interface DeleteSubCommentListener {
    void onDeleteOneSubComment(int base_id, int sub_id);
  }

  /**
   * Holds the owner row, the reply and its index in comment.subList; handleMenuAction finds the
   * reply again through the index, not through the bean.
   */
  private static class CommentLongClickListener implements View.OnLongClickListener {
    public CommentLongClickListener(LifeCommentView owner, CommentBean comment, int position) {
      this.owner = owner;
      this.comment = comment;
      this.position = position;
    }

    final LifeCommentView owner;
    final CommentBean comment;

    @Override
    public boolean onLongClick(View v) {
      if (owner.commentMenu == null) {
        owner.commentMenu = new CommentActionPopup(owner.activity);
      }
      // The popup is shared by all replies of the row, so its data and listener are replaced on
      // every long press before it is shown.
      owner.commentMenu.setCommentData(comment);
      owner.commentMenu.setOnItemClickListener(new CommentMenuItemListener(this));
      owner.commentMenu.show(v);
      // Returning true consumes the long press, so the row's click listener does not also fire.
      return true;
    }

    final int position;

    /**
     * Passes the popup's choice, together with the reply index, back to the owner row.
     */
    private static class CommentMenuItemListener implements CommentActionPopup.OnCommentActionListener {
      final CommentLongClickListener listener;

      public CommentMenuItemListener(CommentLongClickListener listener) {
        this.listener = listener;
      }

      @Override
      public void onItemClick(int which) {
        listener.owner.handleMenuAction(which, listener.position);
      }
    }
  }

  // which: 0 = praise / cancel praise, 1 = report, 2 = delete
  final void handleMenuAction(int which, int position) {
    // The manager is looked up on first use only.
    if (commentManager == null) {
      commentManager = CommentActionManager.getInstance();
    }
    // position indexes comment.subList as it was when the reply rows were bound, in the range 0 to
    // 2.
    final CommentBean subComment = comment.subList.get(position);
    if (which == 0) {
      commentManager.doZanOrCancelZan(activity, subComment, new CommentActionManager.OnPraiseResultListener() {

        @Override
        public void onGetPraiseOrUnpraiseResult(boolean isSuccess, boolean ifPraised) {
          // On success only the local bean changes: a praise sets has_praised to 1 and adds one to
          // praise_num, and an unpraise sets 0 and subtracts one.
          if (isSuccess) {
            if (ifPraised) {
              subComment.has_praised = 1;
              subComment.praise_num++;
            } else {
              subComment.has_praised = 0;
              subComment.praise_num--;
            }
          } else {
            // showToast posts to the UI thread, so this toast works whatever thread the callback
            // runs on.
            showToast(activity.getString(R.string.doPraiseFailed));
          }
        }
      });
    } else if (which == 1) {
      // The report call takes the id as a string, and any message it returns is shown as a toast.
      commentManager.doJubaoComment(activity, "" + subComment.id, new CommentActionManager.OnJubaoResultListener() {

        @Override
        public void onGetJubaoResult(String message) {
          showToast(message);
        }
      });
    } else if (which == 2) {
      commentManager.doDeleteOneComment(activity, subComment.id, new CommentActionManager.OnDeleteResultListener() {

        @Override
        public void onGetDeleteResult(boolean isSuccess) {
          // Removal and rebuild are posted to the UI thread. The delete listener is then called
          // directly on the callback's thread with the parent and reply ids.
          if (isSuccess) {
            activity.runOnUiThread(new Runnable() {

              @Override
              public void run() {
                comment.subList.remove(subComment);
                // updateView re-renders the whole row, so the remaining replies are bound again
                // with new indexes.
                updateView();
              }
            });
            if (deleteListener != null) {
              deleteListener.onDeleteOneSubComment(comment.id, subComment.id);
            }
          } else {
            showToast(activity.getString(R.string.cancelOperation));
          }
        }
      });
    }
  }

  private DeleteSubCommentListener deleteListener;

  /**
   * Returns early without adding a row when the reply is null, so fewer rows than replies can
   * appear.
   */
  private void bindSubComment(final View root, final CommentBean subComment, final int position) {
    if (subComment == null) return;

    TextView subNickText = root.findViewById(R.id.nickText);
    RoundedImageView subAvatarImage = root.findViewById(R.id.avatarImage);
    ImageView subVipImage = root.findViewById(R.id.vipIcon);
    TextView subCounselorText = root.findViewById(R.id.tvCounselor);
    TextView subAddressText = root.findViewById(R.id.addressText);
    TextView subTimeText = root.findViewById(R.id.timeText);
    TextView subContentText = root.findViewById(R.id.subContentText);
    TextView deleteText = root.findViewById(R.id.replyButton);
    LinearLayout subPicContainer = root.findViewById(R.id.picContainer);

    // The avatar comes from last_action_user_icon when last_action_user_nick is set, otherwise
    // from user_icon; unlike the main row, the nick always uses user_nick.
    if (!TextUtils.isEmpty(subComment.last_action_user_nick)) {
      ImageLoader.getInstance()
          .load(
              activity,
              subAvatarImage,
              subComment.last_action_user_icon,
              new ImageLoaderConfig.ScaleTypeOptions(R.drawable.avatar_default, R.drawable.avatar_default));
    } else {
      ImageLoader.getInstance()
          .load(
              activity,
              subAvatarImage,
              subComment.user_icon,
              new ImageLoaderConfig.ScaleTypeOptions(R.drawable.avatar_default, R.drawable.avatar_default));
    }

    // Reply rows never show the VIP badge.
    subVipImage.setVisibility(View.GONE);

    subTimeText.setText(subComment.time);

    if (!TextUtils.isEmpty(subComment.display_address)) {
      subAddressText.setVisibility(View.VISIBLE);
      subAddressText.setText(subComment.display_address);
    } else {
      subAddressText.setVisibility(View.GONE);
    }
    // This link color is shared by the @nick prefix and the picture label.
    int color = activity.getResources().getColor(R.color.color_596BA0);
    subNickText.setText(subComment.user_nick);
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    // The prefix is added only when the reply targets another reply, not the parent comment.
    // Example: for the nick Amy the text starts "@Amy ", and the color span covers [0, 4), the @
    // and the nick but not the trailing space.
    if (!TextUtils.isEmpty(subComment.reply_to_nick) && subComment.reply2comments_id != comment.id) {
      ssb.append("@").append(subComment.reply_to_nick).append(" ");
      ssb.setSpan(
          new ForegroundColorSpan(color),
          0,
          subComment.reply_to_nick.length() + 1,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
    if (subComment.picList != null && subComment.picList.size() > 0) {
      // Appends three spaces and a four-character label. Example: for the content "hi" the text is
      // 9 characters long; the icon span covers index 3, the middle space, and the color span
      // covers indexes 5 to 8, the label.
      ssb.append(subComment.content + "   查看图片");
      Bitmap pic = BitmapFactory.decodeResource(activity.getResources(), R.drawable.comment_img_search);
      PicIconSpan span = new PicIconSpan(activity, pic);
      ssb.setSpan(span, ssb.length() - 6, ssb.length() - 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      ssb.setSpan(
          new ForegroundColorSpan(color), ssb.length() - 4, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    } else {
      ssb.append(subComment.content);
    }
    subContentText.setText(ssb);

    subPicContainer.removeAllViews();
    if (subComment.picList != null && subComment.picList.size() > 0) {
      // A tap on an image opens ImageViewer with all of the reply's picture paths and the tapped
      // index; any exception while starting it is printed and ignored.
      NineImageLayout layout = new NineImageLayout(activity, false);
      subPicContainer.addView(layout);
      layout.setData(subComment.picList);
      layout.setOnImageItemClickListener(
          new NineImageLayout.ImageItemClickListener() {

            @Override
            public void onImageItemClick(
                ArrayList<String> imageUrls, int currentItemPosition, int type, View clickView) {
              try {
                Intent i = new Intent(activity, ImageViewer.class);
                i.putExtra(
                    "pic_paths", subComment.picList.toArray(new String[subComment.picList.size()]));
                i.putExtra("position", currentItemPosition);
                activity.startActivity(i);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
      subPicContainer.setVisibility(View.GONE);
    } else {
      subPicContainer.setVisibility(View.GONE);
    }
    subCommentContainer.addView(root);
    // A tap on a reply opens the same details screen, with the same extras, as the more-replies
    // link does for the parent comment.
    root.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            Intent i = new Intent(activity, LifeCommentDetailsActivity.class);
            if (TextUtils.isEmpty(shareLink)) {
              i.putExtra("Show_Fishpool", false);
            } else {
              i.putExtra("Show_Fishpool", true);
              i.putExtra("share_link", shareLink);
              i.putExtra("headline_category_id", headlineCategoryId);
              if (!TextUtils.isEmpty(passInUserKey))
                i.putExtra("passInUserKey", passInUserKey);
            }
            i.putExtra("comment_id", comment.id);
            i.putExtra("userKey", userKey);
            if (requestCode > 0) {
              activity.startActivityForResult(i, requestCode);
            } else {
              activity.startActivity(i);
            }
          }
        });
    // The long press opens the praise, report and delete popup for this reply at its index.
    if (type != TYPE_VIDEO)
      root.setOnLongClickListener(new CommentLongClickListener(this, subComment, position));
  }

  /**
   * Rebinds the row to a new comment; a null comment hides the root. position becomes the tag on
   * the comment icon and the praise area.
   */
  public void setData(CommentBean comment, int position, View.OnClickListener commentItemClick) {
    this.comment = comment;
    this.itemPosition = position;
    this.itemClickListener = commentItemClick;
    updateView();
  }

  private void initViews() {
    // Inflated with a null parent, so the host must add getRoot() to its own layout.
    root = LayoutInflater.from(activity).inflate(R.layout.view_item_comment, null);
    nickText = root.findViewById(R.id.nickText);
    contentText = root.findViewById(R.id.contentText);
    timeText = root.findViewById(R.id.timeText);
    avatarImage = root.findViewById(R.id.avatarImage);
    vipIcon = root.findViewById(R.id.vipIcon);
    avatarImage.setOnClickListener(this);
    commentIcon = root.findViewById(R.id.commentIcon);
    praiseCountText = root.findViewById(R.id.praiseCountText);
    praiseIcon = root.findViewById(R.id.praiseIcon);
    praiseLayout = root.findViewById(R.id.praiseLayout);
    commentIcon.setOnClickListener(this);
    praiseLayout.setOnClickListener(this);
    picLayout = root.findViewById(R.id.picLayout);
    // One NineImageLayout is created here and kept; updateView only replaces its data.
    picGridView = new NineImageLayout(activity, false);
    picLayout.addView(picGridView);
    addressText = root.findViewById(R.id.addressText);
    subCommentContainer = root.findViewById(R.id.sub_comment_container);
    subListWrapper = root.findViewById(R.id.sub_wrapper);
    moreRepliesText = root.findViewById(R.id.moreRepliesText);
    moreRepliesText.setOnClickListener(this);
    replyButton = root.findViewById(R.id.replyButton);
    replyButton.setOnClickListener(this);
    counselorTag = root.findViewById(R.id.tvCounselor);
    medalView = root.findViewById(R.id.medalView);
  }

  private void updateView() {
    // A null comment hides the whole row and skips all binding.
    if (comment == null) {
      root.setVisibility(View.GONE);
      return;
    }
    root.setVisibility(View.VISIBLE);
    // The main row prefers the last action user for both the nick and the avatar.
    if (!TextUtils.isEmpty(comment.last_action_user_nick)) {
      nickText.setText(comment.last_action_user_nick);
      ImageLoader.getInstance()
          .load(
              activity,
              avatarImage,
              comment.last_action_user_icon,
              new ImageLoaderConfig.ScaleTypeOptions(R.drawable.avatar_default, R.drawable.avatar_default));
    } else {
      nickText.setText(comment.user_nick);
      ImageLoader.getInstance()
          .load(
              activity,
              avatarImage,
              comment.user_icon,
              new ImageLoaderConfig.ScaleTypeOptions(R.drawable.avatar_default, R.drawable.avatar_default));
    }
    // The border color is set in both branches, so a row bound again never keeps the previous
    // comment's border.
    if (comment.isVipUser()) {
      vipIcon.setVisibility(View.VISIBLE);
      avatarImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_FFCB29));
    } else {
      vipIcon.setVisibility(View.GONE);
      avatarImage.setBorderColor(ContextCompat.getColor(activity, com.kwad.sdk.R.color.white));
    }
    counselorTag.setVisibility(comment.isCounselor() ? View.VISIBLE : View.GONE);
    counselorTag.setVisibility(View.GONE);
    // When the comment's userKey equals the set userKey, a two-character tag is appended to the
    // nick, and a TagSpan drawn over the last two characters renders it; the span is created once
    // and then reused.
    if (!TextUtils.isEmpty(userKey) && TextUtils.equals(userKey, comment.userKey)) {
      final String nick = "楼主";
      nickText.append(nick);
      if (masterSpan == null) {
        masterSpan = new TagSpan(activity, nick);
      }
      SpannableString spannableString = new SpannableString(nickText.getText());
      spannableString.setSpan(masterSpan, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      nickText.setText(spannableString);
    }
    // Cleared first because the content is built by appending to it.
    contentText.setText("");
    if (comment.medalList != null && !comment.medalList.isEmpty()) {
      medalView.setVisibility(View.VISIBLE);
      medalView.setViewData(comment.medalList);
    } else {
      medalView.setVisibility(View.GONE);
    }
    if (!StringUtils.isEmptyOrNull(comment.content)) {
      contentText.setVisibility(View.VISIBLE);
      // A colored "@nick:" prefix is added through Html.fromHtml when the comment replies to
      // someone other than baseCommentId.
      if (!TextUtils.isEmpty(comment.reply_to_nick) && comment.reply2comments_id != baseCommentId) {
        contentText.append(
            Html.fromHtml("<font color='#596BA0'>" + "@" + comment.reply_to_nick + ":" + "</font>"));
      }
      // Visibility of the praise icon and count follows showZan, and it is set only inside this
      // non-empty content branch.
      if (!showZan) {
        praiseCountText.setVisibility(View.INVISIBLE);
        praiseIcon.setVisibility(View.INVISIBLE);
      } else {
        praiseCountText.setVisibility(View.VISIBLE);
        praiseIcon.setVisibility(View.VISIBLE);
      }
      contentText.append(comment.content);
    } else {
      contentText.setVisibility(View.GONE);
    }

    timeText.setText(comment.time);
    // Zero or negative counts show a single space instead of a number.
    if (comment.praise_num > 0) {
      praiseCountText.setText("" + comment.praise_num);
    } else {
      praiseCountText.setText(" ");
    }
    // Praised comments use the theme text color and a praise icon tinted with the theme icon
    // color; decode or tint errors are printed and leave the icon as it was.
    praiseCountText.setTextColor(
        comment.has_praised == 0
            ? activity.getResources().getColor(R.color.color_666666)
            : AppConstants.theme_TextColor);
    try {
      if (comment.has_praised == 0) {
        praiseIcon.setImageResource(R.drawable.comment_zan);
      } else {
        Bitmap b =
            BitmapFactory.decodeResource(activity.getResources(), R.drawable.comment_zan_select);
        praiseIcon.setImageBitmap(CommonUtils.getColorBitmap(b, AppConstants.theme_IconColor));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    commentIcon.setTag(Integer.valueOf(itemPosition));
    praiseLayout.setTag(Integer.valueOf(itemPosition));
    if (!TextUtils.isEmpty(comment.display_address)) {
      addressText.setVisibility(View.VISIBLE);
      addressText.setText(comment.display_address);
    } else {
      addressText.setVisibility(View.GONE);
    }

    // The tap listener is set again on every bind, so the viewer receives this comment's current
    // picture list.
    if (comment.picList.size() > 0) {
      picLayout.setVisibility(View.VISIBLE);
      picGridView.setOnImageItemClickListener(
          new NineImageLayout.ImageItemClickListener() {

            @Override
            public void onImageItemClick(
                ArrayList<String> imageUrls, int currentItemPosition, int type, View clickView) {
              try {
                Intent i = new Intent(activity, ImageViewer.class);
                i.putExtra(
                    "pic_paths",
                    comment.picList.toArray(new String[comment.picList.size()]));
                i.putExtra("position", currentItemPosition);
                activity.startActivity(i);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
      picGridView.setData(comment.picList);
    } else {
      picLayout.setVisibility(View.GONE);
    }
    // Replies are rebuilt last, after all the parent fields are filled.
    updateSubList();
  }

  TagSpan masterSpan;

  // Shows at most three sub comments; the rest are reachable through the "more replies" link.
  private void updateSubList() {
    // subList holds the replies delivered with the comment, while subListCount is the total the
    // link reports. Example: a subList of 3 with a subListCount of 10 gives three reply rows and a
    // link formatted with 10.
    int subListCount = comment.subList.size();
    if (subListCount > 0 && showSubList) {
      subListWrapper.setVisibility(View.VISIBLE);
      // Emptied first because bindSubComment appends each reply row to this container.
      subCommentContainer.removeAllViews();
      for (int i = 0; i < Math.min(subListCount, 3); i++) {
        View v = LayoutInflater.from(activity).inflate(R.layout.view_item_sub_comment, null);
        bindSubComment(v, comment.subList.get(i), i);
      }
    } else {
      subListWrapper.setVisibility(View.GONE);
    }
    if (comment.subListCount > 3 && showSubList) {
      moreRepliesText.setVisibility(View.VISIBLE);
      moreRepliesText.setText(
          activity.getString(R.string.check_more_replies, comment.subListCount));
    } else {
      moreRepliesText.setVisibility(View.GONE);
    }
  }

  /**
   * Toasts are posted to the UI thread because the action callbacks call this method.
   */
  private void showToast(final String content) {
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            CommonUtils.Toast(activity, content);
          }
        });
  }

  public LifeCommentView(Activity activity) {
    this.activity = activity;
    initViews();
  }

  public void setIfShowBottomLine(boolean boo) {
    this.bottomLineVisible = boo;
  }

  public void setIfShowSubList(boolean boo) {
    this.showSubList = boo;
  }

  public void setIfShowZan(boolean boo) {
    this.showZan = boo;
  }

  /**
   * The one-argument constructor runs first, so the views are inflated before type is set; type is
   * read only when reply rows are bound.
   */
  public LifeCommentView(Activity activity, final int type) {
    this(activity);
    this.type = type;
  }

  /**
   * Read when the details Intent is built, so it must be set before a tap.
   */
  public void setShowShareFishPool(String shareLink, int headlineCategoryId, String passInUserKey) {
    this.shareLink = shareLink;
    this.headlineCategoryId = headlineCategoryId;
    this.passInUserKey = passInUserKey;
  }

  public void setRequestCode(int code) {
    this.requestCode = code;
  }

  public void setUserKey(String userKey) {
    this.userKey = userKey;
  }
}
