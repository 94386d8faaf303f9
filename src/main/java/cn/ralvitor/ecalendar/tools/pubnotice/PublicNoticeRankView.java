/*
 * Shows a paged leaderboard for one notice. The constructor builds the views and at once requests
 * page 1 through PublicNoticeApi.getRanks. Each callback stores rows in rankList and posts a
 * message to a Handler, which sets visibility, the self-rank header and the adapter. Scrolling
 * near the bottom advances pageIndex and requests the next page, and the `loading` flag keeps one
 * request in flight at a time. On page 1, a first row whose uid equals the signed-in UID is taken
 * out and shown in the header. rankType 0 shows points on each row; any other value shows a time
 * string.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;
import cn.ralvitor.ecalendar.tools.pubnotice.api.PublicNoticeApi;
import cn.ralvitor.eloader.image.ETImageView;

import java.util.ArrayList;

public class PublicNoticeRankView {
    private Activity activity;
    private View rootView;
    private ListView listView;
    private LinearLayout emptyLayout;
    private LoadingView loadingView;
    private TextView emptyText;
    /**
     * Set to 1 when the last page came back full and to 0 when it came back short; both the scroll
     * listener and the footer spinner read it.
     */
    private int hasNextPage;

    private ArrayList<RankItem> rankList = new ArrayList<>();
    private boolean loaded = false;
    private LoadingViewBottom footerLoading;
    private RankAdapter adapter;
    /**
     * Adapter index just past the last visible row. It counts the header and footer as well as
     * data rows, and it is compared with rankList.size() to decide when to fetch more.
     */
    private int scrollPosition;
    /**
     * One-based page number. The scroll listener advances it before a request, and a failed
     * request moves it back.
     */
    private int pageIndex = 1;
    /**
     * True from the start of a request until its callback finishes; loadRanks returns at once
     * while it is set.
     */
    private boolean loading = false;
    private PublicNoticeApi rankManager;
    private long noticeId;
    /**
     * The signed-in user's own row from page 1, or null when page 1 does not start with it.
     */
    private RankItem selfRankData;
    private RelativeLayout headerRankLayout;
    private LinearLayout rankItemContainer;
    private RankViewHolder selfRankHolder;
    /**
     * 0 selects the point column; any other value selects the time column, both in the header and
     * in list rows.
     */
    private int rankType;

    public PublicNoticeRankView(Activity activity, int rankType, long noticeId) {
        this.activity = activity;
        this.rankType = rankType;
        rankManager = PublicNoticeApi.getInstance(activity);
        this.noticeId = noticeId;
        initViews();
    }

    /**
     * Requests the page in the pageIndex field. Inside the callback, the pageIndex parameter hides
     * the field, so the failure branch writes PublicNoticeRankView.this.pageIndex to reach the
     * field.
     */
    private void loadRanks() {
        if (loading) {
            return;
        }
        loading = true;
        rankManager.getRanks(noticeId, pageIndex, rankType, new PublicNoticeApi.RanksCallback() {
            @Override
            public void getRanks(boolean status, int pageIndex, int pageSize, int nums, ArrayList<RankItem> list) {
                if (status) {
                    int fetched = list.size();
                    // Only page 1 resets the list and decides the self row, so later pages are
                    // appended after it.
                    if (pageIndex == 1) {
                        rankList.clear();
                        // An empty UID never matches, so a signed-out user gets no header row and
                        // keeps every row in the list.
                        String uid = SyncSettings.getInstance(activity).getUID();
                        if (list.size() > 0) {
                            // 第一条是当前用户自己的排名时，单独显示在头部
                            if (!TextUtils.isEmpty(uid) && TextUtils.equals(uid, "" + list.get(0).uid)) {
                                selfRankData = list.get(0);
                                list.remove(0);
                            } else {
                                selfRankData = null;
                            }
                        } else {
                            selfRankData = null;
                        }
                    }

                    // A short page ends paging. A full page assumes more data, so the next request
                    // may return nothing. The count is taken before the self row is removed, so
                    // a full page whose first row is the user still counts as full.
                    hasNextPage = fetched < pageSize ? 0 : 1;
                    rankList.addAll(list);
                    // The page number travels in msg.obj as a boxed Integer; the handler unboxes
                    // it to see whether the header must be rebound.
                    handler.obtainMessage(MSG_DATA, pageIndex).sendToTarget();
                } else {
                    // Undoes the increment made by the scroll listener, so the next scroll asks
                    // for the same page again. Page 1 is never decremented below 1.
                    if (PublicNoticeRankView.this.pageIndex > 1) {
                        PublicNoticeRankView.this.pageIndex--;
                    }
                    handler.sendEmptyMessage(MSG_EMPTY);
                }
                // Cleared only after the message is posted, so a scroll event cannot start a
                // second request before this page has been queued.
                loading = false;
            }

        });
    }

    /**
     * Inflates the root layout and the header, builds a holder for the self-rank row out of the
     * header, then attaches the footer, the adapter, the scroll listener and the header, and
     * finally starts the first load.
     */
    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.pubnotice_rank, null);
        listView = rootView.findViewById(R.id.listView);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyText = rootView.findViewById(R.id.text);

            View header = LayoutInflater.from(activity).inflate(R.layout.pubnotice_rank_header, null);
            headerRankLayout = header.findViewById(R.id.layout_rank);
            rankItemContainer = header.findViewById(R.id.rank_item_container);

        loadingView = rootView.findViewById(R.id.loadingView);

            // The header row reuses RankViewHolder, so bindSelfRank can follow the same binding
            // rules as getView. Only this header gets the extra rank text color.
            selfRankHolder = new RankViewHolder();
            selfRankHolder.avatar = rankItemContainer.findViewById(R.id.image);
            selfRankHolder.avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
            selfRankHolder.rankText = rankItemContainer.findViewById(R.id.text_rank);
            selfRankHolder.rankText.setTextColor(activity.getResources().getColor(R.color.color_2CD7D2));
            selfRankHolder.rankIcon = rankItemContainer.findViewById(R.id.icon_rank);
            selfRankHolder.nameText = rankItemContainer.findViewById(R.id.text_name);
            selfRankHolder.timeText = rankItemContainer.findViewById(R.id.text_time);
            selfRankHolder.pointText = rankItemContainer.findViewById(R.id.point);
        footerLoading = new LoadingViewBottom(activity);
        // The footer spinner stays hidden until a full page shows there may be more.
        footerLoading.controlProgressVisibility(View.GONE);
        listView.addFooterView(footerLoading);
        adapter = new RankAdapter();
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollPosition = firstVisibleItem + visibleItemCount;
            }

            public void onScrollStateChanged(AbsListView view, int state) {
                // Example: with 20 rows, the header sits at position 0, so this fires once the
                // 19th data row is on screen, since 19 + 1 = 20. The check runs on every scroll
                // state change, including the start of a drag.
                if (scrollPosition >= rankList
                        .size() && hasNextPage == 1 && !loading) {
                    // Advanced here rather than inside loadRanks, so the failure branch there can
                    // roll it back.
                    pageIndex++;
                    loadRanks();
                }
            }
        });
        listView.addHeaderView(header);
        // The first load runs as soon as the view is built, before the caller attaches getRoot().
        loadRanks();
    }

    private final int MSG_DATA = 100;
    private final int MSG_EMPTY = 101;

    /**
     * Handles MSG_DATA after each successful page and MSG_EMPTY after each failure.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_DATA:
                    loaded = true;
                        // Only page 1 can change selfRankData, so later pages leave the header as
                        // it is.
                        if ((int)msg.obj == 1) {
                            bindSelfRank();
                        }
                    loadingView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // With no rows, the list stays visible so the header can still show the user's
                    // own rank above the empty message.
                    if (rankList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        // Hands over the same rankList object, so the adapter and this class share
                        // one list, and later pages grow it in place.
                        adapter.setData(rankList);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.none_point);
                    }
                    // The spinner shows only while another page is expected.
                    footerLoading.controlProgressVisibility(hasNextPage == 1 ? View.VISIBLE : View.GONE);
                    break;
                case MSG_EMPTY:
                    loadingView.setVisibility(View.GONE);
                    // The network error replaces the content only when no page has loaded yet; a
                    // failure on a later page leaves the loaded rows shown.
                    if (!loaded) {
                        listView.setVisibility(View.GONE);
                        headerRankLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(R.string.network_error);
                    }
                    break;
            }
        }

    };

    /**
     * Hides the header when there is no self row. Ranks 1 to 3 show a medal icon; any other rank
     * shows its number as text, so rank 7 shows "7".
     */
    private void bindSelfRank() {
        if (selfRankData == null) {
            headerRankLayout.setVisibility(View.GONE);
        } else {
            headerRankLayout.setVisibility(View.VISIBLE);
            selfRankHolder.nameText.setText(selfRankData.uname);
            selfRankHolder.avatar.setImageUrl(selfRankData.avatar, R.drawable.ic_avata_default_happy);
            if (selfRankData.rank == 1) {
                selfRankHolder.rankText.setVisibility(View.GONE);
                selfRankHolder.rankIcon.setVisibility(View.VISIBLE);
                selfRankHolder.rankIcon.setImageResource(R.drawable.ic_rank_1);
            } else if (selfRankData.rank == 2) {
                selfRankHolder.rankText.setVisibility(View.GONE);
                selfRankHolder.rankIcon.setVisibility(View.VISIBLE);
                selfRankHolder.rankIcon.setImageResource(R.drawable.ic_rank_2);
            } else if (selfRankData.rank == 3) {
                selfRankHolder.rankText.setVisibility(View.GONE);
                selfRankHolder.rankIcon.setVisibility(View.VISIBLE);
                selfRankHolder.rankIcon.setImageResource(R.drawable.ic_rank_3);
            } else {
                selfRankHolder.rankText.setVisibility(View.VISIBLE);
                selfRankHolder.rankIcon.setVisibility(View.GONE);
                selfRankHolder.rankText.setText("" + selfRankData.rank);
            }
            if (rankType == 0) {
                selfRankHolder.pointText.setVisibility(View.VISIBLE);
                selfRankHolder.pointText.setText(activity.getString(R.string.point_with_ad, selfRankData.total_point));
                selfRankHolder.timeText.setVisibility(View.GONE);
            } else {
                selfRankHolder.pointText.setVisibility(View.GONE);
                selfRankHolder.timeText.setVisibility(View.VISIBLE);
                selfRankHolder.timeText.setText(selfRankData.timeStr);
            }
        }
    }

    /**
     * Callers must add this root to their own layout; this class never attaches it.
     */
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds rows from the list it is given, using a RankViewHolder kept in each row view's tag.
     */
    private class RankAdapter extends BaseAdapter {
        ArrayList<RankItem> items = new ArrayList<>();
        RankViewHolder holder;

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
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row already carries its holder in the tag, so only new rows are inflated
            // and looked up.
            if (view == null) {
                holder = new RankViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.pubnotice_rank_item, null);
                holder.avatar = view.findViewById(R.id.image);
                holder.avatar.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
                holder.rankText = view.findViewById(R.id.text_rank);
                holder.rankIcon = view.findViewById(R.id.icon_rank);
                holder.nameText = view.findViewById(R.id.text_name);
                holder.timeText = view.findViewById(R.id.text_time);
                holder.pointText = view.findViewById(R.id.point);
                view.setTag(holder);
            } else {
                holder = (RankViewHolder) view.getTag();
            }

            // Same rank-icon and point-or-time rules as bindSelfRank, so header and list rows look
            // alike.
            RankItem item = (RankItem) getItem(position);
            holder.nameText.setText(item.uname);
            holder.avatar.setImageUrl(item.avatar, R.drawable.ic_avata_default_happy);
            if (item.rank == 1) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.ic_rank_1);
            } else if (item.rank == 2) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.ic_rank_2);
            } else if (item.rank == 3) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.ic_rank_3);
            } else {
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankText.setText("" + item.rank);
            }
            if (rankType == 0) {
                holder.pointText.setVisibility(View.VISIBLE);
                holder.pointText.setText(activity.getString(R.string.point_with_ad, item.total_point));
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.pointText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(item.timeStr);
            }
            return view;
        }

        /**
         * Keeps the list by reference instead of copying it, then redraws.
         */
        public void setData(ArrayList<RankItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }


    }

    class RankViewHolder {
        ETNetworkImageView avatar;
        TextView rankText;
        ImageView rankIcon;
        TextView nameText;
        TextView timeText;
        TextView pointText;
    }
}
