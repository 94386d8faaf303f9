/*
 * Looks up each required child view of a NightHeraldView layout by resource id, casts it, stores
 * it in the target's fields, and attaches a debounced click listener to the night-topic row that
 * calls clickNightTopic. unbind reverses this. It clears the stored target, nulls every bound
 * field and detaches the listener, so it can succeed only once per binding. The one-argument
 * constructor searches the view itself for its children.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import cn.ralvitor.ecalendar.life.R;

public class NightHeraldView_ViewBinding implements Unbinder {
  private NightHeraldView target;

  /**
   * Kept apart from the target's fields so unbind can still remove the click listener after those
   * fields are nulled.
   */
  private View nightTopicView;

  @UiThread
  public NightHeraldView_ViewBinding(NightHeraldView target) {
    // The view is both the object whose fields are filled and the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public NightHeraldView_ViewBinding(final NightHeraldView target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type;
    // the quoted text names the field in that error message.
    target.mTvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'mTvBanner'", TextView.class);
    target.mImgAuthor = Utils.findRequiredViewAsType(source, R.id.img_author, "field 'mImgAuthor'", ETNetworkImageView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvAuthorDecs = Utils.findRequiredViewAsType(source, R.id.tv_author_decs, "field 'mTvAuthorDecs'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvSubjectDecs = Utils.findRequiredViewAsType(source, R.id.tv_subject_decs, "field 'mTvSubjectDecs'", TextView.class);
    target.mLlAuthor = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'mLlAuthor'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mTvNightTopic = Utils.findRequiredViewAsType(source, R.id.tv_night_topic, "field 'mTvNightTopic'", TextView.class);
    // The row is looked up once as a plain View so the same instance can be cast into the field
    // and also given the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_night_topic, "field 'mRlNightTopic' and method 'clickNightTopic'");
    target.mRlNightTopic = Utils.castView(view, R.id.rl_night_topic, "field 'mRlNightTopic'", RelativeLayout.class);
    nightTopicView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick burst of taps triggers
    // clickNightTopic once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNightTopic();
      }
    });
    target.mTvHour1 = Utils.findRequiredViewAsType(source, R.id.tv_hour1, "field 'mTvHour1'", TextView.class);
    target.mTvHour2 = Utils.findRequiredViewAsType(source, R.id.tv_hour2, "field 'mTvHour2'", TextView.class);
    target.mTvMin1 = Utils.findRequiredViewAsType(source, R.id.tv_min1, "field 'mTvMin1'", TextView.class);
    target.mTvMin2 = Utils.findRequiredViewAsType(source, R.id.tv_min2, "field 'mTvMin2'", TextView.class);
    target.mTvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second1, "field 'mTvSecond1'", TextView.class);
    target.mTvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second2, "field 'mTvSecond2'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mTvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'mTvSpace'", TextView.class);
    target.mTvPast = Utils.findRequiredViewAsType(source, R.id.tv_past, "field 'mTvPast'", TextView.class);
    // No cast is needed here because the field holds a plain View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NightHeraldView target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBanner = null;
    target.mImgAuthor = null;
    target.mTvAuthor = null;
    target.mTvAuthorDecs = null;
    target.mTvSubject = null;
    target.mTvSubjectDecs = null;
    target.mLlAuthor = null;
    target.mLayout = null;
    target.mTvNightTopic = null;
    target.mRlNightTopic = null;
    target.mTvHour1 = null;
    target.mTvHour2 = null;
    target.mTvMin1 = null;
    target.mTvMin2 = null;
    target.mTvSecond1 = null;
    target.mTvSecond2 = null;
    target.mLlTime = null;
    target.mTvSpace = null;
    target.mTvPast = null;
    target.mViewLine = null;
    target.mLlHead = null;

    // Removes the listener so the row no longer holds the anonymous listener, which still refers
    // to the target.
    nightTopicView.setOnClickListener(null);
    nightTopicView = null;
  }
}
