/*
 * Gives every NightActionListener callback an empty body, so a subclass overrides only the
 * night-page events it cares about.
 */
package cn.ralvitor.ecalendar.night;

public abstract class NightActionAdapter implements NightActionListener {

    @Override
    public void onClickScaleView() {}

    @Override
    public void onClickShareView() {}

    @Override
    public void onClickBack() {}

    @Override
    public void onClickHistoryItem(int position) {}

    @Override
    public void onCountDownFinish() {}

}
