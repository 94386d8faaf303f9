/*
 * Builds the second popup menu panel from dream_popsecond and colours its album, camera and two
 * further icons with the theme icon colour. The constructor inflates and decorates in one pass, so
 * getRoot can be used right after construction. DreamTabContainer adds the result into its second
 * popup container.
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

public class DreamMenuTwoView {
    private Activity activity;
    private View root;
    
    public DreamMenuTwoView(Activity activity){
        this.activity = activity;
        initView();
    }
    
    private void initView(){
        // The layout is inflated without a parent. bindIcons depends on root being set here.
        root = LayoutInflater.from(activity).inflate(R.layout.dream_popsecond, null);
        bindIcons();
    }
    
    private void bindIcons(){
        ImageView popAlbumIcon = (ImageView)root.findViewById(R.id.iv_albumIcon);
        ImageView popCameraIcon = (ImageView)root.findViewById(R.id.iv_cameraIcon);
        ImageView albumIcon = (ImageView) root.findViewById(R.id.album_icon);
        ImageView cameraIcon = (ImageView) root.findViewById(R.id.camera_icon);
        ImageView popWeiboIcon = (ImageView) root.findViewById(R.id.pop_weibo_icon);
        ImageView weiboIcon = (ImageView) root.findViewById(R.id.weibo_icon);

        // Both pop icons get an outline-only GradientDrawable: a stroke of 1dp, converted to
        // pixels for the screen density, in the theme colour and with no fill.
        GradientDrawable popAlbumDrawable = new GradientDrawable();
        popAlbumDrawable.setStroke(CommonUtils.dip2px(activity, 1), AppConstants.theme_IconColor);
        popAlbumIcon.setImageDrawable(popAlbumDrawable);
        GradientDrawable popCameraDrawable = new GradientDrawable();
        popCameraDrawable.setStroke(CommonUtils.dip2px(activity, 1), AppConstants.theme_IconColor);
        popCameraIcon.setImageDrawable(popCameraDrawable);

        // The four bitmap icons are decoded from resources and recoloured with the theme colour.
        // The views named pop_weibo_icon and weibo_icon receive the ic_menu_pop_week and
        // ic_menu_pop_topic drawables.
        albumIcon
        .setImageBitmap(CommonUtils.getColorBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_menu_pop_album)
                , AppConstants.theme_IconColor));
        cameraIcon
        .setImageBitmap(CommonUtils.getColorBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_menu_pop_photo)
                , AppConstants.theme_IconColor));
        popWeiboIcon
        .setImageBitmap(CommonUtils.getColorBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_menu_pop_week)
                , AppConstants.theme_IconColor));
        weiboIcon
        .setImageBitmap(CommonUtils.getColorBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_menu_pop_topic)
                , AppConstants.theme_IconColor));
    }

    public View getRoot() {
        return root;
    }
}
