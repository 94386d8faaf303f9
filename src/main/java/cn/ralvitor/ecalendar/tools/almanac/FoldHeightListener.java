/*
 * Update listener that sets the card's moreContent height to each animated int value.
 * AlmanacHotAdCard attaches it to foldAnimator, which runs from contentHeight down to 0.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class FoldHeightListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final AlmanacHotAdCard card;

    FoldHeightListener(AlmanacHotAdCard card) {
        this.card = card;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // The params object is edited in place and applied again, so each frame triggers a new
        // layout at the new height.
        card.moreContentParams.height = value;
        card.moreContent.setLayoutParams(card.moreContentParams);
    }
}
