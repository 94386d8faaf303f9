/*
 * Callbacks a player sends its views for completion, errors, buffering, preparation and seeks.
 */
package cn.ralvitor.ecalendar.life.video;

public interface ETMediaPlayerListener {
    void onMediaCompletion();

    void onMediaError();

    void onMediaBufferingStart();

    void onMediaBufferingEnd();

    void onMediaPrepared();

    void onMediaSeekToComplete();
}
