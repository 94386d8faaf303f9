/*
 * Builds a grid of weather life-index tiles from a WeathersBean. setData clears two rows and fills
 * them alternately with fixed-width tiles. When today's entry from xianHaoBeansList exists, its
 * tile goes first, and rows or the whole container are hidden when empty. The instance is the
 * click listener for every tile. onClick tells the xianHao view and the more layout apart by
 * identity and treats any other view as an index tile. Index-tile clicks read weathersBean, so
 * they depend on setData having run. tongjiView reports impressions for the ad layouts inside both
 * rows and, when a more URL is set, for the more layout.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.WeatherUrls;
import cn.ralvitor.ecalendar.bean.WeatherXianHaoBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.bean.ZhishuBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity;

public class LifeIndexView implements View.OnClickListener {
    private Context context;
    private View root;
    private LinearLayout container;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private LinearLayout.LayoutParams layoutParams;
    private WeatherXianHaoBean xianHaoBean;
    private View xianHaoView;
    private ETADLayout xianHaoAdLayout;
    private TextView xianHaoText;
    private WeathersBean weathersBean;
    private String moreUrl = "";
    private ETADLayout moreAdLayout;
    private ZhishuDialog lifeDialog;

    public LifeIndexView(Context context) {
        this.context = context;
        root = LayoutInflater.from(context).inflate(R.layout.life_index_view, null);
        initViews();
    }

    /**
     * Takes 10dp of padding off each side of the screen width and splits the rest into four equal
     * tiles. For example, if dip2px gives 30px, a 1080px-wide screen gives (1080 - 60) / 4 = 255px
     * per tile.
     */
    private int getItemWidth() {
        int black_padding = CommonUtils.dip2px(context, 10f);
        return (context.getResources().getDisplayMetrics().widthPixels - black_padding * 2) / 4;
    }

    /**
     * Chooses the local fallback icon by testing the name's prefix or substring in order, so the
     * first matching branch wins. Branches that assign nothing, and names that match no branch,
     * keep the default weather_icon_11. name must be non-null because startsWith is called on it.
     */
    private int getIconResId(String name) {
        int iconId = R.drawable.weather_icon_11;
        if (name.startsWith("感冒")) {
            iconId = R.drawable.weather_icon_7;
        } else if (name.startsWith("紫外线")) {
            iconId = R.drawable.weather_icon_13;
        } else if (name.startsWith("穿衣")) {
            iconId = R.drawable.weather_icon_6;
        } else if (name.startsWith("舒适")) {
            iconId = R.drawable.weather_icon_10;
        } else if (name.startsWith("洗车")) {
            iconId = R.drawable.weather_icon_12;
        } else if (name.startsWith("旅游")) {
            iconId = R.drawable.weather_icon_9;
        } else if (name.startsWith("运动")) {
            //图标都一样
        } else if (name.startsWith("晨练")) {
            iconId = R.drawable.weather_icon_5;
        } else if (name.startsWith("购物") || name.startsWith("逛街")) {
            //图标都一样
        } else if (name.startsWith("晾晒")) {
            iconId = R.drawable.weather_icon_8;
        } else if (name.startsWith("雨伞") || name.contains("伞") || name.startsWith("约会")
                || name.contains("空气污染")) {
            //图标都一样
        } else if (name.contains("钓鱼")) {
            //图标都一样
        } else if (name.contains("化妆")) {
            //图标都一样
        }
        return iconId;
    }

    /**
     * Looks up the fixed parts of the inflated layout once. The more layout gets its event data
     * and this listener here. One ZhishuDialog is created and reused for every tile click.
     */
    private void initViews() {
        container = root.findViewById(R.id.ll_content);
        firstRow = root.findViewById(R.id.ll_first_row);
        secondRow = root.findViewById(R.id.ll_second_row);
        moreAdLayout = root.findViewById(R.id.adLayout_more);
        moreAdLayout.setAdEventData(-105L, 13, 0, "view", "");
        moreAdLayout.setOnClickListener(this);
        lifeDialog = new ZhishuDialog(context);
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onClick(View view) {
        // Handles today's xianHao tile: it reports the click first, then routes by action_type.
        // action_type must be non-null because equals is called on it, and any value other than
        // the two handled does nothing further.
        if (view == xianHaoView) {
            if (xianHaoBean == null) {
                return;
            }
            if (xianHaoAdLayout != null) {
                xianHaoAdLayout.tongjiClick();
            }
            if (xianHaoBean.action_type.equals("webview")) {
                if (!TextUtils.isEmpty(xianHaoBean.click_url)
                        && !CommonUtils.checkIfSpecialUrl(context, xianHaoBean.click_url)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webTitle", xianHaoBean.title);
                    intent.putExtra("webUrl", xianHaoBean.click_url);
                    // item_id is optional here: a missing or non-numeric value only leaves out the
                    // ad_item_id extra.
                    try {
                        int adId = Integer.parseInt(xianHaoBean.item_id);
                        intent.putExtra("ad_item_id", adId);
                    } catch (Exception e) {
                    }
                    // context may be any Context, and starting an activity from outside an
                    // Activity requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (xianHaoBean.action_type.equals("post")) {
                Intent intent = new Intent(context, LifeDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    int adId = Integer.parseInt(xianHaoBean.item_id);
                    intent.putExtra("ad_item_id", adId);
                } catch (Exception e) {
                }
                intent.putExtra("tid", xianHaoBean.post_id);
                intent.putExtra("title", xianHaoBean.title);
                context.startActivity(intent);
            }
        } else if (view == moreAdLayout) {
            // Acts only when setData found a non-empty w_life_index_more, although the log line
            // below runs on every click.
            if (!TextUtils.isEmpty(moreUrl)) {
                TongjiHelper.eventTongji("click", -105L, 13, 0, "", "");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webUrl", moreUrl);
                intent.putExtra("webTitle", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            MLog.d("webView:show more index webView");

        } else {
            // Any other clicked view is an index tile; its tag holds the zhishuList position it
            // was built for. The bounds check skips a position outside the current list.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null && holder.position < weathersBean.zhishuList.size()) {
                ZhishuBean zhishuBean = weathersBean.zhishuList.get(holder.position);
                // Entries without a link open the shared dialog with their data; entries with a
                // link open in the web view. In both cases the tile's ad layout records the click
                // afterwards.
                if (TextUtils.isEmpty(zhishuBean.link)) {
                    lifeDialog.setData(zhishuBean);
                    lifeDialog.show();
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webTitle", zhishuBean.name);
                    intent.putExtra("webUrl", zhishuBean.link);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                holder.adLayout.tongjiClick();
            }
        }
    }

    /**
     * Per-tile references stored as the view's tag, so onClick can map a clicked view back to its
     * list position.
     */
    private class ViewHolder {
        ETADLayout adLayout;
        ETNetworkImageView iconImage;
        TextView valueText;
        int position;
    }

    /**
     * Rebuilds both rows from scratch on each call. A null bean or null zhishuList hides the
     * container and returns before the rows are cleared, so the earlier tiles stay inside the
     * hidden rows.
     */
    public void setData(WeathersBean bean) {
        weathersBean = bean;
        if (bean == null || bean.zhishuList == null) {
            container.setVisibility(View.GONE);
            return;
        }
        WeatherUrls weatherUrls = weathersBean.weatherUrls;
        if (weatherUrls != null) {
            // moreUrl keeps its previous value when weatherUrls is null, and becomes null if the
            // field is null; TextUtils.isEmpty below treats both cases as empty.
            moreUrl = weatherUrls.w_life_index_more;
        }
        if (TextUtils.isEmpty(moreUrl)) {
            moreAdLayout.setVisibility(View.GONE);
        } else {
            moreAdLayout.setVisibility(View.VISIBLE);
        }
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        // index alternates between 0 and 1, and Math.abs(index - 1) flips it, so tiles go to the
        // first row, then the second, then the first again, and so on.
        int index = 0;
        if (bean.xianHaoBeansList != null && bean.xianHaoBeansList.size() > 0) {
            // A xianHao tile is added only for a position inside the list. Its view is inflated
            // once and then reused across calls.
            int xianHaoTodayId = weathersBean.getTodayXianhaoPosition();
            if (xianHaoTodayId > -1 && xianHaoTodayId < weathersBean.xianHaoBeansList.size()) {
                xianHaoBean = bean.xianHaoBeansList.get(xianHaoTodayId);
                if (xianHaoView == null) {
                    xianHaoView = LayoutInflater.from(context).inflate(R.layout.item_weather_xianhao, null);
                    xianHaoAdLayout = xianHaoView.findViewById(R.id.et_ad_layout);
                    xianHaoText = xianHaoView.findViewById(R.id.tv_xianhao_number);
                }
                xianHaoAdLayout.setAdEventData(-1051L, 13, 0);
                // For a comma-separated f_number, only the first two parts are shown, joined by a
                // space: "3,8,9" shows "3 8". A value such as "3," splits into one part and leaves
                // the previous text unchanged.
                if (xianHaoBean.f_number.contains(",")) {
                    String[] numberArray = xianHaoBean.f_number.split(",");
                    if (numberArray.length >= 2) {
                        xianHaoText.setText(numberArray[0] + " " + numberArray[1]);
                    }
                } else {
                    xianHaoText.setText(xianHaoBean.f_number + "");
                }
                layoutParams = new LinearLayout.LayoutParams(
                        getItemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                xianHaoView.setOnClickListener(this);
                firstRow.addView(xianHaoView, layoutParams);
                // The xianHao tile occupies the first slot of the first row, so the first index
                // tile goes to the second row.
                index = Math.abs(index - 1);
            }
        }
        if (bean.zhishuList != null && bean.zhishuList.size() > 0) {
            int maxCount;
            // The limit depends only on getTodayXianhaoPosition() being non-negative. With a
            // xianHao tile, 7 index tiles plus that tile fill two rows of four; otherwise 8 index
            // tiles fill them.
            if (weathersBean.getTodayXianhaoPosition() >= 0) {
                maxCount = 7;
            } else {
                maxCount = 8;
            }
            for (int i = 0; i < bean.zhishuList.size() && i < maxCount; i++) {
                ZhishuBean zhishuBean = bean.zhishuList.get(i);
                // A freshly inflated view normally carries no tag, so a new holder is made here
                // and bound to position i.
                View view = LayoutInflater.from(context).inflate(R.layout.item_weather_life_index, null);
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder == null) {
                    holder = new ViewHolder();
                    holder.adLayout = view.findViewById(R.id.et_ad_layout);
                    holder.iconImage = view.findViewById(R.id.iv_icon);
                    holder.valueText = view.findViewById(R.id.tv_value);
                    holder.position = i;
                    view.setTag(holder);
                }
                // Ad event data is set only when statsKey parses to a non-zero int. A parse
                // failure is logged and treated as 0.
                if (!TextUtils.isEmpty(zhishuBean.statsKey)) {
                    int statsKey = 0;
                    try {
                        statsKey = Integer.valueOf(zhishuBean.statsKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (statsKey != 0) {
                        holder.adLayout.setAdEventData(statsKey, 13, 0);
                    }
                }
                // Loads the icon from its URL, with the drawable picked by name as the fallback.
                holder.iconImage.setImageUrl(zhishuBean.icon, getIconResId(zhishuBean.name));
                // valueV2 falls back to value, and the fallback is written back into the bean, so
                // later reads of valueV2 see it too.
                if(TextUtils.isEmpty(zhishuBean.valueV2)){
                    zhishuBean.valueV2 = zhishuBean.value;
                }
                holder.valueText.setText(zhishuBean.valueV2);
                view.setOnClickListener(this);
                layoutParams = new LinearLayout.LayoutParams(
                        getItemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                if (index == 0) {
                    firstRow.addView(view, layoutParams);
                } else {
                    secondRow.addView(view, layoutParams);
                }
                index = Math.abs(index - 1);
            }
        }
        // Hides each empty row, and hides the container when both rows are empty, for example with
        // an empty zhishuList and no xianHao entry.
        if (firstRow.getChildCount() == 0) {
            firstRow.setVisibility(View.GONE);
        } else {
            firstRow.setVisibility(View.VISIBLE);
        }
        if (secondRow.getChildCount() == 0) {
            secondRow.setVisibility(View.GONE);
        } else {
            secondRow.setVisibility(View.VISIBLE);
        }
        if (firstRow.getChildCount() == 0 && secondRow.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports views of the ad layouts in each row. It passes the status bar height plus a 44dp
     * title bar as the top offset and the stored main screen height. The more layout is reported
     * only when moreUrl is non-empty, which matches when setData shows it.
     */
    public void tongjiView() {
        int titleBarHeight = CommonUtils.getStatusBarHeight(context)
                + CommonUtils.dip2px(context, 44f);
        ETADMapCache.viewAllETADLayouts(firstRow, titleBarHeight, AppConstants.main_screenHeight);
        ETADMapCache.viewAllETADLayouts(secondRow, titleBarHeight, AppConstants.main_screenHeight);
        if (!TextUtils.isEmpty(moreUrl)) {
            ETADMapCache.viewAllETADLayouts(moreAdLayout, titleBarHeight, AppConstants.main_screenHeight);
        }
    }
}
