/*
 * Holds one video item's view, media view and orientation.
 */
package cn.ralvitor.ecalendar.life.video;

import android.view.View;

public class VideoViewHolder {
    public View videoView;
    public ETMediaView mediaView;
    public int orientation = 0;
}
