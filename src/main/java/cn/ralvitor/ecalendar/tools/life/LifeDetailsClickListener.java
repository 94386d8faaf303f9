/*
 * Opens LifeDetailsActivity for the card's item on click, passing the detail tid as a string and
 * isFromLifeCircle set to true. Nothing happens when the item is null, has no detail, or has the
 * source "gdt".
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.view.View;

class LifeDetailsClickListener implements View.OnClickListener {

    final MorePictureCard owner;

    LifeDetailsClickListener(MorePictureCard owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.item != null && !this.owner.item.source.equals("gdt") && this.owner.item.detail != null) {
            Intent intent = new Intent(this.owner.context, LifeDetailsActivity.class);
            intent.putExtra("tid", this.owner.item.detail.tid + "");
            intent.putExtra("isFromLifeCircle", true);
            this.owner.context.startActivity(intent);
        }
    }
}
