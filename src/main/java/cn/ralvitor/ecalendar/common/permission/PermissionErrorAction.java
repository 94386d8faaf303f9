/*
 * Rx error action that drops the throwable, so errors have no effect.
 */
package cn.ralvitor.ecalendar.common.permission;

final class PermissionErrorAction implements rx.functions.Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        //默认不处理
    }
}
