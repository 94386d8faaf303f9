/*
 * Builds the first popup menu panel by inflating dream_popfirst and tinting its icons with the
 * theme icon colour. The constructor does all the work: it inflates the layout and then colours
 * every icon. As a result, getRoot returns a finished view that a caller can attach, as
 * DreamTabContainer does.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class DreamMenuOneView {
    private Activity activity;
    private View root;
    
    public DreamMenuOneView(Activity activity){
        this.activity = activity;
        initView();
    }
    
    private void initView(){
        // The layout is inflated with no parent, so the caller decides where the panel goes.
        // bindIcons must run after this line because it looks up views inside root.
        root = LayoutInflater.from(activity).inflate(R.layout.dream_popfirst, null);
        bindIcons();
    }
    private void bindIcons(){
        ImageView popWriteIcon = (ImageView)root.findViewById(R.id.iv_writeIcon);
        ImageView writeIcon = (ImageView)root.findViewById(R.id.write_icon);
        ImageView getdreamIcon = (ImageView) root.findViewById(R.id.getdream);
        ImageView popMoodIcon = (ImageView) root.findViewById(R.id.iv_moodIcon);
        ImageView popWeiboIcon = (ImageView) root.findViewById(R.id.iv_weiboIcon);
        ImageView moodIcon = (ImageView) root.findViewById(R.id.mood_icon);
        
        // The two write icons use plain GradientDrawables instead of bitmaps. The first has only a
        // stroke outline, 1dp converted to pixels, in the theme colour. The second is filled solid
        // with that colour.
        GradientDrawable popWriteDrawable = new GradientDrawable();
        popWriteDrawable.setStroke(CommonUtils.dip2px(activity, 1), AppConstants.theme_IconColor);
        popWriteIcon.setImageDrawable(popWriteDrawable);
        GradientDrawable writeDrawable = new GradientDrawable();
        writeDrawable.setColor(AppConstants.theme_IconColor);
        writeIcon.setImageDrawable(writeDrawable);
        
        // The other four icons are decoded from drawable resources and recoloured through
        // CommonUtils.getColorBitmap with the same theme colour. Each bitmap is decoded again
        // every time a panel is built.
        getdreamIcon
        .setImageBitmap(CommonUtils.getColorBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_common_log)
                , AppConstants.theme_IconColor));
        popMoodIcon
        .setImageBitmap(CommonUtils.getColorBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_menu_pop_mood)
                , AppConstants.theme_IconColor));
        popWeiboIcon
        .setImageBitmap(CommonUtils.getColorBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_menu_pop_weibo)
                , AppConstants.theme_IconColor));
        moodIcon
        .setImageBitmap(CommonUtils.getColorBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_menu_pop_more)
                , AppConstants.theme_IconColor));
        
    }
    
    public View getRoot() {
        return root;
    }
}
