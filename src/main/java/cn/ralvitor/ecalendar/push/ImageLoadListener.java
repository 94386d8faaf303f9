/*
 * Receives the result of a status-bar image load for an ImageNotifyTask and posts the push
 * notification from the task's stored fields, using the loaded bitmap as the large icon when one
 * arrives.
 */
package cn.ralvitor.ecalendar.push;

import cn.ralvitor.eloader.http.VolleyError;
import cn.ralvitor.eloader.image.ImageLoader;

class ImageLoadListener implements ImageLoader.ImageResponseListener {
    final ImageNotifyTask task;

    ImageLoadListener(ImageNotifyTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed download still posts the notification, only without a large icon, so the
        // message is not dropped because its image could not load.
        PushHelper.postNotification(
            task.context, PushHelper.getNotificationId(task.context, task.tag), task.title, task.content, task.messageId, task.firstJumpType,
            task.backJumpType, task.jumpData, task.taskId, task.tag, task.cm, null, task.msgId);
    }

    @Override
    public void onResponse(ImageLoader.ImageResponse response, boolean isImmediate) {
        // The deferred delivery posts; an immediate callback posts only when it carries a cached
        // bitmap, and a null response gives no icon.
        if (!isImmediate || (response != null && response.getBitmap() != null)) {
            PushHelper.postNotification(
                task.context, PushHelper.getNotificationId(task.context, task.tag), task.title, task.content, task.messageId,
                task.firstJumpType, task.backJumpType, task.jumpData, task.taskId, task.tag, task.cm, response == null ? null :
                    response.getBitmap(), task.msgId);
        }
    }
}
