/*
 * Implements the presenter with a constructor that ignores its view and a clear that does nothing.
 */
package cn.ralvitor.ecalendar.common.mvp.presenter;

import cn.ralvitor.ecalendar.common.mvp.view.PresenterView;

public class PresenterImpl implements Presenter {

    public PresenterImpl(PresenterView view) {
    }

    @Override
    public void clear() {
    }
}
