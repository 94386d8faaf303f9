/*
 * Opens the ImageViewer activity on the bound message's avatar URL when the avatar view is tapped,
 * and does nothing when the avatar is empty.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;

class ImageClickListener implements View.OnClickListener {

    final MessageViewHolder holder;

    ImageClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(holder.message.avatar)) {
            try {
                Intent i = new Intent(holder.context, ImageViewer.class);
                // ImageViewer receives a one-element path array with start position 0, so the
                // avatar is its sole and starting entry.
                String[] pics = new String[1];
                pics[0] = holder.message.avatar;
                i.putExtra("pic_paths", pics);
                i.putExtra("position", 0);
                holder.context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
