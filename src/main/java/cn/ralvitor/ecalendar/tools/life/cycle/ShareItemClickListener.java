/*
 * Share panel listener that acts only on item position 8, opening the detail activity's save
 * dialog and recording a click event; any other position does nothing here.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;

/**
 * 分享项点击监听器
 */
class ShareItemClickListener implements ShareListeners.ItemClickListener {

    final LifeTimeGalleryDetailActivity.GalleryItemCallback holder;

    ShareItemClickListener(LifeTimeGalleryDetailActivity.GalleryItemCallback callback) {
        holder = callback;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (position == 8) {
            holder.owner.showSaveDialog();
            TongjiHelper.eventTongji("click", -1L, 10, 0, "", "");
        }
    }
}
