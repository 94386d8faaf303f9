/*
 * Stand-in for the vendor player SDK (video.movieous.droid.player.core.video.b.ScaleType). Not served: the vendor
 * never published it. Only what the app calls is here; playback goes through the platform
 * MediaPlayer.
 */
package video.movieous.droid.player.core.video.b;

/** How the video fills the view. */
public enum ScaleType {
    /** Fill the whole view, keeping the video's proportions and cutting off what overflows. */
    CENTER_CROP
}
