/*
 * Listener contract for night playback events: start, index change, pause, stop and close.
 */
package cn.ralvitor.ecalendar.night;

interface NightPlayCallback {
    void onStart();

    void onIndexChanged(int index);

    void onPause();

    void onStop();

    void onClose();
}
