/*
 * Shows six groups of entries loaded from string-array resources and lets the user pick one, which
 * opens ChooseDayActivity for a date taken from the intent or, failing that, today. onCreate reads
 * the date, then init wires the two tabs, puts the banner at the top of the scrolling content and
 * builds each group as rows of three tappable cells. Every cell carries an ItemTag whose indices
 * lead back into yiJiItems, and one shared listener turns a tap into the entry text, the current
 * isYi value and the date. The tabs only restyle themselves and change isYi, while the grid stays
 * the same. Banner auto-play follows onResume and onPause.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class QueryYiJiActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * Set to this at the start of onCreate. init inflates views and builds the banner with it, so
     * it must be assigned before init runs.
     */
    private Activity activity;
    private AlmanacBannerView banner;
    private LinearLayout contentLayout;
    private ImageView jiIndicator;
    private TextView jiTab;
    /**
     * Read when a cell is tapped, so the value sent to ChooseDayActivity is whichever tab was
     * chosen last, not the one active when the grid was built.
     */
    private boolean isYi = true;
    private TextView yiTab;
    private ImageView yiIndicator;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDate;
    /**
     * Filled once by initData in resource order. A group's position in this list is the groupIndex
     * stored in its cells' tags.
     */
    private ArrayList<YiJiItem> yiJiItems = new ArrayList<YiJiItem>();

    /**
     * Shared by every cell. The tag's groupIndex selects the group and itemIndex the entry in that
     * group's items array, and the entry text itself is sent rather than its indices.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemTag tag = (ItemTag) v.getTag();
            Intent intent = new Intent(activity, ChooseDayActivity.class);
            intent.putExtra("selectedYiji", yiJiItems.get(tag.groupIndex).items[tag.itemIndex]);
            intent.putExtra("isYi", isYi);
            intent.putExtra("year", selectedYear);
            intent.putExtra("month", selectedMonth);
            intent.putExtra("date", selectedDate);
            startActivity(intent);
        }
    };

    /**
     * Reads year, 1-based month and day from the intent. If any of the three is missing or 0, all
     * three are replaced with today, so a partial date is never mixed with today's.
     */
    private void initDate() {
        selectedYear = getIntent().getIntExtra("year", 0);
        selectedMonth = getIntent().getIntExtra("month", 0);
        selectedDate = getIntent().getIntExtra("date", 0);
        if (selectedYear == 0 || selectedMonth == 0 || selectedDate == 0) {
            Calendar cal = Calendar.getInstance();
            selectedYear = cal.get(Calendar.YEAR);
            selectedMonth = cal.get(Calendar.MONTH) + 1;
            selectedDate = cal.get(Calendar.DATE);
        }
    }

    /**
     * Order matters here. The banner is added to contentLayout before fillYiJiItems so it stays
     * above the groups, and initData must fill yiJiItems before the grid is built from it.
     */
    private void init() {
        setTheme((LinearLayout) findViewById(R.id.ll_root));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_yi).setOnClickListener(this);
        findViewById(R.id.rl_ji).setOnClickListener(this);
        yiTab = (TextView) findViewById(R.id.tv_yi);
        jiTab= (TextView) findViewById(R.id.tv_ji);
        yiIndicator = (ImageView) findViewById(R.id.iv_yi_indicator);
        jiIndicator = (ImageView) findViewById(R.id.iv_ji_indicator);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_content);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        banner = new AlmanacBannerView(activity);
        banner.bindScrollList(scrollView, null);
        contentLayout.addView(banner.getView());
        initData();
        updateTabs();
        fillYiJiItems();
        CommonUtils.setNavIconColor((ETIconButtonTextView) findViewById(R.id.iv_back), this);
    }

    private void initData() {
        // Titles are read by position 0 to 5, so yi_ji_titles needs at least six entries, in the
        // same order as the groups built below.
        String[] yiJiTitles = getResources().getStringArray(R.array.yi_ji_titles);
        YiJiItem hunyin = new YiJiItem(R.drawable.icon_yiji_hunyin, yiJiTitles[0], getResources().getStringArray
                (R.array.yi_hunyin));
        yiJiItems.add(hunyin);
        YiJiItem caifu = new YiJiItem(R.drawable.icon_yiji_caifu, yiJiTitles[1], getResources().getStringArray(R
                .array.yi_caifu));
        yiJiItems.add(caifu);
        YiJiItem jianzao = new YiJiItem(R.drawable.icon_yiji_jianzao, yiJiTitles[2], getResources().getStringArray
                (R.array.yi_jianzao));
        yiJiItems.add(jianzao);
        YiJiItem yiliao = new YiJiItem(R.drawable.icon_yiji_yiliao, yiJiTitles[3],
                getResources().getStringArray(R.array.yi_yiliao));
        yiJiItems.add(yiliao);
        YiJiItem shengzi = new YiJiItem(R.drawable.icon_yiji_bannian, yiJiTitles[4], getResources().getStringArray
                (R.array.yi_bannian));
        yiJiItems.add(shengzi);
        YiJiItem jiaoyi = new YiJiItem(R.drawable.icon_yiji_jiaoyi, yiJiTitles[5], getResources().getStringArray(R
                .array.yi_jiaoyi));
        yiJiItems.add(jiaoyi);


    }

    /**
     * The active tab gets 18 dip text, full alpha and a visible indicator. The other tab drops to
     * 16 dip and 0.8 alpha, and its indicator is GONE.
     */
    private void updateTabs() {
        if (isYi) {
            yiTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            ViewHelper.setAlpha(yiTab, 1);
            jiTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ViewHelper.setAlpha(jiTab, 0.8f);
            yiIndicator.setVisibility(View.VISIBLE);
            jiIndicator.setVisibility(View.GONE);
        } else {
            yiTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ViewHelper.setAlpha(yiTab, 0.8f);
            jiTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            ViewHelper.setAlpha(jiTab, 1);
            yiIndicator.setVisibility(View.GONE);
            jiIndicator.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Cell backgrounds use the theme text color at 10% alpha normally and 12% when pressed. Both
     * are computed once and shared by all cells.
     */
    private void fillYiJiItems() {
        int bgColorNormal = CommonUtils.getColorAlpha(0.1f, AppConstants.theme_TextColor);
        int bgColorPressed = CommonUtils.getColorAlpha(0.12f, AppConstants.theme_TextColor);
        for (int i = 0; i < yiJiItems.size(); i++) {

            final YiJiItem item = yiJiItems.get(i);
            View itemView = LayoutInflater.from(activity).inflate(R.layout.query_yiji_item, null);
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.title);
            ((ImageView) itemView.findViewById(R.id.iv_icon)).setImageResource(item.iconRes);

            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_row_container);
            // Row count is itemCount / 3 rounded up. With 7 entries, 7 % 3 = 1, so 7 / 3 + 1 = 3
            // rows; 6 entries give exactly 2.
            int rowCount;
            // The three holders are refilled from each newly inflated row view rather than reused
            // as views.
            TextView[] textViews = new TextView[3];
            int itemCount = item.items.length;
            // three items per row
            if (itemCount % 3 == 0) {
                rowCount = itemCount / 3;
            } else {
                rowCount = itemCount / 3 + 1;
            }
            for (int row = 0; row < rowCount; row++) {
                View rowView = LayoutInflater.from(activity).inflate(R.layout.query_yiji_item_tv, null);
                textViews[0] = (TextView) rowView.findViewById(R.id.tv_1);
                textViews[0].setTextColor(AppConstants.theme_TextColor);
                CommonUtils.setViewSelector(textViews[0], 4, bgColorNormal,
                        bgColorPressed);
                textViews[1] = (TextView) rowView.findViewById(R.id.tv_2);
                textViews[1].setTextColor(AppConstants.theme_TextColor);
                CommonUtils.setViewSelector(textViews[1], 4, bgColorNormal,
                        bgColorPressed);
                textViews[2] = (TextView) rowView.findViewById(R.id.tv_3);
                textViews[2].setTextColor(AppConstants.theme_TextColor);
                CommonUtils.setViewSelector(textViews[2], 4, bgColorNormal,
                        bgColorPressed);
                for (int col = 0; col < 3; col++) {
                    // With 7 entries, row 2 puts index 6 in column 0 and hides columns 1 and 2.
                    // INVISIBLE rather than GONE keeps their space, so a short last row stays
                    // aligned with the rows above it.
                    int index = row * 3 + col;
                    if (index < itemCount) {
                        textViews[col].setText(item.items[index]);
                        textViews[col].setTag(new ItemTag(i, index));
                        textViews[col].setOnClickListener(itemClickListener);
                    } else {
                        textViews[col].setVisibility(View.INVISIBLE);
                    }
                }
                // The divider shows only under a group's last row, separating one group from the
                // next.
                if (row == rowCount - 1) {
                    rowView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                } else {
                    rowView.findViewById(R.id.view_line).setVisibility(View.GONE);
                }
                linearLayout.addView(rowView);
            }
            contentLayout.addView(itemView);
        }

    }

    @Override
    public void onClick(View v) {
        // Tab clicks only set isYi and restyle; the grid is not rebuilt.
        switch (v.getId()) {
            case R.id.rl_yi:
                isYi = true;
                updateTabs();
                break;
            case R.id.rl_ji:
                isYi = false;
                updateTabs();
                break;
            case R.id.iv_back:
                // When ApplicationManager reports a top activity position of 0, MainActivity is
                // started before this screen closes.
                if (ApplicationManager.getInstance()
                        .getTopActivityPosition() == 0) {
                    startActivity(new Intent(QueryYiJiActivity.this, MainActivity.class));
                }
                close();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.query_yiji_activity);
        // initDate runs before init, so the date fields are set before any cell can be tapped.
        initDate();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
        // Records a page_view event on every resume.
        TongjiHelper.eventTongji("page_view", -11202L, 4, 0, "", "");
    }

    /**
     * Stored as each cell's view tag so one shared listener can find the tapped entry.
     */
    private class ItemTag {
        int groupIndex;
        int itemIndex;

        ItemTag(int groupIndex, int itemIndex) {
            this.groupIndex = groupIndex;
            this.itemIndex = itemIndex;
        }
    }

    /**
     * One group: an icon drawable, a title and its entries. iconRes starts at -1, but the
     * constructor always overwrites it.
     */
    class YiJiItem {
        int iconRes = -1;
        String title;
        String[] items;

        public YiJiItem(int iconRes, String title, String[] items) {
            this.iconRes = iconRes;
            this.title = title;
            this.items = items;
        }
    }

}
