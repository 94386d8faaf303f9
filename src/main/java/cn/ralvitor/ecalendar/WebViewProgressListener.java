package cn.ralvitor.ecalendar;

class WebViewProgressListener implements c.h.a.H.b_2 {
    final WebViewActivity activity;

    WebViewProgressListener(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onAnimationUpdate(c.h.a.H valueAnimator) {
        // Progress is 90 times the value from i(), so 0.5 gives 45. It only ever moves forward.
        int i = (int) (((float) 90) * ((Float) valueAnimator.i()).floatValue());
        if (i > activity.progressBar.getProgress()) {
            activity.progressBar.setProgress(i);
        }
    }
}
