/*
 * Back-click listener that runs the adapter's default back handling first and then closes the play
 * activity.
 */
package cn.ralvitor.ecalendar.night;

class NightPlayCloseCallback extends NightActionAdapter {

    final NightPlayActivity activity;

    NightPlayCloseCallback(NightPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickBack() {
        super.onClickBack();
        activity.close();
    }
}
