package cn.ralvitor.ecalendar.tools.almanac;

/**
 * Writes the Integer from h.getAnimatedValue() into moreContent's height in pixels. setLayoutParams is called
 * again so the new height is applied.
 */
class HeightAnimatorListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final AlmanacHotAdCard almanac;

    HeightAnimatorListener(AlmanacHotAdCard almanacHotAdCard) {
        this.almanac = almanacHotAdCard;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator h) {
        int intValue = ((Integer) h.getAnimatedValue()).intValue();
        this.almanac.moreContentParams.height = intValue;
        this.almanac.moreContent.setLayoutParams(this.almanac.moreContentParams);
    }
}
