package cn.ralvitor.ecalendar.tools.almanac;

/**
 * Writes the Integer from h.i() into moreContent's height in pixels. setLayoutParams is called
 * again so the new height is applied.
 */
class HeightAnimatorListener implements c.h.a.H.b_2 {
    final AlmanacHotAdCard almanac;

    HeightAnimatorListener(AlmanacHotAdCard almanacHotAdCard) {
        this.almanac = almanacHotAdCard;
    }

    @Override
    public void onAnimationUpdate(c.h.a.H h) {
        int intValue = ((Integer) h.i()).intValue();
        this.almanac.moreContentParams.height = intValue;
        this.almanac.moreContent.setLayoutParams(this.almanac.moreContentParams);
    }
}
