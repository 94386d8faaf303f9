package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.PunchListLoader;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;

import java.util.ArrayList;

/**
 * Performs all view updates for the notice detail screen, keyed by message code, on the thread
 * that owns this handler.
 */
class ActivityMessageHandler extends Handler {
    final PublicNoticeDetailActivity activity;

    ActivityMessageHandler(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Notice loaded. isPageViewed is set first so a later failure (103) leaves the content
            // in place.
            case 100:
                this.activity.isPageViewed = true;
                this.activity.headView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.VISIBLE);
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.refreshContent();
                postDelayed(new HideLoadingRunnable(this), 300);
                this.activity.loadRankPage(0);
                this.activity.loadRankPage(1);
                // pageNum is reset before comments load, because the footer state in 102 compares
                // commentPage against it.
                this.activity.pageNum = 1;
                this.activity.loadCommentPage(4);
                this.activity.loadCommentPage(1);
                postDelayed(new ShowPageRunnable(this), 500);
                return;
            // Rank page. An empty list leaves both rank layouts untouched.
            case 101:
                ArrayList<RankItem> ranks = (ArrayList) msg.obj;
                if (ranks == null || ranks.size() == 0) {
                    return;
                }
                this.activity.rankLayout.setVisibility(View.VISIBLE);
                int rankType = msg.arg1;
                RankView rankView = new RankView(this.activity.activity);
                rankView.bindRanks(ranks, rankType, this.activity.notice.id, this.activity.notice.type, msg.arg2);
                // arg1 == 1 fills today's rank and anything else fills the total rank. Each
                // replaces that layout's previous content.
                if (rankType == 1) {
                    this.activity.todayRankLayout.removeAllViews();
                    this.activity.todayRankLayout.setVisibility(View.VISIBLE);
                    this.activity.todayRankLayout.addView(rankView.getRootView());
                    return;
                }
                this.activity.totalRankLayout.removeAllViews();
                this.activity.totalRankLayout.setVisibility(View.VISIBLE);
                this.activity.totalRankLayout.addView(rankView.getRootView());
                return;
            case 102:
                // The comment section is hidden when there are no comments.
                this.activity.allCommentLayout.setVisibility(this.activity.comments.size() == 0 ? View.GONE : View.VISIBLE);
                this.activity.noticeAdapter.setData(this.activity.comments);
                this.activity.noticeAdapter.notifyDataSetChanged();
                // Footer state is 0 while more pages remain and 8 once they run out. These are the
                // values of View.VISIBLE and View.GONE.
                this.activity.footerLoading.setState(this.activity.commentPage > this.activity.pageNum ? 0 : 8);
                return;
            // Load failed. Only before the first successful load does the screen switch to the
            // empty, tap-to-reload layout.
            case 103:
                this.activity.loadingView.setVisibility(View.GONE);
                postDelayed(new HideLoadingLaterRunnable(this), 300);
                if (!this.activity.isPageViewed) {
                    this.activity.shareButton.setVisibility(View.INVISIBLE);
                    this.activity.descLayout.setVisibility(View.GONE);
                    this.activity.allCommentLayout.setVisibility(View.GONE);
                    this.activity.addCommentLayout.setVisibility(View.GONE);
                    this.activity.bottomLine.setVisibility(View.GONE);
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    this.activity.titleLayout.setBackgroundColor(AppConstants.theme_IconColor);
                    this.activity.listView.setVisibility(View.GONE);
                    CommonUtils.showToast(this.activity.activity, this.activity.getString(R.string.click2_reload));
                    return;
                }
                return;
            // 104 and 105 show and hide the loading overlay.
            case 104:
                this.activity.loadingView.setVisibility(View.VISIBLE);
                return;
            case 105:
                this.activity.loadingView.setVisibility(View.GONE);
                return;
            case 106:
                // Rebinds into the existing loader, so it relies on 108 having created
                // punchListLoader.
                this.activity.punchListLoader.bindData(this.activity.hotComments, this.activity.notice.punchRule);
                return;
            case 107:
                this.activity.noticeAdapter.setData(this.activity.comments);
                this.activity.noticeAdapter.notifyDataSetChanged();
                return;
            case 108:
                // The loader is created once and reused. Its root view is removed before being
                // added again, because a view cannot be added while it still has a parent.
                this.activity.hotCommentLayout.removeAllViews();
                if (this.activity.punchListLoader == null) {
                    this.activity.punchListLoader = new PunchListLoader(this.activity.activity);
                    this.activity.punchListLoader.setType(100);
                    this.activity.punchListLoader.setLoadListener(this.activity.loadListener);
                }
                this.activity.punchListLoader.setHasMore(this.activity.hasMoreComments);
                this.activity.punchListLoader.bindData(this.activity.hotComments, this.activity.notice.punchRule);
                this.activity.hotCommentLayout.setVisibility(View.VISIBLE);
                this.activity.hotCommentLayout.addView(this.activity.punchListLoader.getRootView());
                return;
            default:
                return;
        }
    }
}
