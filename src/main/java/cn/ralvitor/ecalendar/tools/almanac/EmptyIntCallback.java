package cn.ralvitor.ecalendar.tools.almanac;

/**
 * Callback that ignores the result; nothing happens when it fires.
 */
class EmptyIntCallback implements DestinedAdHelper.Callback {
    final AlmanacFragment fragment;

    EmptyIntCallback(AlmanacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int request) {

    }
}
