/*
 * Binds a NightPlayView's views to its fields and click handler, and later undoes that binding.
 * The constructor finds each view by resource id under a root view, casts it to the field's type
 * and stores it on the target. Nine of these views also get a debouncing click listener that
 * forwards to the target's onViewClicked. Those nine are kept in this object's own fields so that
 * unbind can remove their listeners. unbind may run only once, and it leaves the target's fields
 * and this object's references null.
 */
package cn.ralvitor.ecalendar.night;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.ImagePointView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;

/**
 * The target field is non-null from construction until unbind clears it, and unbind uses that to
 * detect a repeated call.
 */
public class NightPlayView_ViewBinding implements Unbinder {
    private NightPlayView target;
    /**
     * Clickable views are kept here only so unbind can detach the listeners set on them; each is
     * assigned once, in the constructor.
     */
    private View viewIvZan;
    private View viewTvNightClick;
    private View viewImgPlay;
    private View viewIvDiscuss;
    private View viewTvNightDiscuss;
    private View viewImgHistory;
    private View viewIvScale;
    private View viewIvShare;
    private View viewIvTimer;

    @UiThread
    public NightPlayView_ViewBinding(NightPlayView nightPlayView) {
        // Uses the target itself as the search root, so every id must be found inside the
        // NightPlayView's own hierarchy.
        this(nightPlayView, nightPlayView);
    }

    @UiThread
    public NightPlayView_ViewBinding(final NightPlayView nightPlayView, View view) {
        this.target = nightPlayView;
        nightPlayView.mPlayTitle = Utils.findRequiredViewAsType(view, R.id.PlayTitle_2, "field 'mPlayTitle'", TextView.class);
        nightPlayView.mTvPlayTitle = Utils.findRequiredViewAsType(view, R.id.tv_play_title, "field 'mTvPlayTitle'", TextView.class);
        nightPlayView.mTvPlayAuthor = Utils.findRequiredViewAsType(view, R.id.tv_play_author, "field 'mTvPlayAuthor'", TextView.class);
        nightPlayView.mTvNowProgress = Utils.findRequiredViewAsType(view, R.id.tvNowProgress, "field 'mTvNowProgress'", TextView.class);
        nightPlayView.mLlProgress = Utils.findRequiredViewAsType(view, R.id.ll_Progress, "field 'mLlProgress'", LinearLayout.class);
        nightPlayView.mMediaProgress = Utils.findRequiredViewAsType(view, R.id.mediaProgress, "field 'mMediaProgress'", SeekBar.class);
        nightPlayView.mTvTotalProgress = Utils.findRequiredViewAsType(view, R.id.tvTotalProgress, "field 'mTvTotalProgress'", TextView.class);
        nightPlayView.mLayout1 = Utils.findRequiredViewAsType(view, R.id.Layout1, "field 'mLayout1'", LinearLayout.class);
        // For clickable views the view is first found as a plain View and then cast. The same
        // instance is stored on the target and also kept here for later listener removal.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_zan, "field 'mIvZan' and method 'onViewClicked'");
        nightPlayView.mIvZan = Utils.castView(findRequiredView, R.id.iv_zan, "field 'mIvZan'", ImageView.class);
        this.viewIvZan = findRequiredView;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debouncing listener is still pending, so a quick double tap reaches onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Passes the clicked view on to the target's shared handler, which also serves the
                // other buttons.
                nightPlayView.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_night_click, "field 'mTvNightClick' and method 'onViewClicked'");
        nightPlayView.mTvNightClick = Utils.castView(findRequiredView2, R.id.tv_night_click, "field 'mTvNightClick'", TextView.class);
        this.viewTvNightClick = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                nightPlayView.onViewClicked(view2);
            }
        });
        nightPlayView.mTvAnim = Utils.findRequiredViewAsType(view, R.id.tvAnim, "field 'mTvAnim'", TextView.class);
        nightPlayView.mViewZan = Utils.findRequiredViewAsType(view, R.id.view_zan, "field 'mViewZan'", RelativeLayout.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.img_1, "field 'mImgPlay' and method 'onViewClicked'");
        nightPlayView.mImgPlay = Utils.castView(findRequiredView3, R.id.img_1, "field 'mImgPlay'", ImageView.class);
        this.viewImgPlay = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The play image calls the no-argument overload of onViewClicked, so the clicked
                // view is not passed. The other eight listeners pass it.
                nightPlayView.onViewClicked();
            }
        });
        nightPlayView.mLoading = Utils.findRequiredViewAsType(view, R.id.Loading, "field 'mLoading'", ImageView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.iv_discuss, "field 'mIvDiscuss' and method 'onViewClicked'");
        nightPlayView.mIvDiscuss = Utils.castView(findRequiredView4, R.id.iv_discuss, "field 'mIvDiscuss'", ImageView.class);
        this.viewIvDiscuss = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                nightPlayView.onViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_night_discuss, "field 'mTvNightDiscuss' and method 'onViewClicked'");
        nightPlayView.mTvNightDiscuss = Utils.castView(findRequiredView5, R.id.tv_night_discuss, "field 'mTvNightDiscuss'", TextView.class);
        this.viewTvNightDiscuss = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                nightPlayView.onViewClicked(view2);
            }
        });
        // Non-clickable views such as this hint are only assigned to the target; this object keeps
        // no reference to them.
        nightPlayView.mIvDicussHint = Utils.findRequiredViewAsType(view, R.id.iv_dicuss_hint, "field 'mIvDicussHint'", CustomCircleView.class);
        nightPlayView.mViewDiscuss = Utils.findRequiredViewAsType(view, R.id.view_discuss, "field 'mViewDiscuss'", RelativeLayout.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.img_history, "field 'mImgHistory' and method 'onViewClicked'");
        nightPlayView.mImgHistory = Utils.castView(findRequiredView6, R.id.img_history, "field 'mImgHistory'", ImagePointView.class);
        this.viewImgHistory = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                nightPlayView.onViewClicked(view2);
            }
        });
        nightPlayView.mViewHistory = Utils.findRequiredViewAsType(view, R.id.view_history, "field 'mViewHistory'", FrameLayout.class);
        nightPlayView.mRlPlay = Utils.findRequiredViewAsType(view, R.id.rlplay, "field 'mRlPlay'", RelativeLayout.class);
        View findRequiredView7 = Utils.findRequiredView(view, R.id.iv_scale, "field 'mIvScale' and method 'onViewClicked'");
        nightPlayView.mIvScale = Utils.castView(findRequiredView7, R.id.iv_scale, "field 'mIvScale'", ImageView.class);
        this.viewIvScale = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                nightPlayView.onViewClicked(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        nightPlayView.mIvShare = Utils.castView(findRequiredView8, R.id.iv_share, "field 'mIvShare'", ETIconButtonTextView.class);
        this.viewIvShare = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                nightPlayView.onViewClicked(view2);
            }
        });
        nightPlayView.mFlTitle = Utils.findRequiredViewAsType(view, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        View findRequiredView9 = Utils.findRequiredView(view, R.id.iv_timer, "field 'mIvTimer' and method 'onViewClicked'");
        nightPlayView.mIvTimer = Utils.castView(findRequiredView9, R.id.iv_timer, "field 'mIvTimer'", ImageView.class);
        this.viewIvTimer = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                nightPlayView.onViewClicked(view2);
            }
        });
        // After this last lookup every field listed in unbind has been set on the target.
        nightPlayView.mTvUpHint = Utils.findRequiredViewAsType(view, R.id.tv_up_hint, "field 'mTvUpHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NightPlayView nightPlayView = this.target;
        // The target doubles as a once-only flag. It is cleared first, so a second call finds it
        // null and falls through to the throw below.
        if (nightPlayView != null) {
            this.target = null;
            // Drops the target's references to every bound view, including the non-clickable ones
            // that this object never stored.
            nightPlayView.mPlayTitle = null;
            nightPlayView.mTvPlayTitle = null;
            nightPlayView.mTvPlayAuthor = null;
            nightPlayView.mTvNowProgress = null;
            nightPlayView.mLlProgress = null;
            nightPlayView.mMediaProgress = null;
            nightPlayView.mTvTotalProgress = null;
            nightPlayView.mLayout1 = null;
            nightPlayView.mIvZan = null;
            nightPlayView.mTvNightClick = null;
            nightPlayView.mTvAnim = null;
            nightPlayView.mViewZan = null;
            nightPlayView.mImgPlay = null;
            nightPlayView.mLoading = null;
            nightPlayView.mIvDiscuss = null;
            nightPlayView.mTvNightDiscuss = null;
            nightPlayView.mIvDicussHint = null;
            nightPlayView.mViewDiscuss = null;
            nightPlayView.mImgHistory = null;
            nightPlayView.mViewHistory = null;
            nightPlayView.mRlPlay = null;
            nightPlayView.mIvScale = null;
            nightPlayView.mIvShare = null;
            nightPlayView.mFlTitle = null;
            nightPlayView.mIvTimer = null;
            nightPlayView.mTvUpHint = null;
            // Each anonymous listener captures the target. Removing it breaks the link from the
            // view back to the NightPlayView before this object's own reference is cleared.
            this.viewIvZan.setOnClickListener(null);
            this.viewIvZan = null;
            this.viewTvNightClick.setOnClickListener(null);
            this.viewTvNightClick = null;
            this.viewImgPlay.setOnClickListener(null);
            this.viewImgPlay = null;
            this.viewIvDiscuss.setOnClickListener(null);
            this.viewIvDiscuss = null;
            this.viewTvNightDiscuss.setOnClickListener(null);
            this.viewTvNightDiscuss = null;
            this.viewImgHistory.setOnClickListener(null);
            this.viewImgHistory = null;
            this.viewIvScale.setOnClickListener(null);
            this.viewIvScale = null;
            this.viewIvShare.setOnClickListener(null);
            this.viewIvShare = null;
            this.viewIvTimer.setOnClickListener(null);
            this.viewIvTimer = null;
            return;
        }
        // Reached only when target is already null, which means a previous unbind has run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
