package cn.ralvitor.ecalendar.tools.find;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

/**
 * 大图广告分组("ads_big_pic")：显示分组第一条广告的大图，点击按广告打开。高为屏宽的三分之一
 */
public class AdBigPicHolder extends ItemHolder {
    private Activity activity;
    private ETADLayout root;
    private ETNetworkImageView imageView;

    public AdBigPicHolder(Activity activity) {
        this.activity = activity;
        root = new ETADLayout(activity);
        imageView = new ETNetworkImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = AppConstants.main_screenWidth > 0 ? AppConstants.main_screenWidth
                : activity.getResources().getDisplayMetrics().widthPixels;
        root.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 3));
        int margin = CommonUtils.dip2px(activity, 9);
        root.setPadding(0, margin, 0, margin);
    }

    @Override
    public View getView() {
        return root;
    }

    /**
     * 分组没有广告时整行隐藏
     */
    @Override
    public void bind(ToolGroup toolGroup, int position) {
        final AdItem ad = toolGroup.tools.isEmpty() ? null : toolGroup.tools.get(0).ad;
        if (ad == null) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        String image = !TextUtils.isEmpty(ad.banner) ? ad.banner : ad.imageUrl;
        imageView.setImageUrl(image, R.drawable.blank);
        root.setAdEventData(ad.id, 2, ad.isAnchor);
        root.setAdEventDataOptional("", "-1." + position, "");
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.onAdClick(ad, true);
            }
        });
    }
}
