/*
 * Shows one subject's detail page: a header with the subject's title, description and cover image,
 * a fixed block of cards built from the response's "list" array, and a paged ListView fed by its
 * "relations" array. getDataFromNet runs the signed GET and parseData on a background thread, and
 * parseData posts a refresh, load-more or error message through the WeakMessageHandler so that
 * handlerMessage updates the views on the main thread. Page 1 replaces the header, the card block
 * and the list, while later pages only append relations. Scroll, pull-to-refresh and button events
 * drive paging. EventBus events handle item removal and moving a playing video in and out of a
 * full-screen landscape container.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.life.video.ETMediaView;
import cn.ralvitor.ecalendar.life.video.MediaPlayerManager;
import cn.ralvitor.ecalendar.life.video.VideoViewHolder;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题详细页面
 */
public class SpecialSubjectDetailActivity extends EFragmentActivity implements View.OnClickListener, MessageListener {
    private ETIconButtonTextView backButton;
    private ETNetworkImageView coverImage;
    private TextView titleText;
    private TextView descText;
    private PullToRefreshRelativeLayout refreshLayout;
    private LinearLayout headerLayout;
    private LoadingView loadingView;
    private ETBaseListView listView;
    private View headerView;
    private Animation rotate;
    private TextView refreshButton;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private LoadingViewBottom footerLoading;
    /**
     * Both values are written by onScroll and count ListView rows, including the two header rows
     * and the footer. The idle-scroll handler reads them to decide whether to load more and
     * whether to show the back-to-top button.
     */
    protected int firstVisible = 0;
    protected int lastVisible = 0;
    private FrameLayout videoContainer;
    private ViewGroup videoParent;
    private int videoIndex;
    private ViewGroup.LayoutParams videoLayoutParams;
    private View fullscreenView;
    /**
     * Relation items shown by the adapter. A refresh replaces them, load-more appends to them, and
     * a FootVideoTagEvent removes one by position.
     */
    private ArrayList<LifeListItem> items = new ArrayList<LifeListItem>();
    /**
     * Set on the main thread before the worker starts and cleared by the worker when it ends.
     * While it is set, further getDataFromNet calls return at once, so only one request runs at a
     * time.
     */
    private boolean requesting = false;
    /**
     * The page number sent with the request and also read inside parseData. A scroll increments
     * it, refreshData resets it to 1, and an error while items are present steps it back one.
     */
    private int page = 1;
    private WeakMessageHandler handler;
    private LifeListAdapter adapter;
    private Activity activity;

    private LinearLayout itemContainer, contentLayout;

    private LinearLayout detailEmptyLayout;
    private TextView detailEmptyText;

    private ETNetworkImageView bgImage;

    /**
     * Copied from the response's "hasMore" on every parse. Only the value 1 allows the scroll
     * listener to request another page and keeps the footer progress visible.
     */
    private int hasMore = 1;

    /**
     * Set only from the page-1 "detail" object; bindHeader hides the whole header while it is
     * null.
     */
    private Life_ItemBean subjectBean;

    /**
     * Message codes that parseData and the worker post to handlerMessage; tongjiWhat is also
     * posted to itself with a delay after a refresh.
     */
    private final int refreshWhat = 1, loadMoreWhat = 2, errorWhat = 3, tongjiWhat = 4;
    private ImageView backToTopButton;
    /**
     * Cards from the page-1 "list" array. bindItemViews renders them into the header's container
     * rather than into the adapter.
     */
    private ArrayList<LifeListItem> listItems = new ArrayList<LifeListItem>();

    /**
     * Passed to the adapter and to every card view as their origin, and compared against
     * FootVideoTagEvent.fromWhere so that events from other screens are ignored.
     */
    private String pageTag = "SpecialSubjectDetailActivity";

    private boolean scrolling = false;

    private boolean resumed; // activity 是否显示.

    private String subjectId = "";

    /**
     * Called from onCreate after activity and subjectId are set: activity is used for dip2px and
     * for creating views here, and subjectId is handed to the adapter. It locks portrait, finds
     * the views, builds the list headers and footer, and wires the scroll and refresh listeners.
     */
    private void init() {
        rotate = AnimationUtils.loadAnimation(this, R.anim.tips_loading);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        rotate.setRepeatCount(Animation.INFINITE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler = new WeakMessageHandler(this);
        accountManager = SyncSettings.getInstance(this);
        RelativeLayout topLayout = findViewById(R.id.mainLayout);
        setTheme(topLayout);
        noDataLayout = findViewById(R.id.bottomLayout);
        refreshButton = findViewById(R.id.btn_refresh);
        CommonUtils.setViewSelector(refreshButton, 4);
        noDataText = findViewById(R.id.text_nodata);
        loadingView = findViewById(R.id.loadingview);
        refreshLayout = findViewById(R.id.pull_refresh_view);
        listView = findViewById(R.id.listview);
        backButton = findViewById(R.id.btn_close);
        backToTopButton = findViewById(R.id.btn_backtotop);
        backButton = findViewById(R.id.btn_close);
        headerView = getLayoutInflater().inflate(R.layout.life_subject_detail_header, null);
        coverImage = headerView.findViewById(R.id.life_subject_cover_image);
        coverImage.setIsAnimationShow(true);
        headerLayout = headerView.findViewById(R.id.life_subject_header_layout);
        itemContainer = headerView.findViewById(R.id.life_subject_item_container);
        contentLayout = headerView.findViewById(R.id.content_layout);
        bgImage = headerView.findViewById(R.id.image_bg);
        bgImage.setBackgroundColor(AppConstants.theme_IconColor);
        detailEmptyLayout = headerView.findViewById(R.id.life_none_layout);
        detailEmptyText = headerView.findViewById(R.id.empty_txt);

        // The cover is full screen width at a 16:7 ratio with integer division: a 1080 px width
        // gives 7560 / 16 = 472 px.
        int imgHeight = AppConstants.main_screenWidth * 7 / 16;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppConstants.main_screenWidth, imgHeight);
        coverImage.setLayoutParams(lp);

        // The empty-state block fills what is left of the screen below the cover, 130 dp of other
        // chrome and the status bar. For example, 1920 − 472 − 390 (130 dp at density 3) − 72 =
        // 986 px.
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) detailEmptyLayout.getLayoutParams();
        int emptyHeight = AppConstants.main_screenHeight - imgHeight - CommonUtils.dip2px(activity, 130f) - CommonUtils.getStatusBarHeight(activity);
        lp2.height = emptyHeight;

        titleText = headerView.findViewById(R.id.life_subject_title);
        descText = headerView.findViewById(R.id.life_subject_desc);
        videoContainer = findViewById(R.id.video_container);
        videoContainer.setVisibility(View.GONE);

        // A 1 px header is added before headerView, so headerView is the second header row and
        // relation items start at row index 2.
        TextView test = new TextView(activity);
        test.setHeight(1);
        listView.addHeaderView(test);
        listView.addHeaderView(headerView);
        // The footer progress starts hidden and is shown by handlerMessage only when hasMore is 1.
        footerLoading = new LoadingViewBottom(this);
        footerLoading.controlProgressVisibility(View.GONE);
        listView.addFooterView(footerLoading);
        backToTopButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Work is done only when scrolling stops: exposure stats, the load-more check and
                // the back-to-top toggle.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    tongjiView();
                    // lastVisible counts header rows, so this condition fires before the footer is
                    // reached. With 10 items, rows are 0–1 headers, 2–11 items and 12 the footer;
                    // lastVisible reaches 10 when rows 0–9 are on screen, which is the 8th item.
                    // The !requesting check keeps page from advancing while a request is still
                    // running.
                    if (lastVisible >= items.size() && hasMore == 1 && !requesting) {
                        page++;
                        getDataFromNet(page);
                    }
                    // The button appears once the first visible row index is 6 or more; header
                    // rows are counted.
                    if (firstVisible > 5) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    } else {
                        backToTopButton.setVisibility(View.GONE);
                    }
                    scrolling = false;
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisible = firstVisibleItem;
                lastVisible = firstVisibleItem + visibleItemCount;
            }
        });

        // A pull gesture does the same as the refresh button: reset to page 1 and fetch again.
        refreshLayout.setOnRefreshListener(new PullToRefreshRelativeLayout.PullRefreshListener() {
            @Override
            public void onPullToResfresh() {
                refreshData();
            }

            @Override
            public void onPageNoChanged() {
            }
        });
        // The adapter receives subjectId, so it must already be read from the intent before init
        // runs.
        adapter = new LifeListAdapter(this, pageTag, subjectId);
        listView.setAdapter(adapter);
        refreshLayout.setListView(listView);
    }

    private SyncSettings accountManager;

    /**
     * Creates a plain view whose only content is a background colour; bindItemViews gives it a 1
     * px height through its layout params to act as a separator line.
     */
    private View createDivider() {
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.parseColor("#efefef"));
        return imageView;
    }

    /**
     * Runs on the worker thread and touches no views; it only fills subjectBean, listItems and
     * hasMore and posts one message. Empty input, a missing "data" object or a status other than
     * 1000 posts errorWhat. JSON parse failures propagate to the worker's catch, which also posts
     * errorWhat.
     */
    private void parseData(String result) throws Exception {
        if (!TextUtils.isEmpty(result)) {
            JSONObject root = new JSONObject(result);
            if (root.optInt("status") == 1000) {
                JSONObject json_data = root.optJSONObject("data");
                if (json_data != null) {
                    // hasMore is taken from every response, so the last page loaded decides
                    // whether paging continues.
                    hasMore = json_data.optInt("hasMore");
                    JSONObject json_subject_info = json_data.optJSONObject("detail");
                    // "detail" is read only on page 1, so later pages keep the existing
                    // subjectBean even if they carry one.
                    if (json_subject_info != null && page == 1) {
                        subjectBean = new Life_ItemBean();
                        subjectBean.parseFromJson(json_subject_info);
                    }

                    JSONArray json_list = json_data.optJSONArray("list");
                    // listItems is cleared and rebuilt only on page 1; later pages leave the
                    // header cards untouched.
                    if (json_list != null && page == 1) {
                        listItems.clear();
                        for (int i = 0; i < json_list.length(); i++) {
                            JSONObject json = json_list.optJSONObject(i);
                            Life_ItemBean bean = new Life_ItemBean();
                            bean.parseFromJson(json);
                            bean.close_enable = 0;
                            LifeListItem item = new LifeListItem();
                            item.object = bean;
                            // Maps the server layout code to the lineType used by bindItemViews.
                            // For example, 100 and 112 both become 11 and 115 becomes 15; any
                            // other code skips the entry through continue, so it is never added.
                            switch (bean.layout) {
                                case 111:
                                    item.lineType = 6;
                                    break;
                                case 100:
                                case 112:
                                    item.lineType = 11;
                                    break;
                                case 101:
                                    item.lineType = 7;
                                    break;
                                case 102:
                                    item.lineType = 8;
                                    break;
                                case 114:
                                    item.lineType = 17;
                                    break;
                                case 115:
                                    item.lineType = 15;
                                    break;
                                case 116:
                                    item.lineType = 10;
                                    break;
                                default:
                                    // unsupported layouts are skipped
                                    continue;
                            }
                            if (bean.action_type.equals("gdt")) {
                                listItems.add(item);
                            } else {
                                listItems.add(item);
                            }
                        }
                    }

                    // This local list shadows the items field. It holds only this response's
                    // relations and becomes the message payload, so the field is changed only on
                    // the main thread in handlerMessage.
                    ArrayList<LifeListItem> items = new ArrayList<LifeListItem>();
                    JSONArray json_relations = json_data.optJSONArray("relations");
                    if (json_relations != null) {
                        for (int i = 0; i < json_relations.length(); i++) {
                            JSONObject json = json_relations.optJSONObject(i);
                            Life_ItemBean bean = new Life_ItemBean();
                            bean.parseFromJson(json);
                            bean.close_enable = 0;

                            LifeListItem item = new LifeListItem();
                            item.object = bean;
                            // Same layout-to-lineType mapping as the "list" array; unknown codes
                            // are dropped.
                            switch (bean.layout) {
                                case 111:
                                    item.lineType = 6;
                                    break;
                                case 100:
                                    item.lineType = 11;
                                    break;
                                case 112:
                                    item.lineType = 11;
                                    break;

                                case 101:
                                    item.lineType = 7;
                                    break;

                                case 102:
                                    item.lineType = 8;
                                    break;

                                case 114:
                                    item.lineType = 17;
                                    break;
                                case 115:
                                    item.lineType = 15;
                                    break;

                                case 116:
                                    item.lineType = 10;
                                    break;

                                default:
                                    // unsupported layouts are skipped
                                    continue;
                            }
                            if (bean.action_type.equals("gdt")) {
                                items.add(item);
                            } else {
                                items.add(item);
                            }
                        }
                    }
                    // page 1 posts a full replacement; any other page posts an append. Both carry
                    // this response's relations only.
                    if (page == 1) {
                        handler.obtainMessage(refreshWhat, items).sendToTarget();
                    } else {
                        handler.obtainMessage(loadMoreWhat, items).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(errorWhat).sendToTarget();
                }
            } else {
                handler.obtainMessage(errorWhat).sendToTarget();
            }
        } else {
            handler.obtainMessage(errorWhat).sendToTarget();
        }
    }

    /**
     * Called on every refresh. Each text field is hidden when empty, and the cover shows the first
     * image URL. With no images the cover becomes INVISIBLE rather than GONE, so it keeps its
     * fixed 16:7 height.
     */
    private void bindHeader() {
        if (subjectBean != null) {
            headerLayout.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(subjectBean.title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(subjectBean.title);
            }

            if (TextUtils.isEmpty(subjectBean.desc)) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(subjectBean.desc);
            }

            if (subjectBean.imgs != null && subjectBean.imgs.size() > 0) {
                coverImage.setVisibility(View.VISIBLE);
                coverImage.setImageUrl(subjectBean.imgs.get(0), -1);
            } else {
                coverImage.setVisibility(View.INVISIBLE);
            }
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the header card block from listItems, choosing a view class by lineType. Each card
     * gets pageTag, its index, the value 25 and an event payload holding subject_id.
     */
    private void bindItemViews() {
        // A 1 px-high, full-width divider with 15 dp side margins, inserted before every card
        // except the first.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.leftMargin = CommonUtils.dip2px(activity, 15f);
        lp.rightMargin = CommonUtils.dip2px(activity, 15f);
        if (listItems.size() > 0) {
            itemContainer.setVisibility(View.VISIBLE);
        } else {
            itemContainer.setVisibility(View.GONE);
        }
        if (listItems.size() > 0) {
            // Old cards are removed first so that a second refresh does not stack a new copy under
            // the old one.
            itemContainer.removeAllViews();
            JSONObject jo = new JSONObject();
            try {
                jo.put("subject_id", subjectId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < listItems.size(); i++) {
                if (i != 0) {
                    itemContainer.addView(createDivider(), lp);
                }
                LifeListItem lifeListItem = listItems.get(i);
                switch (lifeListItem.lineType) {
                    case 6:
                        Life_ItemBean bean6 = (Life_ItemBean) lifeListItem.object;
                        LifeAdItemView adItemView = new LifeAdItemView(activity, 0);
                        adItemView.setItemFromWhere(pageTag);
                        adItemView.setData(bean6, i, 25);
                        // The position label is "-2." followed by the 1-based card index, so the
                        // first card gets "-2.1" and the third "-2.3".
                        adItemView.setAdEventDataOptional(bean6.content_model, "-2." + (i + 1), "" + jo);
                        itemContainer.addView(adItemView.getRoot());
                        break;

                    case 7:
                        Life_ItemBean bean7 = (Life_ItemBean) lifeListItem.object;
                        LifeItemView3 view7 = new LifeItemView3(activity);
                        view7.setItemFromWhere(pageTag);
                        view7.setData(bean7, i, 25);
                        view7.setAdEventDataOptional(bean7.content_model, "-2." + (i + 1), "" + jo);
                        itemContainer.addView(view7.getRoot());
                        break;
                    case 8:
                        Life_ItemBean bean8 = (Life_ItemBean) lifeListItem.object;
                        LifeAdItemView2 view8 = new LifeAdItemView2(activity);
                        view8.setItemFromWhere(pageTag);
                        view8.setData(bean8, i, 25);
                        view8.setAdEventDataOptional(bean8.content_model, "-2." + (i + 1), "" + jo);
                        itemContainer.addView(view8.getRoot());
                        break;
                    case 9:
                        Life_ItemBean bean9 = (Life_ItemBean) lifeListItem.object;
                        LifeReminderCard view9 = new LifeReminderCard(activity);
                        view9.setItemFromWhere(pageTag);
                        view9.setData(bean9, i, 25);
                        view9.setAdEventDataOptional(bean9.content_model, "-2." + (i + 1), "" + jo);
                        itemContainer.addView(view9.getRoot());
                        break;

                    case 10:
                        Life_ItemBean bean10 = (Life_ItemBean) lifeListItem.object;
                        LifeItemCardView view10 = new LifeItemCardView(activity);
                        view10.setItemFromWhere(pageTag);
                        view10.setData(bean10, i, 25);
                        view10.setAdEventDataOptional(bean10.content_model, "-2." + (i + 1), "" + jo);
                        itemContainer.addView(view10.getRoot());
                        break;
                    case 11:
                        Life_ItemBean bean11 = (Life_ItemBean) lifeListItem.object;
                        LifeAdItemView adItemView1 = new LifeAdItemView(activity, 1);
                        adItemView1.setItemFromWhere(pageTag);
                        adItemView1.setData(bean11, i, 25);
                        adItemView1.setAdEventDataOptional(bean11.content_model, "-2." + (i + 1), "" + jo);
                        itemContainer.addView(adItemView1.getRoot());
                        break;

                    case 15:
                        Life_ItemBean bean15 = (Life_ItemBean) lifeListItem.object;
                        LifeItemView4 view15 = new LifeItemView4(activity);
                        view15.setItemFromWhere(pageTag);
                        view15.setData(bean15, i, 25);
                        view15.setAdEventDataOptional(bean15.content_model, "-2." + (i + 1), "" + jo);
                        itemContainer.addView(view15.getRoot());
                        break;

                    case 17:
                        Life_ItemBean bean17 = (Life_ItemBean) lifeListItem.object;
                        LifeAdView view17 = new LifeAdView(activity);
                        view17.setItemFromWhere(pageTag);
                        view17.setData(bean17, i, 25);
                        view17.setAdEventDataOptional(bean17.content_model, "-2." + (i + 1), "" + jo);
                        itemContainer.addView(view17.getRoot());
                        break;
                }
            }
        }
    }

    /**
     * Returns at once while a request is in flight. Otherwise it builds the query parameters,
     * signs them, fetches the page on a new thread and hands the body to parseData. requesting is
     * cleared on both the success and the failure path.
     */
    public void getDataFromNet(final int page) {
        if (requesting)
            return;
        // The full-screen loading view appears only for a first-page load with nothing on screen
        // yet; paging and refreshes over existing items rely on the footer or pull indicator
        // instead.
        if (page != 1 || items.size() > 0) {
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        requesting = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    // Everything below runs off the main thread; results reach the UI only through
                    // handler messages.
                    JSONObject location = myPreferences.getLocation();
                    Hashtable<String, String> hashtable = new Hashtable<>();
                    hashtable.put("app_key", "YOUR_APP_KEY");
                    hashtable.put("app_ts", System.currentTimeMillis() + "");
                    hashtable.put("acctk", accountManager.getAcctk());
                    hashtable.put("up", "android");
                    hashtable.put("auth_token", CommonUtils.getAuthToken());
                    hashtable.put("uid", accountManager.getUID());
                    hashtable.put("device", accountManager.getloginDeviceNumber());
                    hashtable.put("lat", location.optString("lat", ""));
                    hashtable.put("lon", location.optString("lon", ""));
                    hashtable.put("platform", "android");
                    hashtable.put("page", page + "");
                    hashtable.put("timeline_version", "v3");
                    hashtable.put("local_svc_version",
                            getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "");
                    // addParameter4Request adds its shared parameters before the signature is
                    // computed, so app_sign is derived from every entry, including those.
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                    hashtable.put("app_sign",
                            CommonUtils.getTheAppSign(hashtable));
                    // The request path is the base URL, then the subject id, then "/items?", with
                    // the table supplied as query parameters.
                    String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.LIFE_SUBJECTS_DETAIL_V1 + subjectId + "/items?", hashtable);
                    // parseData reads the page field rather than this method's parameter; the two
                    // match because callers set the field before calling.
                    parseData(result);
                    requesting = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, from network, package lookup or JSON, ends as an errorWhat
                    // message, so the UI always leaves its loading state.
                    handler.obtainMessage(errorWhat).sendToTarget();
                    requesting = false;
                }
            }
        }.start();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case tongjiWhat:
                tongjiView();
                break;

            // Header and cards are bound before the list is replaced, so subjectBean and listItems
            // from this response decide which empty state is shown below.
            case refreshWhat:
                refreshLayout.onRefreshComplete();
                bindHeader();
                bindItemViews();
                ArrayList<LifeListItem> refreshItems = (ArrayList<LifeListItem>) msg.obj;
                items.clear();
                items.addAll(refreshItems);
                loadingView.setVisibility(View.GONE);
                if (items.size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    detailEmptyLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    adapter.setList(items);
                    adapter.notifyDataSetChanged();
                    if (hasMore == 1) {
                        footerLoading.controlProgressVisibility(View.VISIBLE);
                    } else {
                        footerLoading.controlProgressVisibility(View.GONE);
                    }
                } else {
                    // With no relations the layout depends on what page 1 returned. Nothing at all
                    // shows the full-page message with a refresh button. A detail without cards
                    // shows the in-header empty block. Cards present keep the list visible with
                    // only the header.
                    contentLayout.setVisibility(View.GONE);
                    if (subjectBean == null && listItems.size() == 0) {
                        noDataText.setText(R.string.life_no_data);
                        noDataLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else if (subjectBean != null && listItems.size() == 0) {
                        noDataLayout.setVisibility(View.GONE);
                        detailEmptyLayout.setVisibility(View.VISIBLE);
                        detailEmptyText.setText(R.string.life_no_data);
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter.setList(items);
                        adapter.notifyDataSetChanged();
                        footerLoading.controlProgressVisibility(View.GONE);
                    } else if (listItems.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        detailEmptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter.setList(items);
                        adapter.notifyDataSetChanged();
                        footerLoading.controlProgressVisibility(View.GONE);
                    }
                }
                // Exposure stats are gathered half a second later, after the new rows have been
                // laid out.
                handler.sendEmptyMessageDelayed(tongjiWhat, 500L);
                break;

            // Appends the next page to the existing items and updates the footer from the latest
            // hasMore.
            case loadMoreWhat:
                ArrayList<LifeListItem> list = (ArrayList<LifeListItem>) msg.obj;
                items.addAll(list);
                adapter.setList(items);
                adapter.notifyDataSetChanged();
                if (hasMore == 1) {
                    footerLoading.controlProgressVisibility(View.VISIBLE);
                } else {
                    footerLoading.controlProgressVisibility(View.GONE);
                }
                break;

            // With items already on screen, the list stays and only a toast is shown. page is
            // stepped back so that the next idle scroll asks for the same page again. For example,
            // a failed page 3 leaves page at 2, and the next scroll increments it back to 3.
            case errorWhat:
                refreshLayout.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                if (items.size() > 0) {
                    CommonUtils.Toast(this, ApplicationManager.ctx.getString(R.string.refresh_network_not_work));
                    noDataLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (page > 1) {
                        page--;
                    }
                } else {
                    // With nothing loaded, the same empty-state choice as a refresh is made, but
                    // with the content-empty text instead of the no-data text.
                    contentLayout.setVisibility(View.GONE);
                    if (subjectBean == null && listItems.size() == 0) {
                        noDataText.setText(R.string.content_empty_tip);
                        noDataLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else if (subjectBean != null && listItems.size() == 0) {
                        noDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter.setList(items);
                        adapter.notifyDataSetChanged();
                        footerLoading.controlProgressVisibility(View.GONE);
                        detailEmptyLayout.setVisibility(View.VISIBLE);
                        detailEmptyText.setText(R.string.content_empty_tip);
                    } else if (subjectBean == null && listItems.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        detailEmptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter.setList(items);
                        adapter.notifyDataSetChanged();
                        footerLoading.controlProgressVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_backtotop) {
            // setSelectionFromTop is used on API 21 and above, and setSelection on older systems;
            // both jump to row 0.
            if (AppConstants.system_Verson >= 21) {
                listView.setSelectionFromTop(0, 0);
            } else {
                listView.setSelection(0);
            }
            scrolling = true;
            backToTopButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_close) {
            // When getTopActivityPosition returns 0, MainActivity is started before this screen
            // closes.
            if (myApplicationManager.getTopActivityPosition() == 0) {
                startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
            }
            close();
        } else if (v.getId() == R.id.btn_refresh) {
            refreshData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subjectId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(subjectId)){
            close();
        }
        activity = this;
        // Registration here is paired with unregister in onDestroy; between the two,
        // FootVideoTagEvent and VideoViewHolder events reach the onEvent methods.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_life_subject_detail);
        init();
        getDataFromNet(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes a deleted video row by adapter position, but only when the event names this screen's
     * pageTag and the position is within items.
     */
    public void onEvent(FootVideoTagEvent footVideoTagEvent) {
        if (!footVideoTagEvent.fromWhere.equals(pageTag))
            return;
        // A position of -1 or one at or past the list end is ignored, so a stale event cannot
        // remove the wrong index out of range.
        if (footVideoTagEvent.position > -1 && items.size() > footVideoTagEvent.position) {
            items.remove(footVideoTagEvent.position);
            adapter.notifyDataSetChanged();
            CommonUtils.Toast(this, R.string.a_ecalendar_tools_life_delete_video_success);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            try {
                int orientation = MediaPlayerManager.getInstance().getCurrentOrientation();
                if (orientation == 1) {
                    if (fullscreenView == null)
                        return true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    videoContainer.removeAllViews();
                    videoContainer.setVisibility(View.GONE);
                    videoParent.addView(fullscreenView, videoIndex, videoLayoutParams);
                    MediaPlayerManager.getInstance().setCurrentOrientation(0);
                    ((ETMediaView) fullscreenView).refreshImgStatus();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        try {
            JSONObject jo = new JSONObject();
            jo.put("subject_id", subjectId);
            TongjiHelper.eventTongji("page_view", -2L, 25, 0, "", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by pull-to-refresh and the refresh button. It resets paging so that parseData
     * rebuilds the header, the cards and the list from page 1.
     */
    public void refreshData() {
        page = 1;
        getDataFromNet(1);
    }

    /**
     * Passes the ListView and the vertical band it occupies to ETADMapCache.viewAllETADLayouts.
     * The top is the status bar plus 48 dp and the bottom is the screen height; for example, 72 +
     * 144 = 216 px at density 3.
     */
    protected void tongjiView() {
        try {
            int statusHeight = CommonUtils.getStatusBarHeight(this) + CommonUtils.dip2px(this, 48f);
            int listViewBottomY = AppConstants.main_screenHeight;
            ETADMapCache.viewAllETADLayouts(listView, statusHeight, listViewBottomY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a playing video view between its list row and the full-screen container. Orientation 1
     * must come before orientation 0 because only the landscape branch saves the parent, index and
     * layout params that the portrait branch and onKeyDown use to put the view back.
     */
    public void onEvent(VideoViewHolder holder) {
        try {
            fullscreenView = holder.mediaView;
            // fullscreenView is assigned before the check, so it holds the latest view even when
            // the request is ignored.
            if (fullscreenView == null || !resumed)
                return;
            final int orientation = holder.orientation;
            if (orientation == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);
                videoParent.addView(fullscreenView, videoIndex, videoLayoutParams);
            } else if (orientation == 1) {
                // The view is detached from its row before being added to the container, because a
                // view can have only one parent.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                videoParent = (ViewGroup) fullscreenView.getParent();
                videoLayoutParams = fullscreenView.getLayoutParams();
                videoIndex = videoParent.indexOfChild(fullscreenView);
                videoParent.removeView(fullscreenView);

                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                videoContainer.addView(fullscreenView, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
