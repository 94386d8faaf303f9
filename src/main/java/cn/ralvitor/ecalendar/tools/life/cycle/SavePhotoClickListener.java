/*
 * Click handler that records a click event and hands a SaveImageTask to the application manager's
 * execute, so saving and the result toast happen in that task rather than inside the click.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.ApplicationManager;

/**
 * 点击保存图片点击监听器
 */
class SavePhotoClickListener implements View.OnClickListener {

    final LifeTimeGalleryDetailActivity owner;

    SavePhotoClickListener(LifeTimeGalleryDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        TongjiHelper.eventTongji("click", -101L, 10, 0, "", "");
        ApplicationManager.getInstance().execute(new SaveImageTask(this));
    }
}
