/*
 * Image-load listener for a notice icon: when the network image fails, it shows the notice's
 * bundled icon tinted with the theme icon color.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.graphics.BitmapFactory;

import cn.ralvitor.ecalendar.bean.NoticeManagerBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.eloader.image.ETNetImageView;

class NoticeIconCallback implements ETNetImageView.ImageLoadListener {
    final NoticeListAdapter outer;
    final ETNetworkImageView view;
    final NoticeManagerBean bean;

    NoticeIconCallback(NoticeListAdapter adapter,
    		ETNetworkImageView imageView, NoticeManagerBean noticeBean) {
       this.outer = adapter;
       this.view = imageView;
       this.bean = noticeBean;
    }

    @Override
    public void error(ETNetImageView view, String errMsg) {
       // Same decode-and-tint path that NoticeListAdapter.convert uses when no skin is active, so
       // a failed skin image looks like the default icon.
       this.view.setImageBitmap(CommonUtils.getColorBitmap(BitmapFactory.decodeResource(this.outer.context.getResources(), this.bean.iconResId), AppConstants.theme_IconColor));
    }

    @Override
    public void success(ETNetImageView view) {
    }
}
