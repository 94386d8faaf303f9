/*
 * Runnable that calls adjustListHeight on the fragment, reached through the owning
 * TopicLoadCallback's owner field.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

class DelayedHeightRunnable implements Runnable {
    final TopicLoadCallback owner;

    DelayedHeightRunnable(TopicLoadCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.owner.adjustListHeight();
    }
}
