package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;
import cn.ralvitor.ecalendar.tools.life.item.PostPage;
import cn.ralvitor.image.ImageLoader;

/**
 * Header row of the home list (view type 3): the almanac card's posts side by side in a
 * horizontal scroller, each in an ETADLayout that counts its views and opens the post on a tap.
 */
public class LifeHeaderView {
    private final Activity activity;
    private final HoriScrollViewContainer4GestureActivity scrollView;
    private final LinearLayout container;
    private final int itemWidth;

    public LifeHeaderView(Activity activity) {
        this.activity = activity;
        scrollView = new HoriScrollViewContainer4GestureActivity(activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(container);
        scrollView.setOnScrollChangedListener(new ScrollCallbackAdapter(this));
        itemWidth = CommonUtils.dip2px(activity, 120);
    }

    public View getRoot() {
        return scrollView;
    }

    /**
     * Shows the page's posts in order; a null page or one without posts hides the row.
     */
    public void setData(PostPage page) {
        container.removeAllViews();
        if (page == null || page.posts.isEmpty()) {
            scrollView.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        int margin = CommonUtils.dip2px(activity, 6);
        for (int i = 0; i < page.posts.size(); i++) {
            LifeItem item = page.posts.get(i);
            ETADLayout layout = new ETADLayout(activity);
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            box.addView(image, new LinearLayout.LayoutParams(itemWidth, itemWidth * 9 / 16));
            TextView title = new TextView(activity);
            title.setMaxLines(2);
            title.setText(item.title);
            box.addView(title, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(box);
            if (!item.imageUrls.isEmpty()) {
                ImageLoader.getInstance().load(activity, image, item.imageUrls.get(0));
            }
            layout.setAdEventData(item.id, page.pageNum, item.adArgs);
            layout.setThirdViewAndClick(item.viewStatsUrls, item.clickStatsUrls);
            layout.setOnClickListener(new AdClickListener(this, layout, item));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            container.addView(layout, lp);
        }
    }

    /**
     * Counts the views of the posts in sight once the row stops scrolling.
     */
    void handleEdgeSwipe() {
        ETADMapCache.viewAllETADLayouts(container, 0, AppConstants.main_screenHeight);
    }
}
