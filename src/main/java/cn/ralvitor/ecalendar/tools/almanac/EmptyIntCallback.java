/*
 * DestinedPageListener whose getData does nothing, so any request value passed to it is ignored.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class EmptyIntCallback implements DestinedCardView.DestinedPageListener {
    final AlmanacFragment fragment;

    EmptyIntCallback(AlmanacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(int request) {

    }
}
