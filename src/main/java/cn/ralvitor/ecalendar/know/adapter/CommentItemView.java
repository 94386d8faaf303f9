/*
 * Shows one comment row: nickname, avatar, text, formatted time, star score and a medal view. The
 * row is inflated once from know_comment_item and redrawn through setData, which stores the
 * comment, its row position and an outside listener before binding. A tap on the avatar opens the
 * image viewer for that single avatar. A tap on the more panel is forwarded to the outside
 * listener with the panel view, whose tag holds the row position.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.KnowCommentItemBean;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;

public class CommentItemView implements View.OnClickListener {
    private ETNetworkImageView avatarView;
    private TextView nickView;
    private TextView contentView;
    private TextView timeView;
    private KnowRateView ratingView;
    private ImageView moreButton;
    private ImageView badgeView;
    private View rootView;
    private Activity activity;
    private KnowCommentItemBean comment;
    private View.OnClickListener moreClickListener;
    /**
     * The position is kept so that bindData can put it on the more panel's tag.
     */
    private int position;

    public CommentItemView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.know_comment_item, null);
        nickView = rootView.findViewById(R.id.nickView);
        contentView = rootView.findViewById(R.id.contentView);
        ratingView = rootView.findViewById(R.id.ratingView);
        timeView = rootView.findViewById(R.id.timeView);
        avatarView = rootView.findViewById(R.id.avatarView);
        avatarView.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        avatarView.setOnClickListener(this);

        moreButton = rootView.findViewById(R.id.moreClickPanel);
        moreButton.setOnClickListener(this);

        badgeView = rootView.findViewById(R.id.medalView);
    }

    private void bindData() {
        // A null comment hides the whole row instead of showing blank fields.
        if (comment == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // comment.user is read without a null check, so every bound comment needs a user.
        nickView.setText(comment.user.user_name);
        avatarView.setImageUrl(comment.user.avatar, R.drawable.default_avatar);
        // Empty content is replaced by the hint string.
        if (TextUtils.isEmpty(comment.content)) {
            contentView.setText(activity.getString(R.string.comment_content_hint));
        } else {
            contentView.setText(comment.content);
        }
        timeView.setText(CommonUtils.formatTime(comment.show_time));
        // The tag is how the outside listener learns which row was tapped.
        moreButton.setTag(position);
        ratingView.setStarNum(comment.score);

        badgeView.setVisibility(View.VISIBLE);
    }

    public View getRoot() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener and are told apart by id.
        switch (v.getId()) {
            case R.id.avatarView: {
                if (!TextUtils.isEmpty(comment.user.avatar)) {
                    try {
                        Intent avatarIntent = new Intent(activity, ImageViewer.class);
                        // The viewer receives a one-element path array and starts at index 0.
                        avatarIntent.putExtra("pic_paths", new String[]{comment.user.avatar});
                        avatarIntent.putExtra("position", 0);
                        activity.startActivity(avatarIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.moreClickPanel: {
                if (moreClickListener != null) {
                    moreClickListener.onClick(v);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setData(KnowCommentItemBean comment, int position, View.OnClickListener clickListener) {
        this.comment = comment;
        this.position = position;
        moreClickListener = clickListener;
        bindData();
    }
}
