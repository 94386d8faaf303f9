/*
 * Nav bar click listener that restarts a 2.5-second delayed message 1002 on the activity's handler
 * and scrolls to the clicked section.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class ScrollCallback
  implements AlmanacNavBar.OnNavClickListener
{
  final AlmanacModernChineseActivity activity;

  ScrollCallback(AlmanacModernChineseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onNavClick(int position)
  {
    int number = position;
    // Removing the pending message first leaves only one 1002 queued, timed from the latest click.
    activity.handler.removeMessages(1002);
    activity.handler.sendEmptyMessageDelayed(1002, 2500L);
    activity.scrollToSection(number);
  }
}
