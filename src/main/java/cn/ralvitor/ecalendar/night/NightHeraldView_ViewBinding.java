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

import com.google.android.material.R;

/**
 * Binds NightHeraldView's fields to views found under a source view and wires the topic row's
 * click. unbind() undoes this and may run only once.
 */
public class NightHeraldView_ViewBinding implements Unbinder {
  private NightHeraldView target;

  private View nightTopicView;

  @UiThread
  public NightHeraldView_ViewBinding(NightHeraldView target) {
    // With no separate source, the target itself is searched, so every bound view must be a
    // descendant of the target.
    this(target, target);
  }

  @UiThread
  public NightHeraldView_ViewBinding(final NightHeraldView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // text only feeds that error message.
    target.mTvBanner = Utils.findRequiredViewAsType(source, 2131300680, "field 'mTvBanner'", TextView.class);
    target.mImgAuthor = Utils.findRequiredViewAsType(source, 2131297816, "field 'mImgAuthor'", ETNetworkImageView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, 2131300675, "field 'mTvAuthor'", TextView.class);
    target.mTvAuthorDecs = Utils.findRequiredViewAsType(source, 2131300676, "field 'mTvAuthorDecs'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, 2131301126, "field 'mTvSubject'", TextView.class);
    target.mTvSubjectDecs = Utils.findRequiredViewAsType(source, 2131301127, "field 'mTvSubjectDecs'", TextView.class);
    target.mLlAuthor = Utils.findRequiredViewAsType(source, 2131299098, "field 'mLlAuthor'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mTvNightTopic = Utils.findRequiredViewAsType(source, 2131300962, "field 'mTvNightTopic'", TextView.class);
    // One lookup serves both the field and the click handler, so the message names both uses.
    view = Utils.findRequiredView(source, 2131299955, "field 'mRlNightTopic' and method 'clickNightTopic'");
    target.mRlNightTopic = Utils.castView(view, 2131299955, "field 'mRlNightTopic'", RelativeLayout.class);
    // Kept apart from target so unbind() can still detach the listener after target is cleared.
    nightTopicView = view;
    // The debouncing listener drops taps that arrive before the main thread has finished handling
    // an earlier one, so a double tap calls clickNightTopic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNightTopic();
      }
    });
    target.mTvHour1 = Utils.findRequiredViewAsType(source, 2131300854, "field 'mTvHour1'", TextView.class);
    target.mTvHour2 = Utils.findRequiredViewAsType(source, 2131300855, "field 'mTvHour2'", TextView.class);
    target.mTvMin1 = Utils.findRequiredViewAsType(source, 2131300919, "field 'mTvMin1'", TextView.class);
    target.mTvMin2 = Utils.findRequiredViewAsType(source, 2131300920, "field 'mTvMin2'", TextView.class);
    target.mTvSecond1 = Utils.findRequiredViewAsType(source, 2131301092, "field 'mTvSecond1'", TextView.class);
    target.mTvSecond2 = Utils.findRequiredViewAsType(source, 2131301093, "field 'mTvSecond2'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, 2131299387, "field 'mLlTime'", LinearLayout.class);
    target.mTvSpace = Utils.findRequiredViewAsType(source, 2131301119, "field 'mTvSpace'", TextView.class);
    target.mTvPast = Utils.findRequiredViewAsType(source, 2131301015, "field 'mTvPast'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, 2131301389, "field 'mViewLine'");
    target.mLlHead = Utils.findRequiredViewAsType(source, 2131299192, "field 'mLlHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NightHeraldView target = this.target;
    // A second unbind() throws. target is nulled before the fields so that check holds for later
    // calls.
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

    // Removing the listener drops the anonymous class's reference to target.
    nightTopicView.setOnClickListener(null);
    nightTopicView = null;
  }
}
