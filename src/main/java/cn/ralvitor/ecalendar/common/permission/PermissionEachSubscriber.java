/*
 * Stores each emitted Permission in the caller's results array in arrival order and hands the
 * array to the listener when the stream completes.
 */
package cn.ralvitor.ecalendar.common.permission;

import com.tbruyelle.rxpermissions.Permission;

import rx.Subscriber;

final class PermissionEachSubscriber extends Subscriber<Permission> {

    final PermissionListener listener;
    final PermissionResult[] results;
    int index = 0;

    PermissionEachSubscriber(PermissionListener listener, PermissionResult[] results) {
        this.listener = listener;
        this.results = results;
    }

    /**
     * Errors are ignored, and Rx does not call onCompleted after onError, so on failure the
     * listener gets no results.
     */
    @Override
    public void onError(Throwable e) {
        //默认不处理
    }

    @Override
    public void onCompleted() {
        if (listener != null) {
            listener.onRequestResults(results);
        }
    }

    @Override
    public void onNext(Permission permission) {
        PermissionResult result = new PermissionResult();
        result.granted = permission.granted;
        result.name = permission.name;
        result.shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
        // results needs a slot for every emitted permission; one emission too many throws
        // ArrayIndexOutOfBoundsException.
        results[index] = result;
        index++;
    }
}
