/*
 * Feeds a RecyclerView with one header row, the rows of a list of LifeListItem entries, and one
 * loading footer for a single tag or category. getItemViewType maps each adapter position to the
 * header type, the entry's own lineType, or the footer type. onCreateViewHolder builds the
 * matching item view, stores it as the tag of its root view and wraps that root in a holder.
 * onBindViewHolder reads the tag back and fills it with the entry's bean plus the source, category
 * and ad-event settings fixed in the constructor, and onViewRecycled releases the same tagged
 * views. The header and footer are driven afterwards through setHeaderView, animatorHeaderView and
 * setFooterViewVisibility, which act on the most recently created header and footer views.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.ValueAnimator;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LoadingViewBottom;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各tag的列表，含header和footer
 *
 */
public class MoreTagsBaseListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for the single header and footer rows; they must differ from every lineType the
     * entries use, since those lineTypes are mapped to the card holders in onCreateViewHolder.
     */
    private final int headerViewType = 26;
    private final int footerViewType = 27;
    protected Activity activity;
    protected String fromWhere;
    /**
     * Entries shown between header and footer; each entry's lineType picks its row kind, and its
     * object is cast to Life_ItemBean when bound.
     */
    protected ArrayList<LifeListItem> dataList = new ArrayList<>();
    private LoadingViewBottom footerView;
    private TextView headerView;
    /**
     * Reused by every date-card bind to read the year of a notice's start time.
     */
    private Calendar calendar;
    /**
     * Year at construction time; date cards compare their notice year against it, and it is not
     * recomputed while the adapter lives.
     */
    private int currentYear;
    /**
     * Last requested footer progress visibility, kept so that a footer created later by
     * onCreateViewHolder starts in that state.
     */
    private int footerVisibility = View.GONE;
    private String categoryId = "";
    /**
     * Both counts stay 1, so with n entries the header is at position 0, entries at 1 to n and the
     * footer at n+1.
     */
    private int headerCount = 1;
    private int footerCount = 1;
    /**
     * Style code passed to every card's setData, chosen in the constructor from the source.
     */
    private int itemStyle;
    /**
     * JSON text holding only the category_id key, attached to every card's ad-event data.
     */
    protected String categoryParams ="";
    /**
     * Prefix of each card's ad-event position string; onBindViewHolder appends the 1-based entry
     * index.
     */
    private String adEventPrefix;
    private boolean needPvTracking = false;
    /**
     * Expanded header height, 34 dp converted to pixels; the header is opened to this value and
     * animated from it down to 0.
     */
    private int headerHeight;


    /**
     * Chooses per-source settings: a fromWhere starting with the foot-video tab value gets style
     * 30, no PV tracking and prefix "-1.", any other source gets style 28, PV tracking and a
     * prefix built from the tab position. fromWhere must not be null because startsWith is called
     * on it.
     */
    public MoreTagsBaseListViewAdapter(Activity activity, String from, int position, String categoryId) {
        this.activity = activity;
        this.fromWhere = from;
        this.categoryId = categoryId;
        if (fromWhere.startsWith(FootVideoTagEvent.From_Foot_Video_Tab)) {
            needPvTracking = false;
            itemStyle = 30;
            adEventPrefix ="-1.";
            // A JSON failure only prints the trace and leaves categoryParams as its initial value.
            try {
                JSONObject obj = new JSONObject();
                obj.put("category_id", categoryId);
                categoryParams=obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            needPvTracking = true;
            itemStyle = 28;
            // The 0-based tab position is shifted by one, so position 0 gives "-3.1." and position
            // 2 gives "-3.3.".
            adEventPrefix ="-3." + (position+1)+".";
            try {
                JSONObject obj = new JSONObject();
                obj.put("category_id", categoryId);
                categoryParams=obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Captures the current year once; date-card binds later reuse this calendar and compare
        // against currentYear.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentYear = calendar.get(Calendar.YEAR);
        headerHeight = CommonUtils.dip2px(activity, 34);
    }

    /**
     * Releases the item object stored as the root view's tag in onCreateViewHolder. Each cast here
     * must match the class created for that holder there, or a ClassCastException is thrown.
     * Header and footer holders match no branch and release nothing.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoListHolder) {
            LifeItemView3 view = (LifeItemView3) ((VideoListHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof GridCardHolder) {
            LifeItemView2 view = (LifeItemView2) ((GridCardHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof VideoCardHolder) {
            LifeAdItemView2 view = (LifeAdItemView2) ((VideoCardHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof TitleCardHolder) {
            LifeAdItemView view = (LifeAdItemView) ((TitleCardHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof SmallCardHolder) {
            LifeAdItemView view = (LifeAdItemView) ((SmallCardHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof DateCardHolder) {
            LifeReminderCard view = (LifeReminderCard) ((DateCardHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof ImageCardHolder) {
            LifeAdView view = (LifeAdView) ((ImageCardHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof LoadingCardHolder) {
            LifeItemView4 view = (LifeItemView4) ((LoadingCardHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof ListCardHolder) {
            LifeItemCardView view = (LifeItemCardView) ((ListCardHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof TextBlockHolder) {
            LifeItemView view = (LifeItemView) ((TextBlockHolder) holder).view.getTag();
            view.release();
        } else if (holder instanceof FeedCardHolder) {
            LifeItemView4 view = (LifeItemView4) ((FeedCardHolder) holder).view.getTag();
            view.release();
        }
    }

    /**
     * Collapses the header from headerHeight to 0 over 100 ms with an accelerating curve, setting
     * the TextView height on every frame. Does nothing until a header row has been created.
     */
    public void animatorHeaderView() {
        if (headerView != null) {
            ValueAnimator animator = ValueAnimator.ofInt(headerHeight, 0);
            animator.setDuration(100);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (Integer) animation.getAnimatedValue();
                    headerView.setHeight(height);
                }
            });
            animator.start();
        }
    }

    /**
     * Adds the header and footer slots to the entry count, so 3 entries give 5 rows and an empty
     * list still gives 2.
     */
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size() + headerCount + footerCount;
    }

    /**
     * With 3 entries, position 0 is the header, positions 1 to 3 return the lineType of entries 0
     * to 2, and position 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headerCount) {
            return headerViewType;
        } else if (position >= headerCount && position < headerCount + dataList.size()) {
            return dataList.get(position - headerCount).lineType;
        } else {
            return footerViewType;
        }
    }

    /**
     * Turns the adapter position into an entry index by subtracting the header slot, then
     * configures the tagged item view for the holder's kind. Each card branch passes source,
     * category and style; when PV tracking is on, it also sets PV add type 100 and PV click
     * handling. The ad-event position is the prefix plus the 1-based index, so prefix "-3.1." and
     * entry index 2 give "-3.1.3".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int position = pos - headerCount;
        if (holder instanceof VideoListHolder) {
            LifeItemView3 view = (LifeItemView3) ((VideoListHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            view.setData(data, position, itemStyle);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
        } else if (holder instanceof GridCardHolder) {
            LifeItemView2 view = (LifeItemView2) ((GridCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            view.setData(data, position, itemStyle);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
        } else if (holder instanceof VideoCardHolder) {
            LifeAdItemView2 view = (LifeAdItemView2) ((VideoCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            view.setData(data, position, itemStyle);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
        } else if (holder instanceof TitleCardHolder) {
            LifeAdItemView view = (LifeAdItemView) ((TitleCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            view.setData(data, position, itemStyle);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
        } else if (holder instanceof SmallCardHolder) {
            LifeAdItemView view = (LifeAdItemView) ((SmallCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            view.setData(data, position, itemStyle);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
        } else if (holder instanceof DateCardHolder) {
            LifeReminderCard view = (LifeReminderCard) ((DateCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            // Picks date format 1 when the notice starts in currentYear and 2 otherwise; a missing
            // notice or any other exception is only printed, the format is left untouched and
            // binding continues.
            try {
                calendar.setTimeInMillis(data.notice.startTime);
                int year = calendar.get(Calendar.YEAR);
                view.setDateFormat(year == currentYear ? 1 : 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            view.setData(data, position, itemStyle);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
        }  else if (holder instanceof ImageCardHolder) {
            LifeAdView view = (LifeAdView) ((ImageCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            view.setData(data, position, itemStyle);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
        }  else if (holder instanceof LoadingCardHolder) {
            // From this branch on, the tracking setup and ad-event data are applied before
            // setData, the reverse of the branches above.
            LifeItemView4 view = (LifeItemView4) ((LoadingCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
            view.setData(data, position, itemStyle);
        }  else if (holder instanceof ListCardHolder) {
            LifeItemCardView view = (LifeItemCardView) ((ListCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
            view.setData(data, position, itemStyle);
        }  else if (holder instanceof TextBlockHolder) {
            LifeItemView view = (LifeItemView) ((TextBlockHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            // Writes 18, the number onCreateViewHolder maps to the text-block holder, into the
            // bean itself before binding it.
            data.lineType = 18;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
            view.setData(data, position, itemStyle);
        } else if (holder instanceof SpacerHolder) {

        } else if (holder instanceof HeaderHolder) {

        } else if (holder instanceof LoadingFooterHolder) {

        } else if (holder instanceof FeedCardHolder) {
            LifeItemView4 view = (LifeItemView4) ((FeedCardHolder) holder).view.getTag();
            Life_ItemBean data = (Life_ItemBean) dataList.get(position).object;
            view.setItemFromWhere(fromWhere);
            view.setIsRecyclerView(true);
            view.setCategoryId(categoryId);
            if (needPvTracking){
                view.setItemPvAddType(100);
                view.setNeedDealPVClick(true);
            }
            view.setAdEventDataOptional(data.content_model, adEventPrefix+(position+1), categoryParams);
            view.setData(data, position, itemStyle);
        }
    }

    /**
     * Builds the item object for the view type, tags its root view with that object so bind and
     * recycle can reach it, and wraps the root in the holder class that onBindViewHolder and
     * onViewRecycled test for. Types 15 and 20 both create LifeItemView4, the second with an extra
     * true argument, but they land in different holders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            default:
                break;
            case 6:
                LifeAdItemView titleCardItem = new LifeAdItemView(activity, 0, 3);
                View titleCardView = titleCardItem.getRoot();
                titleCardView.setTag(titleCardItem);
                holder = new TitleCardHolder(titleCardView);
                break;
            case 7:
                LifeItemView3 videoListItem = new LifeItemView3(activity, 3);
                View videoListView = videoListItem.getRoot();
                videoListView.setTag(videoListItem);
                holder = new VideoListHolder(videoListView);
                break;
            case 8:
                LifeAdItemView2 videoCardItem = new LifeAdItemView2(activity, 3);
                View videoCardView = videoCardItem.getRoot();
                videoCardView.setTag(videoCardItem);
                holder = new VideoCardHolder(videoCardView);
                break;
            case 10:
                LifeItemCardView listCardItem = new LifeItemCardView(activity, 3);
                View listCardView = listCardItem.getRoot();
                listCardView.setTag(listCardItem);
                holder = new ListCardHolder(listCardView);
                break;
            case 18:
                LifeItemView textBlockItem = new LifeItemView(activity);
                View textBlockView = textBlockItem.getRoot();
                textBlockView.setTag(textBlockItem);
                holder = new TextBlockHolder(textBlockView);
                break;
            case 11:
                LifeAdItemView smallCardItem = new LifeAdItemView(activity, 1, 3);
                View smallCardView = smallCardItem.getRoot();
                smallCardView.setTag(smallCardItem);
                holder = new SmallCardHolder(smallCardView);
                break;
            case 9:
                LifeReminderCard dateCardItem = new LifeReminderCard(activity, 3);
                View dateCardView = dateCardItem.getRoot();
                dateCardView.setTag(dateCardItem);
                holder = new DateCardHolder(dateCardView);
                break;
            case 15:
                LifeItemView4 loadingCardItem = new LifeItemView4(activity);
                View loadingCardView = loadingCardItem.getRoot();
                loadingCardView.setTag(loadingCardItem);
                holder = new LoadingCardHolder(loadingCardView);
                break;
            case 21:
                LifeItemView2 gridCardItem = new LifeItemView2(activity, 3);
                View gridCardView = gridCardItem.getRoot();
                gridCardView.setTag(gridCardItem);
                holder = new GridCardHolder(gridCardView);
                break;
            case 17:
                LifeAdView lifeAdView = new LifeAdView(activity, 3);
                View viewAd = lifeAdView.getRoot();
                viewAd.setTag(lifeAdView);
                holder = new ImageCardHolder(viewAd);
                break;
            case 20:
                LifeItemView4 feedItemView = new LifeItemView4(activity, true);
                View feedView = feedItemView.getRoot();
                feedView.setTag(feedItemView);
                holder = new FeedCardHolder(feedView);
                break;
            case headerViewType:
                // Each header creation replaces this field, so setHeaderView and
                // animatorHeaderView act on the newest header. It starts at height 0 and stays
                // hidden until setHeaderView gives it headerHeight.
                headerView = new TextView(activity);
                headerView.setWidth(AppConstants.main_screenWidth);
                headerView.setHeight(0);
                headerView.setTextSize(13);
                headerView.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
                headerView.setBackgroundColor(Color.argb(51, 88, 124, 193));
                headerView.setGravity(Gravity.CENTER);
                holder = new HeaderHolder(headerView);
                break;
            case footerViewType:
                footerView = new LoadingViewBottom(activity);
                // Existing layout params are widened to the screen width; without params,
                // RecyclerView params of screen width and wrap-content height are attached.
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) footerView.getLayoutParams();
                if (params != null) {
                    params.width = AppConstants.main_screenWidth;
                } else {
                    params = new RecyclerView.LayoutParams(AppConstants.main_screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    footerView.setLayoutParams(params);
                }
                // Applies the visibility last passed to setFooterViewVisibility, since that call
                // may have come before this footer existed.
                footerView.controlProgressVisibility(footerVisibility);
                holder = new LoadingFooterHolder(footerView);
                break;
        }
        return holder;
    }

    /**
     * Keeps the root view so bind and recycle can read the item object from its tag.
     */
    private class BaseItemHolder extends RecyclerView.ViewHolder {
        public View view;

        public BaseItemHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Header and footer holders keep no view field; their views are reached through the headerView
     * and footerView fields instead.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View view) {
            super(view);
        }
    }

    private class LoadingFooterHolder extends RecyclerView.ViewHolder {

        public LoadingFooterHolder(View view) {
            super(view);
        }
    }

    private class SpacerHolder extends BaseItemHolder {
        public SpacerHolder(View view) {
            super(view);
        }
    }

    private class FeedCardHolder extends BaseItemHolder {

        public FeedCardHolder(View view) {
            super(view);
        }
    }

    private class ImageCardHolder extends BaseItemHolder {
        public ImageCardHolder(View view) {
            super(view);
        }
    }

    private class TitleCardHolder extends BaseItemHolder {
        public TitleCardHolder(View view) {
            super(view);
        }
    }

    private class VideoCardHolder extends BaseItemHolder {
        public VideoCardHolder(View view) {
            super(view);
        }
    }

    private class GridCardHolder extends BaseItemHolder {
        public GridCardHolder(View view) {
            super(view);
        }
    }

    private class DateCardHolder extends BaseItemHolder {
        public DateCardHolder(View view) {
            super(view);
        }
    }

    private class VideoListHolder extends BaseItemHolder {
        public VideoListHolder(View view) {
            super(view);
        }
    }

    private class ListCardHolder extends BaseItemHolder {
        public ListCardHolder(View view) {
            super(view);
        }
    }

    private class TextBlockHolder extends BaseItemHolder {
        public TextBlockHolder(View view) {
            super(view);
        }
    }

    private class LoadingCardHolder extends BaseItemHolder {
        public LoadingCardHolder(View view) {
            super(view);
        }
    }

    private class SmallCardHolder extends BaseItemHolder {
        public SmallCardHolder(View view) {
            super(view);
        }
    }

    /**
     * 控制footview底部显示选项
     *
     * @param visibility
     */
    public void setFooterViewVisibility(int visibility) {
        // Stores the value for footers created later and pushes it to the current footer if one
        // exists.
        footerVisibility = visibility;
        if (footerView != null) {
            footerView.controlProgressVisibility(visibility);
        }
    }

    /**
     * Sets the header text to the count message when count is positive, otherwise to the
     * no-new-information message, then reopens the header to headerHeight; animatorHeaderView
     * collapses it again. Ignored until a header row has been created.
     */
    public void setHeaderView(int count) {
        if (headerView != null) {
            if (count > 0) {
                headerView.setText(activity.getResources().getString(R.string.new_infomation_count, count));
            } else {
                headerView.setText(R.string.no_new_information);
            }
            headerView.setHeight(headerHeight);
        }
    }

    /**
     * 设置数据源
     */
    public void setList(ArrayList<LifeListItem> list) {
        // Keeps the caller's list object itself, so later changes to it are seen here. The adapter
        // is not notified, so the caller must trigger the refresh. A null list makes getItemCount
        // return 0.
        this.dataList = list;
    }
}
