/*
 * Writes reminder choices from NoticeSelectDialog into the countdown fragment's eventData and
 * festivalData, then sends 2008 so the fragment's handler redraws the reminder label.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.notebook.NoticeSelectDialog;

class NoticeAdvanceCallback implements NoticeSelectDialog.OnNoticeSelectListener {
   final AddCountdownFragment fragment;

    NoticeAdvanceCallback(
            AddCountdownFragment countdownfragment) {
         fragment = countdownfragment;
    }

    @Override
    public void onNoticeSubmit(long l) {
         // Only the sign of l is used: a negative value turns ringing off (isRing 0), anything
         // else sets 2, and advances is reset to {86400} either way.
         if (l < 0L)
             fragment.eventData.isRing = 0;
         else
             fragment.eventData.isRing = 2;
         fragment.festivalData.advances = (new long[] { 86400L });
         fragment.eventData.advance = 86400L;
         fragment.handler.sendEmptyMessage(2008);
    }

    @Override
    public void onNoticeSubmitNew(long al[]) {
         // An empty array turns ringing off but still leaves a one-element default in advances; a
         // non-empty array is stored as given.
         if (al.length <= 0) {
             fragment.festivalData.advances = (new long[] { 86400L });
             fragment.eventData.isRing = 0;
         } else {
             fragment.festivalData.advances = al;
             fragment.eventData.isRing = 2;
         }
         fragment.eventData.advance = 86400L;
         fragment.handler.sendEmptyMessage(2008);
    }

    @Override
    public void onNoticeCancel() {
        
    }
}
