/*
 * Package-private callbacks the night page raises for taps, history item selection and the end of
 * a countdown.
 */
package cn.ralvitor.ecalendar.night;

interface NightActionListener {

    void onClickScaleView();

    void onClickShareView();

    void onClickBack();

    void onClickHistoryItem(int position);

    void onCountDownFinish();

}
