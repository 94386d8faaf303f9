/*
 * Routes numbered messages to updates of the notice detail screen, running each on the thread
 * whose looper the handler was created on, since the implicit Handler() constructor binds to that
 * looper. Code 100 reveals the loaded content and starts the rank and comment loads, 101 places a
 * rank list into the day or total container, 102 and 107 push the comment list to its adapter, 103
 * shows the load-error layout, 104 and 105 show and hide the loading view, and 106 and 108 fill
 * the feedback comment list. All state lives in fields of the activity, which senders fill before
 * posting; ResultMessageCallback sends 101 and PunchResultCallback sends 105.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.LifeCommentListView;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;

import java.util.ArrayList;

class ActivityMessageHandler extends Handler {
    final PublicNoticeDetailActivity activity;

    ActivityMessageHandler(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Content is ready: contentLoaded is set first so that a later 103 keeps the page
            // instead of swapping in the error layout.
            case 100:
                this.activity.contentLoaded = true;
                this.activity.headerView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.VISIBLE);
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.refreshContent();
                // The refresh icon is cleared 300 ms later by HideLoadingRunnable; page statistics
                // and card unfolding follow 500 ms later through ShowPageRunnable.
                postDelayed(new HideLoadingRunnable(this), 300);
                this.activity.loadRanks(0);
                this.activity.loadRanks(1);
                // The comment page counter restarts at 1 before the loads, so the footer test in
                // case 102 compares the page count against a fresh page.
                this.activity.commentPage = 1;
                this.activity.loadComments(4);
                this.activity.loadComments(1);
                postDelayed(new ShowPageRunnable(this), 500);
                return;
            case 101:
                // Sent by ResultMessageCallback: obj is the list, arg1 the page type given to that
                // callback and arg2 the request type reported by the load. A null or empty list
                // leaves the containers untouched.
                ArrayList<RankItem> ranks = (ArrayList) msg.obj;
                if (ranks == null || ranks.size() == 0) {
                    return;
                }
                this.activity.ranksContainer.setVisibility(View.VISIBLE);
                int rankType = msg.arg1;
                RankHeaderView rankView = new RankHeaderView(this.activity.activity);
                rankView.setData(ranks, rankType, this.activity.notice.id, this.activity.notice.type, msg.arg2);
                // Page type 1 goes to the day container and every other value to the total
                // container; each is cleared first so a repeated load replaces the old view rather
                // than stacking a second one.
                if (rankType == 1) {
                    this.activity.dayRankContainer.removeAllViews();
                    this.activity.dayRankContainer.setVisibility(View.VISIBLE);
                    this.activity.dayRankContainer.addView(rankView.getRoot());
                    return;
                }
                this.activity.totalRankContainer.removeAllViews();
                this.activity.totalRankContainer.setVisibility(View.VISIBLE);
                this.activity.totalRankContainer.addView(rankView.getRoot());
                return;
            case 102:
                // The whole section hides when there are no comments.
                this.activity.commentsContainer.setVisibility(this.activity.comments.size() == 0 ? View.GONE : View.VISIBLE);
                this.activity.commentAdapter.setData(this.activity.comments);
                this.activity.commentAdapter.notifyDataSetChanged();
                // The footer shows while more pages remain and hides once they run out.
                this.activity.bottomLoading.controlProgressVisibility(this.activity.commentPageCount > this.activity.commentPage ? View.VISIBLE : View.GONE);
                return;
            // Load failed: the loading view goes away either way, but the error layout and the
            // reload toast appear only when no content has been shown yet; after a successful 100
            // the page stays as it is.
            case 103:
                this.activity.loadingView.setVisibility(View.GONE);
                postDelayed(new HideLoadingLaterRunnable(this), 300);
                if (!this.activity.contentLoaded) {
                    this.activity.shareButton.setVisibility(View.INVISIBLE);
                    this.activity.infoLayout.setVisibility(View.GONE);
                    this.activity.commentsContainer.setVisibility(View.GONE);
                    this.activity.contentLayout.setVisibility(View.GONE);
                    this.activity.loadingImage.setVisibility(View.GONE);
                    this.activity.errorLayout.setVisibility(View.VISIBLE);
                    this.activity.titleBar.setBackgroundColor(AppConstants.theme_IconColor);
                    this.activity.listView.setVisibility(View.GONE);
                    CommonUtils.Toast(this.activity.activity, this.activity.getString(R.string.click2_reload));
                    return;
                }
                return;
            case 104:
                this.activity.loadingView.setVisibility(View.VISIBLE);
                return;
            case 105:
                this.activity.loadingView.setVisibility(View.GONE);
                return;
            case 106:
                // Uses commentListView without a null check, so it relies on case 108 having
                // created it.
                this.activity.commentListView.setData(this.activity.hotComments, this.activity.notice.post_id);
                return;
            case 107:
                this.activity.commentAdapter.setData(this.activity.comments);
                this.activity.commentAdapter.notifyDataSetChanged();
                return;
            case 108:
                // The list view is built once and kept in the activity; later 108 messages reuse
                // it, update its more-button flag and data, and reattach its root after the
                // container is emptied.
                this.activity.feedbackContainer.removeAllViews();
                if (this.activity.commentListView == null) {
                    this.activity.commentListView = new LifeCommentListView(this.activity.activity);
                    this.activity.commentListView.setRequestCode(PublicNoticeDetailActivity.REQUEST_CODE_PUBLISH_COMMENT);
                    this.activity.commentListView.setOnDataChangeListener(this.activity.commentListChangeListener);
                }
                this.activity.commentListView.setIfShowMoreButton(this.activity.hasMoreComments);
                this.activity.commentListView.setData(this.activity.hotComments, this.activity.notice.post_id);
                this.activity.feedbackContainer.setVisibility(View.VISIBLE);
                this.activity.feedbackContainer.addView(this.activity.commentListView.getRoot());
                return;
            default:
                return;
        }
    }
}
