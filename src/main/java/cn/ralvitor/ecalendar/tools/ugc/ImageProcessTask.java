package cn.ralvitor.ecalendar.tools.ugc;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.NoteAttachment;
import cn.ralvitor.ecalendar.common.ImageCompressor;

/**
 * 压缩选来的图片, 每张结果以消息 10 交给编辑页插入; 11 和 12 开关加载框。
 */
class ImageProcessTask implements Runnable {
    final NoteAddFragment owner;
    final ArrayList<String> paths;
    final ArrayList<Integer> orientations;
    final int action;

    ImageProcessTask(NoteAddFragment owner, ArrayList<String> paths, ArrayList<Integer> orientations, int action) {
        this.owner = owner;
        this.paths = paths;
        this.orientations = orientations;
        this.action = action;
    }

    @Override
    public void run() {
        ImageCompressor compressor = new ImageCompressor();
        owner.messageHandler.sendEmptyMessage(11);
        int orientation = 0;
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (orientations != null && i < orientations.size()) {
                orientation = orientations.get(i);
            }
            NoteAttachment attachment = new NoteAttachment();
            attachment.path = compressor.compressImage(path, orientation, action == 3);
            if (attachment.path != null) {
                attachment.size = String.valueOf(new File(attachment.path).length());
                attachment.kind = "A";
                Message message = owner.messageHandler.obtainMessage();
                message.what = 10;
                message.obj = attachment;
                owner.messageHandler.sendMessage(message);
            }
            // 拍照(1)和截图(4)的原图用完即删
            if (action == 1 || action == 4) {
                File file = new File(path);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
        }
        owner.messageHandler.sendEmptyMessage(12);
    }
}
