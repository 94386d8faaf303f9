/*
 * When run, sets the card's fortune guide image to GONE, which hides it and frees its layout
 * space.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class HideHcViewTask implements Runnable {

    final AlmanacCardView holder;

    HideHcViewTask(AlmanacCardView aw) {
        holder = aw;
    }

    @Override
    public void run() {
        holder.fortuneGuideImage.setVisibility(View.GONE);
    }

}
