/*
 * RecyclerView adapter for a section's recommended articles that shows at most the first three,
 * sized for one three-column row. The constructor works out the cell width once from the screen
 * width. Binding sizes the cell, fills the cover, title, type icon, recommend mark and reader
 * count, and sets ETADLayout event data tagged with the section index and id. A tap records the
 * click, then opens KnowTopicDetailsActivity for that article.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleContentBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.know.home.KnowTopicDetailsActivity;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.eloader.image.ETImageView;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.util.FormatUtils;

public class TopicRcmdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * If building the JSON fails, this stays empty and ad events carry an empty section string.
     */
    private String sectionJson = "";
    private ArrayList<ArticleBean> articles = new ArrayList<>();
    private int sectionIndex;
    private int itemWidth;

    public TopicRcmdAdapter(Activity context, long sectionId, int sectionIndex) {
        activity = context;
        this.sectionIndex = sectionIndex;
        JSONObject sectionJsonObj = new JSONObject();
        try {
            sectionJsonObj.put("section_id", sectionId);
            sectionJson = sectionJsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Three cells share the screen with four 15 dp gaps. On a 1080-pixel screen where 15 dp is
        // 45 px, each cell is (1080 - 180) / 3 = 300 px.
        int hPadding = CommonUtils.dip2px(activity, 15.0F);
        itemWidth = (AppConstants.main_screenWidth - hPadding * 4) / 3;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (articles != null) {
            int size = articles.size();
            // Caps the count at three, so articles after the third are never bound.
            if (size <= 3) {
                count = size;
            } else {
                count = 3;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RcmdHolder) holder).bindArticle(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.view_know_topic_rcmd_item, parent, false);
        return new RcmdHolder(itemView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof RcmdHolder) {
            RcmdHolder rcmdHolder = (RcmdHolder) holder;
            rcmdHolder.coverImage.release();
        }
    }

    /**
     * Swaps in the list as given, with no copy and no notify call. getItemCount and bindArticle
     * read the new list from then on.
     */
    public void setArticles(ArrayList<ArticleBean> articles) {
        this.articles = articles;
    }

    /**
     * Holder for one recommended-article cell. The cover is made a rounded square of itemWidth
     * pixels once, when the holder is created. The root width is set again on every bind.
     */
    private class RcmdHolder extends RecyclerView.ViewHolder {
        ETADLayout adLayout;
        View divider;
        ETNetworkImageView coverImage;
        View rootView;
        ImageView recommendIcon;
        TextView nameView;
        TextView readNumView;
        ImageView sectionTypeIcon;

        RcmdHolder(View itemView) {
            super(itemView);
            adLayout = (ETADLayout) itemView.findViewById(R.id.et_adlayout);
            divider = itemView.findViewById(R.id.div);
            coverImage = (ETNetworkImageView) itemView.findViewById(R.id.et_image_cover);
            rootView = itemView.findViewById(R.id.root_view);
            recommendIcon = (ImageView) itemView.findViewById(R.id.iv_rcmd);
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            iconParams.width = iconParams.height = itemWidth;
            coverImage.setIsRecyclerView(true);
            coverImage.setDisplayMode(ETImageView.DisplayMode.ROUNDED);
            coverImage.setImageRoundedPixel(CommonUtils.dip2px(activity, 4.0F));
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            readNumView = (TextView) itemView.findViewById(R.id.tv_read_num);
            sectionTypeIcon = (ImageView) itemView.findViewById(R.id.iv_section_type);
        }

        public void bindArticle(int position) {
            // Positions 2, 5, 8 and so on are the last column, which has no divider and is
            // itemWidth wide. Other cells are itemWidth plus 15 dp: 300 + 45 = 345 px in the
            // example above.
            boolean isLastPos = position % 3 == 2;
            divider.setVisibility(isLastPos ? View.GONE : View.VISIBLE);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rootView.getLayoutParams();
            layoutParams.width = isLastPos ? itemWidth : itemWidth + CommonUtils.dip2px(activity, 15.0F);
            rootView.setLayoutParams(layoutParams);

            // Positions past the list and null articles are skipped, so the cell keeps its earlier
            // content and click listener.
            if (position < articles.size()) {
                ArticleBean article = articles.get(position);
                if (article != null) {
                    JsonElement modelInfoElement = article.content_model;
                    String modelInfo = modelInfoElement != null ? modelInfoElement.toString() : "";
                    adLayout.setAdEventData((int) article.id, 27, 0);
                    adLayout.setAdEventDataOptional(modelInfo, "-1.3." + sectionIndex + "." + (position + 1), sectionJson);
                    int sectionType = article.section_type;
                    // Section types 1 and 2 each have their own icon. Any other value falls back
                    // to the read icon.
                    if (sectionType == 1) {
                        sectionTypeIcon.setImageResource(R.drawable.icon_listen_w);
                    } else if (sectionType == 2) {
                        sectionTypeIcon.setImageResource(R.drawable.icon_video_w);
                    } else {
                        sectionTypeIcon.setImageResource(R.drawable.icon_read_w);
                    }
                    // Cover and title stay empty when the article has no content. A null title
                    // from the content is passed to setText as it is.
                    String cover = "";
                    String title = "";
                    ArticleContentBean contentBean = article.content;
                    if (contentBean != null) {
                        cover = contentBean.cover;
                        title = contentBean.title;
                        if (title != null)
                            title = title.trim();
                    }
                    nameView.setText(title);

                    if (article.is_recommend == 1) {
                        recommendIcon.setVisibility(View.VISIBLE);
                    } else {
                        recommendIcon.setVisibility(View.GONE);
                    }
                    coverImage.setImageUrl(cover, -1);
                    int readNum = article.reader_num;
                    // A negative reader count clears the text. Zero and above are formatted.
                    if (readNum >= 0) {
                        readNumView.setText(FormatUtils.formatNumberCh((long) readNum));
                    } else {
                        readNumView.setText("");
                    }
                    // A new listener is made on each bind, so it carries the current article and
                    // position.
                    adLayout.setOnClickListener(new RcmdClickListener(article, position, this));
                }
            }
        }
    }

    /**
     * Inner, not static, so onClick can use the adapter's activity to start the details screen.
     */
    class RcmdClickListener implements View.OnClickListener {
        ArticleBean article;
        int index;
        RcmdHolder holder;

        public RcmdClickListener(ArticleBean bean, int i, RcmdHolder rcmdHolder) {
            this.article = bean;
            this.index = i;
            this.holder = rcmdHolder;
        }

        @Override
        public void onClick(View view) {
            if (holder == null || article == null)
                return;
            // Acts only when the click comes from this holder's ad layout. tongjiClick is called
            // before the details activity starts.
            if (view == holder.adLayout) {
                holder.adLayout.tongjiClick();
                Intent intent = new Intent(activity, KnowTopicDetailsActivity.class);
                intent.putExtra("item_id", article.id);
                intent.putExtra("cat_id", article.cat_id);
                activity.startActivity(intent);
            }
        }

    }
}
