/*
 * Click listener that LifeCycleHeadView attaches to each recommended topic tile; it holds a
 * reference to that head view.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.view.View;

class HeadClickListener implements View.OnClickListener {
    final LifeCycleHeadView headView;

    HeadClickListener(LifeCycleHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
    }
}
