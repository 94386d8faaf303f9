/*
 * Binds NoticeManagerBean rows into the item_notice layout: a count, a title with an optional new
 * badge, a theme-dependent icon, an optional top space, and a divider whose side inset depends on
 * the row's view type.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.NoticeManagerBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.settings.skin.SkinImageCache;
import cn.ralvitor.ecalendar.common.BaseListAdapter;
import cn.ralvitor.ecalendar.common.ViewHolder;
import cn.ralvitor.eloader.image.ETNetImageView;

import java.util.List;

public class NoticeAdapter extends BaseListAdapter {
	/**
	 * The context is kept for the resource and settings lookups in convert.
	 */
	private Context context3 ;
	public NoticeAdapter(Context context, List<?> list) {
		super(context, list, R.layout.item_notice);
		this.context3=context;
	}

	/** The rows this adapter binds, as NoticeManagerBean. */
	@SuppressWarnings("unchecked")
	public List<NoticeManagerBean> getDatas() {
		return (List<NoticeManagerBean>) list;
	}

	

	@Override
	public boolean isDirectReturnView(int position) {
		return false;
	}

	@Override
	public View directReturnView(int position, View convertView, ViewGroup parent) {
		return null;
	}


	@Override
	public void convert(int needShowViewType, ViewHolder viewHolder, Object _item) {
		final NoticeManagerBean   item = (NoticeManagerBean)_item;
		// A zero count shows blank text rather than "0".
		if(item.num!=0)
		viewHolder.setText(R.id.txt_notice_num,  item.num + "");
		else 
			viewHolder.setText(R.id.txt_notice_num,  "");
		if(item.isShowNewIcon)
			viewHolder.setCompoundDrawablesWithIntrinsicBounds(R.id.txt_notname,context3.getResources().getDrawable(R.drawable.icon_new));
		else 
			viewHolder.setCompoundDrawablesWithIntrinsicBounds(R.id.txt_notname, null);
		viewHolder.setText(R.id.txt_notname,  item.title);
		final ETNetworkImageView imageView=(ETNetworkImageView)viewHolder.getView(R.id.icon);
		 String Path=AppSettings.getInstance(context3).getBgPicPath();
		// With a skin background, the icon comes from the skin image cache. If that load fails, it
		// falls back to the bundled resource tinted with the theme icon colour, which is what the
		// other branch always shows.
		if(Path.startsWith("bg_skin_")){
	 	imageView.setImageUrlSynLoadFromCache(SkinImageCache.getImageAbsPath(context3,item.iconResPath),-1, new ETNetImageView.ImageLoadListener() {
	 		
				@Override
				public void success(ETNetImageView view) {
				}
				@Override
				public void error(ETNetImageView view, String errorStr) {
					Bitmap bm = BitmapFactory.decodeResource(context3.getResources(), item.iconResId);
					imageView.setImageBitmap(CommonUtils.getColorBitmap(bm, AppConstants.theme_IconColor));
					
				}
			});
 	}else{
 		  Bitmap bm = BitmapFactory.decodeResource(context3.getResources(),item.iconResId);
	      imageView.setImageBitmap(CommonUtils.getColorBitmap(bm, AppConstants.theme_IconColor));
 		}
		
		
		
		
		viewHolder.setViewVisibility(R.id.top_space, item.isShowHead?View.VISIBLE:View.GONE);
		ImageView imgLine = (ImageView)viewHolder.getView(R.id.img_line);
		// Types 2, 3, 5 and 6 inset the divider by 15 dp on each side, and all other types run it
		// full width.
		switch (needShowViewType) {
		case 2:
		case 3:
		case 5:
		case 6:
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLine.getLayoutParams();
			params.leftMargin = CommonUtils.dip2px(context3, 15);
			params.rightMargin = CommonUtils.dip2px(context3, 15);
			break;

		default:
			// The margins are reset to 0 explicitly because a recycled row may still carry the
			// inset from a previous type.
			params = (LinearLayout.LayoutParams) imgLine.getLayoutParams();
			params.leftMargin = 0;
			params.rightMargin = 0;
			break;
		}
	}
}
