/*
 * Shows one banner image inside an ETADLayout, with a default banner drawable until an image is
 * loaded. initView builds the two child views, so it must run before setImageUrl or getAdLayout,
 * which find null fields until then. recycle passes on to the held bean only when one is set.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AppsGamesBean;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.concurrent.ExecutorService;

public class AdBannerItemView extends FrameLayout {

    private ETNetworkImageView imageView;
    private ETADLayout adLayout;
    private Context context;
    private AppsGamesBean gamesBean = null;
    private boolean recycled = false;

    public AdBannerItemView(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    public ETADLayout getAdLayout() {
        return adLayout;
    }

    public void initView() {

        adLayout = new ETADLayout(context);
        imageView = new ETNetworkImageView(context);
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The image gets RelativeLayout params inside adLayout, while adLayout is added to this
        // frame with the frame's own params; both fill their parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adLayout.addView(imageView, params);
        addView(adLayout, viewParams);
        // The drawable stays until setImageUrl loads something; setImageUrl passes -1 and does not
        // use its executor argument.
        imageView.setImageResource(R.drawable.default_banner_bg);
    }

    public void recycle() {
        if (gamesBean != null) {
            gamesBean.recycle();
        }
    }

    public void setImageUrl(final String url, final ExecutorService executorService) {
        // The guard skips loading once the view has been marked recycled.
        if (!recycled)
            imageView.setImageUrl(url,-1);
    }

}
