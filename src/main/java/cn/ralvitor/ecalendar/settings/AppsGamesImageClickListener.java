/*
 * Click handler for one screenshot that opens ImageViewer with every screenshot path, the
 * temporary download directory and the tapped index, so the viewer starts on that picture.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;

class AppsGamesImageClickListener implements View.OnClickListener {
    final AppsGamesDetailActivity activity;
    final String[] picPaths;
    final int position;

    AppsGamesImageClickListener(AppsGamesDetailActivity activity, String[] picPaths, int position) {
        this.activity = activity;
        this.picPaths = picPaths;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ImageViewer.class);
        intent.putExtra("pic_paths", this.picPaths);
        intent.putExtra("downloaderDir", AppConstants.tempDir);
        // position is the index of the tapped picture within picPaths.
        intent.putExtra("position", this.position);
        this.activity.startActivity(intent);
    }
}
