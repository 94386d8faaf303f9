/*
 * Builds a paged rank list for one category and rank type, with a header row for the signed-in
 * user's own rank and a loading footer. The constructor inflates the views and starts the first
 * load. loadRank asks PublicNoticeManager for the current page. RankLoadCallback then fills
 * rankList, myRank and hasMore, and RankMessageHandler updates the views from those fields on the
 * handler's thread. The loading flag keeps only one request in flight at a time. rankType 0 shows
 * a score in each row, and any other value shows a time text.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

public class RankView {
    /**
     * These match the message codes 100 and 101 that RankLoadCallback sends and RankMessageHandler
     * handles, though those classes use the literal numbers.
     */
    private final int MSG_LOAD_OK = 100;
    private final int MSG_LOAD_FAIL = 101;
    /**
     * Holds every loaded row in page order; it is cleared when page 1 arrives and shared by
     * reference with the adapter.
     */
    ArrayList<RankItem> rankList = new ArrayList<>();

    /**
     * Becomes true after the first successful load; from then on a failed request keeps the
     * current list visible.
     */
    boolean loaded = false;
    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed this
     * RankView.
     */
    Handler handler = new RankMessageHandler(this);
    private LinearLayout myRankContainer;
    private RankItemHolder myRankHolder;
    LoadingViewBottom footerView;
    /**
     * Page number passed by loadRank; it starts at 1, which makes the callback reset the list.
     */
    int page = 1;
    /**
     * True while a request is pending; RankLoadCallback sets it back to false.
     */
    boolean loading = false;
    Activity activity;
    private PublicNoticeManager loader;
    ListView listView;
    RankView.RankAdapter adapter;
    RelativeLayout myRankLayout;
    LinearLayout emptyLayout;
    TextView emptyText;
    LoadingView loadingView;
    private View rootView;
    private int rankType;
    private long categoryId;
    /**
     * The signed-in user's entry from page 1, or null when the first result belongs to someone
     * else or the page is empty.
     */
    RankItem myRank;
    int pageSize;
    /**
     * Set to 1 when the last page was full, so more may follow, and to 0 otherwise; it drives the
     * footer progress.
     */
    int hasMore;

    public RankView(Activity context, int rankType, long categoryId) {
        activity = context;
        this.rankType = rankType;
        loader = PublicNoticeManager.getInstance(context);
        this.categoryId = categoryId;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent; getView hands this root to the caller to place.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_public_notice_rank, null);

        listView = (ListView) rootView.findViewById(R.id.listView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        View headView = LayoutInflater.from(activity).inflate(R.layout.activity_public_notice_all_rank_head, null);
        myRankLayout = (RelativeLayout) headView.findViewById(R.id.rl_my_rank);
        myRankContainer = (LinearLayout) headView.findViewById(R.id.ll_my_rank);
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        // The own-rank holder points into the header view, so showMyRank fills the header and not
        // a list row.
        myRankHolder = new RankItemHolder();
        myRankHolder.avatar = (ETNetworkImageView) myRankContainer.findViewById(R.id.iv_avatar);
        myRankHolder.avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        myRankHolder.rankText = (TextView) myRankContainer.findViewById(R.id.tv_rank);
        myRankHolder.rankText.setTextColor(activity.getResources().getColor(R.color.color_ff8600));
        myRankHolder.rankIcon = (ImageView) myRankContainer.findViewById(R.id.iv_rank);
        myRankHolder.nameText = (TextView) myRankContainer.findViewById(R.id.tv_name);
        myRankHolder.timeText = (TextView) myRankContainer.findViewById(R.id.tv_time);
        myRankHolder.scoreText = (TextView) myRankContainer.findViewById(R.id.tv_score);

        //设置加载更多
        footerView = new LoadingViewBottom(activity);
        // Footer progress starts hidden; the handler shows it only when hasMore is 1.
        footerView.controlProgressVisibility(View.GONE);
        listView.addFooterView(footerView);

        adapter = new RankView.RankAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ScrollListener(this));
        listView.addHeaderView(headView);

        // The first load starts as soon as the views exist.
        loadRank();
    }

    /**
     * 显示我的排名
     */
    final void showMyRank() {
        // Reads myRank as set by the page-1 callback; when it is null, the whole header row is
        // hidden.
        if (myRank == null) {
            myRankLayout.setVisibility(View.GONE);
        } else {
            myRankLayout.setVisibility(View.VISIBLE);
            myRankHolder.nameText.setText(myRank.uname);
            myRankHolder.avatar.setImageUrl(myRank.avatar, R.drawable.person_default);
            // Ranks 1 to 3 show a medal icon and hide the number. Any other rank, such as 7, shows
            // the text "7" and hides the icon. Both views are set every time so that earlier state
            // does not linger.
            if (myRank.rank == 1) {
                myRankHolder.rankText.setVisibility(View.GONE);
                myRankHolder.rankIcon.setVisibility(View.VISIBLE);
                myRankHolder.rankIcon.setImageResource(R.drawable.icon_no1);
            } else if (myRank.rank == 2) {
                myRankHolder.rankText.setVisibility(View.GONE);
                myRankHolder.rankIcon.setVisibility(View.VISIBLE);
                myRankHolder.rankIcon.setImageResource(R.drawable.icon_no2);
            } else if (myRank.rank == 3) {
                myRankHolder.rankText.setVisibility(View.GONE);
                myRankHolder.rankIcon.setVisibility(View.VISIBLE);
                myRankHolder.rankIcon.setImageResource(R.drawable.icon_no3);
            } else {
                myRankHolder.rankText.setVisibility(View.VISIBLE);
                myRankHolder.rankIcon.setVisibility(View.GONE);
                myRankHolder.rankText.setText(myRank.rank + "");
            }
            // rankType 0 shows total_point through the add_score format; other types show timeStr
            // instead.
            if (rankType == 0) {//score
                myRankHolder.scoreText.setVisibility(View.VISIBLE);
                myRankHolder.scoreText.setText(activity.getString(R.string.add_score, myRank.total_point));
                myRankHolder.timeText.setVisibility(View.GONE);
            } else {//publish
                myRankHolder.scoreText.setVisibility(View.GONE);
                myRankHolder.timeText.setVisibility(View.VISIBLE);
                myRankHolder.timeText.setText(myRank.timeStr);
            }
        }
    }

    /**
     * 加载Rank
     */
    final void loadRank() {
        // Skips the call while a request is pending, so repeated calls do not start duplicate
        // loads.
        if (loading) {
            return;
        }
        loading = true;
        // A new callback is made for each request; it reads and writes the panel fields when the
        // result arrives.
        loader.loadNoticePages(categoryId, page, rankType, new RankLoadCallback(this));
    }

    /**
     * Returns the root built in initViews, for the caller to add to its layout.
     */
    public View getView() {
        return rootView;
    }

    /**
     * Shows the rank rows; items starts empty, so the list has zero rows before the first
     * successful load.
     */
    class RankAdapter extends BaseAdapter {
        ArrayList<RankItem> items = new ArrayList<>();
        RankView.RankItemHolder holder;

        private RankAdapter() {
        }

        /**
         * Stores the given list itself, not a copy, and redraws the rows.
         */
        public void setItems(ArrayList<RankItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id; the rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates the layout and caches its child views in a holder tag; a recycled
            // row reuses that holder.
            if (null == convertView) {
                holder = new RankView.RankItemHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.public_notice_activity_rank_item, null);
                holder.avatar = (ETNetworkImageView) convertView.findViewById(R.id.iv_avatar);
                holder.avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
                holder.rankText = (TextView) convertView.findViewById(R.id.tv_rank);
                holder.rankIcon = (ImageView) convertView.findViewById(R.id.iv_rank);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.scoreText = (TextView) convertView.findViewById(R.id.tv_score);
                convertView.setTag(holder);
            } else {
                holder = (RankView.RankItemHolder) convertView.getTag();
            }
            RankItem rankInfo = (RankItem) getItem(position);

            //设置数据
            holder.nameText.setText(rankInfo.uname);
            holder.avatar.setImageUrl(rankInfo.avatar, R.drawable.person_default);
            // Uses the same rank and type rules as showMyRank; every branch sets both views
            // because a recycled row may still show the other one.
            if (rankInfo.rank == 1) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_no1);
            } else if (rankInfo.rank == 2) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_no2);
            } else if (rankInfo.rank == 3) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_no3);
            } else {
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankText.setText(rankInfo.rank + "");
            }
            if (rankType == 0) {//score
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreText.setText(activity.getString(R.string.add_score, rankInfo.total_point));
                holder.timeText.setVisibility(View.GONE);
            } else {//publish
                holder.scoreText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(rankInfo.timeStr);
            }
            return convertView;
        }
    }

    /**
     * Caches the child views of one rank row and is used for both list rows and the own-rank
     * header.
     */
    class RankItemHolder {
        ETNetworkImageView avatar;

        TextView rankText;

        ImageView rankIcon;

        TextView nameText;

        TextView timeText;

        TextView scoreText;
    }
}
