package cn.ralvitor.ecalendar;

class WebViewProgressListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final WebViewActivity activity;

    WebViewProgressListener(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator valueAnimator) {
        // Progress is 90 times the value from getAnimatedValue(), so 0.5 gives 45. It only ever moves forward.
        int progress = (int) (((float) 90) * ((Float) valueAnimator.getAnimatedValue()).floatValue());
        if (progress > activity.progressBar.getProgress()) {
            activity.progressBar.setProgress(progress);
        }
    }
}
