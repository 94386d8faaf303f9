/*
 * Opens LifeHotCommentsActivity for the post held by a CommentListView, passing its showFishPool
 * flag, share link, post id as a string and user key as extras.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;
import android.view.View;

class HotCommentsClickListener implements View.OnClickListener {
    final CommentListView item;

    HotCommentsClickListener(CommentListView hotCommentsItem) {
        this.item = hotCommentsItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.item.activity, LifeHotCommentsActivity.class);
        intent.putExtra("Show_Fishpool", this.item.showFishPool);
        intent.putExtra("share_link", this.item.shareLink);
        intent.putExtra("tid", "" + this.item.postId);
        intent.putExtra("userKey", this.item.userKey);
        // A positive requestCode starts the screen for a result; zero or a negative value starts
        // it without one.
        if (this.item.requestCode > 0) {
            this.item.activity.startActivityForResult(intent, this.item.requestCode);
        } else {
            this.item.activity.startActivity(intent);
        }
    }
}
