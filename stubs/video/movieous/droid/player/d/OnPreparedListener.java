/*
 * Stand-in for the vendor player SDK (video.movieous.droid.player.d.OnPreparedListener). Not served: the vendor
 * never published it. Only what the app calls is here; playback goes through the platform
 * MediaPlayer.
 */
package video.movieous.droid.player.d;

/** Told when the video is ready to play (its duration is known). */
public interface OnPreparedListener {
    void onPrepared();
}
