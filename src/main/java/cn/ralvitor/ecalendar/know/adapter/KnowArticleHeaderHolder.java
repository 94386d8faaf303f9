/*
 * Builds the header shown above an article list from one ArticleBean: cover banner, title,
 * subtitle, author avatar and nickname, article count and reader count. The constructor inflates
 * the layout and looks up every view once, so setDataToView can be called again later to rebind
 * the same views. Each branch sets a view's visibility along with its value, hiding the view when
 * the value is empty or zero so no older text stays visible. getRoot returns the view for the host
 * to attach, and getCoverView exposes the banner to callers.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETImageView;

public class KnowArticleHeaderHolder {
    private Activity activity;
    private View rootView;
    private ETNetworkImageView coverView;
    private TextView titleView;
    private TextView subtitleView;
    private ETNetworkImageView avatarView;
    private TextView nickView;
    private TextView countView;
    private TextView readerNumView;
    private ArticleBean article;

    public KnowArticleHeaderHolder(Activity activity) {
        this.activity = activity;
        // Inflated without a parent; the caller attaches getRoot() wherever the header belongs.
        rootView = LayoutInflater.from(activity).inflate(R.layout.know_articl_top_view, null);
        initViews();
    }

    private void initViews() {
        coverView = rootView.findViewById(R.id.iv_banner);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverView.getLayoutParams();
        // Height is width * 9 / 16 in integer math, so a 1080 px wide screen gives a 607 px
        // banner; the params object is changed in place before the view is first laid out.
        layoutParams.height = AppConstants.main_screenWidth * 9 / 16;
        avatarView = rootView.findViewById(R.id.iv_face);
        // The author avatar is drawn as a circle by the image view itself.
        avatarView.setDisplayMode(ETImageView.DisplayMode.CIRCLE);
        titleView = rootView.findViewById(R.id.tv_top_title);
        nickView = rootView.findViewById(R.id.tv_name);
        countView = rootView.findViewById(R.id.tv_count);
        subtitleView = rootView.findViewById(R.id.tv_sub_title);
        readerNumView = rootView.findViewById(R.id.reader_sum);
    }

    public ETNetworkImageView getCoverView() {
        return coverView;
    }

    public View getRoot() {
        return rootView;
    }

    public void setDataToView(ArticleBean articleBean) {
        // A null bean returns at once and leaves whatever was bound before on screen.
        if (null == articleBean) {
            return;
        }
        article = articleBean;
        if (article.content != null) {
            // The cover passes -1 as its second argument, while the avatar below passes a drawable
            // resource.
            coverView.setImageUrl(article.content.detail_banner_url, -1);
            if (TextUtils.isEmpty(article.content.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(article.content.title);
            }
            if (TextUtils.isEmpty(article.content.subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(article.content.subtitle);
            }
        } else {
            // With no content block, the cover gets an empty URL and the title is hidden.
            coverView.setImageUrl("", -1);
            titleView.setVisibility(View.GONE);
        }

        // The count row shows only for a positive total, e.g. total 0 or a missing arts block
        // hides it.
        if (article.arts != null && article.arts.total > 0) {
            countView.setVisibility(View.VISIBLE);
            // The number is formatted by FormatUtils.formatNumberCh and inserted into the
            // R.string.know_count format string.
            countView.setText(activity.getResources()
                    .getString(R.string.know_count, FormatUtils.formatNumberCh(article.arts.total)));
        } else {
            countView.setVisibility(View.GONE);
        }

        if (article.author != null) {
            avatarView.setImageUrl(article.author.avatar, R.drawable.person_default);
            if (TextUtils.isEmpty(article.author.nick)) {
                nickView.setVisibility(View.GONE);
            } else {
                nickView.setVisibility(View.VISIBLE);
                nickView.setText(article.author.nick);
            }
        } else {
            nickView.setVisibility(View.GONE);
            // Without an author, the default person drawable is set directly instead of loading a
            // URL.
            avatarView.setImageResource(R.drawable.person_default);
        }
        // The reader text is the formatted number followed by the R.string.read text, joined by
        // plain concatenation.
        if (article.reader_num > 0) {
            readerNumView.setVisibility(View.VISIBLE);
            readerNumView.setText(FormatUtils.formatNumberCh(article.reader_num)
                    + activity.getResources().getString(R.string.read));
        } else {
            readerNumView.setVisibility(View.GONE);
        }
    }
}
