/*
 * Background job that compresses each selected image path and reports to the owning
 * NoteAddFragment's messageHandler. It sends message 11 before the loop, one message 10 carrying a
 * NoteAttachment for each successful compression, and message 12 after the loop.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.NoteAttachment;
import cn.ralvitor.ecalendar.common.ImageCompressor;

class FileProcessTask implements Runnable {
    final NoteAddFragment owner;
    final ArrayList paths;

    FileProcessTask(NoteAddFragment context, ArrayList selectedPaths) {
        this.owner = context;
        this.paths = selectedPaths;
    }

    @Override
    public void run() {
        ImageCompressor sampler = new ImageCompressor();
        owner.messageHandler.sendEmptyMessage(11);
        // Declared outside the loop, so when initialOrientations is null or shorter than paths,
        // later images reuse the last orientation read, or 0 if none was read.
        int orientation = 0;
        for (int i = 0; i < paths.size(); i++) {
            String path = (String) paths.get(i);
            if (owner.initialOrientations != null && i < owner.initialOrientations.size()) {
                orientation = owner.initialOrientations.get(i);
            }

            NoteAttachment attachment = new NoteAttachment();
            // The last argument is true only when actionType is 3; a null result sends no
            // attachment message.
            attachment.path = sampler.compressImage(path, orientation, owner.actionType == 3);
            if (attachment.path != null) {
                attachment.size = String.valueOf(new File(attachment.path).length());
                attachment.kind = "A";
                Message message = owner.messageHandler.obtainMessage();
                message.what = 10;
                message.obj = attachment;
                owner.messageHandler.sendMessage(message);
            }
            // For actionType 1 or 4 the source file is deleted after compression, whether or not
            // compression succeeded.
            if (owner.actionType == 1 || owner.actionType == 4) {
                File file = new File(path);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
        }

        owner.messageHandler.sendEmptyMessage(12);
    }
}
