/*
 * Carries every field a push notification needs while its image is fetched. When run, it asks the
 * loader's image loader for the picture and hands itself to an ImageLoadListener, which posts the
 * notification once a result or an error comes back.
 */
package cn.ralvitor.ecalendar.push;

import android.content.Context;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.eloader.http.Request2;

class ImageNotifyTask implements Runnable {
    final ScreenImageLoader loader;
    final String imageUrl;
    final Context context;
    final int tag;
    final String title;
    final String content;
    final String messageId;
    final int firstJumpType;
    final int backJumpType;
    final String jumpData;
    final String taskId;
    final String cm;
    final String msgId;

    ImageNotifyTask(
            ScreenImageLoader loader, String imageUrl, Context context, int tag,
            String title, String content, String messageId, int firstJumpType,
            int backJumpType, String jumpData, String taskId, String cm,
            String msgId) {
        this.loader = loader;
        this.imageUrl = imageUrl;
        this.context = context;
        this.tag = tag;
        this.title = title;
        this.content = content;
        this.messageId = messageId;
        this.firstJumpType = firstJumpType;
        this.backJumpType = backJumpType;
        this.jumpData = jumpData;
        this.taskId = taskId;
        this.cm = cm;
        this.msgId = msgId;
    }

    @Override
    public void run() {
        // The image is requested at 42 dp converted to pixels, the same size showPushMessage uses
        // when it looks up the cached copy.
        loader.getVolleyImageLoader().get(imageUrl, new ImageLoadListener(this), CommonUtils.dip2px(context, 42), Request2.ProgressListener.AUTO,
                false, false);
    }
}
