/*
 * Shows up to three recommended articles of one section as a single row of square, rounded cover
 * cells, each with a title, a read count, a section-type tag and an optional recommend mark. The
 * constructor fixes the cell width and the section JSON once. setData swaps in the list,
 * getItemCount caps it, and onBindViewHolder hands each position to ArticleViewHolder.setData,
 * which sizes the cell, fills its views and sets the ad event data. A tap on a cell's ad layout
 * goes through ArticleClickListener, which calls tongjiClick and opens the topic details screen
 * for that article.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleContentBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.know.home.KnowTopicDetailsActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowTopicRcmdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private int itemWidth;

    private int moduleIndex;
    /**
     * Holds the JSON text {"section_id": id}, which is passed with every cell's ad event data; it
     * stays empty if building it throws.
     */
    private String sectionParams = "";
    private ArrayList<ArticleBean> articleList = new ArrayList<>();

    public KnowTopicRcmdAdapter(Activity activity, long sectionId, int moduleIndex) {
        this.activity = activity;
        this.moduleIndex = moduleIndex;

        JSONObject sectionInfo = new JSONObject();
        try {
            sectionInfo.put("section_id", sectionId);
            sectionParams = sectionInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Three cells share the screen width minus four 15dp gaps; e.g. at 1080px wide and 3x
        // density, (1080 - 4*45) / 3 = 300px per cell, used for both the cover's sides and the
        // cell width.
        int dividerWidth = CommonUtils.dip2px(activity, 15);
        itemWidth = (AppConstants.main_screenWidth - dividerWidth * 4) / 3;
    }

    @Override
    public int getItemCount() {
        // Returns at most three even when more articles are loaded, and zero for a null list.
        int itemCounts = 0;
        if (articleList != null) {
            int size = articleList.size();
            itemCounts = size <= 3 ? size : 3;
        }

        return itemCounts;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ArticleViewHolder.
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        viewHolder.setData(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_know_topic_rcmd, parent, false);
        return new ArticleViewHolder(view);
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Each recycled cell calls release on its cover image before the holder is bound again.
        if (holder instanceof ArticleViewHolder) {
            ((ArticleViewHolder) holder).coverImage.release();
        }
    }

    /**
     * Keeps the given list by reference, without copying it and without calling any notify method;
     * a null list makes getItemCount return zero.
     */
    public void setData(ArrayList<ArticleBean> data) {
        articleList = data;
    }

    private class ArticleViewHolder extends RecyclerView.ViewHolder {
        ETADLayout adLayout;
        View divider;
        ETNetworkImageView coverImage;
        View cellContainer;
        ImageView recommendTag;
        TextView titleView;
        TextView readCountView;

        ImageView sectionIcon;

        ArticleViewHolder(View itemView) {
            super(itemView);

            adLayout = itemView.findViewById(R.id.tt_adLayout);
            divider = itemView.findViewById(R.id.topic_rcmd_divider);
            cellContainer = itemView.findViewById(R.id.rcmd_cell_container);
            coverImage = itemView.findViewById(R.id.iv_cover);

            recommendTag = itemView.findViewById(R.id.iv_is_recommend);

            // The cover is forced square, itemWidth pixels on each side, with corners rounded by
            // 4dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            layoutParams.width = layoutParams.height = itemWidth;
            coverImage.setIsRecyclerView(true);
            coverImage.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
            coverImage.setImageRoundedPixel(CommonUtils.dip2px(activity, 4));

            titleView = itemView.findViewById(R.id.tv_title);
            readCountView = itemView.findViewById(R.id.tv_read_count);
            sectionIcon = itemView.findViewById(R.id.iv_section_icon);
        }

        /**
         * Sizing runs before the bounds and null checks, so a cell is sized even when no article
         * is filled in.
         */
        public void setData(final int position) {
            boolean isLast = position % 3 == 2; //是否是最后一列

            divider.setVisibility(isLast ? View.GONE : View.VISIBLE);

            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) cellContainer.getLayoutParams();
            // Non-last columns are 15dp wider than the cover to make room for the visible divider;
            // e.g. with itemWidth 300px at 3x density, positions 0 and 1 are 345px wide and
            // position 2 is 300px.
            layoutParams.width = isLast ? itemWidth : itemWidth + CommonUtils.dip2px(activity, 15);
            cellContainer.setLayoutParams(layoutParams);

            if (position >= articleList.size()) {
                return;
            }
            final ArticleBean article = articleList.get(position);
            if (article == null) {
                return;
            }

            // content_model is serialized as JSON text, or left empty when absent, and then passed
            // on as optional ad event data.
            String contentModel = "";

            JsonElement contentElement = article.content_model;
            if (contentElement != null) {
                contentModel = contentElement.toString();
            }

            adLayout.setAdEventData((int) article.id, 27, 0);

            adLayout.setAdEventDataOptional(contentModel, "-1." + 3 + "." + moduleIndex + "." + (position + 1), sectionParams);

            // section_type 1 and 2 each get their own tag; any other value, including 0, falls to
            // the third tag.
            if (article.section_type == 1) {
                sectionIcon.setImageResource(R.drawable.blank_video_ic_tag);
            } else if (article.section_type == 2) {
                sectionIcon.setImageResource(R.drawable.blank_video_short_ic_tag);
            } else {
                sectionIcon.setImageResource(R.drawable.blank_video_long_ic_tag);
            }

            // With no content, both title and cover URL stay empty; a null title alone becomes
            // empty, and any other title is trimmed.
            String title = "";
            String picUrl = "";
            ArticleContentBean content = article.content;
            if (content != null) {
                picUrl = content.cover;
                title = content.title != null ? content.title.trim() : "";
            }

            titleView.setText(title);

            if (article.is_recommend == 1) {
                recommendTag.setVisibility(View.VISIBLE);
            } else {
                recommendTag.setVisibility(View.GONE);
            }

            coverImage.setImageUrl(picUrl, -1);

            int readNum = article.reader_num;
            // A negative reader count clears the text instead of showing a formatted number; zero
            // is still formatted.
            if (readNum >= 0) {
                readCountView.setText(FormatUtils.formatNumberCh(readNum));
            } else {
                readCountView.setText("");
            }

            // A new listener is attached on each bind, so a click always carries the article and
            // position bound last.
            adLayout.setOnClickListener(new ArticleClickListener(article, position, this));
        }
    }

    class ArticleClickListener implements View.OnClickListener {
        ArticleViewHolder holder;
        ArticleBean article;
        int position;

        public ArticleClickListener(ArticleBean article, int position, ArticleViewHolder holder) {
            this.article = article;
            this.position = position;
            this.holder = holder;
        }


        @Override
        public void onClick(View v) {
            if (holder == null || article == null) {
                return;
            }
            // Acts only when the tapped view is this holder's ad layout: it first calls
            // tongjiClick on that layout, then starts KnowTopicDetailsActivity with the article's
            // id and cat_id as the item_id and cat_id extras.
            if (v == holder.adLayout) {
                holder.adLayout.tongjiClick();
                Intent intent = new Intent(activity, KnowTopicDetailsActivity.class);
                intent.putExtra("item_id", article.id);
                intent.putExtra("cat_id", article.cat_id);
                activity.startActivity(intent);
            }
        }
    }

}
