/*
 * Builds the life-index card of the weather page. bindData fills two columns of fixed-width tiles
 * from a weather record: an optional traffic-limit tile comes first, then index tiles alternate
 * between the columns. onClick routes taps on those tiles and on the see-more row. Each index
 * tile's holder keeps its position in indexList, which onClick uses to find the tapped index.
 * adjustLayout passes the card's ad layouts to ETADMapCache, and getView returns the root view
 * that callers add to their page.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.LifeIndexItem;
import cn.ralvitor.ecalendar.bean.WeatherIndex;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;

import java.util.ArrayList;

public class ZhishuCard implements View.OnClickListener {

    private Context context;
    private View rootView;
    private LinearLayout container;
    private LinearLayout columnLeft;
    private LinearLayout columnRight;
    private LinearLayout.LayoutParams itemParams;

    /**
     * Traffic-limit tile. It is inflated on the first bind that has a limit item and reused on
     * later binds.
     */
    private View xianxingView;
    private ETADLayout detailAd;
    /**
     * Address for the see-more row; an empty value hides the row and makes its tap a no-op. It
     * keeps its last value when a later record has no moreInfo.
     */
    private String moreUrl = "";

    /**
     * Single dialog shared by all indexes without a url, rebound to the tapped index each time.
     */
    private IndexDialog detailDialog;
    private WeatherInfo2 weather;
    /**
     * Today's limit item, chosen in bindData and read by onClick. It keeps its previous value when
     * a later bind shows no limit tile.
     */
    private LifeIndexItem xianxingItem;
    private TextView xianxingText;
    private ETADLayout xianxingAd;

    public ZhishuCard(Context context) {
        this.context = context;
        // Inflated with a null parent, so the root's layout attributes are not applied until a
        // caller adds the view to a parent.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_weather_zhishu_new, null);
        initViews();
    }

    private int itemWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A quarter of the screen width after a 10 dp margin on each side. For example, 1080 px at
        // 3x density gives (1080 - 30*2)/4 = 255 px.
        return (dm.widthPixels - CommonUtils.dip2px(context, 10f) * 2)/4;
    }

    private void initViews() {
        container = (LinearLayout) rootView.findViewById(R.id.ll_zhishu);
        columnLeft = (LinearLayout) rootView.findViewById(R.id.ll_zhishu1);
        columnRight = (LinearLayout) rootView.findViewById(R.id.ll_zhishu2);
        detailAd = (ETADLayout) rootView.findViewById(R.id.rl_see_detail);
        // The see-more row is registered with event id -105, the same id its click handler
        // reports.
        detailAd.setAdEventData(-105L, 13, 0, "view", "");
        detailAd.setOnClickListener(this);
        detailDialog = new IndexDialog(context);
    }

    public View getView() {
        return rootView;
    }

    public void adjustLayout() {
        // The top offset is the status bar height plus 44 dp. Together with the screen height, it
        // bounds what ETADMapCache checks in each column.
        int topMargin = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44f);
        ETADMapCache.viewAllETADLayouts(columnLeft, topMargin, AppConstants.main_screenHeight);
        ETADMapCache.viewAllETADLayouts(columnRight, topMargin, AppConstants.main_screenHeight);
        // The see-more row is passed only when it has an address, matching bindData, which hides
        // it otherwise.
        if (!TextUtils.isEmpty(moreUrl)) {
            ETADMapCache.viewAllETADLayouts(detailAd, topMargin, AppConstants.main_screenHeight);
        }
    }

    @Override
    public void onClick(View view) {
        // There are three cases: the limit tile, the see-more row, and any other view, which is
        // treated as an index tile and read through its tag.
        if (view == xianxingView) {
            if (xianxingItem == null) return;
            if (xianxingAd != null) {
                xianxingAd.tongjiClick();
            }
            // Only the webview and post types open a screen; any other type stops after the click
            // count.
            if (xianxingItem.type.equals("webview")) {
                // A webview item opens only with a non-empty url for which checkIfSpecialUrl
                // returns false. Otherwise nothing is started here.
                if (!TextUtils.isEmpty(xianxingItem.url) && !CommonUtils.checkIfSpecialUrl(context, xianxingItem.url)) {
                    Intent weburl = new Intent(context, WebViewActivity.class);
                    weburl.putExtra("webTitle", xianxingItem.title);
                    weburl.putExtra("webUrl", xianxingItem.url);
                    // A missing or non-numeric adItemId just leaves the extra out, and the page
                    // still opens.
                    try {
                        weburl.putExtra("ad_item_id", Integer.parseInt(xianxingItem.adItemId));
                    } catch (Exception ignored) {
                    }
                    // The card holds only a Context, and the new-task flag lets the start work
                    // even when that context is not an activity.
                    weburl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(weburl);
                }
            } else if(xianxingItem.type.equals("post")){
                Intent postIntent=new Intent(context, LifeDetailsActivity.class);
                postIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try{
                    postIntent.putExtra("ad_item_id", Integer.parseInt(xianxingItem.adItemId));
                }catch (Exception e){
                }
                postIntent.putExtra("tid", xianxingItem.tid);
                postIntent.putExtra("title",xianxingItem.title);
                context.startActivity(postIntent);
            }
        } else if (view == detailAd) {
            if (!TextUtils.isEmpty(moreUrl)) {
                TongjiHelper.eventTongji("click", -105L, 13, 0, "", "");
                Intent weburl = new Intent(context, WebViewActivity.class);
                weburl.putExtra("webUrl", moreUrl);
                weburl.putExtra("webTitle", "");
                weburl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(weburl);
            }
            MLog.d("webView:show more index webView");
        } else {
            // Index tiles carry the holder set in bindData. A view without one, or an index beyond
            // the current list's size, is ignored.
            ZhishuHolder holder = (ZhishuHolder) view.getTag();
            if (holder != null && holder.index < weather.indexList.size()) {
                WeatherIndex item = weather.indexList.get(holder.index);
                // An index without a url is shown in the shared dialog; one with a url opens in
                // the web page screen under the index name.
                if (TextUtils.isEmpty(item.url)) {
                    detailDialog.bindIndex(item);
                    detailDialog.show();
                } else {
                    Intent weburl = new Intent(context, WebViewActivity.class);
                    weburl.putExtra("webTitle", item.name);
                    weburl.putExtra("webUrl", item.url);
                    weburl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(weburl);
                }
                // The click is counted whichever way the index opened.
                holder.adLayout.tongjiClick();
            }
        }
    }

    /**
     * Must run before any index tile can be tapped, because onClick reads the weather field stored
     * here.
     */
    public void bindData(WeatherInfo2 weather) {
        this.weather = weather;
        // A null record, or one without indexList, hides the whole card and returns before the old
        // tiles are removed.
        if (weather == null || weather.indexList == null) {
            container.setVisibility(View.GONE);
            return;
        }
        if (weather.moreInfo != null) {
            moreUrl = this.weather.moreInfo.url;
        }
        if (TextUtils.isEmpty(moreUrl)) {
            detailAd.setVisibility(View.GONE);
        } else {
            detailAd.setVisibility(View.VISIBLE);
        }
        // Old tiles are removed first so that repeated binds do not stack up.
        columnLeft.removeAllViews();
        columnRight.removeAllViews();
        // The column for the next tile: 0 is left, 1 is right.
        int lastViewPos = 0;
        ArrayList<LifeIndexItem> limitList = weather.limitList;
        if (limitList != null && limitList.size() > 0) {
            // The position from getTodayXianhaoPosition is checked against the list bounds; -1 or
            // a position past the end shows no limit tile.
            int pos = this.weather.source.getTodayXianhaoPosition();
            if (pos > -1 && pos < this.weather.limitList.size()) {
                xianxingItem = weather.limitList.get(pos);
                if (xianxingView == null) {
                    xianxingView = LayoutInflater.from(context).inflate(R.layout.view_weather_xianxing, null);
                    xianxingAd = (ETADLayout)xianxingView.findViewById(R.id.et_layout);
                    xianxingText = (TextView) xianxingView.findViewById(R.id.tv_xianxing_logo);
                }
                xianxingAd.setAdEventData(-1051L, 13, 0);
                // Content with a comma shows its first two parts joined by a space, so "A,B,C"
                // shows "A B". "A," splits to one part because split drops trailing empty strings,
                // so the text keeps its previous value.
                if (xianxingItem.content.contains(",")) {
                    String[] xianxing = xianxingItem.content.split(",");
                    if (xianxing.length >= 2) {
                        xianxingText.setText(xianxing[0] + " " + xianxing[1]);
                    }
                } else {
                    xianxingText.setText("" + xianxingItem.content);
                }
                itemParams = new LinearLayout.LayoutParams(itemWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
                xianxingView.setOnClickListener(this);
                columnLeft.addView(xianxingView, itemParams);
                // The limit tile takes the left column's first place, so index tiles start on the
                // right.
                lastViewPos = 1;
            }
        }
        if (weather.indexList != null && weather.indexList.size() > 0) {
            // one slot goes to the traffic limit card when it is shown
            int count = lastViewPos == 1 ? 7 : 8;
            // Eight tiles fit in the card. With a limit tile, 10 indexes give 1 + 7 tiles placed
            // right, left, right and so on, which is 4 per column; without one, 8 indexes give 4
            // per column starting on the left.
            for (int i = 0; i < weather.indexList.size() && i < count; i++) {
                WeatherIndex zhishu = weather.indexList.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.view_weather_zhishu_item, null);
                ZhishuHolder holder = (ZhishuHolder) view.getTag();
                if (holder == null) {
                    holder = new ZhishuHolder();
                    holder.adLayout = (ETADLayout) view.findViewById(R.id.et_layout);
                    holder.logoView = (ETNetworkImageView) view.findViewById(R.id.iv_logo);
                    holder.titleView = (TextView) view.findViewById(com.brirera.acsqzc.R.id.tv_text);
                    // index records i, the tile's position in indexList, which onClick looks up.
                    holder.index = i;
                    view.setTag(holder);
                }
                // adId must parse to a non-zero int before ad event data is set. A non-numeric id
                // is logged, stays 0, and leaves the tile without ad data.
                if (!TextUtils.isEmpty(zhishu.adId)) {
                    int id = 0;
                    try {
                        id =Integer.valueOf(zhishu.adId);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(id != 0)
                    {
                        holder.adLayout.setAdEventData(id, 13, 0);
                    }
                }
                // The remote icon url is paired with a local drawable that iconFor picks from the
                // index name.
                holder.logoView.setImageUrl(zhishu.iconUrl, iconFor(zhishu.name));
                // An empty label is replaced by the value, and this is written back into the index
                // item itself.
                if (TextUtils.isEmpty(zhishu.label)) {
                    zhishu.label = zhishu.value;
                }
                holder.titleView.setText(zhishu.label);
                view.setOnClickListener(this);
                itemParams = new LinearLayout.LayoutParams(itemWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);

                if (lastViewPos == 0) {
                    columnLeft.addView(view, itemParams);
                } else {
                    columnRight.addView(view, itemParams);
                }
                // Alternates the column: |1 - 0| = 1 and |1 - 1| = 0.
                lastViewPos = Math.abs(1 - lastViewPos);
            }
        }
        // Each column is hidden when empty, and the card only when both are. For example, an empty
        // indexList with no limit tile hides all three.
        if (columnLeft.getChildCount() == 0) {
            columnLeft.setVisibility(View.GONE);
        } else {
            columnLeft.setVisibility(View.VISIBLE);
        }
        if (columnRight.getChildCount() == 0) {
            columnRight.setVisibility(View.GONE);
        } else {
            columnRight.setVisibility(View.VISIBLE);
        }
        if (columnLeft.getChildCount() == 0 && columnRight.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Maps an index name to a local drawable by its prefix. Names that match nothing, and several
     * of the matched groups, get the unknown icon. The name must be non-null, since startsWith is
     * called on it.
     */
    private int iconFor(String type) {
        if (type.startsWith("感冒")) {
            return R.drawable.zs_ic_ganmao;
        } else if (type.startsWith("紫外线")) {
            return R.drawable.zs_ic_ziwaixian;
        } else if (type.startsWith("穿衣")) {
            return R.drawable.zs_ic_chuanyi;
        } else if (type.startsWith("舒适")) {
            return R.drawable.zs_ic_shushi;
        } else if (type.startsWith("洗车")) {
            return R.drawable.zs_ic_xiche;
        } else if (type.startsWith("旅游")) {
            return R.drawable.zs_ic_lvyou;
        } else if (type.startsWith("运动")) {
            return R.drawable.zs_ic_unknown;
        } else if (type.startsWith("晨练")) {
            return R.drawable.zs_ic_chenlian;
        } else if (type.startsWith("购物") || type.startsWith("逛街")) {
            return R.drawable.zs_ic_unknown;
        } else if (type.startsWith("晾晒")) {
            return R.drawable.zs_ic_liangshai;
        } else if (type.startsWith("雨伞") || type.contains("伞") || type.startsWith("约会") || type.contains("空气污染") || type.contains("钓鱼") || type.contains("化妆")) {
            return R.drawable.zs_ic_unknown;
        }
        return R.drawable.zs_ic_unknown;
    }

    /**
     * Per-tile holder stored as the view tag. It keeps the ad layout used for click counts, the
     * icon and title views, and the tile's index into indexList.
     */
    private class ZhishuHolder {
        ETADLayout adLayout;
        ETNetworkImageView logoView;
        TextView titleView;
        int index;
    }
}
