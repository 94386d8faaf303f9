/*
 * Shows the tag text as a toast on the activity of the listener's outer adapter, wrapped as a
 * Runnable so it can be posted to run elsewhere.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class SaveRunnable implements Runnable {
    final LifeTimeGalleryAdapter.PhotoClickListener outer;
    final String tag;

    SaveRunnable(LifeTimeGalleryAdapter.PhotoClickListener outer, String tag) {
        this.outer = outer;
        this.tag = tag;
    }

    @Override
    public void run() {
        CommonUtils.Toast(outer.outer.activity, tag);
    }
}
