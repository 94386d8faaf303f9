/*
 * Keeps the detail activity's position in step with swipes on its horizontal flow view and fills
 * the view beside the new page ahead of time. Each swipe moves position by one. If the following
 * index (forward) or preceding index (back) lies inside beans, it records two view events and
 * binds that bean and the shared nightTalkBean to the neighbour view. It then lets the activity
 * recheck left flipping.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * 流式布局滑动监听器
 */
class FlowPageChangeListener implements MyFlowViewHorizontal.SelectListener {

    final LifeTimeGalleryDetailActivity owner;

    FlowPageChangeListener(LifeTimeGalleryDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void OnSelectChanged(boolean isNext) {
        if (isNext) {
            owner.position++;
            // Example: with 5 beans and position moving from 2 to 3, index 4 is valid and goes
            // into the next view; moving on to 4, index 5 fails the check and the next view keeps
            // what it had.
            if (owner.position + 1 >= 0 && owner.position + 1 < owner.beans.size()) {
                TongjiHelper.eventTongji("view", -103L, 10, 0, "", "");
                TongjiHelper.eventTongji("view", -104L, 10, 0, "", "");
                MainBgView nextView = (MainBgView) owner.flowView.getNextView();
                nextView.setAdBean(owner.beans.get(owner.position + 1), 1);
                nextView.setNightTalkBean(owner.nightTalkBean);
            }
        } else {
            owner.position--;
            if (owner.position - 1 >= 0 && owner.position - 1 < owner.beans.size()) {
                TongjiHelper.eventTongji("view", -103L, 10, 0, "", "");
                TongjiHelper.eventTongji("view", -104L, 10, 0, "", "");
                MainBgView preView = (MainBgView) owner.flowView.getPreView();
                preView.setAdBean(owner.beans.get(owner.position - 1), 1);
                preView.setNightTalkBean(owner.nightTalkBean);
            }
        }
        // Runs in both directions, whether or not a neighbour was filled.
        owner.setIsCanLeftFlip();
    }
}
