/*
 * Declares an empty interface that presenter constructors accept as their view.
 */
package cn.ralvitor.ecalendar.common.mvp.view;

public interface PresenterView {
}
