/*
 * Binds NoticeManagerBean items to notice manager rows: count, title with an optional "new" badge,
 * icon and divider. The icon comes from the skin image cache when the stored user token starts
 * with "bg_skin_", otherwise from a bundled resource tinted with the theme icon color;
 * NoticeIconCallback falls back to that tinted icon if the skin image fails. BaseListAdapter
 * supplies the row layout and ViewHolder and calls convert for each row.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.bean.NoticeManagerBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.settings.skin.SkinImageCache;
import cn.ralvitor.ecalendar.common.BaseListAdapter;
import cn.ralvitor.ecalendar.common.ViewHolder;

import java.util.List;

public class NoticeListAdapter extends BaseListAdapter {
    Context context;
    public NoticeListAdapter(Context context, List list) {
        super(context, list, R.layout.item_notice_manager);
       this.context = context;
    }

    @Override
    public void convert(int position, ViewHolder holder, Object data) {
       NoticeManagerBean bean = (NoticeManagerBean)data;
       // A zero count is written as an empty string rather than skipped, so a recycled row never
       // keeps the previous row's number.
       if(bean.num != 0) {
    	   holder.setText(R.id.tv_subtitle, bean.num + "");
       } else {
    	   holder.setText(R.id.tv_subtitle, "");
       }

       // The drawable is set or cleared on every bind for the same reason: rows are reused by the
       // holder.
       if(bean.isShowNewIcon) {
    	   holder.setCompoundDrawablesWithIntrinsicBounds(R.id.tv_title, context.getResources().getDrawable(R.drawable.icon_remind_new));
       } else {
    	   holder.setCompoundDrawablesWithIntrinsicBounds(R.id.tv_title, (Drawable)null);
       }

       holder.setText(R.id.tv_title, bean.title);
       ETNetworkImageView callback = (ETNetworkImageView) holder.getView(R.id.etiv_icon);
       // Skin mode loads the image from a path built from iconResPath, with -1 passed to
       // setImageUrl and a callback that restores the bundled icon on error.
       if(LocalSettings.getInstance(this.context).getUserToken().startsWith("bg_skin_")) {
          callback.setImageUrl(SkinImageCache.getImageAbsPath(this.context, bean.iconResPath), -1, new NoticeIconCallback(this, callback, bean));
       } else {
          callback.setImageBitmap(CommonUtils.getColorBitmap(BitmapFactory.decodeResource(this.context.getResources(), bean.iconResId), AppConstants.theme_IconColor));
       }

       holder.setViewVisibility(R.id.ll_line, bean.showDivider?View.VISIBLE:View.GONE);
       ImageView imageLine = (ImageView)holder.getView(R.id.image_line);
       LinearLayout.LayoutParams para;
       // Rows 2, 3, 5 and 6 get a 15 dp inset divider on each side; every other row has both
       // margins set back to 0 so a reused row loses an earlier inset.
       if(position != 2 && position != 3 && position != 5 && position != 6) {
          para = (LinearLayout.LayoutParams)imageLine.getLayoutParams();
          para.leftMargin = 0;
          para.rightMargin = 0;
       } else {
          para = (LinearLayout.LayoutParams)imageLine.getLayoutParams();
          para.leftMargin = CommonUtils.dip2px(this.context, 15.0F);
          para.rightMargin = CommonUtils.dip2px(this.context, 15.0F);
       }

    }

    @Override
    public View directReturnView(int position, View convertView, ViewGroup parent) {
       // No row uses a custom view, as isDirectReturnView always returns false.
       return null;
    }

    @Override
    public boolean isDirectReturnView(int position) {
       return false;
    }
    
    
}
