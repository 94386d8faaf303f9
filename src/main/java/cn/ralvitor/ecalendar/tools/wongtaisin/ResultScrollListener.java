/*
 * Reports vertical scrolling of the result screen to its handler as message 200.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.view.ETScrollView;

class ResultScrollListener implements ETScrollView.ScrollViewListener {
    final ResultActivity activity;

    ResultScrollListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Sends only while scrollState is 0 and y has actually changed, so horizontal-only moves
        // send nothing.
        if (activity.scrollState == 0 && y != oldY) {
            activity.handler.sendEmptyMessage(200);
        }
    }
}
