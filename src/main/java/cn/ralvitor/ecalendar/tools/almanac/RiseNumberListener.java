/*
 * When the score count-up ends and scoreAnimationPending is set, clears the flag and starts a
 * second count-up from lastScore to the current total score. That score is stored as lastScore
 * before the second run starts.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.tools.astro.wishing.RiseNumberTextView;

class RiseNumberListener implements RiseNumberTextView.OnEndListener {
    final YunShiView host;

    RiseNumberListener(YunShiView yunShiView) {
        this.host = yunShiView;
    }

    @Override
    public void onEnd() {
        if (this.host.scoreAnimationPending) {
            this.host.scoreAnimationPending = false;
            this.host.scoreText.withNumber(this.host.lastScore, this.host.yunShiData.total.score);
            this.host.lastScore = this.host.yunShiData.total.score;
            this.host.scoreText.start();
        }
    }
}
