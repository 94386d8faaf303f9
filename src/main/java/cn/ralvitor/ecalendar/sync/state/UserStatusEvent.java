package cn.ralvitor.ecalendar.sync.state;

/**
 * 用户登录状态通知事件
 */

public class UserStatusEvent {
    /**
     * 0: 登录成功，1: 退出登录，2: 个人资料已更新
     */
    public int status;

    public UserStatusEvent(int status) {
        this.status = status;
    }
}
