/*
 * Screen contract: RemindPresenter calls its display and failure methods on the UI thread after
 * loading.
 */
package cn.ralvitor.ecalendar.remind;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;

public interface RemindView {
    void whenClcikDelay();
    void whenClickIKnow();
    void setCoverDisplay(AdDex24Bean adBean);
    void setDataRemindInfo(Object data);
    void getDataRemindInfoFailed();
    void getCoverFailed();
}
