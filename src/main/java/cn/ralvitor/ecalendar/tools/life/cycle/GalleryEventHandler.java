/*
 * Handler that applies messages to the detail activity's flow view by their what code. 4003
 * refreshes the selected view's likes and comments, 4004 shows msg.obj as a toast, and 4005 stores
 * a new nightTalkBean and pushes it to every MainBgView child.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 画报详情页事件处理器
 */
class GalleryEventHandler extends Handler {

    final LifeTimeGalleryDetailActivity owner;

    GalleryEventHandler(LifeTimeGalleryDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4003:
                ((MainBgView) owner.flowView.getNowSelectView()).refreshZanComment();
                break;
            case 4004:
                // A non-String obj throws ClassCastException here; it is caught and printed, so
                // the handler keeps running.
                try {
                    String content = (String) msg.obj;
                    CommonUtils.Toast(owner.activity, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 4005:
                owner.nightTalkBean = (AdDex24ListBean) msg.obj;

                // The bean is stored first so that views bound later by the page change listener
                // get the same bean; children that are not MainBgView are skipped.
                int count = owner.flowView.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (owner.flowView.getChildAt(i) instanceof MainBgView) {
                        ((MainBgView) owner.flowView.getChildAt(i)).setNightTalkBean(owner.nightTalkBean);
                    }
                }
                break;
        }
    }
}
