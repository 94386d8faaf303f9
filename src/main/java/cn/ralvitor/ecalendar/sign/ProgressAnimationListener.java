/*
 * Turns the animator's float value into fake load progress scaled to 90, and raises the bar only
 * when that value is above the current progress.
 */
package cn.ralvitor.ecalendar.sign;

class ProgressAnimationListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final CreditActivity activity;

    ProgressAnimationListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // The animated value must be a Float. For example, 0.5 becomes (int) 45.0 = 45.
        int currentProgress = (int) ((Float) animation
                .getAnimatedValue() * 90);

        if (currentProgress > activity.progressBar
                .getProgress()) {
            activity.progressBar
                    .setProgress(currentProgress);
        }

    }
}
