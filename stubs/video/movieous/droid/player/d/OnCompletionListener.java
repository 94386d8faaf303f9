/*
 * Stand-in for the vendor player SDK (video.movieous.droid.player.d.OnCompletionListener). Not served: the vendor
 * never published it. Only what the app calls is here; playback goes through the platform
 * MediaPlayer.
 */
package video.movieous.droid.player.d;

/** Told when the video has played to its end. */
public interface OnCompletionListener {
    void onCompletion();
}
