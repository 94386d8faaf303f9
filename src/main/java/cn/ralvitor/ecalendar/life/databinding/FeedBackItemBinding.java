/*
 * Wraps the feed_back_item layout, whose root is a RelativeLayout, in one object that exposes each
 * view it needs as a public final field. Both inflate methods inflate the layout and pass the root
 * to bind; callers holding an already inflated root can call bind directly. bind looks up fourteen
 * views by id in a fixed order and reuses the root itself for linear. It builds the instance only
 * when every lookup succeeds; otherwise the first view not found aborts with a
 * NullPointerException that names its resource.
 */
package cn.ralvitor.ecalendar.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.LifeUrlTextView;

public final class FeedBackItemBinding implements ViewBinding {
  /**
   * Same object as linear; getRoot returns it typed as RelativeLayout, which narrows the View
   * return type declared by ViewBinding so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ETNetworkImageView imageView1;

  @NonNull
  public final ETNetworkImageView imageView2;

  @NonNull
  public final ETNetworkImageView imageView21;

  @NonNull
  public final ETNetworkImageView imageView3;

  @NonNull
  public final ImageView ivMore;

  /**
   * Not found by id: bind assigns the inflated root itself, so linear and getRoot() always refer
   * to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout linear;

  @NonNull
  public final LinearLayout linearLayoutAction3;

  @NonNull
  public final RelativeLayout linearLayoutTitle;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayoutPic;

  @NonNull
  public final LifeUrlTextView textViewDesc;

  @NonNull
  public final TextView textViewNick;

  @NonNull
  public final TextView textViewPicNum;

  @NonNull
  public final TextView tvPinglun;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes an argument here only after checking
   * it is non-null.
   */
  private FeedBackItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ETNetworkImageView imageView1, @NonNull ETNetworkImageView imageView2,
      @NonNull ETNetworkImageView imageView21, @NonNull ETNetworkImageView imageView3,
      @NonNull ImageView ivMore, @NonNull RelativeLayout linear,
      @NonNull LinearLayout linearLayoutAction3, @NonNull RelativeLayout linearLayoutTitle,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayoutPic,
      @NonNull LifeUrlTextView textViewDesc, @NonNull TextView textViewNick,
      @NonNull TextView textViewPicNum, @NonNull TextView tvPinglun, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.imageView3 = imageView3;
    this.ivMore = ivMore;
    this.linear = linear;
    this.linearLayoutAction3 = linearLayoutAction3;
    this.linearLayoutTitle = linearLayoutTitle;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayoutPic = relativeLayoutPic;
    this.textViewDesc = textViewDesc;
    this.textViewNick = textViewNick;
    this.textViewPicNum = textViewPicNum;
    this.tvPinglun = tvPinglun;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes get no parent-built params, and the returned
   * root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FeedBackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; any attaching is done just below. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.feed_back_item, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a view is missing the exception is thrown after the
      // root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it and skips the
    // constructor, so reaching the return means every view was found.
    missingId: {
      id = R.id.imageView1;
      // findViewById searches the whole tree under rootView, so these views need not be direct
      // children. The result is typed by the variable, so a view with this id but of another class
      // fails with ClassCastException rather than taking the missing-view path.
      ETNetworkImageView imageView1 = rootView.findViewById(R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ETNetworkImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ETNetworkImageView imageView21 = rootView.findViewById(R.id.imageView21);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ETNetworkImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      // Unchecked against any id: a root that is not a RelativeLayout throws ClassCastException
      // here instead of the missing-view exception.
      RelativeLayout linear = (RelativeLayout) rootView;

      id = R.id.linearLayout_Action3;
      LinearLayout linearLayoutAction3 = rootView.findViewById(R.id.linearLayout_Action3);
      if (linearLayoutAction3 == null) {
        break missingId;
      }

      id = R.id.linearLayout_title;
      RelativeLayout linearLayoutTitle = rootView.findViewById(R.id.linearLayout_title);
      if (linearLayoutTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(R.id.relativeLayout1);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_pic;
      RelativeLayout relativeLayoutPic = rootView.findViewById(R.id.relativeLayout_pic);
      if (relativeLayoutPic == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      LifeUrlTextView textViewDesc = rootView.findViewById(R.id.textView_desc);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_nick;
      TextView textViewNick = rootView.findViewById(R.id.textView_nick);
      if (textViewNick == null) {
        break missingId;
      }

      id = R.id.textView_pic_num;
      TextView textViewPicNum = rootView.findViewById(R.id.textView_pic_num);
      if (textViewPicNum == null) {
        break missingId;
      }

      id = R.id.tv_pinglun;
      TextView tvPinglun = rootView.findViewById(R.id.tv_pinglun);
      if (tvPinglun == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded for
      // linear.
      return new FeedBackItemBinding((RelativeLayout) rootView, imageView1, imageView2, imageView21,
          imageView3, ivMore, linear, linearLayoutAction3, linearLayoutTitle, relativeLayout1,
          relativeLayoutPic, textViewDesc, textViewNick, textViewPicNum, tvPinglun, tvTime);
    }
    // id still holds the last id assigned before the break. For example, if iv_more is absent, the
    // break fires right after id = R.id.iv_more, and getResourceName turns that into the
    // package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
