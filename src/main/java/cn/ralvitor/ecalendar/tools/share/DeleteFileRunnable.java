package cn.ralvitor.ecalendar.tools.share;

import java.io.File;

/**
 * Removes the share picture once it was handed over, so the next share makes a fresh one.
 */
class DeleteFileRunnable implements Runnable {
    final ShareDialog dialog;
    final File file;

    DeleteFileRunnable(ShareDialog dialog, File file) {
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void run() {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
