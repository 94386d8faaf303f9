package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.notebook.AdvanceReminderDialog;

/**
 * Same handling as the birthday form's reminder listener, applied to AddCountdownFragment. Results
 * are shown through handler message 2008.
 */
class NoticeAdvanceCallback implements AdvanceReminderDialog.AdvanceSelectListener {
   final AddCountdownFragment fragment;

    NoticeAdvanceCallback(
            AddCountdownFragment countdownfragment) {
         fragment = countdownfragment;
    }

    @Override
    public void onAdvanceSelected(long l) {
         // Only the sign of l is used; advance and advances are reset to one day (86400 s) either
         // way.
         if (l < 0L)
             fragment.eventBean.isRing = 0;
         else
             fragment.eventBean.isRing = 2;
         fragment.festivalBean.advances = (new long[] { 86400L });
         fragment.eventBean.advance = 86400L;
         fragment.handler.sendEmptyMessage(2008);
    }

    @Override
    public void onAdvancesSelected(long al[]) {
         // An empty selection turns ringing off but keeps one entry, so advances is never empty.
         if (al.length <= 0) {
             fragment.festivalBean.advances = (new long[] { 86400L });
             fragment.eventBean.isRing = 0;
         } else {
             fragment.festivalBean.advances = al;
             fragment.eventBean.isRing = 2;
         }
         fragment.eventBean.advance = 86400L;
         fragment.handler.sendEmptyMessage(2008);
    }

    @Override
    public void onAdvanceCancel() {
        
    }
}
