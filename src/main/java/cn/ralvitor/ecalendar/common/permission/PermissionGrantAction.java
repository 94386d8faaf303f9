/*
 * Passes the emitted granted flag to the listener's onRequestGranted, and does nothing when no
 * listener was given.
 */
package cn.ralvitor.ecalendar.common.permission;

final class PermissionGrantAction implements rx.functions.Action1<Boolean> {

    final PermissionListener listener;

    PermissionGrantAction(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Boolean aBoolean) {
        if (listener!=null){
            listener.onRequestGranted(aBoolean);
        }
    }
}
