/*
 * Callbacks a splash ad sends its host about showing, dismissal and failure.
 */
package cn.ralvitor.ecalendar.common.splash;

public interface SplashAdListener {
    void onADPresent();
    void onADDismiss();
    void onNoAD(String message);
    void onFullscreenAdShow();
}
