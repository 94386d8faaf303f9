/*
 * Runnable that, when run, sends the read-next-alarm broadcast through BroadcastUtils with the
 * receiver's context, and does nothing else.
 */
package cn.ralvitor.ecalendar.service;

import cn.ralvitor.ecalendar.common.BroadcastUtils;

class ReadNextAlarmTask implements Runnable {
    final NoticesReceiver receiver;

    ReadNextAlarmTask(NoticesReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        BroadcastUtils.sendBroadcastFor8(receiver.context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_READNEXTALARM");
    }
}
