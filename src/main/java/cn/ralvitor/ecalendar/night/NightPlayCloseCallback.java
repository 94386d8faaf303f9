package cn.ralvitor.ecalendar.night;

class NightPlayCloseCallback extends NightPlayBaseCallback {

    final NightPlayActivity activity;

    NightPlayCloseCallback(NightPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        super.onClose();
        activity.close();
    }
}
