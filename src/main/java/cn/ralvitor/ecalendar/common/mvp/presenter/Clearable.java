package cn.ralvitor.ecalendar.common.mvp.presenter;

/**
 * 实现了 Clearable 接口的表明可以清除数据
 */
public interface Clearable {
    /**
     * Drops data the implementer holds; ViewPresenter's version does nothing.
     */
    void clear();
}
